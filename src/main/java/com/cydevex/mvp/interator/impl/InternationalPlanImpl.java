/*
 * Requests the plan data for one visa country id and delivers the decoded InternationalPlanBean,
 * with the caller's flag, to a RequestCallBack. The call runs on the io scheduler and its result
 * is observed on the Android main thread, so success and onError may update views directly.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.bean.InternationalPlanBean;
import com.cydevex.mvp.interator.InternationalPlanInterator;
import com.cydevex.mvp.service.InternationalPlanService;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InternationalPlanImpl implements InternationalPlanInterator<InternationalPlanBean>{

    @Override
    public Subscription getInternationalPlan(final RequestCallBack<InternationalPlanBean> callBack, String visaCountryId, final String flag) {
        // Runs synchronously on the caller's thread before the service is even built, so the
        // loading hook fires even when the request then fails.
        callBack.beforeRequest();
        InternationalPlanService service = RetrofitManager.getInstance(2)
                .createService(InternationalPlanService.class);
        Observable<InternationalPlanBean> observable = service.getInternationalPlan(visaCountryId);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<InternationalPlanBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(InternationalPlanBean internationalPlanBean) {
                        callBack.success(internationalPlanBean,flag);
                    }
                });
        // The caller owns this handle; unsubscribing it stops any later success or onError call
        // for this request.
        return subscription;
    }
}
