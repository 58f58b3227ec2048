/*
 * Shows the steps of an order's approval flow, one row per AuditFlowsBean, with the auditor's
 * name, a state description and an opinion. The AuditBean passed in supplies the applicant's
 * remark. That remark is written only on the first row, and only when the user's isShowAuditRemark
 * setting is "true". Rows are inflated once and then reused through a ViewHolder kept in the view
 * tag.
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevex.mvp.bean.AuditFlowsBean;
import com.braravel.bean.AuditBean;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;

import java.util.List;

public class OrderFormAuditDetailsAdapter extends BaseAdapter {
    private Context context;
    private AuditBean auditBean;
    private List<AuditFlowsBean> list;
    /**
     * The AuditBean supplies only the apply remark for row 0; the flow steps come from the list.
     */
    public OrderFormAuditDetailsAdapter(Context context, AuditBean auditBean, List<AuditFlowsBean> list) {
        this.context = context;
        this.auditBean = auditBean;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.seven_orderform_audit_details_item, null);
            viewHolder.tvAuditor = convertView.findViewById(R.id.tv_auditor);
            viewHolder.tvAuditStatus = convertView.findViewById(R.id.tv_audit_status);
            viewHolder.tvAuditOpinion = convertView.findViewById(R.id.tv_audit_opinion);
            viewHolder.tvApplyRemarks = convertView.findViewById(R.id.tv_apply_remarks);
            viewHolder.layoutArrow = convertView.findViewById(R.id.layout_arrow);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvAuditor.setText(list.get(position).getAuditUserName());
        viewHolder.tvAuditStatus.setText(list.get(position).getStateDesc());
        // An empty or null audit remark is shown as 无.
        if(!TextUtils.isEmpty(list.get(position).getAuditRemark())){
            viewHolder.tvAuditOpinion.setText(list.get(position).getAuditRemark());
        }else{
            viewHolder.tvAuditOpinion.setText("无");
        }
        // The setting is compared with the literal "true", so a missing key or any other value
        // hides the apply-remark view.
        if("true".equals(Apps.user.map.get("isShowAuditRemark"))){
            viewHolder.tvApplyRemarks.setVisibility(View.VISIBLE);
            // Only position 0 receives auditBean.applyRemark, with 无 shown when it is empty or
            // null.
            if(position==0){
                if(TextUtils.isEmpty(auditBean.applyRemark)){
                    viewHolder.tvApplyRemarks.setText("无");
                }else{
                    viewHolder.tvApplyRemarks.setText(auditBean.applyRemark);
                }
            }
        }else{
            viewHolder.tvApplyRemarks.setVisibility(View.GONE);
        }
        // The arrow layout is hidden on the last row.
        if(position==list.size()-1){
            viewHolder.layoutArrow.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvAuditor;
        TextView tvAuditStatus;
        TextView tvAuditOpinion;
        TextView tvApplyRemarks;
        LinearLayout layoutArrow;
    }
}
