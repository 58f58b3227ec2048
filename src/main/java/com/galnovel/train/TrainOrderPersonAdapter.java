/*
 * Row adapter for the passengers of a train order. Each row shows the name, ID number and document
 * type, the carriage/seat or "not issued" status, the change or refund state, an insurance
 * sub-list, the cost center name looked up in the cached cost center list, and cost center
 * remarks. An orderType of 19 adds a sale-price row and shows the seat only for states 1, 2, 3 and
 * 6. The expand icon toggles the open flag on PlanOrderDetails.bean.passengers at the same index
 * and refreshes PlanOrderDetails.adapter, so that list must line up with mList.
 */
package com.galnovel.train;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevex.adapter.TrainBaoxianAdapter;
import com.cydevex.mvp.bean.BaoxianBean;
import com.cydevex.mvp.bean.CostCenterBean;
import com.cydevex.util.SPUtils;
import com.cydevex.view.NoScrollListview;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnovel.application.Apps;
import com.galnovel.bean.TrainPassenger;
import com.galnovel.compass.R;
import com.galnovel.order.PlanOrderDetails;
import com.galnovel.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 火车移动订单（乘机人信息）
 */
public class TrainOrderPersonAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    private Context context;
    private List<TrainPassenger> mList;

    /**
     * Compared with 19 only; that value turns on the sale price row and the state-gated seat text.
     */
    private int orderType;

    public TrainOrderPersonAdapter(Context context, List<TrainPassenger> list,int orderType) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mList = list;
        this.orderType = orderType;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView,
                        final ViewGroup parent) {

        ViewHolder holder;
        View rowView = null;
        // A view is inflated only when there is none to recycle; its ViewHolder is stored as the
        // tag so reused rows skip the findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            rowView = mInflater.inflate(R.layout.item_planorderdetails, null);

            holder.name = (TextView) rowView.findViewById(R.id.name);
            holder.idcard = (TextView) rowView.findViewById(R.id.idcard);
            holder.piao = (TextView) rowView.findViewById(R.id.piao);
            holder.baoxian = (TextView) rowView.findViewById(R.id.baoxian);
            holder.state = (TextView) rowView.findViewById(R.id.state);
            holder.imageView1 = (ImageView) rowView.findViewById(R.id.imageView1);
            holder.details = (LinearLayout) rowView.findViewById(R.id.details);
            holder.idcTypeName = (TextView) rowView.findViewById(R.id.idcTypeName);
            holder.train_no = (TextView) rowView.findViewById(R.id.train_no);
            holder.nslvInsurance=(NoScrollListview)rowView.findViewById(R.id.nslv_insurance);
            holder.tv_cost_center = (TextView)rowView.findViewById(R.id.tv_cost_center);
            holder.layoutCostCenterRemark = (LinearLayout)rowView.findViewById(R.id.ll_cost_center_remark);
            holder.tvCostCenterRemark = (TextView)rowView.findViewById(R.id.tv_cost_center_remark);
            holder.tv_shoujia=(TextView)rowView.findViewById(R.id.tv_shoujia);
            holder.ll_shoujia=(LinearLayout)rowView.findViewById(R.id.ll_shoujia);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            rowView = convertView;
        }

        // Binding runs in one try, so an exception leaves the remaining views of a recycled row
        // showing another passenger's values.
        try {

            if(orderType == 19){
                holder.ll_shoujia.setVisibility(View.VISIBLE);
                holder.tv_shoujia.setText("¥"+mList.get(position).salePrice);
            }else{
                holder.ll_shoujia.setVisibility(View.GONE);
            }

            // Reset to "无" (none) on every bind because rows are reused; only showState 23 (change
            // done) and 33 (refund done) overwrite it.
            holder.state.setText("无");
            switch (mList.get(position).showState) {
                case 23:
                    holder.state.setText("改签成功");
                    break;
                case 33:
                    holder.state.setText("退票成功");
                    break;
            }

            holder.name.setText(mList.get(position).idcName);
            holder.idcard.setText(mList.get(position).idcNo);

            // Each insurance becomes a BaoxianBean whose count text is "¥" + salePrice + "/份 x" +
            // num, for example salePrice 20 and num 2 give "¥20/份 x2". The plain insurance label
            // is hidden while the sub-list shows.
            if (mList.get(position).insurances.size() > 0){
                //有保险
                List<BaoxianBean> listBaoxian = new ArrayList<>();
                for (int i = 0; i < mList.get(position).insurances.size(); i++){
                    BaoxianBean bean = new BaoxianBean();
                    bean.setCount("¥"+mList.get(position).insurances.get(i).salePrice+"/份 x"+mList.get(position).insurances.get(i).num);
                    bean.setName(mList.get(position).insurances.get(i).name);
                    bean.setSeparate(mList.get(position).insurances.get(i).isSeparate);
                    listBaoxian.add(bean);
                }

                TrainBaoxianAdapter trainBaoxianAdapter = new TrainBaoxianAdapter(context,listBaoxian);
                holder.nslvInsurance.setAdapter(trainBaoxianAdapter);
                holder.nslvInsurance.setVisibility(View.VISIBLE);
                holder.baoxian.setVisibility(View.GONE);

            }else{
                //无保险
                holder.nslvInsurance.setVisibility(View.GONE);
                holder.baoxian.setVisibility(View.VISIBLE);
            }

            // The final position is captured for the click. The toggle flips
            // PlanOrderDetails.bean.passengers at that index, not mList, and then re-measures
            // PlanOrderDetails.listView.
            holder.imageView1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clickedView) {

                    if (PlanOrderDetails.bean.passengers.get(position).open) {
                        PlanOrderDetails.bean.passengers.get(position).open = false;
                    } else {
                        PlanOrderDetails.bean.passengers.get(position).open = true;
                    }
                    PlanOrderDetails.adapter.notifyDataSetChanged();
                    Apps.setListViewHeightBasedOnChildren(PlanOrderDetails.listView);
                }
            });

            holder.idcTypeName.setText(Apps.getIdcName(mList.get(position).idcType));
            //车厢序号
            if (StringUtils.hasText(mList.get(position).trainbox)){
                holder.train_no.setText("车厢/座位:");
                if(orderType == 19){
                    if(mList.get(position).state==1||mList.get(position).state==2||mList.get(position).state==3||mList.get(position).state==6){
                        holder.piao.setText(mList.get(position).trainbox + "/" + mList.get(position).seatno);
                    }else{
                        holder.piao.setText("未出票");
                    }
                }else{
                    holder.piao.setText(mList.get(position).trainbox + "/" + mList.get(position).seatno);
                }
            }else{
                holder.train_no.setText("状态");
                holder.piao.setText("未出票");
            }

            //成本中心
            String saveCostCenter = ""+ SPUtils.get(context, "user" ,"COST_CENTER_LIST", "");
            if (!TextUtils.isEmpty(saveCostCenter)){
                if (!TextUtils.isEmpty(mList.get(position).costCenterId)){
                    Gson gson = new Gson();
                    List<CostCenterBean.ResultsBean> data = gson.fromJson(saveCostCenter, new TypeToken<List<CostCenterBean.ResultsBean>>() {}.getType());
                    boolean isHave = false;
                    for(int i = 0; i < data.size(); i++){
                        if (mList.get(position).costCenterId.equals(""+data.get(i).getCostCenterId())){
                            isHave = true;
                            holder.tv_cost_center.setText(data.get(i).getCostCenterName());
                            break;
                        }
                    }
                    if (!isHave){
                        holder.tv_cost_center.setText("无");
                    }
                }else {
                    holder.tv_cost_center.setText("无");
                }
            }else {
                holder.tv_cost_center.setText("无");
            }

            //成本中心备注
            if (mList.get(position).costCenterRemark != null && mList.get(position).costCenterRemark.size()>0){
                holder.layoutCostCenterRemark.setVisibility(View.VISIBLE);

                String remark = "";
                for (int i = 0; i < mList.get(position).costCenterRemark.size(); i++){
                    if (i != mList.get(position).costCenterRemark.size() - 1){
                        remark += mList.get(position).costCenterRemark.get(i) + ",";
                    }else {
                        remark +=  mList.get(position).costCenterRemark.get(i);
                    }
                    holder.tvCostCenterRemark.setText(remark);
                }
            }else {
                holder.layoutCostCenterRemark.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowView;
    }

    /**
     * Holds the views found once per inflated row, so getView can rebind them without searching
     * the layout again.
     */
    class ViewHolder {
        TextView name, idcard, piao, baoxian;
        ImageView imageView1;
        LinearLayout details,ll_shoujia;
        NoScrollListview nslvInsurance;//保险列表
        TextView state;
        TextView idcTypeName;
        TextView train_no;
        TextView tv_cost_center;//成本中心
        LinearLayout layoutCostCenterRemark;//成本中心备注
        TextView tvCostCenterRemark;//成本中心备注
        //售价
        TextView tv_shoujia;
    }

}
