/*
 * Declares one void getBank call with no arguments, so implementers owe it plus whatever
 * BasePresenter declares.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface BankPresenter extends BasePresenter {

    void getBank();
}
