/*
 * Has the same date, audit, urgent-audit and directPay callbacks as PlaceOrderView, plus
 * getDateFalse with no argument on the date path.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.AuditsUrgencyBean;
import com.cydevex.mvp.bean.SystemDateBean;

public interface PlaneChinaChangeView extends BaseView {

    void getDate(SystemDateBean systemDateBean);

    void audits(AuditsUrgencyBean auditsUrgencyBean);

    void auditsUrgency(AuditsUrgencyBean auditsUrgencyBean);

    void directPay();

    void getDateFalse();
}
