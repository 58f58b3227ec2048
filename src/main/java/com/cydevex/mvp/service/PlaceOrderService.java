/*
 * Order placement calls: normal and urgent approval submission, the electronic voucher, a train
 * seats-left and total-price check, a train user login, and the no-audit route. Each emits the raw
 * response text.
 */
package com.cydevex.mvp.service;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface PlaceOrderService {
    /**
     * Posts the caller-built body for normal approval; auditsUrgency and directPay post to sibling
     * paths under base/audits.
     */
    @POST("base/audits")
    Observable<String> audits(@Body RequestBody body);

    /**
    * 描述：紧急审核
    */
    @POST("base/audits/urgency")
    Observable<String> auditsUrgency(@Body RequestBody body);



    /**
    * 描述：获取电子凭证
    */
    @GET("base/orderAddition/{orderId}")
    Observable<String> getVoucher(@Path("orderId") String orderId);

    /**
    * 描述：获取火车票剩余票数和总价格
    */
    @GET("train/trains-query/auth/check-left")
    Observable<String> trainCheckLeft(@Query("departStation") String departStation,
                                      @Query("arriveStation") String arriveStation,
                                      @Query("departDate") String departDate,
                                      @Query("seatTypeCode") String seatTypeCode,
                                      @Query("trainCode") String trainCode);

    /**
    * 描述：对接123登陆
    */
    @POST("train/user/login")
    Observable<String> onetwothreeLogin(@Body RequestBody body);

    /**
     * directPay posts to the no-audit path under base/audits.
     */
    @POST("base/audits/no-audit")
    Observable<String> directPay(@Body RequestBody body);

}
