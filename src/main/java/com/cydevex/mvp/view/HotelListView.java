/*
 * Receives a HotelListBean, or getHotelListFail with no accompanying data.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.HotelListBean;

public interface HotelListView extends BaseView {

    void getHotelList(HotelListBean hotelListBean);

    void getHotelListFail();

}
