/*
 * Runs order-detail, payment-check and payment requests and passes each String body to a
 * RequestCallBack with the caller's flag. Every method builds its service from RetrofitManager,
 * subscribes on the io scheduler and observes on the main thread; none logs, so failures appear
 * only through callBack.onError. getBusOrderDetails, getHotelOredrDetails, checkOrderValidity and
 * tradePayment call beforeRequest first, while checkPaymentMethod and checkZhifubaoPayState do
 * not. All services come from instance 4 except PayOldService, which comes from instance 2.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.PayInterator;
import com.cydevex.mvp.service.BusOrderDetailsService;
import com.cydevex.mvp.service.HotelOrderDetailsService;
import com.cydevex.mvp.service.PayOldService;
import com.cydevex.mvp.service.PaymentService;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayImpl implements PayInterator<String>{

    /**
     * Looks up one bus order by its number through BusOrderDetailsService; the number is forwarded
     * without checks.
     */
    @Override
    public Subscription getBusOrderDetails(final RequestCallBack<String> callBack, String orderNumber, final String flag) {
        callBack.beforeRequest();
        BusOrderDetailsService service=RetrofitManager.getInstance(4)
                .createDoubleService(BusOrderDetailsService.class);
        Observable<String> observable = service.getOrderBusDetails(orderNumber);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    // Completion is not forwarded; a finished request is known to the callback
                    // only from its success or onError call.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(String result) {
                        // With a plain String result, a non-success HTTP status never reaches this
                        // line; Retrofit's RxJava adapter reports it to onError instead.
                        callBack.success(result,flag);
                    }
                });
        return subscription;
    }

    /**
     * Same flow as getBusOrderDetails, but the order number goes to
     * HotelOrderDetailsService.getHotelDetails.
     */
    @Override
    public Subscription getHotelOredrDetails(final RequestCallBack<String> callBack, String orderNumber, final String flag) {
        callBack.beforeRequest();
        HotelOrderDetailsService service=RetrofitManager.getInstance(4)
                .createDoubleService(HotelOrderDetailsService.class);
        Observable<String> observable = service.getHotelDetails(orderNumber);
        Subscription subscription =observable.subscribeOn(Schedulers.io())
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
                        callBack.success(result,flag);
                    }
                });
        return subscription;
    }

    /**
     * Queries payment options for a reservation number through PaymentService; there is no
     * beforeRequest call, so any loading state must be shown by the caller.
     */
    @Override
    public Subscription checkPaymentMethod(final RequestCallBack<String> callBack, String reservationNum, final String flag) {
        PaymentService service=RetrofitManager.getInstance(4)
                .createDoubleService(PaymentService.class);
        Observable<String> observable = service.checkPaymentMethod(reservationNum);
        Subscription subscription =observable.subscribeOn(Schedulers.io())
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
                        callBack.success(result,flag);
                    }
                });
        return subscription;
    }

    /**
     * The only method here on instance 2. The four String ids are passed in this exact order to
     * checkZhifubaoPayState, and since they share one type, swapping two of them would still
     * compile.
     */
    @Override
    public Subscription checkZhifubaoPayState(final RequestCallBack<String> callBack,String appVpnId,String accountId,
                                              String appRealId, String reservationNum, final String flag) {
        PayOldService service=RetrofitManager.getInstance(2)
                .createDoubleService(PayOldService.class);
        Observable<String> observable = service.checkZhifubaoPayState(appVpnId,accountId,appRealId,reservationNum);
        Subscription subscription =observable.subscribeOn(Schedulers.io())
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
                        callBack.success(result,flag);
                    }
                });
        return subscription;
    }

    /**
     * Sends an order number and order type, both as Strings, to PaymentService.checkOrderValidity;
     * beforeRequest fires first.
     */
    @Override
    public Subscription checkOrderValidity(final RequestCallBack<String> callBack, String orderNumber, String orderType, final String flag) {
        callBack.beforeRequest();
        PaymentService service=RetrofitManager.getInstance(4)
                .createDoubleService(PaymentService.class);
        Observable<String> observable = service.checkOrderValidity(orderNumber,orderType);
        Subscription subscription =observable.subscribeOn(Schedulers.io())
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
                        callBack.success(result,flag);
                    }
                });
        return subscription;
    }

    /**
     * Calls beforeRequest, then sends payType, the fixed string "10", orderCode and payCode to
     * PaymentService.tradePayment.
     */
    @Override
    public Subscription tradePayment(final RequestCallBack<String> callBack, String payType, String orderCode, String payCode, final String flag) {
        callBack.beforeRequest();
        PaymentService service=RetrofitManager.getInstance(4)
                .createDoubleService(PaymentService.class);
        // The literal "10" sits second in the argument list; all four arguments are Strings, so
        // the compiler will not catch a change in their order.
        Observable<String> observable = service.tradePayment(payType,"10",orderCode,payCode);
        Subscription subscription =observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only e.toString() reaches the callback, so the stack trace is lost and
                        // the callback works from the text alone.
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(String result) {
                        callBack.success(result,flag);
                    }
                });
        // Unsubscribing this handle before the reply arrives means neither success nor onError is
        // called for this payment request.
        return subscription;
    }
}
