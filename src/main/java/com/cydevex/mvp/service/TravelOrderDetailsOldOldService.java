/*
 * Retrofit interface with one POST that sends a caller-built RequestBody and emits the raw String
 * reply.
 */
package com.cydevex.mvp.service;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface TravelOrderDetailsOldOldService {
    @POST("node/itinerary/travel")
    Observable< String> createPDF(@Body RequestBody body );
}
