/*
 * Four independent order-check lookups, each written out in full rather than through a shared
 * helper. Each call runs on an IO thread, and its raw String reply reaches the callback on the
 * main thread with the tag. The three calls on host 4 call beforeRequest first; the service-phone
 * lookup on host 2 does not. The calls are not chained, so the presenter decides their order.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.HotelCheckOrderInterator;
import com.cydevex.mvp.service.HotelCheckorderService;
import com.cydevex.mvp.service.PlaceOrderOldService;

import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Order check step: room rates, trip hotel budget, price validation and the service-phone configuration.
 */
public class HotelCheckOrderImpl implements HotelCheckOrderInterator<String> {

    @Override
    public Subscription getHotelDetailsRoom(final RequestCallBack<String> callBack, String arrivalDate, String departureDate, String hotelCode, String ratePlanCode, String roomCode, final String tag) {
        callBack.beforeRequest();
        // All five strings go to the room-rate call as given; nothing here checks date format or
        // that arrival comes before departure.
        return RetrofitManager.getInstance(4).createDoubleService(HotelCheckorderService.class).getHotelDetailsRoom(arrivalDate, departureDate, hotelCode, ratePlanCode, roomCode)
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
                        callBack.success(result, tag);
                    }
                });
    }

    @Override
    public Subscription getHotelConfigureMoney(final RequestCallBack<String> callBack, String tripId, final String tag) {
        callBack.beforeRequest();
        // tripId is the only input, and the budget reply is returned unparsed.
        return RetrofitManager.getInstance(4).createDoubleService(HotelCheckorderService.class).getHotelConfigureMoney(tripId)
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

    @Override
    public Subscription hotelDataValidate(final RequestCallBack<String> callBack, RequestBody body, final String tag) {
        callBack.beforeRequest();
        // body carries whatever the presenter built; nothing is checked locally, and the verdict
        // comes back inside the raw String.
        return RetrofitManager.getInstance(4).createDoubleService(HotelCheckorderService.class).hotelDataValidate(body)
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
                        // Success here only means the request completed; whether the price passed
                        // must be read from the String.
                        callBack.success(result, tag);
                    }
                });
    }

    @Override
    public Subscription getKefuConfiguration(final RequestCallBack<String> callBack, String time, final String tag) {
        // There is no beforeRequest call here, so this lookup never triggers the loading hook;
        // time goes to the legacy service unchanged.
        return RetrofitManager.getInstance(2).createDoubleService(PlaceOrderOldService.class).getKefuConfiguration(time)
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
                        // When one callback serves all four lookups, the tag is what tells this
                        // reply apart from the rate, budget and validation replies.
                        callBack.success(result, tag);
                    }
                });
    }
}
