/*
 * Binds the segments of an international flight approval to rows of details_plan_item_inter, one
 * row per segment. getView reuses rows through a ViewHolder tag and then formats each field from
 * the segment. Those fields are the take-off date, the departure and arrival cities, the take-off
 * and arrival clock times, the flight duration, the airline and flight number, a day-offset badge
 * and the trip-flag label. Every date value goes through DateTransformationUtils, working on the
 * segment's take-off and arrival times.
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydevex.mvp.bean.AuditPlaneInternationDetailsBean;
import com.cydevex.util.DateTransformationUtils;
import com.galnovel.compass.R;

import java.util.List;

/**
 * 审批(飞机)-国际航段
 */
public class OrderApprovalPlaneInternationAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list reference is stored as is, and getCount and getView read it directly.
     */
    private List<AuditPlaneInternationDetailsBean.ResultsBean.OdsBean.SegmentsBean> list;
    private boolean isWfFlag;
    private boolean isGoBack;


    public OrderApprovalPlaneInternationAdapter(Context context, List<AuditPlaneInternationDetailsBean.ResultsBean.OdsBean.SegmentsBean> list, boolean isWfFlag, boolean isGoBack) {
        this.context = context;
        this.list = list;
        this.isWfFlag = isWfFlag;
        this.isGoBack = isGoBack;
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
        // The position serves as the id, so ids are not stable if segments are reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View view;
        // Inflation and view lookup happen only for a fresh row; a recycled row gets its holder
        // back through getTag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.details_plan_item_inter, null);
            holder.type = (TextView) view.findViewById(R.id.type);
            holder.time = (TextView) view.findViewById(R.id.time);
            holder.trip = (TextView) view.findViewById(R.id.trip);
            holder.startTime = (TextView) view.findViewById(R.id.startTime);
            holder.startPlan = (TextView) view.findViewById(R.id.startPlan);
            holder.taketime = (TextView) view.findViewById(R.id.taketime);
            holder.endTime = (TextView) view.findViewById(R.id.endTime);
            holder.endplan = (TextView) view.findViewById(R.id.endplan);
            holder.planDetails = (TextView) view.findViewById(R.id.planDetails);
            holder.tv_jingting = (TextView) view.findViewById(R.id.tv_jingting);
            holder.tv_inter_day = (TextView) view.findViewById(R.id.tv_inter_day);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        //日期
        holder.time.setText(DateTransformationUtils.getYearMonthDay(list.get(position).getTakeOffTime()));
        //出发城市和到达城市
        holder.trip.setText(list.get(position).getDepartCityName()+"--"+list.get(position).getArriveCityName());
        //起飞时间
        String formatStart = DateTransformationUtils.getTime(list.get(position).getTakeOffTime(),"HH:mm");
        // formatStart holds the take-off time in the HH:mm pattern, for example 08:05 for a
        // morning departure.
        holder.startTime.setText(formatStart);
        //起飞机场
        holder.startPlan.setText(list.get(position).getDepartAirportName());
        //耗时时间
        String flightDuration = DateTransformationUtils.getHourMinTime(list.get(position).getTakeOffTime(), list.get(position).getArriveTime());
        // The duration text is produced by getHourMinTime from take-off to arrival and shown
        // unchanged.
        holder.taketime.setText(flightDuration);
        //降落时间
        String formatEnd = DateTransformationUtils.getTime(list.get(position).getArriveTime(),"HH:mm");
        holder.endTime.setText(formatEnd);
        //降落机场
        holder.endplan.setText(list.get(position).getArriveAirportName());

        //航空公司和航班号
        String aircraft=(TextUtils.isEmpty(list.get(position).getAirlineName())?"":list.get(position).getAirlineName())+" "+(TextUtils.isEmpty(list.get(position).getAirlineCode())?"":list.get(position).getAirlineCode())+(TextUtils.isEmpty(list.get(position).getFlightNo())?"":list.get(position).getFlightNo());
        // The text is the airline name, a space, the code and the flight number, with null or
        // empty parts replaced by empty strings. An empty name with code AB and flight 123 gives "
        // AB123", keeping the leading space.
        holder.planDetails.setText(aircraft);
        // Cleared on every bind so a recycled row shows no leftover text here.
        holder.tv_jingting.setText("");

        //判断有没有过天
        String stringDateTwo = DateTransformationUtils.getTwoDay(list.get(position).getArriveTime(), list.get(position).getTakeOffTime());
        // The day difference comes back as a string and is parsed here; Integer.valueOf throws
        // NumberFormatException on a non-numeric value. A result of "1" shows +1天, and 0 or less
        // hides the badge.
        if(Integer.valueOf(stringDateTwo)>0){
            holder.tv_inter_day.setVisibility(View.VISIBLE);
            holder.tv_inter_day.setText("+"+stringDateTwo+"天");
        }else{
            // Hidden explicitly so a recycled row does not keep a badge from an overnight segment.
            holder.tv_inter_day.setVisibility(View.GONE);
        }

        //行程的类型，直接使用传过来的类型
        holder.type.setText(list.get(position).getTripFlag());


        return view;
    }

    /**
     * Caches the row's child views, one field per id in details_plan_item_inter, so rebinding a
     * recycled row needs no lookups.
     */
    public class ViewHolder {
        TextView type;
        TextView time;
        TextView trip;
        TextView startTime;
        TextView startPlan;
        TextView taketime;
        TextView endTime;
        TextView endplan;
        TextView planDetails;
        TextView tv_jingting;
        TextView tv_inter_day;
    }
}
