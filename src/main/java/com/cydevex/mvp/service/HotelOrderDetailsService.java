/*
 * Retrofit interface of three GETs: a hotel order's detail by id, its electronic voucher by order
 * id, and the hotel city list from a fixed path with no arguments.
 */
package com.cydevex.mvp.service;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface HotelOrderDetailsService {

    /**
     * 描述：获取酒店订单详情
     */
    @GET("hotel/el/orders/detail/{id}")
    Observable<String> getHotelDetails(@Path("id") String id);

    /**
     * 描述：获取电子凭证
     */
    @GET("base/orderAddition/{orderId}")
    Observable<String> getVoucher(@Path("orderId") String orderId);

    /**
     * 描述：获取酒店省列表
     */
    @GET("hotel/el/query/cityInfo/0")
    Observable<String> getHotelCityList();
}
