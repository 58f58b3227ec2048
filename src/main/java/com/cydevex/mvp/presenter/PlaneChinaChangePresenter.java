/*
 * Declares four void calls: getDate with no arguments, and three that each take a single params
 * string.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface PlaneChinaChangePresenter extends BasePresenter {

    void getDate();

    void audits(String params);

    void auditsUrgency(String params);

    void directPay(String params);
}
