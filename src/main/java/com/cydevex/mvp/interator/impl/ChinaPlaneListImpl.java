/*
 * Runs the plane-list request. It tells the callback first, then posts the given body through a
 * Retrofit service obtained from RetrofitManager. The network work runs on the io scheduler and
 * results are delivered on the Android main thread. Each emitted string goes to the callback's
 * success together with the caller's sign, and any error goes to onError as its toString text. The
 * returned Subscription lets the caller stop delivery.
 */
package com.cydevex.mvp.interator.impl;

import android.util.Log;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.ChinaPlaneListInterator;
import com.cydevex.mvp.service.ChinaPlaneListService;

import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChinaPlaneListImpl implements ChinaPlaneListInterator<String> {
    @Override
    public Subscription getChinaPlaneList(final RequestCallBack<String> requestCallBack, RequestBody requestBody, final String requestSign) {
        // This runs synchronously before the service is built, so the callback hears beforeRequest
        // even if building or subscribing fails.
        requestCallBack.beforeRequest();
        return RetrofitManager.
                getInstance(2)
                .
                                createDoubleService(ChinaPlaneListService.class)
                .
                        getChinaPlaneList(requestBody)
                .
                        subscribeOn(Schedulers.io())
                .
                        observeOn(AndroidSchedulers.mainThread())
                .
                        subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                                // Completion is only logged, so the callback gets no completion
                                // signal.
                                Log.v("seven", "getChinaPlaneList:onCompleted");
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.v("seven", "getChinaPlaneList:onError:" + e.toString());
                                requestCallBack.onError(e.toString());
                            }

                            @Override
                            public void onNext(String s) {
                                Log.v("seven", "getChinaPlaneList:onNext:" + s);
                                // The sign is handed back unchanged so one callback can tell which
                                // request a response belongs to.
                                requestCallBack.success(s, requestSign);
                            }
                        });
    }
}
