/*
 * Puts the activity's time label, "up" label and flight list into its fields on bind, after the
 * base binder has bound its own views, and clears the same three fields on unbind after the base
 * unbinder runs. bind casts the base result to this class's InnerUnbinder, which createUnbinder
 * supplies.
 */
package com.cydevex.mvp.ui.activity.planechina;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.galnovel.compass.R;

public class PlaneChinaListActivity$$ViewBinder<T extends PlaneChinaListActivity> extends BaseBActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails if the id is absent from the source, and the quoted field name goes
    // into that error message.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_up, "field 'tvUp'");
    target.tvUp = finder.castView(view, R.id.tv_up, "field 'tvUp'");
    view = finder.findRequiredView(source, R.id.rv_china_plane_list, "field 'rvChinaPlaneList'");
    target.rvChinaPlaneList = finder.castView(view, R.id.rv_china_plane_list, "field 'rvChinaPlaneList'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PlaneChinaListActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      // These fields are nulled only after super.unbind, so the base fields are cleared first and
      // the activity keeps no views after unbinding.
      target.tvTime = null;
      target.tvUp = null;
      target.rvChinaPlaneList = null;
    }
  }
}
