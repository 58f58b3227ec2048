/*
 * Loads approval details for orders and sends approve and reject decisions through an
 * OrderApprovalInterator. Every method skips its request when the NetUtils check fails and
 * otherwise tags it for routing in success. Replies that pass the base class's isSuccess are
 * dispatched by tag. The general detail and voucher replies are parsed into beans, the plane and
 * train detail replies go to the view as raw strings, and approve and reject only signal
 * completion.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.GetVoucherBean;
import com.cydevex.mvp.bean.OrderApprovalDetailsBean;
import com.cydevex.mvp.interator.OrderApprovalInterator;
import com.cydevex.mvp.interator.impl.OrderApprovalImpl;
import com.cydevex.mvp.presenter.OrderApprovalPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.OrderApprovalView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderApprovalPresenterImpl extends BasePresenterImpl<OrderApprovalView, String> implements OrderApprovalPresenter {

    private OrderApprovalInterator<String> orderApprovalInterator;

    public OrderApprovalPresenterImpl(){

        orderApprovalInterator = new OrderApprovalImpl();
    }

    @Override
    public void getAuditDetails(String orderId) {

        if(!NetUtils.isNetworkErrThenShowMsg()) return;
        // Only the order id is sent for the general detail request, while the plane and train
        // variants below also pass a user id.
        mSubscriptions.add(orderApprovalInterator.getAuditDetails(this,orderId,"auditDetails"));

    }

    @Override
    public void getPlaneAuditDetails(String orderId,String userId) {

        if(!NetUtils.isNetworkErrThenShowMsg()) return;
        // The reply stays a raw string; the view's getPlaneAuditDetails receives it unparsed.
        mSubscriptions.add(orderApprovalInterator.getPlaneAuditDetails(this,orderId,userId,"planeAuditDetails"));
    }

    @Override
    public void getTrainAuditDetails(String orderId,String userId) {

        if(!NetUtils.isNetworkErrThenShowMsg()) return;
        mSubscriptions.add(orderApprovalInterator.getTrainAuditDetails(this,orderId,userId,"trainAuditDetails"));
    }

    @Override
    public void auditPass(String auditPassParam) {

        if(!NetUtils.isNetworkErrThenShowMsg()) return;
        // The approve and reject decisions are sent as UTF-8 JSON bodies built from the caller's
        // string, unchanged.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), auditPassParam);
        mSubscriptions.add(orderApprovalInterator.auditPass(this,body,"auditPass"));
    }

    @Override
    public void auditReject(String auditRejectParam) {

        if(!NetUtils.isNetworkErrThenShowMsg()) return;
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), auditRejectParam);
        mSubscriptions.add(orderApprovalInterator.auditReject(this,body,"auditReject"));

    }

    @Override
    public void getVoucher(String item) {

        if(!NetUtils.isNetworkErrThenShowMsg()) return;
        // The item string is passed through as given, and the reply is tagged "Voucher", with a
        // capital V, to match success.
        mSubscriptions.add(orderApprovalInterator.getVoucher(this,item,"Voucher"));

    }

    @Override
    public void success(String response, String tag) {
        super.success(response, tag);
        // Replies rejected by isSuccess trigger no view callback for any tag, so the view is not
        // told that an approve or reject failed.
        if(isSuccess(response)){
            if("auditDetails".equals(tag)){
                GsonParse<OrderApprovalDetailsBean> parse = new GsonParse<OrderApprovalDetailsBean>() {
                };
                OrderApprovalDetailsBean bean = parse.respData(response);
                mView.getAuditDetails(bean);
            }else if("planeAuditDetails".equals(tag)){

                mView.getPlaneAuditDetails(response);

            }else if("trainAuditDetails".equals(tag)){

                mView.getTrainAuditDetails(response);

            }else if("auditPass".equals(tag)){

                // Only completion is signalled, and the reply content is discarded.
                mView.auditPass();

            }else if("auditReject".equals(tag)){

                mView.auditReject();

            }else if("Voucher".equals(tag)){

                GsonParse<GetVoucherBean> parse = new GsonParse<GetVoucherBean>() {
                };
                GetVoucherBean bean = parse.respData(response);
                mView.getVoucher(bean);

            }
        }
    }
}
