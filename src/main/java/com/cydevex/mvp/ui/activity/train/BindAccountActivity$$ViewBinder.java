/*
 * Binds BindAccountActivity's two ClearableEditText fields and its tvRight TextView by resource
 * id, on top of what the BaseBActivity binder binds, and clears them again on unbind. bind calls
 * the parent bind first, so the parent's fields and the unbinder it returns exist before these
 * three are looked up and cast. unbind nulls the parent's fields first and then these three.
 */
package com.cydevex.mvp.ui.activity.train;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.cydevex.view.ClearableEditText;
import com.galnovel.compass.R;

public class BindAccountActivity$$ViewBinder<T extends BindAccountActivity> extends BaseBActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView is used for every field, so a layout missing any of these ids makes bind
    // fail instead of leaving a null field behind.
    view = finder.findRequiredView(source, R.id.cet_bind_account, "field 'cetBindAccount'");
    target.cetBindAccount = finder.castView(view, R.id.cet_bind_account, "field 'cetBindAccount'");
    view = finder.findRequiredView(source, R.id.cet_bind_password, "field 'cetBindPassword'");
    target.cetBindPassword = finder.castView(view, R.id.cet_bind_password, "field 'cetBindPassword'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BindAccountActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);
      // Nulling the fields lets the views be released after unbind; any use of them after that
      // point sees null.
      target.cetBindAccount = null;
      target.cetBindPassword = null;
      target.tvRight = null;
    }
  }
}
