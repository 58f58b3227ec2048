/*
 * Shows an array of hotel facility strings, one per row, in a single TextView reused through a
 * ViewHolder kept as the view tag.
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnovel.compass.R;

public class HotelFacilitiesAdapter extends BaseAdapter {

    private Context context;
    private String[] facilities;

    public HotelFacilitiesAdapter(Context context, String[] facilities) {
        this.context = context;
        this.facilities = facilities;
    }

    @Override
    public int getCount() {
        // Count and items come straight from the array, so it must be non-null, and its length
        // sets the number of rows.
        return facilities.length;
    }

    @Override
    public Object getItem(int position) {
        return facilities[position];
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
            // A row is inflated only when no recycled view is offered; otherwise the holder stored
            // in the tag is reused.
            convertView = LayoutInflater.from(context).inflate(R.layout.seven_hotel_facilities_item, null);
            viewHolder.tvHotelFacilities = (TextView) convertView.findViewById(R.id.tv_hotel_facilities);
            convertView.setTag(viewHolder);

        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Text is set on every bind, so a recycled row shows the facility at its new position.
        viewHolder.tvHotelFacilities.setText(facilities[position]);
        return convertView;
    }

    class ViewHolder {
        TextView tvHotelFacilities;
    }
}
