/*
 * Contract for cancelling a hotel order by sending a request body to the given URL.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import okhttp3.RequestBody;

import rx.Subscription;

public interface HotelCancelInterator<T> {
    Subscription hotelCancel(RequestCallBack<T> requestCallBack, RequestBody requestBody,String url);
}
