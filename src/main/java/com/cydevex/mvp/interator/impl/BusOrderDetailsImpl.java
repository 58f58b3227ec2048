/*
 * Loads a bus order's details from a caller-supplied URL and cancels an order from a RequestBody,
 * both returning the raw String reply. Each calls beforeRequest first, runs the request on the io
 * scheduler and reports success with the tag or onError on the Android main thread.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.BusOrderDetailsInterator;
import com.cydevex.mvp.service.BusOrderDetailsService;

import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BusOrderDetailsImpl implements BusOrderDetailsInterator<String> {

    @Override
    public Subscription getOrderDetails(final RequestCallBack<String> callBack, String getUrl, final String tag) {
        callBack.beforeRequest();
        // getUrl is passed to the service untouched; no URL is built or checked here.
        return RetrofitManager.getInstance(4).createDoubleService(BusOrderDetailsService.class).getOrderBusDetails(getUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // onCompleted is ignored, so if the Observable completes without emitting,
                        // the callback gets neither success nor onError after beforeRequest.
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(String infoListBean) {
                        callBack.success(infoListBean, tag);

                    }
                });
    }

    @Override
    public Subscription orderCancel(final RequestCallBack<String> callBack, RequestBody body, final String tag) {
        // Called before subscribing, so it precedes any success or onError for the cancel.
        callBack.beforeRequest();
        return RetrofitManager.getInstance(4).createDoubleService(BusOrderDetailsService.class).orderCancel(body)
                .subscribeOn(Schedulers.io())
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
                    public void onNext(String infoListBean) {
                        // The reply String is forwarded as received; no parsing happens here.
                        callBack.success(infoListBean, tag);

                    }
                });
    }
}
