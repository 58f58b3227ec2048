/*
 * Contract for a hotel's details and its rooms. Both calls take the same hotel id, check-in and
 * check-out times, and a URL.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import rx.Subscription;

public interface HotelDetailsInterator<T> {
    Subscription getHotelDetails(RequestCallBack<T> requestCallBack,String id,String checkInTime,String checkOutTime,String url);
    Subscription getHotelDetailsRoom(RequestCallBack<T> requestCallBack,String id,String checkInTime,String checkOutTime,String url);
}
