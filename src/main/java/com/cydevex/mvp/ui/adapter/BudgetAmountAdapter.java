/*
 * Shows flight budget entries as rows, each built from two consecutive list entries. Entry 2p
 * fills the row's header and its "lowest" views, and entry 2p+1 fills its "high" views. getCount
 * halves the list size to match this pairing. Views are recycled through a tagged ViewHolder.
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydevex.mvp.bean.TravelOrderDetailsBean;
import com.galnovel.compass.R;

import java.util.List;

public class BudgetAmountAdapter extends BaseAdapter {

    private Context context;
    private List<TravelOrderDetailsBean.ResultsBean.PlaneBudgetBean> mlist;

    public BudgetAmountAdapter(Context context, List<TravelOrderDetailsBean.ResultsBean.PlaneBudgetBean> mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    @Override
    public int getCount() {
        // Integer division pairs the entries. Six entries give 3 rows, but five entries give 2
        // rows and the fifth is never shown.
        return mlist.size()/2;
    }

    @Override
    public Object getItem(int position) {
        // A row stands for two entries, so no single object is returned here. Callers needing row
        // data must index the list at position*2 and position*2+1.
        return null;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.seven_item_budget_amount_plane, null);
            holder.tv_loaction_name = (TextView) convertView.findViewById(R.id.tv_loaction_name);
            holder.tv_lowest_plane_info = (TextView) convertView.findViewById(R.id.tv_lowest_plane_info);
            holder.tv_lowest_plane_amount = (TextView) convertView.findViewById(R.id.tv_lowest_plane_amount);
            holder.tv_high_plane_info = (TextView) convertView.findViewById(R.id.tv_high_plane_info);
            holder.tv_high_plane_amount = (TextView) convertView.findViewById(R.id.tv_high_plane_amount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The date and route come only from the even entry. For example, a date, then a space,
        // then "departure-arrival".
        holder.tv_loaction_name.setText(mlist.get(position*2).getDepartureDate()+" "+mlist.get(position*2).getDepartureCity()+"-"+mlist.get(position*2).getArrivalCity());
        // Airline name, code and flight number are joined with no separator, followed by "|机型"
        // (aircraft type) and the type. Departure and arrival times follow, each preceded by two
        // spaces.
        holder.tv_lowest_plane_info.setText(mlist.get(position*2).getAirlineName()+mlist.get(position*2).getAirlineCode()+mlist.get(position*2).getFlightNo()+"|机型"+mlist.get(position*2).getPlaneType()+"  "+mlist.get(position*2).getDepartureTime()+"  "+mlist.get(position*2).getArrivalTime());
        holder.tv_lowest_plane_amount.setText("¥"+mlist.get(position*2).getSalePrice());
        // The odd entry supplies only the second info and price; its date and cities are not
        // shown.
        holder.tv_high_plane_info.setText(mlist.get(position*2+1).getAirlineName()+mlist.get(position*2+1).getAirlineCode()+mlist.get(position*2+1).getFlightNo()+"|机型"+mlist.get(position*2+1).getPlaneType()+"  "+mlist.get(position*2+1).getDepartureTime()+"  "+mlist.get(position*2+1).getArrivalTime());
        holder.tv_high_plane_amount.setText("¥"+mlist.get(position*2+1).getSalePrice());

        return convertView;
    }

    class ViewHolder {
        TextView tv_loaction_name;
        TextView tv_lowest_plane_info;
        TextView tv_lowest_plane_amount;
        TextView tv_high_plane_info;
        TextView tv_high_plane_amount;
    }
}
