/*
 * Declares getInternationalPlan, which takes an Android Context and a destinationareacode string
 * and returns nothing.
 */
package com.cydevex.mvp.presenter;

import android.content.Context;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface InternationalPlanPresenter extends BasePresenter {

    void getInternationalPlan(Context context, String destinationareacode);
}
