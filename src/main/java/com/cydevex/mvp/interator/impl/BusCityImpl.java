/*
 * Posts a RequestBody for bus cities and returns the raw String reply to the callback with the
 * tag, fetching on the io scheduler and delivering on the Android main thread.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.BusCityInterator;
import com.cydevex.mvp.service.BusCityService;

import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BusCityImpl implements BusCityInterator<String> {

    @Override
    public Subscription getBusCity(final RequestCallBack<String> callBack, RequestBody body, final String tag) {
        // The body is passed through unchanged, and unlike BusListImpl no beforeRequest call
        // precedes the request, so the callback's first signal is success or onError.
        return RetrofitManager.getInstance(4).createDoubleService(BusCityService.class).getBusCity(body)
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
