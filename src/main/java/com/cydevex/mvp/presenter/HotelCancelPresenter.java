/*
 * Declares one void hotelCancel call, which takes a single order_id string.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface HotelCancelPresenter extends BasePresenter {

    void hotelCancel(String order_id);
}
