/*
 * Two parameterless lookups on one Retrofit service: the departments and the company's trip
 * people. Both go through request, which calls beforeRequest, runs the call on an IO thread and
 * returns the raw String with the tag on the main thread.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.CompanyDepartmentInterator;
import com.cydevex.mvp.service.CompanyDepartmentService;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Departments of the company and all its people. The presenter passes its tag as the second argument.
 */
public class CompanyDepartmentImpl implements CompanyDepartmentInterator<String> {

    /**
     * Returns the Subscription so the caller can unsubscribe when the screen goes away, dropping
     * any late reply.
     */
    private Subscription request(Observable<String> observable, final RequestCallBack<String> callBack, final String tag) {
        callBack.beforeRequest();
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the exception's toString is passed on; completion is not reported.
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(String result) {
                        callBack.success(result, tag);
                    }
                });
    }

    private CompanyDepartmentService service() {
        // RetrofitManager is asked for the service on every call; both methods share this helper.
        return RetrofitManager.getInstance(4).createDoubleService(CompanyDepartmentService.class);
    }

    @Override
    public Subscription getCompanyDepartment(RequestCallBack<String> requestCallBack, String tag) {
        return request(service().getCompanyDepartment(), requestCallBack, tag);
    }

    @Override
    public Subscription getCompanyBussinessTripPerson(RequestCallBack<String> requestCallBack, String tag) {
        // Same host and same callback path as getCompanyDepartment; if one callback serves both,
        // only the tag tells the replies apart.
        return request(service().getCompanyBussinessTripPerson(), requestCallBack, tag);
    }
}
