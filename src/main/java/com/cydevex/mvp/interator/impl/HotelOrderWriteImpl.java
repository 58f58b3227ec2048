/*
 * Supplies the hotel order form with three lookups: the hotel budget for a trip, the server date
 * and the guarantee rule for a rate plan. All three go through the private request helper, which
 * owns the threading and callback wiring. Only the choice of service and RetrofitManager instance
 * differs per method: 4 for the budget, 2 for the other two.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.HotelOrderWriteInterator;
import com.cydevex.mvp.service.BussinessTripApplyOldService;
import com.cydevex.mvp.service.HotelOrderWriteNewService;
import com.cydevex.mvp.service.HotelOrderWriteService;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * OLD hotel order form: trip hotel budget, server date and the rate plan's guarantee rule.
 */
public class HotelOrderWriteImpl implements HotelOrderWriteInterator<String> {

    /**
     * This is the shared pipeline: beforeRequest on the calling thread, the request on an io
     * thread, then success or onError on the main thread. The tag is captured so the callback can
     * route each reply.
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
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(String result) {
                        callBack.success(result, tag);
                    }
                });
    }

    @Override
    public Subscription getHotelConfigureMoney(RequestCallBack<String> callBack, String tripId, String tag) {
        return request(RetrofitManager.getInstance(4).createDoubleService(HotelOrderWriteNewService.class).getHotelConfigureMoney(tripId), callBack, tag);
    }

    @Override
    public Subscription getData(RequestCallBack<String> callBack, String tag) {
        return request(RetrofitManager.getInstance(2).createDoubleService(BussinessTripApplyOldService.class).getSystemDate(), callBack, tag);
    }

    /**
     * The seven query values are forwarded in declaration order. roomCount and the times are
     * Strings, so no formatting or range check happens here.
     */
    @Override
    public Subscription setguaranteeRule(RequestCallBack<String> callBack, String ratePlanCode, String arrivalDate, String departureDate,
                                         String latestArrivalTime, String roomCount, String hotelCode, String roomTypeId, String tag) {
        return request(RetrofitManager.getInstance(2).createDoubleService(HotelOrderWriteService.class)
                .setGuaranteeRule(ratePlanCode, arrivalDate, departureDate, latestArrivalTime, roomCount, hotelCode, roomTypeId), callBack, tag);
    }
}
