/*
 * Binds the adviser list view to ManagerActivity after the base binder has run, and clears it
 * again on unbind; there are no click listeners, so the unbinder stores no extra views.
 */
package com.cydevex.mvp.ui.activity.personalcenter;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.galnovel.compass.R;

public class ManagerActivity$$ViewBinder<T extends ManagerActivity> extends BaseBActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView makes binding fail if the layout lacks lv_manager.
    target.lvManager = finder.castView(view = finder.findRequiredView(source, R.id.lv_manager, "field 'lvManager'"), R.id.lv_manager, "field 'lvManager'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ManagerActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      target.lvManager = null;
    }
  }
}
