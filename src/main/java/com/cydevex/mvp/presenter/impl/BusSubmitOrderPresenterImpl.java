/*
 * Presenter for bus order submission that runs four requests, getKefuConfiguration, submitOrder,
 * busRevenues and addUpdateTravelPerson, each under its own tag and tracked in mSubscriptions.
 * success lets super hide progress. Then, only when isSuccess accepts the String response, it
 * parses the response into the bean for that tag and calls the view method of the same name.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.AddUpdateFrequentPassengerBean;
import com.cydevex.mvp.bean.BusRevenuesBean;
import com.cydevex.mvp.bean.BusSubmitOrderBean;
import com.cydevex.mvp.bean.KefuConigurationBean;
import com.cydevex.mvp.interator.BusSubmitOrderInterator;
import com.cydevex.mvp.interator.impl.BusSubmitOrderImpl;
import com.cydevex.mvp.presenter.BusSubmitOrderPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.BusSubmitOrderView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscription;

public class BusSubmitOrderPresenterImpl extends BasePresenterImpl<BusSubmitOrderView, String> implements BusSubmitOrderPresenter {

    private BusSubmitOrderInterator<String> orderInterator;

    public BusSubmitOrderPresenterImpl() {
        orderInterator = new BusSubmitOrderImpl();
    }

    /**
     * Only renews the subscription container; nothing is requested at creation, so the screen
     * starts each request itself.
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void getKefuConfiguration(String requestBody) {
        if (!NetUtils.isNetworkErrThenShowMsg()) return;
        // Unlike the other three requests, this body string is passed to the interactor as is
        // rather than wrapped in a JSON RequestBody.
        Subscription subscription = orderInterator.getKefuConfiguration(this, requestBody, "kefuConfiguration");
        mSubscriptions.add(subscription);
    }

    @Override
    public void submitOrder(String body) {
        if (!NetUtils.isNetworkErrThenShowMsg()) return;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
        Subscription subscription = orderInterator.submitOrder(this, requestBody, "submitOrder");
        mSubscriptions.add(subscription);
    }

    @Override
    public void busRevenues(String body) {
        if (!NetUtils.isNetworkErrThenShowMsg()) return;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
        Subscription subscription = orderInterator.busRevenues(this, requestBody, "busRevenues");
        mSubscriptions.add(subscription);
    }

    @Override
    public void addUpdateTravelPerson(String requestPath) {
        if (!NetUtils.isNetworkErrThenShowMsg()) return;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), requestPath);
        // success matches on the tag, not on the interactor method name.
        Subscription subscription= orderInterator.addUpadateTravelPerson(this, requestBody, "addUpdateTravelPerson");
        mSubscriptions.add(subscription);
    }

    @Override
    public void success(String data, String tag) {
        super.success(data, tag);
        // A rejected response triggers only isSuccess's toast and no view callback, for any of the
        // four tags.
        if (isSuccess(data)){
            if ("kefuConfiguration".equals(tag)){
                KefuConigurationBean bean = new GsonParse<KefuConigurationBean>(){}.respData(data);
                mView.getKefuConfiguration(bean);

            }else if ("submitOrder".equals(tag)){
                // Each branch parses the whole response string with an anonymous GsonParse
                // subclass typed to the bean for that tag.
                BusSubmitOrderBean bean = new GsonParse<BusSubmitOrderBean>(){}.respData(data);
                mView.submitOrder(bean);

            }else if ("busRevenues".equals(tag)){
                BusRevenuesBean bean = new GsonParse<BusRevenuesBean>(){}.respData(data);
                mView.busRevenues(bean);

            } else if ("addUpdateTravelPerson".equals(tag)){
                AddUpdateFrequentPassengerBean bean = new GsonParse<AddUpdateFrequentPassengerBean>(){}.respData(data);
                mView.addUpdateTravelPerson(bean);
            }
        }





}
}
