/*
 * Serves the train seat page: posting a change request, direct pay, server time and the two
 * approval submissions. Each public method passes one Retrofit observable to request, which runs
 * it on the IO scheduler and reports the raw String or the error text on the main thread. All
 * calls except getDate fire beforeRequest first.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.TrainSeatDetailsInterator;
import com.cydevex.mvp.service.PlaceOrderService;
import com.cydevex.mvp.service.TrainSeatDetailsService;

import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Train seat page: change request, server time and approvals; replies are raw Strings.
 */
public class TrainSeatDetailsImpl implements TrainSeatDetailsInterator<String> {

    @Override
    public Subscription getGaiQian(RequestCallBack<String> callBack, String resignType, RequestBody body) {
        // resignType is the tag
        callBack.beforeRequest();
        // resignType is never sent; only body reaches TrainGaiQian on getInstance(2). resignType
        // returns to the callback as the tag.
        return request(RetrofitManager.getInstance(2).createDoubleService(TrainSeatDetailsService.class).TrainGaiQian(body), callBack, resignType);
    }

    @Override
    public Subscription directPay(RequestCallBack<String> callBack, RequestBody body, String tag) {
        callBack.beforeRequest();
        // Same endpoint and client as TrainPlaceOrderImpl.directPay.
        return request(RetrofitManager.getInstance(4).createDoubleService(PlaceOrderService.class).directPay(body), callBack, tag);
    }

    @Override
    public Subscription getDate(RequestCallBack<String> callBack, String tag) {
        // Server time here comes from TrainSeatDetailsService, not BussinessTripApplyOldService.
        return request(RetrofitManager.getInstance(2).createDoubleService(TrainSeatDetailsService.class).getSystemDate(), callBack, tag);
    }

    @Override
    public Subscription audits(RequestCallBack<String> callBack, RequestBody body, String tag) {
        callBack.beforeRequest();
        // audits and auditsUrgency post to PlaceOrderService on getInstance(4) and differ only in
        // endpoint.
        return request(RetrofitManager.getInstance(4).createDoubleService(PlaceOrderService.class).audits(body), callBack, tag);
    }

    @Override
    public Subscription auditsUrgency(RequestCallBack<String> callBack, RequestBody body, String tag) {
        callBack.beforeRequest();
        return request(RetrofitManager.getInstance(4).createDoubleService(PlaceOrderService.class).auditsUrgency(body), callBack, tag);
    }

    /**
     * onCompleted is empty, so completion without a reply gives the callback no signal. Errors are
     * reduced to e.toString().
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
}
