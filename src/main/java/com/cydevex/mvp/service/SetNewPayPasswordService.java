/*
 * Retrofit interface that POSTs a caller-built RequestBody and emits the reply converted into
 * SmsBean, so Retrofit needs a converter able to build that type.
 */
package com.cydevex.mvp.service;

import com.cydevex.mvp.bean.SmsBean;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface SetNewPayPasswordService {

    @POST("base/users/auth/pwd/reset/pay")
    Observable< SmsBean> setNewPayPassword(@Body RequestBody body );

}
