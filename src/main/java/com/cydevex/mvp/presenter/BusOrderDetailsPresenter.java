/*
 * Declares two void calls: getOrderBusDetails takes an orderId string and orderCancel takes a
 * sub_order_id string.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface BusOrderDetailsPresenter extends BasePresenter {

    void getOrderBusDetails(String orderId);

    void orderCancel(String sub_order_id);
}
