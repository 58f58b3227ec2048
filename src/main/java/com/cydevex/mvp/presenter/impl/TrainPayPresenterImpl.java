/*
 * Drives the train-order payment steps: payment-method lookup, Zhifubao pay-state check, order
 * validity check, trade payment and order details. Each call is skipped when the network check
 * returns false; otherwise it goes to TrainPayImpl with its own tag, and its subscription is kept
 * in mSubscriptions. success turns a reply that passes isSuccess into the bean for its tag and
 * calls the matching TrainPayView method. Failed replies reach no view method.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.CheckOrderValidityBean;
import com.cydevex.mvp.bean.PaymentMethodBean;
import com.cydevex.mvp.bean.TradePaymentBean;
import com.cydevex.mvp.bean.TrainOrderDetailsBean;
import com.cydevex.mvp.interator.TrainPayInterator;
import com.cydevex.mvp.interator.impl.TrainPayImpl;
import com.cydevex.mvp.presenter.TrainPayPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.TrainPayView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

public class TrainPayPresenterImpl extends BasePresenterImpl<TrainPayView, String> implements TrainPayPresenter {


    TrainPayInterator<String> trainPayInterator = new TrainPayImpl();
    @Override
    public void checkPaymentMethod(String orderNumber) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        // Each method passes this presenter as the callback, so every reply comes back through
        // success with the tag given here.
        mSubscriptions.add(trainPayInterator.checkPaymentMethod(this,orderNumber,"checkPaymentMethod"));
    }

    @Override
    public void checkZhifubaoPayState(String payId, String type, String orderNo, String debitPrice) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        // The four values go to the interactor unchanged and in this order. Its tag selects the
        // success branch that carries no data.
        mSubscriptions.add(trainPayInterator.checkZhifubaoPayState(this,payId, type,orderNo, debitPrice,"checkZhifubaoPayState"));
    }

    @Override
    public void checkOrderValidity(String orderId, String orderNo) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        mSubscriptions.add(trainPayInterator.checkOrderValidity(this,orderId,orderNo,"checkOrderValidity"));
    }

    @Override
    public void tradePayment(String orderInfo, String paymentType, String tradeNo) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        mSubscriptions.add(trainPayInterator.tradePayment(this,orderInfo,paymentType,tradeNo,"tradePayment"));
    }

    @Override
    public void trainOrderDetails(String orderInfo, String individualid) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        mSubscriptions.add(trainPayInterator.trainOrderDetails(this,orderInfo,individualid,"trainOrderDetails"));
    }

    @Override
    public void success(String response, String tag) {
        super.success(response,tag);
        // Every branch requires isSuccess first, and the tag strings must equal the ones passed to
        // the interactor above.
        if(isSuccess(response)){
            if("checkPaymentMethod".equals(tag)){
                PaymentMethodBean paymentMethodBean=new GsonParse<PaymentMethodBean>() {
                }.respData(response);
                mView.checkPaymentMethod(paymentMethodBean);
            }else if("checkZhifubaoPayState".equals(tag)){
                // Only the fact of success is passed on; this reply body is not parsed.
                mView.checkZhifubaoPayState();
            }else if("checkOrderValidity".equals(tag)){
                // Each remaining tag parses the whole reply with an anonymous GsonParse subclass,
                // which records the bean type in its generic superclass for respData.
                CheckOrderValidityBean orderDetailsBean=new GsonParse<CheckOrderValidityBean>() {
                }.respData(response);
                mView.checkOrderValidity(orderDetailsBean);
            }else if("tradePayment".equals(tag)){
                TradePaymentBean orderDetailsBean=new GsonParse<TradePaymentBean>() {
                }.respData(response);
                mView.tradePayment(orderDetailsBean);
            }else if("trainOrderDetails".equals(tag)){
                TrainOrderDetailsBean orderDetailsBean=new GsonParse<TrainOrderDetailsBean>() {
                }.respData(response);
                mView.trainOrderDetails(orderDetailsBean);
            }
        }
    }
}
