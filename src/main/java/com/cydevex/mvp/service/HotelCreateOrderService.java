/*
 * Retrofit interface with one POST that creates a hotel order from a caller-built body and emits
 * raw text.
 */
package com.cydevex.mvp.service;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface HotelCreateOrderService {

    /**
     * 描述：生成订单
     */
    @POST("hotel/el/orders/create")
    Observable<String> createOrder(@Body RequestBody requestBody);
}
