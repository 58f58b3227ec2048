/*
 * Binds four views from a layout onto fields of an AddTravellerUser screen and clears them again
 * on unbind. Binding first lets the superclass binder handle its own fields, then looks up each
 * view by id and casts it to the field's type. The unbinder returned by bind is an InnerUnbinder,
 * and its unbind first runs the superclass clearing and then sets these four fields to null.
 */
package com.braravel.newpage;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.galnovel.compass.R;

public class AddTravellerUser$$ViewBinder<T extends com.braravel.newpage.AddTravellerUser> extends com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast depends on the superclass bind returning this class's InnerUnbinder, which
    // createUnbinder below supplies.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    // findRequiredView fails with the quoted field description when the id is not in the source
    // view, so each of these four views must exist in the layout.
    target.show_costCenterName = finder.castView((View) finder.findRequiredView(source, R.id.show_costCenterName, "field 'show_costCenterName'"), R.id.show_costCenterName, "field 'show_costCenterName'");
    target.costCenterName = finder.castView((View) finder.findRequiredView(source, R.id.costCenterName, "field 'costCenterName'"), R.id.costCenterName, "field 'costCenterName'");
    target.tvRight = finder.castView((View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.et_email = finder.castView((View) finder.findRequiredView(source, R.id.et_email, "field 'et_email'"), R.id.et_email, "field 'et_email'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.braravel.newpage.AddTravellerUser> extends com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Nulling the fields drops the target's references to the views, so they are not held past
     * unbinding.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.show_costCenterName = null;
      target.costCenterName = null;
      target.tvRight = null;
      target.et_email = null;
    }
  }
}
