/*
 * Declares five void calls: getDate with no arguments, and four that each take a single string.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface TrainSeatDetailsPresenter extends BasePresenter {

    void getGaiQian(String params);

    void getDate();

    void audits(String param);

    void auditsUrgency(String s);

    void directPay(String params);
}
