/*
 * Sends the seat details screen's requests for system date, GaiQian, direct payment and audits,
 * and routes the replies to TrainSeatDetailsView. Each request method checks the network and
 * builds a UTF-8 JSON body where there are parameters. It registers the interator's returned
 * handle in mSubscriptions, passing a tag that success later matches by exact string. Successful
 * replies are parsed into beans per tag; failed ones reach the view only for the audit and date
 * tags.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.AuditsUrgencyBean;
import com.cydevex.mvp.bean.SystemDateBean;
import com.cydevex.mvp.bean.TrainGaiQianBean;
import com.cydevex.mvp.interator.TrainSeatDetailsInterator;
import com.cydevex.mvp.interator.impl.TrainSeatDetailsImpl;
import com.cydevex.mvp.presenter.TrainSeatDetailsPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.TrainSeatDetailsView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TrainSeatDetailsPresenterImpl extends BasePresenterImpl<TrainSeatDetailsView, String> implements TrainSeatDetailsPresenter {
    private TrainSeatDetailsInterator<String> trainSeatDetailsInterator = new TrainSeatDetailsImpl();

    @Override
    public void getDate() {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        mSubscriptions.add(trainSeatDetailsInterator.getDate(this,"getDate"));
    }

    @Override
    public void getGaiQian(String params) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        RequestBody reqbody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),params);
        // The tag comes before the body here, the reverse of the argument order in the other
        // interator calls in this class.
        mSubscriptions.add(trainSeatDetailsInterator.getGaiQian(this,"getGaiQian",reqbody));
    }

    @Override
    public void directPay(String params) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        RequestBody reqbody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),params);
        mSubscriptions.add(trainSeatDetailsInterator.directPay(this, reqbody, "directPay"));
    }

    @Override
    public void auditsUrgency(String params) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        // Body creation and subscription share one line; the tag auditsurgency is lowercase and
        // must match the branch in success.
        RequestBody reqbody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),params); mSubscriptions.add(trainSeatDetailsInterator.auditsUrgency(this, reqbody, "auditsurgency"));
    }

    @Override
    public void audits(String params) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        RequestBody reqbody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),params);
        mSubscriptions.add(trainSeatDetailsInterator.audits(this, reqbody, "audits"));
    }
    @Override
    public void success(String response, String method) {
        // Base handling runs first, before the isSuccess check decides between the parsing
        // branches and the failure branches.
        super.success(response, method);
        if (isSuccess(response)) {
            if ("getDate".equals(method)){
                SystemDateBean bean = new GsonParse<SystemDateBean>() {
                }.respData(response);
                mView.getDate(bean);
            }else if ("getGaiQian".equals(method)){
                TrainGaiQianBean bean = new GsonParse<TrainGaiQianBean>() {
                }.respData(response);
                mView.getGaiQian(bean);
            }else if ("directPay".equals(method)){
                // directPay carries no data to the view; its response body is not parsed.
                mView.directPay();
            }else if ("auditsurgency".equals(method)) {
                AuditsUrgencyBean bean = new GsonParse<AuditsUrgencyBean>() {
                }.respData(response);
                mView.auditsUrgency(bean);
            } else if ("audits".equals(method)) {
                AuditsUrgencyBean bean = new GsonParse<AuditsUrgencyBean>() {
                }.respData(response);
                mView.audits(bean);
            }
        } else {
            // A failed audits reply hands the raw response text to the view and a failed getDate
            // gets a bare callback; failures under other tags go nowhere.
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
