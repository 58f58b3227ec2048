/*
 * Places train orders and handles the calls around it: travellers, seats left, insurance,
 * approvals, linked accounts, picture upload, server time and service configuration. Each public
 * method builds one Retrofit observable from RetrofitManager and passes it to request. request
 * subscribes on the IO scheduler and delivers the raw String or the error text to the callback on
 * the main thread. Order actions call beforeRequest first; the read-only lookups (date, insurance,
 * configuration) do not.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.TrainPlaceOrderInterator;
import com.cydevex.mvp.service.AddUpdateTravelPersonService;
import com.cydevex.mvp.service.BussinessTripApplyOldService;
import com.cydevex.mvp.service.PlaceOrderOldService;
import com.cydevex.mvp.service.PlaceOrderService;
import com.cydevex.mvp.service.TrainPlaceOrderService;
import com.cydevex.mvp.service.UploadService;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Train order placement; every reply is passed on as a raw String with its tag.
 */
public class TrainPlaceOrderImpl implements TrainPlaceOrderInterator<String> {

    @Override
    public Subscription directPay(RequestCallBack<String> callBack, RequestBody body, String tag) {
        callBack.beforeRequest();
        // directPay posts the body to PlaceOrderService on getInstance(4), as TrainSeatDetailsImpl
        // does.
        return request(RetrofitManager.getInstance(4).createDoubleService(PlaceOrderService.class).directPay(body), callBack, tag);
    }

    @Override
    public Subscription addUpadateTravelPerson(RequestCallBack<String> callBack, RequestBody body, String tag) {
        callBack.beforeRequest();
        // The same body serves both adding and updating a traveller; the service decides which
        // happens.
        return request(RetrofitManager.getInstance(4).createDoubleService(AddUpdateTravelPersonService.class).addUpdateTravelPerson(body), callBack, tag);
    }

    @Override
    public Subscription getDate(RequestCallBack<String> callBack, String tag) {
        // Server time comes from BussinessTripApplyOldService on getInstance(2), the same source
        // SelectDateImpl uses.
        return request(RetrofitManager.getInstance(2).createDoubleService(BussinessTripApplyOldService.class).getSystemDate(), callBack, tag);
    }

    @Override
    public Subscription onetwothreeLogin(RequestCallBack<String> callBack, RequestBody body, String tag) {
        callBack.beforeRequest();
        // onetwothreeLogin posts the body as given to PlaceOrderService.
        return request(RetrofitManager.getInstance(4).createDoubleService(PlaceOrderService.class).onetwothreeLogin(body), callBack, tag);
    }

    @Override
    public Subscription getInsurance(RequestCallBack<String> callBack, String url, String tag) {
        // url is the insurance type, "trainInsurancesConfig"
        return request(RetrofitManager.getInstance(2).createDoubleService(PlaceOrderOldService.class).getInsurance(url), callBack, tag);
    }

    @Override
    public Subscription trainCheckLeft(RequestCallBack<String> callBack, String departStation, String arriveStation, String departDate, String seatTypeCode, String trainCode, String tag) {
        // presenter order: depart station, arrive station, depart date, seat type, train code
        callBack.beforeRequest();
        // The five strings go to trainCheckLeft in exactly the order received.
        return request(RetrofitManager.getInstance(4).createDoubleService(PlaceOrderService.class)
                .trainCheckLeft(departStation, arriveStation, departDate, seatTypeCode, trainCode), callBack, tag);
    }

    @Override
    public Subscription audits(RequestCallBack<String> callBack, RequestBody body, String tag) {
        callBack.beforeRequest();
        return request(RetrofitManager.getInstance(4).createDoubleService(PlaceOrderService.class).audits(body), callBack, tag);
    }

    @Override
    public Subscription auditsUrgency(RequestCallBack<String> callBack, RequestBody body, String tag) {
        callBack.beforeRequest();
        return request(RetrofitManager.getInstance(4).createDoubleService(PlaceOrderService.class).auditsUrgency(body), callBack, tag);
    }

    @Override
    public Subscription checkBoundAccount(RequestCallBack<String> callBack, RequestBody requestBody, String tag) {
        callBack.beforeRequest();
        // checkBoundAccount uses TrainPlaceOrderService on getInstance(2), unlike the order calls
        // on getInstance(4).
        return request(RetrofitManager.getInstance(2).createDoubleService(TrainPlaceOrderService.class).checkBoundAccount(requestBody), callBack, tag);
    }

    @Override
    public Subscription uploadPic(RequestCallBack<String> callBack, RequestBody userId, MultipartBody.Part file, String tag) {
        callBack.beforeRequest();
        // The only call here on getInstance(5) and createUploadService. userId travels as a
        // RequestBody part next to the file part, so both must be built as multipart parts by the
        // caller.
        return request(RetrofitManager.getInstance(5).createUploadService(UploadService.class).UpLoadPic(userId, file), callBack, tag);
    }

    @Override
    public Subscription getKefuConfiguration(RequestCallBack<String> callBack, String url, String tag) {
        // url carries the time stamp the caller passes
        return request(RetrofitManager.getInstance(2).createDoubleService(PlaceOrderOldService.class).getKefuConfiguration(url), callBack, tag);
    }

    /**
     * Delivers at most what the observable emits. onCompleted is empty, so the callback sees only
     * success per reply or one onError string.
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
