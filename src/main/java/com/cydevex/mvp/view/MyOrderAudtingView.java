/*
 * Receives a WaitMeApproveBean through the single getWaitMeApprove callback.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.WaitMeApproveBean;

public interface MyOrderAudtingView extends BaseView {

    void getWaitMeApprove(WaitMeApproveBean waitMeApproveBean);

}
