/*
 * Retrofit interface used while checking a hotel order: a POST validates price and availability
 * data, a GET reads a trip inspection record by trip id in the path, and a GET fetches rate plans
 * narrowed by dates, hotel, rate plan and room codes.
 */
package com.cydevex.mvp.service;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The trip inspection call repeats HotelOrderWriteNewService's, and the rate-plans call adds
 * ratePlanCode and roomCode to HotelDetailsService's.
 */
public interface HotelCheckorderService {

    /**
     * 描述：获取酒店验价
     */
    @POST("hotel/el/orders/dataValidate")
    Observable<String> hotelDataValidate(@Body RequestBody body);

    /**
    * 描述：获取酒店订单详情
    */
    @GET("base/bussiness-trips/inspection/{tripId}")
    Observable<String> getHotelConfigureMoney(@Path("tripId") String tripId);

    /**
     * 描述：获取酒店房间价格计划
     */
    @GET("hotel/query/ratePlans")
    Observable<String> getHotelDetailsRoom(@Query("arrivalDate") String arrivalDate, @Query("departureDate") String departureDate, @Query("hotelCode") String hotelCode, @Query("ratePlanCode") String ratePlanCode, @Query("roomCode") String roomCode);
}
