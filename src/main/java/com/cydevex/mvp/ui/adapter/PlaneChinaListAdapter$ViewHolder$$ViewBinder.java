/*
 * Looks up each of the nine views a flight row holder needs, by resource id in the source, casts
 * it to the field's type and stores it in the matching holder field. It then returns an unbinder
 * that keeps the holder. Calling unbind on that unbinder nulls the same nine fields and drops the
 * holder, so a second unbind call throws. The description string passed with each lookup names the
 * field, for the Finder's error when a required id is absent.
 */
package com.cydevex.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galnovel.compass.R;

public class PlaneChinaListAdapter$ViewHolder$$ViewBinder<T extends PlaneChinaListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from a protected factory and is created before any lookup, so a subclass
    // can return its own unbinder that also clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_depart_time, "field 'tvDepartTime'");
    target.tvDepartTime = finder.castView(view, R.id.tv_depart_time, "field 'tvDepartTime'");
    view = finder.findRequiredView(source, R.id.tv_arrive_time, "field 'tvArriveTime'");
    target.tvArriveTime = finder.castView(view, R.id.tv_arrive_time, "field 'tvArriveTime'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_depart_place, "field 'tvDepartPlace'");
    target.tvDepartPlace = finder.castView(view, R.id.tv_depart_place, "field 'tvDepartPlace'");
    view = finder.findRequiredView(source, R.id.tv_arrive_place, "field 'tvArrivePlace'");
    target.tvArrivePlace = finder.castView(view, R.id.tv_arrive_place, "field 'tvArrivePlace'");
    view = finder.findRequiredView(source, R.id.tv_stop_over, "field 'tvStopOver'");
    target.tvStopOver = finder.castView(view, R.id.tv_stop_over, "field 'tvStopOver'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_details, "field 'tvDetails'");
    target.tvDetails = finder.castView(view, R.id.tv_details, "field 'tvDetails'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PlaneChinaListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call clears target below, so any later call throws here instead of touching a
      // holder that was already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears fields in the same order that bind sets them. A field added to bind must also be
     * nulled here, or the holder keeps its view after unbinding.
     */
    protected void unbind(T target) {
      target.tvDepartTime = null;
      target.tvArriveTime = null;
      target.tvPrice = null;
      target.tvDepartPlace = null;
      target.tvArrivePlace = null;
      target.tvStopOver = null;
      target.ivIcon = null;
      target.tvDetails = null;
      target.tvShare = null;
    }
  }
}
