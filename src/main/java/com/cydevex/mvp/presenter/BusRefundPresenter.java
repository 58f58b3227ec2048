/*
 * Declares one void busRefund call, which takes all of its input as a single busRefundJson string.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface BusRefundPresenter extends BasePresenter {

    void busRefund(String busRefundJson);
}
