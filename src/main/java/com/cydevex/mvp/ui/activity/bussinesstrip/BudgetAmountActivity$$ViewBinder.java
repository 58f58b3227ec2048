/*
 * Connects the budget screen's fields to the views in its layout, and later releases them. bind
 * first lets the parent binder attach the shared base-activity views, then looks up each id in the
 * source and stores the typed view in the target. The InnerUnbinder made by createUnbinder undoes
 * this: it calls the parent's unbind, then clears these nine fields. bind must run before unbind,
 * and the target's fields can be used only between the two calls.
 */
package com.cydevex.mvp.ui.activity.bussinesstrip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.cydevex.view.NoScrollListview;
import com.galnovel.compass.R;

public class BudgetAmountActivity$$ViewBinder<T extends com.cydevex.mvp.ui.activity.bussinesstrip.BudgetAmountActivity> extends BaseBActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The parent's bind builds the unbinder through createUnbinder below, which is why the result
    // can be cast to this class's InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    // findRequiredView fails when the id is absent from the source, and castView fails when the
    // view is not of the expected type; the quoted text names the field in that error.
    target.tvRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.ivRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'"), R.id.iv_right, "field 'ivRight'");
    target.tvBudgetCompany = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_budget_company, "field 'tvBudgetCompany'"), R.id.tv_budget_company, "field 'tvBudgetCompany'");
    target.tvPlaneBudgetaryAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_plane_budgetary_amount, "field 'tvPlaneBudgetaryAmount'"), R.id.tv_plane_budgetary_amount, "field 'tvPlaneBudgetaryAmount'");
    target.tvPlaneBudgetaryAmountStandard = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_plane_budgetary_amount_standard, "field 'tvPlaneBudgetaryAmountStandard'"), R.id.tv_plane_budgetary_amount_standard, "field 'tvPlaneBudgetaryAmountStandard'");
    target.lv_plane = (NoScrollListview) finder.castView((View) finder.findRequiredView(source, R.id.lv_plane, "field 'lv_plane'"), R.id.lv_plane, "field 'lv_plane'");
    target.lv_train = (NoScrollListview) finder.castView((View) finder.findRequiredView(source, R.id.lv_train, "field 'lv_train'"), R.id.lv_train, "field 'lv_train'");
    target.tvHotelBudgetaryAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hotel_budgetary_amount, "field 'tvHotelBudgetaryAmount'"), R.id.tv_hotel_budgetary_amount, "field 'tvHotelBudgetaryAmount'");
    target.tvHotelBudgetaryAmountStandard = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hotel_budgetary_amount_standard, "field 'tvHotelBudgetaryAmountStandard'"), R.id.tv_hotel_budgetary_amount_standard, "field 'tvHotelBudgetaryAmountStandard'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.cydevex.mvp.ui.activity.bussinesstrip.BudgetAmountActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The parent's unbind runs first so the base fields are released too, then these fields are
     * cleared so the activity no longer holds its views.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.tvRight = null;
      target.ivRight = null;
      target.tvBudgetCompany = null;
      target.tvPlaneBudgetaryAmount = null;
      target.tvPlaneBudgetaryAmountStandard = null;
      target.lv_plane = null;
      target.lv_train = null;
      target.tvHotelBudgetaryAmount = null;
      target.tvHotelBudgetaryAmountStandard = null;
    }
  }
}
