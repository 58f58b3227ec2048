/*
 * Binds the order fragment's tab icons, tab labels, header frame and list by resource id, and
 * sends clicks on five tab layouts to the fragment's onClick. bind looks up each required view in
 * the source through the Finder, casts it to the field's type and assigns it on the target. The
 * five clickable layouts are kept on the returned unbinder instead, because the fragment declares
 * no fields for them. The unbinder later clears the target's view fields and removes the click
 * listeners, and it can be used only once.
 */
package com.cydevex.mvp.ui.activity.homepage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galnovel.compass.R;
import com.galnovel.view.CustomListView;

public class OrderFormFragment$$ViewBinder<T extends OrderFormFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so the clickable layouts found below have a
        // place to be kept until unbind.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws when the id is missing from the source, and castView throws when
        // the view has another type; the quoted description names the field in that message.
        // Lookups run in this order, so a failure leaves the earlier fields already assigned.
        target.ivPlane = finder.castView(finder.<ImageView>findRequiredView(source, R.id.iv_plane, "field 'ivPlane'"), R.id.iv_plane, "field 'ivPlane'");
        target.ivHotel = finder.castView(finder.<ImageView>findRequiredView(source, R.id.iv_hotel, "field 'ivHotel'"), R.id.iv_hotel, "field 'ivHotel'");
        target.ivTrain = finder.castView(finder.<ImageView>findRequiredView(source, R.id.iv_train, "field 'ivTrain'"), R.id.iv_train, "field 'ivTrain'");
        target.ivCar = finder.castView(finder.<ImageView>findRequiredView(source, R.id.iv_car, "field 'ivCar'"), R.id.iv_car, "field 'ivCar'");
        target.ivBus = finder.castView(finder.<ImageView>findRequiredView(source, R.id.iv_bus, "field 'ivBus'"), R.id.iv_bus, "field 'ivBus'");
        target.tvPlane = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_plane, "field 'tvPlane'"), R.id.tv_plane, "field 'tvPlane'");
        target.tvHotel = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_hotel, "field 'tvHotel'"), R.id.tv_hotel, "field 'tvHotel'");
        target.tvTrain = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_train, "field 'tvTrain'"), R.id.tv_train, "field 'tvTrain'");
        target.tvCar = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_car, "field 'tvCar'"), R.id.tv_car, "field 'tvCar'");
        target.tvBus = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_bus, "field 'tvBus'"), R.id.tv_bus, "field 'tvBus'");
        target.frameOrderForm = finder.castView(finder.<FrameLayout>findRequiredView(source, R.id.frame_order_form, "field 'frameOrderForm'"), R.id.frame_order_form, "field 'frameOrderForm'");
        target.lvOrderForm = finder.castView(finder.<CustomListView>findRequiredView(source, R.id.lv_order_form, "field 'lvOrderForm'"), R.id.lv_order_form, "field 'lvOrderForm'");
        // Only setOnClickListener is called on the layouts, so they stay plain View.
        unbinder.layoutPlane = finder.findRequiredView(source, R.id.layout_plane, "method 'onClick'");
        unbinder.layoutPlane.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five layouts call the same onClick, which tells them apart by view id; the
                // debouncing base class drops rapid repeat clicks.
                target.onClick(p0);
            }
        });
        unbinder.layoutHotel = finder.findRequiredView(source, R.id.layout_hotel, "method 'onClick'");
        unbinder.layoutHotel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        unbinder.layoutTrain = finder.findRequiredView(source, R.id.layout_train, "method 'onClick'");
        unbinder.layoutTrain.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        unbinder.layoutCar = finder.findRequiredView(source, R.id.layout_car, "method 'onClick'");
        unbinder.layoutCar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        unbinder.layoutBus = finder.findRequiredView(source, R.id.layout_bus, "method 'onClick'");
        unbinder.layoutBus.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Protected so that a subclass binder can return its own InnerUnbinder subclass.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound target until unbind, plus the layouts whose listeners it must remove.
     */
    protected static class InnerUnbinder<T extends OrderFormFragment> implements Unbinder {
        private T target;

        View layoutPlane;

        View layoutHotel;

        View layoutTrain;

        View layoutCar;

        View layoutBus;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target also serves as the bound flag: it is null after the first unbind, so a second
            // call throws instead of clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls each view field so the fragment keeps no view references, then removes the
         * listeners. The anonymous listeners capture target, so removing them also stops the
         * layouts from reaching the fragment.
         */
        protected void unbind(T target) {
            target.ivPlane = null;
            target.ivHotel = null;
            target.ivTrain = null;
            target.ivCar = null;
            target.ivBus = null;
            target.tvPlane = null;
            target.tvHotel = null;
            target.tvTrain = null;
            target.tvCar = null;
            target.tvBus = null;
            target.frameOrderForm = null;
            target.lvOrderForm = null;
            layoutPlane.setOnClickListener(null);
            layoutHotel.setOnClickListener(null);
            layoutTrain.setOnClickListener(null);
            layoutCar.setOnClickListener(null);
            layoutBus.setOnClickListener(null);
        }
    }
}
