/*
 * One GET of flights for luggage tags, filtered by departure and arrival city codes, departure
 * time and flight number, each a query parameter that Retrofit drops when null.
 */
package com.cydevex.mvp.service;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface PlaneLuggagesService {

    /**
     * 描述：遗漏航班 行李牌提交后的 航班列表查询
     */
    @GET("plane/flight-track/luggages")
    Observable<String> getLuggages(@Query("departCityCode") String departCityCode,
                                   @Query("arriveCityCode") String arriveCityCode,
                                   @Query("departTime") String departTime,
                                   @Query("flightNo") String flightNo);
}
