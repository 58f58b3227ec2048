/*
 * Receives an SmsBean, the same type that SetNewPayPasswordView and VerificationCodeView accept.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.SmsBean;

public interface SetNewPasswordView extends BaseView {
    void setNewPassword(SmsBean smsBean);

}
