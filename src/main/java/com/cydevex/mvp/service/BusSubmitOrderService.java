/*
 * Retrofit interface for bus ticket ordering: one POST submits the order and another fetches the
 * price breakdown, each taking a caller-built body and emitting raw text.
 */
package com.cydevex.mvp.service;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface BusSubmitOrderService {

    /**
    * 描述：提交汽车票订单
    */
    @POST("plane/bus-orders")
    Observable<String> busSubmitOrder(@Body RequestBody body);

    /**
    * 描述：汽车提交订单 获取价格详请
    */
    @POST("plane/bus-revenues/revenue-infos")
    Observable<String> busRevenues(@Body RequestBody body);
}
