/*
 * Binds the hotel facilities screen's views into the activity's fields, and clears them again on
 * unbind. bind fills the six fields after the base binder's own views. The nested unbinder, made
 * by createUnbinder, nulls the same fields once the base class has unbound its own.
 */
package com.cydevex.mvp.ui.activity.hotel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.cydevex.view.NoScrollGridView;
import com.galnovel.compass.R;

public class HotelFacilitiesActivity$$ViewBinder<T extends HotelFacilitiesActivity> extends BaseBActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Binds the base activity's views first; the cast expects the unbinder it returns to be
        // this class's InnerUnbinder.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        // findRequiredView throws when the id is absent from the layout, and castView converts the
        // view to the field's type; the quoted field name only appears in those error messages.
        target.gvHotelFacilities = finder.castView((View) finder.findRequiredView(source, R.id.gv_hotel_facilities, "field 'gvHotelFacilities'"), R.id.gv_hotel_facilities, "field 'gvHotelFacilities'");
        target.tvHotelName = finder.castView((View) finder.findRequiredView(source, R.id.tv_hotel_name, "field 'tvHotelName'"), R.id.tv_hotel_name, "field 'tvHotelName'");
        target.tvHotelPhone = finder.castView((View) finder.findRequiredView(source, R.id.tv_hotel_phone, "field 'tvHotelPhone'"), R.id.tv_hotel_phone, "field 'tvHotelPhone'");
        target.tvHotelFax = finder.castView((View) finder.findRequiredView(source, R.id.tv_hotel_fax, "field 'tvHotelFax'"), R.id.tv_hotel_fax, "field 'tvHotelFax'");
        target.tvHotelAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_hotel_address, "field 'tvHotelAddress'"), R.id.tv_hotel_address, "field 'tvHotelAddress'");
        target.tvHotelIntroduce = finder.castView((View) finder.findRequiredView(source, R.id.tv_hotel_introduce, "field 'tvHotelIntroduce'"), R.id.tv_hotel_introduce, "field 'tvHotelIntroduce'");
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends HotelFacilitiesActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // The base unbinder releases the inherited views first, and then these fields are
            // cleared, so the activity holds no view references afterwards.
            super.unbind(target);

            target.gvHotelFacilities = null;
            target.tvHotelName = null;
            target.tvHotelPhone = null;
            target.tvHotelFax = null;
            target.tvHotelAddress = null;
            target.tvHotelIntroduce = null;
        }
    }
}
