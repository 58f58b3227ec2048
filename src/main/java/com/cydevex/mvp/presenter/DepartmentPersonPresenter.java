package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface DepartmentPersonPresenter extends BasePresenter {

    /**
     * The caller supplies both the path and params strings, and neither is fixed here.
     */
    void getDepartmentPerson(String path, String params);
}
