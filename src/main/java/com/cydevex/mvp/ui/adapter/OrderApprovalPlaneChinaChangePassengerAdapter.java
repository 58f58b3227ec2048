/*
 * Binds one ListView row per original passenger of a domestic-flight change approval, using
 * item_planorderdetails, with rows reused through a ViewHolder kept in the tag. getView shows
 * name, ID type and number, ticket number, and a fixed state text. It also looks up a cost-center
 * name in a JSON list cached through SPUtils. A comma-joined list of cost-center remarks is shown,
 * and its block is hidden when there are none.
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

import com.cydevex.mvp.bean.AuditPlaneChinaChangeDetailsBean;
import com.cydevex.mvp.bean.CostCenterBean;
import com.cydevex.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnovel.compass.R;

import java.util.List;

public class OrderApprovalPlaneChinaChangePassengerAdapter extends BaseAdapter {
    private Context context;
    private List<AuditPlaneChinaChangeDetailsBean.ResultsBean.OrigPassengersBean> list;

    public OrderApprovalPlaneChinaChangePassengerAdapter(Context context, List<AuditPlaneChinaChangeDetailsBean.ResultsBean.OrigPassengersBean> list) {
        this.context = context;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the layout root's layout params are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_planorderdetails, null);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.idcTypeName = (TextView) convertView.findViewById(R.id.idcTypeName);
            viewHolder.idcard = (TextView) convertView.findViewById(R.id.idcard);
            viewHolder.piao = (TextView) convertView.findViewById(R.id.piao);
            viewHolder.tvCostCenter = (TextView) convertView.findViewById(R.id.tv_cost_center);
            viewHolder.state = (TextView) convertView.findViewById(R.id.state);
            viewHolder.layoutCostCenterRemark = (LinearLayout) convertView.findViewById(R.id.ll_cost_center_remark);
            viewHolder.tvCostCenterRemark = (TextView) convertView.findViewById(R.id.tv_cost_center_remark);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.name.setText(list.get(position).getIdcName());
        // A full-width colon is appended after the ID type name.
        viewHolder.idcTypeName.setText(list.get(position).getIdcTypeName() + "：");
        viewHolder.idcard.setText(list.get(position).getIdcNo());
        // Falls back to 无 when the ticket number is null or empty.
        viewHolder.piao.setText(TextUtils.isEmpty(list.get(position).getPlaneTicketNo()) ? "无" : list.get(position).getPlaneTicketNo());

            /*
             * 成本中心
             * */
        String costCenterDetails = "" + SPUtils.get(context, "user", "COST_CENTER_LIST", "");
        // The cached list is read through SPUtils (file "user", key COST_CENTER_LIST, default "")
        // and turned into a String. 无 is shown when nothing is cached or the passenger has no cost
        // center id.
        if (TextUtils.isEmpty(costCenterDetails)
                || TextUtils.isEmpty(list.get(position).getCostCenterId())) {
            viewHolder.tvCostCenter.setText("无");
        } else {
            // Gson parses the cached JSON into a list of CostCenterBean.ResultsBean on every
            // getView call, so each row bound parses it again.
            List<CostCenterBean.ResultsBean> costCenters =
                    new Gson().fromJson(costCenterDetails,
                            new TypeToken<List<CostCenterBean.ResultsBean>>() {
                            }.getType());

            // Set the default first, so an id with no match, or a reused row, still ends up
            // showing 无.
            viewHolder.tvCostCenter.setText("无");
            // Linear search by cost center id. The first match supplies the name and ends the
            // loop.
            for (int i = 0; i < costCenters.size(); i++) {
                if (list.get(position).getCostCenterId().equals(costCenters.get(i).getCostCenterId())) {
                    viewHolder.tvCostCenter.setText(costCenters.get(i).getCostCenterName());
                    break;
                }
            }
        }
        // The state column shows the same fixed text for every passenger.
        viewHolder.state.setText("无");

        /**
         *成本中心备注
         */
        if (list.get(position).getCostCenterRemark() != null && list.get(position).getCostCenterRemark().size() > 0) {
            // Remarks are joined with commas and no trailing comma, so a, b, c becomes "a,b,c".
            // The text is set after each item, and the last pass leaves the full string.
            viewHolder.layoutCostCenterRemark.setVisibility(View.VISIBLE);
            String costCenterRemarkArray = "";
            for (int i = 0; i < list.get(position).getCostCenterRemark().size(); i++) {
                if (i != list.get(position).getCostCenterRemark().size() - 1) {
                    costCenterRemarkArray = costCenterRemarkArray + list.get(position).getCostCenterRemark().get(i) + ",";
                } else {
                    costCenterRemarkArray = costCenterRemarkArray + list.get(position).getCostCenterRemark().get(i);
                }
                viewHolder.tvCostCenterRemark.setText(costCenterRemarkArray);

            }
        } else {
            // With null or no remarks the whole block is hidden. Its text view keeps any earlier
            // value but is not shown.
            viewHolder.layoutCostCenterRemark.setVisibility(View.GONE);
        }
        return convertView;
    }


    class ViewHolder {
        TextView name, idcTypeName, idcard, piao, state;
        TextView tvCostCenter, tvCostCenterRemark;
        LinearLayout layoutCostCenterRemark;
    }
}
