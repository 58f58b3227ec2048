/*
 * One GET that checks an Alipay payment result with the server, passing memo, result, resultStatus
 * and sign as query parameters.
 */
package com.cydevex.mvp.service;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface PayOldService {

    /**
    * 描述：支付之后验证支付宝支付情况
    */
    @GET("app/pays/alipay/check")
    Observable<String> checkZhifubaoPayState(@Query("memo") String memo, @Query("result") String result, @Query("resultStatus") String resultStatus, @Query("sign") String sign);
}
