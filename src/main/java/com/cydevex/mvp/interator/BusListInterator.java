/*
 * Contract for the bus list lookup and a ticket check, both sending a request body to a URL the
 * caller supplies.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import okhttp3.RequestBody;

import rx.Subscription;

public interface BusListInterator<T> {
    Subscription getBusList(RequestCallBack<T> requestCallBack, RequestBody requestBody, String url);
    Subscription checkTicket(RequestCallBack<T> requestCallBack, RequestBody requestBody, String url);

}
