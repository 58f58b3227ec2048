/*
 * Declares four void calls, each taking one string: orderJson, params, companyId and userId.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface BusSubmitOrderPresenter extends BasePresenter {

    void submitOrder(String orderJson);
    void busRevenues(String params);
    void getKefuConfiguration(String companyId);
    void addUpdateTravelPerson(String userId);
}
