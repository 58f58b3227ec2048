/*
 * Retrofit interface: one GET that sends arr, dep and depDate as query parameters and emits the
 * response body as a raw String.
 */
package com.cydevex.mvp.service;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface PunctualityRateService {
    @GET( "node/qunar-flight/flight-punctuality-rate" )
    Observable< String> getPunctualityRate( @Query ( "arr" )String arr, @Query ( "dep" )String dep, @Query ( "depDate" )String depDate );

}
