/*
 * Contract for the login flows: password login, the steps of dynamic login and its code request,
 * and static data. Each callback receives the retrofit Response wrapping T, so callers can read
 * the HTTP status and headers as well as the body.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import okhttp3.RequestBody;

import retrofit2.Response;

import rx.Subscription;

public interface LoginInterator<T> {
    Subscription login(RequestCallBack<Response<T>> requestCallBack, RequestBody requestBody, String url);
    Subscription dymicloginbefore(RequestCallBack<Response<T>> requestCallBack, RequestBody requestBody, String url);
    Subscription getCode(RequestCallBack<Response<T>> requestCallBack, RequestBody requestBody, String url);
    Subscription dymiclogin(RequestCallBack<Response<T>> requestCallBack, RequestBody requestBody, String url);
    Subscription getStaticData(RequestCallBack<Response<T>> requestCallBack, String url);
}
