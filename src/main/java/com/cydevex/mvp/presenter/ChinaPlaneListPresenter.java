/*
 * Presenter contract for starting a plane-list query from a parameter string sent as the request
 * body.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface ChinaPlaneListPresenter extends BasePresenter {
    void getChinaPlaneList(String params);
}
