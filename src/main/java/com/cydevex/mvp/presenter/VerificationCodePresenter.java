/*
 * Declares four void calls: getVerificationCode with no arguments, and three that each take a
 * single params string.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface VerificationCodePresenter extends BasePresenter {
    void getVerificationCode();

    void verificaitonSmsCode(String params);

    void getMessageCode(String params);
    void getMessageCodePay(String params);
}
