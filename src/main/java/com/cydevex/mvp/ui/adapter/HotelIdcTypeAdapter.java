/*
 * Lists the names of CertificatesBean items, one per row, reusing row views through a ViewHolder
 * stored as the view tag.
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydevex.mvp.bean.CertificatesBean;
import com.galnovel.compass.R;

import java.util.List;

public class HotelIdcTypeAdapter extends BaseAdapter{

    private Context context;
    private List<CertificatesBean> list;

    public HotelIdcTypeAdapter(Context context, List<CertificatesBean> list) {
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
        ViewHolder viewHolder = null;
        if(convertView == null) {
            viewHolder = new ViewHolder();
            // Uses the last arrival time item layout and its tv_last_arrival_time text view, so
            // these rows share their look with HotelLastArrivalTimeAdapter.
            convertView = LayoutInflater.from(context).inflate(R.layout.seven_hotel_last_arrival_time_item, null);
            viewHolder.tvIdcType = (TextView) convertView.findViewById(R.id.tv_last_arrival_time);
            convertView.setTag(viewHolder);

        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Only getName is shown, but getItem returns the whole bean, so a caller can read its
        // other fields for a tapped row.
        viewHolder.tvIdcType.setText(list.get(position).getName());
        return convertView;
    }

    class ViewHolder {
        TextView tvIdcType;
    }
}
