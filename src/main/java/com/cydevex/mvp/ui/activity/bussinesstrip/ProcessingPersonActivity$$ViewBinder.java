/*
 * Binds the processing-person screen's confirm text, two section titles, two list views and the
 * search box into the target's fields after the base binder runs, and wires the confirm view's
 * clicks to the target's onClick. Its unbinder is built by the overridden createUnbinder, so the
 * cast in bind holds; it detaches that click listener and nulls every field it set.
 */
package com.cydevex.mvp.ui.activity.bussinesstrip;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.cydevex.view.ClearableEditText;
import com.cydevex.view.NoScrollListview;
import com.galnovel.compass.R;

public class ProcessingPersonActivity$$ViewBinder<T extends com.cydevex.mvp.ui.activity.bussinesstrip.ProcessingPersonActivity> extends BaseBActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // The confirm view is kept on the unbinder because unbind must remove the listener set below.
    unbinder.view = view;
    // ButterKnife's debouncing listener drops clicks that arrive right after an earlier one, then
    // passes the clicked view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choose_audit, "field 'tvChooseAudit'");
    target.tvChooseAudit = finder.castView(view, R.id.tv_choose_audit, "field 'tvChooseAudit'");
    view = finder.findRequiredView(source, R.id.tv_no_choose_audit, "field 'tvNoChooseAudit'");
    target.tvNoChooseAudit = finder.castView(view, R.id.tv_no_choose_audit, "field 'tvNoChooseAudit'");
    view = finder.findRequiredView(source, R.id.lv_choose_audit, "field 'lvChooseAudit'");
    target.lvChooseAudit = finder.castView(view, R.id.lv_choose_audit, "field 'lvChooseAudit'");
    view = finder.findRequiredView(source, R.id.lv_no_choose_audit, "field 'lvNoChooseAudit'");
    target.lvNoChooseAudit = finder.castView(view, R.id.lv_no_choose_audit, "field 'lvNoChooseAudit'");
    view = finder.findRequiredView(source, R.id.cet_search, "field 'cetSearch'");
    target.cetSearch = finder.castView(view, R.id.cet_search, "field 'cetSearch'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.cydevex.mvp.ui.activity.bussinesstrip.ProcessingPersonActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    View view;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      // Runs before the fields are nulled, since view is the only handle left to the confirm
      // view's listener, which captures the target.
      view.setOnClickListener(null);
      target.tvRight = null;
      target.tvChooseAudit = null;
      target.tvNoChooseAudit = null;
      target.lvChooseAudit = null;
      target.lvNoChooseAudit = null;
      target.cetSearch = null;
    }
  }
}
