/*
 * Retrofit interface for home page data: banners, cost centers, notices, whether the user may
 * book, the Android app link and advisers for a company. Every call is a GET that emits raw text
 * and passes its arguments only as query parameters.
 */
package com.cydevex.mvp.service;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The banner call's query keys differ from its Java names: type goes out as picSource, multiple as
 * picState and pageNo as picType.
 */
public interface HomePageService {

    /**
     * 页面的banner图
     * @param type pcllx2012 短信中心,pcllx2013 个人中心,pcllx2014 个人信息，pcllx2016 新版首页new
     * @param multiple 按模块区分,false:不区分
     * @param pageNo 哪一页，1-3
     */
    @GET("poster/picture")
    Observable<String> getBanner(@Query("picSource") String type,
                                 @Query("picState") boolean multiple,
                                 @Query("picType") int pageNo);

    /**
    * 描述：获取费用归属部门
    */
    @GET("costCenters")
    Observable<String> getCostCenter(@Query("judge") String flag);

    /**
     * 描述：获取消息内容
     */
    @GET("noticeSend")
    Observable<String> getNotice(@Query("noticeValidity") boolean b);


    /**
     * 描述：是否可以预定
     */
    @GET("userAudit/isAuditUser")
    Observable<String> getCanOrder();

    @GET("app/link/android")
    Observable<String> getAppLink();

    /**
     * companyId is a query parameter; Retrofit drops it from the URL when null.
     */
    @GET("employees/advisorsForApp")
    Observable<String> getAdviser(@Query("companyId") String companyId);
}
