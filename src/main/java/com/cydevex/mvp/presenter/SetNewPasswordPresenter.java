/*
 * Declares one void setNewPassword call, which takes all of its input as one params string.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface SetNewPasswordPresenter extends BasePresenter {

    void setNewPassword(String params);
}
