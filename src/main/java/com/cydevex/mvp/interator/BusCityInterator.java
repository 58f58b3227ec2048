/*
 * Contract for fetching bus cities by sending a request body to a URL the caller supplies.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import okhttp3.RequestBody;

import rx.Subscription;

public interface BusCityInterator<T> {
    Subscription getBusCity(RequestCallBack<T> requestCallBack, RequestBody requestBody, String url);
}
