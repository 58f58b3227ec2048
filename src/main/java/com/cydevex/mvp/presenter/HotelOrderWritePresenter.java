/*
 * Declares three void calls. setguaranteeRule takes seven positional strings, from hotelCode
 * through guarantee, so a misordered call still compiles.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface HotelOrderWritePresenter extends BasePresenter {

    void getHotelConfigureMoney(String params);

    void setguaranteeRule(String hotelCode, String checkInDate, String checkOutDate, String companyId, String roomId, String mealId, String guarantee);

    void getData();

}
