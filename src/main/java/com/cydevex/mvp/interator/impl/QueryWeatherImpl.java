/*
 * Sends the requests behind an order detail screen and reports each reply as a raw String to the
 * caller's RequestCallBack. Every method builds its call from a RetrofitManager service, runs it
 * on the IO scheduler and delivers the result on the Android main thread. Each call gets its own
 * anonymous Subscriber, which passes the reply and the caller's tag to success, or the error text
 * to onError. Calls share no state and can run in any order. The returned Subscription is the
 * caller's handle to cancel one call.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.QueryWeatherInterator;
import com.cydevex.mvp.service.BussinessTripApplyService;
import com.cydevex.mvp.service.MyService;
import com.cydevex.mvp.service.PlaceOrderOldService;
import com.cydevex.mvp.service.PlaceOrderService;
import com.cydevex.mvp.service.QueryWeatherService;

import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Order detail calls: flight weather, approvals, fixed approvers, service phone, configuration, voucher.
 */
public class QueryWeatherImpl implements QueryWeatherInterator<String> {

    @Override
    public Subscription getFixedAuditor(final RequestCallBack<String> callBack, String bizCode, String orderNo, final String tag) {
        // beforeRequest runs synchronously on the caller's thread before anything is subscribed,
        // so it always comes before this call's success or onError. queryWeather, getPhone and
        // getKefuConfiguration skip this step.
        callBack.beforeRequest();
        // The request goes through a getInstance(4) client. The trailing subscribe starts it at
        // once, so the Subscription returned is already live, and unsubscribing it stops any later
        // callback.
        return RetrofitManager.getInstance(4).createDoubleService(BussinessTripApplyService.class).getTravelFixedAuditor(bizCode, orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    // Left empty, so the callback never learns of completion. success is its only
                    // sign that a call worked, and a call that ends without emitting an item
                    // produces no callback at all.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only e.toString() is passed on, which is the exception's class name and
                        // message. The callback never receives the Throwable itself.
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(String result) {
                        // tag is final so this inner class can capture it. Echoing it back lets
                        // one callback tell apart replies from different calls that share it.
                        callBack.success(result, tag);
                    }
                });
    }

    @Override
    public Subscription queryWeather(final RequestCallBack<String> callBack, String dep, String arr, String depDate, String flightNo, final String tag) {
        // The four flight values reach QueryWeatherService unchanged and in the order received. No
        // beforeRequest here, so the callback's pre-request hook does not fire for the weather
        // lookup.
        return RetrofitManager.getInstance(4).createDoubleService(QueryWeatherService.class).queryWeather(dep, arr, depDate, flightNo)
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
    public Subscription audits(final RequestCallBack<String> callBack, RequestBody body, final String tag) {
        callBack.beforeRequest();
        // audits and auditsUrgency both use PlaceOrderService on getInstance(4) and differ only in
        // the endpoint the body goes to.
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
    public Subscription getPhone(final RequestCallBack<String> callBack, final String tag) {
        // getPhone takes no input, goes through getInstance(2) with MyService and skips
        // beforeRequest.
        return RetrofitManager.getInstance(2).createDoubleService(MyService.class).getPhone()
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

    @Override
    public Subscription getKefuConfiguration(final RequestCallBack<String> callBack, String time, final String tag) {
        // time is forwarded untouched to PlaceOrderOldService on getInstance(2).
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
    public Subscription getVoucher(final RequestCallBack<String> callBack, String orderId, final String tag) {
        callBack.beforeRequest();
        // orderId is sent as given. beforeRequest runs first, as in the other order actions of
        // this class.
        return RetrofitManager.getInstance(4).createDoubleService(PlaceOrderService.class).getVoucher(orderId)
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
