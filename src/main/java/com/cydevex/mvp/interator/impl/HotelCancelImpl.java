/*
 * One cancel request built inline. beforeRequest runs, the body goes to the cancel endpoint on an
 * IO thread, and the raw String reply returns on the main thread with the tag.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.HotelCancelInterator;
import com.cydevex.mvp.service.HotelCancelService;

import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Hotel order cancellation.
 */
public class HotelCancelImpl implements HotelCancelInterator<String> {

    @Override
    public Subscription hotelCancel(final RequestCallBack<String> callBack, RequestBody body, final String tag) {
        callBack.beforeRequest();
        // The body is posted as given; this class neither inspects it nor parses the reply.
        return RetrofitManager.getInstance(4).createDoubleService(HotelCancelService.class).hotelCancel(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures come back as the exception's toString; completion is not
                        // forwarded.
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(String result) {
                        // A refusal written inside a successful reply still lands here, since
                        // nothing parses the String.
                        callBack.success(result, tag);
                    }
                });
    }
}
