/*
 * Connects the views of OrderApprovalDetailsActivity's layout to its fields and click handler, and
 * later undoes that. bind first lets the superclass bind its own part. It then looks up each
 * required id in source, casts the view to the field's type and assigns it on target. The reject
 * and pass views also get a debounced listener that forwards to target.OnClick. The InnerUnbinder
 * it returns remembers those two clickable views, so unbind can null every field assigned here and
 * detach both listeners after the superclass has cleared its own bindings.
 */
package com.cydevex.mvp.ui.activity.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.cydevex.view.NoScrollListview;
import com.galnovel.compass.R;

/**
 * T is bounded by OrderApprovalDetailsActivity so each assignment below type-checks against that
 * activity's package-visible fields; the superclass covers whatever BaseBActivity itself binds.
 */
public class OrderApprovalDetailsActivity$$ViewBinder<T extends OrderApprovalDetailsActivity> extends BaseBActivity$$ViewBinder<T> {
  /**
   * source is the object searched for views and finder decides how the lookup is done. Each
   * findRequiredView throws if the id is absent from the inflated layout, quoting the description
   * string in its message. A layout change that drops any of these ids therefore fails here at
   * bind time rather than later as a null field.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast holds only when the superclass's bind returns the unbinder built by createUnbinder,
    // which this class overrides to produce its own InnerUnbinder; the two click views are stored
    // on it further down.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    // Reused for the two views that need both a field and a listener, so one lookup result feeds
    // the cast, the unbinder slot and setOnClickListener.
    View view;
    // castView checks the found view against the field's declared type (LinearLayout for
    // layoutPlaneHead) and throws with the description if the layout holds a view of another
    // class.
    target.layoutPlaneHead = finder.castView(finder.findRequiredView(source, R.id.layout_plane_head, "field 'layoutPlaneHead'"), R.id.layout_plane_head, "field 'layoutPlaneHead'");
    target.layoutTrainHead = finder.castView(finder.findRequiredView(source, R.id.layout_train_head, "field 'layoutTrainHead'"), R.id.layout_train_head, "field 'layoutTrainHead'");
    target.tvCreateTime = finder.castView(finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'"), R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvOrderNum = finder.castView(finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'"), R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    target.tvContactName = finder.castView(finder.findRequiredView(source, R.id.tv_contact_name, "field 'tvContactName'"), R.id.tv_contact_name, "field 'tvContactName'");
    target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    target.tvEmail = finder.castView(finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'"), R.id.tv_email, "field 'tvEmail'");
    target.tvAuditState = finder.castView(finder.findRequiredView(source, R.id.tv_audit_state, "field 'tvAuditState'"), R.id.tv_audit_state, "field 'tvAuditState'");
    target.tvEndTime = finder.castView(finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'"), R.id.tv_end_time, "field 'tvEndTime'");
    target.tvRemark = finder.castView(finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'"), R.id.tv_remark, "field 'tvRemark'");
    target.lvPassenger = finder.castView(finder.findRequiredView(source, R.id.lv_passenger, "field 'lvPassenger'"), R.id.lv_passenger, "field 'lvPassenger'");
    target.tvDepartStation = finder.castView(finder.findRequiredView(source, R.id.tv_depart_station, "field 'tvDepartStation'"), R.id.tv_depart_station, "field 'tvDepartStation'");
    target.tvDepartTime = finder.castView(finder.findRequiredView(source, R.id.tv_depart_time, "field 'tvDepartTime'"), R.id.tv_depart_time, "field 'tvDepartTime'");
    target.tvDepartDate = finder.castView(finder.findRequiredView(source, R.id.tv_depart_date, "field 'tvDepartDate'"), R.id.tv_depart_date, "field 'tvDepartDate'");
    target.tvArrivalStation = finder.castView(finder.findRequiredView(source, R.id.tv_arrival_station, "field 'tvArrivalStation'"), R.id.tv_arrival_station, "field 'tvArrivalStation'");
    target.tvArrivalTime = finder.castView(finder.findRequiredView(source, R.id.tv_arrival_time, "field 'tvArrivalTime'"), R.id.tv_arrival_time, "field 'tvArrivalTime'");
    target.tvArrivalDate = finder.castView(finder.findRequiredView(source, R.id.tv_arrival_date, "field 'tvArrivalDate'"), R.id.tv_arrival_date, "field 'tvArrivalDate'");
    target.tvTrainNumber = finder.castView(finder.findRequiredView(source, R.id.tv_train_number, "field 'tvTrainNumber'"), R.id.tv_train_number, "field 'tvTrainNumber'");
    target.tvDiachronic = finder.castView(finder.findRequiredView(source, R.id.tv_diachronic, "field 'tvDiachronic'"), R.id.tv_diachronic, "field 'tvDiachronic'");
    target.tvSeatType = finder.castView(finder.findRequiredView(source, R.id.tv_seat_type, "field 'tvSeatType'"), R.id.tv_seat_type, "field 'tvSeatType'");
    target.layoutBottom = finder.castView(finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'"), R.id.layout_bottom, "field 'layoutBottom'");
    target.layoutShowApplyRemark = finder.castView(finder.findRequiredView(source, R.id.layout_show_apply_remark, "field 'layoutShowApplyRemark'"), R.id.layout_show_apply_remark, "field 'layoutShowApplyRemark'");
    target.tvShowApplyRemark = finder.castView(finder.findRequiredView(source, R.id.tv_show_apply_remark, "field 'tvShowApplyRemark'"), R.id.tv_show_apply_remark, "field 'tvShowApplyRemark'");
    target.layoutNoChooseGo = finder.castView(finder.findRequiredView(source, R.id.layout_no_choose_go, "field 'layoutNoChooseGo'"), R.id.layout_no_choose_go, "field 'layoutNoChooseGo'");
    target.tvNoChooseGo = finder.castView(finder.findRequiredView(source, R.id.tv_no_choose_go, "field 'tvNoChooseGo'"), R.id.tv_no_choose_go, "field 'tvNoChooseGo'");
    target.layoutNoChooseBack = finder.castView(finder.findRequiredView(source, R.id.layout_no_choose_back, "field 'layoutNoChooseBack'"), R.id.layout_no_choose_back, "field 'layoutNoChooseBack'");
    target.tvNoChooseBack = finder.castView(finder.findRequiredView(source, R.id.tv_no_choose_back, "field 'tvNoChooseBack'"), R.id.tv_no_choose_back, "field 'tvNoChooseBack'");
    target.tvApplicant = finder.castView(finder.findRequiredView(source, R.id.tv_applicant, "field 'tvApplicant'"), R.id.tv_applicant, "field 'tvApplicant'");
    target.tv_travel_no = finder.castView(finder.findRequiredView(source, R.id.tv_travel_no, "field 'tv_travel_no'"), R.id.tv_travel_no, "field 'tv_travel_no'");
    // No castView here because view_travel_no, like view_authenticator, is declared as plain View,
    // so the found view is assigned as is.
    target.view_travel_no = finder.findRequiredView(source, R.id.view_travel_no, "field 'view_travel_no'");
    target.tv_authenticator = finder.castView(finder.findRequiredView(source, R.id.tv_authenticator, "field 'tv_authenticator'"), R.id.tv_authenticator, "field 'tv_authenticator'");
    target.view_authenticator = finder.findRequiredView(source, R.id.view_authenticator, "field 'view_authenticator'");
    target.tv_download_voucher = finder.castView(finder.findRequiredView(source, R.id.tv_download_voucher, "field 'tv_download_voucher'"), R.id.tv_download_voucher, "field 'tv_download_voucher'");
    target.ll_travel_no = finder.castView(finder.findRequiredView(source, R.id.ll_travel_no, "field 'll_travel_no'"), R.id.ll_travel_no, "field 'll_travel_no'");
    target.ll_authenticator = finder.castView(finder.findRequiredView(source, R.id.ll_authenticator, "field 'll_authenticator'"), R.id.ll_authenticator, "field 'll_authenticator'");
    target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.ivRight = finder.castView(finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'"), R.id.iv_right, "field 'ivRight'");
    target.lvActivityPlanorder = finder.castView(finder.findRequiredView(source, R.id.lv_activity_planorder, "field 'lvActivityPlanorder'"), R.id.lv_activity_planorder, "field 'lvActivityPlanorder'");
    // The activity also looks up R.id.showTGQ separately inside plane_go and inside plane_back, so
    // the id occurs more than once in the layout; this field holds the single view that the
    // finder's lookup returns.
    target.showTGQ = finder.castView(finder.findRequiredView(source, R.id.showTGQ, "field 'showTGQ'"), R.id.showTGQ, "field 'showTGQ'");
    target.tvState = finder.castView(finder.findRequiredView(source, R.id.tv_state, "field 'tvState'"), R.id.tv_state, "field 'tvState'");
    target.showState = finder.castView(finder.findRequiredView(source, R.id.showState, "field 'showState'"), R.id.showState, "field 'showState'");
    target.layoutApplicant = finder.castView(finder.findRequiredView(source, R.id.layout_applicant, "field 'layoutApplicant'"), R.id.layout_applicant, "field 'layoutApplicant'");
    target.tvApprover = finder.castView(finder.findRequiredView(source, R.id.tv_Approver, "field 'tvApprover'"), R.id.tv_Approver, "field 'tvApprover'");
    target.layoutApprover = finder.castView(finder.findRequiredView(source, R.id.layout_Approver, "field 'layoutApprover'"), R.id.layout_Approver, "field 'layoutApprover'");
    target.layoutRemarkState = finder.castView(finder.findRequiredView(source, R.id.layout_remark_state, "field 'layoutRemarkState'"), R.id.layout_remark_state, "field 'layoutRemarkState'");
    target.layoutEndTime = finder.castView(finder.findRequiredView(source, R.id.layout_end_time, "field 'layoutEndTime'"), R.id.layout_end_time, "field 'layoutEndTime'");
    target.layoutAuditOpinion = finder.castView(finder.findRequiredView(source, R.id.layout_audit_opinion, "field 'layoutAuditOpinion'"), R.id.layout_audit_opinion, "field 'layoutAuditOpinion'");
    // The description names both the field and OnClick because this one lookup serves both
    // bindings, so an absent tv_reject reports both in the error.
    view = finder.findRequiredView(source, R.id.tv_reject, "field 'tvReject' and method 'OnClick'");
    target.tvReject = finder.castView(view, R.id.tv_reject, "field 'tvReject'");
    // Kept on the unbinder so unbind can still remove the listener after target.tvReject has been
    // set to null.
    unbinder.viewReject = view;
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the first
    // has been handled, which reduces the chance that a quick double tap opens two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Both listeners call the same OnClick, which tells reject from pass by the clicked view's
        // id.
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'OnClick'");
    target.tvPass = finder.castView(view, R.id.tv_pass, "field 'tvPass'");
    unbinder.viewPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridden so the unbinder is this subclass, which has the viewReject and viewPass slots that
   * bind fills in.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds what cannot be recovered from the target once its fields are nulled: the two views that
   * carry listeners.
   */
  protected static class InnerUnbinder<T extends OrderApprovalDetailsActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    View viewReject;

    View viewPass;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The superclass clears its bindings first, then every field set in bind is nulled and the two
     * stored views lose their listeners. After this, any activity code that touches these fields
     * sees null.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.layoutPlaneHead = null;
      target.layoutTrainHead = null;
      target.tvCreateTime = null;
      target.tvOrderNum = null;
      target.tvPrice = null;
      target.tvContactName = null;
      target.tvPhone = null;
      target.tvEmail = null;
      target.tvAuditState = null;
      target.tvEndTime = null;
      target.tvRemark = null;
      target.lvPassenger = null;
      target.tvDepartStation = null;
      target.tvDepartTime = null;
      target.tvDepartDate = null;
      target.tvArrivalStation = null;
      target.tvArrivalTime = null;
      target.tvArrivalDate = null;
      target.tvTrainNumber = null;
      target.tvDiachronic = null;
      target.tvSeatType = null;
      target.layoutBottom = null;
      target.layoutShowApplyRemark = null;
      target.tvShowApplyRemark = null;
      target.layoutNoChooseGo = null;
      target.tvNoChooseGo = null;
      target.layoutNoChooseBack = null;
      target.tvNoChooseBack = null;
      target.tvApplicant = null;
      target.tv_travel_no = null;
      target.view_travel_no = null;
      target.tv_authenticator = null;
      target.view_authenticator = null;
      target.tv_download_voucher = null;
      target.ll_travel_no = null;
      target.ll_authenticator = null;
      target.tvRight = null;
      target.ivRight = null;
      target.lvActivityPlanorder = null;
      target.showTGQ = null;
      target.tvState = null;
      target.showState = null;
      target.layoutApplicant = null;
      target.tvApprover = null;
      target.layoutApprover = null;
      target.layoutRemarkState = null;
      target.layoutEndTime = null;
      target.layoutAuditOpinion = null;

      // Removing the listener matters because the anonymous listener captures target; clearing it
      // through the stored view stops the view from keeping the activity reachable.
      viewReject.setOnClickListener(null);
      target.tvReject = null;
      viewPass.setOnClickListener(null);
      target.tvPass = null;
    }
  }
}
