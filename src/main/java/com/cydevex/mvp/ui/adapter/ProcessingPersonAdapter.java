/*
 * Shows each ProcessingPersonBean result as one text row with its getNameCn value, and reuses rows
 * through a ViewHolder in the row tag.
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydevex.mvp.bean.ProcessingPersonBean;
import com.galnovel.compass.R;

import java.util.List;

/**
 * Chosen or not yet chosen handlers on ProcessingPersonActivity, one name per row; a tap moves a row to
 * the other list.
 */
public class ProcessingPersonAdapter extends BaseAdapter {
    private Context context;
    private List<ProcessingPersonBean.ResultsBean> list;

    public ProcessingPersonAdapter(Context context, List<ProcessingPersonBean.ResultsBean> list) {
        this.context = context;
        // Kept by reference, so changes to the caller's list appear after notifyDataSetChanged.
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null; size() is called without a check.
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Uses the same one-line layout and tv_pop id as HotCityGridViewAdapter, so both
            // render rows alike.
            convertView = LayoutInflater.from(context).inflate(R.layout.seven_pop_textview, null);
            holder.tv_pop = (TextView) convertView.findViewById(R.id.tv_pop);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every bind sets the text, so a recycled row never keeps the previous person's name.
        holder.tv_pop.setText(list.get(position).getNameCn());
        return convertView;
    }

    class ViewHolder {
        TextView tv_pop;
    }
}
