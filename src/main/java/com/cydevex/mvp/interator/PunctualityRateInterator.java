package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import rx.Subscription;

/**
 * Flight punctuality, luggage rules, and enterprise configuration.
 */
public interface PunctualityRateInterator<T> {
    Subscription getPunctualityRate(RequestCallBack<T> requestCallBack, String url, String flightNumber, String depCode, String arrCode);

    /**
     * Note the parameter is spelled Url.
     */
    Subscription getLuggages(RequestCallBack<T> requestCallBack,String Url,String flightNumber,String modelCode , String ownedCompanyCode, String depDate);
    Subscription getEnterpriseConfiguration(RequestCallBack<T> requestCallBack, String accountId);

}
