/*
 * Retrofit interface that posts a caller-built request body to the general contacts orders path
 * and emits the raw response text.
 */
package com.cydevex.mvp.service;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface AddUpdateTravelPersonService {
    @POST("base/general-contacts/orders")
    Observable<String> addUpdateTravelPerson(@Body RequestBody body);
}
