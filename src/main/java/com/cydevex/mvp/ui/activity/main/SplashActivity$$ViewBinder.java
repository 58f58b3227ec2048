/*
 * Binds the splash layout's iv_splash image view into SplashActivity.ivSplash after the parent
 * binder has bound its own fields, and clears that field again on unbind.
 */
package com.cydevex.mvp.ui.activity.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnovel.compass.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> extends BaseBActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    // findRequiredView fails with an error naming "field 'ivSplash'" if the layout has no
    // iv_splash view, so the layout and this id must stay in step.
    target.ivSplash = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_splash, "field 'ivSplash'"), R.id.iv_splash, "field 'ivSplash'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SplashActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // Parent fields are cleared first, then this class's own field.
      super.unbind(target);

      target.ivSplash = null;

    }
  }
}
