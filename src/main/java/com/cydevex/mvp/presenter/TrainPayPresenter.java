/*
 * Declares five void calls. trainOrderDetails takes order_id and then id, and
 * checkZhifubaoPayState takes four strings in order: out_trade_no, trade_no, order_id and
 * order_type.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface TrainPayPresenter extends BasePresenter {

    void trainOrderDetails(String order_id, String id);

    void checkPaymentMethod(String company_id);

    void checkOrderValidity(String order_id, String order_type);

    void tradePayment(String order_id, String company_id, String pay_method);

    void checkZhifubaoPayState(String out_trade_no, String trade_no, String order_id, String order_type);

}
