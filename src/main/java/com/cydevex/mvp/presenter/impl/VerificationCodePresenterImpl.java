/*
 * Requests a verification code as soon as the presenter is created. On demand it also fetches
 * message codes, fetches message codes for payment and checks SMS codes, passing parsed beans to
 * VerificationCodeView. Each request checks the network and builds a UTF-8 JSON body from its
 * parameters where there are any. It adds the interator's handle to mSubscriptions with a tag that
 * success matches exactly. Only successful replies are delivered; failed ones produce no view call
 * here.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.SmsBean;
import com.cydevex.mvp.bean.VerificationCodeBean;
import com.cydevex.mvp.bean.VerificationSmsBean;
import com.cydevex.mvp.interator.VerificationCodeInterator;
import com.cydevex.mvp.interator.impl.VerificationCodeImpl;
import com.cydevex.mvp.presenter.VerificationCodePresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.VerificationCodeView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VerificationCodePresenterImpl extends BasePresenterImpl<VerificationCodeView, String> implements VerificationCodePresenter {
    private VerificationCodeInterator<String> verificationCodeInterator = new VerificationCodeImpl();
    @Override
    public void onCreate() {
        // The base onCreate runs before the first request; the code request then goes out without
        // the caller asking for it.
        super.onCreate();
        getVerificationCode();
    }

    @Override
    public void getVerificationCode() {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        mSubscriptions.add(verificationCodeInterator.getVerificationCode(this, "verificationcode"));
    }

    @Override
    public void getMessageCode(String params) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        RequestBody reqbody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),params);
        mSubscriptions.add(verificationCodeInterator.getMessageCode(this,reqbody,"messagecode"));
    }

    @Override
    public void verificaitonSmsCode(String params) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        RequestBody reqbody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),params);
        // The presenter method is verificaitonSmsCode, while the interator method and tag use the
        // verification spelling; the tag verificationsmscode is what success matches.
        mSubscriptions.add(verificationCodeInterator.verificationSmsCode(this,reqbody,"verificationsmscode"));
    }

    @Override
    public void getMessageCodePay(String params) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        RequestBody reqbody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),params);
        mSubscriptions.add(verificationCodeInterator.getMessageCodePay(this,reqbody,"messagecodepay"));
    }

    @Override
    public void success(String response, String method) {
        super.success(response, method);
        // There is no else branch, so a failed reply for any of the four tags reaches no view
        // method from this class.
        if (isSuccess(response)) {
            if ("verificationcode".equals(method)){
                VerificationCodeBean bean = new GsonParse<VerificationCodeBean>() {
                }.respData(response);
                mView.getVerificationCode(bean);
            }else if ("messagecode".equals(method)){
                SmsBean bean = new GsonParse<SmsBean>() {
                }.respData(response);
                mView.getMessageCode(bean);
            }else if ("verificationsmscode".equals(method)){
                VerificationSmsBean bean = new GsonParse<VerificationSmsBean>() {
                }.respData(response);
                mView.verificationSmsCode(bean);
            }else if ("messagecodepay".equals(method)){
                SmsBean bean = new GsonParse<SmsBean>() {
                }.respData(response);
                mView.getMessageCodePay(bean);
            }
        }
    }
}
