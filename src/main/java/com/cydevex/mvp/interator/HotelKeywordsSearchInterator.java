/*
 * Contract for searching hotels by keywords within a city code at the given URL.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import rx.Subscription;

public interface HotelKeywordsSearchInterator<T> {
    Subscription keywordsSearch(RequestCallBack<T> requestCallBack, String keywords,String cityCode,String url);
}
