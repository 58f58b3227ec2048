/*
 * Fills a grid with one text cell per StaticDataParseBean, showing its city name, and reuses
 * recycled cells through a ViewHolder kept in each cell's tag.
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydevex.mvp.bean.StaticDataParseBean;
import com.galnovel.compass.R;

import java.util.List;

/**
 * Hot-city grid of the city pickers: one cell per city name. Keeps the list it is given.
 */
public class HotCityGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<StaticDataParseBean> list;

    public HotCityGridViewAdapter(Context context, List<StaticDataParseBean> list) {
        this.context = context;
        // The list is kept by reference, so changes the caller makes to it show after
        // notifyDataSetChanged.
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView are only asked for positions below this
        // count.
        return list == null ? 0 : list.size();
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated once per new cell; the holder tagged below lets recycled cells skip
            // findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.seven_pop_textview, null);
            holder.tv_pop = (TextView) convertView.findViewById(R.id.tv_pop);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_pop.setText(list.get(position).getCityName());
        return convertView;
    }

    class ViewHolder {
        TextView tv_pop;
    }
}
