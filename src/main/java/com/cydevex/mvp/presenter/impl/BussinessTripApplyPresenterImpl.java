/*
 * Presenter for the business trip application form. It loads cost centers on creation and offers
 * requests for fixed auditors, enterprise configuration, system date, audit configuration, and
 * creating or updating an application. Every request is tracked in mSubscriptions under a tag, and
 * success dispatches on that tag. Apply and update responses are forwarded raw; the rest are
 * parsed into beans only when isSuccess accepts them.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.AuditTypeBean;
import com.cydevex.mvp.bean.CostCenterBean;
import com.cydevex.mvp.bean.EnterpriseConfigurationBean;
import com.cydevex.mvp.bean.SystemDateBean;
import com.cydevex.mvp.bean.TravelFixedAuditorBean;
import com.cydevex.mvp.interator.BussinessTripApplyInterator;
import com.cydevex.mvp.interator.impl.BussinessTripApplyImpl;
import com.cydevex.mvp.presenter.BussinessTripApplyPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.BussinessTripApplyView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscription;

public class BussinessTripApplyPresenterImpl extends BasePresenterImpl<BussinessTripApplyView, String> implements BussinessTripApplyPresenter {

    private BussinessTripApplyInterator<String> bussinessTripApplyInterator;

    public BussinessTripApplyPresenterImpl() {
        bussinessTripApplyInterator = new BussinessTripApplyImpl();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Starts the cost-center request straight away, so a view must be attached before its
        // response arrives.
        getCostCenter();
    }

    @Override
    public void getCostCenter() {
        if (!NetUtils.isNetworkErrThenShowMsg()) return;
        Subscription subscription = bussinessTripApplyInterator.getCostCenter(this, "costCenter");
        mSubscriptions.add(subscription);
    }

    @Override
    public void getTravelFixedAuditor(String approveSub, String approveType) {
        if (!NetUtils.isNetworkErrThenShowMsg()) return;
        // approveSub and approveType are passed through unchanged, and the response is dispatched
        // under the travelFixedAuditor tag.
        Subscription subscription = bussinessTripApplyInterator.getTravelFixedAuditor(this, approveSub, approveType,"travelFixedAuditor");
        mSubscriptions.add(subscription);
    }

    @Override
    public void getEnterpriseConfiguration() {
        if (!NetUtils.isNetworkErrThenShowMsg()) return;
        Subscription subscription = bussinessTripApplyInterator.getEnterpriseConfiguration(this, "enterpriseConfiguration");
        mSubscriptions.add(subscription);
    }

    @Override
    public void travelApply(String body) {
        if (!NetUtils.isNetworkErrThenShowMsg()) return;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
        Subscription subscription = bussinessTripApplyInterator.travelApply(this, requestBody, "travelApply");
        mSubscriptions.add(subscription);
    }

    @Override
    public void travelUpdate(String id, String body) {
        if (!NetUtils.isNetworkErrThenShowMsg()) return;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
        // The id is passed separately from the JSON body.
        Subscription subscription = bussinessTripApplyInterator.travelUpdate(this, id,requestBody, "travelUpdate");
        mSubscriptions.add(subscription);
    }

    @Override
    public void getSystemDate() {
        if (!NetUtils.isNetworkErrThenShowMsg()) return;
        // The tag SystemDate is capitalised, and success compares it exactly, including in the
        // failure branch.
        Subscription subscription = bussinessTripApplyInterator.getSystemDate(this, "SystemDate");
        mSubscriptions.add(subscription);
    }

    @Override
    public void getConfiguration() {
        if (!NetUtils.isNetworkErrThenShowMsg()) return;
        Subscription subscription = bussinessTripApplyInterator.getConfiguration(this, "getConfiguration");
        mSubscriptions.add(subscription);
    }


    @Override
    public void success(String data, String tag) {
        super.success(data, tag);
        // travelApply and travelUpdate are checked before isSuccess. Their raw responses therefore
        // reach the view even on failure and trigger no toast or activity-stack call from
        // isSuccess.
        if ("travelApply".equals(tag)){
            mView.travelApply(data);
        }else if ("travelUpdate".equals(tag)){
            mView.travelUpdate(data);
        }else if (isSuccess(data)){
            if ("costCenter".equals(tag)){
                CostCenterBean costCenterBean = new GsonParse<CostCenterBean>(){}.respData(data);
                mView.getCostCenter(costCenterBean);
            }else if ("travelFixedAuditor".equals(tag)){
                TravelFixedAuditorBean bean = new GsonParse<TravelFixedAuditorBean>(){}.respData(data);
                mView.getTravelFixedAuditor(bean);

            }else if ("enterpriseConfiguration".equals(tag)){
                EnterpriseConfigurationBean bean = new GsonParse<EnterpriseConfigurationBean>(){}.respData(data);
                mView.getEnterpriseConfiguration(bean);

            }else if ("SystemDate".equals(tag)){
                SystemDateBean bean = new GsonParse<SystemDateBean>(){}.respData(data);
                mView.getSystemDate(bean);

            }else if ("getConfiguration".equals(tag)){
                // The getConfiguration response is parsed as an AuditTypeBean.
                AuditTypeBean bean = new GsonParse<AuditTypeBean>(){}.respData(data);
                mView.getConfiguration(bean);

            }
        }else if ("SystemDate".equals(tag)){
            // Only SystemDate has a failure callback. For example, {"success":false,"msg":"x"}
            // under that tag first shows x as a toast, then calls getSystemDateFalse.
            mView.getSystemDateFalse();
        }



}
}
