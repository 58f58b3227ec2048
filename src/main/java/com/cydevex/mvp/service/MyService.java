/*
 * Two parameterless GETs: the customer service phone number and the enterprise credit settlement
 * configuration.
 */
package com.cydevex.mvp.service;

import retrofit2.http.GET;

import rx.Observable;

public interface MyService {

    /**
    * 描述：获取客户电话
    */
    @GET("employees/getCsTelPhone")
    Observable<String> getPhone();

    /**
     * 描述：获取授信额度
     */
    @GET("config/system/settle")
    Observable<String> getEnterpriseQuota();

}
