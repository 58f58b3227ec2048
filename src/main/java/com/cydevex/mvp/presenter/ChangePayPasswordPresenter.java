/*
 * Declares one void changePayPwd call, which takes all of its input as one params string.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface ChangePayPasswordPresenter extends BasePresenter {

    void changePayPwd(String params);
}
