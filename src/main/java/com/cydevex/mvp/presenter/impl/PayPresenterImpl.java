/*
 * Turns payment-screen actions into network requests and routes their replies back to the PayView.
 * Each request method returns early when NetUtils.isNetworkErrThenShowMsg() returns false.
 * Otherwise it asks the PayImpl interator for a call, passing itself as the callback and a fixed
 * tag string, and keeps the returned subscription in mSubscriptions. Replies arrive in success(),
 * which runs the base handling, checks isSuccess(data) and then picks a branch by comparing the
 * tag. That branch parses the JSON into the matching bean and hands it to the view.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.BusOrderDetailsBean;
import com.cydevex.mvp.bean.CheckOrderValidityBean;
import com.cydevex.mvp.bean.HotelOrderDetailsBean;
import com.cydevex.mvp.bean.PaymentMethodBean;
import com.cydevex.mvp.bean.TradePaymentBean;
import com.cydevex.mvp.interator.PayInterator;
import com.cydevex.mvp.interator.impl.PayImpl;
import com.cydevex.mvp.presenter.PayPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.PayView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

/**
 * 功能描述：支付Presenter实现
 **/
public class PayPresenterImpl extends BasePresenterImpl<PayView,String> implements PayPresenter {


    /**
     * Created once in the constructor and shared by every request method; its String type argument
     * matches the String data that success() receives.
     */
    private PayInterator<String> payInterator;

    public PayPresenterImpl() {
        payInterator = new PayImpl();
    }

    @Override
    public void getBusOrderDetails(String uuid) {
        if (!NetUtils.isNetworkErrThenShowMsg()){
            return;
        }
        // The tag "busOrderDetails" must stay identical to the string tested in success(), or the
        // reply falls through every branch and the view is never called.
        mSubscriptions.add(payInterator.getBusOrderDetails(this,uuid,"busOrderDetails"));
    }

    @Override
    public void getHotelOrderDetails(String uuid) {
        if (!NetUtils.isNetworkErrThenShowMsg()){
            return;
        }
        mSubscriptions.add(payInterator.getHotelOredrDetails(this,uuid,"hotelOrderDetails"));
    }

    @Override
    public void checkPaymentMethod(String orderNumber) {
        if (!NetUtils.isNetworkErrThenShowMsg()){
            return;
        }
        mSubscriptions.add(payInterator.checkPaymentMethod(this,orderNumber,"checkPaymentMethod"));
    }

    @Override
    public void checkZhifubaoPayState(String parnter, String tradeNum, String total_fee,String sign) {
        if (!NetUtils.isNetworkErrThenShowMsg()){
            return;
        }
        // All four payment values are passed to the interator unchanged; on success the view gets
        // no data, only the call checkZhifubaoPayState().
        mSubscriptions.add(payInterator.checkZhifubaoPayState(this,parnter,tradeNum,total_fee,sign,"checkZhifubaoPayState"));
    }

    @Override
    public void checkOrderValidity(String traveltype, String traveluuid) {
        if (!NetUtils.isNetworkErrThenShowMsg()){
            return;
        }
        mSubscriptions.add(payInterator.checkOrderValidity(this,traveltype,traveluuid,"checkOrderValidity"));
    }

    @Override
    public void tradePayment(String paytype, String totalfee, String requestform) {
        if (!NetUtils.isNetworkErrThenShowMsg()){
            return;
        }
        mSubscriptions.add(payInterator.tradePayment(this,paytype,totalfee,requestform,"tradePayment"));
    }

    @Override
    public void success(String data,String tag) {
        super.success(data,tag);
        if (isSuccess(data)) {
            if ("busOrderDetails".equals(tag)){
                // The empty braces create an anonymous subclass of GsonParse, so
                // BusOrderDetailsBean is recorded in its generic superclass and stays readable at
                // runtime; every branch below repeats this pattern.
                BusOrderDetailsBean busOrderDetailsBean = new GsonParse<BusOrderDetailsBean>(){}.respData(data);
                mView.getBusOrderDetails(busOrderDetailsBean);
            }else if ("hotelOrderDetails".equals(tag)){
                HotelOrderDetailsBean hotelOrderDetailsBean = new GsonParse<HotelOrderDetailsBean>(){}.respData(data);
                mView.getHotelOrderDetails(hotelOrderDetailsBean);
            }else if ("checkPaymentMethod".equals(tag)){
                PaymentMethodBean paymentMethodBean = new GsonParse<PaymentMethodBean>(){}.respData(data);
                mView.checkPaymentMethod(paymentMethodBean);
            }else if ("checkZhifubaoPayState".equals(tag)){
                // The reply body is not parsed here; reaching this branch is itself the result
                // passed to the view.
                mView.checkZhifubaoPayState();
            }else if ("checkOrderValidity".equals(tag)){
                CheckOrderValidityBean orderValidityBean = new GsonParse<CheckOrderValidityBean>(){}.respData(data);
                mView.checkOrderValidity(orderValidityBean);
            }else if ("tradePayment".equals(tag)){
                TradePaymentBean tradePaymentBean = new GsonParse<TradePaymentBean>(){}.respData(data);
                mView.tradePayment(tradePaymentBean);
            }
        }
    }
}
