/*
 * Sends the train booking screen's network requests and routes their replies back to
 * TrainPlaceOrderView. Each request method first checks the network. Where it has JSON parameters
 * it wraps them in a UTF-8 JSON RequestBody. It then hands the interator this presenter plus a tag
 * string and adds the returned handle to the inherited mSubscriptions. Replies arrive in success,
 * which picks the bean type and view callback by comparing that tag, so a tag changed in one place
 * must be changed in the other. The onetwothreeLogin reply reaches the view whether or not
 * isSuccess accepts it; the other tags are parsed only on success.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.AddUpdateFrequentPassengerBean;
import com.cydevex.mvp.bean.AuditsUrgencyBean;
import com.cydevex.mvp.bean.CheckBoundAccountBean;
import com.cydevex.mvp.bean.InsuranceBean;
import com.cydevex.mvp.bean.KefuConigurationBean;
import com.cydevex.mvp.bean.OnetwothreeLoginBean;
import com.cydevex.mvp.bean.SystemDateBean;
import com.cydevex.mvp.bean.TrainCheckLeftBean;
import com.cydevex.mvp.bean.UpLoadPicBean;
import com.cydevex.mvp.interator.TrainPlaceOrderInterator;
import com.cydevex.mvp.interator.impl.TrainPlaceOrderImpl;
import com.cydevex.mvp.presenter.TrainPlaceOrderPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.TrainPlaceOrderView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class TrainPlaceOrderPresenterImpl extends BasePresenterImpl<TrainPlaceOrderView, String> implements TrainPlaceOrderPresenter {
    /**
     * A single interator instance, created with the presenter, is shared by every request method
     * here; it is typed on String, matching the String response that success receives.
     */
    private TrainPlaceOrderInterator<String> trainPlaceOrderInterator = new TrainPlaceOrderImpl();

    @Override
    public void getInsurance(String params) {
        // When the network check returns false, the method returns before building a body or
        // registering a subscription, so no request is made.
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        // Unlike the JSON-body calls below, the parameters go to the interator as a plain string,
        // not a RequestBody.
        mSubscriptions.add(trainPlaceOrderInterator.getInsurance(this, params, "insurance"));
    }

    @Override
    public void audits(String params) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        // The parameter string becomes the request body with a JSON media type; OkHttp encodes it
        // using the UTF-8 charset named there.
        RequestBody reqbody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),params);
        mSubscriptions.add(trainPlaceOrderInterator.audits(this, reqbody, "audits"));
    }

    @Override
    public void auditsUrgency(String params) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        RequestBody reqbody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),params);
        // The tag is all lowercase, unlike the method name; success compares against this exact
        // spelling.
        mSubscriptions.add(trainPlaceOrderInterator.auditsUrgency(this, reqbody, "auditsurgency"));
    }

    @Override
    public void directPay(String params) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        RequestBody reqbody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),params);
        mSubscriptions.add(trainPlaceOrderInterator.directPay(this, reqbody, "directPay"));
    }

    @Override
    public void onetwothreeLogin(String params) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        RequestBody reqbody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),params);
        mSubscriptions.add(trainPlaceOrderInterator.onetwothreeLogin(this, reqbody, "onetwothreeLogin"));
    }

    @Override
    public void checkBoundAccount(String params) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        RequestBody reqbody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),params);
        mSubscriptions.add(trainPlaceOrderInterator.checkBoundAccount(this, reqbody, "checkBoundAccount"));
    }

    @Override
    public void addUpdateTravelPerson(String params) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        RequestBody reqbody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),params);
        mSubscriptions.add(trainPlaceOrderInterator.addUpadateTravelPerson(this, reqbody, "addUpdateTravelPerson"));
    }

    @Override
    public void getDate() {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        mSubscriptions.add(trainPlaceOrderInterator.getDate(this,"getDate"));
    }

    @Override
    public void getKefuConfiguration(String params) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        mSubscriptions.add(trainPlaceOrderInterator.getKefuConfiguration(this,params,"kefuConfiguration"));
    }

    @Override
    public void uploadPic(RequestBody reqbody, MultipartBody.Part icon) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        // The multipart part and its companion body come prebuilt from the caller, so no JSON body
        // is created here.
        mSubscriptions.add(trainPlaceOrderInterator.uploadPic(this,reqbody,icon,"uploadPic"));
    }

    @Override
    public void trainCheckLeft(String departStation, String arriveStation, String departDate, String seatTypeCode, String trainCode) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        // All five route fields travel as separate strings, and the tag trainCheckLeft selects
        // TrainCheckLeftBean in success.
        mSubscriptions.add(trainPlaceOrderInterator.trainCheckLeft(this,departStation,arriveStation,departDate,seatTypeCode,trainCode,"trainCheckLeft"));
    }

    @Override
    public void success(String response, String method) {
        // The base handling runs before any dispatch, so whatever it does with the response
        // happens ahead of the view callbacks below.
        super.success(response, method);
        // This is checked before isSuccess, so the view gets a parsed OnetwothreeLoginBean for
        // failed replies too; the early return keeps the reply out of the branches below.
        if ("onetwothreeLogin".equals(method)) {
            // The empty anonymous body keeps the bean type argument visible at runtime through the
            // subclass's generic superclass, the usual way to hand a generic type to a parser.
            OnetwothreeLoginBean bean = new GsonParse<OnetwothreeLoginBean>() {
            }.respData(response);
            mView.onetwothreeLogin(bean);
            return;
        }
        if (isSuccess(response)) {
            if ("insurance".equals(method)){
                InsuranceBean bean = new GsonParse<InsuranceBean>() {
                }.respData(response);
                mView.getInsurance(bean);
            }else if ("auditsurgency".equals(method)) {
                AuditsUrgencyBean bean = new GsonParse<AuditsUrgencyBean>() {
                }.respData(response);
                mView.auditsUrgency(bean);
            } else if ("directPay".equals(method)) {
                // Only the fact of success is passed on; the response body is not parsed for
                // directPay.
                mView.directPay();
            } else if ("audits".equals(method)) {
                // audits reuses AuditsUrgencyBean, the same type as the urgent audit reply, but
                // reaches a different view method.
                AuditsUrgencyBean bean = new GsonParse<AuditsUrgencyBean>() {
                }.respData(response);
                mView.audits(bean);
            } else if ("checkBoundAccount".equals(method)) {
                CheckBoundAccountBean bean = new GsonParse<CheckBoundAccountBean>() {
                }.respData(response);
                mView.checkBoundAccount(bean);
            } else if ("addUpdateTravelPerson".equals(method)) {
                AddUpdateFrequentPassengerBean bean = new GsonParse<AddUpdateFrequentPassengerBean>() {
                }.respData(response);
                mView.addUpdateTravelPerson(bean);
            } else if ("getDate".equals(method)) {
                SystemDateBean bean = new GsonParse<SystemDateBean>() {
                }.respData(response);
                mView.getDate(bean);
            } else if ("kefuConfiguration".equals(method)) {
                KefuConigurationBean bean = new GsonParse<KefuConigurationBean>() {
                }.respData(response);
                mView.getKefuConfiguration(bean);
            } else if ("uploadPic".equals(method)) {
                UpLoadPicBean bean = new GsonParse<UpLoadPicBean>() {
                }.respData(response);
                mView.getUpLoadPic(bean);
            } else if ("trainCheckLeft".equals(method)) {
                TrainCheckLeftBean bean = new GsonParse<TrainCheckLeftBean>() {
                }.respData(response);
                mView.trainCheckLeft(bean);
            }

        } else {
            // On failure only three tags reach the view: auditscheck and audits get the raw
            // response text, and getDate gets a bare failure callback. Every other failed tag
            // stops here.
            if("auditscheck".equals(method)) {
                mView.auditsCheckString(response);
            }else if ("audits".equals(method)) {
                mView.auditsString(response);
            } else if ("getDate".equals(method)) {
                mView.getDateFalse();
            }
        }
    }
}
