/*
 * Reuses CompanyBussinessTripPersonBean, the type CompanyDepartmentView also accepts, for
 * department persons.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.CompanyBussinessTripPersonBean;

public interface DepartmentPersonView extends BaseView {

    void getDepartmentPerson(CompanyBussinessTripPersonBean companyBussinessTripPersonBean);

}
