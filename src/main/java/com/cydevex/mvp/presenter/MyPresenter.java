/*
 * Declares two void calls: getPhone with no arguments, and exitLogin with a params string.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface MyPresenter extends BasePresenter {
    void getPhone();

    void exitLogin(String params);
}
