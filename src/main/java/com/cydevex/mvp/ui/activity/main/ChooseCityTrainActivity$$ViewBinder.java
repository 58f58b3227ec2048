/*
 * Binds the train city screen's view pager and its two tab labels onto the activity, after the
 * base class's own bindings. Clicks on either label go to the activity's onClick through Butter
 * Knife's debouncing listener. The label views are also kept on the unbinder, so unbind can detach
 * their listeners after the activity fields are nulled.
 */
package com.cydevex.mvp.ui.activity.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galnovel.compass.R;

public class ChooseCityTrainActivity$$ViewBinder<T extends com.cydevex.mvp.ui.activity.main.ChooseCityTrainActivity> extends BaseBActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds only if the base bind returns the unbinder from createUnbinder, which this
    // class overrides to build the subclass below.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);

    View view;
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    // findRequiredView raises an error naming this description if the layout lacks the id, so the
    // layout must contain tv_china.
    view = finder.findRequiredView(source, R.id.tv_china, "field 'tvChina' and method 'onClick'");
    target.tvChina = finder.castView(view, R.id.tv_china, "field 'tvChina'");
    unbinder.tvChinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_international, "field 'tvInternational' and method 'onClick'");
    target.tvInternational = finder.castView(view, R.id.tv_international, "field 'tvInternational'");
    unbinder.tvInternationalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.cydevex.mvp.ui.activity.main.ChooseCityTrainActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Set only in bind, so unbind depends on bind having run first; the same holds for
     * tvInternationalView.
     */
    View tvChinaView;

    View tvInternationalView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      target.viewPager = null;

      tvChinaView.setOnClickListener(null);
      target.tvChina = null;

      tvInternationalView.setOnClickListener(null);
      target.tvInternational = null;

    }
  }
}
