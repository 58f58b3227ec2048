/*
 * Binds passengers of a round-trip booking into rows with name, document type and number, an
 * optional cost center and a two-leg price breakdown. Fares, airport fees and fuel charges for
 * both legs come from static fields of PassengerTicketsActivity, so that screen must fill quprice,
 * quFlights, fanprice and fanFlights before this list is drawn. Only the insurance part comes from
 * the row's own CommonUsers entry.
 */
package com.galnovel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevex.mvp.ui.activity.internationalflight.PassengerTicketsActivity;
import com.braravel.bean.CommonUsers;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;

import java.util.List;

public class WangFanOrderAdapter extends BaseAdapter {
    private List<CommonUsers> mList;
    private Context mContext;
    private LayoutInflater mInflater = null;
    private ViewHolder holder = null;

    /**
     * The list is kept as passed, so getCount needs it non-null.
     */
    public WangFanOrderAdapter(Context context, List<CommonUsers> list) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {

        return i;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (contentView == null) {
            contentView = mInflater.inflate(R.layout.item_passengerorder_wf, null);
            holder = new ViewHolder();
            holder.name = contentView.findViewById(R.id.name);
            holder.idcNo = contentView.findViewById(R.id.idcNo);
            holder.priceDetails = contentView.findViewById(R.id.priceDetails);
            holder.costCenterName = contentView.findViewById(R.id.costCenterName);
            holder.idcName = contentView.findViewById(R.id.idcName);
            holder.trip_name = contentView.findViewById(R.id.trip_name);
            holder.show_Singletrip = contentView.findViewById(R.id.show_Singletrip);
            holder.show_costCenter = contentView.findViewById(R.id.show_costCenter);
            holder.show_details = contentView.findViewById(R.id.show_details);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }
        // A failure anywhere below, such as a null quFlights, is printed and swallowed, and the
        // row is returned as far as it was bound.
        try {
            // The single-trip block is always hidden here, and the cost-center block is shown only
            // when Apps.isCostCenterNullable is false.
            holder.show_Singletrip.setVisibility(View.GONE);
            if (Apps.isCostCenterNullable) {
                holder.show_costCenter.setVisibility(View.GONE);
            } else {
                holder.show_costCenter.setVisibility(View.VISIBLE);
                holder.costCenterName.setText(mList.get(position).costCenterName);
            }
            holder.name.setText(mList.get(position).nameCn);
            holder.idcNo.setText(mList.get(position).idcNo);
            holder.idcName.setText(Apps.getIdcName(mList.get(position).idcType));
            //去程
            String quPrice = "去程:";
            // Resulting layout, e.g. fare 500, fees 50 and 0, insurance 20 for 1 copy:
            // "去程:\n票价:¥500 机建:¥50 燃油:¥0 保险:¥20(1份)\n", followed by the same pattern for 返程.
            quPrice += "\n票价:¥" + PassengerTicketsActivity.quprice;
            quPrice += " 机建:¥" + PassengerTicketsActivity.quFlights.jianSheFei;
            quPrice += " 燃油:¥" + PassengerTicketsActivity.quFlights.ranYouFei;
            //是否选择保险
            if (mList.get(position).insurancesId != null && !mList.get(position).insurancesId.equals("")) {
                // Insurance is appended only when insurancesId is non-null and non-empty, and the
                // same price and count are added to both legs.
                quPrice += " 保险:¥" + mList.get(position).insurancesPrice + "(" + mList.get(position).insurancesNum + "份)";
            }
            quPrice += "\n";
            //返程
            quPrice += "返程:";
            quPrice += "\n票价:¥" + PassengerTicketsActivity.fanprice;
            quPrice += " 机建:¥" + PassengerTicketsActivity.fanFlights.jianSheFei;
            quPrice += " 燃油:¥" + PassengerTicketsActivity.fanFlights.ranYouFei;
            if (mList.get(position).insurancesId != null && !mList.get(position).insurancesId.equals("")) {
                quPrice += " 保险:¥" + mList.get(position).insurancesPrice + "(" + mList.get(position).insurancesNum + "份)";
            }

            // The string is fully built before this single setText, so an exception mid-build
            // leaves the previous text shown.
            holder.priceDetails.setText(quPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contentView;
    }

    class ViewHolder {
        TextView name;
        TextView idcNo;
        TextView priceDetails;
        TextView costCenterName;
        TextView idcName;
        TextView trip_name;
        LinearLayout show_Singletrip, show_costCenter, show_details;
    }

}
