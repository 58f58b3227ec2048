/*
 * Handles the flight booking form's requests: passenger checks, server date, pinyin conversion,
 * file upload, and three ways to submit (audits, auditsUrgency, directPay). It also saves a
 * traveller and reads insurance and service-phone configuration. Every method funnels its
 * Observable through the private request helper, which schedules the call on an io thread and
 * delivers success or onError on the main thread. That helper never calls beforeRequest, so only
 * the methods that call it themselves announce the request first.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.PlaceOrderInterator;
import com.cydevex.mvp.service.AddUpdateTravelPersonService;
import com.cydevex.mvp.service.BussinessTripApplyOldService;
import com.cydevex.mvp.service.JudgeIsServantService;
import com.cydevex.mvp.service.PlaceOrderOldService;
import com.cydevex.mvp.service.PlaceOrderService;
import com.cydevex.mvp.service.UploadService;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Flight order placement. In every method the last String is the tag the presenter dispatches on;
 * every reply is passed on as a raw String.
 */
public class PlaceOrderImpl implements PlaceOrderInterator<String> {

    /**
     * The first two service arguments are always null, so only the three values after the callback
     * reach the query. No beforeRequest is issued for this check.
     */
    @Override
    public Subscription judgeIsServant(RequestCallBack<String> requestCallBack, String url, String bno, String fno, String arrivalData) {
        // presenter order: passenger name, card code, id number
        return request(RetrofitManager.getInstance(4).createDoubleService(JudgeIsServantService.class)
                .judgeIsServant(null, null, url, bno, fno), requestCallBack, arrivalData);
    }

    /**
     * There is no beforeRequest here either. The date comes from BussinessTripApplyOldService on
     * instance 2, and the url argument only travels back as the tag.
     */
    @Override
    public Subscription getDate(RequestCallBack<String> requestCallBack, String url) {
        return request(RetrofitManager.getInstance(2).createDoubleService(BussinessTripApplyOldService.class)
                .getSystemDate(), requestCallBack, url);
    }

    /**
     * The caller-built body is sent unchanged, and the reply is passed on unparsed.
     */
    @Override
    public Subscription pinyin(RequestCallBack<String> requestCallBack, RequestBody requestBody, String url) {
        return request(RetrofitManager.getInstance(2).createDoubleService(PlaceOrderOldService.class)
                .pinyin(requestBody), requestCallBack, url);
    }

    @Override
    public Subscription uploadPic(RequestCallBack<String> requestCallBack, RequestBody accountId, MultipartBody.Part file, String url) {
        // beforeRequest is called here because request never calls it. The same first line opens
        // audits, auditsUrgency, directPay and addUpadateTravelPerson.
        requestCallBack.beforeRequest();
        // The upload uses instance 5 and createUploadService, and accountId is the text part sent
        // alongside the file.
        return request(RetrofitManager.getInstance(5).createUploadService(UploadService.class)
                .UpLoadPic(accountId, file), requestCallBack, url);
    }

    @Override
    public Subscription audits(RequestCallBack<String> requestCallBack, RequestBody requestBody, String url) {
        requestCallBack.beforeRequest();
        // audits, auditsUrgency and directPay all post a caller-built RequestBody to
        // PlaceOrderService on instance 4. They differ only in the endpoint called.
        return request(RetrofitManager.getInstance(4).createDoubleService(PlaceOrderService.class)
                .audits(requestBody), requestCallBack, url);
    }

    @Override
    public Subscription auditsUrgency(RequestCallBack<String> requestCallBack, RequestBody requestBody, String url) {
        requestCallBack.beforeRequest();
        return request(RetrofitManager.getInstance(4).createDoubleService(PlaceOrderService.class)
                .auditsUrgency(requestBody), requestCallBack, url);
    }

    @Override
    public Subscription directPay(RequestCallBack<String> requestCallBack, RequestBody requestBody, String url) {
        requestCallBack.beforeRequest();
        return request(RetrofitManager.getInstance(4).createDoubleService(PlaceOrderService.class)
                .directPay(requestBody), requestCallBack, url);
    }

    @Override
    public Subscription addUpadateTravelPerson(RequestCallBack<String> requestCallBack, RequestBody requestBody, String url) {
        requestCallBack.beforeRequest();
        // Saving a traveller goes to AddUpdateTravelPersonService, with the body sent unchanged.
        return request(RetrofitManager.getInstance(4).createDoubleService(AddUpdateTravelPersonService.class)
                .addUpdateTravelPerson(requestBody), requestCallBack, url);
    }

    @Override
    public Subscription getInsurance(RequestCallBack<String> requestCallBack, String url, String accountId) {
        // url is the insurance type, e.g. "insurancesConfig"
        return request(RetrofitManager.getInstance(2).createDoubleService(PlaceOrderOldService.class)
                .getInsurance(url), requestCallBack, accountId);
    }

    @Override
    public Subscription getKefuConfiguration(RequestCallBack<String> requestCallBack, String accountId, String requiredByPay) {
        // accountId carries the time stamp the callers pass
        return request(RetrofitManager.getInstance(2).createDoubleService(PlaceOrderOldService.class)
                .getKefuConfiguration(accountId), requestCallBack, requiredByPay);
    }

    /**
     * This helper is shared by every method: the request runs on an io thread and the callback on
     * the main thread. It does not call beforeRequest, so a method that needs it must call it
     * before delegating, as uploadPic and the submit methods do.
     */
    private Subscription request(Observable<String> observable, final RequestCallBack<String> callBack, final String tag) {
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
}
