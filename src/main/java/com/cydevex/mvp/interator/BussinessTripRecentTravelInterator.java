/*
 * Contract for fetching an account's recent travel, selected by an int flag and a day count.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import rx.Subscription;

public interface BussinessTripRecentTravelInterator<T> {
    Subscription getRecentTravel(RequestCallBack<T> requestCallBack,int flag,int days,String accountId);
}
