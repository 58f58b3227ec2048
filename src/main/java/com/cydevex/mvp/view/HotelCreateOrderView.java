/*
 * Receives the created hotel order, an uploaded-picture result and Kefu configuration, each as its
 * own bean through separate void callbacks.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.HotelCreateOrderBean;
import com.cydevex.mvp.bean.KefuConigurationBean;
import com.cydevex.mvp.bean.UpLoadPicBean;

public interface HotelCreateOrderView extends BaseView {

    void createOrder(HotelCreateOrderBean hotelCreateOrderBean);

    void getUpLoadPic(UpLoadPicBean upLoadPicBean);

    void getKefuConfiguration(KefuConigurationBean kefuConigurationBean);

}
