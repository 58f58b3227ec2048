/*
 * Binds the hotel order details screen's view fields to layout views, hooks three of them to the
 * activity's onClick, and undoes both on unbind. bind first lets the base binder run. It then
 * looks up each view by id in the source, casts it to the field's type and stores it on the
 * target. The cancel, pay and right views also get a click listener and are kept on the
 * InnerUnbinder. That unbinder's unbind reverses the work: the base unbind runs first, then every
 * field is set to null and the three listeners are removed through the kept references.
 */
package com.cydevex.mvp.ui.activity.hotel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.cydevex.view.NoScrollExpandableListView;
import com.cydevex.view.NoScrollListview;
import com.galnovel.compass.R;

/**
 * Binder for HotelOrderDetailsActivity and its subclasses; T must expose the package-visible
 * fields assigned below.
 */
public class HotelOrderDetailsActivity$$ViewBinder<T extends HotelOrderDetailsActivity> extends BaseBActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Base bindings run before these. The cast only holds if super.bind returns the object built
    // by createUnbinder, which here always makes an InnerUnbinder of this class.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    // Reused for the three clickable views, which need the raw View kept for listener removal as
    // well as the cast field.
    View view;
    // findRequiredView fails with an error naming the field if the layout lacks the id, and
    // castView fails the same way if the view is not of the field's type. Any layout change must
    // keep these ids and view classes.
    target.tvHotelName = finder.castView(finder.findRequiredView(source, R.id.tv_hotel_name, "field 'tvHotelName'"), R.id.tv_hotel_name, "field 'tvHotelName'");
    target.tvHotelRoom = finder.castView(finder.findRequiredView(source, R.id.tv_hotel_room, "field 'tvHotelRoom'"), R.id.tv_hotel_room, "field 'tvHotelRoom'");
    target.tvCancelRule = finder.castView(finder.findRequiredView(source, R.id.tv_cancel_rule, "field 'tvCancelRule'"), R.id.tv_cancel_rule, "field 'tvCancelRule'");
    target.tvHotelArrivalDate = finder.castView(finder.findRequiredView(source, R.id.tv_hotel_arrival_date, "field 'tvHotelArrivalDate'"), R.id.tv_hotel_arrival_date, "field 'tvHotelArrivalDate'");
    target.tvHotelDepartureDate = finder.castView(finder.findRequiredView(source, R.id.tv_hotel_departure_date, "field 'tvHotelDepartureDate'"), R.id.tv_hotel_departure_date, "field 'tvHotelDepartureDate'");
    target.tvCountNight = finder.castView(finder.findRequiredView(source, R.id.tv_count_night, "field 'tvCountNight'"), R.id.tv_count_night, "field 'tvCountNight'");
    target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    target.tvTimeCount = finder.castView(finder.findRequiredView(source, R.id.tv_time_count, "field 'tvTimeCount'"), R.id.tv_time_count, "field 'tvTimeCount'");
    target.tvCreateTime = finder.castView(finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'"), R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvOrderNo = finder.castView(finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'"), R.id.tv_order_no, "field 'tvOrderNo'");
    target.tvLatestArrivalTime = finder.castView(finder.findRequiredView(source, R.id.tv_latest_arrival_time, "field 'tvLatestArrivalTime'"), R.id.tv_latest_arrival_time, "field 'tvLatestArrivalTime'");
    target.tvTotalPrice = finder.castView(finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'"), R.id.tv_total_price, "field 'tvTotalPrice'");
    target.lvNightPrice = finder.castView(finder.findRequiredView(source, R.id.lv_night_price, "field 'lvNightPrice'"), R.id.lv_night_price, "field 'lvNightPrice'");
    target.nslvPeople = finder.castView(finder.findRequiredView(source, R.id.nslv_people, "field 'nslvPeople'"), R.id.nslv_people, "field 'nslvPeople'");
    target.tvContactName = finder.castView(finder.findRequiredView(source, R.id.tv_contact_name, "field 'tvContactName'"), R.id.tv_contact_name, "field 'tvContactName'");
    target.tvContactPhone = finder.castView(finder.findRequiredView(source, R.id.tv_contact_phone, "field 'tvContactPhone'"), R.id.tv_contact_phone, "field 'tvContactPhone'");
    target.tvContactEmail = finder.castView(finder.findRequiredView(source, R.id.tv_contact_email, "field 'tvContactEmail'"), R.id.tv_contact_email, "field 'tvContactEmail'");
    target.layoutBottom = finder.castView(finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'"), R.id.layout_bottom, "field 'layoutBottom'");
    // Each clickable view is looked up once, and that one View feeds the cast field, the unbinder
    // reference and the listener. The description names both the field and the method, so a
    // missing id reports both.
    view = finder.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'onClick'");
    target.tvCancelOrder = finder.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'");
    // Kept so unbind can clear the listener even after target.tvCancelOrder has been nulled.
    unbinder.cancelOrderView = view;
    // The debouncing listener drops a repeat click that arrives before it re-arms, so one tap
    // opens one screen. Every click goes to the single onClick, which dispatches by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    unbinder.payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    unbinder.rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvArrival = finder.castView(finder.findRequiredView(source, R.id.tv_arrival, "field 'tvArrival'"), R.id.tv_arrival, "field 'tvArrival'");
    target.tv_travel_no = finder.castView(finder.findRequiredView(source, R.id.tv_travel_no, "field 'tv_travel_no'"), R.id.tv_travel_no, "field 'tv_travel_no'");
    // Plain View fields skip castView because no type narrowing is needed.
    target.view_travel_no = finder.findRequiredView(source, R.id.view_travel_no, "field 'view_travel_no'");
    target.tv_authenticator = finder.castView(finder.findRequiredView(source, R.id.tv_authenticator, "field 'tv_authenticator'"), R.id.tv_authenticator, "field 'tv_authenticator'");
    target.view_authenticator = finder.findRequiredView(source, R.id.view_authenticator, "field 'view_authenticator'");
    target.tv_download_voucher = finder.castView(finder.findRequiredView(source, R.id.tv_download_voucher, "field 'tv_download_voucher'"), R.id.tv_download_voucher, "field 'tv_download_voucher'");
    target.ll_travel_no = finder.castView(finder.findRequiredView(source, R.id.ll_travel_no, "field 'll_travel_no'"), R.id.ll_travel_no, "field 'll_travel_no'");
    target.ll_authenticator = finder.castView(finder.findRequiredView(source, R.id.ll_authenticator, "field 'll_authenticator'"), R.id.ll_authenticator, "field 'll_authenticator'");
    return unbinder;
  }

  /**
   * Supplies the subclass unbinder so the extra listener references below have a place to live.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the three clicked views between bind and unbind; they are package-visible so bind can
   * fill them directly.
   */
  protected static class InnerUnbinder<T extends HotelOrderDetailsActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    View cancelOrderView;

    View payView;

    View rightView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Runs the base unbind first, then nulls every field bind set, so the activity stops holding
     * views once unbound.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      target.tvHotelName = null;
      target.tvHotelRoom = null;
      target.tvCancelRule = null;
      target.tvHotelArrivalDate = null;
      target.tvHotelDepartureDate = null;
      target.tvCountNight = null;
      target.tvStatus = null;
      target.tvTimeCount = null;
      target.tvCreateTime = null;
      target.tvOrderNo = null;
      target.tvLatestArrivalTime = null;
      target.tvTotalPrice = null;
      target.lvNightPrice = null;
      target.nslvPeople = null;
      target.tvContactName = null;
      target.tvContactPhone = null;
      target.tvContactEmail = null;
      target.layoutBottom = null;
      // Requires bind to have run, since the stored views are dereferenced directly. Clearing the
      // listener drops the anonymous listener's hold on the target.
      cancelOrderView.setOnClickListener(null);
      target.tvCancelOrder = null;
      payView.setOnClickListener(null);
      target.tvPay = null;
      rightView.setOnClickListener(null);
      target.tvRight = null;
      target.tvArrival = null;
      target.tv_travel_no = null;
      target.view_travel_no = null;
      target.tv_authenticator = null;
      target.view_authenticator = null;
      target.tv_download_voucher = null;
      target.ll_travel_no = null;
      target.ll_authenticator = null;
    }
  }
}
