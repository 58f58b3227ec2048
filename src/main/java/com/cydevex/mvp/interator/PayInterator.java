/*
 * Contract for the payment flow: checking that an order is still valid, and loading hotel or bus
 * order details. It also covers checking Alipay payment state, checking the available payment
 * methods for an order, and making a trade payment.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import rx.Subscription;

public interface PayInterator<T> {
    Subscription checkOrderValidity(RequestCallBack<T> requestCallBack, String orderId, String orderType,String url);

    Subscription getHotelOredrDetails(RequestCallBack<T> requestCallBack, String hotelOrderId,String url);
    Subscription getBusOrderDetails(RequestCallBack<T> requestCallBack, String busOrderId,String url);

    /**
     * Takes both payment and underliningPayment alongside the order id and type.
     */
    Subscription checkZhifubaoPayState(RequestCallBack<T> requestCallBack, String orderId, String orderType, String payment, String underliningPayment,String url);

    Subscription checkPaymentMethod(RequestCallBack<T> requestCallBack, String accountId, String orderId);

    /**
     * The underlining money value is passed as a string with the account and order ids.
     */
    Subscription tradePayment(RequestCallBack<T> requestCallBack, String url ,String accountId,String orderId ,String underliningMoney);

}
