/*
 * Receives the hotel cancellation result as a HotelCancelBean through one callback.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.HotelCancelBean;

public interface HotelCancelView extends BaseView {

    void hotelCancel(HotelCancelBean hotelCancelBean);

}
