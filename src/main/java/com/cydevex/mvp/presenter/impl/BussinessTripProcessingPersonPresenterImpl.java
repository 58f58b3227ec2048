/*
 * Presenter that fetches the people who can process a travel request and passes them to the view
 * as a ProcessingPersonBean. The fetch starts by itself in onCreate(), and the reply comes back
 * through success() under the travelProcessingPerson tag, where only replies accepted by isSuccess
 * are parsed.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.ProcessingPersonBean;
import com.cydevex.mvp.interator.BussinessTripProcessingPersonInterator;
import com.cydevex.mvp.interator.impl.BussinessTripProcessingPersonImpl;
import com.cydevex.mvp.presenter.BussinessTripProcessingPersonPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.BussinessTripProcessingPersonView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

public class BussinessTripProcessingPersonPresenterImpl extends BasePresenterImpl<BussinessTripProcessingPersonView,String> implements BussinessTripProcessingPersonPresenter{
    private BussinessTripProcessingPersonInterator<String> processingPersonInterator;

    public BussinessTripProcessingPersonPresenterImpl() {
        processingPersonInterator = new BussinessTripProcessingPersonImpl();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The base onCreate() runs first, then the list is requested straight away, so the view
        // needs no separate call to load it; if the network check fails, nothing is requested and
        // there is no retry here.
        getTravelProcessingPerson();
    }

    @Override
    public void getTravelProcessingPerson() {
        if (!NetUtils.isNetworkErrThenShowMsg())
            return;
        mSubscriptions.add(processingPersonInterator.getTravelProcessingPerson(this, "travelProcessingPerson"));
    }

    @Override
    public void success(String response, String tag) {
        super.success(response, tag);
        if (isSuccess(response)) {
            if("travelProcessingPerson".equals(tag)) {
                ProcessingPersonBean processingPersonBean = new GsonParse<ProcessingPersonBean>() {
                }.respData(response);
                mView.getTravelProcessingPerson(processingPersonBean);
            }
        }
    }
}
