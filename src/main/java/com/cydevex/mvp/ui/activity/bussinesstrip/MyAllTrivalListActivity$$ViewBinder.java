/*
 * Binds the all-trips activity's right-hand title text and its list view into the target's fields
 * once the base binder has bound its own, and its unbinder nulls those two fields after the base
 * unbind. The cast in bind holds because createUnbinder is overridden to return this class's
 * InnerUnbinder.
 */
package com.cydevex.mvp.ui.activity.bussinesstrip;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.galnovel.compass.R;
import com.galnovel.view.CustomListView;

public class MyAllTrivalListActivity$$ViewBinder<T extends com.cydevex.mvp.ui.activity.bussinesstrip.MyAllTrivalListActivity> extends BaseBActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the layout,
    // so both views must exist in that layout.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.lv_all_trival, "field 'lvAllTrival'");
    target.lvAllTrival = finder.castView(view, R.id.lv_all_trival, "field 'lvAllTrival'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cydevex.mvp.ui.activity.bussinesstrip.MyAllTrivalListActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      target.tvRight = null;
      target.lvAllTrival = null;
    }
  }
}
