/*
 * Five callbacks, one per order type (plane, train, bus, hotel and car). Each receives its own
 * bean type, so results for one type never arrive through another type's method.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.OrderBusBean;
import com.cydevex.mvp.bean.OrderCarBean;
import com.cydevex.mvp.bean.OrderHotelBean;
import com.cydevex.mvp.bean.OrderPlaneBean;
import com.cydevex.mvp.bean.OrderTrainBean;

public interface OrderFormView extends BaseView {

    void getOrderPlane(OrderPlaneBean orderPlaneBean);

    void getOrderTrain(OrderTrainBean orderTrainBean);

    void getOrderBus(OrderBusBean orderBusBean);

    void getOrderHotel(OrderHotelBean orderHotelBean);

    void getOrderCar(OrderCarBean orderCarBean);

}
