/*
 * Receives bus order details as a bean, while orderCancel passes no data at all.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.BusOrderDetailsBean;

public interface BusOrderDetailsView extends BaseView {

    void getOrderBusDetails(BusOrderDetailsBean orderBusDetailsBean);

    void orderCancel();

}
