/*
 * Sends five login-area HTTP requests and passes each raw Response<String> to a RequestCallBack,
 * returning the caller's flag unchanged so one callback can tell the replies apart. Every method
 * builds a fresh service from RetrofitManager, subscribes on the io scheduler and observes on the
 * main thread; the class keeps no fields, so calls share no state. Because results are wrapped in
 * Response, an HTTP error status still arrives through success, and only transport or conversion
 * failures reach onError. Only login and dymiclogin call beforeRequest first.
 */
package com.cydevex.mvp.interator.impl;

import android.util.Log;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.LoginInterator;
import com.cydevex.mvp.service.LoginOldService;
import com.cydevex.mvp.service.LoginService;
import com.cydevex.mvp.service.StaticDataService;

import okhttp3.RequestBody;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginImpl implements LoginInterator<String>{

    /**
     * Asks for a dynamic code with the given body through instance 4; no beforeRequest call is
     * made, so the callback hears nothing until success or onError.
     */
    @Override
    public Subscription getCode(final RequestCallBack<Response<String>> callBack, RequestBody body, final String flag) {
        LoginService service = RetrofitManager.getInstance(4)
                .createLoginService(LoginService.class);
        Observable<Response<String>> observable = service.getDynamicCode(body);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<String>>() {
                    @Override
                    public void onCompleted() {
                        Log.v("seven", "getVerificationCode:onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("seven", "getVerificationCode:onError:" + e.toString());
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // success runs before the log line, so the response is logged only if
                        // success returns; an exception thrown from success is routed by RxJava's
                        // safe subscriber to onError, so callBack.onError can follow
                        // callBack.success.
                        callBack.success(response,flag);
                        Log.v("seven", "getVerificationCode:onNext:" + response);
                    }
                });
        return subscription;
    }


    /**
     * Same pipeline as getCode on instance 4, but calls beforeRequest first and posts the body to
     * the service's login call.
     */
    @Override
    public Subscription login(final RequestCallBack<Response<String>> callBack, RequestBody body, final String flag) {
        callBack.beforeRequest();
        LoginService service = RetrofitManager.getInstance(4)
                .createLoginService(LoginService.class);
        Observable<Response<String>> observable = service.login(body);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<String>>(){
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // The Response may carry a non-success status, so the callback must check
                        // it before reading the body.
                        callBack.success(response,flag);
                    }
                });
        return subscription;
    }

    /**
     * Dynamic-code login through instance 4: calls beforeRequest, posts the body to dynamicLogin,
     * and logs completion and errors under the tag seven.
     */
    @Override
    public Subscription dymiclogin(final RequestCallBack<Response<String>> callBack, RequestBody body, final String flag) {
        callBack.beforeRequest();
        LoginService service = RetrofitManager.getInstance(4)
                .createLoginService(LoginService.class);
        Observable<Response<String>> observable = service.dynamicLogin(body);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<String>>(){
                    @Override
                    public void onCompleted() {
                        Log.v("seven","dymiclogin:onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("seven","dymiclogin:onError:"+e.toString());
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        callBack.success(response,flag);
                    }
                });
        return subscription;
    }

    /**
     * Unlike the other body-carrying calls here, this one builds LoginOldService from instance 2,
     * and it skips beforeRequest.
     */
    @Override
    public Subscription dymicloginbefore(final RequestCallBack<Response<String>> callBack, RequestBody body,
                                         final String flag) {
        LoginOldService service = RetrofitManager.getInstance(2)
                .createLoginService(LoginOldService.class);
        Observable<Response<String>> observable = service.dynamicLoginbefore(body);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<String>>() {
                    @Override
                    public void onCompleted() {
                        Log.v("seven","dymicloginbefore:onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("seven","dymicloginbefore:onError:"+e.toString());
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(Response<String> response) {
                       callBack.success(response, flag);
                    }
                });
        return subscription;
    }

    /**
     * Takes no request body; builds StaticDataService from instance 3, the only use of that
     * argument in this class, and skips beforeRequest.
     */
    @Override
    public Subscription getStaticData(final RequestCallBack<Response<String>> callBack,final String flag) {
        StaticDataService service = RetrofitManager.getInstance(3)
                .createLoginService(StaticDataService.class);
        Observable<Response<String>> observable = service.getStaticData();
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only e.toString() is forwarded, so the callback gets the exception class
                        // and message but no stack trace.
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        callBack.success(response,flag);
                    }
                });
        // Unsubscribing this handle before the reply arrives prevents success and onError from
        // running.
        return subscription;
    }
}
