/*
 * Retrofit interface: one GET sending orderType and trainOrderId as query parameters, emitting the
 * raw String body.
 */
package com.cydevex.mvp.service;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface TrainPayService {

    @GET("trains/type")
    Observable< String> trainOrderDetails( @Query("orderType" ) String orderType, @Query("trainOrderId" ) String trainOrderId );

}
