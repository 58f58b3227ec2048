/*
 * Screen that only hands the layout activity_guojiplanlist to BaseBActivity. initView is empty,
 * and createPresenter and getMenuInfo both return null, so this class sets up no presenter and no
 * menu resource of its own.
 */
package com.cydevex.mvp.ui.activity;

import com.cydevex.mvp.presenter.InternationalPlanPresenter;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.view.InternationalPlanView;
import com.galnovel.compass.R;

public class InternationalPlanListActivity extends BaseBActivity<InternationalPlanPresenter> implements InternationalPlanView {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_guojiplanlist;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected InternationalPlanPresenter createPresenter() {
        return null;
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }
}
