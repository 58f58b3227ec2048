/*
 * Retrofit interface whose single GET returns the bank list, converted straight into BankBean.
 */
package com.cydevex.mvp.service;

import com.cydevex.mvp.bean.BankBean;

import retrofit2.http.GET;

import rx.Observable;

public interface BankService {
    @GET("app/bankList")
    Observable<BankBean> getBank();
}
