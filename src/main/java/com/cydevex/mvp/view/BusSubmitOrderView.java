/*
 * Four void callbacks each take one typed bean: order submission, Kefu configuration, passenger
 * add-or-update, and bus revenues. No order among them is declared here.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.AddUpdateFrequentPassengerBean;
import com.cydevex.mvp.bean.BusRevenuesBean;
import com.cydevex.mvp.bean.BusSubmitOrderBean;
import com.cydevex.mvp.bean.KefuConigurationBean;

public interface BusSubmitOrderView extends BaseView {

    void submitOrder(BusSubmitOrderBean busSubmitOrderBean);

    void getKefuConfiguration(KefuConigurationBean kefuConigurationBean);

    void addUpdateTravelPerson(AddUpdateFrequentPassengerBean addUpdateFrequentPassengerBean);

    void busRevenues(BusRevenuesBean busRevenuesBean);

}
