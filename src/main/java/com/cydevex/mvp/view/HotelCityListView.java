/*
 * Receives hotel cities as a HotelCityListBean, the type BussinessTripPersonLevelView also
 * accepts.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.HotelCityListBean;

public interface HotelCityListView extends BaseView {

    void getHotelCityList(HotelCityListBean hotelCityListBean);

}
