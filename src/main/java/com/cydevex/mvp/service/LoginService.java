package com.cydevex.mvp.service;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 描述：用户登录
 */
public interface LoginService {

    /**
     * 描述：获取动态密码
     */
    @POST("base/users/sendIdentifyCode")
    Observable<Response<String>> getDynamicCode(@Body RequestBody body);

    /**
     * 描述：动态密码登录
     */
    @POST("base/users/loginByIdentifyCode")
    Observable<Response<String>> dynamicLogin(@Body RequestBody body);

    /**
     * 描述：用户登录
     */
    @POST("base/users/login")
    Observable<Response<String>> login(@Body RequestBody body);
}
