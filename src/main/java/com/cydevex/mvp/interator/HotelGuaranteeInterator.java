/*
 * Contract for the hotel guarantee step: reading order details, submitting the guarantee as a
 * request body, and validating a credit card, each against a URL the caller supplies.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import okhttp3.RequestBody;

import rx.Subscription;

public interface HotelGuaranteeInterator<T> {
    Subscription hotelOrderDetails(RequestCallBack<T> requestCallBack, String accountId,String url);
    Subscription hotelGuarantee(RequestCallBack<T> requestCallBack, RequestBody requestBody,String url);

    Subscription creditcardValidate(RequestCallBack<T> requestCallBack, String accountId,String url);
}
