/*
 * Token login arrives as a raw Retrofit Response<String>; app version arrives as a parsed bean.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.AppVersionBean;

import retrofit2.Response;

public interface LoginTokenView extends BaseView {
    void loginToken(Response<String> registerBeanResponse);

    void getAppVersion(AppVersionBean appVersionBean);

}
