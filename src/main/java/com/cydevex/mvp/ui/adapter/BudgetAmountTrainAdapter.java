/*
 * Shows train budget entries in the same paired way as the flight budget list. Entries 2p and 2p+1
 * make one row, with the header taken from the even entry. Rows reuse the flight item layout, so
 * the views named for planes hold train data. The layout's two caption views are overwritten with
 * train wording on every bind.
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

public class BudgetAmountTrainAdapter extends BaseAdapter {

    private Context context;
    private List<TravelOrderDetailsBean.ResultsBean.TrainBudgetBean> mlist;

    public BudgetAmountTrainAdapter(Context context, List<TravelOrderDetailsBean.ResultsBean.TrainBudgetBean> mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    @Override
    public int getCount() {
        // Integer division. An odd trailing entry is dropped, e.g. 7 entries give 3 rows.
        return mlist.size()/2;
    }

    @Override
    public Object getItem(int position) {
        // Each row covers two entries, so no single item is returned.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Same layout as the flight budget rows, looked up through the same ids plus the two
            // caption views.
            convertView = LayoutInflater.from(context).inflate(R.layout.seven_item_budget_amount_plane, null);
            holder.tv_loaction_name = (TextView) convertView.findViewById(R.id.tv_loaction_name);
            holder.tv_lowest_plane_info = (TextView) convertView.findViewById(R.id.tv_lowest_plane_info);
            holder.tv_lowest_plane_amount = (TextView) convertView.findViewById(R.id.tv_lowest_plane_amount);
            holder.tv_high_plane_info = (TextView) convertView.findViewById(R.id.tv_high_plane_info);
            holder.tv_high_plane_amount = (TextView) convertView.findViewById(R.id.tv_high_plane_amount);
            holder.tv_lowest_plane = (TextView) convertView.findViewById(R.id.tv_lowest_plane);
            holder.tv_high_plane = (TextView) convertView.findViewById(R.id.tv_high_plane);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_loaction_name.setText(mlist.get(position*2).getDepartureDate()+" "+mlist.get(position*2).getDepartureCity()+"-"+mlist.get(position*2).getArrivalCity());
        // Only the train number is shown for each entry, unlike the flight rows' airline, type and
        // times.
        holder.tv_lowest_plane_info.setText(mlist.get(position*2).getTrainNumber());
        holder.tv_lowest_plane_amount.setText("¥"+mlist.get(position*2).getSalePrice());
        // The odd entry supplies the second train number and price; its date and cities are
        // ignored.
        holder.tv_high_plane_info.setText(mlist.get(position*2+1).getTrainNumber());
        holder.tv_high_plane_amount.setText("¥"+mlist.get(position*2+1).getSalePrice());

        // Both labels are written on every bind. tv_lowest_plane reads "lowest-price train" and
        // tv_high_plane reads "highest-price train".
        holder.tv_lowest_plane.setText("最低价车次");
        holder.tv_high_plane.setText("最高价车次");

        return convertView;
    }

    /**
     * Holds the five views the flight holder has, plus the two caption views that this adapter
     * relabels.
     */
    class ViewHolder {
        TextView tv_loaction_name;
        TextView tv_lowest_plane_info;
        TextView tv_lowest_plane_amount;
        TextView tv_high_plane_info;
        TextView tv_high_plane_amount;
        TextView tv_lowest_plane;
        TextView tv_high_plane;
    }
}
