/*
 * One GET of the audit users list, converted into ChooseAuditManBean; the path string after @GET
 * is still that annotation's value.
 */
package com.cydevex.mvp.service;

import com.cydevex.mvp.bean.ChooseAuditManBean;

import retrofit2.http.GET;

import rx.Observable;

public interface ChooseAuditManService {
    /**
    * 描述：差旅申请获取审核人
    */
    @GET
    ("base/audit-users")
    Observable<ChooseAuditManBean> getAuditMan();
}
