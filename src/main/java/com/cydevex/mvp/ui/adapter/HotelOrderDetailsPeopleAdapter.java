/*
 * Lists the rooms of a hotel order, one row per room, showing its guests, a cost center name and
 * cost center remarks. getView joins the non-empty customer names. It then matches the first
 * nightly rate's cost center id against a cost center list read as JSON from the "user"
 * preferences under COST_CENTER_LIST. When either side is empty or no entry matches, it shows "无"
 * instead. The remark row is shown only when that first nightly rate has a non-empty remark list.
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

import com.cydevex.mvp.bean.CostCenterBean;
import com.cydevex.mvp.bean.HotelOrderDetailsBean;
import com.cydevex.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnovel.compass.R;

import java.util.List;

public class HotelOrderDetailsPeopleAdapter extends BaseAdapter {
    private List<HotelOrderDetailsBean.ResultsBean.HotelOrderRoomsBean> list;
    private Context context;

    public HotelOrderDetailsPeopleAdapter(Context context, List<HotelOrderDetailsBean.ResultsBean.HotelOrderRoomsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a fresh row is inflated and searched; a recycled row gets its holder back from the
        // tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.seven_hotel_order_details_people_item, null);

            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.llCostCenter = (LinearLayout) convertView.findViewById(R.id.ll_cost_center);
            viewHolder.tvCostCenter = (TextView) convertView.findViewById(R.id.tv_cost_center);
            viewHolder.llCostCenterRemark = (LinearLayout) convertView.findViewById(R.id.ll_cost_center_remark);
            viewHolder.tvCostCenterRemark = (TextView) convertView.findViewById(R.id.tv_cost_center_remark);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each non-empty name is followed by a space, so customers A and B give "A B " with a
        // trailing space; no customers gives an empty name.
        String name = "";
        if (list.get(position).getHotelOrderCustomers().size() > 0) {
            for (int i = 0; i < list.get(position).getHotelOrderCustomers().size(); i++) {
                if (!TextUtils.isEmpty(list.get(position).getHotelOrderCustomers().get(i).getCustomerName())) {
                    name += list.get(position).getHotelOrderCustomers().get(i).getCustomerName() + " ";
                }
            }
        }
        viewHolder.tvName.setText(name);

        // The stored value is turned into a String by concatenation and parsed with Gson on every
        // bind, so preference changes show on the next bind.
        String strCostCenterList = "" + SPUtils.get(context, "user", "COST_CENTER_LIST", "");
        boolean costCenterFound = false;
        // Only the first nightly rate is read here and below, so a room with no nightly rates
        // throws IndexOutOfBoundsException.
        if (!TextUtils.isEmpty(strCostCenterList) && !TextUtils.isEmpty(list.get(position).getRoomNightlyRates().get(0).getCostCenterId())) {
            List<CostCenterBean.ResultsBean> mList = new Gson().fromJson(strCostCenterList, new TypeToken<List<CostCenterBean.ResultsBean>>() {
            }.getType());
            for (int i = 0; i < mList.size(); i++) {
                // Appending "" turns the bean's id into a string, so a stored id 12 matches the
                // room's "12"; the first match wins.
                if (list.get(position).getRoomNightlyRates().get(0).getCostCenterId().equals(mList.get(i).getCostCenterId() + "")) {
                    costCenterFound = true;
                    viewHolder.tvCostCenter.setText(mList.get(i).getCostCenterName());
                    break;
                }
            }
            // Every path sets the text, so a recycled row never keeps the previous room's cost
            // center.
            if (!costCenterFound) {
                viewHolder.tvCostCenter.setText("无");
            }
        } else {
            viewHolder.tvCostCenter.setText("无");
        }

        if (list.get(position).getRoomNightlyRates().get(0).getCostCenterRemark() != null && list.get(position).getRoomNightlyRates().get(0).getCostCenterRemark().size() > 0) {
            viewHolder.llCostCenterRemark.setVisibility(View.VISIBLE);
            String remark = "";
            // Remarks are joined by commas with none after the last, so [a, b, c] gives "a,b,c".
            for (int i = 0; i < list.get(position).getRoomNightlyRates().get(0).getCostCenterRemark().size(); i++) {
                if (i != list.get(position).getRoomNightlyRates().get(0).getCostCenterRemark().size() - 1) {
                    remark += list.get(position).getRoomNightlyRates().get(0).getCostCenterRemark().get(i) + ",";
                } else {
                    remark += list.get(position).getRoomNightlyRates().get(0).getCostCenterRemark().get(i);
                }
            }
            viewHolder.tvCostCenterRemark.setText(remark);
        } else {
            viewHolder.llCostCenterRemark.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        TextView tvName;
        LinearLayout llCostCenter;
        TextView tvCostCenter;
        LinearLayout llCostCenterRemark;
        TextView tvCostCenterRemark;
    }
}
