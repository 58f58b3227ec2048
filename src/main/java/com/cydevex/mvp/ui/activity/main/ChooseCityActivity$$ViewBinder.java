/*
 * Extends the base binder for ChooseCityActivity. The base bind fills the toolbar and title, then
 * the view pager and the two tab labels are bound, and each tab gets a debounced click listener
 * that forwards to the activity's onClick. The subclass unbinder keeps both tab views so their
 * listeners can be removed when the bindings are cleared.
 */
package com.cydevex.mvp.ui.activity.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galnovel.compass.R;

public class ChooseCityActivity$$ViewBinder<T extends ChooseCityActivity> extends BaseBActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds because createUnbinder is overridden below, so super.bind builds this
    // subclass's unbinder.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_china, "field 'tvChina' and method 'onClick'");
    target.tvChina = finder.castView(view, R.id.tv_china, "field 'tvChina'");
    // Kept on the unbinder because the tvChina field is nulled while the listener on the view
    // still has to be removed.
    unbinder.chinaView = view;
    // ButterKnife's debouncing listener passes the click on to the activity's onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_international, "field 'tvInternational' and method 'onClick'");
    target.tvInternational = finder.castView(view, R.id.tv_international, "field 'tvInternational'");
    unbinder.internationalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChooseCityActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    View chinaView;
    View internationalView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Base fields are cleared first, and each listener is removed before its field is nulled.
      super.unbind(target);
      target.viewPager = null;
      chinaView.setOnClickListener(null);
      target.tvChina = null;
      internationalView.setOnClickListener(null);
      target.tvInternational = null;
    }
  }
}
