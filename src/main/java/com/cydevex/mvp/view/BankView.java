/*
 * Receives a BankBean through one void callback, beside BaseView's progress and message methods.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.BankBean;

public interface BankView extends BaseView {

    void getBank(BankBean bankBean);

}
