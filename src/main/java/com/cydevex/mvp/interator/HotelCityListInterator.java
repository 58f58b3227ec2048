/*
 * Contract for loading the hotel city list from a URL the caller supplies.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import rx.Subscription;

public interface HotelCityListInterator<T>{
    Subscription getHotelCityList(RequestCallBack<T> requestCallBack, String url);
}
