/*
 * Connects PayActivity's view fields and click handling to a view source through ButterKnife's
 * Finder, building on the base activity binder. bind first lets the superclass bind its own views,
 * then looks up each required view by id and casts it into the matching field on the target. For
 * the six clickable views it also keeps the view on the unbinder and attaches a debouncing
 * listener that forwards to target.onClick. InnerUnbinder.unbind undoes this by nulling every
 * field and detaching those listeners, so bind must have run before unbind.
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

/**
 * The type bound T is PayActivity, so a subclass of the activity reuses this binding unchanged.
 */
public class PayActivity$$ViewBinder<T extends PayActivity> extends BaseBActivity$$ViewBinder<T> {
  /**
   * The cast of super.bind's result succeeds only if the superclass returns the object built by
   * createUnbinder below; any other unbinder type fails with ClassCastException before a view is
   * bound.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    // findRequiredView throws when the id is absent from the source, and castView throws when the
    // view is not of the field's type; the quoted description is only used to name the field in
    // that error.
    target.tvType = finder.castView(finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
    target.tvDepartureCity = finder.castView(finder.findRequiredView(source, R.id.tv_departure_city, "field 'tvDepartureCity'"), R.id.tv_departure_city, "field 'tvDepartureCity'");
    target.tvDepartureStation = finder.castView(finder.findRequiredView(source, R.id.tv_departure_station, "field 'tvDepartureStation'"), R.id.tv_departure_station, "field 'tvDepartureStation'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvDate = finder.castView(finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
    target.tvArrivalCity = finder.castView(finder.findRequiredView(source, R.id.tv_arrival_city, "field 'tvArrivalCity'"), R.id.tv_arrival_city, "field 'tvArrivalCity'");
    target.tvArrivalStation = finder.castView(finder.findRequiredView(source, R.id.tv_arrival_station, "field 'tvArrivalStation'"), R.id.tv_arrival_station, "field 'tvArrivalStation'");
    target.nslvPassenger = finder.castView(finder.findRequiredView(source, R.id.nslv_passenger, "field 'nslvPassenger'"), R.id.nslv_passenger, "field 'nslvPassenger'");
    target.tvTicketPrice = finder.castView(finder.findRequiredView(source, R.id.tv_ticket_price, "field 'tvTicketPrice'"), R.id.tv_ticket_price, "field 'tvTicketPrice'");
    target.tvServicePrice = finder.castView(finder.findRequiredView(source, R.id.tv_service_price, "field 'tvServicePrice'"), R.id.tv_service_price, "field 'tvServicePrice'");
    target.tvValueAddedPrice = finder.castView(finder.findRequiredView(source, R.id.tv_value_added_price, "field 'tvValueAddedPrice'"), R.id.tv_value_added_price, "field 'tvValueAddedPrice'");
    target.tvContactName = finder.castView(finder.findRequiredView(source, R.id.tv_contact_name, "field 'tvContactName'"), R.id.tv_contact_name, "field 'tvContactName'");
    // Shared local so each clickable view can be cast into its field, kept on the unbinder and
    // given a listener without a second lookup.
    View view;
    // The description names both the field and the method, so a missing view is reported against
    // both bindings that need it.
    view = finder.findRequiredView(source, R.id.layout_dianfu, "field 'layoutDianfu' and method 'onClick'");
    target.layoutDianfu = finder.castView(view, R.id.layout_dianfu, "field 'layoutDianfu'");
    // Keeping the raw view on the unbinder lets unbind detach the listener even after
    // target.layoutDianfu has been nulled.
    unbinder.layoutDianfuView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks before calling doClick, which
    // forwards the clicked view so the activity's single onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivDianfu = finder.castView(finder.findRequiredView(source, R.id.iv_dianfu, "field 'ivDianfu'"), R.id.iv_dianfu, "field 'ivDianfu'");
    // Same pattern as the dianfu row: field, unbinder reference, then debounced forwarding to
    // onClick.
    view = finder.findRequiredView(source, R.id.layout_zhifubao, "field 'layoutZhifubao' and method 'onClick'");
    target.layoutZhifubao = finder.castView(view, R.id.layout_zhifubao, "field 'layoutZhifubao'");
    unbinder.layoutZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivZhifubao = finder.castView(finder.findRequiredView(source, R.id.iv_zhifubao, "field 'ivZhifubao'"), R.id.iv_zhifubao, "field 'ivZhifubao'");
    // Same pattern for the weixin row.
    view = finder.findRequiredView(source, R.id.layout_weixin, "field 'layoutWeixin' and method 'onClick'");
    target.layoutWeixin = finder.castView(view, R.id.layout_weixin, "field 'layoutWeixin'");
    unbinder.layoutWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivWeixin = finder.castView(finder.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin'"), R.id.iv_weixin, "field 'ivWeixin'");
    target.tvPayPrice = finder.castView(finder.findRequiredView(source, R.id.tv_pay_price, "field 'tvPayPrice'"), R.id.tv_pay_price, "field 'tvPayPrice'");
    // The confirm button also routes through onClick; the activity tells it apart from the channel
    // rows by its id.
    view = finder.findRequiredView(source, R.id.tv_confirm_pay, "field 'tvConfirmPay' and method 'onClick'");
    target.tvConfirmPay = finder.castView(view, R.id.tv_confirm_pay, "field 'tvConfirmPay'");
    unbinder.tvConfirmPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPayTime = finder.castView(finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'"), R.id.tv_pay_time, "field 'tvPayTime'");
    target.layoutBushead = finder.castView(finder.findRequiredView(source, R.id.layout_bus_head, "field 'layoutBushead'"), R.id.layout_bus_head, "field 'layoutBushead'");
    target.layoutHotelHead = finder.castView(finder.findRequiredView(source, R.id.layout_hotel_head, "field 'layoutHotelHead'"), R.id.layout_hotel_head, "field 'layoutHotelHead'");
    target.tvHotelName = finder.castView(finder.findRequiredView(source, R.id.tv_hotel_name, "field 'tvHotelName'"), R.id.tv_hotel_name, "field 'tvHotelName'");
    target.tvHotelRoom = finder.castView(finder.findRequiredView(source, R.id.tv_hotel_room, "field 'tvHotelRoom'"), R.id.tv_hotel_room, "field 'tvHotelRoom'");
    target.tvHotelArrivalDate = finder.castView(finder.findRequiredView(source, R.id.tv_hotel_arrival_date, "field 'tvHotelArrivalDate'"), R.id.tv_hotel_arrival_date, "field 'tvHotelArrivalDate'");
    target.tvHotelDepartureDate = finder.castView(finder.findRequiredView(source, R.id.tv_hotel_departure_date, "field 'tvHotelDepartureDate'"), R.id.tv_hotel_departure_date, "field 'tvHotelDepartureDate'");
    target.tvTotalNight = finder.castView(finder.findRequiredView(source, R.id.tv_total_night, "field 'tvTotalNight'"), R.id.tv_total_night, "field 'tvTotalNight'");
    target.tvHotelPayTime = finder.castView(finder.findRequiredView(source, R.id.tv_hotel_pay_time, "field 'tvHotelPayTime'"), R.id.tv_hotel_pay_time, "field 'tvHotelPayTime'");
    target.layoutServicePrice = finder.castView(finder.findRequiredView(source, R.id.layout_service_price, "field 'layoutServicePrice'"), R.id.layout_service_price, "field 'layoutServicePrice'");
    target.layoutValueAddedPrice = finder.castView(finder.findRequiredView(source, R.id.layout_value_added_price, "field 'layoutValueAddedPrice'"), R.id.layout_value_added_price, "field 'layoutValueAddedPrice'");
    target.tvTicket = finder.castView(finder.findRequiredView(source, R.id.tv_ticket, "field 'tvTicket'"), R.id.tv_ticket, "field 'tvTicket'");
    target.tvPerson = finder.castView(finder.findRequiredView(source, R.id.tv_person, "field 'tvPerson'"), R.id.tv_person, "field 'tvPerson'");
    // Field names with underscores are kept exactly, and the error descriptions quote them the
    // same way, so a failure message matches the field in PayActivity.
    view = finder.findRequiredView(source, R.id.layout_pay_kuaiqian, "field 'layout_pay_kuaiqian' and method 'onClick'");
    target.layout_pay_kuaiqian = finder.castView(view, R.id.layout_pay_kuaiqian, "field 'layout_pay_kuaiqian'");
    unbinder.layoutPayKuaiqianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Second kuaiqian row, bound the same way; the activity separates the two by id.
    view = finder.findRequiredView(source, R.id.layout_pay_kuaiqian_two, "field 'layout_pay_kuaiqian_two' and method 'onClick'");
    target.layout_pay_kuaiqian_two = finder.castView(view, R.id.layout_pay_kuaiqian_two, "field 'layout_pay_kuaiqian_two'");
    unbinder.layoutPayKuaiqianTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_pay_fast_money = finder.castView(finder.findRequiredView(source, R.id.iv_pay_fast_money, "field 'iv_pay_fast_money'"), R.id.iv_pay_fast_money, "field 'iv_pay_fast_money'");
    target.iv_pay_fast_money_two = finder.castView(finder.findRequiredView(source, R.id.iv_pay_fast_money_two, "field 'iv_pay_fast_money_two'"), R.id.iv_pay_fast_money_two, "field 'iv_pay_fast_money_two'");
    // The caller must keep this unbinder; it is the only holder of the six clickable views needed
    // to detach their listeners.
    return unbinder;
  }

  /**
   * Hook the superclass uses to obtain the unbinder subtype, so the fields declared in
   * InnerUnbinder exist when bind stores views into them.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Extends the base unbinder with references to the views that got click listeners; the
   * non-clickable views need no entry because only their target fields are cleared.
   */
  protected static class InnerUnbinder<T extends PayActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Each of these six fields is written once in bind and read only in unbind.
     */
    View layoutDianfuView;

    View layoutZhifubaoView;

    View layoutWeixinView;

    View tvConfirmPayView;

    View layoutPayKuaiqianView;

    View layoutPayKuaiqianTwoView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Superclass state is released first, then this class's fields, then the listeners; the
     * listener step reads only the unbinder's own view fields, so nulling the target fields before
     * it is harmless.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      target.tvType = null;
      target.tvDepartureCity = null;
      target.tvDepartureStation = null;
      target.tvTime = null;
      target.tvDate = null;
      target.tvArrivalCity = null;
      target.tvArrivalStation = null;
      target.nslvPassenger = null;
      target.tvTicketPrice = null;
      target.tvServicePrice = null;
      target.tvValueAddedPrice = null;
      target.tvContactName = null;
      target.layoutDianfu = null;
      target.ivDianfu = null;
      target.layoutZhifubao = null;
      target.ivZhifubao = null;
      target.layoutWeixin = null;
      target.ivWeixin = null;
      target.tvPayPrice = null;
      target.tvConfirmPay = null;
      target.tvPayTime = null;
      target.layoutBushead = null;
      target.layoutHotelHead = null;
      target.tvHotelName = null;
      target.tvHotelRoom = null;
      target.tvHotelArrivalDate = null;
      target.tvHotelDepartureDate = null;
      target.tvTotalNight = null;
      target.tvHotelPayTime = null;
      target.layoutServicePrice = null;
      target.layoutValueAddedPrice = null;
      target.tvTicket = null;
      target.tvPerson = null;
      target.layout_pay_kuaiqian = null;
      target.layout_pay_kuaiqian_two = null;
      target.iv_pay_fast_money = null;
      target.iv_pay_fast_money_two = null;

      // Clearing each listener drops the anonymous listener that captured target, so the views no
      // longer reference the activity after unbinding.
      layoutDianfuView.setOnClickListener(null);
      layoutZhifubaoView.setOnClickListener(null);
      layoutWeixinView.setOnClickListener(null);
      tvConfirmPayView.setOnClickListener(null);
      layoutPayKuaiqianView.setOnClickListener(null);
      layoutPayKuaiqianTwoView.setOnClickListener(null);
    }
  }
}
