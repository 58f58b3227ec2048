/*
 * Retrofit interface for one kind of order, mostly addressed by id in the path: GETs for details,
 * status and voucher, a DELETE, and a PUT that adds a state query parameter, plus a POST and two
 * PUTs that take caller-built bodies. Every method emits the raw String reply, and with the RxJava
 * call adapter the request is only sent once the returned Observable is subscribed.
 */
package com.cydevex.mvp.service;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface TravelOrderDetailsService {
    /**
     * The travelOrderId argument fills the {id} segment, and Retrofit URL-encodes it by default.
     */
    @GET("base/bussiness-orders/{id}")
    Observable< String> getTravelOrderDetails(@Path("id" ) String travelOrderId );

    @GET("base/bussiness-orders/judgements/{travelOrderId}")
    Observable< String> getTravelOrderStatus(@Path("travelOrderId" ) String travelOrderId );

    @POST("base/bussiness-orders/email")
    Observable< String> sendEmail(@Body RequestBody body );

    @GET("base/orderAddition/{orderId}")
    Observable< String> getVoucher( @Path("orderId" ) String orderId );

    /**
     * Despite its getter-style name, this sends an HTTP DELETE to the same path that
     * getTravelOrderDetails reads.
     */
    @DELETE("base/bussiness-orders/{id}")
    Observable< String> getRevokeBean(@Path("id" ) String id );

    /**
     * The id goes into the path while state travels as a query parameter, giving a URL of the form
     * handle/{travelOrderId}?state=....
     */
    @PUT("base/bussiness-handlers/handle/{travelOrderId}")
    Observable< String> endProcessing(@Path("travelOrderId" ) String travelOrderId, @Query("state") String state);


    @PUT("base/audits/pass")
    Observable< String> auditPass(@Body RequestBody body );

    @PUT("base/audits/reject")
    Observable< String> auditReject(@Body RequestBody body );
}
