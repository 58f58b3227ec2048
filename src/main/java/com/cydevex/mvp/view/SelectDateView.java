/*
 * The system date arrives as a bean or through the argument-less getDateFalse; train nationality
 * and cost center arrive as their own beans.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.CostCenterBean;
import com.cydevex.mvp.bean.SystemDateBean;
import com.cydevex.mvp.bean.TrainNationalityBean;

public interface SelectDateView extends BaseView {

    void getDate(SystemDateBean systemDateBean);

    void getDateFalse();

    void getNationalityBean(TrainNationalityBean trainNationalityBean);

    void getCostCenter(CostCenterBean costCenterBean);

}
