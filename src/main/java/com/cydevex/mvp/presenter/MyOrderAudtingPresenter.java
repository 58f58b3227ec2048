/*
 * Declares getWaitMeApprove, which takes userId, accountId and a boolean showLoading, in that
 * order.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface MyOrderAudtingPresenter extends BasePresenter {

    void getWaitMeApprove(String userId, String accountId, boolean showLoading);
}
