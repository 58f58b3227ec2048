/*
 * Fetches the cost-center list as a raw String on the io scheduler and hands it to the callback on
 * the Android main thread, after first calling beforeRequest.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.AddFrequentPassengerInterator;
import com.cydevex.mvp.service.BussinessTripApplyOldService;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddFrequentPassengerImpl implements AddFrequentPassengerInterator<String> {
    @Override
    public Subscription getCostCenter(final RequestCallBack<String> callBack, final String tag) {
        // Runs on the caller's thread before subscribing, so a loading state can appear before
        // network work begins.
        callBack.beforeRequest();
        return RetrofitManager.getInstance(2).createDoubleService(BussinessTripApplyOldService.class).getCostCenterString(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only e.toString(), the exception class name and message, reaches the
                        // callback; the stack trace is dropped.
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(String s) {
                        callBack.success(s, tag);

                    }
                });
    }
}
