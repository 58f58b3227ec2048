/*
 * Fetches one page of hotels for a city and stay, filtered by price band, star rate and keywords
 * and ordered by sort. The raw reply is delivered to the callback on the main thread with the tag.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.HotelListInterator;
import com.cydevex.mvp.service.HotelListService;

import java.math.BigDecimal;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Hotel list, 15 hotels a page (HotelListActivity takes a shorter page as the last one).
 */
public class HotelListImpl implements HotelListInterator<String> {

    @Override
    public Subscription getHotelList(final RequestCallBack<String> callBack, String arrivalDate, String cityCode, String departureDate, int page, String sort, BigDecimal highRate, BigDecimal lowRate, String starRate, String keywords, final String tag) {
        callBack.beforeRequest();
        // The page size 15 is fixed here and inserted between departureDate and page, so the
        // service call has one more argument than this method. highRate is passed before lowRate,
        // matching the parameter order above, and neither bound is checked against the other.
        return RetrofitManager.getInstance(4).createDoubleService(HotelListService.class).getHotelList(arrivalDate, cityCode, departureDate, 15, page, sort, highRate, lowRate, starRate, keywords)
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
                    public void onNext(String result) {
                        callBack.success(result, tag);
                    }
                });
    }
}
