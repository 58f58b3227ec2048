/*
 * One filtered lookup built inline: deptId and keywords go to the service, beforeRequest runs
 * first, and the raw String returns on the main thread with the tag.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.DepartmentPersonInterator;
import com.cydevex.mvp.service.DepartmentPersonService;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * People of one department, filtered by keywords. The last argument is the tag.
 */
public class DepartmentPersonImpl implements DepartmentPersonInterator<String> {

    @Override
    public Subscription getDepartmentPerson(final RequestCallBack<String> callBack, String deptId, String keywords, final String tag) {
        callBack.beforeRequest();
        // keywords is passed as given, with no trimming or null check, so an empty filter reaches
        // the server unchanged.
        return RetrofitManager.getInstance(4).createDoubleService(DepartmentPersonService.class).getDepartmentPerson(deptId, keywords)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors arrive as the exception's toString; completion is not forwarded.
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(String result) {
                        // The tag given by the presenter is returned untouched beside the reply.
                        callBack.success(result, tag);
                    }
                });
    }
}
