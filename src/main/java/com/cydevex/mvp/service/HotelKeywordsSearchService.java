/*
 * One GET for hotel keyword matches in a city; limit is a primitive int, so it is always sent.
 */
package com.cydevex.mvp.service;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface HotelKeywordsSearchService {

    /**
     * 描述：获取酒店关键字搜索
     */
    @GET("hotel/query/keywords")
    Observable<String> keywordsSearch(@Query("cityCode") String cityCode, @Query("keywords") String keywords, @Query("limit") int limit);
}
