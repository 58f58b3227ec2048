/*
 * Retrofit interface for a single bus order: a GET that places the order number in the URL path,
 * and a cancel POST that takes a caller-built body. Both emit raw text for the caller to parse.
 */
package com.cydevex.mvp.service;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface BusOrderDetailsService {

    /**
    * 描述：获取汽车订单详情
    */
    @GET("plane/bus-orders/{orderNo}")
    Observable<String> getOrderBusDetails(@Path("orderNo") String orderNo);

    /**
    * 描述：汽车取消订单
    */
    @POST("plane/bus-orders/cancel")
    Observable<String> orderCancel(@Body RequestBody body);
}
