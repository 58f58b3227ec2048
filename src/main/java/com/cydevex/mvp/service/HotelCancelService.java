/*
 * Retrofit interface that cancels a hotel order with a PUT carrying a caller-built body and emits
 * the raw reply.
 */
package com.cydevex.mvp.service;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.PUT;

import rx.Observable;

public interface HotelCancelService {

    /**
     * 描述：酒店订单取消
     */
    @PUT("hotel/el/orders/cancel")
    Observable<String> hotelCancel(@Body RequestBody requestBody);
}
