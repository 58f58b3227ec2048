/*
 * Declares getBusCity, which takes an Android Context and a start_name string and returns nothing.
 */
package com.cydevex.mvp.presenter;

import android.content.Context;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface BusCityPresenter extends BasePresenter {

    void getBusCity(Context context, String start_name);
}
