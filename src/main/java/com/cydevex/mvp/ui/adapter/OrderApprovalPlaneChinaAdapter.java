/*
 * Binds one ListView row per flight segment of a domestic-flight approval detail, using
 * details_plan_item_inter. getView reuses rows through a ViewHolder kept in the view's tag. It
 * fills the date, route, departure and arrival clock times and airports, duration, carrier text, a
 * day-offset badge and the trip flag, formatting the times through DateTransformationUtils. The
 * segment list and two flags come from the constructor.
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydevex.mvp.bean.AuditPlaneChinaDetailsBean;
import com.cydevex.util.DateTransformationUtils;
import com.galnovel.compass.R;

import java.util.List;

public class OrderApprovalPlaneChinaAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference; getCount and getView read it on each call.
     */
    private List<AuditPlaneChinaDetailsBean.ResultsBean.OdsBean.SegmentsBean> list;
    private boolean isWfFlag,isGoBack;

    public OrderApprovalPlaneChinaAdapter(Context context, List<AuditPlaneChinaDetailsBean.ResultsBean.OdsBean.SegmentsBean> list,boolean isWfFlag,boolean isGoBack) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the layout root's layout params are not applied.
            // Each holder keeps its views once found.
            convertView = LayoutInflater.from(context).inflate(R.layout.details_plan_item_inter, null);
            viewHolder.type = (TextView) convertView.findViewById(R.id.type);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.trip = (TextView) convertView.findViewById(R.id.trip);
            viewHolder.startTime = (TextView) convertView.findViewById(R.id.startTime);
            viewHolder.startPlan = (TextView) convertView.findViewById(R.id.startPlan);
            viewHolder.taketime = (TextView) convertView.findViewById(R.id.taketime);
            viewHolder.endTime = (TextView) convertView.findViewById(R.id.endTime);
            viewHolder.endplan = (TextView) convertView.findViewById(R.id.endplan);
            viewHolder.planDetails = (TextView) convertView.findViewById(R.id.planDetails);
            viewHolder.tv_jingting = (TextView) convertView.findViewById(R.id.tv_jingting);
            viewHolder.tv_inter_day = (TextView) convertView.findViewById(R.id.tv_inter_day);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The date line and the HH:mm departure time both come from the take-off time; the arrival
        // clock time comes from the arrive time.
        viewHolder.time.setText(DateTransformationUtils.getYearMonthDay(list.get(position).getTakeOffTime()));
        viewHolder.trip.setText(list.get(position).getDepartCityName() + "--" + list.get(position).getArriveCityName());
        viewHolder.startTime.setText(DateTransformationUtils.getTime(list.get(position).getTakeOffTime(), "HH:mm"));
        viewHolder.startPlan.setText(list.get(position).getDepartAirportName());
        // getHourMinTime receives take-off time first and arrival time second.
        viewHolder.taketime.setText(DateTransformationUtils.getHourMinTime(list.get(position).getTakeOffTime(), list.get(position).getArriveTime()));
        viewHolder.endTime.setText(DateTransformationUtils.getTime(list.get(position).getArriveTime(), "HH:mm"));
        viewHolder.endplan.setText(list.get(position).getArriveAirportName());
        // Each part falls back to "" when null or empty. Plane type and the space before it are
        // added only when flightNo is non-empty. For example, X, MU, 5101, 320 gives "X MU5101
        // 320", while an empty flightNo gives "X MU".
        viewHolder.planDetails.setText((TextUtils.isEmpty(list.get(position).getAirlineName()) ? "" : list.get(position).getAirlineName()) + " " + (TextUtils.isEmpty(list.get(position).getAirlineCode()) ? "" : list.get(position).getAirlineCode()) + (TextUtils.isEmpty(list.get(position).getFlightNo()) ? "" : (list.get(position).getFlightNo()+" ")+ (TextUtils.isEmpty(list.get(position).getPlaneType()) ? "" : list.get(position).getPlaneType())));
        // The stop field is blanked on every bind; no stop data is bound here.
        viewHolder.tv_jingting.setText("");
        // getTwoDay gets arrival then take-off time, and its result must parse as an int or
        // Integer.valueOf throws out of getView. A result of "1" shows "+1天"; zero or less hides
        // the badge.
        if (Integer.valueOf(DateTransformationUtils.getTwoDay(list.get(position).getArriveTime(), list.get(position).getTakeOffTime())) > 0) {
            viewHolder.tv_inter_day.setVisibility(View.VISIBLE);
            viewHolder.tv_inter_day.setText("+" + DateTransformationUtils.getTwoDay(list.get(position).getArriveTime(), list.get(position).getTakeOffTime()) + "天");
        } else {
            viewHolder.tv_inter_day.setVisibility(View.GONE);
        }
        // The trip flag is shown as the segment's type label, unchanged.
        viewHolder.type.setText(list.get(position).getTripFlag());

        return convertView;
    }

    public class ViewHolder {
        TextView type,time,trip,startTime,startPlan,taketime,endTime,endplan,planDetails;
        TextView tv_inter_day;//几天后
        TextView tv_jingting;//经停
    }
}
