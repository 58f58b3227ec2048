/*
 * Binds the trip details screen's views to the activity's fields after the parent binder has bound
 * the base activity's views. `bind` looks up each required view by id, casts it to the field's
 * type and assigns it. `unbind` first releases the parent's fields and then nulls each field set
 * here. No click handlers are attached, so the unbinder holds no extra view references.
 */
package com.cydevex.mvp.ui.activity.bussinesstrip;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.galnovel.compass.R;

public class TripsDetailsActivity$$ViewBinder<T extends TripsDetailsActivity> extends BaseBActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The parent creates the unbinder through `createUnbinder`, so it is this class's
    // `InnerUnbinder` and the cast holds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // Each lookup requires the id to exist in the inflated layout, and the quoted field name
    // identifies which binding failed.
    target.tvRight = finder.castView(view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.ivRight = finder.castView(view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'"), R.id.iv_right, "field 'ivRight'");
    target.tvHotelMoney = finder.castView(view = finder.findRequiredView(source, R.id.tv_hotel_money, "field 'tvHotelMoney'"), R.id.tv_hotel_money, "field 'tvHotelMoney'");
    target.tvTravelNotes = finder.castView(view = finder.findRequiredView(source, R.id.tv_travel_notes, "field 'tvTravelNotes'"), R.id.tv_travel_notes, "field 'tvTravelNotes'");
    target.lvListview = finder.castView(view = finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'"), R.id.lv_listview, "field 'lvListview'");
    target.tvSelectReason = finder.castView(view = finder.findRequiredView(source, R.id.tv_select_reason, "field 'tvSelectReason'"), R.id.tv_select_reason, "field 'tvSelectReason'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TripsDetailsActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The parent's fields are cleared before this screen's, which reverses the order of `bind`.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.tvRight = null;
      target.ivRight = null;
      target.tvHotelMoney = null;
      target.tvTravelNotes = null;
      target.lvListview = null;
      target.tvSelectReason = null;
    }
  }
}
