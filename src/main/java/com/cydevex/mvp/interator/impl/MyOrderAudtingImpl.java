/*
 * Requests the waiting-approval list for a begin and end date through instance 4, calling
 * beforeRequest first and delivering the String body with the caller's flag on the main thread.
 */
package com.cydevex.mvp.interator.impl;

import android.util.Log;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.MyOrderAudtingInterator;
import com.cydevex.mvp.service.MyOrderAudtingService;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyOrderAudtingImpl implements MyOrderAudtingInterator<String>{

    @Override
    public Subscription getWaitMeApprove(final RequestCallBack<String> callBack, final String flag, String beginDate,
                                         String endDate, boolean isRefreshUrl) {
        callBack.beforeRequest();
        MyOrderAudtingService service=RetrofitManager.getInstance(4)
                .createDoubleService(MyOrderAudtingService.class);
        // The dates and isRefreshUrl are forwarded untouched; no format or range check happens
        // here, so any validation is left to the service and the server.
        Observable<String> observable = service.getWaitMeApprove(beginDate,endDate,isRefreshUrl);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    // Completion is not forwarded; the callback learns the outcome only through
                    // success or onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("seven","getWaitMeApprove:onError"+e.toString());
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(String result) {
                        // The whole body is logged before success, so it appears even if the
                        // callback throws.
                        Log.v("seven","getWaitMeApprove:onNext:"+result);
                        callBack.success(result,flag);
                    }
                });
        return subscription;
    }
}
