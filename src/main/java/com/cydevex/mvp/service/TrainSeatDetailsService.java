/*
 * Retrofit interface with two independent calls, each emitting a raw String: a POST taking a
 * caller-built RequestBody, and a parameterless GET.
 */
package com.cydevex.mvp.service;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface TrainSeatDetailsService {


    @POST("trains/change")
    Observable< String> TrainGaiQian(@Body RequestBody body );


    @GET("system/sysdate")
    Observable< String> getSystemDate();


}
