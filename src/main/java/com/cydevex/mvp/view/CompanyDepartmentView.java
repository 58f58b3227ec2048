/*
 * Receives company departments and company trip persons as separate beans; DepartmentPersonView
 * accepts the same person bean type.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.CompanyBussinessTripPersonBean;
import com.cydevex.mvp.bean.CompanyDepartmentBean;

public interface CompanyDepartmentView extends BaseView {

    void getCompanyDepartment(CompanyDepartmentBean companyDepartmentBean);

    void getCompanyBussinessTripPerson(CompanyBussinessTripPersonBean companyBussinessTripPersonBean);

}
