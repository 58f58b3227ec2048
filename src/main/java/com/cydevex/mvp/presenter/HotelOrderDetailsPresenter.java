/*
 * Declares two void calls, getHotelDetails and getVoucher, and each takes an orderId string.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface HotelOrderDetailsPresenter extends BasePresenter {

    void getHotelDetails(String orderId);

    void getVoucher(String orderId);
}
