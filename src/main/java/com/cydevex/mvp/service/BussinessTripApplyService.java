/*
 * Retrofit interface for business trip orders. A POST creates an order from a caller-built body,
 * and a PUT updates the order whose id fills the path. A GET finds the fixed approver by business
 * code and order number, both sent as query parameters. Every call emits raw text.
 */
package com.cydevex.mvp.service;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface BussinessTripApplyService {

    /**
    * 描述：差旅申请
    */
    @POST("base/bussiness-orders")
    Observable<String> travelApply(@Body RequestBody body);

    /**
    * 描述：差旅申请获取固定审批人
    */
    @GET("base/audit-users/current")
    Observable<String> getTravelFixedAuditor(@Query("bizCode") String bizCode, @Query("orderNo") String orderNo);

    /**
    * 描述：修改差旅订单信息
    */
    @PUT("base/bussiness-orders/{id}")
    Observable<String> travelUpdate(@Path("id") String id, @Body RequestBody body);
}
