/*
 * Retrofit interface for bus schedules: one POST lists schedules and another checks whether a
 * chosen one can be booked, both taking a caller-built body and emitting raw text.
 */
package com.cydevex.mvp.service;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface BusListService {

    /**
    * 描述：获取车次列表
    */
    @POST("plane/bus-entrance/schedules")
    Observable<String> getBusList(@Body RequestBody body);

    /**
    * 描述：检验车次是否可订
    */
    @POST("plane/bus-entrance/verify")
    Observable<String> checkTicket(@Body RequestBody body);
}
