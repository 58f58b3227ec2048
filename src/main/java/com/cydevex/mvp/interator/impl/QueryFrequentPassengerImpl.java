/*
 * Fetches the frequent-passenger list and the kefu configuration for a city code, delivering each
 * String body with the caller's flag to a RequestCallBack on the main thread. Both use instance 2
 * with createDoubleService; only queryFrequentPassenger calls beforeRequest first.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.QueryFrequentPassengerInterator;
import com.cydevex.mvp.service.PlaceOrderOldService;
import com.cydevex.mvp.service.QueryFrequentPassengerService;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QueryFrequentPassengerImpl implements QueryFrequentPassengerInterator<String>{

    /**
     * Sends no arguments of its own; beforeRequest fires before the service is built.
     */
    @Override
    public Subscription queryFrequentPassenger(final RequestCallBack<String> callBack,final String flag) {
        callBack.beforeRequest();
        QueryFrequentPassengerService service=RetrofitManager.getInstance(2)
                .createDoubleService(QueryFrequentPassengerService.class);
        Observable<String> observable = service.queryFrequentPassenger();
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A non-success HTTP status also ends here, because the result type is a
                        // plain String.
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
     * Uses PlaceOrderOldService rather than QueryFrequentPassengerService, passes cityCode through
     * unchanged and skips beforeRequest.
     */
    @Override
    public Subscription getKefuConfiguration(final RequestCallBack<String> callBack, String cityCode, final String flag) {
        PlaceOrderOldService service=RetrofitManager.getInstance(2)
                .createDoubleService(PlaceOrderOldService.class);
        Observable<String> observable = service.getKefuConfiguration(cityCode);
        // Subscribing starts the request immediately; the returned handle is the only way to
        // cancel it before the reply.
        Subscription subscription = observable.subscribeOn(Schedulers.io())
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
                        // Called at most once per request, on the main thread, with the raw String
                        // body.
                        callBack.success(result,flag);
                    }
                });
        return subscription;
    }
}
