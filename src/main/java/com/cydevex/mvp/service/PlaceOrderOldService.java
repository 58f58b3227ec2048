/*
 * Retrofit interface with a GET of insurances by type, a POST that turns a caller-built body into
 * pinyin, and the customer service lookup also declared in BussinessTripApplyOldService. All three
 * emit raw text.
 */
package com.cydevex.mvp.service;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface PlaceOrderOldService {

    /**
    * 描述：获取保险列表
    */
    @GET("insurances/V2")
    Observable<String> getInsurance(@Query("type") String type);

    /**
    * 描述：审批人取出审批人姓名拼音
    */
    @POST("toolbox/pinyin")
    Observable<String> pinyin(@Body RequestBody body);

    /**
    * 描述：获取客服联系方式
    */
    @GET("config/companies/selectConfigs")
    Observable<String> getKefuConfiguration(@Query("time") String time);
}
