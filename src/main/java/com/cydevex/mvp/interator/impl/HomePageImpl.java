/*
 * Home page requests spread across three Retrofit services. Every method builds one call and
 * passes it to request, which runs it on an IO thread and delivers the raw String with the
 * caller's tag on the main thread. Unlike the helpers of the other interactors, request here never
 * calls beforeRequest, so callers get no loading hook from these calls.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.HomePageInterator;
import com.cydevex.mvp.service.BussinessTripApplyOldService;
import com.cydevex.mvp.service.BussinessTripRecentTravelService;
import com.cydevex.mvp.service.HomePageService;

import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Home page requests. The last String argument of every method is the tag handed back with the
 * raw String reply. Un-prefixed legacy paths go to host 2, base/... paths to host 4.
 */
public class HomePageImpl implements HomePageInterator<String> {

    /**
     * Each helper asks RetrofitManager for its service on every call; no service is kept in a
     * field.
     */
    private HomePageService homeService() {
        return RetrofitManager.getInstance(2).createDoubleService(HomePageService.class);
    }

    private BussinessTripRecentTravelService travelService() {
        return RetrofitManager.getInstance(4).createDoubleService(BussinessTripRecentTravelService.class);
    }

    private BussinessTripApplyOldService oldService() {
        return RetrofitManager.getInstance(2).createDoubleService(BussinessTripApplyOldService.class);
    }

    /**
     * Errors reach onError as the exception's toString, and completion is never forwarded. The
     * returned Subscription lets the page cancel delivery.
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

    /**
     * tranType 11 (banner) or 15 (advert) goes as picType for the new home page source pcllx2016,
     * split by module.
     */
    @Override
    public Subscription getBanner(RequestCallBack<String> requestCallBack, int tranType, String tag) {
        // The first two arguments are fixed and only tranType varies, so a banner request and an
        // advert request differ in that one value.
        return request(homeService().getBanner("pcllx2016", true, tranType), requestCallBack, tag);
    }

    @Override
    public Subscription bindGetui(RequestCallBack<String> requestCallBack, RequestBody requestBody, String tag) {
        // requestBody is sent unchanged; building it is up to the caller.
        return request(travelService().bindGetui(requestBody), requestCallBack, tag);
    }

    @Override
    public Subscription getAccountTravelStandard(RequestCallBack<String> requestCallBack, String accountId, String tag) {
        // accountId goes to the travel service as given.
        return request(travelService().getAccountTravelStandard(accountId), requestCallBack, tag);
    }

    /**
     * flag is the page size (limit) and days the page number (no).
     */
    @Override
    public Subscription getRecentTravel(RequestCallBack<String> requestCallBack, int flag, int days, String tag) {
        // Same call as BussinessTripRecentTravelImpl.getRecentTravel, minus the beforeRequest
        // step.
        return request(travelService().getRecentTravel(flag, days), requestCallBack, tag);
    }

    @Override
    public Subscription getCanOrder(RequestCallBack<String> requestCallBack, String tag) {
        return request(homeService().getCanOrder(), requestCallBack, tag);
    }

    @Override
    public Subscription getAdviser(RequestCallBack<String> requestCallBack, String accountId, String tag) {
        // accountId is passed straight to the legacy home service.
        return request(homeService().getAdviser(accountId), requestCallBack, tag);
    }

    /**
     * Asks whether the new trip-approval flow is switched on (bizCode 4 = 待审核).
     */
    @Override
    public Subscription getConfiguration(RequestCallBack<String> requestCallBack, String tag) {
        // Same configuration endpoint as BussinessTripApplyImpl.getConfiguration, read with the
        // AUDIT_OPEN key instead of AUDIT_FLOW_TYPE.
        return request(travelService().getConfiguration("AUDIT", "4", "AUDIT_OPEN"), requestCallBack, tag);
    }

    @Override
    public Subscription getNotice(RequestCallBack<String> requestCallBack, String tag) {
        // getNotice and getBanner both pass a fixed true; nothing from the caller changes it.
        return request(homeService().getNotice(true), requestCallBack, tag);
    }

    @Override
    public Subscription getAppLink(RequestCallBack<String> requestCallBack, String tag) {
        return request(homeService().getAppLink(), requestCallBack, tag);
    }

    @Override
    public Subscription getAppVersion(RequestCallBack<String> requestCallBack, String tag) {
        // App version and enterprise configuration come from the legacy old-apply service, not
        // from the home service.
        return request(oldService().getAppVersion(), requestCallBack, tag);
    }

    @Override
    public Subscription getEnterpriseConfiguration(RequestCallBack<String> requestCallBack, String tag) {
        return request(oldService().getEnterpriseConfiguration(), requestCallBack, tag);
    }

    @Override
    public Subscription getCostCenter(RequestCallBack<String> requestCallBack, String accountId, String tag) {
        return request(homeService().getCostCenter("0"), requestCallBack, tag);
    }
}
