/*
 * Binds the passenger-picker activity's list, confirm text, search box and root layout into its
 * fields, and routes taps on the confirm text and the add-passenger view to the activity's
 * OnClick. Each lookup goes through a Butter Knife Finder. The description string names the field
 * or method if the view is missing. The unbinder keeps both clickable views so that unbind can
 * detach their listeners and null the fields again.
 */
package com.cydevex.mvp.ui.activity.share;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.galnovel.compass.R;

public class QueryFrequentPassengerActivity$$ViewBinder<T extends QueryFrequentPassengerActivity> extends BaseBActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The parent bind runs first so base-class views are bound, and it returns the object made by
    // createUnbinder below, which is why the cast to InnerUnbinder holds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    target.lvPassenger = finder.castView(finder.<View>findRequiredView(source, R.id.lv_passenger, "field 'lvPassenger'"), R.id.lv_passenger, "field 'lvPassenger'");
    view = finder.<View>findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'OnClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // The view is kept on the unbinder only so that unbind can remove this listener later.
    unbinder.viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.etSearch = finder.castView(finder.<View>findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
    target.layoutMain = finder.castView(finder.<View>findRequiredView(source, R.id.layout_main, "field 'layoutMain'"), R.id.layout_main, "field 'layoutMain'");
    // This view has no field on the activity, so only its click listener is wired and the view is
    // kept for unbinding.
    view = finder.<View>findRequiredView(source, R.id.tv_add_passenger, "method 'OnClick'");
    unbinder.viewAddPassenger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends QueryFrequentPassengerActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    View viewTvRight;

    View viewAddPassenger;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Base-class bindings are released first, then this class's fields are nulled and both click
      // listeners are detached.
      super.unbind(target);
      target.lvPassenger = null;
      viewTvRight.setOnClickListener(null);
      target.tvRight = null;
      target.etSearch = null;
      target.layoutMain = null;
      viewAddPassenger.setOnClickListener(null);
    }
  }
}
