/*
 * All four callbacks take a raw Retrofit Response<String>, leaving HTTP status and body inspection
 * to the implementer.
 */
package com.cydevex.mvp.view;

import retrofit2.Response;

public interface LoginView extends BaseView {
    void login(Response<String> registerBeanResponse);

    void dynamiclogin(Response<String> registerBeanResponse);

    void dynamicloginbefore(Response<String> registerBeanResponse);

    void getDynamicCode(Response<String> registerBeanResponse);
}
