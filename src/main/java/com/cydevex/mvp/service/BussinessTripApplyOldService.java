/*
 * Retrofit interface of read-only GETs: app version, cost centers, travel standard, customer
 * service contacts, nationalities and server time. Each call emits the body as a plain string.
 */
package com.cydevex.mvp.service;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Unlike AppVersionService, the version call here drops the Response wrapper. The nationality call
 * keeps its fixed needArg query inside the path literal, so no argument is needed.
 */
public interface BussinessTripApplyOldService {

    /**
    * 描述：获取最新版本数据
    */
    @GET("app/version/androidV2")
    Observable<String> getAppVersion();

    /**
    * 描述：获取费用归属部门
    */
    @GET("costCenters")
    Observable<String> getCostCenterString(@Query("judge") int judge);

    /**
    * 描述：获取差旅标准
    */
    @GET("config/tripStandard")
    Observable<String> getEnterpriseConfiguration();

    /**
    * 描述：获取客服联系方式
    */
    @GET("config/companies/selectConfigs")
    Observable<String> getKefuConfiguration(@Query("time") String time);

    /**
    * 描述：获取国籍列表
    */
    @GET("v2/train/trains-query/getCountryId?needArg=id,chinese")
    Observable<String> getNationality();

    /**
     * 描述：获取服务器时间
     */
    @GET("system/sysdate")
    Observable<String> getSystemDate();
}
