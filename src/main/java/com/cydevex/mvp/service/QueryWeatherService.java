/*
 * Retrofit interface whose single GET sends dep, arr, depDate and flightNo as query parameters and
 * emits the raw String body, whatever its method name suggests.
 */
package com.cydevex.mvp.service;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface QueryWeatherService {
    @GET( "node/ctrip-flight/flight-dynamic" )
    Observable< String> queryWeather( @Query("dep" ) String dep, @Query("arr" ) String arr, @Query("depDate" ) String depDate, @Query("flightNo" ) String flightNo );

}
