/*
 * Fetches flight information for the cabin pages. The on-time rate and luggage rules come through
 * services on RetrofitManager instance 4, and the enterprise travel configuration comes from
 * instance 2. All three pass their Observable to request, which runs it on an io thread and
 * reports on the main thread. None calls beforeRequest, so the callback gets only success or
 * onError.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.PunctualityRateInterator;
import com.cydevex.mvp.service.BussinessTripApplyOldService;
import com.cydevex.mvp.service.PlaneLuggagesService;
import com.cydevex.mvp.service.PunctualityRateService;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * On-time rate, luggage rules and the travel policy for the cabin pages. In every method the last
 * String is the tag; the values before it go to the query in the order the presenter passes them.
 */
public class PunctualityRateImpl implements PunctualityRateInterator<String> {

    /**
     * The three values are forwarded unchanged, with no format check on depDate.
     */
    @Override
    public Subscription getPunctualityRate(RequestCallBack<String> requestCallBack, String arr, String dep, String depDate, String tag) {
        // presenter order: arrive city name, depart city name, depart date
        return request(RetrofitManager.getInstance(4).createDoubleService(PunctualityRateService.class)
                .getPunctualityRate(arr, dep, depDate), requestCallBack, tag);
    }

    @Override
    public Subscription getLuggages(RequestCallBack<String> requestCallBack, String departCityCode, String arriveCityCode, String departTime, String flightNo, String tag) {
        // presenter order: depart city code, arrive city code, depart time, flight number
        return request(RetrofitManager.getInstance(4).createDoubleService(PlaneLuggagesService.class)
                .getLuggages(departCityCode, arriveCityCode, departTime, flightNo), requestCallBack, tag);
    }

    /**
     * This takes no query value; accountId only travels back as the tag for the reply.
     */
    @Override
    public Subscription getEnterpriseConfiguration(RequestCallBack<String> requestCallBack, String accountId) {
        return request(RetrofitManager.getInstance(2).createDoubleService(BussinessTripApplyOldService.class)
                .getEnterpriseConfiguration(), requestCallBack, accountId);
    }

    /**
     * The tag is captured as final so the anonymous Subscriber can hand it back in success. A
     * stream that completes without emitting a value reaches the callback as nothing at all.
     */
    private Subscription request(Observable<String> observable, final RequestCallBack<String> callBack, final String tag) {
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
}
