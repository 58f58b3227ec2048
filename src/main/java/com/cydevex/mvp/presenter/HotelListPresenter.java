/*
 * Declares getHotelList with nine positional arguments: an int page, two BigDecimal bounds
 * (minAeverageGuest and maxAeverageGuest) and six strings.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

import java.math.BigDecimal;

public interface HotelListPresenter extends BasePresenter {

    void getHotelList(String sortCondition, String uid, String label, int page, String sort, BigDecimal minAeverageGuest, BigDecimal maxAeverageGuest, String star, String city);
}
