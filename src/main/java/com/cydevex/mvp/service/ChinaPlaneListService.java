/*
 * Retrofit interface that POSTs a body to flight/query/normal and emits the response as a string.
 */
package com.cydevex.mvp.service;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ChinaPlaneListService {
    @POST("flight/query/normal")
    Observable<String> getChinaPlaneList(@Body RequestBody body);
}
