/*
 * One GET of a trip inspection record, with the trip id in the path; HotelCheckorderService
 * declares the same call.
 */
package com.cydevex.mvp.service;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface HotelOrderWriteNewService {

    /**
    * 描述：获取酒店订单详情
    */
    @GET("base/bussiness-trips/inspection/{tripId}")
    Observable<String> getHotelConfigureMoney(@Path("tripId") String tripId);
}
