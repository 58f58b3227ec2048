/*
 * Declares getRecentTravel, which takes an int page number followed by an int page size.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface BussinessTripRecentTravelPresenter extends BasePresenter {

    void getRecentTravel(int page, int pageSize);
}
