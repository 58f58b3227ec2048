/*
 * The login-password change result arrives as a ChangeLoginPasswordBean through one callback.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.ChangeLoginPasswordBean;

public interface ChangeLoginPasswordView extends BaseView {

    void changeLoginPwd(ChangeLoginPasswordBean changeLoginPasswordBean);

}
