/*
 * Sends a request body to SetNewPayPasswordService on getInstance(4) and hands the reply, already
 * typed as SmsBean, to the callback on the main thread. beforeRequest runs first on the caller's
 * thread. The parsed bean or the error text then goes to success or onError.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.bean.SmsBean;
import com.cydevex.mvp.interator.SetNewPayPasswordInterator;
import com.cydevex.mvp.service.SetNewPayPasswordService;

import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends the new pay password; the reply arrives already parsed as SmsBean.
 */
public class SetNewPayPasswordImpl implements SetNewPayPasswordInterator<SmsBean> {

    @Override
    public Subscription setNewPayPassword(final RequestCallBack<SmsBean> callBack, RequestBody body, final String tag) {
        callBack.beforeRequest();
        // The subscribe at the end starts the call. Unsubscribing the returned Subscription before
        // the reply arrives stops both callbacks.
        return RetrofitManager.getInstance(4).createDoubleService(SetNewPayPasswordService.class).setNewPayPassword(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SmsBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(SmsBean smsBean) {
                        // The SmsBean arrives already converted by the service, so no parsing
                        // happens here.
                        callBack.success(smsBean, tag);
                    }
                });
    }
}
