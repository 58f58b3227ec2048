/*
 * Contract for a plane change, reusing order placement calls: direct payment, audit and urgent
 * audit submission as request bodies, and the date lookup.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import okhttp3.RequestBody;

import rx.Subscription;

public interface PlaneChinaChangeInterator<T> {
    Subscription directPay(RequestCallBack<T> requestCallBack, RequestBody requestBody, String url);

    Subscription audits(RequestCallBack<T> requestCallBack, RequestBody requestBody, String url);

    Subscription getDate(RequestCallBack<T> requestCallBack,String url);

    Subscription auditsUrgency(RequestCallBack<T> requestCallBack, RequestBody requestBody, String url);
}
