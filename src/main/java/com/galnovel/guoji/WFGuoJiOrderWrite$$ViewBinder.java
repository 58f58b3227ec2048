/*
 * Binds WFGuoJiOrderWrite's views on top of BaseBActivity$$ViewBinder. It first lets the base
 * class bind, then looks up the two service-price TextViews and assigns them to the target.
 * InnerUnbinder reverses this by clearing both fields after the base unbind.
 */
package com.galnovel.guoji;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.galnovel.compass.R;

public class WFGuoJiOrderWrite$$ViewBinder<T extends com.galnovel.guoji.WFGuoJiOrderWrite> extends BaseBActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    // findRequiredView fails if the id is absent from the layout, and the quoted field name
    // identifies the failing binding.
    target.tvServicePrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_service_price, "field 'tvServicePrice'"), R.id.tv_service_price, "field 'tvServicePrice'");
    target.tvBackServicePrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_back_service_price, "field 'tvBackServicePrice'"), R.id.tv_back_service_price, "field 'tvBackServicePrice'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.galnovel.guoji.WFGuoJiOrderWrite> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * super.unbind runs first, and the two fields bound in this subclass are then set to null.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.tvServicePrice = null;
      target.tvBackServicePrice = null;
    }
  }
}
