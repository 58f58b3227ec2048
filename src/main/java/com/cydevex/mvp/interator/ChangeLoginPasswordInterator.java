/*
 * Contract for changing the login password by sending a request body to the given URL.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import okhttp3.RequestBody;

import rx.Subscription;

public interface ChangeLoginPasswordInterator<T> {
    Subscription changeLoginPwd(RequestCallBack<T> requestCallBack, RequestBody requestBody,String url);
}
