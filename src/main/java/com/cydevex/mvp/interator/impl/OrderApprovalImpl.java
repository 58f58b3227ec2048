/*
 * Runs the approval screen's requests: audit details of an order, audit details of a train or
 * plane order by type and id, passing or rejecting an audit, and reading a voucher. Every public
 * method takes a service from one of two factory helpers and hands its Observable to request.
 * request wires beforeRequest, io-thread execution and main-thread delivery to the callback.
 */
package com.cydevex.mvp.interator.impl;

import com.cydevex.httpservice.RetrofitManager;
import com.cydevex.listener.RequestCallBack;
import com.cydevex.mvp.interator.OrderApprovalInterator;
import com.cydevex.mvp.service.OrderApprovalService;
import com.cydevex.mvp.service.TravelOrderDetailsService;

import okhttp3.RequestBody;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Approval details of plane and train orders, pass/reject and the voucher. The presenter passes its tag
 * as the last argument; audit and order details are legacy paths on host 2, the rest base/... on host 4.
 */
public class OrderApprovalImpl implements OrderApprovalInterator<String> {

    /**
     * Each call makes one subscription. The callback receives success with the raw String and the
     * caller's tag, or onError with the exception text; completion itself is silent.
     */
    private Subscription request(Observable<String> observable, final RequestCallBack<String> callBack, final String tag) {
        callBack.beforeRequest();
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
     * The service is looked up through RetrofitManager on each call rather than stored in a field,
     * so this class holds no state between requests.
     */
    private OrderApprovalService approvalService() {
        return RetrofitManager.getInstance(2).createDoubleService(OrderApprovalService.class);
    }

    private TravelOrderDetailsService detailsService() {
        return RetrofitManager.getInstance(4).createDoubleService(TravelOrderDetailsService.class);
    }

    @Override
    public Subscription getAuditDetails(RequestCallBack<String> requestCallBack, String id, String tag) {
        return request(approvalService().getAuditDetails(id), requestCallBack, tag);
    }

    @Override
    public Subscription getTrainAuditDetails(RequestCallBack<String> requestCallBack, String orderType, String trainOrderId, String tag) {
        // orderType and the order id are forwarded unchanged, in that order.
        return request(approvalService().getTrainAuditDetails(orderType, trainOrderId), requestCallBack, tag);
    }

    @Override
    public Subscription getPlaneAuditDetails(RequestCallBack<String> requestCallBack, String orderType, String planeOrderId, String tag) {
        return request(approvalService().getPlaneAuditDetails(orderType, planeOrderId), requestCallBack, tag);
    }

    @Override
    public Subscription auditPass(RequestCallBack<String> requestCallBack, RequestBody requestBody, String tag) {
        // Pass and reject have the same shape: a caller-built RequestBody sent unchanged to
        // TravelOrderDetailsService. The callback is left to read the outcome from the reply.
        return request(detailsService().auditPass(requestBody), requestCallBack, tag);
    }

    @Override
    public Subscription auditReject(RequestCallBack<String> requestCallBack, RequestBody requestBody, String tag) {
        return request(detailsService().auditReject(requestBody), requestCallBack, tag);
    }

    @Override
    public Subscription getVoucher(RequestCallBack<String> requestCallBack, String orderNo, String tag) {
        return request(detailsService().getVoucher(orderNo), requestCallBack, tag);
    }
}
