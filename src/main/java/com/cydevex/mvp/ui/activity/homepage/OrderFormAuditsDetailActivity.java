/*
 * Shows the approval details of one order, using two extras from the starting intent: an int audit
 * state and a serialized AuditBean. initView shows or hides the applicant's remark based on the
 * logged-in user's isShowAuditRemark setting. It then picks a layout by flowType. For 0 it fills
 * single text lines with all auditor names, the status text for the state and the first flow
 * entry's opinion. For 1 it lists every flow entry through OrderFormAuditDetailsAdapter. Any other
 * flowType leaves both layouts as the layout file sets them. initView makes no presenter calls.
 */
package com.cydevex.mvp.ui.activity.homepage;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cydevex.mvp.presenter.impl.EmptyPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.adapter.OrderFormAuditDetailsAdapter;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.DictionariesUtil;
import com.braravel.bean.AuditBean;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;

/**
 * 订单审核详情
 */
public class OrderFormAuditsDetailActivity extends BaseBActivity<EmptyPresenterImpl> {
    @BindView(R.id.layout_audits_or_sign)
    LinearLayout layoutAuditsOrSign;
    @BindView(R.id.layout_audits_jointly_sign)
    LinearLayout layoutAuditsJointlySign;
    @BindView(R.id.tv_apply_remarks)
    TextView tvApplyRemarks;
    @BindView(R.id.tv_auditor)
    TextView tvAuditor;
    @BindView(R.id.tv_audit_status)
    TextView tvAuditStatus;
    @BindView(R.id.tv_audit_opinion)
    TextView tvAuditOpinion;
    @BindView(R.id.lv_audit_details)
    ListView lvAuditDetails;
    @BindView(R.id.layout_audits_remark)
    LinearLayout layoutAuditsRemark;
    @BindView(R.id.tv_apply_remark)
    TextView tvApplyRemark;
    private AuditBean auditBean;
    private int auditState;
    private OrderFormAuditDetailsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.seven_audits_details;
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    protected EmptyPresenterImpl createPresenter() {
        return new EmptyPresenterImpl();
    }

    @Override
    protected void initView() {
        CommonUtil.addAllActivity(this);
        initToolBar(false);
        setTitleResId(R.string.audits_info);

        // Defaults to 0 when the starting intent carries no "auditState" extra.
        auditState = getIntent().getIntExtra("auditState", 0);
        auditBean = (AuditBean) getIntent().getSerializableExtra("audit");

        // Compared against the string "true", so a missing key or any other value takes the hiding
        // branch.
        if ("true".equals(Apps.user.map.get("isShowAuditRemark"))) {
            layoutAuditsRemark.setVisibility(View.VISIBLE);
            // A null or empty remark shows "无" rather than a blank line.
            if (TextUtils.isEmpty(auditBean.applyRemark)) {
                tvApplyRemarks.setText("无");
            } else {
                tvApplyRemarks.setText(auditBean.applyRemark);
            }
        } else {
            // tvApplyRemarks is filled only in the visible branch above; here both the single
            // remark view and its container are hidden.
            tvApplyRemark.setVisibility(View.GONE);
            layoutAuditsRemark.setVisibility(View.GONE);
        }


        if (auditBean.flowType == 0) {
            layoutAuditsOrSign.setVisibility(View.VISIBLE);
            layoutAuditsJointlySign.setVisibility(View.GONE);
            if (auditBean.auditFlowsBeanList != null && auditBean.auditFlowsBeanList.size() > 0) {
                String auditName = "";
                // Each name is followed by two spaces, including the last; for example, names A
                // and B give "A  B  ".
                for (int i = 0; i < auditBean.auditFlowsBeanList.size(); i++) {
                    auditName = auditName + auditBean.auditFlowsBeanList.get(i).getAuditUserName() + "  ";
                }
                tvAuditor.setText(auditName);
            } else {
                tvAuditor.setText("无");
            }
            tvAuditStatus.setText(DictionariesUtil.OrderAuditStatus(auditState));
            // Only the first flow entry's remark is shown as the opinion; an empty list or a blank
            // remark shows "无".
            if (auditBean.auditFlowsBeanList == null || auditBean.auditFlowsBeanList.isEmpty()
                    || TextUtils.isEmpty(auditBean.auditFlowsBeanList.get(0).getAuditRemark())) {
                tvAuditOpinion.setText("无");

            } else {
                tvAuditOpinion.setText(auditBean.auditFlowsBeanList.get(0).getAuditRemark());

            }
        } else if (auditBean.flowType == 1) {
            layoutAuditsOrSign.setVisibility(View.GONE);
            layoutAuditsJointlySign.setVisibility(View.VISIBLE);
            // The adapter gets the whole bean as well as its flow list, and the list view shows
            // one row per flow entry.
            adapter = new OrderFormAuditDetailsAdapter(this, auditBean, auditBean.auditFlowsBeanList);
            lvAuditDetails.setAdapter(adapter);
        }
    }
}
