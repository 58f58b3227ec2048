/*
 * Hotel details and room details arrive as beans; getHotelDetailsRoomNone passes only a String in
 * place of the room bean.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.HotelDetailsBean;
import com.cydevex.mvp.bean.HotelDetailsRoomBean;

public interface HotelDetailsView extends BaseView {

    void getHotelDetails(HotelDetailsBean hotelDetailsBean);

    void getHotelDetailsRoom(HotelDetailsRoomBean hotelDetailsRoomBean);

    void getHotelDetailsRoomNone(String string);

}
