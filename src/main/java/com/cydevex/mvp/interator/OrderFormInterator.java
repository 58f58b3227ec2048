/*
 * Splits order lists by travel type, with one method each for plane, train, car, bus and hotel.
 * Each method filters an account's orders by the same int order state and reports through the
 * shared callback type T.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import rx.Subscription;

//我的订单
public interface OrderFormInterator<T> {
    Subscription getOrderPlane(RequestCallBack<T> requestCallBack, int orderState, String accountId);
    Subscription getOrderTrain(RequestCallBack<T> requestCallBack, int orderState, String accountId);
    Subscription getOrderCar(RequestCallBack<T> requestCallBack, int orderState, String accountId);
    Subscription getOrderBus(RequestCallBack<T> requestCallBack, int orderState, String accountId);
    Subscription getOrderHotel(RequestCallBack<T> requestCallBack, int orderState, String accountId);
}
