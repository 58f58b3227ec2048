/*
 * getMessageCode and getMessageCodePay both receive an SmsBean, so the method called separates
 * them; the verification code and SMS verification results use their own beans.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.SmsBean;
import com.cydevex.mvp.bean.VerificationCodeBean;
import com.cydevex.mvp.bean.VerificationSmsBean;

public interface VerificationCodeView extends BaseView {

    void getMessageCode(SmsBean smsBean);

    void getVerificationCode(VerificationCodeBean verificationCodeBean);

    void verificationSmsCode(VerificationSmsBean verificationSmsBean);

    void getMessageCodePay(SmsBean smsBean);

}
