/*
 * Declares one void setNewPayPassword call, which takes all of its input as one params string.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface SetNewPayPasswordPresenter extends BasePresenter {

    void setNewPayPassword(String params);
}
