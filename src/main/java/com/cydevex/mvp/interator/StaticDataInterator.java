/*
 * Declares static-data lookups whose callbacks get a retrofit2 Response wrapping T, so callers can
 * check the HTTP status and headers as well as the body.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import okhttp3.RequestBody;

import retrofit2.Response;

import rx.Subscription;

public interface StaticDataInterator<T> {
    Subscription getStaticData(RequestCallBack<Response<T>> callBack, String tag);

    Subscription getTrainStaticData(RequestCallBack<Response<T>> callBack, String tag);

    Subscription getBusArrivalCity(RequestCallBack<Response<T>> callBack, RequestBody body, String tag);

}
