/*
 * Retrofit interface that posts a form-encoded message field to the international flight query and
 * converts the reply into InternationalPlanBean; Retrofit accepts @Field only with
 * @FormUrlEncoded.
 */
package com.cydevex.mvp.service;

import com.cydevex.mvp.bean.InternationalPlanBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface InternationalPlanService {

    /**
    * 描述：查询国际旅行机票
    */
    @FormUrlEncoded
    @POST("luopan-flight-engine/query")
    Observable<InternationalPlanBean> getInternationalPlan(@Field("message") String message);
}
