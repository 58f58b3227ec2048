/*
 * Declares two void calls: queryFrequentPassenger with no arguments, and getKefuConfiguration with
 * a userId string.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface QueryFrequentPassengerPresenter extends BasePresenter {

    void queryFrequentPassenger();

    void getKefuConfiguration(String userId);
}
