/*
 * Binds the service-price TextView of GuoJiOrderWrite after the parent binder from BaseBActivity
 * has bound its own views. createUnbinder returns this class's InnerUnbinder, so unbinding also
 * clears tvServicePrice after the parent's fields.
 */
package com.galnovel.guoji;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.galnovel.compass.R;

public class GuoJiOrderWrite$$ViewBinder<T extends GuoJiOrderWrite> extends BaseBActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        // findRequiredView fails the bind if the layout has no R.id.tv_service_price view.
        target.tvServicePrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_service_price, "field 'tvServicePrice'"), R.id.tv_service_price, "field 'tvServicePrice'");
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends GuoJiOrderWrite> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            super.unbind(target);
            target.tvServicePrice = null;
        }
    }
}
