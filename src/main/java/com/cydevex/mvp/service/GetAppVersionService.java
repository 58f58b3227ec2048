/*
 * Same version path and Response-wrapped result as AppVersionService, so callers can read status
 * and headers.
 */
package com.cydevex.mvp.service;

import retrofit2.Response;
import retrofit2.http.GET;

import rx.Observable;

public interface GetAppVersionService {
    /**
    * 描述：获取最新版本数据
    */
    @GET("app/version/androidV2")
    Observable<Response<String>> getAppVersion();
}
