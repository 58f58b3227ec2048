/*
 * Retrofit interface with one parameterless GET whose response body arrives as a raw String.
 */
package com.cydevex.mvp.service;

import retrofit2.http.GET;

import rx.Observable;

public interface QueryFrequentPassengerService {

    @GET("general-contacts/app")
    Observable<String> queryFrequentPassenger();

}
