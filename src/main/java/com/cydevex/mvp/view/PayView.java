/*
 * Payment results arrive as beans: trade payment, payment method, order validity, and hotel or bus
 * order details. checkZhifubaoPayState passes no data.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.BusOrderDetailsBean;
import com.cydevex.mvp.bean.CheckOrderValidityBean;
import com.cydevex.mvp.bean.HotelOrderDetailsBean;
import com.cydevex.mvp.bean.PaymentMethodBean;
import com.cydevex.mvp.bean.TradePaymentBean;

public interface PayView extends BaseView {

    void tradePayment(TradePaymentBean tradePaymentBean);

    void checkZhifubaoPayState();

    void checkPaymentMethod(PaymentMethodBean paymentMethodBean);

    void checkOrderValidity(CheckOrderValidityBean checkOrderValidityBean);

    /**
     * Hotel and bus order details share this contract; TrainPayView replaces both with
     * trainOrderDetails.
     */
    void getHotelOrderDetails(HotelOrderDetailsBean hotelOrderDetailsBean);

    void getBusOrderDetails(BusOrderDetailsBean busOrderDetailsBean);

}
