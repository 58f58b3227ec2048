/*
 * Fetches the frequent passenger list and a KefuConigurationBean through
 * QueryFrequentPassengerImpl and passes the parsed beans to QueryFrequentPassengerView. Both
 * request methods return without sending when NetUtils.isNetworkErrThenShowMsg() returns false,
 * and otherwise keep the subscription in mSubscriptions. success() matches the reply's tag and
 * ignores any reply for which isSuccess(data) is false.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.FrequentPassengerBean;
import com.cydevex.mvp.bean.KefuConigurationBean;
import com.cydevex.mvp.interator.QueryFrequentPassengerInterator;
import com.cydevex.mvp.interator.impl.QueryFrequentPassengerImpl;
import com.cydevex.mvp.presenter.QueryFrequentPassengerPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.QueryFrequentPassengerView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

/**
 * 功能描述：查询常旅人Presenter实现
 **/
public class QueryFrequentPassengerPresenterImpl extends BasePresenterImpl<QueryFrequentPassengerView,String> implements QueryFrequentPassengerPresenter {

    private QueryFrequentPassengerInterator<String> passengerInterator;

    public QueryFrequentPassengerPresenterImpl() {
        this.passengerInterator = new QueryFrequentPassengerImpl();
    }

    @Override
    public void queryFrequentPassenger() {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        mSubscriptions.add(passengerInterator.queryFrequentPassenger(this,"frequentPassenger"));
    }

    @Override
    public void getKefuConfiguration(String uuid) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        mSubscriptions.add(passengerInterator.getKefuConfiguration(this,uuid,"kefuConfiguration"));
    }

    @Override
    public void success(String data,String tag) {
        super.success(data,tag);
        // Failed replies and unknown tags get only the base handling from super.success(); the
        // view is not called for them.
        if (isSuccess(data)){
            if ("frequentPassenger".equals(tag)){
                FrequentPassengerBean passengerBean = new GsonParse<FrequentPassengerBean>(){}.respData(data);
                mView.frequentPassenger(passengerBean);
            }else if ("kefuConfiguration".equals(tag)){
                KefuConigurationBean kefuConigurationBean = new GsonParse<KefuConigurationBean>(){}.respData(data);
                mView.getKefuConfiguration(kefuConigurationBean);
            }
        }
    }
}
