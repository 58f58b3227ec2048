/*
 * Presenter that fetches the list of possible auditors and passes the typed ChooseAuditManBean
 * reply to the view. The request is sent only on an explicit getAuditMan() call; this class does
 * not start it from onCreate.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.ChooseAuditManBean;
import com.cydevex.mvp.interator.ChooseAuditManInterator;
import com.cydevex.mvp.interator.impl.ChooseAuditManImpl;
import com.cydevex.mvp.presenter.ChooseAuditManPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.ChooseAuditManView;
import com.cydevex.util.NetUtils;

public class ChooseAuditManPresenterImpl extends BasePresenterImpl<ChooseAuditManView,ChooseAuditManBean> implements ChooseAuditManPresenter{
    private ChooseAuditManInterator<ChooseAuditManBean> chooseAuditManInterator;

    public ChooseAuditManPresenterImpl() {
        chooseAuditManInterator = new ChooseAuditManImpl();
    }

    @Override
    public void getAuditMan() {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        // The interactor method is named AuditMan; its handle is kept in mSubscriptions like the
        // others.
        mSubscriptions.add(chooseAuditManInterator.AuditMan(this, "chooseAuditMan"));
    }

    @Override
    public void success(ChooseAuditManBean response, String tag) {
        super.success(response, tag);
        // The bean goes to the view without an isSuccess check.
        if("chooseAuditMan".equals(tag)) {
            mView.ChooseAuditMan(response);
        }
    }
}
