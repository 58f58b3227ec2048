/*
 * Fetches the hotel city list for a RequestCallBack. beforeRequest fires on the calling thread,
 * the HotelOrderDetailsService call runs on an io thread, and the raw String reply or the error
 * text reaches the callback on the Android main thread along with the caller's tag.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.HotelCityListInterator;
import com.cydevex.mvp.service.HotelOrderDetailsService;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Hotel cities (HotelOrderDetailsService, host type 4).
 */
public class HotelCityListImpl implements HotelCityListInterator<String> {

    @Override
    public Subscription getHotelCityList(final RequestCallBack<String> callBack, final String tag) {
        callBack.beforeRequest();
        return RetrofitManager.getInstance(4).createDoubleService(HotelOrderDetailsService.class).getHotelCityList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    // Nothing is reported on completion, so a stream that ends without emitting a
                    // value leaves the callback with neither success nor onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(String result) {
                        callBack.success(result, tag);
                    }
                });
    }
}
