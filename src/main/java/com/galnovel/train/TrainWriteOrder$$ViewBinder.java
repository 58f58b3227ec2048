/*
 * Binds the train order screen's views to TrainWriteOrder fields, routes clicks on ten seat images
 * and the account change text to target.click, and undoes both on unbind. bind finds each required
 * view in source, casts it to the field's type and assigns it. Click-only views are kept on the
 * InnerUnbinder rather than on the target, so their listeners can be removed later. unbind nulls
 * every field set here and detaches the listeners.
 */
package com.galnovel.train;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.galnovel.compass.R;

/**
 * Wires the train order form's views and its seat/12306 click handler (ButterKnife 8 binder, written from the
 * screen's @BindView/@OnClick). The base binder runs first so the inherited fields are bound before these.
 */
public class TrainWriteOrder$$ViewBinder<T extends TrainWriteOrder> extends BaseBActivity$$ViewBinder<T> {

    /**
     * Each findRequiredView throws when the id is missing from source and puts the quoted
     * description in the error. A layout lacking any of these ids therefore fails the whole bind
     * instead of leaving a null field.
     */
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        // This cast holds only when the base bind returns the unbinder made by createUnbinder,
        // which this class overrides to build an InnerUnbinder.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        // castView casts the found view to the field's declared type and throws if the view has
        // another type, so each field's type must match its layout element.
        target.textView11 = finder.castView(finder.findRequiredView(source, R.id.textView11, "field 'textView11'"), R.id.textView11, "field 'textView11'");
        target.textView14 = finder.castView(finder.findRequiredView(source, R.id.textView14, "field 'textView14'"), R.id.textView14, "field 'textView14'");
        target.imageView3 = finder.castView(finder.findRequiredView(source, R.id.imageView3, "field 'imageView3'"), R.id.imageView3, "field 'imageView3'");
        target.tvNoChoose = finder.castView(finder.findRequiredView(source, R.id.tv_no_choose, "field 'tvNoChoose'"), R.id.tv_no_choose, "field 'tvNoChoose'");
        target.ll_have_choose = finder.castView(finder.findRequiredView(source, R.id.ll_have_choose, "field 'll_have_choose'"), R.id.ll_have_choose, "field 'll_have_choose'");
        target.tv_tishi = finder.castView(finder.findRequiredView(source, R.id.tv_tishi, "field 'tv_tishi'"), R.id.tv_tishi, "field 'tv_tishi'");
        target.cw = finder.castView(finder.findRequiredView(source, R.id.cw, "field 'cw'"), R.id.cw, "field 'cw'");
        target.rl_seat_b = finder.castView(finder.findRequiredView(source, R.id.rl_seat_b, "field 'rl_seat_b'"), R.id.rl_seat_b, "field 'rl_seat_b'");
        target.rl_seat_d = finder.castView(finder.findRequiredView(source, R.id.rl_seat_d, "field 'rl_seat_d'"), R.id.rl_seat_d, "field 'rl_seat_d'");
        target.rl_seat_two_b = finder.castView(finder.findRequiredView(source, R.id.rl_seat_two_b, "field 'rl_seat_two_b'"), R.id.rl_seat_two_b, "field 'rl_seat_two_b'");
        target.rl_seat_two_d = finder.castView(finder.findRequiredView(source, R.id.rl_seat_two_d, "field 'rl_seat_two_d'"), R.id.rl_seat_two_d, "field 'rl_seat_two_d'");
        target.tv_onetwothree_account = finder.castView(finder.findRequiredView(source, R.id.tv_onetwothree_account, "field 'tv_onetwothree_account'"), R.id.tv_onetwothree_account, "field 'tv_onetwothree_account'");
        target.rl_onetwothree_account = finder.castView(finder.findRequiredView(source, R.id.rl_onetwothree_account, "field 'rl_onetwothree_account'"), R.id.rl_onetwothree_account, "field 'rl_onetwothree_account'");
        // tv_onetwothree_change is bound here as a field and again below as a click view. Both
        // point to the same view, and both must be kept if either is changed.
        target.tv_onetwothree_change = finder.castView(finder.findRequiredView(source, R.id.tv_onetwothree_change, "field 'tv_onetwothree_change'"), R.id.tv_onetwothree_change, "field 'tv_onetwothree_change'");
        target.tv_wenxintishi = finder.castView(finder.findRequiredView(source, R.id.tv_wenxintishi, "field 'tv_wenxintishi'"), R.id.tv_wenxintishi, "field 'tv_wenxintishi'");
        target.planbg1 = finder.castView(finder.findRequiredView(source, R.id.planbg1, "field 'planbg1'"), R.id.planbg1, "field 'planbg1'");
        target.relative5 = finder.castView(finder.findRequiredView(source, R.id.relative5, "field 'relative5'"), R.id.relative5, "field 'relative5'");
        target.llChooseOne = finder.castView(finder.findRequiredView(source, R.id.ll_choose_one, "field 'llChooseOne'"), R.id.ll_choose_one, "field 'llChooseOne'");
        target.llChooseTwo = finder.castView(finder.findRequiredView(source, R.id.ll_choose_two, "field 'llChooseTwo'"), R.id.ll_choose_two, "field 'llChooseTwo'");
        target.ivRight = finder.castView(finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'"), R.id.iv_right, "field 'ivRight'");
        target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
        target.xinChengDan1 = finder.castView(finder.findRequiredView(source, R.id.xinChengDan1, "field 'xinChengDan1'"), R.id.xinChengDan1, "field 'xinChengDan1'");
        target.xinChengDan2 = finder.castView(finder.findRequiredView(source, R.id.xinChengDan2, "field 'xinChengDan2'"), R.id.xinChengDan2, "field 'xinChengDan2'");
        target.xcdTrip = finder.castView(finder.findRequiredView(source, R.id.xcd_trip, "field 'xcdTrip'"), R.id.xcd_trip, "field 'xcdTrip'");
        target.xcdTime = finder.castView(finder.findRequiredView(source, R.id.xcd_time, "field 'xcdTime'"), R.id.xcd_time, "field 'xcdTime'");
        target.xcdReason = finder.castView(finder.findRequiredView(source, R.id.xcd_reason, "field 'xcdReason'"), R.id.xcd_reason, "field 'xcdReason'");
        target.stopplace = finder.castView(finder.findRequiredView(source, R.id.stopplace, "field 'stopplace'"), R.id.stopplace, "field 'stopplace'");
        // All seat views and the 12306 change link route to the single click, which branches on the view id.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            // One listener instance serves all eleven click views. ButterKnife's debouncing
            // ignores further clicks on any debounced view until the main thread re-enables them,
            // so a fast tap on two seats calls click only once.
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        };
        // Seat images are found by id only and have no field on the target. Each row has the
        // letters A, B, C, D and F, the first row and then the two_ row, ten views in all.
        unbinder.ivSeatA = finder.findRequiredView(source, R.id.iv_seat_a, "method 'click'");
        unbinder.ivSeatA.setOnClickListener(listener);
        unbinder.ivSeatB = finder.findRequiredView(source, R.id.iv_seat_b, "method 'click'");
        unbinder.ivSeatB.setOnClickListener(listener);
        unbinder.ivSeatC = finder.findRequiredView(source, R.id.iv_seat_c, "method 'click'");
        unbinder.ivSeatC.setOnClickListener(listener);
        unbinder.ivSeatD = finder.findRequiredView(source, R.id.iv_seat_d, "method 'click'");
        unbinder.ivSeatD.setOnClickListener(listener);
        unbinder.ivSeatF = finder.findRequiredView(source, R.id.iv_seat_f, "method 'click'");
        unbinder.ivSeatF.setOnClickListener(listener);
        unbinder.ivSeatTwoA = finder.findRequiredView(source, R.id.iv_seat_two_a, "method 'click'");
        unbinder.ivSeatTwoA.setOnClickListener(listener);
        unbinder.ivSeatTwoB = finder.findRequiredView(source, R.id.iv_seat_two_b, "method 'click'");
        unbinder.ivSeatTwoB.setOnClickListener(listener);
        unbinder.ivSeatTwoC = finder.findRequiredView(source, R.id.iv_seat_two_c, "method 'click'");
        unbinder.ivSeatTwoC.setOnClickListener(listener);
        unbinder.ivSeatTwoD = finder.findRequiredView(source, R.id.iv_seat_two_d, "method 'click'");
        unbinder.ivSeatTwoD.setOnClickListener(listener);
        unbinder.ivSeatTwoF = finder.findRequiredView(source, R.id.iv_seat_two_f, "method 'click'");
        unbinder.ivSeatTwoF.setOnClickListener(listener);
        // The account change text shows data through the tv_onetwothree_change field and also
        // triggers click through this listener.
        unbinder.tvOnetwothreeChange = finder.findRequiredView(source, R.id.tv_onetwothree_change, "method 'click'");
        unbinder.tvOnetwothreeChange.setOnClickListener(listener);
        return unbinder;
    }

    /**
     * Builds the InnerUnbinder subclass that bind casts to and that holds the click views.
     */
    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /** Holds the click-only views so their listeners can be removed when unbinding. */
    protected static class InnerUnbinder<T extends TrainWriteOrder> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
        /**
         * These are held here because the target has no fields for the click-only views; unbind
         * needs them to remove the listeners.
         */
        View ivSeatA;
        View ivSeatB;
        View ivSeatC;
        View ivSeatD;
        View ivSeatF;
        View ivSeatTwoA;
        View ivSeatTwoB;
        View ivSeatTwoC;
        View ivSeatTwoD;
        View ivSeatTwoF;
        View tvOnetwothreeChange;

        protected InnerUnbinder(T target) {
            super(target);
        }

        /**
         * The base unbind runs first, then this screen's fields are cleared, then the listeners
         * are detached. After this, every field set by bind is null on the target.
         */
        @Override protected void unbind(T target) {
            super.unbind(target);
            // Each field assigned in bind is nulled, so the target no longer references the old
            // views.
            target.textView11 = null;
            target.textView14 = null;
            target.imageView3 = null;
            target.tvNoChoose = null;
            target.ll_have_choose = null;
            target.tv_tishi = null;
            target.cw = null;
            target.rl_seat_b = null;
            target.rl_seat_d = null;
            target.rl_seat_two_b = null;
            target.rl_seat_two_d = null;
            target.tv_onetwothree_account = null;
            target.rl_onetwothree_account = null;
            target.tv_onetwothree_change = null;
            target.tv_wenxintishi = null;
            target.planbg1 = null;
            target.relative5 = null;
            target.llChooseOne = null;
            target.llChooseTwo = null;
            target.ivRight = null;
            target.tvRight = null;
            target.xinChengDan1 = null;
            target.xinChengDan2 = null;
            target.xcdTrip = null;
            target.xcdTime = null;
            target.xcdReason = null;
            target.stopplace = null;
            // Listeners are removed through the views held on this unbinder, so a view that
            // outlives the unbind no longer calls click on the target.
            ivSeatA.setOnClickListener(null);
            ivSeatB.setOnClickListener(null);
            ivSeatC.setOnClickListener(null);
            ivSeatD.setOnClickListener(null);
            ivSeatF.setOnClickListener(null);
            ivSeatTwoA.setOnClickListener(null);
            ivSeatTwoB.setOnClickListener(null);
            ivSeatTwoC.setOnClickListener(null);
            ivSeatTwoD.setOnClickListener(null);
            ivSeatTwoF.setOnClickListener(null);
            tvOnetwothreeChange.setOnClickListener(null);
        }
    }
}
