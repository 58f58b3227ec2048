/*
 * Three lookups for the traveller-level screen, each turned into a raw String reply by request.
 * The levels call goes to host 4 with a body, the hotel city list also goes to host 4, and the
 * server date goes to host 2 through the legacy service.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.BussinessTripPersonLevelInterator;
import com.cydevex.mvp.service.BussinessTripApplyOldService;
import com.cydevex.mvp.service.BussinessTripPersonLevelService;
import com.cydevex.mvp.service.HotelOrderDetailsService;

import okhttp3.RequestBody;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Traveller levels of a trip order, hotel cities and server date. The last argument is the tag.
 */
public class BussinessTripPersonLevelImpl implements BussinessTripPersonLevelInterator<String> {

    /**
     * Calls beforeRequest first, then runs the call on an IO thread and reports on the main
     * thread; the Subscription lets the caller cancel delivery.
     */
    private Subscription request(Observable<String> observable, final RequestCallBack<String> callBack, final String tag) {
        callBack.beforeRequest();
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors arrive as the exception's toString, without the stack trace, and
                        // completion is never forwarded.
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(String result) {
                        callBack.success(result, tag);
                    }
                });
    }

    /**
     * travelId is the trip order id the screen passes as url.
     */
    @Override
    public Subscription getPersonLevel(RequestCallBack<String> requestCallBack, String travelId, RequestBody requestBody, String tag) {
        // travelId and requestBody are passed through unchanged.
        return request(RetrofitManager.getInstance(4).createDoubleService(BussinessTripPersonLevelService.class)
                .getPersonLevel(travelId, requestBody), requestCallBack, tag);
    }

    @Override
    public Subscription getHotelCityList(RequestCallBack<String> requestCallBack, String tag) {
        return request(RetrofitManager.getInstance(4).createDoubleService(HotelOrderDetailsService.class)
                .getHotelCityList(), requestCallBack, tag);
    }

    @Override
    public Subscription getSystemDate(RequestCallBack<String> requestCallBack, String tag) {
        // The same server-date call also appears in BussinessTripApplyImpl, on the same host.
        return request(RetrofitManager.getInstance(2).createDoubleService(BussinessTripApplyOldService.class)
                .getSystemDate(), requestCallBack, tag);
    }
}
