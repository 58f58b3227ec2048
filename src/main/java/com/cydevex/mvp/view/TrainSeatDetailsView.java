/*
 * Holds TrainPlaceOrderView's date, getDateFalse, audit, urgent-audit, directPay and both String
 * audit callbacks, plus getGaiQian receiving a TrainGaiQianBean.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.AuditsUrgencyBean;
import com.cydevex.mvp.bean.SystemDateBean;
import com.cydevex.mvp.bean.TrainGaiQianBean;

public interface TrainSeatDetailsView extends BaseView {

    void audits(AuditsUrgencyBean auditsUrgencyBean);

    void getDate(SystemDateBean systemDateBean);

    void auditsUrgency(AuditsUrgencyBean auditsUrgencyBean);

    void directPay();

    void auditsCheckString(String string);

    void getGaiQian(TrainGaiQianBean trainGaiQianBean);

    void getDateFalse();

    void auditsString(String string);

}
