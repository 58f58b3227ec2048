/*
 * Binds the hotel list screen's views to its fields and sends clicks on three layouts to the
 * activity's onClick. bind runs the base binder first, then looks up each view by ID and casts it
 * to its field type. It keeps the three clickable layouts on an InnerUnbinder so unbind can detach
 * their listeners. unbind also clears every field it set.
 */
package com.cydevex.mvp.ui.activity.hotel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.galnovel.compass.R;
import com.galnovel.view.CustomListView;

public class HotelListActivity$$ViewBinder<T extends HotelListActivity> extends BaseBActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast relies on the base binder returning an unbinder made through createUnbinder
        // below, which is always this subclass.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        // Find and assign fields
        target.lvHotel = finder.castView(finder.findRequiredView(source, R.id.lv_hotel, "field 'lvHotel'"), R.id.lv_hotel, "field 'lvHotel'");
        target.ivStar = finder.castView(finder.findRequiredView(source, R.id.iv_star, "field 'ivStar'"), R.id.iv_star, "field 'ivStar'");
        target.tvStar = finder.castView(finder.findRequiredView(source, R.id.tv_star, "field 'tvStar'"), R.id.tv_star, "field 'tvStar'");
        target.ivPrice = finder.castView(finder.findRequiredView(source, R.id.iv_price, "field 'ivPrice'"), R.id.iv_price, "field 'ivPrice'");
        target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        // This layout is both a field and a click target, so the raw view is kept on the unbinder
        // so its listener can be removed later.
        unbinder.layoutShaixuanView = finder.findRequiredView(source, R.id.layout_shaixuan, "field 'layout_shaixuan' and method 'onClick'");
        target.layout_shaixuan = finder.castView(unbinder.layoutShaixuanView, R.id.layout_shaixuan, "field 'layout_shaixuan'");
        unbinder.layoutShaixuanView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // The star and price layouts are only click targets, so only the unbinder keeps them.
        unbinder.layoutStarView = finder.findRequiredView(source, R.id.layout_star, "method 'onClick'");
        unbinder.layoutStarView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        unbinder.layoutPriceView = finder.findRequiredView(source, R.id.layout_price, "method 'onClick'");
        unbinder.layoutPriceView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    /**
     * Holds the three clickable layouts between bind and unbind.
     */
    protected static class InnerUnbinder<T extends HotelListActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
        View layoutShaixuanView;
        View layoutStarView;
        View layoutPriceView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // The base fields are released first, then this screen's fields and listeners.
            super.unbind(target);

            target.lvHotel = null;
            target.ivStar = null;
            target.tvStar = null;
            target.ivPrice = null;
            target.tvPrice = null;
            // Removing the listeners drops the anonymous listeners that hold the activity, so the
            // views no longer keep it alive.
            layoutShaixuanView.setOnClickListener(null);
            target.layout_shaixuan = null;
            layoutStarView.setOnClickListener(null);
            layoutPriceView.setOnClickListener(null);
        }
    }
}
