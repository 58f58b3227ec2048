/*
 * Four paged order listings for plane, hotel, train and car. Each is a GET that takes the same int
 * limit and no query pair and emits raw text. Only the path differs between them.
 */
package com.cydevex.mvp.service;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface OrderFormService {

    /**
    * 描述：机票订单列表
    */
    @GET("planeOrders/all")
    Observable<String> getOrderPlane(@Query("limit") int limit, @Query("no") int no);

    /**
    * 描述：酒店列表
    */
    @GET("hotel/el/orders/list")
    Observable<String> getOrderHotel(@Query("limit") int limit, @Query("no") int no);

    /**
    * 描述：火车票列表
    */
    @GET("trains/v2")
    Observable<String> getOrderTrain(@Query("limit") int limit, @Query("no") int no);

    /**
    * 描述：用车列表
    */
    @GET("car/didi/orders")
    Observable<String> getOrderCar(@Query("limit") int limit, @Query("no") int no);
}
