/*
 * Receives recent travel as a TravelRecentBean, the same bean type HomePageView accepts.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.TravelRecentBean;

public interface BussinessTripRecentTravelView extends BaseView {

    void getRecentTravel(TravelRecentBean travelRecentBean);

}
