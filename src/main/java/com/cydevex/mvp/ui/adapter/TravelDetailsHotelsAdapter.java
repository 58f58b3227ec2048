/*
 * Fills an AdapterView with one row per hotel order of a trip. getView reuses a row it is given or
 * inflates a new one, caching its text views in a ViewHolder kept as the row's tag. It then writes
 * the hotel name, address, check-in and check-out dates with their weekdays, the number of nights
 * and a state description from the order at that index. Each raw date goes to
 * DateTransformationUtils.getTime with the pattern yyyy-MM-dd, and that result is passed to
 * dayForWeek for the weekday field.
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydevex.mvp.bean.TravelOrderDetailsBean;
import com.cydevex.util.DateTransformationUtils;
import com.galnovel.compass.R;

import java.util.List;

public class TravelDetailsHotelsAdapter extends BaseAdapter {

    private List<TravelOrderDetailsBean.ResultsBean.TripsBean.OrdersBean.OrderBean> mlist;
    private Context context;

    /**
     * The list is stored as given and read on every getCount and getView call, so it must not be
     * null.
     */
    public TravelDetailsHotelsAdapter(Context context, List<TravelOrderDetailsBean.ResultsBean.TripsBean.OrdersBean.OrderBean> mlist) {
        this.mlist = mlist;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the item root's layout params are not applied
            // against the list.
            view = LayoutInflater.from(context).inflate(R.layout.item_travel_details_hotel, null);
            holder.tv_hotel_name = (TextView) view.findViewById(R.id.tv_hotel_name);
            holder.tv_hotel_room = (TextView) view.findViewById(R.id.tv_hotel_room);
            holder.tv_travel_begin_time = (TextView) view.findViewById(R.id.tv_travel_begin_time);
            holder.tv_travel_finish_time = (TextView) view.findViewById(R.id.tv_travel_finish_time);
            holder.tv_travel_begin_time_week = (TextView) view.findViewById(R.id.tv_travel_begin_time_week);
            holder.tv_travel_finish_time_week = (TextView) view.findViewById(R.id.tv_travel_finish_time_week);
            holder.tv_travel_sleep_day = (TextView) view.findViewById(R.id.tv_travel_sleep_day);
            holder.tv_order_no = (TextView) view.findViewById(R.id.tv_order_no);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Every shown field is rewritten on each call, so a recycled row never keeps the previous
        // order's values.
        holder.tv_hotel_name.setText(mlist.get(i).getHotelName());
        holder.tv_hotel_room.setText(mlist.get(i).getHotelAddress());
        // The row shows a fixed label, four spaces, then the arrival date that getTime returns for
        // the yyyy-MM-dd pattern. The departure line below follows the same layout.
        holder.tv_travel_begin_time.setText("入住    " + DateTransformationUtils.getTime(mlist.get(i).getArrivalDate(), "yyyy-MM-dd"));
        holder.tv_travel_finish_time.setText("离店    " + DateTransformationUtils.getTime(mlist.get(i).getDepartureDate(), "yyyy-MM-dd"));

        // The weekday is computed from the same formatted text as the date line, so both fields
        // always come from one getTime result per date.
        holder.tv_travel_begin_time_week.setText(DateTransformationUtils.dayForWeek(DateTransformationUtils.getTime(mlist.get(i).getArrivalDate(), "yyyy-MM-dd")));
        holder.tv_travel_finish_time_week.setText(DateTransformationUtils.dayForWeek(DateTransformationUtils.getTime(mlist.get(i).getDepartureDate(), "yyyy-MM-dd")));

        // Nights are the order's check-in day count set between a fixed prefix and suffix; for
        // example, a count of 3 appears as 共3晚.
        holder.tv_travel_sleep_day.setText("共" + mlist.get(i).getCheckinDays() + "晚");
        holder.tv_order_no.setText(mlist.get(i).getLocalStateDesc());
        return view;
    }

    /**
     * Holder with package access; it is created only in getView and lives in the row's tag from
     * then on.
     */
    class ViewHolder {
        TextView tv_hotel_name,
                tv_hotel_room,
                tv_travel_begin_time,
                tv_travel_finish_time,
                tv_travel_begin_time_week,
                tv_travel_finish_time_week,
                tv_travel_sleep_day,
                tv_order_no,
                tv_order_no_hotel;
    }
}
