/*
 * Butter Knife binder for LoginConflictActivity. It first runs the superclass binding, then finds
 * the confirm view and sends its clicks to the activity's OnClick through a debouncing listener.
 * It keeps that view in its own unbinder so that unbind can detach the listener later.
 */
package com.cydevex.mvp.getui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.galnovel.compass.R;

public class LoginConflictActivity$$ViewBinder<T extends LoginConflictActivity> extends BaseBActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    Unbinder unbinder = super.bind(finder, target, source);
    View view;
    // findRequiredView fails when tv_confirm is missing from the layout, and the description
    // string names the binding in that error.
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'OnClick'");
    ((InnerUnbinder) unbinder).tvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LoginConflictActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    View tvConfirm;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);
      // Clearing the listener stops the view from calling back into the activity after unbinding.
      tvConfirm.setOnClickListener(null);
    }
  }
}
