/*
 * One GET of the hotel list, with dates, city, paging, sort, price bounds, star rating and
 * keywords as query parameters. The BigDecimal bounds are written with toString, and Retrofit
 * omits any null argument.
 */
package com.cydevex.mvp.service;

import java.math.BigDecimal;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface HotelListService {

    /**
     * 描述：获取酒店列表
     */
    @GET("hotel/el/query/list")
    Observable<String> getHotelList(@Query("arrivalDate") String arrivalDate, @Query("cityCode") String cityCode, @Query("departureDate") String departureDate, @Query("limit") int limit, @Query("page") int page, @Query("sort") String sort, @Query("highRate") BigDecimal highRate, @Query("lowRate") BigDecimal lowRate, @Query("starRate") String starRate, @Query("keywords") String keywords);


}
