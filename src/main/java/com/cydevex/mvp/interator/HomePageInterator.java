/*
 * Contract that gathers the separate lookups the home page makes, most of them keyed by an account
 * or enterprise id. It also includes one binding call that sends a request body. Every method
 * reports T through the callback and returns a Subscription the caller unsubscribes to cancel.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import okhttp3.RequestBody;

import rx.Subscription;

public interface HomePageInterator<T> {
    Subscription getBanner(RequestCallBack<T> requestCallBack, int tranType, String accountId);

    Subscription bindGetui(RequestCallBack<T> requestCallBack, RequestBody requestBody, String Url);

    Subscription getAccountTravelStandard(RequestCallBack<T> requestCallBack, String accountId, String url);

    /**
     * Same signature as the recent travel call in BussinessTripRecentTravelInterator.
     */
    Subscription getRecentTravel(RequestCallBack<T> requestCallBack,int flag,int days,String accountId);

    Subscription getCanOrder(RequestCallBack<T> requestCallBack, String accountId);

    Subscription getAdviser(RequestCallBack<T> requestCallBack, String accountId, String url);
    Subscription getConfiguration(RequestCallBack<T> requestCallBack,String url);

    Subscription getNotice(RequestCallBack<T> requestCallBack, String url);

    Subscription getAppLink(RequestCallBack<T> requestCallBack, String appId);

    Subscription getAppVersion(RequestCallBack<T> requestCallBack, String type);

    Subscription getEnterpriseConfiguration(RequestCallBack<T> requestCallBack,String enterpriseId);

    /**
     * This cost center lookup takes an enterprise id as well as the account id, unlike the one-id
     * version in AddFrequentPassengerInterator.
     */
    Subscription getCostCenter(RequestCallBack<T> requestCallBack,String accountId,String enterpriseId);
}
