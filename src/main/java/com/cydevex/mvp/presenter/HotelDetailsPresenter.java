/*
 * Declares two void calls that share check-in and check-out date strings; one takes a cityCode and
 * the other a hotelId.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface HotelDetailsPresenter extends BasePresenter {
    void getHotelDetails(String cityCode, String checkInDate, String checkOutDate);

    void getHotelDetailsRoom(String hotelId, String checkInDate, String checkOutDate);
}
