/*
 * Loads trip orders and carries out actions on them through a shared request helper. That helper
 * subscribes on the IO scheduler and hands each raw String reply, or the error text, to the
 * callback with its tag on the main thread. Most calls use TravelOrderDetailsService on
 * getInstance(4) via service(). The account and enterprise configuration calls use getInstance(2).
 * The approval switch and the PDF calls use other services on getInstance(4).
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.TravelOrderDetailsInterator;
import com.cydevex.mvp.service.BussinessTripApplyOldService;
import com.cydevex.mvp.service.BussinessTripRecentTravelService;
import com.cydevex.mvp.service.TravelOrderDetailsOldOldService;
import com.cydevex.mvp.service.TravelOrderDetailsOldService;
import com.cydevex.mvp.service.TravelOrderDetailsService;

import okhttp3.RequestBody;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Trip order details and its actions. TravelOrderDetailsPresenterImpl passes the tag first and the order id
 * second for the GET calls and endProcessing, and the tag last for the body calls. Only the details call
 * shows the loading dialog: the base presenter leaves hiding it to the details screen.
 */
public class TravelOrderDetailsImpl implements TravelOrderDetailsInterator<String> {

    /**
     * onCompleted is left empty, so the callback's only signals are success per reply and onError
     * with e.toString().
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
     * Built anew on each call.
     */
    private TravelOrderDetailsService service() {
        return RetrofitManager.getInstance(4).createDoubleService(TravelOrderDetailsService.class);
    }

    @Override
    public Subscription getTravelOrderDetails(RequestCallBack<String> callBack, String tag, String travelOrderId) {
        callBack.beforeRequest();
        // The service is given only travelOrderId; tag goes back to the callback and is never
        // sent.
        return request(service().getTravelOrderDetails(travelOrderId), callBack, tag);
    }

    @Override
    public Subscription getTravelOrderStatus(RequestCallBack<String> callBack, String tag, String travelOrderId) {
        return request(service().getTravelOrderStatus(travelOrderId), callBack, tag);
    }

    @Override
    public Subscription auditPass(RequestCallBack<String> callBack, RequestBody body, String tag) {
        // auditPass and auditReject post their bodies to the same service and differ only in
        // endpoint. Neither shows the loading hook.
        return request(service().auditPass(body), callBack, tag);
    }

    @Override
    public Subscription getRevokeBean(RequestCallBack<String> callBack, String tag, String travelOrderId) {
        return request(service().getRevokeBean(travelOrderId), callBack, tag);
    }

    @Override
    public Subscription getMy(RequestCallBack<String> callBack, String tag) {
        // getMy takes no input and uses TravelOrderDetailsOldService on getInstance(2).
        return request(RetrofitManager.getInstance(2).createDoubleService(TravelOrderDetailsOldService.class).getMy(), callBack, tag);
    }

    @Override
    public Subscription getEnterpriseConfiguration(RequestCallBack<String> callBack, String tag) {
        return request(RetrofitManager.getInstance(2).createDoubleService(BussinessTripApplyOldService.class)
                .getEnterpriseConfiguration(), callBack, tag);
    }

    /**
     * Whether the company's new trip approval is switched on (same switch as the home page asks).
     */
    @Override
    public Subscription getConfiguration(RequestCallBack<String> callBack, String tag) {
        // The three arguments are fixed, so every caller asks for the same switch.
        return request(RetrofitManager.getInstance(4).createDoubleService(BussinessTripRecentTravelService.class)
                .getConfiguration("AUDIT", "4", "AUDIT_OPEN"), callBack, tag);
    }

    @Override
    public Subscription auditReject(RequestCallBack<String> callBack, RequestBody body, String tag) {
        return request(service().auditReject(body), callBack, tag);
    }

    @Override
    public Subscription endProcessing(RequestCallBack<String> callBack, String tag, String travelOrderId, String state) {
        // travelOrderId and state are forwarded in that order.
        return request(service().endProcessing(travelOrderId, state), callBack, tag);
    }

    @Override
    public Subscription createPDF(RequestCallBack<String> callBack, RequestBody body, String tag) {
        // createPDF posts to TravelOrderDetailsOldOldService, while sendEmail uses the main
        // service.
        return request(RetrofitManager.getInstance(4).createDoubleService(TravelOrderDetailsOldOldService.class)
                .createPDF(body), callBack, tag);
    }

    @Override
    public Subscription sendEmail(RequestCallBack<String> callBack, RequestBody body, String tag) {
        return request(service().sendEmail(body), callBack, tag);
    }
}
