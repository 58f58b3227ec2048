/*
 * Receives frequent passengers and Kefu configuration as separate beans through two void
 * callbacks.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.FrequentPassengerBean;
import com.cydevex.mvp.bean.KefuConigurationBean;

public interface QueryFrequentPassengerView extends BaseView {

    void frequentPassenger(FrequentPassengerBean frequentPassengerBean);

    void getKefuConfiguration(KefuConigurationBean kefuConigurationBean);

}
