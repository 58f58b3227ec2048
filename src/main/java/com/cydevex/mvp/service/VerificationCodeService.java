/*
 * Retrofit interface over two paths, each call emitting the raw String reply: a parameterless GET
 * and a POST share the picture path, while a second POST targets the sms path.
 */
package com.cydevex.mvp.service;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface VerificationCodeService {
    @GET("base/users/auth/code/picture")
    Observable<String> getVerificationCode();

    @POST("base/users/auth/code/picture")
    Observable<String> getMessageCode(@Body RequestBody body );

    @POST("base/users/auth/code/sms")
    Observable<String> verificationSmsCode(@Body RequestBody body );

}
