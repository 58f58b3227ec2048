/*
 * Twelve void callbacks each deliver one piece of data. Adviser and can-order results arrive as
 * Strings, cost centers as an already unwrapped list, and the rest as typed beans. No order among
 * them is declared.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.AccountTravelStandardBean;
import com.cydevex.mvp.bean.AppVersionBean;
import com.cydevex.mvp.bean.BusinessConfigBean;
import com.cydevex.mvp.bean.CostCenterBean;
import com.cydevex.mvp.bean.EnterpriseConfigurationBean;
import com.cydevex.mvp.bean.HomePageAdvertBean;
import com.cydevex.mvp.bean.HomePageBannerBean;
import com.cydevex.mvp.bean.HomePageNoticeBean;
import com.cydevex.mvp.bean.TravelRecentBean;

import java.util.List;

public interface HomePageView extends BaseView {

    void getAdviser(String string);

    void getAdvert(HomePageAdvertBean homePageAdvertBean);

    void getRecentTravel(TravelRecentBean travelRecentBean);

    void getBanner(HomePageBannerBean homePageBannerBean);

    void getNotice(HomePageNoticeBean homePageNoticeBean);

    void getCanOrder(String string);

    void getAppVersion(AppVersionBean appVersionBean);

    /**
     * Takes the same AppVersionBean type as getAppVersion, so one bean shape serves both
     * callbacks.
     */
    void getAppLink(AppVersionBean appVersionBean);

    void getConfiguration(BusinessConfigBean businessConfigBean);

    void getEnterpriseConfiguration(EnterpriseConfigurationBean enterpriseConfigurationBean);

    /**
     * Unlike getCostCenter in other views, this receives a List of CostCenterBean.ResultsBean, not
     * the whole CostCenterBean.
     */
    void getCostCenter(List<CostCenterBean.ResultsBean> resultsBeanList);

    void getAccountTravelStandardBean(AccountTravelStandardBean accountTravelStandardBean);

}
