/*
 * Fetches server time, cost centres and nationalities as raw Strings, all through
 * BussinessTripApplyOldService on getInstance(2). Each public method passes that service's
 * observable to request, which subscribes on the IO scheduler and reports on the main thread. None
 * of them calls beforeRequest.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.SelectDateInterator;
import com.cydevex.mvp.service.BussinessTripApplyOldService;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Server time, cost centres and nationalities, each returned as the raw String reply.
 */
public class SelectDateImpl implements SelectDateInterator<String> {

    /**
     * Called once per request, so each public method asks RetrofitManager for the service anew.
     */
    private BussinessTripApplyOldService service() {
        return RetrofitManager.getInstance(2).createDoubleService(BussinessTripApplyOldService.class);
    }

    /**
     * Shared by all three calls. Each reply goes to success with the caller's tag, and each error
     * goes to onError as its toString text. onCompleted does nothing.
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

    @Override
    public Subscription getDate(RequestCallBack<String> callBack, String tag) {
        return request(service().getSystemDate(), callBack, tag);
    }

    @Override
    public Subscription getCostCenter(RequestCallBack<String> callBack, String tag) {
        // The 0 is passed straight to getCostCenterString; its meaning lies with that service.
        return request(service().getCostCenterString(0), callBack, tag);
    }

    @Override
    public Subscription getNationality(RequestCallBack<String> callBack, String tag) {
        return request(service().getNationality(), callBack, tag);
    }
}
