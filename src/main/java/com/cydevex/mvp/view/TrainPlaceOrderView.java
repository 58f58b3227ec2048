/*
 * Fourteen void callbacks: twelve take a bean or String, while getDateFalse and directPay take
 * nothing. It repeats PlaceOrderView's date, audit, insurance, upload, Kefu and passenger
 * callbacks. It adds getDateFalse, onetwothreeLogin, checkBoundAccount, trainCheckLeft and
 * auditsString, and lacks pinyin and judgeIsServant.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.AddUpdateFrequentPassengerBean;
import com.cydevex.mvp.bean.AuditsUrgencyBean;
import com.cydevex.mvp.bean.CheckBoundAccountBean;
import com.cydevex.mvp.bean.InsuranceBean;
import com.cydevex.mvp.bean.KefuConigurationBean;
import com.cydevex.mvp.bean.OnetwothreeLoginBean;
import com.cydevex.mvp.bean.SystemDateBean;
import com.cydevex.mvp.bean.TrainCheckLeftBean;
import com.cydevex.mvp.bean.UpLoadPicBean;

public interface TrainPlaceOrderView extends BaseView {

    void getDate(SystemDateBean systemDateBean);

    void getDateFalse();

    void audits(AuditsUrgencyBean auditsUrgencyBean);

    void auditsUrgency(AuditsUrgencyBean auditsUrgencyBean);

    void directPay();

    void auditsCheckString(String string);

    void getInsurance(InsuranceBean insuranceBean);

    void onetwothreeLogin(OnetwothreeLoginBean onetwothreeLoginBean);

    void checkBoundAccount(CheckBoundAccountBean checkBoundAccountBean);

    void getUpLoadPic(UpLoadPicBean upLoadPicBean);

    void getKefuConfiguration(KefuConigurationBean kefuConigurationBean);

    void trainCheckLeft(TrainCheckLeftBean trainCheckLeftBean);

    void addUpdateTravelPerson(AddUpdateFrequentPassengerBean addUpdateFrequentPassengerBean);

    /**
     * A second String-valued audit callback beside auditsCheckString; only the method called
     * distinguishes them.
     */
    void auditsString(String string);

}
