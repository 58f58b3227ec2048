/*
 * Shows the passengers of a train order as rows with a tick image and getIdcName text. The tick
 * follows each bean's is_choose string and nothing else. Toggling the bean and refreshing the
 * adapter is enough to update the row. The list is kept by reference and recycled rows reuse a
 * tag-held ViewHolder.
 */
package com.braravel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevex.mvp.bean.TrainOrderPassengerBean;
import com.galnovel.compass.R;

import java.util.List;

/**
 * Passengers of a train ticket change; ticked when is_choose is "1".
 */
public class TrainEndorsePeopleAdapter extends BaseAdapter {

    private Context context;
    private List<TrainOrderPassengerBean> list;

    public TrainEndorsePeopleAdapter(Context context, List<TrainOrderPassengerBean> list) {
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
            // same name-and-tick row as SiftPopAdapter
            convertView = LayoutInflater.from(context).inflate(R.layout.seven_pop_sift_item, null);
            holder.ivSelect = (ImageView) convertView.findViewById(R.id.iv_pop_sift_item_select);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_pop_sift_item_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The bean is read once and both views are bound from it.
        TrainOrderPassengerBean bean = list.get(position);
        // Comparing from the "1" literal stays safe when is_choose is null. "1" shows
        // seven_selected; null, "0" or any other value shows seven_unselected, for example "true"
        // stays unticked.
        holder.ivSelect.setImageResource("1".equals(bean.getIs_choose()) ? R.drawable.seven_selected : R.drawable.seven_unselected);
        // Both the image and the text are set on every call, so a recycled row keeps no state from
        // the previous passenger.
        holder.tvName.setText(bean.getIdcName());
        return convertView;
    }

    class ViewHolder {
        ImageView ivSelect;
        TextView tvName;
    }
}
