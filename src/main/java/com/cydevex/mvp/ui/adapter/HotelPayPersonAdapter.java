/*
 * Shows a list of strings, one per row, each written into the tv_name view of
 * seven_hotel_person_item.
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

public class HotelPayPersonAdapter extends BaseAdapter {
    private Context context;
    /**
     * Stored as passed in; getCount and getView read it directly, so a null list fails on the
     * first getCount.
     */
    private List<String> list;

    public HotelPayPersonAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A row is inflated only when no recycled view is given, and the holder in the tag spares
     * later lookups; the text is reset on each bind, so reused rows show the current string.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.seven_hotel_person_item, null);

            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvName.setText(list.get(position));

        return convertView;
    }

    class ViewHolder {
        TextView tvName;
    }
}
