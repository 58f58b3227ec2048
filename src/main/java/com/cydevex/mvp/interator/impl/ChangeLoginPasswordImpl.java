/*
 * Submits a login password change and returns the server's reply as a ChangeLoginPasswordBean.
 * beforeRequest fires first, the request runs on the io scheduler, and success or onError reaches
 * the callback on the Android main thread. Each stage is logged at verbose level under "seven".
 */
package com.cydevex.mvp.interator.impl;

import android.util.Log;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.bean.ChangeLoginPasswordBean;
import com.cydevex.mvp.interator.ChangeLoginPasswordInterator;
import com.cydevex.mvp.service.ChangeLoginPasswordService;

import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeLoginPasswordImpl implements ChangeLoginPasswordInterator<ChangeLoginPasswordBean> {

    @Override
    public Subscription changeLoginPwd(final RequestCallBack<ChangeLoginPasswordBean> callBack, RequestBody body, final String tag) {
        callBack.beforeRequest();
        // Uses RetrofitManager.getInstance(2).createService, and the chain emits a
        // ChangeLoginPasswordBean instead of a String.
        return RetrofitManager.getInstance(2).createService(ChangeLoginPasswordService.class).changeLoginPwd(body)
                //在发送事件的子线程获取信息
                .subscribeOn(Schedulers.io())
                //在主界面接收并处理事件
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ChangeLoginPasswordBean>() {
                    @Override
                    public void onCompleted() {
                        Log.v("seven", "changeLoginPwd:onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The logged text and the callback's error are both e.toString(); the
                        // Throwable itself is not passed on.
                        Log.v("seven", "changeLoginPwd:onError:" + e.toString());
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(ChangeLoginPasswordBean verificationCodeSuccess) {
                        // The bean's toString is logged before success, so its contents appear in
                        // the verbose log.
                        Log.v("seven", verificationCodeSuccess.toString());
                        callBack.success(verificationCodeSuccess, tag);
                    }
                });
    }
}
