/*
 * Binds a list of bus schedule results to rows with times, stations, price, remaining tickets,
 * shift details and an approximate trip duration. Rows are recycled through a ViewHolder kept in
 * the view's tag. Every field is rewritten on each bind, including the duration view's visibility,
 * so reused rows show no stale data.
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydevex.mvp.bean.BusListBean;
import com.galnovel.compass.R;

import java.util.List;

public class BusListAdapter extends BaseAdapter {
    private Context context;
    private List<BusListBean.ResultsBean> list;

    public BusListAdapter(Context context, List<BusListBean.ResultsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean itself, so callers can read any field of the tapped schedule.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.seven_bus_list_item, null);
            holder.tvDepartureTime = convertView.findViewById(R.id.tv_bus_list_item_departure_time);
            holder.tvDepartureStation = convertView.findViewById(R.id.tv_bus_list_item_departure_station);
            holder.tvPrice = convertView.findViewById(R.id.tv_bus_list_item_price);
            holder.tvArrivalStation = convertView.findViewById(R.id.tv_bus_list_item_arrival_station);
            holder.tvTicketLeft = convertView.findViewById(R.id.tv_bus_list_item_ticket_left);
            holder.tvPlanShift = convertView.findViewById(R.id.tv_bus_list_item_plan_shift);
            holder.tvPeriodMinute = convertView.findViewById(R.id.tv_bus_list_item_period_minute);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvDepartureTime.setText(list.get(position).getDepartureTime());
        holder.tvDepartureStation.setText(list.get(position).getDepartureStation());
        // stripTrailingZeros drops decimal padding, so 35.00 becomes "35" and 35.50 becomes
        // "35.5". toPlainString keeps whole prices like 100 from printing as "1E+2".
        holder.tvPrice.setText("￥" + list.get(position).getTicketPrice().stripTrailingZeros().toPlainString());
        holder.tvArrivalStation.setText(list.get(position).getDestinationStation());
        // Appends "张" (tickets) to the remaining count.
        holder.tvTicketLeft.setText(list.get(position).getTicketLeft() + "张");
        // Shift number, then coach type, then " | " and coach number.
        holder.tvPlanShift.setText(list.get(position).getPlanShift() + " " + list.get(position).getCoachType() + " | " + list.get(position).getCoachNo());
        // Durations under one minute hide the view. Visibility is set in both branches because a
        // recycled row may have had either state.
        if (list.get(position).getPeriodMinute() >= 1) {
            holder.tvPeriodMinute.setVisibility(View.VISIBLE);
            // Rounds up to whole minutes, then splits into hours and minutes. For example, 90.2
            // becomes 91, which gives "约1小时31分钟"; 120 gives "约2小时"; 45 gives "约45分钟".
            long periodMinute = (long) Math.ceil(list.get(position).getPeriodMinute());
            long modulus = periodMinute / 60;
            if (modulus > 0){
                long temp = periodMinute % 60;
                if (temp != 0) {
                    holder.tvPeriodMinute.setText("约" + modulus + "小时" + temp + "分钟");
                }else {
                    holder.tvPeriodMinute.setText("约" + modulus + "小时");
                }
            }else {
                holder.tvPeriodMinute.setText("约" + periodMinute + "分钟");
            }
        } else {
            holder.tvPeriodMinute.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        TextView tvDepartureTime;
        TextView tvDepartureStation;
        TextView tvPrice;
        TextView tvArrivalStation;
        TextView tvTicketLeft;
        TextView tvPlanShift;
        TextView tvPeriodMinute;
    }
}
