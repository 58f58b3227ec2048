/*
 * One GET to the government verification path, sending five string values as query keys of the
 * form cmdVO.name.
 */
package com.cydevex.mvp.service;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface JudgeIsServantService {

    /**
    * 描述：判断是否是公务代表
    */
    @GET("node/gov-verify")
    Observable<String> judgeIsServant(@Query("cmdVO.textCode") String textCode, @Query("cmdVO.cerType") String cerType, @Query("cmdVO.userName") String userName, @Query("cmdVO.cardBin") String cardBin, @Query("cmdVO.pid") String pid);
}
