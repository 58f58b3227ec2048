/*
 * Binds BusOrderDetailsActivity's views from its layout by resource id and later releases them.
 * bind first lets the parent binder attach its own views, then assigns each required view to an
 * activity field. For the four tappable views it also installs a click listener that forwards to
 * the activity's single OnClick handler. Those four views are kept in the returned InnerUnbinder
 * so that unbind can detach their listeners after the parent unbinding runs and the fields are
 * cleared.
 */
package com.cydevex.mvp.ui.activity.bus;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.cydevex.view.NoScrollListview;
import com.galnovel.compass.R;

public class BusOrderDetailsActivity$$ViewBinder<T extends BusOrderDetailsActivity> extends BaseBActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast to this class's InnerUnbinder depends on super.bind returning the object built by
    // the overridden createUnbinder below; any other unbinder type would throw ClassCastException
    // here.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    // Each lookup throws if the id is absent from source, naming the quoted field in the message.
    // castView fails the same way if the view is not of the field's declared type, so a layout
    // change that drops or retypes any of these ids breaks at bind time rather than later.
    target.tvType = finder.castView(finder.<View>findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
    target.tvDepartureCity = finder.castView(finder.<View>findRequiredView(source, R.id.tv_departure_city, "field 'tvDepartureCity'"), R.id.tv_departure_city, "field 'tvDepartureCity'");
    target.tvDepartureStation = finder.castView(finder.<View>findRequiredView(source, R.id.tv_departure_station, "field 'tvDepartureStation'"), R.id.tv_departure_station, "field 'tvDepartureStation'");
    target.tvTime = finder.castView(finder.<View>findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvDate = finder.castView(finder.<View>findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
    target.tvArrivalCity = finder.castView(finder.<View>findRequiredView(source, R.id.tv_arrival_city, "field 'tvArrivalCity'"), R.id.tv_arrival_city, "field 'tvArrivalCity'");
    target.tvArrivalStation = finder.castView(finder.<View>findRequiredView(source, R.id.tv_arrival_station, "field 'tvArrivalStation'"), R.id.tv_arrival_station, "field 'tvArrivalStation'");
    target.tvStatus = finder.castView(finder.<View>findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    target.tvPrice = finder.castView(finder.<View>findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    target.tvTicketPrice = finder.castView(finder.<View>findRequiredView(source, R.id.tv_ticket_price, "field 'tvTicketPrice'"), R.id.tv_ticket_price, "field 'tvTicketPrice'");
    target.tvServicePrice = finder.castView(finder.<View>findRequiredView(source, R.id.tv_service_price, "field 'tvServicePrice'"), R.id.tv_service_price, "field 'tvServicePrice'");
    target.tvValueAddedPrice = finder.castView(finder.<View>findRequiredView(source, R.id.tv_value_added_price, "field 'tvValueAddedPrice'"), R.id.tv_value_added_price, "field 'tvValueAddedPrice'");
    target.layoutPriceDetails = finder.castView(finder.<View>findRequiredView(source, R.id.layout_price_details, "field 'layoutPriceDetails'"), R.id.layout_price_details, "field 'layoutPriceDetails'");
    target.ivRight = finder.castView(finder.<View>findRequiredView(source, R.id.iv_right, "field 'ivRight'"), R.id.iv_right, "field 'ivRight'");
    target.tvContactName = finder.castView(finder.<View>findRequiredView(source, R.id.tv_contact_name, "field 'tvContactName'"), R.id.tv_contact_name, "field 'tvContactName'");
    target.tvContactCardNo = finder.castView(finder.<View>findRequiredView(source, R.id.tv_contact_card_no, "field 'tvContactCardNo'"), R.id.tv_contact_card_no, "field 'tvContactCardNo'");
    target.tvCreateTime = finder.castView(finder.<View>findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'"), R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvOrderNo = finder.castView(finder.<View>findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'"), R.id.tv_order_no, "field 'tvOrderNo'");
    target.nslvPassenger = finder.castView(finder.<View>findRequiredView(source, R.id.nslv_passenger, "field 'nslvPassenger'"), R.id.nslv_passenger, "field 'nslvPassenger'");
    // The next four views also get a click listener. view is reused so that each one can be stored
    // in the unbinder before its listener is set.
    View view;
    view = finder.<View>findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'OnClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    unbinder.cancelView = view;
    // The debouncing listener drops a click that arrives right after another before forwarding to
    // OnClick, so a double tap does not open two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'OnClick'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    unbinder.payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.tv_refund, "field 'tvRefund' and method 'OnClick'");
    target.tvRefund = finder.castView(view, R.id.tv_refund, "field 'tvRefund'");
    unbinder.refundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // layout_price is bound only for its click, so no activity field is set, but the unbinder
    // still keeps it so its listener can be cleared.
    view = finder.<View>findRequiredView(source, R.id.layout_price, "method 'OnClick'");
    unbinder.layoutPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Returns the subclassed unbinder so that bind and unbind share one object holding both the
   * parent's state and the four click views.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends BusOrderDetailsActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    View cancelView;

    View payView;

    View refundView;

    View layoutPriceView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // The parent's unbinding runs first. Then every field set in bind is nulled, so the activity
      // no longer references its views.
      super.unbind(target);

      target.tvType = null;
      target.tvDepartureCity = null;
      target.tvDepartureStation = null;
      target.tvTime = null;
      target.tvDate = null;
      target.tvArrivalCity = null;
      target.tvArrivalStation = null;
      target.tvStatus = null;
      target.tvPrice = null;
      target.tvTicketPrice = null;
      target.tvServicePrice = null;
      target.tvValueAddedPrice = null;
      target.layoutPriceDetails = null;
      target.ivRight = null;
      target.tvContactName = null;
      target.tvContactCardNo = null;
      target.tvCreateTime = null;
      target.tvOrderNo = null;
      target.nslvPassenger = null;
      // Clearing each listener drops the anonymous listener that captured target, so these views
      // stop keeping the activity reachable.
      cancelView.setOnClickListener(null);
      target.tvCancel = null;
      payView.setOnClickListener(null);
      target.tvPay = null;
      refundView.setOnClickListener(null);
      target.tvRefund = null;
      layoutPriceView.setOnClickListener(null);
    }
  }
}
