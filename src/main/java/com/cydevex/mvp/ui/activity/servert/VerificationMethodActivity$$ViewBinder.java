/*
 * Binds the verification-method screen's company label, confirm text, bank label, budget checkbox
 * and company row onto the activity, after the parent binder has bound its own views. Unbinding
 * calls the parent first, then clears these five fields. The cast at the start of bind depends on
 * the parent returning the unbinder made by createUnbinder.
 */
package com.cydevex.mvp.ui.activity.servert;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.galnovel.compass.R;

public class VerificationMethodActivity$$ViewBinder<T extends VerificationMethodActivity> extends BaseBActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_budget_company, "field 'tvBudgetCompany'");
    target.tvBudgetCompany = finder.castView(view, R.id.tv_budget_company, "field 'tvBudgetCompany'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank'");
    target.tvBank = finder.castView(view, R.id.tv_bank, "field 'tvBank'");
    view = finder.findRequiredView(source, R.id.cb_budget, "field 'cbBudget'");
    target.cbBudget = finder.castView(view, R.id.cb_budget, "field 'cbBudget'");
    // The field name keeps its underscore, so any change must match the activity's field exactly.
    view = finder.findRequiredView(source, R.id.layout_company, "field 'layout_company'");
    target.layout_company = finder.castView(view, R.id.layout_company, "field 'layout_company'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends VerificationMethodActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The parent clears its own references before these five are set to null.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      target.tvBudgetCompany = null;
      target.tvRight = null;
      target.tvBank = null;
      target.cbBudget = null;
      target.layout_company = null;
    }
  }
}
