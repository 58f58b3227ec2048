/*
 * Declares one void getAuditMan call with no arguments, on top of the BasePresenter contract.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface ChooseAuditManPresenter extends BasePresenter {

    void getAuditMan();
}
