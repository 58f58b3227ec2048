/*
 * Loads the static data bundle through the login client of getInstance(3), and train stations and
 * bus arrival cities through BusCityService on getInstance(4). All three pass a Response<String>
 * observable to the shared request helper. That helper runs it on the IO scheduler and hands the
 * whole Response to the callback on the main thread. Only getBusArrivalCity calls beforeRequest.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.StaticDataInterator;
import com.cydevex.mvp.service.BusCityService;
import com.cydevex.mvp.service.StaticDataService;

import okhttp3.RequestBody;
import retrofit2.Response;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Static data bundle (host 3, as LoginImpl.getStaticData), train stations and bus arrival cities
 * (BusCityService on host 4, as BusCityImpl). Replies are passed on whole, unparsed.
 */
public class StaticDataImpl implements StaticDataInterator<String> {

    @Override
    public Subscription getStaticData(RequestCallBack<Response<String>> callBack, String tag) {
        return request(RetrofitManager.getInstance(3).createLoginService(StaticDataService.class).getStaticData(), callBack, tag);
    }

    @Override
    public Subscription getTrainStaticData(RequestCallBack<Response<String>> callBack, String tag) {
        return request(RetrofitManager.getInstance(4).createDoubleService(BusCityService.class).getTrainStaticData(), callBack, tag);
    }

    @Override
    public Subscription getBusArrivalCity(RequestCallBack<Response<String>> callBack, RequestBody body, String tag) {
        callBack.beforeRequest();
        // beforeRequest runs before the service and observable are built, because it is a separate
        // statement ahead of them.
        return request(RetrofitManager.getInstance(4).createDoubleService(BusCityService.class).getBusArrivalCity(body), callBack, tag);
    }

    /**
     * When the observable emits Response objects, Retrofit's RxJava adapter also delivers non-2xx
     * HTTP replies through onNext. onError is therefore reached only on failures such as network
     * errors, and the callback must check the status itself.
     */
    private Subscription request(Observable<Response<String>> observable, final RequestCallBack<Response<String>> callBack, final String tag) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        callBack.success(response, tag);
                    }
                });
    }
}
