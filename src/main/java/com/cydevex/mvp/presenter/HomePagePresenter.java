/*
 * Declares twelve void calls. Six take no arguments and four take a single id string, while
 * getBanner takes an int page and getRecentTravel takes a page and a page size.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface HomePagePresenter extends BasePresenter {

    void getAppLink();

    void getNotice();

    void getCostCenter(String companyId);

    void getAdviser(String companyId);

    void getBanner(int page);

    void getRecentTravel(int page, int pageSize);

    void getConfiguration();

    void getEnterpriseConfiguration();

    void bindGetui(String userId);

    void getAppVersion();

    void getAccountTravelStandard(String accountId);

    void getCanOrder();
}
