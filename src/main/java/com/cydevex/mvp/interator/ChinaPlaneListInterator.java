/*
 * Contract for starting a plane-list request that reports to a callback and returns the request's
 * subscription.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import okhttp3.RequestBody;

import rx.Subscription;

public interface ChinaPlaneListInterator<T> {
    Subscription getChinaPlaneList(RequestCallBack<T> requestCallBack, RequestBody requestBody, String requestSign);
}
