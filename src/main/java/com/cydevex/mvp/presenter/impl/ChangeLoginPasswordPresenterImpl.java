/*
 * Presenter that submits a login-password change as a JSON body and returns the server's reply to
 * the view. Unlike the string-based presenters, its replies arrive already typed as
 * ChangeLoginPasswordBean, so success() does no parsing and no isSuccess check.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.ChangeLoginPasswordBean;
import com.cydevex.mvp.interator.ChangeLoginPasswordInterator;
import com.cydevex.mvp.interator.impl.ChangeLoginPasswordImpl;
import com.cydevex.mvp.presenter.ChangeLoginPasswordPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.ChangeLoginPasswordView;
import com.cydevex.util.NetUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChangeLoginPasswordPresenterImpl extends BasePresenterImpl<ChangeLoginPasswordView,ChangeLoginPasswordBean> implements ChangeLoginPasswordPresenter {
    private ChangeLoginPasswordInterator<ChangeLoginPasswordBean> changeLoginPasswordInterator;

    public ChangeLoginPasswordPresenterImpl() {
        changeLoginPasswordInterator = new ChangeLoginPasswordImpl();
    }

    @Override
    public void success(ChangeLoginPasswordBean response, String tag) {
        super.success(response, tag);
        // Any bean delivered under this tag reaches the view as is, so the view must judge whether
        // the change succeeded.
        if("changeloginpwd".equals(tag)) {
            mView.changeLoginPwd(response);
        }
    }

    @Override
    public void changeLoginPwd(String json) {
        if (!NetUtils.isNetworkErrThenShowMsg())
            return;
        // The caller's JSON is wrapped unchanged as a UTF-8 JSON request body.
        RequestBody req = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), json);
        mSubscriptions.add(changeLoginPasswordInterator.changeLoginPwd(this, req, "changeloginpwd"));
    }
}
