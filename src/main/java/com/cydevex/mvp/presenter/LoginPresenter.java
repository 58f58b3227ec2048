/*
 * Declares five void calls: getData needs an Android Context, and the other four each take one
 * params string.
 */
package com.cydevex.mvp.presenter;

import android.content.Context;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface LoginPresenter extends BasePresenter {

    void getData(Context context);

    void dynamic_loginbefore(String params);

    void dynamic_login(String params);

    void login(String params);

    void getDynamicCode(String params);
}
