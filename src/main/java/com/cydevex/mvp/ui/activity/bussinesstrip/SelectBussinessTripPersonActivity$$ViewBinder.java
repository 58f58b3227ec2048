/*
 * Binds the person-selection screen's views to the activity's fields and wires its confirm button,
 * then clears those fields again on unbind. `bind` first runs the parent binder, which creates the
 * unbinder through `createUnbinder`. It then looks up each required view by id, casts it to the
 * field's type and stores it on the target. `InnerUnbinder` keeps the confirm view so that
 * `unbind` can detach its click listener before nulling every field this class set.
 */
package com.cydevex.mvp.ui.activity.bussinesstrip;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.cydevex.view.ClearableEditText;
import com.galnovel.compass.R;

public class SelectBussinessTripPersonActivity$$ViewBinder<T extends SelectBussinessTripPersonActivity> extends BaseBActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The parent binds the base activity's own views and returns the object built by
    // `createUnbinder` below, so the cast to this class's `InnerUnbinder` holds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    target.toolbar = finder.castView(view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.lvBusinesstripDepartment = finder.castView(view = finder.findRequiredView(source, R.id.lv_businesstrip_department, "field 'lvBusinesstripDepartment'"), R.id.lv_businesstrip_department, "field 'lvBusinesstripDepartment'");
    target.layoutDepartment = finder.castView(view = finder.findRequiredView(source, R.id.layout_department, "field 'layoutDepartment'"), R.id.layout_department, "field 'layoutDepartment'");
    target.cetSearchPerson = finder.castView(view = finder.findRequiredView(source, R.id.cet_search_person, "field 'cetSearchPerson'"), R.id.cet_search_person, "field 'cetSearchPerson'");
    target.lvSelectedPerson = finder.castView(view = finder.findRequiredView(source, R.id.lv_selected_person, "field 'lvSelectedPerson'"), R.id.lv_selected_person, "field 'lvSelectedPerson'");
    // The confirm view is looked up once and used both for the field and for the click handler, so
    // the description names both.
    view = finder.findRequiredView(source, R.id.tv_select_confirm, "field 'tvSelectConfirm' and method 'onClick'");
    target.tvSelectConfirm = finder.castView(view, R.id.tv_select_confirm, "field 'tvSelectConfirm'");
    // The view is kept on the unbinder because `unbind` needs it to remove the listener after the
    // target's field has been cleared.
    unbinder.tvSelectConfirmView = view;
    // The debouncing listener collapses rapid repeated taps and passes each accepted click to the
    // activity's `onClick`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overriding this makes the parent's `bind` create the subclass unbinder, which carries the
   * extra confirm-view slot.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SelectBussinessTripPersonActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    View tvSelectConfirmView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The parent's fields are released first, then this screen's fields; the listener is removed
     * so the view no longer points back to the activity.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.toolbar = null;
      target.lvBusinesstripDepartment = null;
      target.layoutDepartment = null;
      target.cetSearchPerson = null;
      target.lvSelectedPerson = null;
      tvSelectConfirmView.setOnClickListener(null);
      target.tvSelectConfirm = null;
    }
  }
}
