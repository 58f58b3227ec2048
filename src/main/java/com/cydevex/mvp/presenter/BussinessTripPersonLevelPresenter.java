/*
 * Declares three void calls, and only getPersonLevel takes arguments: a userId followed by a
 * companyId.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface BussinessTripPersonLevelPresenter extends BasePresenter {

    void getHotelCityList();

    void getSystemDate();

    void getPersonLevel(String userId, String companyId);
}
