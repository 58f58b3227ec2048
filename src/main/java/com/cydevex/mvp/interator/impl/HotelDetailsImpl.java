/*
 * Loads a hotel's details and, separately, its room rate plans for the same stay, both through
 * HotelDetailsService on RetrofitManager instance 4. The two methods take identical arguments and
 * are independent: neither waits on the other. A caller that fires both gets two success calls,
 * told apart only by the tag each was given. Replies reach the callback on the main thread as raw
 * Strings.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.HotelDetailsInterator;
import com.cydevex.mvp.service.HotelDetailsService;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Hotel details and its rate plans; the arguments come in the order arrival date, departure date, hotel code.
 */
public class HotelDetailsImpl implements HotelDetailsInterator<String> {

    @Override
    public Subscription getHotelDetails(final RequestCallBack<String> callBack, String arrivalDate, String departureDate, String hotelCode, final String tag) {
        callBack.beforeRequest();
        // The three values are forwarded in this order with no check here, so null or malformed
        // dates reach the service exactly as given.
        return RetrofitManager.getInstance(4).createDoubleService(HotelDetailsService.class).getHotelDetails(arrivalDate, departureDate, hotelCode)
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
    public Subscription getHotelDetailsRoom(final RequestCallBack<String> callBack, String arrivalDate, String departureDate, String hotelCode, final String tag) {
        callBack.beforeRequest();
        // This uses the same pipeline as getHotelDetails, with only the service method differing,
        // so passing both calls the same tag would make their replies indistinguishable in the
        // callback.
        return RetrofitManager.getInstance(4).createDoubleService(HotelDetailsService.class).getHotelDetailsRoom(arrivalDate, departureDate, hotelCode)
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
