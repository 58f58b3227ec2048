/*
 * Contract for fetching an account's cost centers and delivering them through the callback.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import rx.Subscription;

public interface AddFrequentPassengerInterator<T> {
    Subscription getCostCenter(RequestCallBack<T> requestCallBack,String accountId);
}
