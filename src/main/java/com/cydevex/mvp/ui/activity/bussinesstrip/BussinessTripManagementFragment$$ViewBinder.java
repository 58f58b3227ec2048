/*
 * Binds the three views of BussinessTripManagementFragment by resource id and returns an unbinder
 * that later clears them, following the ButterKnife generated-binder pattern.
 */
package com.cydevex.mvp.ui.activity.bussinesstrip;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galnovel.compass.R;
import com.galnovel.view.CustomListView;

/**
 * Each field is looked up with findRequiredView, which fails when the inflated layout has no view
 * with that id; the quoted description names the field in that error, and castView checks the
 * view's type against the field.
 */
public class BussinessTripManagementFragment$$ViewBinder<T extends com.cydevex.mvp.ui.activity.bussinesstrip.BussinessTripManagementFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.listview = (CustomListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.tvCenter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'"), R.id.tv_center, "field 'tvCenter'");
    target.relative = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.relative, "field 'relative'"), R.id.relative, "field 'relative'");
    return unbinder;
  }

  /**
   * Kept as a separate overridable step so a subclass binder can supply its own unbinder type that
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target until unbind; the target reference is also the flag that shows whether
   * unbinding has already happened.
   */
  protected static class InnerUnbinder<T extends com.cydevex.mvp.ui.activity.bussinesstrip.BussinessTripManagementFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws because target was set to null by the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets every field that bind assigned back to null, so the fragment keeps no references to
     * views after unbinding.
     */
    protected void unbind(T target) {
      target.listview = null;
      target.tvCenter = null;
      target.relative = null;
    }
  }
}
