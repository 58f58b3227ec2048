/*
 * Payment calls. One checks whether an order can be paid, with the module segment and order number
 * both in the path. Another updates the pay channel for a pay id, sending trade type, mode and
 * password as query parameters.
 */
package com.cydevex.mvp.service;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface PaymentService {

    /**
    * 描述：检验订单状态是否可支付
    */
    @GET("{model}/trade/payid/{orderNo}")
    Observable<String> checkOrderValidity(@Path("model") String model, @Path("orderNo") String id);

    /**
    * 描述：检验更新订单支付渠道
    */
    @GET("trade/pays/{payid}")
    Observable<String> tradePayment(@Path("payid") String id, @Query("tradeType") String type, @Query("payMode") String payMode, @Query
            ("payPassword") String payPassword);

    /**
     * Looks up the payment method for the identifier placed in the no path segment.
     */
    @GET("trade/pays/payment/{no}")
    Observable<String> checkPaymentMethod(@Path("no") String id);
}
