/*
 * Declares three void calls: two take an orderId string, and creditcardValidate takes a params
 * string.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface HotelGuaranteePresenter extends BasePresenter {

    void hotelOrderDetails(String orderId);

    void hotelGuarantee(String orderId);

    void creditcardValidate(String params);
}
