/*
 * Lists CommonUsers entries by display name in seven_hotel_person_item rows, reusing each row's
 * views through a holder kept in its tag.
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braravel.bean.CommonUsers;
import com.galnovel.compass.R;

import java.util.List;

public class HotelPersonAdapter extends BaseAdapter {
    /**
     * Read directly by position; the position is also returned as the item id.
     */
    private List<CommonUsers> list;
    private Context context;

    public HotelPersonAdapter(Context context, List<CommonUsers> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a fresh row is inflated and searched; the tag supplies the holder for a recycled
        // one.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.seven_hotel_person_item, null);

            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A non-empty nameCn wins. Otherwise the name is built as lastName/firstName, so "A" and
        // "B" give "A/B", and a null part prints as "null".
        if (!TextUtils.isEmpty(list.get(position).nameCn)) {
            viewHolder.tvName.setText(list.get(position).nameCn);
        } else {
            viewHolder.tvName.setText(list.get(position).lastName + "/" + list.get(position).firstName);
        }

        return convertView;
    }

    class ViewHolder {
        TextView tvName;
    }
}
