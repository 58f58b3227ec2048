/*
 * Declares four void calls. getHotelDetailsRoom takes five positional strings in this order: hotel
 * code, check-in date, check-out date, companyId and roomInfoList.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface HotelCheckOrderPresenter extends BasePresenter {
    void hotelDataValidate(String params);

    void getHotelDetailsRoom(String hotel_code, String checkInDate, String checkOutDate, String companyId, String roomInfoList);

    void getHotelConfigureMoney(String params);
    void getKefuConfiguration(String companyId);
}
