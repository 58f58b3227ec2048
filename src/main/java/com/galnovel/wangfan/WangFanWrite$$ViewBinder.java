/*
 * Binds WangFanWrite's layoutMain, tvServicePrice and tvBackServicePrice views onto its fields, on
 * top of the views BaseBActivity's binder binds. bind calls super first and then casts the
 * unbinder it returns. createUnbinder supplies the InnerUnbinder subclass that super expects.
 * Unbinding clears the base fields through super and then nulls these three.
 */
package com.galnovel.wangfan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.galnovel.compass.R;

public class WangFanWrite$$ViewBinder<T extends com.galnovel.wangfan.WangFanWrite> extends com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    // findRequiredView fails, with the quoted field name in its message, when the layout has no
    // view with the given id.
    target.layoutMain = finder.castView(finder.findRequiredView(source, R.id.layout_main, "field 'layoutMain'"), R.id.layout_main, "field 'layoutMain'");
    target.tvServicePrice = finder.castView(finder.findRequiredView(source, R.id.tv_service_price, "field 'tvServicePrice'"), R.id.tv_service_price, "field 'tvServicePrice'");
    target.tvBackServicePrice = finder.castView(finder.findRequiredView(source, R.id.tv_back_service_price, "field 'tvBackServicePrice'"), R.id.tv_back_service_price, "field 'tvBackServicePrice'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.galnovel.wangfan.WangFanWrite> extends com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The three views are nulled after the base unbind so the activity no longer holds them once
     * unbound.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.layoutMain = null;
      target.tvServicePrice = null;
      target.tvBackServicePrice = null;
    }
  }
}
