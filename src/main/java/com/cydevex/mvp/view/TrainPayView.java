/*
 * Mirrors PayView's trade payment, Zhifubao state, payment method and order validity callbacks,
 * but takes train order details instead of hotel and bus details.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.CheckOrderValidityBean;
import com.cydevex.mvp.bean.PaymentMethodBean;
import com.cydevex.mvp.bean.TradePaymentBean;
import com.cydevex.mvp.bean.TrainOrderDetailsBean;

public interface TrainPayView extends BaseView {

    void tradePayment(TradePaymentBean tradePaymentBean);

    void checkZhifubaoPayState();

    void checkPaymentMethod(PaymentMethodBean paymentMethodBean);

    void checkOrderValidity(CheckOrderValidityBean checkOrderValidityBean);

    void trainOrderDetails(TrainOrderDetailsBean trainOrderDetailsBean);

}
