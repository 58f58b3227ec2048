/*
 * Declares three void calls: getData and getTrainData need an Android Context, and
 * getBusArrivalCity takes a city_code string.
 */
package com.cydevex.mvp.presenter;

import android.content.Context;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface StaticDataPresenter extends BasePresenter {
    void getData(Context context);

    void getBusArrivalCity(String city_code);

    void getTrainData(Context context);
}
