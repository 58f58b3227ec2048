/*
 * Loads one page of orders for five order categories and passes each String body to a
 * RequestCallBack with the caller's flag. All five methods call beforeRequest, send the fixed
 * value 10 together with the page number, run on the io scheduler and deliver on the main thread.
 * Plane, train and car go through OrderFormService on instance 2, while hotel and bus go through
 * OrderFormNewService on instance 4. Each call returns its own Subscription, so several page loads
 * can be in flight at once and must be released separately.
 */
package com.cydevex.mvp.interator.impl;

import android.util.Log;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.OrderFormInterator;
import com.cydevex.mvp.service.OrderFormNewService;
import com.cydevex.mvp.service.OrderFormService;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderFormImpl implements OrderFormInterator<String>{

    /**
     * The page number is forwarded as given; nothing here checks it against zero, negatives or the
     * last page, so that is left to the caller and the server.
     */
    @Override
    public Subscription getOrderPlane(final RequestCallBack<String> callBack, int page, final String flag) {
        callBack.beforeRequest();
        OrderFormService service=RetrofitManager.getInstance(2)
                .createDoubleService(OrderFormService.class);
        // The fixed 10 is repeated in all five methods, so changing it means editing each one.
        Observable<String> observable = service.getOrderPlane(10,page);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        Log.v("seven", "getOrderPlane:onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("seven", "getOrderPlane:onError:" + e.toString());
                        // Failures are logged under the tag seven before being reported, so the
                        // log keeps the message even if onError throws.
                        callBack.onError(e.toString());
                    }

                    // Receives the response body as a String, once for a successful reply.
                    @Override
                    public void onNext(String personalInfoBeen) {
                        // success runs before the log line, so an exception from the callback
                        // skips the log and is then delivered to onError by RxJava's safe
                        // subscriber, meaning the callback may see both success and onError for
                        // one request.
                        callBack.success(personalInfoBeen,flag);
                        Log.v("seven", "getOrderPlane:onNext:" + personalInfoBeen);
                    }
                });

        return subscription;
    }

    /**
     * Same as getOrderPlane except that it uses OrderFormNewService on instance 4.
     */
    @Override
    public Subscription getOrderHotel(final RequestCallBack<String> callBack, int page, final String flag) {
        callBack.beforeRequest();
        OrderFormNewService service=RetrofitManager.getInstance(4)
                .createDoubleService(OrderFormNewService.class);
        Observable<String> observable = service.getOrderHotel(10,page);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        Log.v("seven", "getOrderHotel:onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("seven", "getOrderHotel:onError:" + e.toString());
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(String personalInfoBeen) {
                        callBack.success(personalInfoBeen,flag);
                        Log.v("seven", "getOrderHotel:onNext:" + personalInfoBeen);
                    }
                });

        return subscription;
    }

    /**
     * Identical in shape to getOrderPlane, using the same service and instance but calling
     * getOrderTrain.
     */
    @Override
    public Subscription getOrderTrain(final RequestCallBack<String> callBack, int page, final String flag) {
        callBack.beforeRequest();
        OrderFormService service=RetrofitManager.getInstance(2)
                .createDoubleService(OrderFormService.class);
        Observable<String> observable = service.getOrderTrain(10,page);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        Log.v("seven", "getOrderTrain:onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("seven", "getOrderTrain:onError:" + e.toString());
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(String personalInfoBeen) {
                        callBack.success(personalInfoBeen,flag);
                        Log.v("seven", "getOrderTrain:onNext:" + personalInfoBeen);
                    }
                });

        return subscription;
    }

    /**
     * Car orders share OrderFormService on instance 2 with plane and train; only the service
     * method differs.
     */
    @Override
    public Subscription getOrderCar(final RequestCallBack<String> callBack, int page, final String flag) {
        callBack.beforeRequest();
        OrderFormService service=RetrofitManager.getInstance(2)
                .createDoubleService(OrderFormService.class);
        Observable<String> observable = service.getOrderCar(10,page);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        Log.v("seven", "getOrderCar:onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("seven", "getOrderCar:onError:" + e.toString());
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(String personalInfoBeen) {
                        callBack.success(personalInfoBeen,flag);
                        Log.v("seven", "getOrderCar:onNext:" + personalInfoBeen);
                    }
                });

        return subscription;
    }

    /**
     * Bus orders use OrderFormNewService on instance 4 like hotel, but this method writes no log
     * lines, so its progress is visible only through the callback.
     */
    @Override
    public Subscription getOrderBus(final RequestCallBack<String> callBack, int page, final String flag) {
        callBack.beforeRequest();
        OrderFormNewService service=RetrofitManager.getInstance(4)
                .createDoubleService(OrderFormNewService.class);
        Observable<String> observable = service.getOrderBus(10,page);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only e.toString() is passed on, so the callback gets the exception type
                        // and message without a stack trace.
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(String result) {
                        callBack.success(result,flag);
                    }
                });
        // Unsubscribing this handle drops any reply still pending, so no callback runs afterwards.
        return subscription;
    }

}
