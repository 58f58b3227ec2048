/*
 * ButterKnife view binding for PassengerWriteActivity. bind lets the base binder bind its views
 * and create the unbinder, then sets layoutMain and tvServicePrice; the unbinder clears those two
 * fields after the base fields are cleared.
 */
package com.galnovel.internal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.galnovel.compass.R;

public class PassengerWriteActivity$$ViewBinder<T extends PassengerWriteActivity> extends BaseBActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The base binder obtains the unbinder through the createUnbinder override below, so the
        // cast to InnerUnbinder holds.
        InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
        // findRequiredView throws if the view is missing, and the quoted field name appears in
        // that error.
        target.layoutMain = finder.castView(finder.findRequiredView(source, R.id.layout_main, "field 'layoutMain'"), R.id.layout_main, "field 'layoutMain'");
        target.tvServicePrice = finder.castView(finder.findRequiredView(source, R.id.tv_service_price, "field 'tvServicePrice'"), R.id.tv_service_price, "field 'tvServicePrice'");
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        // Returning the subclass lets unbind also clear this class's fields.
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends PassengerWriteActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // The base fields are released first, then this class's two view references.
            super.unbind(target);
            target.layoutMain = null;
            target.tvServicePrice = null;
        }
    }
}
