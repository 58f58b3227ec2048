/*
 * Receives a CostCenterBean through one void callback, on top of BaseView.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.CostCenterBean;

public interface AddFrequentPassengerView extends BaseView {

    void getCostCenter(CostCenterBean costCenterBean);

}
