/*
 * Wires the hotel submit-order screen's views into HotelSubmitOrderActivity's fields through
 * ButterKnife's Finder and releases them on unbind. bind lets the parent binder handle the base
 * screen first and reuses its unbinder. It then looks up each required view by id, casts it into
 * the matching field, and gives the danbao view a debouncing click listener that forwards to
 * target.click. The returned InnerUnbinder keeps that clickable view so its listener can be
 * removed before the fields are nulled.
 */
package com.galnovel.hotel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.cydevex.view.NoScrollListview;
import com.galnovel.compass.R;

public class HotelSubmitOrderActivity$$ViewBinder<T extends HotelSubmitOrderActivity> extends BaseBActivity$$ViewBinder<T> {
  /**
   * Any id absent from the layout makes findRequiredView fail with the quoted description, so
   * every field assigned here is non-null once bind returns.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast expects super.bind to hand back this class's InnerUnbinder, the type createUnbinder
    // below returns; the danbao view is stored on it further down.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    // One local is reused for every lookup; it refers to the current id's view only between a
    // findRequiredView and its castView.
    View view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.hotelRoom, "field 'hotelRoom'");
    target.hotelRoom = finder.castView(view, R.id.hotelRoom, "field 'hotelRoom'");
    view = finder.findRequiredView(source, R.id.textView5, "field 'textView5'");
    target.textView5 = finder.castView(view, R.id.textView5, "field 'textView5'");
    view = finder.findRequiredView(source, R.id.rudian, "field 'rudian'");
    target.rudian = finder.castView(view, R.id.rudian, "field 'rudian'");
    view = finder.findRequiredView(source, R.id.textView13, "field 'textView13'");
    target.textView13 = finder.castView(view, R.id.textView13, "field 'textView13'");
    view = finder.findRequiredView(source, R.id.lidian, "field 'lidian'");
    target.lidian = finder.castView(view, R.id.lidian, "field 'lidian'");
    view = finder.findRequiredView(source, R.id.textView15, "field 'textView15'");
    target.textView15 = finder.castView(view, R.id.textView15, "field 'textView15'");
    view = finder.findRequiredView(source, R.id.textView16, "field 'textView16'");
    target.textView16 = finder.castView(view, R.id.textView16, "field 'textView16'");
    view = finder.findRequiredView(source, R.id.lv_sleep_people, "field 'lvSleepPeople'");
    target.lvSleepPeople = finder.castView(view, R.id.lv_sleep_people, "field 'lvSleepPeople'");
    view = finder.findRequiredView(source, R.id.tv_cost_details, "field 'tvCostDetails'");
    target.tvCostDetails = finder.castView(view, R.id.tv_cost_details, "field 'tvCostDetails'");
    view = finder.findRequiredView(source, R.id.tv_contacts, "field 'tvContacts'");
    target.tvContacts = finder.castView(view, R.id.tv_contacts, "field 'tvContacts'");
    view = finder.findRequiredView(source, R.id.fuhao, "field 'fuhao'");
    target.fuhao = finder.castView(view, R.id.fuhao, "field 'fuhao'");
    view = finder.findRequiredView(source, R.id.textView20, "field 'textView20'");
    target.textView20 = finder.castView(view, R.id.textView20, "field 'textView20'");
    // The description names both the field and the click method because this single view feeds two
    // bindings.
    view = finder.findRequiredView(source, R.id.danbao, "field 'danbao' and method 'click'");
    target.danbao = finder.castView(view, R.id.danbao, "field 'danbao'");
    // Kept on the unbinder so unbind can detach the listener from this exact view even after
    // target.danbao is cleared.
    unbinder.view2131493249 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a fast double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
    view = finder.findRequiredView(source, R.id.tv_cost_details_num, "field 'tv_cost_details_num'");
    target.tv_cost_details_num = finder.castView(view, R.id.tv_cost_details_num, "field 'tv_cost_details_num'");
    view = finder.findRequiredView(source, R.id.tv_cost_service, "field 'tv_cost_service'");
    target.tv_cost_service = finder.castView(view, R.id.tv_cost_service, "field 'tv_cost_service'");
    view = finder.findRequiredView(source, R.id.tv_service_count, "field 'tv_service_count'");
    target.tv_service_count = finder.castView(view, R.id.tv_service_count, "field 'tv_service_count'");
    // The caller must keep this and call unbind to release the views and the listener.
    return unbinder;
  }

  /**
   * Supplies the subclass unbinder so it can carry the click view and null this screen's own
   * fields.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends HotelSubmitOrderActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    View view2131493249;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The parent unbind runs first for the base screen's fields, then each field bound above is
     * set to null so the activity stops holding views.
     */
    protected void unbind(T target) {
      super.unbind(target);

      target.tvRight = null;
      target.hotelRoom = null;
      target.textView5 = null;
      target.rudian = null;
      target.textView13 = null;
      target.lidian = null;
      target.textView15 = null;
      target.textView16 = null;
      target.lvSleepPeople = null;
      target.tvCostDetails = null;
      target.tvContacts = null;
      target.fuhao = null;
      target.textView20 = null;
      // Clearing the listener drops the anonymous class that captures target, so the view no
      // longer refers to the activity.
      view2131493249.setOnClickListener(null);
      target.danbao = null;
      target.bottom = null;
      target.tv_cost_details_num = null;
      target.tv_cost_service = null;
      target.tv_service_count = null;
    }
  }
}
