/*
 * Lists search results as one text row each with the hotel name, and recycles rows through a
 * ViewHolder stored in the row tag.
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydevex.mvp.bean.HotelKeywordsSearchBean;
import com.galnovel.compass.R;

import java.util.List;

/**
 * Hotel suggestions of a keyword search; each row shows the hotel name.
 */
public class HotelKeywordsSearchAdapter extends BaseAdapter {

    private Context context;
    private List<HotelKeywordsSearchBean.ResultsBean> list;

    public HotelKeywordsSearchAdapter(Context context, List<HotelKeywordsSearchBean.ResultsBean> list) {
        this.context = context;
        // The list is kept by reference, so updating it and calling notifyDataSetChanged refreshes
        // the rows.
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null, as size() is called on it directly; pass an empty list for no
        // results.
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
        // A new row gets a fresh holder; a recycled row returns the one stored in its tag.
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Same one-line row as HotelIdcTypeAdapter.
            convertView = LayoutInflater.from(context).inflate(R.layout.seven_hotel_last_arrival_time_item, null);
            // The shared layout's text view keeps its tv_last_arrival_time id; here it holds the
            // hotel name.
            viewHolder.tvHotelName = (TextView) convertView.findViewById(R.id.tv_last_arrival_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvHotelName.setText(list.get(position).getHotelName());
        return convertView;
    }

    class ViewHolder {
        TextView tvHotelName;
    }
}
