/*
 * Contract for the business trip management lists: trips the account applied for and trips waiting
 * for it to handle. It also covers ending processing for a rule id.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import rx.Subscription;

public interface BussinessTripManageFragmentInterator<T> {
    Subscription getMyApplyBussinessTrip(RequestCallBack<T> requestCallBack,String accountId,String id);
    Subscription getWaitHandleBussinessTrip(RequestCallBack<T> requestCallBack, String accountId, String url);
    Subscription endProcessing(RequestCallBack<T> requestCallBack, String accountId,String ruleID,String url);

}
