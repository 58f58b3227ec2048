/*
 * Shows a list of guest name strings, one per row, in the hotel person row layout. The list is
 * kept by reference and must not be null. Recycled rows reuse their TextView, which is stored
 * directly in the tag instead of in a holder.
 */
package com.cydevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnovel.compass.R;

import java.util.List;

/**
 * Guest names on the OLD hotel submit screen.
 */
public class HotelSubmitOrderPersonAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public HotelSubmitOrderPersonAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The size of the list is the row count.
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
        TextView tvName;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.seven_hotel_person_item, null);
            tvName = (TextView) convertView.findViewById(R.id.tv_name);
            // The tag holds the TextView itself, so the getTag cast below must stay a TextView
            // cast.
            convertView.setTag(tvName);
        } else {
            tvName = (TextView) convertView.getTag();
        }
        // The name is rebound on every call because rows get recycled.
        tvName.setText(list.get(position));
        return convertView;
    }
}
