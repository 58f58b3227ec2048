/*
 * Binds the bank-selection screen's list, right-hand toolbar text and clearable search box onto
 * the activity after the parent binder has bound its own views. Unbinding reverses this, with the
 * parent's fields cleared first. The cast at the start of bind depends on the parent returning the
 * unbinder built by createUnbinder.
 */
package com.cydevex.mvp.ui.activity.servert;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.cydevex.view.ClearableEditText;
import com.galnovel.compass.R;

public class SelectBankActivity$$ViewBinder<T extends SelectBankActivity> extends BaseBActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // Butter Knife's findRequiredView fails with the quoted field description if the layout lacks
    // the id, so every id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.lv_bank, "field 'lvBank'");
    target.lvBank = finder.castView(view, R.id.lv_bank, "field 'lvBank'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.cet_bank, "field 'cetBank'");
    target.cetBank = finder.castView(view, R.id.cet_bank, "field 'cetBank'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectBankActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Nulling the fields drops the references to the views, so the activity must not touch them
     * after unbinding.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      target.lvBank = null;
      target.tvRight = null;
      target.cetBank = null;
    }
  }
}
