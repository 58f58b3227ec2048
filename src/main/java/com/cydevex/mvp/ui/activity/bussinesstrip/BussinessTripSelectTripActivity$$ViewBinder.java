/*
 * Binds the trip-selection screen's views with ButterKnife. bind first lets the parent binder
 * attach its own views. It then finds the title text, the list and the next button in source and
 * assigns them to the target's fields, failing if any of them is absent. The next button gets a
 * debounced listener that forwards to target.onClick. The returned InnerUnbinder keeps that
 * button, so unbind can detach its listener and null these fields after the parent's.
 */
package com.cydevex.mvp.ui.activity.bussinesstrip;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.galnovel.compass.R;

public class BussinessTripSelectTripActivity$$ViewBinder<T extends BussinessTripSelectTripActivity> extends BaseBActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The cast relies on createUnbinder below returning this binder's InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    target.tvTitleContent = finder.castView(finder.findRequiredView(source, R.id.tv_title_content, "field 'tvTitleContent'"), R.id.tv_title_content, "field 'tvTitleContent'");
    target.lvUser = finder.castView(finder.findRequiredView(source, R.id.lv_user, "field 'lvUser'"), R.id.lv_user, "field 'lvUser'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    unbinder.tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BussinessTripSelectTripActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Kept only so unbind can remove the click listener set in bind.
     */
    View tvNextView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      target.tvTitleContent = null;
      target.lvUser = null;
      tvNextView.setOnClickListener(null);
      target.tvNext = null;
    }
  }
}
