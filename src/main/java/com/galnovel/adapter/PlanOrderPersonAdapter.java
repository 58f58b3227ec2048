/*
 * Binds an order's passengers into rows with name, document type and number, ticket number, change
 * or refund state, insurance list, cost center and trip reasons. A tap on imageView1 flips the
 * open flag of the matching passenger in the static PlanOrderDetails.bean, refreshes
 * PlanOrderDetails.adapter and resizes PlanOrderDetails.listView; the next bind then shows or
 * hides the details block from the row's own open flag. Cost center names are resolved on every
 * bind by parsing a JSON list read through SPUtils.get from "user" under COST_CENTER_LIST.
 * isChinaFlag picks between the document name and a last/first name pair.
 */
package com.galnovel.adapter;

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
import com.galnovel.bean.OrderPersonBean;
import com.galnovel.compass.R;
import com.galnovel.order.PlanOrderDetails;
import com.galnovel.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PlanOrderPersonAdapter extends BaseAdapter {
    private List<OrderPersonBean> mList;
    private LayoutInflater mInflater = null;
    private Context context;
    private boolean isChinaFlag;

    /**
     * The list is neither copied nor null-checked, so getCount needs it non-null.
     */
    public PlanOrderPersonAdapter(Context context, List<OrderPersonBean> list, boolean isChinaFlag) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        mList = list;
        this.isChinaFlag = isChinaFlag;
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
    public View getView(final int position, View contentView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (contentView == null) {
            holder = new ViewHolder();
            contentView = mInflater.inflate(R.layout.item_planorderdetails, null);
            holder.name = (TextView) contentView.findViewById(R.id.name);
            holder.idcard = (TextView) contentView.findViewById(R.id.idcard);
            holder.piao = (TextView) contentView.findViewById(R.id.piao);
            holder.baoxian = (TextView) contentView.findViewById(R.id.baoxian);
            holder.state = (TextView) contentView.findViewById(R.id.state);
            holder.imageView1 = (ImageView) contentView.findViewById(R.id.imageView1);
            holder.details = (LinearLayout) contentView.findViewById(R.id.details);
            holder.idcTypeName = (TextView) contentView.findViewById(R.id.idcTypeName);
            holder.nslvInsurance = (NoScrollListview) contentView.findViewById(R.id.nslv_insurance);
            holder.tv_cost_center = (TextView) contentView.findViewById(R.id.tv_cost_center);
            holder.layoutCostCenterRemark = (LinearLayout) contentView.findViewById(R.id.ll_cost_center_remark);
            holder.tvCostCenterRemark = (TextView) contentView.findViewById(R.id.tv_cost_center_remark);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }
        // The whole bind sits in one try block: the first exception, for example from a null
        // baoxian list, is printed and the remaining steps are skipped, so a recycled row may keep
        // earlier values.
        try {
            // Only codes 23 and 33 have their own text; any other showState, including 0, shows
            // "无".
            switch (mList.get(position).showState) {
                case 23:
                    holder.state.setText("改签成功");
                    break;
                case 33:
                    holder.state.setText("退票成功");
                    break;
                default:
                    holder.state.setText("无");
                    break;
            }
            if (isChinaFlag) {
                holder.name.setText(mList.get(position).idcName);
            } else {
                // In the foreign-name case, lastName "Smith" and firstName "Anna" display as
                // "Smith/Anna".
                holder.name.setText(mList.get(position).lastName + "/" + mList.get(position).firstName);
            }
            holder.idcard.setText(mList.get(position).idcNo);
            //保险列表
            if (mList.get(position).baoxian.size() > 0) {
                // Each insurance entry becomes a BaoxianBean whose count text is unit price times
                // quantity, e.g. salePrice 30 and num 2 give "¥30/份 x2". A new TrainBaoxianAdapter
                // is built on each bind, and the plain baoxian text view is shown only when the
                // list is empty.
                List<BaoxianBean> baoxianBean = new ArrayList<>();
                for (int i = 0; i < mList.get(position).baoxian.size(); i++) {
                    BaoxianBean b = new BaoxianBean();
                    b.setCount("¥" + mList.get(position).baoxian.get(i).salePrice + "/份" + " x" + mList.get(position).baoxian.get(i).num);
                    b.setName(mList.get(position).baoxian.get(i).name);
                    b.setSeparate(mList.get(position).baoxian.get(i).isSeparate);
                    baoxianBean.add(b);
                }
                TrainBaoxianAdapter adapter = new TrainBaoxianAdapter(context, baoxianBean);
                holder.nslvInsurance.setAdapter(adapter);
                holder.nslvInsurance.setVisibility(View.VISIBLE);
                holder.baoxian.setVisibility(View.GONE);
            } else {
                holder.nslvInsurance.setVisibility(View.GONE);
                holder.baoxian.setVisibility(View.VISIBLE);
            }
            // position is captured at bind time and indexes PlanOrderDetails.bean.passengers
            // rather than mList; the listener is replaced on each bind, so a recycled row always
            // toggles its current position.
            holder.imageView1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (PlanOrderDetails.bean.passengers.get(position).open) {
                        PlanOrderDetails.bean.passengers.get(position).open = false;
                    } else {
                        PlanOrderDetails.bean.passengers.get(position).open = true;
                    }
                    PlanOrderDetails.adapter.notifyDataSetChanged();
                    // After the data change, the list's height is recomputed from its children so
                    // the newly opened or closed details block fits.
                    Apps.setListViewHeightBasedOnChildren(PlanOrderDetails.listView);
                }
            });
            // Details follow the row's own flag, which is the toggled one when mList is
            // bean.passengers (for origPassengers the toggle does not reach this row).
            holder.details.setVisibility(mList.get(position).open ? View.VISIBLE : View.GONE);
            holder.idcTypeName.setText(mList.get(position).idcTypeName);
            if (StringUtils.hasText(mList.get(position).planeTicketNo)) {
                holder.piao.setText(mList.get(position).planeTicketNo);
            } else {
                holder.piao.setText("未出票");
            }
            // 成本中心
            boolean isFindCostCenter = false;
            // Appending "" turns the stored value into a String; an empty result or a row with no
            // costCenterId shows "无" without any parsing.
            String jsonCostCenter = SPUtils.get(context, "user", "COST_CENTER_LIST", "") + "";
            if (TextUtils.isEmpty(jsonCostCenter) || TextUtils.isEmpty(mList.get(position).costCenterId)) {
                holder.tv_cost_center.setText("无");
            } else {
                Gson gson = new Gson();
                // The JSON is parsed on every bind and searched linearly; the first entry whose id
                // equals the row's costCenterId supplies the name, and no match falls back to "无"
                // below.
                List<CostCenterBean.ResultsBean> costCenterList = gson.fromJson(jsonCostCenter, new TypeToken<List<CostCenterBean.ResultsBean>>() {
                }.getType());
                for (int i = 0; i < costCenterList.size(); i++) {
                    if (mList.get(position).costCenterId.equals(costCenterList.get(i).getCostCenterId())) {
                        holder.tv_cost_center.setText(costCenterList.get(i).getCostCenterName());
                        isFindCostCenter = true;
                        break;
                    }
                }
                if (!isFindCostCenter) {
                    holder.tv_cost_center.setText("无");
                }
            }
            // 出差事由
            if (mList.get(position).costCenterRemark != null && mList.get(position).costCenterRemark.size() > 0) {
                // Reasons are joined with commas and no trailing one, e.g. ["A","B","C"] gives
                // "A,B,C"; the text is set on each pass, so the last pass leaves the full string.
                holder.layoutCostCenterRemark.setVisibility(View.VISIBLE);
                String tripReason = "";
                for (int i = 0; i < mList.get(position).costCenterRemark.size(); i++) {
                    if (i != mList.get(position).costCenterRemark.size() - 1) {
                        tripReason += mList.get(position).costCenterRemark.get(i) + ",";
                    } else {
                        tripReason += mList.get(position).costCenterRemark.get(i);
                    }
                    holder.tvCostCenterRemark.setText(tripReason);
                }
            } else {
                // Null and empty reason lists both hide the block, so a recycled row never shows
                // another passenger's reasons.
                holder.layoutCostCenterRemark.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contentView;
    }

    class ViewHolder {
        TextView name;
        TextView idcard;
        TextView piao;
        TextView baoxian;
        TextView state;
        ImageView imageView1;
        LinearLayout details;
        TextView idcTypeName;
        NoScrollListview nslvInsurance;
        TextView tv_cost_center;
        LinearLayout layoutCostCenterRemark;
        TextView tvCostCenterRemark;
    }
}
