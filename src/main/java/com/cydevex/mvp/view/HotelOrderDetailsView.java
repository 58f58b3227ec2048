/*
 * Receives hotel order details and a voucher as beans; getHotelDetails here takes
 * HotelOrderDetailsBean, not HotelDetailsBean.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.GetVoucherBean;
import com.cydevex.mvp.bean.HotelOrderDetailsBean;

public interface HotelOrderDetailsView extends BaseView {

    void getHotelDetails(HotelOrderDetailsBean hotelOrderDetailsBean);

    void getVoucher(GetVoucherBean getVoucherBean);

}
