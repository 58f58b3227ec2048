/*
 * Binds an order's passengers to rows showing name, card number, a cost-center name and an
 * optional remark line. The cost-center name is looked up by matching the passenger's id against a
 * JSON list read through SPUtils and parsed with Gson on every bind. Remarks are comma-joined and
 * their container is shown only when there is at least one. Views are reused through a ViewHolder
 * kept in each row's tag.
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

import com.cydevex.mvp.bean.BusOrderDetailsBean;
import com.cydevex.mvp.bean.CostCenterBean;
import com.cydevex.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnovel.compass.R;

import java.util.List;

public class BusOrderDetailsPassengerAdapter extends BaseAdapter {

    private Context context;
    private List<BusOrderDetailsBean.ResultsBean.PassengersBean> list;

    public BusOrderDetailsPassengerAdapter(Context context, List<BusOrderDetailsBean.ResultsBean.PassengersBean> list) {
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.seven_bus_order_passenger_item, null);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.tvCardNo = convertView.findViewById(R.id.tv_card_no);
            holder.tvCostCenter = convertView.findViewById(R.id.tv_cost_center);
            holder.layoutCostCenterRemark = convertView.findViewById(R.id.layout_cost_center_remark);
            holder.tvCostCenterRemark = convertView.findViewById(R.id.tv_cost_center_remark);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvName.setText(list.get(position).getPassengerName());
        holder.tvCardNo.setText(list.get(position).getCardNo());
        // Reads the value under "user"/"COST_CENTER_LIST" through SPUtils. Prefixing "" turns the
        // returned Object into a String.
        String costCenterStr = "" + SPUtils.get(context, "user", "COST_CENTER_LIST", "");
        // Lookup runs only when both the stored list and the passenger's id are non-empty.
        // Otherwise the name shows "无" (none).
        if (!TextUtils.isEmpty(costCenterStr)
                && !TextUtils.isEmpty(list.get(position).getCostCenterId())) {
            // Parsed again for each bound row, so the displayed names follow whatever list is
            // stored at bind time.
            Gson gson = new Gson();
            List<CostCenterBean.ResultsBean> costCenterList = gson
                    .fromJson(costCenterStr, new TypeToken<List<CostCenterBean.ResultsBean>>() {
                    }.getType());
            // The stored id is turned into a String with + "" before comparing, so numeric and
            // text ids match by their text form. The first match wins. If the last element is
            // reached with no match, "无" is shown. For example, passenger "12" against ids 5, 12
            // shows the name of id 12.
            for (int i = 0; i < costCenterList.size(); i++) {
                if (list.get(position).getCostCenterId().equals(costCenterList.get(i).getCostCenterId() + "")) {
                    holder.tvCostCenter.setText(costCenterList.get(i).getCostCenterName());
                    break;
                } else if (i == costCenterList.size() - 1) {
                    holder.tvCostCenter.setText("无");
                }
            }
        } else {
            holder.tvCostCenter.setText("无");
        }
        // A null or empty remark list hides the whole remark row.
        if (list.get(position).getCostCenterRemark() != null
                && list.get(position).getCostCenterRemark().size() > 0) {
            holder.layoutCostCenterRemark.setVisibility(View.VISIBLE);
            String remarks = "";
            // Joins remarks with commas and no trailing separator, e.g. ["A","B","C"] becomes
            // "A,B,C".
            for (int i = 0; i < list.get(position).getCostCenterRemark().size(); i++) {
                if (i != list.get(position).getCostCenterRemark().size() - 1) {
                    remarks = remarks + list.get(position).getCostCenterRemark().get(i) + ",";
                } else {
                    remarks = remarks + list.get(position).getCostCenterRemark().get(i);
                }
            }
            holder.tvCostCenterRemark.setText(remarks);
        } else {
            holder.layoutCostCenterRemark.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the row's views, including the remark container whose visibility changes per
     * passenger.
     */
    class ViewHolder {
        TextView tvName;
        TextView tvCardNo;
        TextView tvCostCenter;
        LinearLayout layoutCostCenterRemark;
        TextView tvCostCenterRemark;
    }
}
