/*
 * Shows the city names of one group, one TextView per row, from each bean's getName. The list is
 * kept by reference and must not be null. Recycled rows reuse the TextView, which is stored
 * directly in the tag instead of in a holder.
 */
package com.cydevex.didi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydevex.didi.bean.CarCityNameBean;
import com.galnovel.compass.R;

import java.util.List;

/**
 * The city names of one initial in the car start-place city list.
 */
public class CarStartPlaceCityNameAdapter extends BaseAdapter {
    private Context context;
    private List<CarCityNameBean> list;

    public CarStartPlaceCityNameAdapter(Context context, List<CarCityNameBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Row count is the list size; an empty list shows no rows.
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        TextView name;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.car_start_place_city_name_item, null);
            name = (TextView) convertView.findViewById(R.id.tv_car_start_place_city_name);
            // The TextView itself is the tag, so getTag below casts straight back to TextView.
            convertView.setTag(name);
        } else {
            name = (TextView) convertView.getTag();
        }
        // The name is rebound on every call because a recycled row holds the previous city.
        name.setText(list.get(position).getName());
        return convertView;
    }
}
