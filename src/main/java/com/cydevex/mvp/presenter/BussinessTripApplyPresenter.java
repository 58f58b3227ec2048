/*
 * Declares seven void calls: four take no arguments, getTravelFixedAuditor takes an id and a
 * companyId, and travelApply and travelUpdate take travel id strings.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface BussinessTripApplyPresenter extends BasePresenter {

    void getSystemDate();

    void getCostCenter();

    void getEnterpriseConfiguration();

    void getConfiguration();

    void getTravelFixedAuditor(String id, String companyId);

    void travelApply(String travelInfoId);

    void travelUpdate(String travelId, String travelInfoId);
}
