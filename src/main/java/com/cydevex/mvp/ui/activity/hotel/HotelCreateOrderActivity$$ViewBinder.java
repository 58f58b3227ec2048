/*
 * Binds the hotel order screen's views and its submit click on top of the bindings the base
 * activity binder already makes. bind looks up each required view by id, casts it and stores it in
 * the activity's field, then wires the submit view to the activity's click method. The returned
 * InnerUnbinder keeps that submit view so that unbind can later null every field and detach the
 * listener.
 */
package com.cydevex.mvp.ui.activity.hotel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.cydevex.view.NoScrollListview;
import com.galnovel.compass.R;

public class HotelCreateOrderActivity$$ViewBinder<T extends HotelCreateOrderActivity> extends BaseBActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The super call binds the base activity's views first; the cast assumes the unbinder it
    // returns was made by the createUnbinder override below, so the submitView slot exists.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    // Find and assign fields
    target.tvRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    // Each lookup throws if the id is missing from the layout or the view has another type,
    // quoting the field name in the message, so layout ids and these fields must change together.
    target.tvHotelRoom = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hotel_room, "field 'tvHotelRoom'"), R.id.tv_hotel_room, "field 'tvHotelRoom'");
    target.tvRoomInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_room_info, "field 'tvRoomInfo'"), R.id.tv_room_info, "field 'tvRoomInfo'");
    target.tvStartTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'"), R.id.tv_start_time, "field 'tvStartTime'");
    target.tvEndTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'"), R.id.tv_end_time, "field 'tvEndTime'");
    target.tvAllDays = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_all_days, "field 'tvAllDays'"), R.id.tv_all_days, "field 'tvAllDays'");
    target.lvSleepPeople = (NoScrollListview) finder.castView((View) finder.findRequiredView(source, R.id.lv_sleep_people, "field 'lvSleepPeople'"), R.id.lv_sleep_people, "field 'lvSleepPeople'");
    target.tvCostDetails = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cost_details, "field 'tvCostDetails'"), R.id.tv_cost_details, "field 'tvCostDetails'");
    target.tvContacts = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_contacts, "field 'tvContacts'"), R.id.tv_contacts, "field 'tvContacts'");
    target.tvTotalPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'"), R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvServiceCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_service_count, "field 'tvServiceCount'"), R.id.tv_service_count, "field 'tvServiceCount'");
    target.tvSecurityRules = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_security_rules, "field 'tvSecurityRules'"), R.id.tv_security_rules, "field 'tvSecurityRules'");

    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_submit, "method 'click'");
    // Kept on the unbinder so unbind can remove the click listener from this exact view.
    unbinder.submitView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive too quickly after an accepted
    // one, which limits repeated order submissions from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });

    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HotelCreateOrderActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    View submitView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Base fields are cleared first; then each field this binder set is nulled so the activity
      // no longer references these views.
      super.unbind(target);

      target.tvRight = null;
      target.tvHotelRoom = null;
      target.tvRoomInfo = null;
      target.tvStartTime = null;
      target.tvEndTime = null;
      target.tvAllDays = null;
      target.lvSleepPeople = null;
      target.tvCostDetails = null;
      target.tvContacts = null;
      target.tvTotalPrice = null;
      target.tvServiceCount = null;
      target.tvSecurityRules = null;

      // Removing the listener drops the anonymous listener's reference to the activity held by the
      // submit view.
      submitView.setOnClickListener(null);
    }
  }
}
