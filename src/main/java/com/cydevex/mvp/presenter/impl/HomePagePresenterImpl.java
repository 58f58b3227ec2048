/*
 * Presenter behind the home page: each public method sends one request through the home-page
 * interactor with its own tag, and success() maps the tag to a bean type and a view callback.
 * onCreate() starts three of them (adviser, recent travel, app version), and the rest wait for the
 * view to call them. getBanner is the one method where an argument picks the tag, so two advert
 * types share one interactor call but reach different view methods. Replies that isSuccess
 * rejects, and the bindGetui reply, are not passed to the view.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.AccountTravelStandardBean;
import com.cydevex.mvp.bean.AppVersionBean;
import com.cydevex.mvp.bean.BusinessConfigBean;
import com.cydevex.mvp.bean.CostCenterBean;
import com.cydevex.mvp.bean.EnterpriseConfigurationBean;
import com.cydevex.mvp.bean.HomePageAdvertBean;
import com.cydevex.mvp.bean.HomePageBannerBean;
import com.cydevex.mvp.bean.HomePageNoticeBean;
import com.cydevex.mvp.bean.TravelRecentBean;
import com.cydevex.mvp.interator.HomePageInterator;
import com.cydevex.mvp.interator.impl.HomePageImpl;
import com.cydevex.mvp.presenter.HomePagePresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.HomePageView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;
import com.galnovel.application.Apps;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomePagePresenterImpl extends BasePresenterImpl<HomePageView,String> implements HomePagePresenter {
    /**
     * This is the single interactor for every home-page request and is created in the constructor;
     * every reply comes back to success() on this presenter.
     */
    private HomePageInterator<String> homePageInterator;

    public HomePagePresenterImpl(){
        homePageInterator = new HomePageImpl();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Apps.user must be non-null here or this line throws NullPointerException; the three
        // requests are independent, each runs its own network check, and their replies may arrive
        // in any order.
        getAdviser(Apps.user.companyId);
        // The arguments are (pageIndex, pageSize), so this asks for page index 2 with a page size
        // of 1, as passed.
        getRecentTravel(2, 1);
        getAppVersion();
    }

    @Override
    public void getAppVersion() {
        if (!NetUtils.isNetworkErrThenShowMsg())
            return;
        mSubscriptions.add(homePageInterator.getAppVersion(this, "getAppVersion"));
    }

    @Override
    public void getAppLink() {
        if (!NetUtils.isNetworkErrThenShowMsg())
            return;
        mSubscriptions.add(homePageInterator.getAppLink(this, "appLink"));
    }

    @Override
    public void bindGetui(String json) {
        if (!NetUtils.isNetworkErrThenShowMsg())
            return;
        // The JSON text is sent as a UTF-8 JSON body; success() has no branch for the bindGetui
        // tag, so this call ends without a view callback.
        RequestBody req = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), json);
        mSubscriptions.add(homePageInterator.bindGetui(this, req, "bindGetui"));
    }

    @Override
    public void getAccountTravelStandard(String companyId) {
        if (!NetUtils.isNetworkErrThenShowMsg())
            return;
        mSubscriptions.add(homePageInterator.getAccountTravelStandard(this, companyId, "accountTravelStandard"));
    }

    @Override
    public void getConfiguration() {
        if (!NetUtils.isNetworkErrThenShowMsg())
            return;
        mSubscriptions.add(homePageInterator.getConfiguration(this, "getConfiguration"));
    }

    @Override
    public void getNotice() {
        if (!NetUtils.isNetworkErrThenShowMsg())
            return;
        mSubscriptions.add(homePageInterator.getNotice(this,"notice"));
    }

    @Override
    public void getBanner(int advertType) {
        if (!NetUtils.isNetworkErrThenShowMsg())
            return;
        // advertType selects both the request and the tag: 11 is sent as "banner" and parsed as
        // HomePageBannerBean, and 15 as "advert" and parsed as HomePageAdvertBean; any other value
        // sends nothing and gives no callback.
        if(advertType == 11){
            mSubscriptions.add(homePageInterator.getBanner(this,advertType, "banner"));
        }else if(advertType == 15){
            mSubscriptions.add(homePageInterator.getBanner(this,advertType, "advert"));
        }

    }

    @Override
    public void getAdviser(String companyId) {
        if (!NetUtils.isNetworkErrThenShowMsg())
            return;
        mSubscriptions.add(homePageInterator.getAdviser(this,companyId, "adviser"));
    }

    @Override
    public void getCanOrder() {
        if (!NetUtils.isNetworkErrThenShowMsg())
            return;
        mSubscriptions.add(homePageInterator.getCanOrder(this, "canorder"));
    }

    @Override
    public void getCostCenter(String companyId) {
        if (!NetUtils.isNetworkErrThenShowMsg())
            return;
        mSubscriptions.add(homePageInterator.getCostCenter(this, companyId, "costCenter"));
    }

    @Override
    public void getRecentTravel(int pageIndex, int pageSize) {
        if (!NetUtils.isNetworkErrThenShowMsg())
            return;
        // This works like BussinessTripRecentTravelPresenterImpl, with the same recentTravel tag
        // and TravelRecentBean reply, but it is sent through the home-page interactor.
        mSubscriptions.add(homePageInterator.getRecentTravel(this, pageIndex, pageSize, "recentTravel"));
    }

    @Override
    public void getEnterpriseConfiguration() {
        if (!NetUtils.isNetworkErrThenShowMsg())
            return;
        mSubscriptions.add(homePageInterator.getEnterpriseConfiguration(this, "enterpriseConfiguration"));
    }

    @Override
    public void success(String response, String tag) {
        // The base class handles the reply first, then only replies that isSuccess accepts are
        // dispatched; each tag is compared as literal.equals(tag), so a null tag matches no
        // branch.
        super.success(response, tag);
        String str = response;
        if (isSuccess(str)) {
            if("notice".equals(tag)) {
                HomePageNoticeBean homePageNoticeBean = new GsonParse<HomePageNoticeBean>() {
                }.respData(str);
                mView.getNotice(homePageNoticeBean);
            }else if ("banner".equals(tag)) {
                HomePageBannerBean homePageBannerBean = new GsonParse<HomePageBannerBean>() {
                }.respData(str);
                mView.getBanner(homePageBannerBean);
            }else if ("advert".equals(tag)){
                HomePageAdvertBean  homePageAdvertBean = new GsonParse<HomePageAdvertBean>() {
                }.respData(str);
                mView.getAdvert(homePageAdvertBean);
            }else if ("adviser".equals(tag)) {
                // Adviser and canorder replies go to the view as the raw string; toString() on a
                // String returns the same object, so no parsing happens.
                mView.getAdviser(str.toString());
            }else if ("canorder".equals(tag)) {
                mView.getCanOrder(str.toString());
            }else if ("costCenter".equals(tag)) {
                CostCenterBean costCenterBean = new GsonParse<CostCenterBean>() {
                }.respData(str);
                // Only getResults() of the parsed bean is handed on, not the whole bean as in the
                // other branches.
                mView.getCostCenter(costCenterBean.getResults());
            }else if ("recentTravel".equals(tag)) {
                TravelRecentBean travelRecentBean = new GsonParse<TravelRecentBean>() {
                }.respData(str);
                mView.getRecentTravel(travelRecentBean);
            }else if ("enterpriseConfiguration".equals(tag)) {
                EnterpriseConfigurationBean enterpriseConfigurationBean = new GsonParse<EnterpriseConfigurationBean>() {
                }.respData(str);
                mView.getEnterpriseConfiguration(enterpriseConfigurationBean);
            }else if ("getAppVersion".equals(tag)) {
                // The app version and app link replies are both parsed as AppVersionBean, and the
                // tag decides whether getAppVersion or getAppLink receives it.
                AppVersionBean getAppVersion = new GsonParse<AppVersionBean>() {
                }.respData(str);
                mView.getAppVersion(getAppVersion);
            }else if ("appLink".equals(tag)) {
                AppVersionBean appLink = new GsonParse<AppVersionBean>() {
                }.respData(str);
                mView.getAppLink(appLink);
            }else if ("accountTravelStandard".equals(tag)) {
                AccountTravelStandardBean accountTravelStandardBean = new GsonParse<AccountTravelStandardBean>() {
                }.respData(str);
                mView.getAccountTravelStandardBean(accountTravelStandardBean);
            }else if ("getConfiguration".equals(tag)) {
                // The configuration reply is parsed as BusinessConfigBean, while
                // enterpriseConfiguration, a separate request and tag, uses
                // EnterpriseConfigurationBean.
                BusinessConfigBean businessConfigBean = new GsonParse<BusinessConfigBean>(){}.respData(str);
                mView.getConfiguration(businessConfigBean);
            }
        }

    }
}
