/*
 * Binds cost centre beans to one-line rows and shows getCostCenterName as the text. A flag of "1"
 * gives the row the main colour as background, and any other value gives white. Changing a bean's
 * flag and refreshing the adapter moves the highlight, and more than one row can be highlighted if
 * several flags are "1". The list is kept by reference and rows are recycled through a tag-held
 * holder.
 */
package com.cydevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydevex.mvp.bean.CostCenterBean;
import com.galnovel.compass.R;

import java.util.List;

/**
 * Lists cost centre names, one TextView per entry, with the entry whose flag is "1" highlighted.
 */
public class SevenChooseCostCenterAdapter extends BaseAdapter {
    private Context context;
    private List<CostCenterBean.ResultsBean> list;

    public SevenChooseCostCenterAdapter(Context context, List<CostCenterBean.ResultsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.seven_pop_textview, null);
            holder.tv_pop = (TextView) convertView.findViewById(R.id.tv_pop);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_pop.setText(list.get(position).getCostCenterName());
        // The literal goes first so a null flag is simply treated as not selected; "0", "" and
        // null all fall to white.
        if ("1".equals(list.get(position).getFlag())) {
            holder.tv_pop.setBackgroundColor(context.getResources().getColor(R.color.main));
        } else {
            holder.tv_pop.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_pop;
    }
}
