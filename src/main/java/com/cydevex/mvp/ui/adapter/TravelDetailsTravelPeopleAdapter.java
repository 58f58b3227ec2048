/*
 * Binds each UserModelsBean of a trip order to a three-field row taken from the traveller
 * selection layout, filling name, travel level name and mobile number. Rows are recycled through a
 * ViewHolder stored in the tag, and the selection mark is hidden once, when a row is first
 * inflated.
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
 * Travellers of a trip order on its details screen: name, travel level and mobile number. Read only, so
 * the selection mark of the shared row layout is hidden.
 */
public class TravelDetailsTravelPeopleAdapter extends BaseAdapter {
    private Context context;
    private List<TravelOrderDetailsBean.ResultsBean.UserModelsBean> list;

    public TravelDetailsTravelPeopleAdapter(Context context, List<TravelOrderDetailsBean.ResultsBean.UserModelsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null; size() is called on it directly.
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
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.seven_select_bussinesstrip_person_item, null);
            viewHolder.tvBusinesstripName = (TextView) convertView.findViewById(R.id.tv_bussinesstrip_name);
            viewHolder.tvBusinesstripPosition = (TextView) convertView.findViewById(R.id.tv_bussinesstrip_position);
            viewHolder.tvBussinesstripPhone = (TextView) convertView.findViewById(R.id.tv_bussinesstrip_phone);
            // Done only at inflation: recycled rows come back from this adapter with the mark
            // already gone, so the reuse branch needs no reset.
            convertView.findViewById(R.id.iv_select_flag).setVisibility(View.GONE);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TravelOrderDetailsBean.ResultsBean.UserModelsBean bean = list.get(position);
        viewHolder.tvBusinesstripName.setText(bean.getNameCn());
        // An absent travel level writes an empty text rather than skipping the call, so a recycled
        // row does not keep the level of the traveller shown before.
        viewHolder.tvBusinesstripPosition.setText(bean.getTravelLevel() != null ? bean.getTravelLevel().getLevelName() : "");
        viewHolder.tvBussinesstripPhone.setText(bean.getMobilephone());
        return convertView;
    }

    class ViewHolder {
        TextView tvBusinesstripName;
        TextView tvBusinesstripPosition;
        TextView tvBussinesstripPhone;
    }
}
