/*
 * Shows each PlansBean of a trip as a row with plan time, visitor and plan content. It holds the
 * caller's list by reference, counts a null list as empty, and recycles rows through a ViewHolder
 * stored in the row tag.
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydevex.mvp.bean.TravelOrderDetailsBean;
import com.galnovel.compass.R;

import java.util.List;

/**
 * Visit plans of one trip (time, visitor, content) on TripsDetailsActivity.
 */
public class TripsDetailsAdapter extends BaseAdapter {
    private Context context;
    private List<TravelOrderDetailsBean.ResultsBean.TripsBean.PlansBean> list;

    public TripsDetailsAdapter(Context context, List<TravelOrderDetailsBean.ResultsBean.TripsBean.PlansBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never called and list.get below never runs on
        // null.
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
            // New rows only: the three text views are found once and saved in the holder, whose
            // tag the else branch reads back.
            convertView = LayoutInflater.from(context).inflate(R.layout.seven_item_trips_details, null);
            holder.tv_plan_time = (TextView) convertView.findViewById(R.id.tv_plan_time);
            holder.tv_visitor = (TextView) convertView.findViewById(R.id.tv_visitor);
            holder.tv_plan_content = (TextView) convertView.findViewById(R.id.tv_plan_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TravelOrderDetailsBean.ResultsBean.TripsBean.PlansBean bean = list.get(position);
        // All three fields are set on every bind, so a recycled row never shows a value left over
        // from another plan.
        holder.tv_plan_time.setText(bean.getPlanTime());
        holder.tv_visitor.setText(bean.getVisitor());
        holder.tv_plan_content.setText(bean.getPlanContent());
        return convertView;
    }

    class ViewHolder {
        TextView tv_plan_time;
        TextView tv_visitor;
        TextView tv_plan_content;
    }
}
