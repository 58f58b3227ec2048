/*
 * Retrofit interface with a single parameterless GET that emits the raw String body.
 */
package com.cydevex.mvp.service;

import retrofit2.http.GET;

import rx.Observable;

public interface TravelOrderDetailsOldService {

    @GET("my")
    Observable< String> getMy();

}
