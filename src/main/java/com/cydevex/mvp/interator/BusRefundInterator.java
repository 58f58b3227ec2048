/*
 * Contract for a bus refund request, sending a request body to the given URL.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import okhttp3.RequestBody;

import rx.Subscription;

public interface BusRefundInterator<T> {
    Subscription busRefund(RequestCallBack<T> requestCallBack, RequestBody requestBody,String url);
}
