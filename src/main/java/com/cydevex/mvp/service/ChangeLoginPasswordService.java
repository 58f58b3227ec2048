/*
 * Retrofit interface that posts a caller-built body to change the login password and converts the
 * reply into ChangeLoginPasswordBean through Retrofit's registered converter.
 */
package com.cydevex.mvp.service;

import com.cydevex.mvp.bean.ChangeLoginPasswordBean;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ChangeLoginPasswordService {

    /**
    * 描述：修改登录密码
    */
    @POST("my/rPwd")
    Observable<ChangeLoginPasswordBean> changeLoginPwd(@Body RequestBody body);
}
