/*
 * Retrofit interface for hotel guarantees: a POST submits the guarantee body, and a GET validates
 * a credit card whose number fills a URL path segment, percent-encoded by Retrofit.
 */
package com.cydevex.mvp.service;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface HotelGuaranteeService {

    /**
     * 描述：酒店担保
     */
    @POST("hotel/el/orders/guarantee")
    Observable<String> hotelGuarantee(@Body RequestBody requestBody);

    /**
     * 描述：验证信用卡信息
     */
    @GET("hotel/el/orders/creditcardValidate/{cardno}")
    Observable<String> creditcardValidate(@Path("cardno") String cardno);

}
