package com.cydevex.mvp.service;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 描述：汽车票退票
 */
public interface BusRefundService {

    /**
    * 描述：发起退票
    */
    @POST("plane/bus-orders/refund")
    Observable<String> busRefund(@Body RequestBody body);
}
