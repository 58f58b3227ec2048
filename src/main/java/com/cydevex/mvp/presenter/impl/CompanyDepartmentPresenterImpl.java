/*
 * Presenter for a company's department list and its business-trip travellers. The department list
 * loads by itself from onCreate(), while the traveller list waits for an explicit
 * getCompanyBussinessTripPerson() call. Both replies come back as strings to success(), which
 * checks them with isSuccess and parses each into its bean by tag.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.CompanyBussinessTripPersonBean;
import com.cydevex.mvp.bean.CompanyDepartmentBean;
import com.cydevex.mvp.interator.CompanyDepartmentInterator;
import com.cydevex.mvp.interator.impl.CompanyDepartmentImpl;
import com.cydevex.mvp.presenter.CompanyDepartmentPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.CompanyDepartmentView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

public class CompanyDepartmentPresenterImpl extends BasePresenterImpl<CompanyDepartmentView,String> implements CompanyDepartmentPresenter{
    private CompanyDepartmentInterator<String> companyDepartmentInterator;

    public CompanyDepartmentPresenterImpl(){
        companyDepartmentInterator = new CompanyDepartmentImpl();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The department request is issued right after the base onCreate(), so the view receives
        // it without asking; a failed network check skips it with no retry here.
        getCompanyDepartment();
    }

    @Override
    public void getCompanyDepartment() {
        if (!NetUtils.isNetworkErrThenShowMsg())
            return;
        mSubscriptions.add(companyDepartmentInterator.getCompanyDepartment(this,"companyDepartment"));
    }

    @Override
    public void getCompanyBussinessTripPerson() {
        if (!NetUtils.isNetworkErrThenShowMsg())
            return;
        // Not called within this class; the view or another caller must trigger it.
        mSubscriptions.add(companyDepartmentInterator.getCompanyBussinessTripPerson(this,"companyBussinessTripPerson"));
    }

    @Override
    public void success(String response, String tag) {
        super.success(response, tag);
        String str = response;
        if (isSuccess(str)) {
            if("companyDepartment".equals(tag)) {
                CompanyDepartmentBean companyDepartmentBean = new GsonParse<CompanyDepartmentBean>() {
                }.respData(str);
                mView.getCompanyDepartment(companyDepartmentBean);
            }else if ("companyBussinessTripPerson".equals(tag)) {
                // This bean type is also used by DepartmentPersonPresenterImpl for the people of a
                // single department.
                CompanyBussinessTripPersonBean companyBussinessTripPerson = new GsonParse<CompanyBussinessTripPersonBean>() {
                }.respData(str);
                mView.getCompanyBussinessTripPerson(companyBussinessTripPerson);
            }
        }
    }
}
