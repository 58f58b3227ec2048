/*
 * Loads bank data as a BankBean. The request runs on the io scheduler, and the bean reaches the
 * callback with the tag on the Android main thread.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.bean.BankBean;
import com.cydevex.mvp.interator.BankInterator;
import com.cydevex.mvp.service.BankService;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BankImpl implements BankInterator<BankBean> {
    @Override
    public Subscription getBank(final RequestCallBack<BankBean> callBack, final String tag) {
        // Calls no beforeRequest first, so the callback's first signal is success or onError.
        return RetrofitManager.getInstance(2).createService(BankService.class).getBank()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BankBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // onCompleted does nothing, so the callback ends on either success or this
                        // error text.
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(BankBean infoListBean) {
                        // The tag passed in is returned unchanged, so one callback serving several
                        // requests can tell which one answered.
                        callBack.success(infoListBean, tag);

                    }
                });
    }
}
