/*
 * Declares three void calls. getPunctualityRate takes arr before dep, while getLuggage takes the
 * depart city before the arrive city, so the two orders differ.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface PunctualityRatePresenter extends BasePresenter {

    void getPunctualityRate(String arr,String dep,String depDate);

    void getLuggage(String departCityCode, String arriveCityCode, String departTime, String flightNo);

    void getEnterpriseConfiguration();
}
