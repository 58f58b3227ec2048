/*
 * Wires AddFrequentPassengerActivity's view fields and click handling to its inflated layout, on
 * top of what the base binder already binds. bind looks up each required view by id and casts it
 * into the activity's field. For the four clickable ids it also installs a debounced listener that
 * forwards to the activity's single OnClick method. The views that got listeners are kept in
 * InnerUnbinder, whose unbind later clears those listeners and nulls the activity fields, so
 * unbind must follow bind.
 */
package com.cydevex.mvp.ui.activity.share;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.galnovel.compass.R;

public class AddFrequentPassengerActivity$$ViewBinder<T extends AddFrequentPassengerActivity> extends BaseBActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast holds because createUnbinder below returns this subclass. Calling super first
        // lets the base binder fill its own fields before the ones bound here.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        // findRequiredView fails, putting the quoted description in its message, when the id is
        // absent, so a layout missing any of these views breaks binding instead of leaving a null
        // field.
        target.etName = finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'");
        target.etPhoneNum = finder.castView(finder.findRequiredView(source, R.id.et_phone_num, "field 'etPhoneNum'"), R.id.et_phone_num, "field 'etPhoneNum'");
        target.etCardNo = finder.castView(finder.findRequiredView(source, R.id.et_card_no, "field 'etCardNo'"), R.id.et_card_no, "field 'etCardNo'");
        target.tvCostCenter = finder.castView(finder.findRequiredView(source, R.id.tv_cost_center, "field 'tvCostCenter'"), R.id.tv_cost_center, "field 'tvCostCenter'");
        target.rbAdult = finder.castView(finder.findRequiredView(source, R.id.rb_adult, "field 'rbAdult'"), R.id.rb_adult, "field 'rbAdult'");
        View view;
        view = finder.findRequiredView(source, R.id.rb_child, "field 'rbChild' and method 'OnClick'");
        target.rbChild = finder.castView(view, R.id.rb_child, "field 'rbChild'");
        // The view is kept so unbind can detach its listener later; the activity field is cleared
        // separately.
        unbinder.rbChildView = view;
        // All four listeners route to the same OnClick, which tells the views apart by id, and the
        // debouncing drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.iv_save_frequent_passenger, "field 'ivSaveFrequentPassenger' and method 'OnClick'");
        target.ivSaveFrequentPassenger = finder.castView(view, R.id.iv_save_frequent_passenger, "field 'ivSaveFrequentPassenger'");
        unbinder.ivSaveFrequentPassengerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.layout_cost_center, "field 'layoutCostCenter' and method 'OnClick'");
        target.layoutCostCenter = finder.castView(view, R.id.layout_cost_center, "field 'layoutCostCenter'");
        unbinder.layoutCostCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        target.layoutMain = finder.castView(finder.findRequiredView(source, R.id.layout_main, "field 'layoutMain'"), R.id.layout_main, "field 'layoutMain'");
        // The confirm button has no activity field, only a listener, so this unbinder holds the
        // only reference used to detach it.
        view = finder.findRequiredView(source, R.id.tv_confirm, "method 'OnClick'");
        unbinder.tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends AddFrequentPassengerActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
        View rbChildView;
        View ivSaveFrequentPassengerView;
        View layoutCostCenterView;
        View tvConfirmView;

        protected InnerUnbinder(final T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            super.unbind(target);

            target.etName = null;
            target.etPhoneNum = null;
            target.etCardNo = null;
            target.tvCostCenter = null;
            target.rbAdult = null;
            // Each listener is removed through the view stored during bind, before the matching
            // field is nulled.
            rbChildView.setOnClickListener(null);
            target.rbChild = null;
            ivSaveFrequentPassengerView.setOnClickListener(null);
            target.ivSaveFrequentPassenger = null;
            layoutCostCenterView.setOnClickListener(null);
            target.layoutCostCenter = null;
            target.layoutMain = null;
            tvConfirmView.setOnClickListener(null);
        }
    }

}
