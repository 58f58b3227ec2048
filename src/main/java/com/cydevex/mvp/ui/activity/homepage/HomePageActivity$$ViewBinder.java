/*
 * Fills the nine bottom-bar view fields of a HomePageActivity by looking each one up by its
 * resource id in the given source and casting it to the field's type. It returns an unbinder that
 * clears the same fields. Binding and unbinding are paired through InnerUnbinder, which holds the
 * target until unbind is called once; a second call throws.
 */
package com.cydevex.mvp.ui.activity.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galnovel.compass.R;

public class HomePageActivity$$ViewBinder<T extends HomePageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup through a protected factory, so a subclass can
    // return its own InnerUnbinder subclass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView reports the quoted field description if the id is absent from source, and
    // castView checks the view type, so a missing or mismatched view fails here instead of leaving
    // a null field.
    target.layoutHomepage = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_homepage, "field 'layoutHomepage'"), R.id.layout_homepage, "field 'layoutHomepage'");
    target.ivHomepage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_homepage, "field 'ivHomepage'"), R.id.iv_homepage, "field 'ivHomepage'");
    target.tvHomepage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_homepage, "field 'tvHomepage'"), R.id.tv_homepage, "field 'tvHomepage'");
    target.layoutOrderForm = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_order_form, "field 'layoutOrderForm'"), R.id.layout_order_form, "field 'layoutOrderForm'");
    target.ivOrderForm = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_order_form, "field 'ivOrderForm'"), R.id.iv_order_form, "field 'ivOrderForm'");
    target.tvOrderForm = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_form, "field 'tvOrderForm'"), R.id.tv_order_form, "field 'tvOrderForm'");
    target.layoutMy = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_my, "field 'layoutMy'"), R.id.layout_my, "field 'layoutMy'");
    target.ivMy = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_my, "field 'ivMy'"), R.id.iv_my, "field 'ivMy'");
    target.tvMy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_my, "field 'tvMy'"), R.id.tv_my, "field 'tvMy'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HomePageActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first unbind makes each unbinder single-use; a repeated call is
      // rejected instead of touching a target it has already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the nine fields that bind set, so the activity keeps no view references
     * afterwards; an override should call super to keep that.
     */
    protected void unbind(T target) {
      target.layoutHomepage = null;
      target.ivHomepage = null;
      target.tvHomepage = null;
      target.layoutOrderForm = null;
      target.ivOrderForm = null;
      target.tvOrderForm = null;
      target.layoutMy = null;
      target.ivMy = null;
      target.tvMy = null;
    }
  }
}
