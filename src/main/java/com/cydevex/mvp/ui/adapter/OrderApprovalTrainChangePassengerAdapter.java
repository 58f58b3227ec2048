/*
 * Binds the original passengers of a train change approval to rows of item_planorderdetails. It
 * reuses rows through a ViewHolder tag and binds only the name, ID, seat, cost-center, state and
 * remark views. For each passenger it maps the ID type code to a name through DictionariesUtil. It
 * shows either the carriage and seat or a not-issued status, and matches a cost-center name in the
 * JSON list stored by SPUtils under "user"/"COST_CENTER_LIST". It also joins the cost-center
 * remarks, while the state is always 无.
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

import com.cydevex.mvp.bean.AuditTrainChangeDetailsBean;
import com.cydevex.mvp.bean.CostCenterBean;
import com.cydevex.util.DictionariesUtil;
import com.cydevex.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnovel.compass.R;

import java.util.List;

/**
 * 审批/改签(火车改签)
 */
public class OrderApprovalTrainChangePassengerAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list reference is kept, and all reads go through it; a null list makes getCount
     * throw a NullPointerException.
     */
    private List<AuditTrainChangeDetailsBean.ResultsBean.OrigPassengersBean> list;

    public OrderApprovalTrainChangePassengerAdapter(Context context, List<AuditTrainChangeDetailsBean.ResultsBean.OrigPassengersBean> list) {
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
        // The position is used as the id, so ids are not stable across reordering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View view;
        // The layout is inflated only for a fresh row. The holder covers just the views this
        // adapter binds, including train_no, and is stored in the tag for reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_planorderdetails, null);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.idcTypeName = (TextView) view.findViewById(R.id.idcTypeName);
            holder.idcard = (TextView) view.findViewById(R.id.idcard);
            holder.piao = (TextView) view.findViewById(R.id.piao);
            holder.tvCostCenter = (TextView) view.findViewById(R.id.tv_cost_center);
            holder.state = (TextView) view.findViewById(R.id.state);
            holder.train_no = (TextView) view.findViewById(R.id.train_no);
            holder.layoutCostCenterRemark = (LinearLayout) view.findViewById(R.id.ll_cost_center_remark);
            holder.tvCostCenterRemark = (TextView) view.findViewById(R.id.tv_cost_center_remark);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        holder.name.setText(list.get(position).getIdcName());
        // The ID type code is turned into a display name by DictionariesUtil.getIdcTypeName, then
        // followed by a full-width colon.
        holder.idcTypeName.setText(DictionariesUtil.getIdcTypeName(list.get(position).getIdcType()) + "：");
        //证件号
        holder.idcard.setText(list.get(position).getIdcNo());
        //车厢/座位，没有车厢时显示未出票
        if (TextUtils.isEmpty(list.get(position).getTrainBox())) {
            // An empty carriage value switches the label to 状态： and shows 未出票 instead of a seat.
            holder.train_no.setText("状态：");
            holder.piao.setText("未出票");
        } else {
            holder.train_no.setText("车厢/座：");
            // Carriage 05 and seat 12A give 05车厢/12A座; only the carriage is checked for emptiness,
            // so a null seat prints as null.
            holder.piao.setText(list.get(position).getTrainBox() + "车厢/" + list.get(position).getSeatNo() + "座");
        }

        //成本中心
        String costJson = "" + SPUtils.get(context, "user", "COST_CENTER_LIST", "");
        // Either an empty stored list or a missing cost-center id shows 无 and skips parsing.
        if (TextUtils.isEmpty(costJson) || TextUtils.isEmpty(list.get(position).getCostCenterId())) {
            holder.tvCostCenter.setText("无");
        } else {
            //复用的条目不保留上一位乘客的成本中心
            holder.tvCostCenter.setText("无");
            Gson gson = new Gson();
            // The stored JSON is parsed on each bind; the first entry with an equal cost-center id
            // wins, otherwise 无 stays.
            List<CostCenterBean.ResultsBean> details = gson.fromJson(costJson, new TypeToken<List<CostCenterBean.ResultsBean>>() {
            }.getType());
            for (int i = 0; i < details.size(); i++) {
                if (list.get(position).getCostCenterId().equals(details.get(i).getCostCenterId())) {
                    holder.tvCostCenter.setText(details.get(i).getCostCenterName());
                    break;
                }
            }
        }

        //状态
        holder.state.setText("无");

        //备注
        if (list.get(position).getCostCenterRemark() != null && list.get(position).getCostCenterRemark().size() > 0) {
            // Remarks are joined with commas between items, so A and B read A,B. The last pass of
            // the loop sets the complete string.
            holder.layoutCostCenterRemark.setVisibility(View.VISIBLE);
            String remarkStr = "";
            for (int i = 0; i < list.get(position).getCostCenterRemark().size(); i++) {
                if (i != (list.get(position).getCostCenterRemark().size() - 1))
                    remarkStr += list.get(position).getCostCenterRemark().get(i) + ",";
                else
                    remarkStr += list.get(position).getCostCenterRemark().get(i);
                holder.tvCostCenterRemark.setText(remarkStr);
            }
        } else {
            // Hidden for a null or empty remark list.
            holder.layoutCostCenterRemark.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Holds the bound child views of item_planorderdetails so a recycled row is rebound without
     * findViewById.
     */
    class ViewHolder {
        TextView name;
        TextView idcard;
        TextView state;
        TextView idcTypeName;
        TextView piao;
        TextView tvCostCenter;
        TextView train_no;
        LinearLayout layoutCostCenterRemark;
        TextView tvCostCenterRemark;
    }
}
