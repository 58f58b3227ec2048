/*
 * One POST with a caller-built body, made before login; the Response wrapper exposes HTTP status
 * and headers alongside the body text.
 */
package com.cydevex.mvp.service;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface LoginOldService {
    /**
    * 描述：登录前判断
    */
    @POST("users/loginBeforeJudgeApp")
    Observable<Response<String>> dynamicLoginbefore(@Body RequestBody body);

}
