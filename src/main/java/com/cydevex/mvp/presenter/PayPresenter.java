/*
 * Declares six void calls that take order and company id strings. checkZhifubaoPayState takes four
 * strings in this order: out_trade_no, trade_no, order_id and order_type.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface PayPresenter extends BasePresenter {

    void checkPaymentMethod(String company_id);

    void checkOrderValidity(String order_id, String order_type);

    void tradePayment(String order_id, String company_id, String pay_method);

    void checkZhifubaoPayState(String out_trade_no, String trade_no, String order_id, String order_type);

    void getBusOrderDetails(String order_id);

    void getHotelOrderDetails(String order_id);
}
