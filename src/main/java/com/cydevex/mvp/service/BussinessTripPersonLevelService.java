package com.cydevex.mvp.service;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * 描述：出差人员获取差旅标准
 */
public interface BussinessTripPersonLevelService {

    /**
    * 描述：出差人员获取差旅标准
    */
    @POST("base/bussiness-orders/{travelId}/levels")
    Observable<String> getPersonLevel(@Path("travelId") String travelId, @Body RequestBody body);
}
