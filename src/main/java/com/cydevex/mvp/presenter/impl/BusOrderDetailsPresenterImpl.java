/*
 * Presenter for a bus order's detail screen that loads the order and cancels it. Results reach the
 * view only when isSuccess accepts the response.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.BusOrderDetailsBean;
import com.cydevex.mvp.interator.BusOrderDetailsInterator;
import com.cydevex.mvp.interator.impl.BusOrderDetailsImpl;
import com.cydevex.mvp.presenter.BusOrderDetailsPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.BusOrderDetailsView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscription;

public class BusOrderDetailsPresenterImpl extends BasePresenterImpl<BusOrderDetailsView, String> implements BusOrderDetailsPresenter {
    private BusOrderDetailsInterator<String> busOrderDetailsInterator;

    public BusOrderDetailsPresenterImpl() {
        this.busOrderDetailsInterator = new BusOrderDetailsImpl();
    }

    @Override
    public void getOrderBusDetails(String orderId) {
        if (!NetUtils.isNetworkErrThenShowMsg()) return;
        // The order id goes to the interactor as is; only cancellation builds a JSON request body.
        Subscription subscription= busOrderDetailsInterator.getOrderDetails(this, orderId, "busOrderDetails");
        mSubscriptions.add(subscription);
    }

    @Override
    public void orderCancel(String requestPath) {
        if (!NetUtils.isNetworkErrThenShowMsg()) return;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), requestPath);
        Subscription subscription= busOrderDetailsInterator.orderCancel(this, requestBody, "orderCancel");
        mSubscriptions.add(subscription);
    }


    @Override
    public void success(String data, String tag) {
        super.success(data, tag);
        // On failure, isSuccess has already shown the toast, and the view gets no callback for
        // either tag.
        if (isSuccess(data)){
            if ("busOrderDetails".equals(tag)){
                BusOrderDetailsBean bean = new GsonParse<BusOrderDetailsBean>(){}.respData(data);
                // The bean is parsed from the full response string, which isSuccess has just
                // parsed once already.
                mView.getOrderBusDetails(bean);
            }else if ("orderCancel".equals(tag)){
                // Cancellation only tells the view it succeeded; the response body is not passed
                // on.
                mView.orderCancel();
            }else if ("busRefund".equals(tag)){

            }
        }

    }
}
