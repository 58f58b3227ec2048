/*
 * Binds the bus list screen's view fields and click handlers on top of the base activity's
 * binding, and undoes both later. bind() first lets the base class bind its own views and return
 * the unbinder, then looks up each required view by id, assigns it to the target's field and, for
 * clickable views, attaches a listener that forwards to target.onClick. Each view that got a
 * listener is also stored on the InnerUnbinder, so unbind() can detach the listener and null the
 * target's fields after the base class has unbound its part.
 */
package com.cydevex.mvp.ui.activity.bus;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.galnovel.compass.R;

public class BusListActivity$$ViewBinder<T extends BusListActivity> extends BaseBActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast to InnerUnbinder further down relies on the base bind having built this unbinder
    // through the createUnbinder override below.
    Unbinder unbinder = super.bind(finder, target, source);
    View view;
    // findRequiredView fails with an error naming the quoted field if the layout lacks the id, and
    // castView checks the view against the field's declared type.
    target.lvBusList = finder.castView(finder.findRequiredView(source, R.id.lv_bus_list, "field 'lvBusList'"), R.id.lv_bus_list, "field 'lvBusList'");
    target.layoutNoInfo = finder.castView(finder.findRequiredView(source, R.id.layout_no_info, "field 'layoutNoInfo'"), R.id.layout_no_info, "field 'layoutNoInfo'");
    target.tvDepartureTime = finder.castView(finder.findRequiredView(source, R.id.tv_departure_time, "field 'tvDepartureTime'"), R.id.tv_departure_time, "field 'tvDepartureTime'");
    target.ivDepartureTime = finder.castView(finder.findRequiredView(source, R.id.iv_departure_time, "field 'ivDepartureTime'"), R.id.iv_departure_time, "field 'ivDepartureTime'");
    target.tvQueryDate = finder.castView(finder.findRequiredView(source, R.id.tv_query_date, "field 'tvQueryDate'"), R.id.tv_query_date, "field 'tvQueryDate'");
    // The view is held in a local because it is used twice: once cast into the field and once to
    // attach the click listener. The description names both uses for the error message.
    view = finder.findRequiredView(source, R.id.tv_yesterday, "field 'tvYesterday' and method 'onClick'");
    target.tvYesterday = finder.castView(view, R.id.tv_yesterday, "field 'tvYesterday'");
    ((InnerUnbinder) unbinder).tvYesterday = view;
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // handled. All five click targets here route to the same target.onClick, which tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tomorrow, "field 'tvTomorrow' and method 'onClick'");
    target.tvTomorrow = finder.castView(view, R.id.tv_tomorrow, "field 'tvTomorrow'");
    ((InnerUnbinder) unbinder).tvTomorrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivDepartureStation = finder.castView(finder.findRequiredView(source, R.id.iv_departure_station, "field 'ivDepartureStation'"), R.id.iv_departure_station, "field 'ivDepartureStation'");
    target.tvDepartureStation = finder.castView(finder.findRequiredView(source, R.id.tv_departure_station, "field 'tvDepartureStation'"), R.id.tv_departure_station, "field 'tvDepartureStation'");
    target.ivArrivalStation = finder.castView(finder.findRequiredView(source, R.id.iv_arrival_station, "field 'ivArrivalStation'"), R.id.iv_arrival_station, "field 'ivArrivalStation'");
    target.tvArrivalStation = finder.castView(finder.findRequiredView(source, R.id.tv_arrival_station, "field 'tvArrivalStation'"), R.id.tv_arrival_station, "field 'tvArrivalStation'");
    // The three filter layouts have no field on the activity; they are looked up only to receive
    // the click listener.
    view = finder.findRequiredView(source, R.id.layout_departure_station, "method 'onClick'");
    ((InnerUnbinder) unbinder).layoutDepartureStation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_arrival_station, "method 'onClick'");
    ((InnerUnbinder) unbinder).layoutArrivalStation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_departure_time, "method 'onClick'");
    ((InnerUnbinder) unbinder).layoutDepartureTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the five views that received click listeners; the other bound views only need their
   * target fields cleared.
   */
  protected static class InnerUnbinder<T extends BusListActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    View tvYesterday;
    View tvTomorrow;
    View layoutDepartureStation;
    View layoutArrivalStation;
    View layoutDepartureTime;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // The base part is unbound first, then this class's fields. Clearing the listeners drops the
      // anonymous listeners, which capture the target activity.
      super.unbind(target);
      target.lvBusList = null;
      target.layoutNoInfo = null;
      target.tvDepartureTime = null;
      target.ivDepartureTime = null;
      target.tvQueryDate = null;
      tvYesterday.setOnClickListener(null);
      target.tvYesterday = null;
      tvTomorrow.setOnClickListener(null);
      target.tvTomorrow = null;
      target.ivDepartureStation = null;
      target.tvDepartureStation = null;
      target.ivArrivalStation = null;
      target.tvArrivalStation = null;
      layoutDepartureStation.setOnClickListener(null);
      layoutArrivalStation.setOnClickListener(null);
      layoutDepartureTime.setOnClickListener(null);
    }
  }
}
