/*
 * Requests hotel suggestions for a keyword within one city through HotelKeywordsSearchService on
 * RetrofitManager instance 4. The raw reply or the error text goes to the callback on the main
 * thread with the tag.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.HotelKeywordsSearchInterator;
import com.cydevex.mvp.service.HotelKeywordsSearchService;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Hotel suggestions for a keyword in one city, at most 10.
 */
public class HotelKeywordsSearchImpl implements HotelKeywordsSearchInterator<String> {

    @Override
    public Subscription keywordsSearch(final RequestCallBack<String> callBack, String cityCode, String keywords, final String tag) {
        callBack.beforeRequest();
        // The third argument fixes the result limit at 10 for every search, and callers cannot
        // change it. An empty keyword is still sent as is.
        return RetrofitManager.getInstance(4).createDoubleService(HotelKeywordsSearchService.class).keywordsSearch(cityCode, keywords, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    // Completion is ignored, so the callback hears only through onNext or onError.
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
