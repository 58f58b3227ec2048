package com.cydevex.mvp.service;

import retrofit2.Response;
import retrofit2.http.GET;

import rx.Observable;

/**
 * 描述：token登录-接口
 */
public interface LoginTokenService {

    /**
    * 描述：获取-登陆记录
    */
    @GET("base/users/login/token")
    Observable<Response<String>> loginToken();
}
