/*
 * Shows a list of plain strings, one per row, in the last arrival time item layout; getItem
 * returns the string itself.
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnovel.compass.R;

import java.util.List;

public class HotelLastArrivalTimeAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    /**
     * The list is stored by reference rather than copied, so later changes to it appear after
     * notifyDataSetChanged.
     */
    public HotelLastArrivalTimeAdapter(Context context, List<String> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if(convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.seven_hotel_last_arrival_time_item, null);
            viewHolder.tvLastArrivalTime = (TextView) convertView.findViewById(R.id.tv_last_arrival_time);
            convertView.setTag(viewHolder);

        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Text is set on every bind, so a recycled row always shows the string at its current
        // position.
        viewHolder.tvLastArrivalTime.setText(list.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView tvLastArrivalTime;
    }
}
