/*
 * Lists nationality results as single-TextView rows. Each row shows the result's Chinese name,
 * with a background of R.color.main when its flag is "1" and white otherwise.
 */
package com.cydevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydevex.mvp.bean.TrainNationalityBean;
import com.galnovel.compass.R;

import java.util.List;

public class TrainNationalityAdapter extends BaseAdapter {
    private Context context;
    private List<TrainNationalityBean.ResultsBean> list;

    public TrainNationalityAdapter(Context context, List<TrainNationalityBean.ResultsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The layout is inflated only when no recycled view is passed in; the TextView is then
        // cached in a ViewHolder kept as the view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.seven_pop_textview, null);
            holder.tv_pop = (TextView) convertView.findViewById(R.id.tv_pop);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_pop.setText(list.get(position).getChinese());
        // Checking for null before equals keeps results without a flag on the white branch. Both
        // branches set the background, so a recycled row never keeps the previous row's highlight.
        if (list.get(position).getFlag() !=null && list.get(position).getFlag().equals("1")) {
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
