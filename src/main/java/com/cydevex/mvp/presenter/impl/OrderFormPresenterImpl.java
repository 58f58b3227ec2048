/*
 * Loads paged order lists for five order types (plane, hotel, train, car and bus) through one
 * OrderFormInterator. Each get method checks the network through NetUtils, then queues a request
 * with the page number and a tag. success parses a reply into the matching bean and passes it to
 * the view, but only when the base class's isSuccess accepts it.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.OrderBusBean;
import com.cydevex.mvp.bean.OrderCarBean;
import com.cydevex.mvp.bean.OrderHotelBean;
import com.cydevex.mvp.bean.OrderPlaneBean;
import com.cydevex.mvp.bean.OrderTrainBean;
import com.cydevex.mvp.interator.OrderFormInterator;
import com.cydevex.mvp.interator.impl.OrderFormImpl;
import com.cydevex.mvp.presenter.OrderFormPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.OrderFormView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

public class OrderFormPresenterImpl extends BasePresenterImpl<OrderFormView, String> implements OrderFormPresenter {

    /**
     * Despite its name, this one interactor serves all five order types.
     */
    private OrderFormInterator<String> orderPlaneInterator;

    public OrderFormPresenterImpl(){
        orderPlaneInterator = new OrderFormImpl();
    }

    @Override
    public void onCreate() {
        // Adds nothing to the base behaviour, so no list is loaded until the view calls one of the
        // get methods.
        super.onCreate();
    }

    @Override
    public void getOrderPlane(int newpage) {

        if(!NetUtils.isNetworkErrThenShowMsg()) return;
        // The page number is passed through unchanged, and the presenter keeps no paging state of
        // its own.
        mSubscriptions.add(orderPlaneInterator.getOrderPlane(this,newpage,"orderplane"));
    }

    @Override
    public void getOrderHotel(int newpage) {
        if(!NetUtils.isNetworkErrThenShowMsg()) return;
        mSubscriptions.add(orderPlaneInterator.getOrderHotel(this,newpage, "orderhotel"));
    }

    @Override
    public void getOrderTrain(int newpage) {

        if(!NetUtils.isNetworkErrThenShowMsg()) return;
        mSubscriptions.add(orderPlaneInterator.getOrderTrain(this,newpage, "ordertrain"));
    }

    @Override
    public void getOrderCar(int newpage) {
        if(!NetUtils.isNetworkErrThenShowMsg()) return;
        mSubscriptions.add(orderPlaneInterator.getOrderCar(this,newpage,"ordercar"));
    }

    @Override
    public void getOrderBus(int newpage) {
        if(!NetUtils.isNetworkErrThenShowMsg()) return;
        // This tag, "orderBus", uses a capital B, and success matches that exact spelling.
        mSubscriptions.add(orderPlaneInterator.getOrderBus(this,newpage,"orderBus"));
    }

    @Override
    public void success(String response, String tag) {
        super.success(response, tag);
        // A reply that fails this check gets no view callback, so a page request can end without
        // any update to the view.
        if(isSuccess(response)){

            if("orderplane".equals(tag)){
                // Each branch uses an empty anonymous GsonParse subclass so the target bean type
                // is kept in its generic superclass, where it can be read at runtime.
                GsonParse<OrderPlaneBean> parse = new GsonParse<OrderPlaneBean>() {
                };
                OrderPlaneBean beanResult = parse.respData(response);
                mView.getOrderPlane(beanResult);
            }else if("orderhotel".equals(tag)){

                GsonParse<OrderHotelBean> parse = new GsonParse<OrderHotelBean>() {
                };
                OrderHotelBean beanHotelResult = parse.respData(response);
                mView.getOrderHotel(beanHotelResult);
            }else if("ordertrain".equals(tag)){

                GsonParse<OrderTrainBean> parse = new GsonParse<OrderTrainBean>() {
                };
                OrderTrainBean bean = parse.respData(response);
                mView.getOrderTrain(bean);

            }else if("ordercar".equals(tag)){

                GsonParse<OrderCarBean> parse = new GsonParse<OrderCarBean>() {
                };
                OrderCarBean beanCar = parse.respData(response);
                mView.getOrderCar(beanCar);

            }else if("orderBus".equals(tag)){

                GsonParse<OrderBusBean> parse = new GsonParse<OrderBusBean>() {
                };
                OrderBusBean beanBus = parse.respData(response);
                mView.getOrderBus(beanBus);

            }
        }
    }
}
