/*
 * Issues two bus requests, the list query and a ticket check, each posting the caller's
 * RequestBody and handing the raw String reply to the callback with the tag. Both follow the same
 * order: beforeRequest on the caller's thread, the call on the io scheduler, then success or
 * onError on the Android main thread.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.BusListInterator;
import com.cydevex.mvp.service.BusListService;

import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BusListImpl implements BusListInterator<String> {

    @Override
    public Subscription getBusList(final RequestCallBack<String> callBack, RequestBody body, final String tag) {
        callBack.beforeRequest();
        // subscribe is called here, so the request starts before this method returns; the returned
        // Subscription lets the caller stop delivery.
        return RetrofitManager.getInstance(4).createDoubleService(BusListService.class).getBusList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The callback gets e.toString(), the class name plus message, not the
                        // Throwable itself.
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(String infoListBean) {
                        callBack.success(infoListBean, tag);

                    }
                });
    }

    @Override
    public Subscription checkTicket(final RequestCallBack<String> callBack, RequestBody body, final String tag) {
        callBack.beforeRequest();
        // Same chain as getBusList against checkTicket; two calls in flight share the callback and
        // are told apart only by tag.
        return RetrofitManager.getInstance(4).createDoubleService(BusListService.class).checkTicket(body)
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
                        callBack.success(infoListBean, tag);

                    }
                });
    }
}
