/*
 * Trip application requests. Each public method picks a Retrofit service, builds one call and
 * hands it to request, which runs it on an IO thread and reports back on the main thread. Replies
 * stay raw Strings, and the tag passed in comes back with each success so one callback can tell
 * the calls apart. Creation and update take a prebuilt RequestBody; the other methods are plain
 * lookups.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.BussinessTripApplyInterator;
import com.cydevex.mvp.service.BussinessTripApplyOldService;
import com.cydevex.mvp.service.BussinessTripApplyService;
import com.cydevex.mvp.service.BussinessTripRecentTravelService;
import com.cydevex.mvp.service.HomePageService;

import okhttp3.RequestBody;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 出差申请. The presenter passes the tag as the last argument of every call (named url/saveId/orderId in the
 * interface). Un-prefixed legacy paths go to host 2, base/... paths to host 4.
 */
public class BussinessTripApplyImpl implements BussinessTripApplyInterator<String> {

    /**
     * Shared by every method: it calls beforeRequest, subscribes, and returns the Subscription so
     * the caller can unsubscribe and stop a reply from reaching a closed screen.
     */
    private Subscription request(Observable<String> observable, final RequestCallBack<String> callBack, final String tag) {
        // Runs on the caller's thread before subscribing, so a loading state can show before any
        // reply arrives.
        callBack.beforeRequest();
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the exception's toString, its class name and message, reaches the
                        // callback; the stack trace is dropped.
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onNext(String result) {
                        callBack.success(result, tag);
                    }
                });
    }

    private BussinessTripApplyService applyService() {
        // A service is obtained from RetrofitManager on each call rather than kept in a field.
        return RetrofitManager.getInstance(4).createDoubleService(BussinessTripApplyService.class);
    }

    private BussinessTripApplyOldService oldService() {
        return RetrofitManager.getInstance(2).createDoubleService(BussinessTripApplyOldService.class);
    }

    @Override
    public Subscription travelApply(RequestCallBack<String> requestCallBack, RequestBody requestBody, String tag) {
        return request(applyService().travelApply(requestBody), requestCallBack, tag);
    }

    /**
     * Audit flow type of trip orders: actualValue "1" is 会签, anything else 或签.
     */
    @Override
    public Subscription getConfiguration(RequestCallBack<String> requestCallBack, String tag) {
        // Same endpoint as HomePageImpl.getConfiguration, but this call asks for the
        // AUDIT_FLOW_TYPE key instead of AUDIT_OPEN.
        return request(RetrofitManager.getInstance(4).createDoubleService(BussinessTripRecentTravelService.class)
                .getConfiguration("AUDIT", "4", "AUDIT_FLOW_TYPE"), requestCallBack, tag);
    }

    @Override
    public Subscription getTravelFixedAuditor(RequestCallBack<String> requestCallBack, String bizCode, String orderNo, String tag) {
        return request(applyService().getTravelFixedAuditor(bizCode, orderNo), requestCallBack, tag);
    }

    @Override
    public Subscription getCostCenter(RequestCallBack<String> requestCallBack, String tag) {
        // The cost-center argument is a fixed "0"; nothing from the caller changes it.
        return request(RetrofitManager.getInstance(2).createDoubleService(HomePageService.class).getCostCenter("0"), requestCallBack, tag);
    }

    @Override
    public Subscription getSystemDate(RequestCallBack<String> requestCallBack, String tag) {
        return request(oldService().getSystemDate(), requestCallBack, tag);
    }

    @Override
    public Subscription getEnterpriseConfiguration(RequestCallBack<String> requestCallBack, String tag) {
        return request(oldService().getEnterpriseConfiguration(), requestCallBack, tag);
    }

    @Override
    public Subscription travelUpdate(RequestCallBack<String> requestCallBack, String id, RequestBody requestBody, String tag) {
        // id selects the order, and requestBody is sent as is.
        return request(applyService().travelUpdate(id, requestBody), requestCallBack, tag);
    }
}
