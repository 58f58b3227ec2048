/*
 * Fills one list row per passenger of a train order under approval, reading from a caller-owned
 * list of PassengersBean. Each getView call either inflates item_planorderdetails and caches its
 * child views in a ViewHolder kept as the row's tag, or takes that holder from a recycled row. It
 * then writes the passenger's identity, seat or ticket state, cost center, order state, insurances
 * and cost-center remarks into the row. Cost-center names come from a JSON list read through
 * SPUtils and parsed with Gson on every call. Insurances are copied into BaoxianBean items and
 * shown by a nested TrainBaoxianAdapter.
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
import com.cydevex.mvp.bean.AuditTrainDetailsBean;
import com.cydevex.mvp.bean.BaoxianBean;
import com.cydevex.mvp.bean.CostCenterBean;
import com.cydevex.util.DictionariesUtil;
import com.cydevex.util.SPUtils;
import com.cydevex.view.NoScrollListview;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;

import java.util.ArrayList;
import java.util.List;

public class OrderApprovalTrainPassengerAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied: getCount and getView read it live, so the caller must call
     * notifyDataSetChanged after changing it.
     */
    private List<AuditTrainDetailsBean.ResultsBean.PassengersBean> list;
    public OrderApprovalTrainPassengerAdapter(Context context, List<AuditTrainDetailsBean.ResultsBean.PassengersBean> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so views are looked up once here;
        // recycled rows reuse the holder stored in their tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_planorderdetails, null);
            viewHolder.name = convertView.findViewById(R.id.name);
            viewHolder.idcTypeName = convertView.findViewById(R.id.idcTypeName);
            viewHolder.idcard = convertView.findViewById(R.id.idcard);
            viewHolder.piao = convertView.findViewById(R.id.piao);
            viewHolder.tvCostCenter = convertView.findViewById(R.id.tv_cost_center);
            viewHolder.state = convertView.findViewById(R.id.state);
            viewHolder.train_no = convertView.findViewById(R.id.train_no);
            viewHolder.nslvInsurance = convertView.findViewById(R.id.nslv_insurance);
            viewHolder.baoxian = convertView.findViewById(R.id.baoxian);
            viewHolder.layoutCostCenterRemark = convertView.findViewById(R.id.ll_cost_center_remark);
            viewHolder.tvCostCenterRemark = convertView.findViewById(R.id.tv_cost_center_remark);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.name.setText(list.get(position).getIdcName());
        // getIdcType must hold a decimal integer string, because Integer.valueOf throws
        // NumberFormatException otherwise; the number is passed to Apps.getIdcName and the result
        // is followed by a full-width colon.
        viewHolder.idcTypeName.setText(Apps.getIdcName(Integer.valueOf(list.get(position).getIdcType())) + "：");
        viewHolder.idcard.setText(list.get(position).getIdcNo());
        // An empty or null train box means no seat has been assigned yet, so the row shows a
        // status label with the not-ticketed text. Otherwise box 5 and seat 12 read as 5车厢/12座.
        if (TextUtils.isEmpty(list.get(position).getTrainBox())) {
            viewHolder.train_no.setText("状态：");
            viewHolder.piao.setText("未出票");
        } else {
            viewHolder.train_no.setText("车厢/座：");
            viewHolder.piao.setText(list.get(position).getTrainBox()
                    + "车厢/" + list.get(position).getSeatNo() + "座");
        }
        // The stored value is read under the key COST_CENTER_LIST with an empty default, and
        // appending "" turns the returned Object into a String.
        String costCenter = SPUtils.get(context, "user", "COST_CENTER_LIST", "") + "";
        // If there is no stored list or the passenger has no cost-center id, the row shows 无.
        if (TextUtils.isEmpty(costCenter) || TextUtils.isEmpty(list.get(position).getCostCenterId())) {
            viewHolder.tvCostCenter.setText("无");
        } else {
            List<CostCenterBean.ResultsBean> resultsBeans = new Gson().fromJson(costCenter,
                    new TypeToken<List<CostCenterBean.ResultsBean>>() {
                    }.getType());
            // Linear search by cost-center id; the first match's name is shown and the loop stops.
            for (int j = 0; j < resultsBeans.size(); j++) {
                if (list.get(position).getCostCenterId()
                        .equals(resultsBeans.get(j).getCostCenterId())) {
                    viewHolder.tvCostCenter.setText(resultsBeans.get(j).getCostCenterName());
                    break;
                }
            }
        }

        // An empty show state gives 无; any other value is mapped to display text by
        // DictionariesUtil.OrderApprovalRetreating.
        viewHolder.state.setText(TextUtils.isEmpty(list.get(position).getShowState()) ? "无" : DictionariesUtil.OrderApprovalRetreating(list.get(position).getShowState()));

        // With at least one insurance, the nested list is shown and the baoxian text is hidden;
        // with a null or empty list the reverse holds.
        if (list.get(position).getInsurances() != null && list.get(position).getInsurances().size() > 0) {
            List<BaoxianBean> beans = new ArrayList<>();
            for (int i = 0; i < list.get(position).getInsurances().size(); i++) {
                BaoxianBean bean = new BaoxianBean();
                // The count text joins the sale price and the quantity in the form ¥price/份 xnum.
                bean.setCount("¥" + list.get(position).getInsurances().get(i).getSalePrice() + "/份 x" + list.get(position).getInsurances().get(i).getNum());
                bean.setName(list.get(position).getInsurances().get(i).getName());
                bean.setSeparate(list.get(position).getInsurances().get(i).isIsSeparate());
                beans.add(bean);
            }
            // A new nested adapter is built on every bind, so a recycled row shows only the
            // current passenger's insurances.
            TrainBaoxianAdapter adapter=new TrainBaoxianAdapter(context,beans);
            viewHolder.nslvInsurance.setAdapter(adapter);
            viewHolder.nslvInsurance.setVisibility(View.VISIBLE);
            viewHolder.baoxian.setVisibility(View.GONE);
        } else {
            viewHolder.nslvInsurance.setVisibility(View.GONE);
            viewHolder.baoxian.setVisibility(View.VISIBLE);
        }
        // Remarks are joined with commas and no trailing comma, so ["A","B","C"] becomes "A,B,C".
        // A null or empty list hides the remark layout.
        if(list.get(position).getCostCenterRemark()!=null&&list.get(position).getCostCenterRemark().size()>0){
            viewHolder.layoutCostCenterRemark.setVisibility(View.VISIBLE);
            String costCenterRemark="";
            for(int index=0;index<list.get(position).getCostCenterRemark().size();index++){
                if(index!=list.get(position).getCostCenterRemark().size()-1){
                    costCenterRemark=costCenterRemark+list.get(position).getCostCenterRemark().get(index)+",";
                }else{
                    costCenterRemark=costCenterRemark+list.get(position).getCostCenterRemark().get(index);
                }
                viewHolder.tvCostCenterRemark.setText(costCenterRemark);
            }
        }else{
            viewHolder.layoutCostCenterRemark.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the row's child views, so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        TextView name;
        TextView idcTypeName;
        TextView idcard;
        TextView piao;
        TextView baoxian;
        TextView state;
        TextView train_no;
        TextView tvCostCenter;
        NoScrollListview nslvInsurance;
        LinearLayout layoutCostCenterRemark;
        TextView tvCostCenterRemark;
    }
}
