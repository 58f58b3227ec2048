/*
 * Declares seven void calls, four of them taking one string. getFixedAuditor takes travel_object
 * and then company_id, and queryWeather takes dep, arr, depDate and flightNo in that order.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface QueryWeatherPresenter extends BasePresenter {

    void audits(String params);

    void auditsUrgency(String params);

    void getFixedAuditor(String travel_object, String company_id);

    void queryWeather(String dep, String arr, String depDate, String flightNo);

    void getPhone();

    void getVoucher(String order_id);

    void getKefuConfiguration(String company_id);
}
