/*
 * Runs three independent requests for hotel booking: creating the order from a prepared
 * RequestBody, reading the service-phone configuration, and uploading a multipart file. Each
 * method builds its service from RetrofitManager (instances 4, 2 and 5, the upload through
 * createUploadService). Each runs the call on an io thread and hands the raw String or the error
 * text to the callback on the main thread with the caller's tag. No state is kept between calls,
 * and the returned Subscription is the caller's handle for unsubscribing.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.HotelCreateOrderInterator;
import com.cydevex.mvp.service.HotelCreateOrderService;
import com.cydevex.mvp.service.PlaceOrderOldService;
import com.cydevex.mvp.service.UploadService;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Hotel order creation, the service-phone configuration and the approval file upload.
 */
public class HotelCreateOrderImpl implements HotelCreateOrderInterator<String> {

    @Override
    public Subscription createOrder(final RequestCallBack<String> callBack, RequestBody body, final String tag) {
        // This runs synchronously on the calling thread, before the request is even scheduled on
        // the io thread.
        callBack.beforeRequest();
        return RetrofitManager.getInstance(4).createDoubleService(HotelCreateOrderService.class).createOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is flattened to its toString text, the class name plus any
                        // message, so the callback cannot inspect the exception type itself.
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(String result) {
                        callBack.success(result, tag);
                    }
                });
    }

    @Override
    public Subscription getKefuConfiguration(final RequestCallBack<String> callBack, String time, final String tag) {
        // Unlike the other two methods, this one does not call beforeRequest, so the callback only
        // hears back through success or onError.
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
                        callBack.success(result, tag);
                    }
                });
    }

    @Override
    public Subscription uploadPic(final RequestCallBack<String> callBack, RequestBody description, MultipartBody.Part file, final String tag) {
        callBack.beforeRequest();
        // The upload goes through createUploadService rather than createDoubleService, and
        // description and file are passed unchanged as the two parts.
        return RetrofitManager.getInstance(5).createUploadService(UploadService.class).UpLoadPic(description, file)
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
