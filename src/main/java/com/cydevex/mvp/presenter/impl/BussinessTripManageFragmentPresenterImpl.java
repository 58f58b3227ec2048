/*
 * Presenter for the business-trip management screen: it sends three kinds of request (the user's
 * own applications, items awaiting handling, and ending a trip's processing) through one
 * interactor and routes each reply back to the view. Every request carries a tag string, and
 * replies arrive in success() with that tag, which picks the bean type to parse and the view
 * method to call. A request is skipped when NetUtils.isNetworkErrThenShowMsg() returns false, and
 * each handle returned by the interactor is kept in the base class's mSubscriptions.
 */
package com.cydevex.mvp.presenter.impl;

import android.util.Log;

import com.cydevex.mvp.bean.EndProcessingBean;
import com.cydevex.mvp.bean.GetMyApplyBussinessTripBean;
import com.cydevex.mvp.bean.GetWaitHandleBean;
import com.cydevex.mvp.interator.BussinessTripManageFragmentInterator;
import com.cydevex.mvp.interator.impl.BussinessTripManageFragmentImpl;
import com.cydevex.mvp.presenter.BussinessTripManageFragmentPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.BusinessTripManageFragmentView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

public class BussinessTripManageFragmentPresenterImpl extends BasePresenterImpl<BusinessTripManageFragmentView,String> implements BussinessTripManageFragmentPresenter {
    private BussinessTripManageFragmentInterator<String> bussinessTripManageFragmentInterator;

    public BussinessTripManageFragmentPresenterImpl() {
        bussinessTripManageFragmentInterator = new BussinessTripManageFragmentImpl();
    }


    @Override
    public void getMyApplyBussinessTrip(String pageIndex) {
        // A false result from the network check ends the call before any request is built, so the
        // view gets no callback for this page.
        if(!NetUtils.isNetworkErrThenShowMsg())
            return;
        // The tag "myapplyBT" must match the string tested in success(); pageIndex is forwarded
        // unchanged as a String.
        mSubscriptions.add(bussinessTripManageFragmentInterator.getMyApplyBussinessTrip(this, "myapplyBT",pageIndex));
    }

    @Override
    public void getWaitHandleBussinessTrip(String pageIndex) {
        if(!NetUtils.isNetworkErrThenShowMsg())
            return;
        mSubscriptions.add(bussinessTripManageFragmentInterator.getWaitHandleBussinessTrip(this, "waithandleBT",pageIndex));
    }

    @Override
    public void endProcessing(String travelFormCode, String realityReturnDateTime) {
        if(!NetUtils.isNetworkErrThenShowMsg())
            return;
        mSubscriptions.add(bussinessTripManageFragmentInterator.endProcessing(this, "end_process",travelFormCode,realityReturnDateTime));
    }

    @Override
    public void success(String response, String tag) {
        super.success(response, tag);
        // Replies that isSuccess rejects are dropped here after the base handling, so the view is
        // not called for them.
        if (isSuccess(response)) {
            if("myapplyBT".equals(tag)) {
                Log.v("devlog","myapplyBT:"+response);
                GetMyApplyBussinessTripBean getMyApplyBussinessTripBean = new GsonParse<GetMyApplyBussinessTripBean>() {
                }.respData(response);
                mView.getMyApplyBussinessTrip(getMyApplyBussinessTripBean);
            }else if ("waithandleBT".equals(tag)){
                Log.v("devlog","waithandleBT:"+response);
                GetWaitHandleBean getWaitHandleBean = new GsonParse<GetWaitHandleBean>() {
                }.respData(response);
                mView.getWaitHandleBussinessTrip(getWaitHandleBean);
            }else if ("end_process".equals(tag)) {
                EndProcessingBean endProcessingBean = new GsonParse<EndProcessingBean>() {
                }.respData(response);
                mView.getEndProcessing(endProcessingBean);
            }
        }
    }
}
