/*
 * Binds insurance beans to two-column rows, filling a name view from getName and a count view from
 * getCount. Nothing is computed here; the values are shown exactly as the beans return them. The
 * list is kept by reference and must not be null. Rows are recycled through a tag-held ViewHolder.
 */
package com.cydevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydevex.mvp.bean.BaoxianBean;
import com.galnovel.compass.R;

import java.util.List;

/**
 * Insurance lines of a passenger or order: name on the left, price and count on the right.
 */
public class TrainBaoxianAdapter extends BaseAdapter {
    private Context context;
    private List<BaoxianBean> list;

    public TrainBaoxianAdapter(Context context, List<BaoxianBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Row count is the list size.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_train_baoxian, null);
            holder.tv_baoxian_name = (TextView) convertView.findViewById(R.id.tv_baoxian_name);
            // Both views are looked up once per new row and cached in the holder.
            holder.tv_baoxian_count = (TextView) convertView.findViewById(R.id.tv_baoxian_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both views are set on every call, so a recycled row never shows another line's values.
        holder.tv_baoxian_name.setText(list.get(position).getName());
        holder.tv_baoxian_count.setText(list.get(position).getCount());
        return convertView;
    }

    class ViewHolder {
        TextView tv_baoxian_name;
        TextView tv_baoxian_count;
    }
}
