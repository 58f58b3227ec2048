package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import okhttp3.RequestBody;

import rx.Subscription;

/**
 * Approval flow calls grouped on one interator.
 */
public interface QueryWeatherInterator<T> {
    Subscription getFixedAuditor(RequestCallBack<T> requestCallBack,String accountId,String url,String saveId);
    /**
     * Passes rejectReason and trapType with the business order id.
     */
    Subscription queryWeather(RequestCallBack<T> requestCallBack, String url, String businessOrderId, String trapType, String rejectReason, String accountId);

    Subscription audits(RequestCallBack<T> requestCallBack, RequestBody requestBody, String url);

    Subscription getPhone(RequestCallBack<T> requestCallBack,String url);

    Subscription auditsUrgency(RequestCallBack<T> requestCallBack, RequestBody requestBody, String url);

    /**
     * configCode chooses which Kefu setting is read.
     */
    Subscription getKefuConfiguration(RequestCallBack<T> requestCallBack,String accountId,String configCode);

    Subscription getVoucher(RequestCallBack<T> requestCallBack,String url,String id);

}
