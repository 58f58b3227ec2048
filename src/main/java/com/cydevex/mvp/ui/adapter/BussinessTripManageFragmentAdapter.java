/*
 * A ListView adapter for the current user's trip applications. Each row shows the travel reason,
 * the creation time formatted as "yyyy-MM-dd HH:mm", and a status text that DictionariesUtil maps
 * from travelState. The row layout comes with action buttons, and all of them are hidden.
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydevex.mvp.bean.GetMyApplyBussinessTripBean;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.DictionariesUtil;
import com.galnovel.compass.R;

import java.util.List;

/**
 * 我申请的: the user's own trip orders, in the row layout of the waiting list without its action buttons.
 */
public class BussinessTripManageFragmentAdapter extends BaseAdapter {
    private Context context;
    private List<GetMyApplyBussinessTripBean.ResultsBean> mlist;

    public BussinessTripManageFragmentAdapter(Context context, List<GetMyApplyBussinessTripBean.ResultsBean> list) {
        this.context = context;
        mlist = list;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int i) {
        return mlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.seven_fragment_bussiness_trip_management_two, null);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            // The four action views are hidden once, when the row is inflated. No row ever shows
            // them, so recycled rows keep them hidden without resetting them on each bind.
            convertView.findViewById(R.id.tv_start).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_continue).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_finish).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_details).setVisibility(View.GONE);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GetMyApplyBussinessTripBean.ResultsBean bean = mlist.get(position);
        viewHolder.tv_content.setText(bean.getTravelReason());
        // createTime arrives as a numeric string and is parsed to a long before it is formatted.
        // Long.parseLong throws NumberFormatException for null, for an empty string, or for any
        // non-digit text.
        viewHolder.tv_time.setText(DateTransformationUtils.getTime(Long.parseLong(bean.getCreateTime()), "yyyy-MM-dd HH:mm"));
        // The status code is turned into display text by
        // DictionariesUtil.BussinessTripMyApplyStatus; the adapter itself does not interpret the
        // code.
        viewHolder.tv_status.setText(DictionariesUtil.BussinessTripMyApplyStatus(bean.getTravelState()));
        return convertView;
    }

    class ViewHolder {
        TextView tv_content;
        TextView tv_time;
        TextView tv_status;
    }
}
