/*
 * Receives an SmsBean through setNewPayPassword, matching SetNewPasswordView's argument type.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.SmsBean;

public interface SetNewPayPasswordView extends BaseView {

    void setNewPayPassword(SmsBean smsBean);

}
