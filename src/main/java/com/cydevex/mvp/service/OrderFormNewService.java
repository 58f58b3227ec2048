/*
 * Paged GETs of hotel and bus orders, taking int limit and no; the hotel call matches
 * OrderFormService.getOrderHotel.
 */
package com.cydevex.mvp.service;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface OrderFormNewService {

    /**
     * 描述：酒店列表
     */
    @GET("hotel/el/orders/list")
    Observable<String> getOrderHotel(@Query("limit") int limit, @Query("no") int no);

    /**
     * 描述：汽车列表
     */
    @GET("plane/bus-orders")
    Observable<String> getOrderBus(@Query("limit") int limit, @Query("no") int no);
}
