/*
 * Five callbacks: Kefu configuration, room details, configured money and data validation arrive as
 * beans.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.HotelConfigureMoneyBean;
import com.cydevex.mvp.bean.HotelDataValidateBean;
import com.cydevex.mvp.bean.HotelDetailsRoomBean;
import com.cydevex.mvp.bean.KefuConigurationBean;

public interface HotelCheckOrderView extends BaseView {

    void getKefuConfiguration(KefuConigurationBean kefuConigurationBean);

    void getHotelDetailsRoom(HotelDetailsRoomBean hotelDetailsRoomBean);

    /**
     * Receives a String instead of HotelDetailsRoomBean; HotelDetailsView declares the same pair.
     */
    void getHotelDetailsRoomNone(String string);

    void getHotelConfigureMoney(HotelConfigureMoneyBean hotelConfigureMoneyBean);

    void hotelDataValidate(HotelDataValidateBean hotelDataValidateBean);

}
