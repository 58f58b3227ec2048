/*
 * Wires the views of the hotel guarantee screen into HotelGuaranteeActivity's fields and routes
 * clicks on four of them to its onClick method, then undoes both on unbind. bind lets the parent
 * binder handle the base activity's views first, looks up each required view by id and casts it to
 * the field's type, and keeps every clickable view in the returned unbinder. The unbinder's unbind
 * clears those listeners and nulls the fields, so it must run only after bind has filled them.
 */
package com.cydevex.mvp.ui.activity.hotel;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.cydevex.view.NoScrollListview;
import com.galnovel.compass.R;

public class HotelGuaranteeActivity$$ViewBinder<T extends HotelGuaranteeActivity> extends BaseBActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // super.bind builds the unbinder through the createUnbinder override below, so this cast holds
    // only while that override returns this class's InnerUnbinder; the base activity's views are
    // bound before this screen's own.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails the bind with the quoted field description if the layout lacks the
    // id, so each id here must exist in the activity's layout; castView then fits the view to the
    // field's type, e.g. lvPeople to NoScrollListview.
    target.tvHotelRoomType = finder.castView(finder.findRequiredView(source, R.id.tv_hotel_room_type, "field 'tvHotelRoomType'"), R.id.tv_hotel_room_type, "field 'tvHotelRoomType'");
    target.tvHotelStandards = finder.castView(finder.findRequiredView(source, R.id.tv_hotel_standards, "field 'tvHotelStandards'"), R.id.tv_hotel_standards, "field 'tvHotelStandards'");
    target.tvHotelArrivalDate = finder.castView(finder.findRequiredView(source, R.id.tv_hotel_arrival_date, "field 'tvHotelArrivalDate'"), R.id.tv_hotel_arrival_date, "field 'tvHotelArrivalDate'");
    target.tvHotelDepartureDate = finder.castView(finder.findRequiredView(source, R.id.tv_hotel_departure_date, "field 'tvHotelDepartureDate'"), R.id.tv_hotel_departure_date, "field 'tvHotelDepartureDate'");
    target.tvCountNight = finder.castView(finder.findRequiredView(source, R.id.tv_count_night, "field 'tvCountNight'"), R.id.tv_count_night, "field 'tvCountNight'");
    target.lvPeople = finder.castView(finder.findRequiredView(source, R.id.lv_people, "field 'lvPeople'"), R.id.lv_people, "field 'lvPeople'");
    target.tvContactName = finder.castView(finder.findRequiredView(source, R.id.tv_contact_name, "field 'tvContactName'"), R.id.tv_contact_name, "field 'tvContactName'");
    target.tvTotalPrice = finder.castView(finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'"), R.id.tv_total_price, "field 'tvTotalPrice'");
    target.etCardNum = finder.castView(finder.findRequiredView(source, R.id.et_card_num, "field 'etCardNum'"), R.id.et_card_num, "field 'etCardNum'");
    target.etCardVerification = finder.castView(finder.findRequiredView(source, R.id.et_card_verification, "field 'etCardVerification'"), R.id.et_card_verification, "field 'etCardVerification'");
    target.edCardName = finder.castView(finder.findRequiredView(source, R.id.et_card_name, "field 'edCardName'"), R.id.et_card_name, "field 'edCardName'");
    target.etBankPhone = finder.castView(finder.findRequiredView(source, R.id.et_bank_phone, "field 'etBankPhone'"), R.id.et_bank_phone, "field 'etBankPhone'");
    target.etCertificateNum = finder.castView(finder.findRequiredView(source, R.id.et_certificate_num, "field 'etCertificateNum'"), R.id.et_certificate_num, "field 'etCertificateNum'");
    // A clickable view is held in the local so the same object fills the field and gets the
    // listener; keeping it in the unbinder lets unbind clear the listener even after the activity
    // field is nulled.
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onClick'");
    target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
    unbinder.monthView = view;
    // The debouncing listener drops a repeat click that arrives before the first is handled; all
    // four clickable views forward to the one shared onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onClick'");
    target.tvYear = finder.castView(view, R.id.tv_year, "field 'tvYear'");
    unbinder.yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_idc_type, "field 'tvIdcType' and method 'onClick'");
    target.tvIdcType = finder.castView(view, R.id.tv_idc_type, "field 'tvIdcType'");
    unbinder.idcTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button has no field on the activity, only a click handler, so the unbinder holds
    // the only reference to it.
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Returning this subclass is what makes the cast at the top of bind valid.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HotelGuaranteeActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Each holds a clicked view from bind to unbind; findRequiredView ensures all four are
     * non-null once bind has returned.
     */
    View monthView;
    View yearView;
    View idcTypeView;
    View confirmView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Runs the parent's unbind first, then nulls every field that bind set on the activity.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      target.tvHotelRoomType = null;
      target.tvHotelStandards = null;
      target.tvHotelArrivalDate = null;
      target.tvHotelDepartureDate = null;
      target.tvCountNight = null;
      target.lvPeople = null;
      target.tvContactName = null;
      target.tvTotalPrice = null;
      target.etCardNum = null;
      target.etCardVerification = null;
      target.edCardName = null;
      target.etBankPhone = null;
      target.etCertificateNum = null;
      monthView.setOnClickListener(null);
      target.tvMonth = null;
      yearView.setOnClickListener(null);
      target.tvYear = null;
      idcTypeView.setOnClickListener(null);
      target.tvIdcType = null;
      // Only the listener is cleared here, since there is no activity field to null for the
      // confirm button.
      confirmView.setOnClickListener(null);
    }
  }
}
