/*
 * Contract for token login and the app version check, both delivering the full retrofit Response
 * to the callback.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import retrofit2.Response;

import rx.Subscription;

public interface LoginTokenInterator<T> {
    Subscription loginToken(RequestCallBack<Response<T>> requestCallBack,  String url);

    Subscription getAppVersion(RequestCallBack<Response<T>> requestCallBack, String url);
}
