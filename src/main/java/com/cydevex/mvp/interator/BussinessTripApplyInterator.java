/*
 * Contract for applying for a business trip: submitting or updating an application, and reading
 * the lookups it needs. These lookups are configuration, fixed auditors, cost centers, system date
 * and enterprise configuration. Every call delivers T through the callback and returns a
 * Subscription that can be unsubscribed.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import okhttp3.RequestBody;

import rx.Subscription;

/**
 * 出差申请接口
 */
public interface BussinessTripApplyInterator<T> {
    Subscription travelApply(RequestCallBack<T> requestCallBack, RequestBody requestBody ,String url);
    Subscription getConfiguration(RequestCallBack<T> requestCallBack,String url);

    Subscription getTravelFixedAuditor(RequestCallBack<T> requestCallBack,String accountId,String url,String saveId);

    Subscription getCostCenter(RequestCallBack<T> requestCallBack, String accountId);

    Subscription getSystemDate(RequestCallBack<T> requestCallBack,String url);

    Subscription getEnterpriseConfiguration(RequestCallBack<T> requestCallBack,String enterpriseId);

    /**
     * Unlike travelApply, the URL comes before the request body here, and an order id is passed as
     * well.
     */
    Subscription travelUpdate(RequestCallBack<T> requestCallBack, String url, RequestBody requestBody, String orderId);

}
