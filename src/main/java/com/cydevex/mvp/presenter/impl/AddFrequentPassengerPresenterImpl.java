/*
 * Presenter for the add-frequent-passenger screen that fetches cost-center data on demand and
 * hands the parsed bean to the view. Nothing is requested in onCreate, so the view must call
 * getCostCenter itself.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.CostCenterBean;
import com.cydevex.mvp.interator.AddFrequentPassengerInterator;
import com.cydevex.mvp.interator.impl.AddFrequentPassengerImpl;
import com.cydevex.mvp.presenter.AddFrequentPassengerPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.AddFrequentPassengerView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

import rx.Subscription;

public class AddFrequentPassengerPresenterImpl extends BasePresenterImpl<AddFrequentPassengerView, String> implements AddFrequentPassengerPresenter {

    private AddFrequentPassengerInterator<String> passengerInterator;

    public AddFrequentPassengerPresenterImpl() {
        passengerInterator = new AddFrequentPassengerImpl();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void getCostCenter() {
        // When the network check returns false, no request starts and nothing is tracked.
        if (!NetUtils.isNetworkErrThenShowMsg()) return;
        Subscription subscription = passengerInterator.getCostCenter(this, "costCenter");
        mSubscriptions.add(subscription);
    }


    @Override
    public void success(String data, String tag) {
        super.success(data, tag);
        // super.success has already hidden progress. isSuccess then gates delivery, so a failed
        // response only produces its toast.
        if (isSuccess(data)){
            if ("costCenter".equals(tag)){
                // The empty braces create an anonymous subclass, so CostCenterBean stays readable
                // as a type argument at runtime.
                CostCenterBean costCenterBean = new GsonParse<CostCenterBean>(){}.respData(data);
                mView.getCostCenter(costCenterBean);
            }
        }

    }
}
