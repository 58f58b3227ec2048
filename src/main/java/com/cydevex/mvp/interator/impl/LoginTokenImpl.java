/*
 * Issues two parameterless requests and hands each raw Response<String> to a RequestCallBack on
 * the main thread, with the caller's flag passed back unchanged. loginToken builds its service
 * with createDoubleService on instance 4, getAppVersion with createLoginService on instance 2;
 * neither calls beforeRequest.
 */
package com.cydevex.mvp.interator.impl;

import android.util.Log;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.LoginTokenInterator;
import com.cydevex.mvp.service.GetAppVersionService;
import com.cydevex.mvp.service.LoginTokenService;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginTokenImpl implements LoginTokenInterator<String>{

    @Override
    public Subscription loginToken(final RequestCallBack<Response<String>> callBack, final String flag) {
        LoginTokenService service = RetrofitManager.getInstance(4)
                .createDoubleService(LoginTokenService.class);
        Observable<Response<String>> observable = service.loginToken();
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<String>>() {
                    @Override
                    public void onCompleted() {
                        // This log line and the one in onError carry no method name, unlike the
                        // getAppVersion messages, so the tag seven alone does not show which
                        // request they came from.
                        Log.v("seven","onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("seven",e.toString());
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // An HTTP error status still lands here inside the Response, since only
                        // transport and conversion failures go to onError.
                        callBack.success(stringResponse,flag);
                    }
                });
        return subscription;
    }


    /**
     * Fetches version data with no arguments; the callback is told nothing before the reply.
     */
    @Override
    public Subscription getAppVersion(final RequestCallBack<Response<String>> callBack, final String flag) {
        GetAppVersionService service = RetrofitManager.getInstance(2)
                .createLoginService(GetAppVersionService.class);
        Observable<Response<String>> observable = service.getAppVersion();
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<String>>() {
                    @Override
                    public void onCompleted() {
                        Log.v("seven","getAppVersion:onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // There is no separator between the label and the exception text, so the
                        // two run together in the log.
                        Log.v("seven","getAppVersion:onError"+e.toString());
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        callBack.success(stringResponse,flag);
                    }
                });
        // The returned handle is the caller's to unsubscribe when the reply is no longer wanted.
        return subscription;
    }
}
