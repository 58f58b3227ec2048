/*
 * Contract for the bus order submission flow: submitting the order, adding or updating a
 * traveller, reading customer-service configuration and making a revenue call. Each method passes
 * its typed result to the callback and returns a Subscription that can be unsubscribed.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import okhttp3.RequestBody;

import rx.Subscription;

public interface BusSubmitOrderInterator<T> {
    Subscription submitOrder(RequestCallBack<T> requestCallBack, RequestBody requestBody, String url);

    Subscription addUpadateTravelPerson(RequestCallBack<T> requestCallBack, RequestBody requestBody, String url);

    /**
     * The account id and requiredByPay are passed as plain strings, not as a request body.
     */
    Subscription getKefuConfiguration(RequestCallBack<T> requestCallBack,String accountId,String requiredByPay);

    Subscription busRevenues(RequestCallBack<T> requestCallBack, RequestBody requestBody,String url);
}
