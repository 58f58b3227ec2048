/*
 * Wires the person-selection screen's layout views into the activity's fields and sends clicks on
 * four views to its onClick, then undoes all of it when unbinding. bind runs the parent binder
 * first and reuses the unbinder it returns. The cast expects the parent to build that unbinder
 * through createUnbinder below, so one unbind call releases both levels. Every lookup is required,
 * so a layout without one of these ids fails during bind instead of leaving a field null. The
 * unbinder keeps its own references to the clickable views so it can remove their listeners later.
 */
package com.cydevex.mvp.ui.activity.bussinesstrip;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.cydevex.view.ClearableEditText;
import com.galnovel.compass.R;

public class SelectBussinessTripDepartmentPersonActivity$$ViewBinder<T extends com.cydevex.mvp.ui.activity.bussinesstrip.SelectBussinessTripDepartmentPersonActivity>
  extends BaseBActivity$$ViewBinder<T> {
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The parent bind goes first so the base class's views are bound before this screen's; its
    // returned unbinder also carries this level's view references.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.lvBusinesstripPerson = finder.castView((View) finder.findRequiredView(source, R.id.lv_businesstrip_person, "field 'lvBusinesstripPerson'"), R.id.lv_businesstrip_person, "field 'lvBusinesstripPerson'");
    target.ivSelectAllPerson = finder.castView((View) finder.findRequiredView(source, R.id.iv_select_all_person, "field 'ivSelectAllPerson'"), R.id.iv_select_all_person, "field 'ivSelectAllPerson'");
    target.tvDepartmentName = finder.castView((View) finder.findRequiredView(source, R.id.tv_department_name, "field 'tvDepartmentName'"), R.id.tv_department_name, "field 'tvDepartmentName'");
    target.cetSearchPerson = finder.castView((View) finder.findRequiredView(source, R.id.cet_search_person, "field 'cetSearchPerson'"), R.id.cet_search_person, "field 'cetSearchPerson'");
    // This view is both a field and a click source, so a single lookup serves both, and the error
    // text names both uses.
    view = (View) finder.findRequiredView(source, R.id.tv_select_person_count, "field 'tvSelectPersonCount' and method 'onClick'");
    target.tvSelectPersonCount = finder.castView(view, R.id.tv_select_person_count, "field 'tvSelectPersonCount'");
    unbinder.tvSelectPersonCount = view;
    // The debouncing listener keeps a quick run of repeated taps from each reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is bound only for its click: the activity has no field for it, so the unbinder is
    // the only holder of the view.
    view = (View) finder.findRequiredView(source, R.id.tv_all_person, "method 'onClick'");
    unbinder.tvAllPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_select_all_person, "method 'onClick'");
    unbinder.layoutSelectAllPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_select_confirm, "method 'onClick'");
    unbinder.tvSelectConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the clickable views so unbind can clear their listeners; the target has fields for only
   * one of these four.
   */
  protected static class InnerUnbinder<T extends com.cydevex.mvp.ui.activity.bussinesstrip.SelectBussinessTripDepartmentPersonActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    View tvSelectPersonCount;

    View tvAllPerson;

    View layoutSelectAllPerson;

    View tvSelectConfirm;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Parent state is released first, then this level's fields are nulled and listeners removed,
      // so the views no longer point back at the activity.
      super.unbind(target);

      target.toolbar = null;
      target.lvBusinesstripPerson = null;
      target.ivSelectAllPerson = null;
      target.tvDepartmentName = null;
      target.cetSearchPerson = null;
      tvSelectPersonCount.setOnClickListener(null);
      target.tvSelectPersonCount = null;
      tvAllPerson.setOnClickListener(null);
      layoutSelectAllPerson.setOnClickListener(null);
      tvSelectConfirm.setOnClickListener(null);
    }
  }
}
