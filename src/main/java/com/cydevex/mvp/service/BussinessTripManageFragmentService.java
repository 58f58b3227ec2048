/*
 * Retrofit interface with two paged GETs over business trip orders, one under the applicants path
 * and one under the bookers path.
 */
package com.cydevex.mvp.service;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface BussinessTripManageFragmentService {
    /**
     * Despite its name, getNotice reads the applicants listing; limit and no go out as query
     * parameters.
     */
    @GET("base/bussiness-orders/applicants")
    Observable<String> getNotice(@Query("limit") int limit, @Query("no") String no);

    /**
     * 描述：待分配
     */
    @GET("base/bussiness-orders/bookers")
    Observable<String> getWaitHandle(@Query("limit") int limit, @Query("no") String no);
}
