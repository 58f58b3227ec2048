/*
 * Contract for fetching the people processing an account's business trips through the callback.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import rx.Subscription;

public interface BussinessTripProcessingPersonInterator<T> {
    Subscription getTravelProcessingPerson(RequestCallBack<T> requestCallBack,String accountId);
}
