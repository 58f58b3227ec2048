/*
 * Presenter that requests one page of recent travel records and delivers it to the view as a
 * TravelRecentBean. getRecentTravel() sends the request under the recentTravel tag; success()
 * parses the reply only when the tag matches and isSuccess accepts the body.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.TravelRecentBean;
import com.cydevex.mvp.interator.BussinessTripRecentTravelInterator;
import com.cydevex.mvp.interator.impl.BussinessTripRecentTravelImpl;
import com.cydevex.mvp.presenter.BussinessTripRecentTravelPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.BussinessTripRecentTravelView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

public class BussinessTripRecentTravelPresenterImpl extends BasePresenterImpl<BussinessTripRecentTravelView,String> implements BussinessTripRecentTravelPresenter{
    private BussinessTripRecentTravelInterator<String> recentTravelInterator;

    public BussinessTripRecentTravelPresenterImpl() {
        recentTravelInterator = new BussinessTripRecentTravelImpl();
    }

    @Override
    public void getRecentTravel(int pageIndex, int pageSize) {
        if (!NetUtils.isNetworkErrThenShowMsg())
            return;
        // pageIndex and pageSize go to the interactor unchanged, with no check on their range
        // here, so a zero or negative value reaches the request as is.
        mSubscriptions.add(recentTravelInterator.getRecentTravel(this, pageIndex, pageSize, "recentTravel"));
    }

    @Override
    public void success(String response, String tag) {
        super.success(response, tag);
        if (isSuccess(response)) {
            if("recentTravel".equals(tag)) {
                TravelRecentBean travelRecentBean = new GsonParse<TravelRecentBean>() {
                }.respData(response);
                mView.getRecentTravel(travelRecentBean);
            }
        }
    }
}
