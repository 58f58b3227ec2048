/*
 * Presenter that requests the bank list as soon as it is created and passes the typed BankBean
 * straight to the view.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.BankBean;
import com.cydevex.mvp.interator.BankInterator;
import com.cydevex.mvp.interator.impl.BankImpl;
import com.cydevex.mvp.presenter.BankPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.BankView;
import com.cydevex.util.NetUtils;

public class BankPresenterImpl extends BasePresenterImpl<BankView, BankBean> implements BankPresenter {
    private BankInterator<BankBean> bankInterator;

    public BankPresenterImpl() {
        bankInterator = new BankImpl();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getBank();
    }

    @Override
    public void getBank() {
        if (!NetUtils.isNetworkErrThenShowMsg()) return;
        bankInterator.getBank(this, "bank");
    }

    @Override
    public void success(BankBean data, String tag) {
        super.success(data, tag);
        // There is no isSuccess check because the payload is already a BankBean. mView is used
        // unchecked, so a view must be attached before the response arrives.
        if ("bank".equals(tag)) {
            mView.getBank(data);
        }
    }
}
