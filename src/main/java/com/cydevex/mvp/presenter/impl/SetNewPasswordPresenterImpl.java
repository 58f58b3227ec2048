/*
 * Sends a new-password request as a JSON body through SetNewPasswordImpl. When the reply passes
 * isSuccess, it is parsed into an SmsBean and passed to SetNewPasswordView; a failed reply
 * produces no view call.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.SmsBean;
import com.cydevex.mvp.interator.SetNewPasswordInterator;
import com.cydevex.mvp.interator.impl.SetNewPasswordImpl;
import com.cydevex.mvp.presenter.SetNewPasswordPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.SetNewPasswordView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SetNewPasswordPresenterImpl extends BasePresenterImpl<SetNewPasswordView, String> implements SetNewPasswordPresenter {

    private SetNewPasswordInterator<String> stringSetNewPasswordInterator = new SetNewPasswordImpl();

    @Override
    public void success(String response, String tag) {
        super.success(response, tag);
        if (isSuccess(response)) {
            // Only the "setnewpassword" tag is handled, matching the tag that setNewPassword gives
            // the interactor.
            if ("setnewpassword".equals(tag)) {
                SmsBean smsBean = new GsonParse<SmsBean>() {
                }.respData(response);
                mView.setNewPassword(smsBean);
            }
        }
    }

    @Override
    public void setNewPassword(String requestBody) {
        // Without network the method returns before building the body, so no request is sent and
        // no subscription is added.
        if (!NetUtils.isNetworkErrThenShowMsg()) {
            return;
        }
        // The caller's string is sent unchanged as the body with a JSON UTF-8 media type, so it
        // must already be JSON text.
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        RequestBody requestBodyJson = RequestBody.create(mediaType, requestBody);
        mSubscriptions.add(stringSetNewPasswordInterator.setNewPassword(this,requestBodyJson,"setnewpassword"));
    }
}
