/*
 * Two GETs keyed by the same arrival date, departure date and hotel code: one returns the hotel
 * detail, the other its rate plans. Dates go out exactly as the caller formats them.
 */
package com.cydevex.mvp.service;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface HotelDetailsService {

    /**
     * 描述：获取酒店详情
     */
    @GET("hotel/el/query/detail")
    Observable<String> getHotelDetails(@Query("arrivalDate") String arrivalDate, @Query("departureDate") String departureDate, @Query("hotelCode") String hotelCode);

    /**
     * 描述：获取酒店详情的房间信息
     */
    @GET("hotel/query/ratePlans")
    Observable<String> getHotelDetailsRoom(@Query("arrivalDate") String arrivalDate, @Query("departureDate") String departureDate, @Query("hotelCode") String hotelCode);
}
