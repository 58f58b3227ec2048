/*
 * Presenter that looks up the people of one department, with a keywords string passed along, and
 * returns them to the view. The reply string is checked with isSuccess and parsed under the
 * departmentPerson tag.
 */
package com.cydevex.mvp.presenter.impl;

import com.cydevex.mvp.bean.CompanyBussinessTripPersonBean;
import com.cydevex.mvp.interator.DepartmentPersonInterator;
import com.cydevex.mvp.interator.impl.DepartmentPersonImpl;
import com.cydevex.mvp.presenter.DepartmentPersonPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.DepartmentPersonView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;

public class DepartmentPersonPresenterImpl extends BasePresenterImpl<DepartmentPersonView,String> implements DepartmentPersonPresenter{
    private DepartmentPersonInterator<String> departmentPersonInterator;

    public DepartmentPersonPresenterImpl(){
        departmentPersonInterator = new DepartmentPersonImpl();
    }

    @Override
    public void getDepartmentPerson(String departmentId,String keywords) {
        if (!NetUtils.isNetworkErrThenShowMsg())
            return;
        // departmentId and keywords are forwarded unchanged; an empty or null keyword gets no
        // special handling here.
        mSubscriptions.add(departmentPersonInterator.getDepartmentPerson(this,departmentId,keywords,"departmentPerson"));
    }

    @Override
    public void success(String response, String tag) {
        super.success(response, tag);
        String str = response;
        if (isSuccess(str)) {
            if("departmentPerson".equals(tag)) {
                // The reply is parsed as CompanyBussinessTripPersonBean, the same type
                // CompanyDepartmentPresenterImpl uses for the company-wide traveller list, so both
                // views read one shape.
                CompanyBussinessTripPersonBean departmentPersonBean = new GsonParse<CompanyBussinessTripPersonBean>() {
                }.respData(str);
                mView.getDepartmentPerson(departmentPersonBean);
            }
        }
    }
}
