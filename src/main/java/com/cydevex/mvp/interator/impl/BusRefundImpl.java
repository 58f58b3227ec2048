/*
 * Posts a bus refund RequestBody and returns the raw String reply. beforeRequest fires first, the
 * request runs on the io scheduler, and success or onError reaches the callback on the Android
 * main thread.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.BusRefundInterator;
import com.cydevex.mvp.service.BusRefundService;

import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BusRefundImpl implements BusRefundInterator<String> {

    @Override
    public Subscription busRefund(final RequestCallBack<String> callBack, RequestBody body, final String tag) {
        callBack.beforeRequest();
        // The body goes through unchanged; the returned Subscription can be unsubscribed to stop
        // the callback from being reached.
        return RetrofitManager.getInstance(4).createDoubleService(BusRefundService.class).busRefund(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // If the Observable completes without emitting, neither success nor
                        // onError fires after beforeRequest.
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(String infoListBean) {
                        callBack.success(infoListBean, tag);

                    }
                });
    }
}
