/*
 * Requests the system date, cost-centre data and nationality data through SelectDateImpl, each
 * under its own tag, and keeps every returned subscription in mSubscriptions. Replies come back to
 * success as JSON strings. A reply that passes isSuccess is parsed with GsonParse into the bean
 * for its tag and handed to the matching view method. Of the three requests, only a failed date
 * request is reported to the view.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.CostCenterBean;
import com.cydevex.mvp.bean.SystemDateBean;
import com.cydevex.mvp.bean.TrainNationalityBean;
import com.cydevex.mvp.interator.SelectDateInterator;
import com.cydevex.mvp.interator.impl.SelectDateImpl;
import com.cydevex.mvp.presenter.SelectDatePresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.SelectDateView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

public class SelectDatePresenterImpl extends BasePresenterImpl<SelectDateView,String> implements SelectDatePresenter{
    private SelectDateInterator<String> selectDateInterator=new SelectDateImpl();


    @Override
    public void getDate() {
        // When the network check returns false, the method returns before any request is made, so
        // nothing is added to mSubscriptions.
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        // The tag "getDate" must equal the string tested in success, because the tag is the only
        // thing that routes the reply back.
        mSubscriptions.add(selectDateInterator.getDate(this,"getDate"));
    }

    @Override
    public void getCostCenter() {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        mSubscriptions.add(selectDateInterator.getCostCenter(this,"costCenter"));
    }

    @Override
    public void getNationality() {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        mSubscriptions.add(selectDateInterator.getNationality(this,"nationality"));
    }

    @Override
    public void success(String response,String tag) {
        super.success(response,tag);
        // The base success runs first. A successful reply with a tag other than these three is
        // ignored.
        if(isSuccess(response)){
            if("getDate".equals(tag)){
                // The anonymous GsonParse subclass records the bean type in its generic
                // superclass, where respData can read it.
                SystemDateBean systemDateBean=new GsonParse<SystemDateBean>() {
                }.respData(response);
                mView.getDate(systemDateBean);
            }else if("costCenter".equals(tag)){
                CostCenterBean costCenterBean=new GsonParse<CostCenterBean>() {
                }.respData(response);
                mView.getCostCenter(costCenterBean);
            }else if("nationality".equals(tag)){
                TrainNationalityBean costCenterBean=new GsonParse<TrainNationalityBean>() {
                }.respData(response);
                mView.getNationalityBean(costCenterBean);
            }
        }else{
            // Failed cost-centre and nationality replies produce no view call.
            if("getDate".equals(tag)){
                mView.getDateFalse();
            }
        }

    }
}
