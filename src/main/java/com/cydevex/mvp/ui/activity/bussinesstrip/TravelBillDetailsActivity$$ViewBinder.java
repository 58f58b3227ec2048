/*
 * Connects the travel bill details screen's layout views to the activity's fields and sends their
 * clicks to the activity's single click method. Later, it detaches all of this on unbind. bind
 * lets the base binder attach its own views first, then looks up each required view by id, casts
 * it to the field's type and assigns it. Clickable views are also stored in the InnerUnbinder,
 * which createUnbinder supplies, so their listeners can be removed later. InnerUnbinder.unbind
 * runs the base unbind first, then clears those listeners and nulls each field that bind assigned,
 * so it only works after bind has completed.
 */
package com.cydevex.mvp.ui.activity.bussinesstrip;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.cydevex.view.CircleImageView;
import com.cydevex.view.NoScrollListview;
import com.galnovel.compass.R;

/**
 * Generic over subclasses of the activity so that one bind/unbind chain covers both the base
 * activity's views and this screen's views.
 */
public class TravelBillDetailsActivity$$ViewBinder<T extends TravelBillDetailsActivity> extends BaseBActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast relies on the base bind returning the object built by createUnbinder below. Any
        // other unbinder type would throw ClassCastException here, before any of this screen's
        // views are bound.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        // One local variable is reused for every clickable view, because each one needs both a
        // cast into its field and a listener.
        View view;
        // findRequiredView throws if the id is missing from source, and the description string is
        // what appears in that error message. A layout that lacks any of these ids therefore fails
        // during bind, not later.
        view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'click'");
        // castView throws if the view found under this id is not an ImageView, so the field type
        // and the layout's view type must agree.
        target.iv_right = (ImageView) finder.castView(view, R.id.iv_right, "field 'iv_right'");
        // Kept in the unbinder because the listener set below must be removed during unbind, after
        // the target's field has already been nulled.
        unbinder.ivRightView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap triggers click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view in this binder forwards to the same click method, which
                // tells them apart by view id.
                target.click(p0);
            }
        });
        // Same pattern as iv_right: bind the field, remember the view, attach a forwarding
        // listener.
        view = finder.findRequiredView(source, R.id.tv_revoke, "field 'tvRevoke' and method 'click'");
        target.tvRevoke = (TextView) finder.castView(view, R.id.tv_revoke, "field 'tvRevoke'");
        unbinder.tvRevokeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'click'");
        target.tvModify = (TextView) finder.castView(view, R.id.tv_modify, "field 'tvModify'");
        unbinder.tvModifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // This field's id is taken from the support library's R class instead of the app's R, so
        // the layout view must carry that exact id.
        target.bottom = (LinearLayout) finder.castView(finder.findRequiredView(source, android.support.v4.R.id.bottom, "field 'bottom'"), android.support.v4.R.id.bottom, "field 'bottom'");
        // Views without a click handler are looked up and cast in a single expression, and nothing
        // is stored in the unbinder for them because there is no listener to clear.
        target.auditBottom = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.audit_bottom, "field 'auditBottom'"), R.id.audit_bottom, "field 'auditBottom'");
        target.cvHead = (CircleImageView) finder.castView(finder.findRequiredView(source, R.id.cv_head, "field 'cvHead'"), R.id.cv_head, "field 'cvHead'");
        target.tvTravelStatus = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_travel_status, "field 'tvTravelStatus'"), R.id.tv_travel_status, "field 'tvTravelStatus'");
        target.tvTravelPeopleName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_travel_people_name, "field 'tvTravelPeopleName'"), R.id.tv_travel_people_name, "field 'tvTravelPeopleName'");
        target.tvTravelPeopleDepart = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_travel_people_depart, "field 'tvTravelPeopleDepart'"), R.id.tv_travel_people_depart, "field 'tvTravelPeopleDepart'");
        // The three booking views get listeners here, but click only acts on them when they are in
        // the selected state.
        view = finder.findRequiredView(source, R.id.tv_book_plane, "field 'tvBookPlane' and method 'click'");
        target.tvBookPlane = (TextView) finder.castView(view, R.id.tv_book_plane, "field 'tvBookPlane'");
        unbinder.tvBookPlaneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_book_hotel, "field 'tvBookHotel' and method 'click'");
        target.tvBookHotel = (TextView) finder.castView(view, R.id.tv_book_hotel, "field 'tvBookHotel'");
        unbinder.tvBookHotelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_book_train, "field 'tvBookTrain' and method 'click'");
        target.tvBookTrain = (TextView) finder.castView(view, R.id.tv_book_train, "field 'tvBookTrain'");
        unbinder.tvBookTrainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvApprovalNumber = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_approval_number, "field 'tvApprovalNumber'"), R.id.tv_approval_number, "field 'tvApprovalNumber'");
        target.tvTravelQuestion = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_travel_question, "field 'tvTravelQuestion'"), R.id.tv_travel_question, "field 'tvTravelQuestion'");
        // NoScrollListview is a custom type, so the cast fails if the layout declares a plain
        // ListView under this id.
        target.lvTravelPeople = (NoScrollListview) finder.castView(finder.findRequiredView(source, R.id.lv_travel_people, "field 'lvTravelPeople'"), R.id.lv_travel_people, "field 'lvTravelPeople'");
        target.tvTravelRemarks = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_travel_remarks, "field 'tvTravelRemarks'"), R.id.tv_travel_remarks, "field 'tvTravelRemarks'");
        target.tvTripRemarks = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_trip_remarks, "field 'tvTripRemarks'"), R.id.tv_trip_remarks, "field 'tvTripRemarks'");
        target.tvActualMoney = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_actual_money, "field 'tvActualMoney'"), R.id.tv_actual_money, "field 'tvActualMoney'");
        target.tvBudgetMoney = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_budget_money, "field 'tvBudgetMoney'"), R.id.tv_budget_money, "field 'tvBudgetMoney'");
        target.lvTravelRecommend = (ListView) finder.castView(finder.findRequiredView(source, R.id.lv_travel_recommend, "field 'lvTravelRecommend'"), R.id.lv_travel_recommend, "field 'lvTravelRecommend'");
        target.lvAuditor = (NoScrollListview) finder.castView(finder.findRequiredView(source, R.id.lv_auditor, "field 'lvAuditor'"), R.id.lv_auditor, "field 'lvAuditor'");
        target.llProcessingPerson = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_processing_person, "field 'llProcessingPerson'"), R.id.ll_processing_person, "field 'llProcessingPerson'");
        target.id_recyclerview = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.id_recyclerview, "field 'id_recyclerview'"), R.id.id_recyclerview, "field 'id_recyclerview'");
        target.iv_haha = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_haha, "field 'iv_haha'"), R.id.iv_haha, "field 'iv_haha'");
        // A LinearLayout that is clickable, not a text view; it is treated the same way as the
        // other clickable views.
        view = finder.findRequiredView(source, R.id.ll_budget_money, "field 'll_budget_money' and method 'click'");
        target.ll_budget_money = (LinearLayout) finder.castView(view, R.id.ll_budget_money, "field 'll_budget_money'");
        unbinder.llBudgetMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The two separator lines are plain View fields, so the found view is assigned directly
        // without castView.
        target.viewLineOne = finder.findRequiredView(source, R.id.view_line_one, "field 'viewLineOne'");
        target.viewLineTwo = finder.findRequiredView(source, R.id.view_line_two, "field 'viewLineTwo'");
        view = finder.findRequiredView(source, R.id.tv_re_apply, "field 'tvReApply' and method 'click'");
        target.tvReApply = (TextView) finder.castView(view, R.id.tv_re_apply, "field 'tvReApply'");
        unbinder.tvReApplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvRight = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
        target.tvChuli = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_chuli, "field 'tvChuli'"), R.id.tv_chuli, "field 'tvChuli'");
        // tvCancel is bound both as a field and as a click source, because the activity toggles
        // its visibility and also handles its taps.
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'click'");
        target.tvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        unbinder.tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvTravelDays = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_travel_days, "field 'tvTravelDays'"), R.id.tv_travel_days, "field 'tvTravelDays'");
        target.swipe_ly = (SwipeRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.swipe_ly, "field 'swipe_ly'"), R.id.swipe_ly, "field 'swipe_ly'");
        target.layoutCostCenter = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.layout_cost_center, "field 'layoutCostCenter'"), R.id.layout_cost_center, "field 'layoutCostCenter'");
        target.tvCostCenter = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_cost_center, "field 'tvCostCenter'"), R.id.tv_cost_center, "field 'tvCostCenter'");
        target.tvReason = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'"), R.id.tv_reason, "field 'tvReason'");
        target.layoutReason = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.layout_reason, "field 'layoutReason'"), R.id.layout_reason, "field 'layoutReason'");
        // tv_adopt has no field in the activity, only a click binding. The view reference
        // therefore lives only in the unbinder, which is the only place its listener can be
        // cleared from.
        view = finder.findRequiredView(source, R.id.tv_adopt, "method 'click'");
        unbinder.tvAdoptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Same as tv_adopt: bound for its click only, with no activity field.
        view = finder.findRequiredView(source, R.id.tv_reject, "method 'click'");
        unbinder.tvRejectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        // Returned so the caller can later call unbind to release everything attached above.
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds references to the views that got listeners, so those listeners can be detached even
     * after the activity's fields are nulled.
     */
    protected static class InnerUnbinder<T extends TravelBillDetailsActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
        /**
         * Each field is set once in bind and read once in unbind. unbind dereferences them without
         * null checks, so bind must have run fully first.
         */
        View ivRightView;
        View tvRevokeView;
        View tvModifyView;
        View tvBookPlaneView;
        View tvBookHotelView;
        View tvBookTrainView;
        View llBudgetMoneyView;
        View tvReApplyView;
        View tvCancelView;
        View tvAdoptView;
        View tvRejectView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            super.unbind(target);

            // Clearing the listener removes the view's reference to the anonymous listener, which
            // holds the target activity.
            ivRightView.setOnClickListener(null);
            // Nulling the field drops the activity's reference to the view, so the view hierarchy
            // is not kept alive through the activity.
            target.iv_right = null;
            tvRevokeView.setOnClickListener(null);
            target.tvRevoke = null;
            tvModifyView.setOnClickListener(null);
            target.tvModify = null;
            target.bottom = null;
            target.auditBottom = null;
            target.cvHead = null;
            target.tvTravelStatus = null;
            target.tvTravelPeopleName = null;
            target.tvTravelPeopleDepart = null;
            tvBookPlaneView.setOnClickListener(null);
            target.tvBookPlane = null;
            tvBookHotelView.setOnClickListener(null);
            target.tvBookHotel = null;
            tvBookTrainView.setOnClickListener(null);
            target.tvBookTrain = null;
            target.tvApprovalNumber = null;
            target.tvTravelQuestion = null;
            target.lvTravelPeople = null;
            target.tvTravelRemarks = null;
            target.tvTripRemarks = null;
            target.tvActualMoney = null;
            target.tvBudgetMoney = null;
            target.lvTravelRecommend = null;
            target.lvAuditor = null;
            target.llProcessingPerson = null;
            target.id_recyclerview = null;
            target.iv_haha = null;
            llBudgetMoneyView.setOnClickListener(null);
            target.ll_budget_money = null;
            target.viewLineOne = null;
            target.viewLineTwo = null;
            tvReApplyView.setOnClickListener(null);
            target.tvReApply = null;
            target.tvRight = null;
            target.tvChuli = null;
            tvCancelView.setOnClickListener(null);
            target.tvCancel = null;
            target.tvTravelDays = null;
            target.swipe_ly = null;
            target.layoutCostCenter = null;
            target.tvCostCenter = null;
            target.tvReason = null;
            target.layoutReason = null;
            // The adopt and reject views have no target field, so only their listeners are
            // cleared.
            tvAdoptView.setOnClickListener(null);
            tvRejectView.setOnClickListener(null);
        }
    }
}
