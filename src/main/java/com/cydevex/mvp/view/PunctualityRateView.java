/*
 * Punctuality rate, luggage and enterprise configuration arrive as beans; onError takes no
 * argument, unlike BaseView's showError, which takes a message.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.EnterpriseConfigurationBean;
import com.cydevex.mvp.bean.PlaneLuggageBean;
import com.cydevex.mvp.bean.PunctualityRateBean;

public interface PunctualityRateView extends BaseView {

    void getPunctualityRate(PunctualityRateBean punctualityRateBean);

    void getLuggage(PlaneLuggageBean planeLuggageBean);

    void getEnterpriseConfiguration(EnterpriseConfigurationBean enterpriseConfigurationBean);

    void onError();
}
