/*
 * Extends the base activity's binder to bind the title text, the user list and the next button of
 * BussinessTripSelectPersonActivity. The base bind runs first, then this class adds its own fields
 * and wires clicks on tv_next to the target's onClick. Its unbinder keeps the clicked view so the
 * listener can be detached later.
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

public class BussinessTripSelectPersonActivity$$ViewBinder<T extends com.cydevex.mvp.ui.activity.bussinesstrip.BussinessTripSelectPersonActivity> extends BaseBActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The base activity's views are bound first. The result is cast to this class's InnerUnbinder
    // so the tv_next view can be stored on it.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    target.tvTitleContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_content, "field 'tvTitleContent'"), R.id.tv_title_content, "field 'tvTitleContent'");
    target.lvUser = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_user, "field 'lvUser'"), R.id.lv_user, "field 'lvUser'");
    View view;
    // The same view fills the tvNext field and receives the click listener, so it is looked up
    // once.
    view = (View) finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = (TextView) finder.castView(view, R.id.tv_next, "field 'tvNext'");
    unbinder.view = view;
    // The debouncing listener from ButterKnife drops repeat clicks that arrive in quick succession
    // before it forwards to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    return unbinder;
  }

  /**
   * Returns this class's InnerUnbinder, which also clears the fields and the click listener added
   * here.
   */
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cydevex.mvp.ui.activity.bussinesstrip.BussinessTripSelectPersonActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * The tv_next view whose listener unbind removes; it is set in bind.
     */
    View view;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Clears the base activity's bindings first, then the ones added by this binder.
      super.unbind(target);
      target.tvTitleContent = null;
      target.lvUser = null;
      // Removing the listener drops the anonymous listener's reference to the activity.
      view.setOnClickListener(null);
      target.tvNext = null;
    }
  }
}
