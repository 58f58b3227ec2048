/*
 * Contract for loading frequent passengers from a URL and an account's customer-service
 * configuration.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import rx.Subscription;

public interface QueryFrequentPassengerInterator<T> {
    Subscription queryFrequentPassenger(RequestCallBack<T> requestCallBack, String url);
    Subscription getKefuConfiguration(RequestCallBack<T> requestCallBack,String accountId,String requiredByPay);
}
