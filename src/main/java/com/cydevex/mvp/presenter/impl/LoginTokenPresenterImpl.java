/*
 * Requests a login token and the app version through a LoginTokenInterator and routes each reply
 * by tag. Both requests are skipped when the NetUtils check fails. The token reply goes to the
 * view as a raw Response, while the version body is parsed into an AppVersionBean first.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.AppVersionBean;
import com.cydevex.mvp.interator.LoginTokenInterator;
import com.cydevex.mvp.interator.impl.LoginTokenImpl;
import com.cydevex.mvp.presenter.LoginTokenPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.LoginTokenView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

import retrofit2.Response;

public class LoginTokenPresenterImpl extends BasePresenterImpl<LoginTokenView, Response<String>> implements LoginTokenPresenter {

    private LoginTokenInterator<String> loginTokenInterator;
    public LoginTokenPresenterImpl(){
        loginTokenInterator = new LoginTokenImpl();
    }

    @Override
    public void loginToken() {
        if(!NetUtils.isNetworkErrThenShowMsg()) return;
        // This request sends no body, and its reply is routed to mView.loginToken.
        mSubscriptions.add(loginTokenInterator.loginToken(this,"logintoken"));
    }

    @Override
    public void getAppVersion() {

        if(!NetUtils.isNetworkErrThenShowMsg()) return;
        mSubscriptions.add(loginTokenInterator.getAppVersion(this,"getAppVersion"));

    }

    @Override
    public void success(Response<String> response, String tag) {
        super.success(response, tag);

        // isSuccess is not checked here, so the view gets every reply that reaches success,
        // whatever its content.
        if ("logintoken".equals(tag)) {
            mView.loginToken(response);
        }else if("getAppVersion".equals(tag)){
            String data = response.body();
            // The empty anonymous subclass keeps AppVersionBean in its generic superclass, where
            // it can be read at runtime.
            GsonParse<AppVersionBean> parse = new GsonParse<AppVersionBean>() {
            };
            AppVersionBean beanBean = parse.respData(data);
            mView.getAppVersion(beanBean);
        }
    }
}
