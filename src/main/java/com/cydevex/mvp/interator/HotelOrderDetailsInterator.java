/*
 * Contract for a hotel order's details and its voucher, each keyed by an id and the account id.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import rx.Subscription;

/**
 * 酒店详情
 */
public interface HotelOrderDetailsInterator<T> {
    Subscription getHotelDetails(RequestCallBack<T> requestCallBack, String id,String accountId);
    Subscription getVoucher(RequestCallBack<T> requestCallBack,String id,String accountId);
}
