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

    @Override
    public Subscription getPunctualityRate(RequestCallBack<String> requestCallBack, String url, String flightNumber, String depCode, String arrCode) {
        // presenter order: arrive city name, depart city name, depart date
        return request(RetrofitManager.getInstance(4).createDoubleService(PunctualityRateService.class)
                .getPunctualityRate(url, flightNumber, depCode), requestCallBack, arrCode);
    }

    @Override
    public Subscription getLuggages(RequestCallBack<String> requestCallBack, String Url, String flightNumber, String modelCode, String ownedCompanyCode, String depDate) {
        // presenter order: depart city code, arrive city code, depart time, flight number
        return request(RetrofitManager.getInstance(4).createDoubleService(PlaneLuggagesService.class)
                .getLuggages(Url, flightNumber, modelCode, ownedCompanyCode), requestCallBack, depDate);
    }

    @Override
    public Subscription getEnterpriseConfiguration(RequestCallBack<String> requestCallBack, String accountId) {
        return request(RetrofitManager.getInstance(2).createDoubleService(BussinessTripApplyOldService.class)
                .getEnterpriseConfiguration(), requestCallBack, accountId);
    }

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
