/*
 * Declares three void calls that take a userId; endProcessing also takes a travelId, which comes
 * before the userId.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface BussinessTripManageFragmentPresenter extends BasePresenter {

    void getMyApplyBussinessTrip(String userId);

    void getWaitHandleBussinessTrip(String userId);

    void endProcessing(String travelId, String userId);
}
