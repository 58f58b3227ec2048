/*
 * Binds each domestic-flight passenger of an approval detail to one row of item_planorderdetails.
 * getView inflates a row only when no recycled one is offered, caches its child views in a
 * ViewHolder set as the view tag, and then rebinds every field. Each branch sets its own views, so
 * a reused row never shows another passenger's data. Per passenger it shows name, ID type and
 * number, ticket number, a cost-center name matched against the JSON list stored by SPUtils under
 * "user"/"COST_CENTER_LIST", a state text from DictionariesUtil, an insurance sub-list backed by
 * TrainBaoxianAdapter, and the joined cost-center remarks.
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
import com.cydevex.mvp.bean.AuditPlaneChinaDetailsBean;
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
 * 审批(飞机)-国内乘客
 */
public class OrderApprovalPlaneChinaPassengerAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, to read the stored cost-center list and to build the insurance
     * sub-adapter.
     */
    private Context context;
    /**
     * The caller's list reference is stored, so getCount and getView read its current contents; a
     * null list makes getCount throw a NullPointerException.
     */
    private List<AuditPlaneChinaDetailsBean.ResultsBean.PassengersBean> list;

    public OrderApprovalPlaneChinaPassengerAdapter(Context context, List<AuditPlaneChinaDetailsBean.ResultsBean.PassengersBean> list) {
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
        // The position doubles as the id, so ids change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View view;
        // Only a null convertView leads to inflating and looking up child views; setTag attaches
        // the holder so the else branch can recover it from a recycled row.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the root layout params in the XML are not
            // resolved against the list.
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

        holder.name.setText(list.get(position).getIdcName());
        // A full-width colon is appended to the type name, so a type name of 护照 is shown as 护照：.
        holder.idcTypeName.setText(list.get(position).getIdcTypeName() + "：");
        //证件号
        holder.idcard.setText(list.get(position).getIdcNo());
        //机票号
        holder.piao.setText(TextUtils.isEmpty(list.get(position).getPlaneTicketNo()) ? "无" : list.get(position).getPlaneTicketNo());

        //成本中心
        String costJson = "" + SPUtils.get(context, "user", "COST_CENTER_LIST", "");
        // An empty stored list or a passenger without a cost-center id shows 无 without parsing any
        // JSON.
        if (TextUtils.isEmpty(costJson) || TextUtils.isEmpty(list.get(position).getCostCenterId())) {
            holder.tvCostCenter.setText("无");
        } else {
            //复用的条目不保留上一位乘客的成本中心
            holder.tvCostCenter.setText("无");
            Gson gson = new Gson();
            // The stored JSON is parsed again on every bind. The scan below keeps the first entry
            // whose id equals the passenger's, and if no entry matches, the text stays 无.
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
            // Reached only with at least one insurance. Each one becomes a BaoxianBean whose count
            // text joins price and quantity: a sale price that prints as 30 with num 2 gives ¥30/份
            // x2.
            List<BaoxianBean> baoxianList = new ArrayList<>();
            for (int i = 0; i < list.get(position).getInsurances().size(); i++) {
                BaoxianBean bean = new BaoxianBean();
                bean.setCount("¥" + list.get(position).getInsurances().get(i).getSalePrice() + "/份" + " x" + list.get(position).getInsurances().get(i).getNum());
                bean.setName(list.get(position).getInsurances().get(i).getName());
                bean.setSeparate(list.get(position).getInsurances().get(i).isIsSeparate());
                baoxianList.add(bean);
            }
            // A fresh sub-adapter is made on every bind, so a recycled row cannot keep the
            // previous passenger's insurances. The list is shown and the baoxian text is hidden,
            // the reverse of the else branch.
            TrainBaoxianAdapter adapter = new TrainBaoxianAdapter(context, baoxianList);
            holder.nslvInsurance.setAdapter(adapter);
            holder.nslvInsurance.setVisibility(View.VISIBLE);
            holder.baoxian.setVisibility(View.GONE);
        } else {
            holder.nslvInsurance.setVisibility(View.GONE);
            holder.baoxian.setVisibility(View.VISIBLE);
        }

        //备注
        if (list.get(position).getCostCenterRemark() != null && list.get(position).getCostCenterRemark().size() > 0) {
            // Remarks are joined with commas and no trailing comma, so A, B, C become A,B,C. The
            // text is set on each pass, and the last pass leaves the full string.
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
            // Hiding the layout covers both a null and an empty remark list; the stale text stays
            // in the hidden view.
            holder.layoutCostCenterRemark.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Holds the row's child views so recycled rows skip findViewById; each field is found by its
     * id in item_planorderdetails.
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
