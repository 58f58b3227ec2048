/*
 * Binds and releases the splash activity's image view on top of the base activity binder. bind
 * lets the superclass bind its own views and produce the unbinder. It then looks up iv_splash,
 * which ButterKnife requires to be present, and stores it in ivSplash. The inner unbinder runs the
 * base unbind first and then clears ivSplash.
 */
package com.cydevex.mvp.ui.activity.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnovel.compass.R;

public class SevenSplashActivity$$ViewBinder<T extends com.cydevex.mvp.ui.activity.main.SevenSplashActivity>
        extends BaseBActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder unbinder =
                (InnerUnbinder) super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.iv_splash, "field 'ivSplash'");
        target.ivSplash = finder.castView(view, R.id.iv_splash, "field 'ivSplash'");

        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        // Returning this subclass adds the step that clears ivSplash on unbind.
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends com.cydevex.mvp.ui.activity.main.SevenSplashActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            super.unbind(target);

            // Cleared after the base unbind so the activity holds no view reference once unbound.
            target.ivSplash = null;
        }
    }
}
