/*
 * Binds each passenger of an international flight approval to a row of item_planorderdetails, the
 * same row layout the domestic passenger adapter uses. Rows are recycled through a ViewHolder
 * stored as the view tag, and every bind resets each field. Per passenger it shows the name in
 * last/first form, ID type and number, ticket number, a cost-center name found in the JSON list
 * that SPUtils stores under "user"/"COST_CENTER_LIST", a state text from DictionariesUtil,
 * insurances shown through a TrainBaoxianAdapter sub-list, and comma-joined cost-center remarks.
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

import com.cydevex.adapter.TrainBaoxianAdapter;
import com.cydevex.mvp.bean.AuditPlaneInternationDetailsBean;
import com.cydevex.mvp.bean.BaoxianBean;
import com.cydevex.mvp.bean.CostCenterBean;
import com.cydevex.util.DictionariesUtil;
import com.cydevex.util.SPUtils;
import com.cydevex.view.NoScrollListview;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnovel.compass.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批(飞机)-国际乘客
 */
public class OrderApprovalPlaneInternationPassengerAdapter extends BaseAdapter {
    /**
     * Needed for inflation, for reading the stored cost-center list and for the insurance
     * sub-adapter.
     */
    private Context context;
    /**
     * The reference passed in is stored as is; a null list makes getCount throw a
     * NullPointerException.
     */
    private List<AuditPlaneInternationDetailsBean.ResultsBean.PassengersBean> list;

    public OrderApprovalPlaneInternationPassengerAdapter(Context context, List<AuditPlaneInternationDetailsBean.ResultsBean.PassengersBean> list) {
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
        // Using the position as the id means ids do not survive a change in list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View view;
        // A row is inflated and its views looked up only when nothing is offered for reuse; the
        // holder goes into the tag for later binds.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_planorderdetails, null);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.idcTypeName = (TextView) view.findViewById(R.id.idcTypeName);
            holder.idcard = (TextView) view.findViewById(R.id.idcard);
            holder.piao = (TextView) view.findViewById(R.id.piao);
            holder.tvCostCenter = (TextView) view.findViewById(R.id.tv_cost_center);
            holder.state = (TextView) view.findViewById(R.id.state);
            holder.nslvInsurance = (NoScrollListview) view.findViewById(R.id.nslv_insurance);
            holder.baoxian = (TextView) view.findViewById(R.id.baoxian);
            holder.layoutCostCenterRemark = (LinearLayout) view.findViewById(R.id.ll_cost_center_remark);
            holder.tvCostCenterRemark = (TextView) view.findViewById(R.id.tv_cost_center_remark);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // The name is written as last name, a slash, then first name, so LAST and FIRST give
        // LAST/FIRST; a null part prints as null.
        holder.name.setText(list.get(position).getLastName()+"/"+list.get(position).getFirstName());
        // The ID type name is followed by a full-width colon.
        holder.idcTypeName.setText(list.get(position).getIdcTypeName() + "：");
        //证件号
        holder.idcard.setText(list.get(position).getIdcNo());
        //机票号
        holder.piao.setText(TextUtils.isEmpty(list.get(position).getPlaneTicketNo()) ? "无" : list.get(position).getPlaneTicketNo());

        //成本中心
        String costJson = "" + SPUtils.get(context, "user", "COST_CENTER_LIST", "");
        // No JSON is parsed when the stored list is empty or the passenger has no cost-center id;
        // both cases show 无.
        if (TextUtils.isEmpty(costJson) || TextUtils.isEmpty(list.get(position).getCostCenterId())) {
            holder.tvCostCenter.setText("无");
        } else {
            //复用的条目不保留上一位乘客的成本中心
            holder.tvCostCenter.setText("无");
            Gson gson = new Gson();
            // Parsing happens on every bind. The loop stops at the first entry whose cost-center
            // id equals the passenger's, and without a match the placeholder 无 set above remains.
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
        holder.state.setText(TextUtils.isEmpty(list.get(position).getShowState()) ? "无" : DictionariesUtil.OrderApprovalRetreating(list.get(position).getShowState()));

        //保险
        if (list.get(position).getInsurances() != null && list.get(position).getInsurances().size() > 0) {
            // Only entered with a non-empty insurance list. Each item's count text is price and
            // quantity, so a price printed as 45 with num 1 reads ¥45/份 x1.
            List<BaoxianBean> baoxianList = new ArrayList<>();
            for (int i = 0; i < list.get(position).getInsurances().size(); i++) {
                BaoxianBean bean = new BaoxianBean();
                bean.setCount("¥" + list.get(position).getInsurances().get(i).getSalePrice() + "/份" + " x" + list.get(position).getInsurances().get(i).getNum());
                bean.setName(list.get(position).getInsurances().get(i).getName());
                bean.setSeparate(list.get(position).getInsurances().get(i).isIsSeparate());
                baoxianList.add(bean);
            }
            // Building a new sub-adapter per bind keeps a reused row from showing the last
            // passenger's insurances. The sub-list is then shown and the baoxian text hidden.
            TrainBaoxianAdapter adapter = new TrainBaoxianAdapter(context, baoxianList);
            holder.nslvInsurance.setAdapter(adapter);
            holder.nslvInsurance.setVisibility(View.VISIBLE);
            holder.baoxian.setVisibility(View.GONE);
        } else {
            // With no insurances, the baoxian text shows in place of the sub-list.
            holder.nslvInsurance.setVisibility(View.GONE);
            holder.baoxian.setVisibility(View.VISIBLE);
        }

        //备注
        if (list.get(position).getCostCenterRemark() != null && list.get(position).getCostCenterRemark().size() > 0) {
            // The loop puts a comma after every remark except the last, so X and Y give X,Y. The
            // text view is set on each pass, and the final pass holds the full string.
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
            // A null or empty remark list hides the whole remark layout.
            holder.layoutCostCenterRemark.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Keeps the row's child views found in item_planorderdetails, so recycled rows bind without
     * lookups.
     */
    class ViewHolder {
        TextView name;
        TextView idcard;
        TextView state;
        TextView idcTypeName;
        TextView piao;
        NoScrollListview nslvInsurance;
        TextView baoxian;
        LinearLayout layoutCostCenterRemark;
        TextView tvCostCenterRemark;
        TextView tvCostCenter;
    }
}
