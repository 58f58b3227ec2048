/*
 * Contract for loading a bus order's details by id and for cancelling an order with a request
 * body, each returning a cancellable Subscription.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import okhttp3.RequestBody;

import rx.Subscription;

public interface BusOrderDetailsInterator<T> {
    Subscription getOrderDetails(RequestCallBack<T> requestCallBack,String Url,String id);
    Subscription orderCancel(RequestCallBack<T> requestCallBack,RequestBody requestBody,String url);
}
