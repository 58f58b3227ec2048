/*
 * Presenter that sends a bus refund request with a JSON body and forwards the response to the
 * view.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.interator.BusRefundInterator;
import com.cydevex.mvp.interator.impl.BusRefundImpl;
import com.cydevex.mvp.presenter.BusRefundPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.BusRefundView;
import com.cydevex.util.NetUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscription;

public class BusRefundPresenterImpl extends BasePresenterImpl<BusRefundView, String> implements BusRefundPresenter {

    private BusRefundInterator<String> busRefundInterator;

    public BusRefundPresenterImpl() {
        busRefundInterator = new BusRefundImpl();
    }

    @Override
    public void busRefund(String requestPath) {
        if (!NetUtils.isNetworkErrThenShowMsg()) return;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), requestPath);
        // Tracked in mSubscriptions so that onDestroy unsubscribes a refund still in flight.
        Subscription subscription= busRefundInterator.busRefund(this, requestBody, "busRefund");
        mSubscriptions.add(subscription);
    }

    @Override
    public void success(String data, String tag) {
        super.success(data, tag);
        // Every response is passed on regardless of tag or success flag, since isSuccess is never
        // called. The view has to detect a failed refund from the raw string.
        mView.busRefund(data);
    }


}
