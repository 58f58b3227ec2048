/*
 * Declares getOrderHotel, getOrderPlane, getOrderBus, getOrderCar and getOrderTrain, and each
 * takes only an int page.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface OrderFormPresenter extends BasePresenter {

    void getOrderHotel(int page);

    void getOrderPlane(int page);

    void getOrderBus(int page);

    void getOrderCar(int page);

    void getOrderTrain(int page);
}
