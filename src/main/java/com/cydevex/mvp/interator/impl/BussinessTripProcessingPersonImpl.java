/*
 * Single parameterless request built inline rather than through a shared helper. beforeRequest
 * runs first, the call goes out on an IO thread, and the raw String comes back on the main thread
 * with the caller's tag.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.BussinessTripProcessingPersonInterator;
import com.cydevex.mvp.service.BussinessTripProcessingPersonService;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * People who may book for a trip order. The presenter passes its tag as the second argument.
 */
public class BussinessTripProcessingPersonImpl implements BussinessTripProcessingPersonInterator<String> {

    @Override
    public Subscription getTravelProcessingPerson(final RequestCallBack<String> callBack, final String tag) {
        // Called before subscribing so the screen can show loading before the reply.
        callBack.beforeRequest();
        return RetrofitManager.getInstance(4).createDoubleService(BussinessTripProcessingPersonService.class).getTravelProcessingPerson()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the exception's toString reaches the callback; completion is not
                        // reported.
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(String result) {
                        // tag is final so the anonymous subscriber can capture it.
                        callBack.success(result, tag);
                    }
                });
    }
}
