/*
 * Alongside the person level lookup, which takes a request body and the account id, the contract
 * also fetches hotel cities and the system date.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import okhttp3.RequestBody;

import rx.Subscription;

/**
 * 出差人员的级别
 */
public interface BussinessTripPersonLevelInterator<T> {
    Subscription getPersonLevel(RequestCallBack<T> requestCallBack, String url , RequestBody requestBody,String accountId);
    Subscription getHotelCityList(RequestCallBack<T> requestCallBack, String accountId);
    Subscription getSystemDate(RequestCallBack<T> requestCallBack,String url);
}
