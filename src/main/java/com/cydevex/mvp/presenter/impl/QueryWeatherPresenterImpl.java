/*
 * Sends weather, audit, urgent-audit, phone, voucher, fixed-auditor and configuration requests
 * through QueryWeatherImpl and hands the replies to QueryWeatherView. A request is dropped when
 * NetUtils.isNetworkErrThenShowMsg() returns false; otherwise its subscription goes into
 * mSubscriptions. Most requests carry a fixed tag, but weather requests use a tag built from their
 * own arguments, so success() treats any tag it does not recognise as weather. Weather replies,
 * and every failed reply, reach the view as the raw response string with its tag rather than as a
 * parsed bean.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.AuditsUrgencyBean;
import com.cydevex.mvp.bean.GetVoucherBean;
import com.cydevex.mvp.bean.HomePhoneBean;
import com.cydevex.mvp.bean.KefuConigurationBean;
import com.cydevex.mvp.bean.TravelFixedAuditorBean;
import com.cydevex.mvp.interator.QueryWeatherInterator;
import com.cydevex.mvp.interator.impl.QueryWeatherImpl;
import com.cydevex.mvp.presenter.QueryWeatherPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.QueryWeatherView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 功能描述：天气查询Presenter实现
 **/
public class QueryWeatherPresenterImpl extends BasePresenterImpl<QueryWeatherView, String> implements QueryWeatherPresenter {


    private QueryWeatherInterator<String> queryWeatherInterator;

    public QueryWeatherPresenterImpl() {
        this.queryWeatherInterator = new QueryWeatherImpl();
    }

    @Override
    public void queryWeather(String dep, String arr, String depDate, String flightNo) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        // The tag is dep + arr joined together, for example "SHA" + "PEK" gives "SHAPEK",
        // and a null part becomes "null". success() routes every tag outside the fixed list to
        // queryWeather. A dep + arr that equals a fixed tag such as "phone" would go to that
        // branch instead.
        mSubscriptions.add(queryWeatherInterator.queryWeather(this, dep, arr, depDate, flightNo, dep+arr));
    }

    @Override
    public void audits(String json) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // The JSON string is sent as a UTF-8 request body, wrapped the same way as in
        // auditsUrgency.
        mSubscriptions.add(queryWeatherInterator.audits(this, body, "audits"));
    }

    @Override
    public void auditsUrgency(String json) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // The lowercase "auditsurgency" must match the string in success(); both audit replies
        // parse into AuditsUrgencyBean.
        mSubscriptions.add(queryWeatherInterator.auditsUrgency(this, body, "auditsurgency"));
    }

    @Override
    public void getPhone() {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        mSubscriptions.add(queryWeatherInterator.getPhone(this, "phone"));
    }

    @Override
    public void getVoucher(String orderId) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        // The tags "Voucher" and "FixedAuditor" are capitalised, and success() compares them
        // case-sensitively.
        mSubscriptions.add(queryWeatherInterator.getVoucher(this, orderId, "Voucher"));
    }

    @Override
    public void getFixedAuditor(String useruuid, String enterpriseuuid) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        mSubscriptions.add(queryWeatherInterator.getFixedAuditor(this, useruuid, enterpriseuuid, "FixedAuditor"));
    }

    @Override
    public void getKefuConfiguration(String accountUuid) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        mSubscriptions.add(queryWeatherInterator.getKefuConfiguration(this, accountUuid, "kefuConfiguration"));
    }

    @Override
    public void success(String data, String tag) {
        super.success(data, tag);
        // The six fixed tags are tested first, so only a tag that matches none of them goes to the
        // weather branch.
        if (isSuccess(data)) {
            if ("auditsurgency".equals(tag)) {
                AuditsUrgencyBean auditsUrgencyBean = new GsonParse<AuditsUrgencyBean>() {
                }.respData(data);
                mView.auditsUrgency(auditsUrgencyBean);
            } else if ("audits".equals(tag)) {
                AuditsUrgencyBean auditsUrgencyBean = new GsonParse<AuditsUrgencyBean>() {
                }.respData(data);
                mView.audits(auditsUrgencyBean);
            } else if ("phone".equals(tag)) {
                HomePhoneBean homePhoneBean = new GsonParse<HomePhoneBean>() {
                }.respData(data);
                mView.getPhone(homePhoneBean);
            } else if ("Voucher".equals(tag)) {
                GetVoucherBean getVoucherBean = new GsonParse<GetVoucherBean>() {
                }.respData(data);
                mView.getVoucher(getVoucherBean);
            } else if ("FixedAuditor".equals(tag)) {
                TravelFixedAuditorBean travelFixedAuditorBean = new GsonParse<TravelFixedAuditorBean>() {
                }.respData(data);
                mView.getFixedAuditor(travelFixedAuditorBean);
            } else if ("kefuConfiguration".equals(tag)) {
                KefuConigurationBean kefuConigurationBean = new GsonParse<KefuConigurationBean>() {
                }.respData(data);
                mView.getKefuConfiguration(kefuConigurationBean);
            } else {
                // weather requests are tagged with dep + arr
                mView.queryWeather(data, tag);
            }
        } else {
            // On failure no tag is checked: an unsuccessful audits, phone, voucher or
            // configuration reply is also passed to queryWeather with its raw data, so the view's
            // queryWeather must cope with any tag.
            mView.queryWeather(data, tag);
        }
    }
}
