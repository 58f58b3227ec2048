/*
 * A ListView adapter that lists department names. It reuses the company-header row layout with
 * only the name filled in, and the adapter keeps the list reference it is given.
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydevex.mvp.bean.CompanyDepartmentBean;
import com.galnovel.compass.R;

import java.util.List;

/**
 * Department rows under the company header of the traveller picker, in the header's own layout. The
 * departments carry no head count, so that text stays hidden.
 */
public class BussinessTripDepartmentAdapter extends BaseAdapter {
    private Context context;
    private List<CompanyDepartmentBean.ResultsBean> list;

    public BussinessTripDepartmentAdapter(Context context, List<CompanyDepartmentBean.ResultsBean> list) {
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
            // The row is inflated with a null parent, so layout parameters come from the ListView.
            convertView = LayoutInflater.from(context).inflate(R.layout.seven_select_bussinesstrip_department_item, null);
            holder.tvDepartmentName = (TextView) convertView.findViewById(R.id.tv_department_name);
            holder.tvDepartmentPersonCount = (TextView) convertView.findViewById(R.id.tv_department_person_count);
            // The count view is hidden once, when the row is inflated. No row ever shows it again,
            // so recycled views stay hidden without resetting it on each bind.
            holder.tvDepartmentPersonCount.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the name is bound on each call; the row has no other content that changes.
        holder.tvDepartmentName.setText(list.get(position).getDeptName());
        return convertView;
    }

    class ViewHolder {
        TextView tvDepartmentName;
        TextView tvDepartmentPersonCount;
    }
}
