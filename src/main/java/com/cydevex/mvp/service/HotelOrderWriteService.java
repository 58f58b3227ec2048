/*
 * One GET asking whether a rate plan needs a guarantee; despite its set prefix it only reads, and
 * all seven inputs, room count included, go out as string query parameters.
 */
package com.cydevex.mvp.service;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface HotelOrderWriteService {

    /**
     * 获取酒店是否需要担保
     */
    @GET("hotelv3/rateplans/guarantee-rule")
    Observable<String> setGuaranteeRule(@Query("ratePlanCode") String ratePlanCode, @Query("arrivalDate") String arrivalDate, @Query("departureDate") String departureDate, @Query("latestArrivalTime") String latestArrivalTime, @Query("roomCount") String roomCount, @Query("hotelCode") String hotelCode, @Query("roomTypeId") String roomTypeId);
}
