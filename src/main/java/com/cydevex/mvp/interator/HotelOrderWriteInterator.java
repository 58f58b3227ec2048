/*
 * Contract for the hotel order form: configured amounts, data from a URL, and setting the
 * guarantee rule.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import rx.Subscription;

public interface HotelOrderWriteInterator<T> {
    Subscription getHotelConfigureMoney(RequestCallBack<T> requestCallBack, String id, String url);

    Subscription getData(RequestCallBack<T> requestCallBack,String url);

    /**
     * Unlike the other methods, this callback is fixed to String instead of T, and every argument
     * is passed as a string.
     */
    Subscription setguaranteeRule(RequestCallBack<String> requestCallBack, String businessTripType, String checkInDate, String checkOutDate
            , String hotelOrLatitude, String hotelPolicyId, String hotelRoomCount, String ruleId, String  action);

}
