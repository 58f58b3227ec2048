/*
 * Retrofit interface with one parameterless GET that returns the business handlers list as raw
 * text.
 */
package com.cydevex.mvp.service;

import retrofit2.http.GET;

import rx.Observable;

public interface BussinessTripProcessingPersonService {
    /**
     * 描述：获取差旅订单处理人
     */
    @GET("base/bussiness-handlers")
    Observable<String> getTravelProcessingPerson();
}
