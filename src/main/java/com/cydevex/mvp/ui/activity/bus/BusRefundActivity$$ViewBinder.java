/*
 * Binds the refund screen's widgets into a BusRefundActivity after the parent binder has bound the
 * base screen's views. Each field is looked up by resource id and cast to its declared type. The
 * four reason buttons and the confirm button all send clicks to the activity's single onClick
 * through debouncing listeners. Those five views are kept on the returned InnerUnbinder, so that
 * unbind can clear the activity's fields and then detach every listener it attached.
 */
package com.cydevex.mvp.ui.activity.bus;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.galnovel.compass.R;

public class BusRefundActivity$$ViewBinder<T extends BusRefundActivity> extends BaseBActivity$$ViewBinder<T> {

    /**
     * The parent bind runs first so the base views are bound before these. Its result is cast to
     * this class's InnerUnbinder, which is where the click views below are stored.
     */
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        // findRequiredView throws if the id is absent from the layout, and the quoted text names
        // the field in that error. castView then casts the view to the field's declared type.
        target.tvType = finder.castView(finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
        target.tvDepartureCity = finder.castView(finder.findRequiredView(source, R.id.tv_departure_city, "field 'tvDepartureCity'"), R.id.tv_departure_city, "field 'tvDepartureCity'");
        target.tvDepartureStation = finder.castView(finder.findRequiredView(source, R.id.tv_departure_station, "field 'tvDepartureStation'"), R.id.tv_departure_station, "field 'tvDepartureStation'");
        target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.tvDate = finder.castView(finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
        target.tvArrivalCity = finder.castView(finder.findRequiredView(source, R.id.tv_arrival_city, "field 'tvArrivalCity'"), R.id.tv_arrival_city, "field 'tvArrivalCity'");
        target.tvArrivalStation = finder.castView(finder.findRequiredView(source, R.id.tv_arrival_station, "field 'tvArrivalStation'"), R.id.tv_arrival_station, "field 'tvArrivalStation'");
        target.etOtherQuestion = finder.castView(finder.findRequiredView(source, R.id.et_other_question, "field 'etOtherQuestion'"), R.id.et_other_question, "field 'etOtherQuestion'");
        target.rgRefundReason = finder.castView(finder.findRequiredView(source, R.id.rg_refund_reason, "field 'rgRefundReason'"), R.id.rg_refund_reason, "field 'rgRefundReason'");
        // The activity has no field for this button, so the unbinder keeps the reference it needs
        // to remove the listener later.
        unbinder.rbReasonOne = finder.findRequiredView(source, R.id.rb_reason_one, "method 'onClick'");
        // The debouncing listener drops a second click that arrives before the first one's
        // re-enable has been posted back, so a fast double tap reaches onClick once.
        unbinder.rbReasonOne.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        unbinder.rbReasonTwo = finder.findRequiredView(source, R.id.rb_reason_two, "method 'onClick'");
        unbinder.rbReasonTwo.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        unbinder.rbReasonThree = finder.findRequiredView(source, R.id.rb_reason_three, "method 'onClick'");
        unbinder.rbReasonThree.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        unbinder.rbReasonFour = finder.findRequiredView(source, R.id.rb_reason_four, "method 'onClick'");
        unbinder.rbReasonFour.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Confirm shares the same onClick, which tells the buttons apart by view id.
        unbinder.tvConfirm = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        unbinder.tvConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Supplies the unbinder subclass that carries the five click views, matching the cast made in
     * bind.
     */
    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the views that got click listeners but have no matching field on the activity.
     */
    protected static class InnerUnbinder<T extends com.cydevex.mvp.ui.activity.bus.BusRefundActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    View rbReasonOne;
    View rbReasonTwo;
    View rbReasonThree;
    View rbReasonFour;
    View tvConfirm;
        protected InnerUnbinder(T target) {
            super(target);
        }

        /**
         * The parent's bindings are released first, then this screen's field references are
         * nulled.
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
            target.etOtherQuestion = null;
            target.rgRefundReason = null;

            // Clearing the listeners drops the anonymous instances that capture target, so these
            // views no longer reference the activity.
            rbReasonOne.setOnClickListener(null);
            rbReasonTwo.setOnClickListener(null);
            rbReasonThree.setOnClickListener(null);
            rbReasonFour.setOnClickListener(null);
            tvConfirm.setOnClickListener(null);

        }
    }
}
