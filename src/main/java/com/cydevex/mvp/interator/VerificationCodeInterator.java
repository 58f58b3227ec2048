/*
 * Declares the verification-code requests, each reporting T to the callback with the tag.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import okhttp3.RequestBody;

import rx.Subscription;

public interface VerificationCodeInterator<T> {

    /**
     * The only method here with no RequestBody; the others send their data in a body.
     */
    Subscription getVerificationCode(RequestCallBack<T> callBack, String tag);

    Subscription getMessageCode(RequestCallBack<T> callBack, RequestBody body, String tag);

    Subscription verificationSmsCode(RequestCallBack<T> callBack, RequestBody requestBody, String tag);

    Subscription getMessageCodePay(RequestCallBack<T> callBack, RequestBody requestBody, String tag);
}
