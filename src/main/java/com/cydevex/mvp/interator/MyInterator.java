/*
 * Contract for reading a phone number, logging out with a request body, and fetching enterprise
 * quota by id.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import okhttp3.RequestBody;

import rx.Subscription;

public interface MyInterator<T> {
    Subscription getPhone(RequestCallBack<T> requestCallBack,String url);
    Subscription exitLogin(RequestCallBack<T> requestCallBack,RequestBody requestBody, String url);
    Subscription getEnterpriseQuota(RequestCallBack<T> requestCallBack, String id);
}
