/*
 * The pay-password change result arrives as a ChangePayPasswordBean through one callback.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.ChangePayPasswordBean;

public interface ChangePayPasswordView extends BaseView {

    void changePayPwd(ChangePayPasswordBean changePayPasswordBean);

}
