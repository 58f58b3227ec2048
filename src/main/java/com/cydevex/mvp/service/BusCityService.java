/*
 * Retrofit interface for station and city lookups: a GET for train stations and two POSTs, each
 * taking a caller-built body, for bus departure and arrival cities. Only the two Response-wrapped
 * calls expose the HTTP status and headers; the departure-city call yields just the body text.
 */
package com.cydevex.mvp.service;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface BusCityService {

    /**
    * 描述：获取列车可用站点列表
    */
    @GET("train/train-station/get")
    Observable<Response<String>> getTrainStaticData();

    /**
    * 描述：通过城市检索 汽车出发城市列表
    */
    @POST("plane/bus-city/auth/depart-citys")
    Observable<String> getBusCity(@Body RequestBody body);

    /**
    * 描述：通过城市检索 汽车目的地城市列表
    */
    @POST("plane/bus-city/auth/arrive-citys")
    Observable<Response<String>> getBusArrivalCity(@Body RequestBody body);
}
