/*
 * Contract for flight lookups: punctuality rate for a route and departure date, luggage data for a
 * flight, and enterprise configuration by account id.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import rx.Subscription;

public interface PunctualityRateInterator<T> {
    Subscription getPunctualityRate(RequestCallBack<T> requestCallBack, String arr, String dep, String depDate, String tag);

    Subscription getLuggages(RequestCallBack<T> requestCallBack,String departCityCode,String arriveCityCode,String departTime , String flightNo, String tag);
    Subscription getEnterpriseConfiguration(RequestCallBack<T> requestCallBack, String accountId);

}
