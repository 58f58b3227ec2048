/*
 * Binds the city-picker screen's seven views on top of the parent binder. bind looks up each
 * required view by id, casts it to the field's type and assigns it to the activity. The unbinder
 * runs the parent's unbind first and then sets the same seven fields back to null. No click
 * listeners are bound, so the unbinder holds no views of its own.
 */
package com.cydevex.mvp.ui.activity.hotel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.cydevex.view.ClearableEditText;
import com.galnovel.cityjson.SideBar;
import com.galnovel.compass.R;

public class HotelCityListActivity$$ViewBinder<T extends HotelCityListActivity> extends BaseBActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The parent's bind runs first and supplies the unbinder; the cast relies on createUnbinder
    // returning this class's InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    // findRequiredView and castView put the quoted field description in the error they raise when
    // a view is absent or has the wrong type.
    target.tvRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.ivRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'"), R.id.iv_right, "field 'ivRight'");
    target.cetSearchCity = (ClearableEditText) finder.castView((View) finder.findRequiredView(source, R.id.cet_search_city, "field 'cetSearchCity'"), R.id.cet_search_city, "field 'cetSearchCity'");
    target.lvCountry = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_country, "field 'lvCountry'"), R.id.lv_country, "field 'lvCountry'");
    target.tvShowLetter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_show_letter, "field 'tvShowLetter'"), R.id.tv_show_letter, "field 'tvShowLetter'");
    target.sideBar = (SideBar) finder.castView((View) finder.findRequiredView(source, R.id.sideBar, "field 'sideBar'"), R.id.sideBar, "field 'sideBar'");
    target.frame = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.frame, "field 'frame'"), R.id.frame, "field 'frame'");
    return unbinder;
  }

  @Override protected HotelCityListActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(
      T target) {
    return new HotelCityListActivity$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HotelCityListActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The fields are cleared after the parent's step, so the activity keeps no references to the
     * views.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.tvRight = null;
      target.ivRight = null;
      target.cetSearchCity = null;
      target.lvCountry = null;
      target.tvShowLetter = null;
      target.sideBar = null;
      target.frame = null;
    }
  }
}
