/*
 * Groups four bus-ordering requests: a configuration lookup by URL, order submission, a revenues
 * call and adding or updating a traveller, each handing a raw String reply to the callback with
 * the tag. All run on the io scheduler and report on the Android main thread. The three body-based
 * calls signal beforeRequest first, while getKefuConfiguration does not.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.BusSubmitOrderInterator;
import com.cydevex.mvp.service.AddUpdateTravelPersonService;
import com.cydevex.mvp.service.BusSubmitOrderService;
import com.cydevex.mvp.service.BussinessTripApplyOldService;

import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BusSubmitOrderImpl implements BusSubmitOrderInterator<String> {

    @Override
    public Subscription getKefuConfiguration(final RequestCallBack<String> callBack,String getUrl ,final String tag) {

        // Goes through RetrofitManager.getInstance(2) and BussinessTripApplyOldService, not
        // instance 4 like the other three methods, and the URL is passed on untouched.
        return RetrofitManager.getInstance(2).createDoubleService(BussinessTripApplyOldService.class).getKefuConfiguration(getUrl)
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
                    public void onNext(String kefuConfigurationBean) {
                        callBack.success(kefuConfigurationBean, tag);

                    }
                });
    }

    @Override
    public Subscription submitOrder(final RequestCallBack<String> callBack, RequestBody body, final String tag) {
        // Signals the callback on the caller's thread before the request is subscribed.
        callBack.beforeRequest();
        // subscribe is called here, so the order request starts before this method returns.
        return RetrofitManager.getInstance(4).createDoubleService(BusSubmitOrderService.class).busSubmitOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError gets e.toString(), the class name and message, without the stack
                        // trace.
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(String infoListBean) {
                        callBack.success(infoListBean, tag);

                    }
                });
    }

    @Override
    public Subscription busRevenues(final RequestCallBack<String> callBack, RequestBody body, final String tag) {
        callBack.beforeRequest();
        // Same chain as submitOrder, routed to busRevenues on BusSubmitOrderService.
        return RetrofitManager.getInstance(4).createDoubleService(BusSubmitOrderService.class).busRevenues(body)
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
                    public void onNext(String infoListBean) {
                        callBack.success(infoListBean, tag);

                    }
                });
    }

    @Override
    public Subscription addUpadateTravelPerson(final RequestCallBack<String> callBack, RequestBody body , final String tag) {
        callBack.beforeRequest();
        // Uses AddUpdateTravelPersonService rather than BusSubmitOrderService, through the same
        // instance 4.
        return RetrofitManager.getInstance(4).createDoubleService(AddUpdateTravelPersonService.class).addUpdateTravelPerson(body)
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
                        // A caller sharing one callback across these four methods must tell
                        // replies apart by tag, since all deliver a String.
                        callBack.success(result, tag);

                    }
                });
    }
}
