/*
 * Requests a picture code, requests and checks an SMS code, and sends an SMS code for pay-password
 * changes. Each public method passes one Retrofit observable to request. request fires
 * beforeRequest, subscribes on the IO scheduler and reports the raw String or the error text on
 * the main thread. The first three calls use VerificationCodeService through createLoginService;
 * the pay code uses MessageCodePayService through createDoubleService, both on getInstance(4).
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.VerificationCodeInterator;
import com.cydevex.mvp.service.MessageCodePayService;
import com.cydevex.mvp.service.VerificationCodeService;

import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Picture code, SMS code and SMS check for the password resets. The login-password reset runs
 * before login, so VerificationCodeService goes through the login client like
 * SetNewPasswordService; the pay-password code is sent for the logged-in user.
 */
public class VerificationCodeImpl implements VerificationCodeInterator<String> {

    /**
     * Built anew on every call, always on the login client.
     */
    private VerificationCodeService service() {
        return RetrofitManager.getInstance(4).createLoginService(VerificationCodeService.class);
    }

    /**
     * The only file here where the helper itself calls beforeRequest, so every public method gets
     * it. The observable argument is built before this body runs, so the hook fires after the call
     * is prepared but before subscribe sends it.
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
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(String result) {
                        callBack.success(result, tag);
                    }
                });
    }

    @Override
    public Subscription getVerificationCode(RequestCallBack<String> callBack, String tag) {
        // No input: the picture code is requested with an empty call.
        return request(service().getVerificationCode(), callBack, tag);
    }

    @Override
    public Subscription getMessageCode(RequestCallBack<String> callBack, RequestBody body, String tag) {
        return request(service().getMessageCode(body), callBack, tag);
    }

    @Override
    public Subscription verificationSmsCode(RequestCallBack<String> callBack, RequestBody requestBody, String tag) {
        // The check is sent as a body; its reply comes back as raw text for the caller to inspect.
        return request(service().verificationSmsCode(requestBody), callBack, tag);
    }

    @Override
    public Subscription getMessageCodePay(RequestCallBack<String> callBack, RequestBody requestBody, String tag) {
        // Unlike the calls above, this one uses createDoubleService.
        return request(RetrofitManager.getInstance(4).createDoubleService(MessageCodePayService.class)
                .getMessageCodePay(requestBody), callBack, tag);
    }
}
