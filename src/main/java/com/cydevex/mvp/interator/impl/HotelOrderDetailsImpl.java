/*
 * Reads a hotel order and its voucher by order id through HotelOrderDetailsService on
 * RetrofitManager instance 4. Both methods call beforeRequest, run the request on an io thread and
 * return the raw String or error text to the callback on the main thread with the tag.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.HotelOrderDetailsInterator;
import com.cydevex.mvp.service.HotelOrderDetailsService;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Hotel order details and its voucher. HotelOrderDetailsPresenterImpl passes the tag first to getHotelDetails.
 */
public class HotelOrderDetailsImpl implements HotelOrderDetailsInterator<String> {

    @Override
    public Subscription getHotelDetails(final RequestCallBack<String> callBack, final String tag, String orderId) {
        callBack.beforeRequest();
        return RetrofitManager.getInstance(4).createDoubleService(HotelOrderDetailsService.class).getHotelDetails(orderId)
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
    public Subscription getVoucher(final RequestCallBack<String> callBack, String orderId, final String tag) {
        callBack.beforeRequest();
        // This uses the same order id as getHotelDetails but a different endpoint. The voucher
        // reply is passed on unparsed, so the callback decides what to do with it.
        return RetrofitManager.getInstance(4).createDoubleService(HotelOrderDetailsService.class).getVoucher(orderId)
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
