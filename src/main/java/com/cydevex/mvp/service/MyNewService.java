/*
 * Logout posts a caller-built body to the push unbind path, the counterpart of bindGetui in
 * BussinessTripRecentTravelService.
 */
package com.cydevex.mvp.service;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface MyNewService {

    /**
     * 描述：退出登录
     */
    @POST("base/gexin/users/unbind")
    Observable<String> exitLogin(@Body RequestBody body);

}
