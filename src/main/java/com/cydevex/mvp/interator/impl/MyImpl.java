/*
 * Runs three account-area requests whose bodies come back as plain Strings and forwards them to a
 * RequestCallBack with the caller's flag. getEnterpriseQuota and getPhone take no arguments and
 * use MyService from instance 2; exitLogin posts a RequestBody through MyNewService from instance
 * 4. With a plain String result type, Retrofit's RxJava adapter turns a non-success HTTP status
 * into an error, so those replies reach onError rather than success.
 */
package com.cydevex.mvp.interator.impl;

import android.util.Log;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.MyInterator;
import com.cydevex.mvp.service.MyNewService;
import com.cydevex.mvp.service.MyService;

import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyImpl implements MyInterator<String>{

    /**
     * The callback parameter is a raw RequestCallBack, so the compiler does not check the type
     * handed to success; this is the only method here that calls beforeRequest.
     */
    @Override
    public Subscription getEnterpriseQuota(final RequestCallBack callBack, final String flag) {
        callBack.beforeRequest();
        MyService service = RetrofitManager.getInstance(2)
                .createDoubleService(MyService.class);
        Observable<String> observable = service.getEnterpriseQuota();
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        Log.v("seven", "getEnterpriseQuota:onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("seven", "getEnterpriseQuota:onError:" + e.toString());
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(String result) {
                        // The body is logged before success runs, so it is recorded even if the
                        // callback throws.
                        Log.v("seven", "getEnterpriseQuota:onNext:" + result);
                        callBack.success(result,flag);
                    }
                });
        return subscription;
    }

    /**
     * Same flow as getEnterpriseQuota but with a typed callback and no beforeRequest call.
     */
    @Override
    public Subscription getPhone(final RequestCallBack<String> callBack, final String flag) {
        MyService service = RetrofitManager.getInstance(2)
                .createDoubleService(MyService.class);
        Observable<String> observable = service.getPhone();
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        Log.v("seven", "getPhone:onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("seven", "getPhone:onError:" + e.toString());
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(String result) {
                        Log.v("seven", "getPhone:onNext:" + result);
                        callBack.success(result,flag);
                    }
                });
        return subscription;
    }

    /**
     * Forwards the body unchanged and logs nothing, so failures surface only through
     * callBack.onError.
     */
    @Override
    public Subscription exitLogin(final RequestCallBack<String> callBack, RequestBody body, final String flag) {
        MyNewService service = RetrofitManager.getInstance(4)
                .createDoubleService(MyNewService.class);
        Observable<String> observable = service.exitLogin(body);
        // Subscribing here starts the request at once; the returned handle is the only way to
        // cancel it.
        Subscription subscription =observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the exception's toString reaches the callback; the stack trace is
                        // dropped.
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(String result) {
                        callBack.success(result,flag);
                    }
                });
        return subscription;
    }
}
