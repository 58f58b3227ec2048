/*
 * Lists car orders from OrderCarBean.ResultsBean items in the refresh_recycle_item_car layout.
 * getView builds a ViewHolder or reuses one through the row's tag. It then fills the order number,
 * start and end places, and the departure and creation times formatted by
 * DateAllUtils.getDateTimeSeconds. It also sets the price and a status label chosen from the
 * item's numeric state. The adapter reads the caller's list directly on each call.
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydevex.mvp.bean.OrderCarBean;
import com.galnovel.compass.R;
import com.galnovel.utils.DateAllUtils;

import java.util.List;

public class OrderCarAdapter extends BaseAdapter {
    private Context context;
    private List<OrderCarBean.ResultsBean> list;

    public OrderCarAdapter(Context context, List<OrderCarBean.ResultsBean> list) {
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
        // Views are looked up only for a freshly inflated row; recycled rows reuse the holder
        // saved with setTag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.refresh_recycle_item_car, null);
            viewHolder.ivIcon = convertView.findViewById(R.id.iv_icon);
            viewHolder.ivArrow = convertView.findViewById(R.id.iv_arrow);
            viewHolder.ivRetreat = convertView.findViewById(R.id.iv_retreat);
            viewHolder.ivChange = convertView.findViewById(R.id.iv_change);
            viewHolder.tvType = convertView.findViewById(R.id.tv_type);
            viewHolder.tvStatus = convertView.findViewById(R.id.tv_status);
            viewHolder.tvOrderNo = convertView.findViewById(R.id.tv_order_no);
            viewHolder.tvStart = convertView.findViewById(R.id.tv_start);
            viewHolder.tvEnd = convertView.findViewById(R.id.tv_end);
            viewHolder.tvStartTime = convertView.findViewById(R.id.tv_start_time);
            viewHolder.tvEndTime = convertView.findViewById(R.id.tv_end_time);
            viewHolder.tvPrice = convertView.findViewById(R.id.tv_price);
            viewHolder.tvCreateTime = convertView.findViewById(R.id.tv_create_time);
            viewHolder.viewLine = convertView.findViewById(R.id.view_line);
            viewHolder.tvExamine = convertView.findViewById(R.id.tv_examine);
            viewHolder.tvCarEnd = convertView.findViewById(R.id.tv_car_end);
            viewHolder.tvCarType = convertView.findViewById(R.id.tv_car_type);
            viewHolder.rl_daoda = convertView.findViewById(R.id.rl_daoda);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The rl_daoda section and the arrow are hidden on every row of this list.
        viewHolder.rl_daoda.setVisibility(View.GONE);
        viewHolder.ivIcon.setImageResource(R.drawable.order_car);
        viewHolder.ivArrow.setVisibility(View.GONE);
        viewHolder.tvOrderNo.setText("订单号：" + list.get(position).getCarOrderNo());
        viewHolder.tvStart.setText("出发地：" + list.get(position).getStartName());
        // As in the bus list, the destination goes into tvCarEnd and tvEnd is hidden.
        viewHolder.tvEnd.setVisibility(View.GONE);
        viewHolder.tvCarEnd.setVisibility(View.VISIBLE);
        viewHolder.tvCarEnd.setText("目的地：" + list.get(position).getEndName());
        // Both the departure and creation times pass through DateAllUtils.getDateTimeSeconds
        // before display.
        viewHolder.tvStartTime.setText("出发时间：" + DateAllUtils.getDateTimeSeconds(list.get(position).getDepartTime()));
        viewHolder.tvCreateTime.setText("订单时间：" + DateAllUtils.getDateTimeSeconds(list.get(position).getCreateTime()));
        // A sale price of exactly 0.0 shows ---- instead of an amount; any other value, e.g. 35.5,
        // shows as "¥ 35.5".
        if(list.get(position).getSalePrice()==0.0){
            viewHolder.tvPrice.setText("----");
        }else{
            viewHolder.tvPrice.setText("¥ " + list.get(position).getSalePrice());
        }
        // The type label is set to ---- for every car order.
        viewHolder.tvType.setText("----");
        // tvEndTime is hidden when the supplier order detail is empty or null.
        if (TextUtils.isEmpty(list.get(position).getSupOrderDetail())) {
            viewHolder.tvEndTime.setVisibility(View.GONE);
        }
        // State codes map to labels: -1 cancelled, 1 accepting the order, 2 on the trip, 3
        // awaiting payment, 4 completed, 5 expired, 6 paid. Any other code sets no status text in
        // this call.
        switch (list.get(position).getState()) {
            case -1:
                viewHolder.tvStatus.setText("已取消");
                break;
            case 1:
                viewHolder.tvStatus.setText("接单中");
                break;
            case 2:
                viewHolder.tvStatus.setText("行程中");
                break;
            case 3:
                viewHolder.tvStatus.setText("待支付");
                break;
            case 4:
                viewHolder.tvStatus.setText("已完成");
                break;
            case 5:
                viewHolder.tvStatus.setText("已失效");
                break;
            case 6:
                viewHolder.tvStatus.setText("已支付");
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * Caches the child views of one inflated row, including the rl_daoda section that this adapter
     * hides.
     */
    class ViewHolder {
        ImageView ivIcon;
        ImageView ivArrow;
        ImageView ivRetreat;
        ImageView ivChange;
        TextView tvType;
        TextView tvStatus;
        TextView tvOrderNo;
        TextView tvStart;
        TextView tvEnd;
        TextView tvStartTime;
        TextView tvEndTime;
        TextView tvPrice;
        TextView tvCreateTime;
        View viewLine;
        TextView tvExamine;
        TextView tvCarEnd;
        TextView tvCarType;
        RelativeLayout rl_daoda;
    }
}
