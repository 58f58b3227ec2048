/*
 * Contract for a presenter that loads the hotel city list.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface HotelCityListPresenter extends BasePresenter {

    void getHotelCityList();
}
