/*
 * Only queryWeather receives raw Strings, a response paired with a tag. Audits, urgent audits,
 * fixed auditor, phone, voucher and Kefu configuration arrive as beans.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.AuditsUrgencyBean;
import com.cydevex.mvp.bean.GetVoucherBean;
import com.cydevex.mvp.bean.HomePhoneBean;
import com.cydevex.mvp.bean.KefuConigurationBean;
import com.cydevex.mvp.bean.TravelFixedAuditorBean;

public interface QueryWeatherView extends BaseView {

    /**
     * The tag String arrives alongside each response; this contract places no constraint on its
     * values.
     */
    void queryWeather(String response, String tag);

    void auditsUrgency(AuditsUrgencyBean auditsUrgencyBean);

    void audits(AuditsUrgencyBean auditsUrgencyBean);

    void getFixedAuditor(TravelFixedAuditorBean travelFixedAuditorBean);

    void getPhone(HomePhoneBean homePhoneBean);

    void getVoucher(GetVoucherBean getVoucherBean);

    void getKefuConfiguration(KefuConigurationBean kefuConigurationBean);

}
