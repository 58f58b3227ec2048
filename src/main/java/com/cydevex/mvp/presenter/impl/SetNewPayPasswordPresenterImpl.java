/*
 * Sends a new pay-password request as a JSON body through SetNewPayPasswordImpl and forwards a
 * successful reply to SetNewPayPasswordView. The interactor is typed on SmsBean, so success
 * receives a bean rather than a string and has no GsonParse step.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.SmsBean;
import com.cydevex.mvp.interator.SetNewPayPasswordInterator;
import com.cydevex.mvp.interator.impl.SetNewPayPasswordImpl;
import com.cydevex.mvp.presenter.SetNewPayPasswordPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.SetNewPayPasswordView;
import com.cydevex.util.NetUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SetNewPayPasswordPresenterImpl extends BasePresenterImpl<SetNewPayPasswordView, SmsBean> implements SetNewPayPasswordPresenter {

    private SetNewPayPasswordInterator<SmsBean> stringSetNewPasswordInterator = new SetNewPayPasswordImpl();

    @Override
    public void success(SmsBean smsBean, String tag) {
        super.success(smsBean, tag);
        // A reply that fails isSuccess, or that carries any tag other than "setnewpaypassword", is
        // dropped without a view call.
        if (isSuccess(smsBean)) {
            if ("setnewpaypassword".equals(tag)) {
                mView.setNewPayPassword(smsBean);
            }
        }
    }

    @Override
    public void setNewPayPassword(String requestBody) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        // The string is wrapped unchanged as a JSON UTF-8 body, so the caller must pass JSON text.
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        RequestBody requestBodyJson = RequestBody.create(mediaType, requestBody);
        mSubscriptions.add(stringSetNewPasswordInterator.setNewPayPassword(this,requestBodyJson,"setnewpaypassword"));
    }
}
