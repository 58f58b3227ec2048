/*
 * Fetches the list of items awaiting the user's approval and passes it to the view as a
 * WaitMeApproveBean. The request is skipped when the NetUtils check fails. A reply reaches the
 * view only if the base class's isSuccess accepts it and the tag matches.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.WaitMeApproveBean;
import com.cydevex.mvp.interator.MyOrderAudtingInterator;
import com.cydevex.mvp.interator.impl.MyOrderAudtingImpl;
import com.cydevex.mvp.presenter.MyOrderAudtingPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.MyOrderAudtingView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

public class MyOrderAudtingPresenterImpl extends BasePresenterImpl<MyOrderAudtingView, String> implements MyOrderAudtingPresenter {

    private MyOrderAudtingInterator<String> myOrderAudtingInterator;
    public MyOrderAudtingPresenterImpl(){

        myOrderAudtingInterator = new MyOrderAudtingImpl();
    }


    @Override
    public void getWaitMeApprove(String userid,String isbusinesstrip,boolean isActivite) {

        if(!NetUtils.isNetworkErrThenShowMsg()) return;
        // The three arguments are forwarded unchanged, and the tag "wait_me_approve" is what
        // success matches.
        mSubscriptions.add(myOrderAudtingInterator.getWaitMeApprove(this,"wait_me_approve",userid,isbusinesstrip,isActivite));
    }

    @Override
    public void success(String response, String tag) {
        super.success(response, tag);
        // A reply that fails this check gets only the base class handling, and the view gets no
        // callback.
        if(isSuccess(response)){
            if("wait_me_approve".equals(tag)){
                GsonParse<WaitMeApproveBean> parse = new GsonParse<WaitMeApproveBean>() {
                };
                WaitMeApproveBean bean = parse.respData(response);
                mView.getWaitMeApprove(bean);

            }
        }
    }
}
