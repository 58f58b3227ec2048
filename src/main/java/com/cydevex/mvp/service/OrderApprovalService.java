/*
 * Approval detail lookups: a general audit by id in the path, and plane and train audit details
 * keyed by order type plus order id, both as query parameters. All three emit raw text.
 */
package com.cydevex.mvp.service;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface OrderApprovalService {

    /**
    * 描述：审批详情
    */
    @GET("audit/query/{id}")
    Observable<String> getAuditDetails(@Path("id") String id);

    /**
     * 描述：机票管理审批详情
     */
    @GET("planeOrders/type")
    Observable<String> getPlaneAuditDetails(@Query("orderType") String orderType, @Query("planeOrderId") String planeOrderId);

    /**
     * 描述：火车票审批详情
     */
    @GET("trains/type")
    Observable<String> getTrainAuditDetails(@Query("orderType") String orderType, @Query("trainOrderId") String trainOrderId);
}
