/*
 * Retrofit interface that posts a caller-built body to change the payment password and converts
 * the reply into ChangePayPasswordBean through Retrofit's registered converter.
 */
package com.cydevex.mvp.service;

import com.cydevex.mvp.bean.ChangePayPasswordBean;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ChangePayPasswordService {

    /**
    * 描述：修改支付密码
    */
    @POST("my/rPayPwd")
    Observable<ChangePayPasswordBean> changePayPwd(@Body RequestBody body);
}
