/*
 * Retrofit interface covering recent trips, a config value addressed by module, business code and
 * key in the path, push binding, and the travel standard of a user given by id.
 */
package com.cydevex.mvp.service;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface BussinessTripRecentTravelService {
    /**
     * Here no is sent as an int, while the manage-fragment listings send it as a String.
     */
    @GET("base/bussiness-peoples/trips/recent")
    Observable<String> getRecentTravel(@Query("limit") int limit, @Query("no") int no);

    /**
     * @param bizCode 待审核 4
     */
    @GET("base/business-config/{module}/biz/{bizCode}/key/{key}")
    Observable<String> getConfiguration(@Path("module") String module,@Path("bizCode") String bizCode,@Path("key") String key);

    /**
     * Pairs with MyNewService.exitLogin, which posts to the matching unbind path under
     * base/gexin/users.
     */
    @POST("base/gexin/users/bingding")
    Observable<String> bindGetui(@Body RequestBody body);

    /**
    * 描述：获取当前登录人的差旅标准
    */
    @GET("base/users/{userId}/level")
    Observable<String> getAccountTravelStandard(@Path("userId") String userId);
}
