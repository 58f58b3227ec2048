/*
 * Drives the travel order details screen: loading the order, its status and revoke data, end
 * processing, two configuration calls, getMy, audit approval or rejection, PDF creation and
 * emailing. Replies are routed to TravelOrderDetailsView. Request methods check the network and
 * wrap JSON parameters in a UTF-8 RequestBody for the audit, PDF and email calls. Each adds the
 * interator's handle to mSubscriptions together with a tag. success compares that tag to pick the
 * bean type and view callback, so the tags in both places must match exactly. Only the
 * travel_order tag has a failure path.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.BusinessConfigBean;
import com.cydevex.mvp.bean.CreatePDFBean;
import com.cydevex.mvp.bean.EndProcessingBean;
import com.cydevex.mvp.bean.EnterpriseConfigurationBean;
import com.cydevex.mvp.bean.GetMyBean;
import com.cydevex.mvp.bean.SendEmailsBean;
import com.cydevex.mvp.bean.TravelOrderDetailsBean;
import com.cydevex.mvp.bean.TravelOrderRevokeBean;
import com.cydevex.mvp.bean.TravelOrderStatusBean;
import com.cydevex.mvp.interator.TravelOrderDetailsInterator;
import com.cydevex.mvp.interator.impl.TravelOrderDetailsImpl;
import com.cydevex.mvp.presenter.TravelOrderDetailsPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.TravelOrderDetailsView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TravelOrderDetailsPresenterImpl extends BasePresenterImpl<TravelOrderDetailsView,String> implements TravelOrderDetailsPresenter {
    /**
     * One interator, created with the presenter, serves every request method.
     */
    private TravelOrderDetailsInterator<String> travelOrderDetailsInterator = new TravelOrderDetailsImpl();

    @Override
    public void getTravelOrderDetails(String requestTime) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        // requestTime is forwarded as is; the tag travel_order selects both the bean callback and
        // the raw-string callback in success.
        mSubscriptions.add(travelOrderDetailsInterator.getTravelOrderDetails(this, "travel_order", requestTime));
    }

    @Override
    public void getTravelOrderStatus(String requestTime) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        mSubscriptions.add(travelOrderDetailsInterator.getTravelOrderStatus(this, "travel_order_status", requestTime));
    }

    @Override
    public void endProcessing(String isSelfPay,String params) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        // Unlike the audit and PDF calls, both arguments go to the interator as plain strings,
        // with no RequestBody built here.
        mSubscriptions.add(travelOrderDetailsInterator.endProcessing(this,"end_process",isSelfPay,params));
    }

    @Override
    public void getRevokeBean(String requestTime) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        mSubscriptions.add(travelOrderDetailsInterator.getRevokeBean(this, "travel_revoke", requestTime));
    }


    @Override
    public void getEnterpriseConfiguration() {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        // This takes no parameters; the reply is parsed into EnterpriseConfigurationBean under the
        // tag enterpriseConfiguration.
        mSubscriptions.add(travelOrderDetailsInterator.getEnterpriseConfiguration(this, "enterpriseConfiguration"));
    }

    @Override
    public void auditPass(String params) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        RequestBody reqbody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),params);
        mSubscriptions.add(travelOrderDetailsInterator.auditPass(this, reqbody, "auditPass"));
    }

    @Override
    public void auditReject(String params) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        RequestBody reqbody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),params);
        mSubscriptions.add(travelOrderDetailsInterator.auditReject(this, reqbody, "auditReject"));
    }

    @Override
    public void getMy() {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        // The tag getMy maps to GetMyBean and the view's getMy in success.
        mSubscriptions.add(travelOrderDetailsInterator.getMy(this,"getMy"));
    }

    @Override
    public void createPDF(String params) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        RequestBody reqbody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),params);
        // The PDF request body is the JSON params string; the reply becomes CreatePDFBean.
        mSubscriptions.add(travelOrderDetailsInterator.createPDF(this,reqbody,"createPDF"));
    }

    @Override
    public void sendEmails(String params) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        RequestBody reqbody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),params);
        // The presenter method is sendEmails but the interator method is sendEmail; the tag
        // sendEmails is the one success matches.
        mSubscriptions.add(travelOrderDetailsInterator.sendEmail(this,reqbody,"sendEmails"));
    }

    @Override
    public void getConfiguration() {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        // The reply is parsed into BusinessConfigBean under the tag getConfiguration.
        mSubscriptions.add(travelOrderDetailsInterator.getConfiguration(this,"getConfiguration"));
    }

    @Override
    public void success(String response, String method) {
        // Base handling runs before dispatch, then isSuccess splits parsed delivery from the
        // single failure case.
        super.success(response, method);
        if (isSuccess(response)) {
            if ("travel_order".equals(method)){
                // The same successful reply goes to the view twice, first as
                // TravelOrderDetailsBean and then as raw text, in that order.
                TravelOrderDetailsBean bean = new GsonParse<TravelOrderDetailsBean>() {
                }.respData(response);
                mView.getTravelOrderDetails(bean);
                mView.getTravelOrderDetailsString(response);
            }else if ("end_process".equals(method)) {
                EndProcessingBean bean = new GsonParse<EndProcessingBean>() {
                }.respData(response);
                mView.getEndProcessing(bean);
            }else if ("travel_revoke".equals(method)){
                TravelOrderRevokeBean bean = new GsonParse<TravelOrderRevokeBean>() {
                }.respData(response);
                mView.getRevokeBean(bean);
            } else if ("enterpriseConfiguration".equals(method)) {
                EnterpriseConfigurationBean bean = new GsonParse<EnterpriseConfigurationBean>() {
                }.respData(response);
                mView.getEnterpriseConfiguration(bean);
            } else if ("travel_order_status".equals(method)) {
                TravelOrderStatusBean bean = new GsonParse<TravelOrderStatusBean>() {
                }.respData(response);
                mView.getTravelOrderStatus(bean);
            }else if ("auditPass".equals(method)) {
                // Audit approval and rejection hand the raw response text to the view without
                // parsing.
                mView.auditPass(response);
            }else if ("auditReject".equals(method)) {
                mView.auditReject(response);
            }else if ("getMy".equals(method)) {
                GetMyBean bean = new GsonParse<GetMyBean>() {
                }.respData(response);
                mView.getMy(bean);
            }else if ("createPDF".equals(method)) {
                CreatePDFBean bean = new GsonParse<CreatePDFBean>() {
                }.respData(response);
                mView.createPDF(bean);
            }else if ("sendEmails".equals(method)) {
                SendEmailsBean bean = new GsonParse<SendEmailsBean>() {
                }.respData(response);
                mView.sendEmail(bean);
            }else if ("getConfiguration".equals(method)) {
                BusinessConfigBean bean = new GsonParse<BusinessConfigBean>() {
                }.respData(response);
                mView.getConfiguration(bean);
            }
        } else {
            // A failed travel_order reply still reaches the view as raw text through the same
            // string callback used on success, so the view gets the text either way; failures
            // under other tags are dropped.
            if ("travel_order".equals(method)){
                mView.getTravelOrderDetailsString(response);
            }
        }
    }
}
