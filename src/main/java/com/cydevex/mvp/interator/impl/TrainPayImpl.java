/*
 * Loads a train order's details and drives payment: checking the payment method, paying, checking
 * the order is still valid and reporting an Alipay result. Each public method builds one Retrofit
 * observable and passes it to request. request subscribes it on the IO scheduler and hands the raw
 * String reply or the error text to the callback on the main thread. Details, payment and validity
 * show the pre-request hook; the other two calls do not.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.TrainPayInterator;
import com.cydevex.mvp.service.PayOldService;
import com.cydevex.mvp.service.PaymentService;
import com.cydevex.mvp.service.TrainPayService;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Train order detail and the payment calls, on the same services and hosts as PayImpl. Each
 * returns the raw String body with the caller's tag.
 */
public class TrainPayImpl implements TrainPayInterator<String> {

    /**
     * onCompleted is empty, so a call that emits nothing produces no callback. Errors arrive only
     * as e.toString().
     */
    private Subscription request(Observable<String> observable, final RequestCallBack<String> callBack, final String tag) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(String result) {
                        callBack.success(result, tag);
                    }
                });
    }

    /**
     * getUrl is the order type and NLID the train order id.
     */
    @Override
    public Subscription trainOrderDetails(RequestCallBack<String> callBack, String getUrl, String NLID, String tag) {
        // beforeRequest runs before the service is built, so the hook fires even if building the
        // call throws.
        callBack.beforeRequest();
        return request(RetrofitManager.getInstance(2).createDoubleService(TrainPayService.class)
                .trainOrderDetails(getUrl, NLID), callBack, tag);
    }

    @Override
    public Subscription checkPaymentMethod(RequestCallBack<String> callBack, String key, String tag) {
        // checkPaymentMethod sends key as given to PaymentService on getInstance(4), without
        // beforeRequest.
        return request(RetrofitManager.getInstance(4).createDoubleService(PaymentService.class)
                .checkPaymentMethod(key), callBack, tag);
    }

    /**
     * lpAppID is the payId, orderNo the pay mode and payWay the pay password; the trade type is
     * always "10", as in PayImpl.
     */
    @Override
    public Subscription tradePayment(RequestCallBack<String> callBack, String lpAppID, String orderNo, String payWay, String tag) {
        callBack.beforeRequest();
        // Arguments reach the service in the order lpAppID, the fixed value, orderNo, payWay.
        // Swapping the caller's parameters would send them to the wrong fields.
        return request(RetrofitManager.getInstance(4).createDoubleService(PaymentService.class)
                .tradePayment(lpAppID, "10", orderNo, payWay), callBack, tag);
    }

    /**
     * The four values are memo, result, resultStatus and sign of the Alipay reply, in that order.
     */
    @Override
    public Subscription checkZhifubaoPayState(RequestCallBack<String> callBack, String url, String orderNo, String orderState, String payResult, String tag) {
        // Goes to PayOldService on getInstance(2), not PaymentService. url comes first and the
        // three values follow in the order received. No beforeRequest.
        return request(RetrofitManager.getInstance(2).createDoubleService(PayOldService.class)
                .checkZhifubaoPayState(url, orderNo, orderState, payResult), callBack, tag);
    }

    /**
     * orderNo is the model ("train"/"plane") and getUrl the order number.
     */
    @Override
    public Subscription checkOrderValidity(RequestCallBack<String> callBack, String orderNo, String getUrl, String tag) {
        callBack.beforeRequest();
        // Both values are forwarded in the order received.
        return request(RetrofitManager.getInstance(4).createDoubleService(PaymentService.class)
                .checkOrderValidity(orderNo, getUrl), callBack, tag);
    }
}
