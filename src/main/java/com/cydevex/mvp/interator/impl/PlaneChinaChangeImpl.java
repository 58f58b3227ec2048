/*
 * Serves the flight change screen: submitting the change through directPay, audits or
 * auditsUrgency, and reading the server date. The three submissions post a caller-built
 * RequestBody to PlaceOrderService on RetrofitManager instance 4, the same endpoints
 * PlaceOrderImpl uses. The date comes from BussinessTripApplyOldService on instance 2. Every
 * method calls beforeRequest first, runs the request on an io thread and hands the raw String or
 * error text back on the main thread with the tag. No state is shared between calls.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.PlaneChinaChangeInterator;
import com.cydevex.mvp.service.BussinessTripApplyOldService;
import com.cydevex.mvp.service.PlaceOrderService;

import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Flight change: approval submission (normal, urgent, none) and the server date.
 */
public class PlaneChinaChangeImpl implements PlaneChinaChangeInterator<String> {

    @Override
    public Subscription directPay(final RequestCallBack<String> callBack, RequestBody body, final String tag) {
        callBack.beforeRequest();
        // The reply String is not inspected. Whatever the Observable emits goes to success, and
        // only an error the Observable signals goes to onError.
        return RetrofitManager.getInstance(4).createDoubleService(PlaceOrderService.class).directPay(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The callback gets e.toString(), the exception class name with its
                        // message, not the Throwable itself.
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(String result) {
                        callBack.success(result, tag);
                    }
                });
    }

    @Override
    public Subscription audits(final RequestCallBack<String> callBack, RequestBody body, final String tag) {
        callBack.beforeRequest();
        // This is identical to directPay except for the endpoint. Nothing here prevents a second
        // submission while the first is still running.
        return RetrofitManager.getInstance(4).createDoubleService(PlaceOrderService.class).audits(body)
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
    public Subscription getDate(final RequestCallBack<String> callBack, final String tag) {
        callBack.beforeRequest();
        // The date is fetched from instance 2, unlike the submissions. A caller that needs the
        // date before submitting must wait for this success before calling them, because these
        // methods do not chain.
        return RetrofitManager.getInstance(2).createDoubleService(BussinessTripApplyOldService.class).getSystemDate()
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
    public Subscription auditsUrgency(final RequestCallBack<String> callBack, RequestBody body, final String tag) {
        callBack.beforeRequest();
        // Urgent approval uses the same pipeline; only the PlaceOrderService method differs.
        return RetrofitManager.getInstance(4).createDoubleService(PlaceOrderService.class).auditsUrgency(body)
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
