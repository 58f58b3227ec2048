/*
 * Declares two void calls with no arguments, loginToken and getAppVersion.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface LoginTokenPresenter extends BasePresenter {

    void loginToken();

    void getAppVersion();
}
