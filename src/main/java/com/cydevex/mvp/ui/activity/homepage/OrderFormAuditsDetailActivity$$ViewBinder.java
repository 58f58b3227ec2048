/*
 * Extends the base activity binder for OrderFormAuditsDetailActivity. bind first lets the parent
 * binder handle the base activity's views and produce the unbinder. It then looks up nine required
 * views and stores them in the activity's fields. None of these views gets a click listener, so
 * the unbinder subclass only has to null those fields after the parent's own cleanup.
 */
package com.cydevex.mvp.ui.activity.homepage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cydevex.mvp.ui.activity.main.BaseBActivity$$ViewBinder;
import com.galnovel.compass.R;

public class OrderFormAuditsDetailActivity$$ViewBinder<T extends OrderFormAuditsDetailActivity> extends BaseBActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast relies on the parent's bind obtaining its unbinder from createUnbinder, which is
    // overridden below to return this subtype.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    target.layoutAuditsOrSign = finder.castView(finder.findRequiredView(source, R.id.layout_audits_or_sign, "field 'layoutAuditsOrSign'"), R.id.layout_audits_or_sign, "field 'layoutAuditsOrSign'");
    target.layoutAuditsJointlySign = finder.castView(finder.findRequiredView(source, R.id.layout_audits_jointly_sign, "field 'layoutAuditsJointlySign'"), R.id.layout_audits_jointly_sign, "field 'layoutAuditsJointlySign'");
    target.tvApplyRemarks = finder.castView(finder.findRequiredView(source, R.id.tv_apply_remarks, "field 'tvApplyRemarks'"), R.id.tv_apply_remarks, "field 'tvApplyRemarks'");
    target.tvAuditor = finder.castView(finder.findRequiredView(source, R.id.tv_auditor, "field 'tvAuditor'"), R.id.tv_auditor, "field 'tvAuditor'");
    target.tvAuditStatus = finder.castView(finder.findRequiredView(source, R.id.tv_audit_status, "field 'tvAuditStatus'"), R.id.tv_audit_status, "field 'tvAuditStatus'");
    target.tvAuditOpinion = finder.castView(finder.findRequiredView(source, R.id.tv_audit_opinion, "field 'tvAuditOpinion'"), R.id.tv_audit_opinion, "field 'tvAuditOpinion'");
    target.lvAuditDetails = finder.castView(finder.findRequiredView(source, R.id.lv_audit_details, "field 'lvAuditDetails'"), R.id.lv_audit_details, "field 'lvAuditDetails'");
    target.layoutAuditsRemark = finder.castView(finder.findRequiredView(source, R.id.layout_audits_remark, "field 'layoutAuditsRemark'"), R.id.layout_audits_remark, "field 'layoutAuditsRemark'");
    target.tvApplyRemark = finder.castView(finder.findRequiredView(source, R.id.tv_apply_remark, "field 'tvApplyRemark'"), R.id.tv_apply_remark, "field 'tvApplyRemark'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Overriding this is what makes the parent create the subclass unbinder instead of its own.
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OrderFormAuditsDetailActivity> extends BaseBActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Runs the base activity's cleanup first, then nulls the nine fields this binder set.
      super.unbind(target);
      target.layoutAuditsOrSign = null;
      target.layoutAuditsJointlySign = null;
      target.tvApplyRemarks = null;
      target.tvAuditor = null;
      target.tvAuditStatus = null;
      target.tvAuditOpinion = null;
      target.lvAuditDetails = null;
      target.layoutAuditsRemark = null;
      target.tvApplyRemark = null;
    }
  }
}
