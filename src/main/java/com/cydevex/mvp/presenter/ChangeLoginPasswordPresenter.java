/*
 * Declares one void changeLoginPwd call, which takes all of its input as one params string.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface ChangeLoginPasswordPresenter extends BasePresenter {
    void changeLoginPwd(String params);
}
