/*
 * Declares train payment requests, each delivering T to the callback with the tag and returning a
 * Subscription.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import rx.Subscription;

public interface TrainPayInterator<T> {

    Subscription trainOrderDetails(RequestCallBack<T> callBack, String getUrl, String NLID, String tag);

    Subscription checkPaymentMethod(RequestCallBack<T> callBack, String key, String tag);

    Subscription tradePayment(RequestCallBack<T> callBack, String lpAppID, String orderNo, String payWay, String tag);

    Subscription checkZhifubaoPayState(RequestCallBack<T> callBack, String url, String orderNo, String orderState, String payResult, String tag);

    /**
     * orderNo comes before getUrl here, the reverse of the url-first order in trainOrderDetails
     * and checkZhifubaoPayState, and both are Strings, so swapped arguments still compile.
     */
    Subscription checkOrderValidity( RequestCallBack<T> callBack,String orderNo,String getUrl,String tag);
}
