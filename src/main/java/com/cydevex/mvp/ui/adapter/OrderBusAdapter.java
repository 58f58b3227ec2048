/*
 * Lists bus ticket orders, one row per OrderBusBean.ResultsBean, using the
 * refresh_recycle_item_car layout that the car order list also uses. getView inflates that layout
 * and stores a ViewHolder as the row's tag when no recycled row is given, and otherwise reuses the
 * holder. On every call it rewrites the fixed bus icon and type label, then fills the route,
 * times, order number, amount and status from the item. The item list is held by reference and
 * read on each call.
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevex.mvp.bean.OrderBusBean;
import com.cydevex.util.DictionariesUtil;
import com.galnovel.compass.R;

import java.util.List;

public class OrderBusAdapter extends BaseAdapter {
    private Context context;
    private List<OrderBusBean.ResultsBean> list;
    /**
     * Keeps the caller's list itself, so later changes to it show only after notifyDataSetChanged.
     */
    public OrderBusAdapter(Context context, List<OrderBusBean.ResultsBean> list) {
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
            viewHolder.tvExamine = convertView.findViewById(R.id.tv_examine);
            viewHolder.tvCarEnd = convertView.findViewById(R.id.tv_car_end);
            viewHolder.tvCarType = convertView.findViewById(R.id.tv_car_type);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.ivIcon.setImageResource(R.drawable.order_bus);
        viewHolder.tvType.setText("汽车票");
        // The arrow and the order-number view are hidden; the order number is written into
        // tvEndTime further down instead.
        viewHolder.ivArrow.setVisibility(View.GONE);
        viewHolder.tvOrderNo.setVisibility(View.GONE);
        // getSchedule must be non-null for every item, because the stations, cities and departure
        // time all come from it. Each place reads as the station followed by the city in
        // parentheses, e.g. 出发地：North(Springfield).
        viewHolder.tvStart.setText("出发地：" + list.get(position).getSchedule().getDepartureStation()+"("+list.get(position).getSchedule().getDepartureCity()+")");
        // In the shared layout, tvEnd is swapped for tvCarEnd, which carries the destination.
        viewHolder.tvEnd.setVisibility(View.GONE);
        viewHolder.tvCarEnd.setVisibility(View.VISIBLE);
        viewHolder.tvCarEnd.setText("目的地：" + list.get(position).getSchedule().getDestinationStation()+"("+list.get(position).getSchedule().getDestinationCity()+")");
        viewHolder.tvStartTime.setText("出发时间：" + list.get(position).getSchedule().getDepartureDateTime());
        viewHolder.tvEndTime.setText("订单号:"+list.get(position).getOrderNo());
        viewHolder.tvCreateTime.setText("订单时间：" + list.get(position).getCreateTime());
        // The amount is appended exactly as getOrderAmount returns it, with no number formatting.
        viewHolder.tvPrice.setText("￥"+list.get(position).getOrderAmount());
        // The status text is whatever DictionariesUtil.OrderBusType returns for the item's status.
        viewHolder.tvStatus.setText(DictionariesUtil.OrderBusType(list.get(position).getStatus()));
        return convertView;
    }

    /**
     * Holds the looked-up child views of one row, so a recycled row skips findViewById.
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
        TextView tvExamine;
        TextView tvCarEnd;
        TextView tvCarType;
    }
}
