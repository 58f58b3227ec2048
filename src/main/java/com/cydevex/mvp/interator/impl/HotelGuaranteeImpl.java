/*
 * Backs the credit-card guarantee screen with three requests on RetrofitManager instance 4:
 * reading an order by id, checking a card number, and submitting the guarantee body. Each call is
 * independent. This class does not make the card check run before hotelGuarantee, so any such
 * order is up to the caller. All three call beforeRequest first, run the request on an io thread
 * and return the raw String or error text on the main thread together with the tag.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.HotelGuaranteeInterator;
import com.cydevex.mvp.service.HotelGuaranteeService;
import com.cydevex.mvp.service.HotelOrderDetailsService;

import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Credit-card guarantee of a hotel order: order details, card check and the guarantee itself.
 */
public class HotelGuaranteeImpl implements HotelGuaranteeInterator<String> {

    @Override
    public Subscription hotelOrderDetails(final RequestCallBack<String> callBack, String orderId, final String tag) {
        callBack.beforeRequest();
        // The order lookup goes through HotelOrderDetailsService rather than
        // HotelGuaranteeService; it is the same service call HotelOrderDetailsImpl makes.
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
    public Subscription hotelGuarantee(final RequestCallBack<String> callBack, RequestBody body, final String tag) {
        callBack.beforeRequest();
        // The caller builds the RequestBody, and it is sent as is; nothing here inspects or
        // rewrites it.
        return RetrofitManager.getInstance(4).createDoubleService(HotelGuaranteeService.class).hotelGuarantee(body)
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
    public Subscription creditcardValidate(final RequestCallBack<String> callBack, String cardNo, final String tag) {
        callBack.beforeRequest();
        // The card number goes straight into the service call. Its reply string is handed back
        // without interpretation, so deciding whether the card passed is left to the callback.
        return RetrofitManager.getInstance(4).createDoubleService(HotelGuaranteeService.class).creditcardValidate(cardNo)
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
