/*
 * Contract for fetching a company's departments and its business trip people, each keyed only by
 * account id.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import rx.Subscription;

public interface CompanyDepartmentInterator<T> {
    Subscription getCompanyDepartment(RequestCallBack<T> requestCallBack,String accountId);
    Subscription getCompanyBussinessTripPerson(RequestCallBack<T> requestCallBack,String accountId);
}
