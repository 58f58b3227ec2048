/*
 * Presenter that sends a pay-password change as a JSON body and hands the typed
 * ChangePayPasswordBean reply to the view. The request and its reply are tied together by the
 * changepaypwd tag.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.ChangePayPasswordBean;
import com.cydevex.mvp.interator.ChangePayPasswordInterator;
import com.cydevex.mvp.interator.impl.ChangePayPasswordImpl;
import com.cydevex.mvp.presenter.ChangePayPasswordPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.ChangePayPasswordView;
import com.cydevex.util.NetUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChangePayPasswordPresenterImpl extends BasePresenterImpl<ChangePayPasswordView,ChangePayPasswordBean> implements ChangePayPasswordPresenter{
    private ChangePayPasswordInterator<ChangePayPasswordBean> changePayPasswordInterator;

    public ChangePayPasswordPresenterImpl() {
        changePayPasswordInterator = new ChangePayPasswordImpl();
    }

    @Override
    public void changePayPwd(String json) {
        if (!NetUtils.isNetworkErrThenShowMsg())
            return;
        // The caller's JSON string is sent as is, with media type application/json;charset=UTF-8;
        // nothing here validates it.
        RequestBody req = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), json);
        mSubscriptions.add(changePayPasswordInterator.changePayPwd(this, req, "changepaypwd"));

    }

    @Override
    public void success(ChangePayPasswordBean response, String tag) {
        super.success(response, tag);
        // No isSuccess check is made here, so whatever bean arrives with this tag goes to the
        // view, which must read its outcome itself.
        if("changepaypwd".equals(tag)) {
            mView.changePayPwd(response);
        }
    }
}
