/*
 * Declares two void calls with no arguments, getCompanyDepartment and
 * getCompanyBussinessTripPerson.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface CompanyDepartmentPresenter extends BasePresenter {

    void getCompanyDepartment();

    void getCompanyBussinessTripPerson();

}
