/*
 * Eleven void callbacks: system date, audit and urgent-audit results, insurance, picture upload,
 * Kefu configuration, passenger add-or-update, pinyin and the servant check arrive as beans.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.AddUpdateFrequentPassengerBean;
import com.cydevex.mvp.bean.AuditsUrgencyBean;
import com.cydevex.mvp.bean.InsuranceBean;
import com.cydevex.mvp.bean.JudgeIsServantBean;
import com.cydevex.mvp.bean.KefuConigurationBean;
import com.cydevex.mvp.bean.PinyinBean;
import com.cydevex.mvp.bean.SystemDateBean;
import com.cydevex.mvp.bean.UpLoadPicBean;

public interface PlaceOrderView extends BaseView {

    void getDate(SystemDateBean systemDateBean);

    /**
     * audits and auditsUrgency share AuditsUrgencyBean, so the method called, not the bean type,
     * tells the two apart.
     */
    void audits(AuditsUrgencyBean auditsUrgencyBean);

    void auditsUrgency(AuditsUrgencyBean auditsUrgencyBean);

    /**
     * Takes no argument, unlike the audit callbacks around it, so it carries no bean.
     */
    void directPay();

    /**
     * Receives a raw String rather than an AuditsUrgencyBean.
     */
    void auditsCheckString(String string);

    void getInsurance(InsuranceBean insuranceBean);

    void getUpLoadPic(UpLoadPicBean upLoadPicBean);

    void getKefuConfiguration(KefuConigurationBean kefuConigurationBean);

    void addUpdateTravelPerson(AddUpdateFrequentPassengerBean addUpdateFrequentPassengerBean);

    void pinyin(PinyinBean pinyinBean);

    void judgeIsServant(JudgeIsServantBean judgeIsServantBean);

}
