/*
 * Requests an international plan and leaves every response to the base presenter. Because the
 * interactor and the base class are typed to InternationalPlanBean, success receives an already
 * parsed bean rather than a string. This class only forwards that bean to the superclass, as it
 * does for onCreate and onError.
 */
package com.cydevex.mvp.presenter.impl;

import android.content.Context;

import com.cydevex.mvp.bean.InternationalPlanBean;
import com.cydevex.mvp.interator.InternationalPlanInterator;
import com.cydevex.mvp.interator.impl.InternationalPlanImpl;
import com.cydevex.mvp.presenter.InternationalPlanPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.view.InternationalPlanView;
import com.cydevex.util.NetUtils;

public class InternationalPlanPresenterImpl extends BasePresenterImpl<InternationalPlanView,InternationalPlanBean> implements InternationalPlanPresenter {



    private InternationalPlanInterator<InternationalPlanBean> internationalPlanInterator = new InternationalPlanImpl();
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void getInternationalPlan(Context context,String data) {
        if (!NetUtils.isNetworkErrThenShowMsg()) {//无网络时，不在继续处理
            return;
        }
        // The data string goes to the interactor unchanged under the tag internationalplan.
        mSubscriptions.add(internationalPlanInterator.getInternationalPlan(this,data,"internationalplan"));
    }



    @Override
    public void success(InternationalPlanBean bean, String actionTag) {
        super.success(bean, actionTag);
    }

    @Override
    public void onError(String error) {
        super.onError(error);
    }


}
