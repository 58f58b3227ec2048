/*
 * Sends date, audit, urgent-audit and direct-pay requests through PlaneChinaChangeImpl and hands
 * the parsed replies to PlaneChinaChangeView. A request is dropped when
 * NetUtils.isNetworkErrThenShowMsg() returns false; otherwise its subscription goes into
 * mSubscriptions. JSON strings are wrapped into UTF-8 OkHttp request bodies before sending.
 * success() dispatches on the tag, and a failed reply is acted on only for getDate, through
 * getDateFalse().
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.AuditsUrgencyBean;
import com.cydevex.mvp.bean.SystemDateBean;
import com.cydevex.mvp.interator.PlaneChinaChangeInterator;
import com.cydevex.mvp.interator.impl.PlaneChinaChangeImpl;
import com.cydevex.mvp.presenter.PlaneChinaChangePresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.PlaneChinaChangeView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 功能描述：国内机票改签Presenter实现
 **/
public class PlaneChinaChangePresenterImpl extends BasePresenterImpl<PlaneChinaChangeView, String> implements PlaneChinaChangePresenter {


    private PlaneChinaChangeInterator<String> planeChinaChangeInterator;

    public PlaneChinaChangePresenterImpl() {
        planeChinaChangeInterator = new PlaneChinaChangeImpl();
    }

    @Override
    public void getDate() {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        mSubscriptions.add(planeChinaChangeInterator.getDate(this, "getDate"));
    }

    @Override
    public void audits(String json) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        mSubscriptions.add(planeChinaChangeInterator.audits(this, body, "audits"));
    }

    @Override
    public void auditsUrgency(String json) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // The tag is "auditsUrgency" with a capital U, matching the comparison in success(); both
        // audit replies parse into AuditsUrgencyBean.
        mSubscriptions.add(planeChinaChangeInterator.auditsUrgency(this, body, "auditsUrgency"));
    }

    @Override
    public void directPay(String json) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        mSubscriptions.add(planeChinaChangeInterator.directPay(this, body, "directPay"));
    }

    @Override
    public void success(String data, String tag) {
        super.success(data, tag);
        // Failed replies of audits, auditsUrgency and directPay get no handling here beyond
        // super.success().
        if (isSuccess(data)) {
            if ("getDate".equals(tag)) {
                SystemDateBean systemDateBean = new GsonParse<SystemDateBean>() {
                }.respData(data);
                mView.getDate(systemDateBean);
            } else if ("audits".equals(tag)) {
                AuditsUrgencyBean auditsUrgencyBean = new GsonParse<AuditsUrgencyBean>() {
                }.respData(data);
                mView.audits(auditsUrgencyBean);
            } else if ("auditsUrgency".equals(tag)) {
                AuditsUrgencyBean auditsUrgencyBean = new GsonParse<AuditsUrgencyBean>() {
                }.respData(data);
                mView.auditsUrgency(auditsUrgencyBean);
            } else if ("directPay".equals(tag)) {
                mView.directPay();
            }
        } else if ("getDate".equals(tag)) {
            // Only the date request reports a failure to the view.
            mView.getDateFalse();
        }

    }
}
