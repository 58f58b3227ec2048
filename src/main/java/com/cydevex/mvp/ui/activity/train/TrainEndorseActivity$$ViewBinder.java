/*
 * Binds TrainEndorseActivity's views to its fields and its click handler, then releases them on
 * unbind. bind starts from the unbinder that super.bind returns and casts it to this class's
 * InnerUnbinder. It then finds each required view, casts it into the target field, and for the
 * four clickable views stores the view and attaches a debounced listener that calls target.click.
 * InnerUnbinder.unbind clears the base bindings first, then this class's listeners and fields.
 */
package com.cydevex.mvp.ui.activity.train;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.cydevex.view.NoScrollListview;
import com.galnovel.compass.R;

/**
 * T is the activity type or a subclass, and its package-visible fields are assigned directly.
 */
public class TrainEndorseActivity$$ViewBinder<T extends com.cydevex.mvp.ui.activity.train.TrainEndorseActivity>
    extends BaseBActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast holds only if the unbinder that super.bind returns is the InnerUnbinder built by
    // createUnbinder below.
    TrainEndorseActivity$$ViewBinder.InnerUnbinder unbinder = (TrainEndorseActivity$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // every field set here is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tv_trip, "field 'tvTrip'");
    target.tvTrip = finder.castView(view, R.id.tv_trip, "field 'tvTrip'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.lv_people, "field 'lvPeople'");
    target.lvPeople = finder.castView(view, R.id.lv_people, "field 'lvPeople'");
    view = finder.findRequiredView(source, R.id.et_endorse_reason, "field 'etEndorseReason'");
    target.etEndorseReason = finder.castView(view, R.id.et_endorse_reason, "field 'etEndorseReason'");
    view = finder.findRequiredView(source, R.id.tv_start_place, "field 'tvStartPlace' and method 'click'");
    target.tvStartPlace = finder.castView(view, R.id.tv_start_place, "field 'tvStartPlace'");
    // The view is kept in the unbinder so unbind can detach its listener after the target field
    // has been nulled.
    unbinder.tvStartPlaceView = view;
    // Butterknife's debouncing listener ignores clicks that follow one another too quickly. All
    // four clickable views call the same target.click, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_place, "field 'tvEndPlace' and method 'click'");
    target.tvEndPlace = finder.castView(view, R.id.tv_end_place, "field 'tvEndPlace'");
    unbinder.tvEndPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'click'");
    target.tvStartDate = finder.castView(view, R.id.tv_start_date, "field 'tvStartDate'");
    unbinder.tvStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    // The target field is tv_gaiqian but the unbinder field is tvGaiqianView, and the two are
    // matched only here and in unbind.
    view = finder.findRequiredView(source, R.id.tv_gaiqian, "field 'tv_gaiqian' and method 'click'");
    target.tv_gaiqian = finder.castView(view, R.id.tv_gaiqian, "field 'tv_gaiqian'");
    unbinder.tvGaiqianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    return unbinder;
  }

  @Override
  protected com.cydevex.mvp.ui.activity.train.TrainEndorseActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new TrainEndorseActivity$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cydevex.mvp.ui.activity.train.TrainEndorseActivity>
      extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * These four views are set only during bind, so unbind assumes bind has already run.
     */
    View tvStartPlaceView;

    View tvEndPlaceView;

    View tvStartDateView;

    View tvGaiqianView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // The base bindings are released first, and then each listener is removed before its field
      // is nulled.
      super.unbind(target);

      target.tvRight = null;
      target.ivRight = null;
      target.tvTrip = null;
      target.tvMoney = null;
      target.tvTime = null;
      target.lvPeople = null;
      target.etEndorseReason = null;
      tvStartPlaceView.setOnClickListener(null);
      target.tvStartPlace = null;
      tvEndPlaceView.setOnClickListener(null);
      target.tvEndPlace = null;
      tvStartDateView.setOnClickListener(null);
      target.tvStartDate = null;
      tvGaiqianView.setOnClickListener(null);
      target.tv_gaiqian = null;
    }
  }
}
