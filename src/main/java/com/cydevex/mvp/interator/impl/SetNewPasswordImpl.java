/*
 * Posts a new-password request body through SetNewPasswordService, built with createLoginService
 * on instance 4, and hands the String reply with the caller's flag to a RequestCallBack on the
 * main thread.
 */
package com.cydevex.mvp.interator.impl;

import android.util.Log;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.SetNewPasswordInterator;
import com.cydevex.mvp.service.SetNewPasswordService;

import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetNewPasswordImpl implements SetNewPasswordInterator<String>{

    @Override
    public Subscription setNewPassword(final RequestCallBack<String> callBack, RequestBody body, final String flag) {
        // beforeRequest runs on the caller's thread before the service is created, so the loading
        // hook fires even if the request fails at once.
        callBack.beforeRequest();
        SetNewPasswordService service=RetrofitManager.getInstance(4)
                        .createLoginService(SetNewPasswordService.class);
        Observable<String> observable = service.setNewPassword(body);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        Log.v("seven", "setNewPassword:onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The label and exception text run together with no separator in this log
                        // line.
                        Log.v("seven", "setNewPassword:onError" + e.toString());
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(String result) {
                        // Unlike onError, success is not logged, so the log shows failures but not
                        // the reply.
                        callBack.success(result,flag);
                    }
                });
        return subscription;
    }
}
