/*
 * Binds the hotel photo gallery screen on top of the base binder's bindings: it sets the banner
 * field and sends back-button clicks to the activity's onClick through a debouncing listener. The
 * unbinder returned keeps the back button view, so that unbinding can null the banner field and
 * detach that listener after the base unbinding runs.
 */
package com.cydevex.mvp.ui.activity.hotel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.galnovel.compass.R;

public class HotelDetailsImageActivity$$ViewBinder<T extends HotelDetailsImageActivity> extends BaseBActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Safe to cast since createUnbinder below is overridden to build this class's InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    target.bannerHotelDetails = finder.castView(view = finder.findRequiredView(source, R.id.banner_hotel_details, "field 'bannerHotelDetails'"), R.id.banner_hotel_details, "field 'bannerHotelDetails'");

    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // Stored so unbind can reach this view and clear its listener.
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends HotelDetailsImageActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    View ivBackView;


    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      target.bannerHotelDetails = null;

      // Removes the listener that refers to the target activity.
      ivBackView.setOnClickListener(null);
    }
  }
}
