/*
 * Single inline request typed to ChooseAuditManBean rather than String. beforeRequest runs, the
 * call goes out on an IO thread, and the result is handed to success on the main thread together
 * with the url argument.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.bean.ChooseAuditManBean;
import com.cydevex.mvp.interator.ChooseAuditManInterator;
import com.cydevex.mvp.service.ChooseAuditManService;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Approver list (base/audit-users); the reply arrives already parsed. The second argument is the tag.
 */
public class ChooseAuditManImpl implements ChooseAuditManInterator<ChooseAuditManBean> {

    @Override
    public Subscription AuditMan(final RequestCallBack<ChooseAuditManBean> requestCallBack, final String url) {
        requestCallBack.beforeRequest();
        return RetrofitManager.getInstance(4).createDoubleService(ChooseAuditManService.class).getAuditMan()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ChooseAuditManBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error the observable emits arrives here as its toString.
                        requestCallBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(ChooseAuditManBean chooseAuditManBean) {
                        // The parsed bean is handed over as is; no null or success check is made
                        // here.
                        requestCallBack.success(chooseAuditManBean, url);
                    }
                });
    }
}
