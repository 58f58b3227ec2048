/*
 * Retrofit interface that filters the base users list by department id and keywords, both sent as
 * query parameters; Retrofit leaves out any null argument.
 */
package com.cydevex.mvp.service;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface DepartmentPersonService {

    /**
    * 描述：根据部门获取可显示的员工列表
    */
    @GET("base/users")
    Observable<String> getDepartmentPerson(@Query("deptId") String deptId, @Query("keywords") String keywords);
}
