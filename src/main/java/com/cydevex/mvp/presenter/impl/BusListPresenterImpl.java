/*
 * Presenter for the bus list screen that searches for buses and checks tickets, both with a JSON
 * body. It forwards each raw response string to the view, chosen by tag.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.interator.BusListInterator;
import com.cydevex.mvp.interator.impl.BusListImpl;
import com.cydevex.mvp.presenter.BusListPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.BusListView;
import com.cydevex.util.NetUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscription;

public class BusListPresenterImpl extends BasePresenterImpl<BusListView, String> implements BusListPresenter {
    private BusListInterator<String> busListInterator;

    public BusListPresenterImpl() {
        this.busListInterator = new BusListImpl();
    }

    @Override
    public void getBusList(String requestPath) {
        // When the network check returns false, nothing is requested.
        if (!NetUtils.isNetworkErrThenShowMsg()) return;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), requestPath);
        Subscription subscription= busListInterator.getBusList(this, requestBody, "busList");
        mSubscriptions.add(subscription);

    }

    @Override
    public void checkTicket(String requestPath) {
        if (!NetUtils.isNetworkErrThenShowMsg()) return;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), requestPath);
        Subscription subscription= busListInterator.checkTicket(this, requestBody, "checkTicket");
        mSubscriptions.add(subscription);
    }

    @Override
    public void success(String data, String tag) {
        super.success(data, tag);
        // There is no isSuccess call here, so failed responses reach the view too and no failure
        // toast is shown; the view must read the success flag itself. A tag matching neither name
        // is ignored.
        if ("busList".equals(tag)){
            mView.getBusList(data);
        }else if ("checkTicket".equals(tag)){
            mView.checkTicket(data);
        }

    }
}
