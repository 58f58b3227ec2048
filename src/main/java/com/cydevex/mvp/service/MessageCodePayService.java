/*
 * One POST that requests the payment SMS verification code from a caller-built body and emits raw
 * text.
 */
package com.cydevex.mvp.service;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface MessageCodePayService {

    /**
     * 描述：获取短信验证码
     */
    @POST("base/users/auth/code/picture/pay")
    Observable<String> getMessageCodePay(@Body RequestBody body);
}
