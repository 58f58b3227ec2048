/*
 * Renders each AuditFlowsBean of a trip order's audit model as a row with approver name, state
 * description and remark. A null list shows nothing, rows are recycled through a ViewHolder in the
 * tag, and every field is rewritten on each bind.
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydevex.mvp.bean.TravelOrderDetailsBean;
import com.galnovel.compass.R;

import java.util.List;

/**
 * Approval steps of a trip order on its details screen: approver, state and remark.
 */
public class TravelRecommendAuditorAdapter extends BaseAdapter {
    private Context context;
    private List<TravelOrderDetailsBean.ResultsBean.AuditModelBean.AuditFlowsBean> list;

    public TravelRecommendAuditorAdapter(Context context, List<TravelOrderDetailsBean.ResultsBean.AuditModelBean.AuditFlowsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows; getItem and getView are only asked for positions below
        // this count.
        return list == null ? 0 : list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated only for new rows; the three views are looked up once and kept in the
            // holder.
            convertView = LayoutInflater.from(context).inflate(R.layout.seven_item_travel_recommend_auditor, null);
            holder.tv_auditor_name = (TextView) convertView.findViewById(R.id.tv_auditor_name);
            holder.tv_audit_state = (TextView) convertView.findViewById(R.id.tv_audit_state);
            holder.tv_audit_remark = (TextView) convertView.findViewById(R.id.tv_audit_remark);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TravelOrderDetailsBean.ResultsBean.AuditModelBean.AuditFlowsBean bean = list.get(position);
        holder.tv_auditor_name.setText(bean.getAuditUserName());
        holder.tv_audit_state.setText(bean.getStateDesc());
        // TextUtils.isEmpty treats null and "" alike, so both show the fixed placeholder text
        // instead of a blank remark; a remark of only spaces is shown as it is.
        holder.tv_audit_remark.setText(TextUtils.isEmpty(bean.getAuditRemark()) ? "无" : bean.getAuditRemark());
        return convertView;
    }

    class ViewHolder {
        TextView tv_auditor_name;
        TextView tv_audit_state;
        TextView tv_audit_remark;
    }
}
