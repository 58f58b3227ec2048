/*
 * Single paged request built inline. beforeRequest runs, the call goes out on an IO thread, and
 * the raw String reply comes back on the main thread with the tag. HomePageImpl.getRecentTravel
 * sends the same call without beforeRequest.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.BussinessTripRecentTravelInterator;
import com.cydevex.mvp.service.BussinessTripRecentTravelService;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Recent trips, one page at a time: flag is the page size (limit) and days the page number (no).
 */
public class BussinessTripRecentTravelImpl implements BussinessTripRecentTravelInterator<String> {

    @Override
    public Subscription getRecentTravel(final RequestCallBack<String> callBack, int flag, int days, final String tag) {
        callBack.beforeRequest();
        // No range check is made, so zero or negative values reach the server unchanged.
        return RetrofitManager.getInstance(4).createDoubleService(BussinessTripRecentTravelService.class).getRecentTravel(flag, days)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    // Completion is ignored; each reply arrives through onNext alone.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures reach onError only as the exception's toString.
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(String result) {
                        callBack.success(result, tag);
                    }
                });
    }
}
