/*
 * One paged GET of orders awaiting my approval; limit and no are strings here and flag is a
 * boolean, all query parameters.
 */
package com.cydevex.mvp.service;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface MyOrderAudtingService {
    /**
    * 描述：获取待我审批订单
    */
    @GET("base/my-audits/waiting")
    Observable<String> getWaitMeApprove(@Query("limit") String limit, @Query("no") String no, @Query("flag") boolean b);
}
