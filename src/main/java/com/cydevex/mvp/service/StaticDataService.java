/*
 * Single GET wrapped in Retrofit Response, so callers get status code and headers besides the
 * String body.
 */
package com.cydevex.mvp.service;

import retrofit2.Response;
import retrofit2.http.GET;

import rx.Observable;

public interface StaticDataService {
    @GET("data/data")
    Observable<Response<String>> getStaticData();
}
