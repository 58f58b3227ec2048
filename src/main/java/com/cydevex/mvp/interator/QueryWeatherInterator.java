/*
 * The contract covers more than weather: fixed auditors for an order, the weather query, audit and
 * urgent audit submission, phone lookup, customer-service configuration and vouchers.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import okhttp3.RequestBody;

import rx.Subscription;

public interface QueryWeatherInterator<T> {
    Subscription getFixedAuditor(RequestCallBack<T> requestCallBack,String bizCode,String orderNo,String tag);
    Subscription queryWeather(RequestCallBack<T> requestCallBack, String dep, String arr, String depDate, String flightNo, String tag);

    /**
     * Here the third argument is a tag, where the audit calls in PlaceOrderInterator take a URL.
     */
    Subscription audits(RequestCallBack<T> requestCallBack, RequestBody requestBody, String tag);

    Subscription getPhone(RequestCallBack<T> requestCallBack,String tag);

    Subscription auditsUrgency(RequestCallBack<T> requestCallBack, RequestBody requestBody, String tag);

    Subscription getKefuConfiguration(RequestCallBack<T> requestCallBack,String accountId,String configCode);

    Subscription getVoucher(RequestCallBack<T> requestCallBack,String orderId,String tag);

}
