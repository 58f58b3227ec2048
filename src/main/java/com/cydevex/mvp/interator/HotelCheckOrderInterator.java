/*
 * Contract for checking a hotel order before booking: paged room data for a stay, configured
 * amounts, validation of the order data and customer-service settings.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import okhttp3.RequestBody;

import rx.Subscription;

public interface HotelCheckOrderInterator<T> {
    /**
     * Page size and page index are passed as strings, not ints.
     */
    Subscription getHotelDetailsRoom(RequestCallBack<T> requestCallBack, String id, String checkInTime, String checkOutTime, String pageSize, String pageIndex, String url);

    Subscription getHotelConfigureMoney(RequestCallBack<T> requestCallBack, String id, String url);

    Subscription hotelDataValidate(RequestCallBack<T> requestCallBack,RequestBody requestBody,String url);

    Subscription getKefuConfiguration(RequestCallBack<T> requestCallBack,String accountId,String configCode);

}
