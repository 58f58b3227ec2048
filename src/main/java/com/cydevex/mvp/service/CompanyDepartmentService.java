/*
 * Two parameterless GETs: users grouped by department, and the base users list;
 * DepartmentPersonService calls the same users path with filters.
 */
package com.cydevex.mvp.service;

import retrofit2.http.GET;

import rx.Observable;

public interface CompanyDepartmentService {

    /**
    * 描述：获取在职的部门人员同事（公司出差页面）
    */
    @GET("base/departments/users")
    Observable<String> getCompanyDepartment();

    /**
    * 描述：获取同一账号下的所有出差人、历史出差人员
    */
    @GET("base/users")
    Observable<String> getCompanyBussinessTripPerson();
}
