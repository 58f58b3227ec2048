package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface DepartmentPersonPresenter extends BasePresenter {

    /**
     * The caller supplies both the departmentId and keywords strings, and neither is fixed here.
     */
    void getDepartmentPerson(String departmentId, String keywords);
}
