/*
 * Backs a popup list with the fixed ITEMS array; count, item and text all come from it by
 * position, and getItem returns the String itself.
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnovel.compass.R;

/**
 * The drop-down menu of the trip order details screen; its one item sends the order by e-mail.
 */
public class TravelTopPopAdapter extends BaseAdapter {
    /**
     * One entry, so the only position is 0 and getCount returns 1.
     */
    private static final String[] ITEMS = {"发送出差单"};
    private Context context;

    public TravelTopPopAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return ITEMS.length;
    }

    @Override
    public Object getItem(int position) {
        return ITEMS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.seven_pop_textview, null);
        }
        // No ViewHolder: the text view is looked up on every call, which costs little for a single
        // row.
        TextView tv_pop = (TextView) convertView.findViewById(R.id.tv_pop);
        tv_pop.setText(ITEMS[position]);
        return convertView;
    }
}
