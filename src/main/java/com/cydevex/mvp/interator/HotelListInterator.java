/*
 * Contract for one hotel list query that combines city, stay dates, a policy, a BigDecimal price
 * range, a longitude and latitude pair, and keywords.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import java.math.BigDecimal;

import rx.Subscription;

//酒店列表
public interface HotelListInterator<T> {
    Subscription getHotelList(RequestCallBack<T> requestCallBack, String cityCode, String checkInTime, String checkOutTime, int isLike, String policyId,BigDecimal minPrice,BigDecimal maxPrice,String lon,String lat,String keywords);
}
