/*
 * Connects the views of the bus search screen to the fields of a BusSearchActivity and sends
 * clicks from six views to its single onClick method. bind first lets the base binder do its own
 * binding. It then looks up each view by id, casts it to the field's type and stores it, and keeps
 * every clickable view on InnerUnbinder. InnerUnbinder later removes those click listeners and
 * clears the fields, so bind has to run before unbind.
 */
package com.cydevex.mvp.ui.activity.bus;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.galnovel.compass.R;

/**
 * 汽车首页
 */

public class BusSearchActivity$$ViewBinder<T extends BusSearchActivity> extends BaseBActivity$$ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast relies on super.bind returning the unbinder built by the createUnbinder override
    // below; any other Unbinder type would throw ClassCastException here.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    // One local is reused for each clickable view, because the view must be stored on the unbinder
    // as well as given a listener.
    View view;
    // findRequiredView throws when the layout lacks the id, and uses the quoted text to name the
    // missing field in the error; castView then checks the view against the field's type.
    target.tvStartTime = finder.castView(finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'"), R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartWeek = finder.castView(finder.findRequiredView(source, R.id.tv_start_week, "field 'tvStartWeek'"), R.id.tv_start_week, "field 'tvStartWeek'");
    target.tvStartPlace = finder.castView(finder.findRequiredView(source, R.id.tv_start_place, "field 'tvStartPlace'"), R.id.tv_start_place, "field 'tvStartPlace'");
    target.tvEndPlace = finder.castView(finder.findRequiredView(source, R.id.tv_end_place, "field 'tvEndPlace'"), R.id.tv_end_place, "field 'tvEndPlace'");
    target.rgBussinessPersonal = finder.castView(finder.findRequiredView(source, R.id.rg_bussiness_personal, "field 'rgBussinessPersonal'"), R.id.rg_bussiness_personal, "field 'rgBussinessPersonal'");
    target.rbBussiness = finder.castView(finder.findRequiredView(source, R.id.rb_bussiness, "field 'rbBussiness'"), R.id.rb_bussiness, "field 'rbBussiness'");
    // rb_personal is looked up once and serves as both a field and a click source, so its
    // description names both.
    view = finder.findRequiredView(source, R.id.rb_personal, "field 'rbPersonal' and method 'onClick'");
    target.rbPersonal = finder.castView(view, R.id.rb_personal, "field 'rbPersonal'");
    // Keeping the view here lets unbind remove the listener later, even after the target's field
    // has been cleared.
    unbinder.rbPersonalView = view;
    // The debouncing listener drops clicks that follow another too quickly, then hands the view to
    // the activity's shared onClick, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_search and the layouts below have no field on the activity, so the stored reference is
    // the only way unbind can reach them.
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    unbinder.tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_start_time, "method 'onClick'");
    unbinder.layoutStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_start_place, "method 'onClick'");
    unbinder.layoutStartPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_end_place, "method 'onClick'");
    unbinder.layoutEndPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_change, "method 'onClick'");
    unbinder.ivChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  @Override
  protected BusSearchActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new BusSearchActivity$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BusSearchActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    View rbPersonalView;

    View tvSearchView;

    View layoutStartTimeView;

    View layoutStartPlaceView;

    View layoutEndPlaceView;

    View ivChangeView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // The base unbinder releases its own bindings first; then this screen's fields are nulled
      // and each stored view's listener is removed, so the views no longer call into the activity.
      super.unbind(target);

      target.tvStartTime = null;
      target.tvStartWeek = null;
      target.tvStartPlace = null;
      target.tvEndPlace = null;
      target.rgBussinessPersonal = null;
      target.rbBussiness = null;
      rbPersonalView.setOnClickListener(null);
      target.rbPersonal = null;
      tvSearchView.setOnClickListener(null);
      layoutStartTimeView.setOnClickListener(null);
      layoutStartPlaceView.setOnClickListener(null);
      layoutEndPlaceView.setOnClickListener(null);
      ivChangeView.setOnClickListener(null);
    }
  }
}
