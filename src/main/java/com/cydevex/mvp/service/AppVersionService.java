/*
 * Retrofit interface that fetches the Android version record, wrapped in Response so callers can
 * read the HTTP status and headers.
 */
package com.cydevex.mvp.service;

import retrofit2.Response;
import retrofit2.http.GET;

import rx.Observable;

public interface AppVersionService {
    @GET("app/version/androidV2")
    Observable<Response<String>> getAppVersion();
}
