/*
 * Submits a pay password change and returns the reply as a ChangePayPasswordBean. beforeRequest
 * fires first, the request runs on the io scheduler, and success or onError reaches the callback
 * on the Android main thread, with each stage logged at verbose level under "seven".
 */
package com.cydevex.mvp.interator.impl;

import android.util.Log;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.bean.ChangePayPasswordBean;
import com.cydevex.mvp.interator.ChangePayPasswordInterator;
import com.cydevex.mvp.service.ChangePayPasswordService;

import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePayPasswordImpl implements ChangePayPasswordInterator<ChangePayPasswordBean> {

    @Override
    public Subscription changePayPwd(final RequestCallBack<ChangePayPasswordBean> callBack, RequestBody body, final String tag) {
        // Runs on the caller's thread before subscribing, so it always precedes success or
        // onError.
        callBack.beforeRequest();
        // Same setup as ChangeLoginPasswordImpl: instance 2, createService, and a typed bean
        // emitted rather than a String.
        return RetrofitManager.getInstance(2).createService(ChangePayPasswordService.class).changePayPwd(body)
                //在发送事件的子线程获取信息
                .subscribeOn(Schedulers.io())
                //在主界面接收并处理事件
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ChangePayPasswordBean>() {
                    @Override
                    public void onCompleted() {
                        Log.v("seven", "changePayPwd:onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("seven", "changePayPwd:onError:" + e.toString());
                        // Both the log and the callback get only e.toString(); the Throwable is
                        // not passed on.
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(ChangePayPasswordBean changePayPasswordBean) {
                        // The bean's toString is logged before success, so its contents appear in
                        // the verbose log.
                        Log.v("seven", changePayPasswordBean.toString());
                        callBack.success(changePayPasswordBean, tag);
                    }
                });
    }
}
