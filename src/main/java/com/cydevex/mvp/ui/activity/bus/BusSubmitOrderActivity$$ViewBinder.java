/*
 * Binds the views of BusSubmitOrderActivity with ButterKnife's Finder and wires their clicks, on
 * top of the base activity binder, whose bind runs first. bind looks up each required view in
 * source and casts it into the matching target field. For the seven clickable views it also keeps
 * the view in an InnerUnbinder field and attaches a DebouncingOnClickListener that forwards to
 * target.OnClick. unbind undoes both: it nulls the target fields and clears the listeners on the
 * kept views, so it relies on bind having filled every one of them.
 */
package com.cydevex.mvp.ui.activity.bus;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.cydevex.view.NoScrollListview;
import com.galnovel.compass.R;

public class BusSubmitOrderActivity$$ViewBinder<T extends BusSubmitOrderActivity> extends BaseBActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The parent binds the base activity's views and builds the unbinder through createUnbinder
    // below, which is why this cast to InnerUnbinder holds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    // findRequiredView fails with the quoted description when the id is absent from source, so
    // each of these ids must exist in the activity's layout; castView then types the view for the
    // field.
    target.tvType = finder.castView((View) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
    target.tvDepartureCity = finder.castView((View) finder.findRequiredView(source, R.id.tv_departure_city, "field 'tvDepartureCity'"), R.id.tv_departure_city, "field 'tvDepartureCity'");
    target.tvDepartureStation = finder.castView((View) finder.findRequiredView(source, R.id.tv_departure_station, "field 'tvDepartureStation'"), R.id.tv_departure_station, "field 'tvDepartureStation'");
    target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
    target.tvArrivalCity = finder.castView((View) finder.findRequiredView(source, R.id.tv_arrival_city, "field 'tvArrivalCity'"), R.id.tv_arrival_city, "field 'tvArrivalCity'");
    target.tvArrivalStation = finder.castView((View) finder.findRequiredView(source, R.id.tv_arrival_station, "field 'tvArrivalStation'"), R.id.tv_arrival_station, "field 'tvArrivalStation'");
    target.nslvPassenger = finder.castView((View) finder.findRequiredView(source, R.id.nslv_passenger, "field 'nslvPassenger'"), R.id.nslv_passenger, "field 'nslvPassenger'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvCardNo = finder.castView((View) finder.findRequiredView(source, R.id.tv_card_no, "field 'tvCardNo'"), R.id.tv_card_no, "field 'tvCardNo'");
    target.tvPhoneNo = finder.castView((View) finder.findRequiredView(source, R.id.tv_phone_no, "field 'tvPhoneNo'"), R.id.tv_phone_no, "field 'tvPhoneNo'");
    target.tvPayPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_price, "field 'tvPayPrice'"), R.id.tv_pay_price, "field 'tvPayPrice'");
    View view;
    // One lookup feeds both the field and the click handler, so its description names both.
    view = finder.findRequiredView(source, R.id.iv_quick_ticket, "field 'ivQuickTicket' and method 'OnClick'");
    target.ivQuickTicket = finder.castView(view, R.id.iv_quick_ticket, "field 'ivQuickTicket'");
    // The unbinder keeps its own reference so unbind can remove the listener even after the target
    // field is nulled.
    unbinder.view2131231295 = view;
    // The debouncing listener drops a click that arrives before the previous one has been reset,
    // so a fast double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every clickable view goes to the same OnClick, which tells them apart by view id.
        target.OnClick(p0);
      }
    });
    target.tvRefundTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_refund_time, "field 'tvRefundTime'"), R.id.tv_refund_time, "field 'tvRefundTime'");
    target.tvOrderTicketCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_ticket_count, "field 'tvOrderTicketCount'"), R.id.tv_order_ticket_count, "field 'tvOrderTicketCount'");
    target.layoutQuickTicket = finder.castView((View) finder.findRequiredView(source, R.id.layout_quick_ticket, "field 'layoutQuickTicket'"), R.id.layout_quick_ticket, "field 'layoutQuickTicket'");
    target.tvRevenueProduct = finder.castView((View) finder.findRequiredView(source, R.id.tv_revenue_product, "field 'tvRevenueProduct'"), R.id.tv_revenue_product, "field 'tvRevenueProduct'");
    // Click-only views get no field on the target; this unbinder field is the only reference kept
    // to them.
    view = finder.findRequiredView(source, R.id.iv_add_passenger, "method 'OnClick'");
    unbinder.view2131231230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_write_get_ticket, "method 'OnClick'");
    unbinder.view2131231351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit_order, "method 'OnClick'");
    unbinder.view2131232373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_predetermined_intructions, "method 'OnClick'");
    unbinder.view2131232285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_quick_ticket_info, "method 'OnClick'");
    unbinder.view2131231296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_price, "method 'OnClick'");
    unbinder.view2131231455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overriding the factory makes super.bind create this subclass, which has room for the click
   * views.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the click-bound views so their listeners can be detached; each anonymous listener
   * captures target, so leaving one attached would keep the activity reachable from its view.
   */
  protected static class InnerUnbinder<T extends BusSubmitOrderActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T>  {
    View view2131231230;

    View view2131231351;

    View view2131232373;

    View view2131232285;

    View view2131231296;

    View view2131231455;

    View view2131231295;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // The parent's bindings are released first, then this screen's.
      super.unbind(target);

      target.tvType = null;
      target.tvDepartureCity = null;
      target.tvDepartureStation = null;
      target.tvTime = null;
      target.tvDate = null;
      target.tvArrivalCity = null;
      target.tvArrivalStation = null;
      target.nslvPassenger = null;
      target.tvName = null;
      target.tvCardNo = null;
      target.tvPhoneNo = null;
      target.tvPayPrice = null;
      view2131231295.setOnClickListener(null);
      target.ivQuickTicket = null;
      target.tvRefundTime = null;
      target.tvOrderTicketCount = null;
      target.layoutQuickTicket = null;
      target.tvRevenueProduct = null;
      view2131231230.setOnClickListener(null);
      view2131231351.setOnClickListener(null);
      view2131232373.setOnClickListener(null);
      view2131232285.setOnClickListener(null);
      view2131231296.setOnClickListener(null);
      view2131231455.setOnClickListener(null);
    }
  }
}
