/*
 * Person level arrives as a String; the system date comes as a bean, or as getSystemDateFalse with
 * no data; hotel cities come as a bean.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.HotelCityListBean;
import com.cydevex.mvp.bean.SystemDateBean;

public interface BussinessTripPersonLevelView extends BaseView {

    void getPersonLevel(String string);

    void getSystemDate(SystemDateBean systemDateBean);

    void getSystemDateFalse();

    void getHotelCityList(HotelCityListBean hotelCityListBean);

}
