/*
 * Declares three void calls with no arguments: getDate, getNationality and getCostCenter.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface SelectDatePresenter extends BasePresenter {

    void getDate();

    void getNationality();

    void getCostCenter();
}
