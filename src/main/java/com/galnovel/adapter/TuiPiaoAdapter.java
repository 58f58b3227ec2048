/*
 * Shows flight passengers as selectable rows, each with a tick icon and a name, built fresh from
 * each OrderPersonBean on every bind. The adapter only reads each bean's choose flag and never
 * changes it, so ticking and refreshing the list are done by whoever owns the list.
 */
package com.galnovel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovel.bean.OrderPersonBean;
import com.galnovel.compass.R;

import java.util.List;

/**
 * Flight passengers to refund or change; ticked when chosen. Foreign names show as last/first.
 */
public class TuiPiaoAdapter extends BaseAdapter {

    /**
     * Kept only for inflating rows in getView.
     */
    private Context context;
    private List<OrderPersonBean> list;

    public TuiPiaoAdapter(Context context, List<OrderPersonBean> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // same name-and-tick row as SiftPopAdapter
            convertView = LayoutInflater.from(context).inflate(R.layout.seven_pop_sift_item, null);
            holder.ivSelect = (ImageView) convertView.findViewById(R.id.iv_pop_sift_item_select);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_pop_sift_item_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderPersonBean bean = list.get(position);
        // choose sets the icon on every bind, so a recycled row never keeps the tick of the
        // passenger it showed before.
        holder.ivSelect.setImageResource(bean.choose ? R.drawable.seven_selected : R.drawable.seven_unselected);
        // idcName is shown when present; otherwise the name appears as last/first, e.g. X and Y
        // give "X/Y".
        holder.tvName.setText(TextUtils.isEmpty(bean.idcName) ? bean.lastName + "/" + bean.firstName : bean.idcName);
        return convertView;
    }

    class ViewHolder {
        ImageView ivSelect;
        TextView tvName;
    }
}
