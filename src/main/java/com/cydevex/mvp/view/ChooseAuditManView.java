/*
 * Receives a ChooseAuditManBean through the single callback ChooseAuditMan.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.ChooseAuditManBean;

public interface ChooseAuditManView extends BaseView {

    void ChooseAuditMan(ChooseAuditManBean chooseAuditManBean);

}
