package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface PunctualityRatePresenter extends BasePresenter {

    void getPunctualityRate(String flight,String plan_date,String flight_code);

    /**
     * Four positional String arguments, and callers must match the declared order.
     */
    void getLuggage(String params, String parans1, String params2, String params3);

    void getEnterpriseConfiguration();
}
