/*
 * Binds each flight segment in a list to one row of a list view, filling in date, route, times,
 * airports, airline, cabin, ground-service labels and weather. getView inflates the row layout
 * only when no recycled view is passed in, caches its child views in a ViewHolder kept as the
 * view's tag, then fills the row from the Segments at that position. For international trips
 * (isGuoji) whose segment has a nonzero stop count, the stop label opens FlightStopAc with that
 * segment's date, flight number and airline code. weatherImage turns keywords in a temperature
 * string into a weather icon sized for a TextView.
 */
package com.cydevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevex.util.DateTransformationUtils;
import com.galnovel.bean.Segments;
import com.galnovel.compass.R;
import com.galnovel.internal.FlightStopAc;
import com.galnovel.utils.DateAllUtils;
import com.galnovel.utils.StringUtils;

import java.util.List;

/**
 * Reads rows straight from the list reference passed in, not a copy, so a caller that changes that
 * list must call notifyDataSetChanged before the view redraws.
 */
public class PlanOrderDetailsAdapter extends BaseAdapter {
    /**
     * Hold the last icons built for the departure and arrival weather; as fields they are shared
     * by all rows, so each getView call overwrites what the previous row left.
     */
    Drawable departDrawable;
    Drawable arriveDrawable;

    /**
     * Child views found once when a row is inflated, so recycled rows skip findViewById; getView
     * stores it with setTag and reads it back with getTag.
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
        LinearLayout layout_plane_info;
        TextView tv_check_in_counter;
        TextView tv_boarding_gate;
        TextView tv_luggage_tray;
        TextView tv_depart_weather;
        TextView tv_arrive_weather;
        TextView tv_cangdeng;
        TextView tv_inter_day;

    }

    private LayoutInflater mInflater = null;
    private Context context;
    private List<Segments> list;
    /**
     * isGuoji switches on the stop link and the flight-duration text; the other two flags are only
     * stored by the constructor.
     */
    private boolean isWfFlag, isWangFanFlag, isGuoji;

    public PlanOrderDetailsAdapter(Context context, List<Segments> list, boolean isWfFlag, boolean isWangFanFlag, boolean isGuoji) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        this.isWfFlag = isWfFlag;
        this.isWangFanFlag = isWangFanFlag;
        this.isGuoji = isGuoji;
    }

    @Override
    public int getCount() {
        // The row count is the list size, so the list must be non-null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no recycled row to reuse. Inflating with a null parent means
        // the layout's root layout_ attributes are not applied.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.details_plan_item_inter, null);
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
            holder.tv_check_in_counter = (TextView) view.findViewById(R.id.tv_check_in_counter);
            holder.tv_boarding_gate = (TextView) view.findViewById(R.id.tv_boarding_gate);
            holder.tv_luggage_tray = (TextView) view.findViewById(R.id.tv_luggage_tray);
            holder.tv_depart_weather = (TextView) view.findViewById(R.id.tv_depart_weather);
            holder.tv_arrive_weather = (TextView) view.findViewById(R.id.tv_arrive_weather);
            holder.tv_inter_day = (TextView) view.findViewById(R.id.tv_inter_day);
            holder.tv_cangdeng = (TextView) view.findViewById(R.id.tv_cangdeng);
            holder.layout_plane_info = (LinearLayout) view.findViewById(R.id.layout_plane_info);


            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        //+N天
        int dayOffset = Integer.valueOf(DateTransformationUtils.getTwoDay(list.get(position).arriveTime, list.get(position).takeOffTime));
        if (dayOffset > 0) {
            holder.tv_inter_day.setVisibility(View.VISIBLE);
            holder.tv_inter_day.setText("+" + DateTransformationUtils.getTwoDay(list.get(position).arriveTime, list.get(position).takeOffTime) + "天");
        } else {
            holder.tv_inter_day.setVisibility(View.GONE);
        }
        // The info block is made visible whatever the three values are; missing values show "--"
        // in the labels below.
        if (TextUtils.isEmpty(list.get(position).getDepBar()) && TextUtils.isEmpty(list.get(position).getBaggage()) && TextUtils.isEmpty(list.get(position).getDepEntrance())) {
            holder.layout_plane_info.setVisibility(View.VISIBLE);
        } else {
            holder.layout_plane_info.setVisibility(View.VISIBLE);
        }

        // Each label falls back to "--" when its value is null or empty, since TextUtils.isEmpty
        // covers both. The boarding-gate label shows getBaggage and the carousel label shows
        // getDepEntrance.
        if (!TextUtils.isEmpty(list.get(position).getDepBar())) {
            holder.tv_check_in_counter.setText("值机柜台：" + list.get(position).getDepBar());
        } else {
            holder.tv_check_in_counter.setText("值机柜台：" + "--");
        }
        if (!TextUtils.isEmpty(list.get(position).getBaggage())) {
            holder.tv_boarding_gate.setText("登机口：" + list.get(position).getBaggage());
        } else {
            holder.tv_boarding_gate.setText("登机口：" + "--");
        }
        if (!TextUtils.isEmpty(list.get(position).getDepEntrance())) {
            holder.tv_luggage_tray.setText("行李转盘：" + list.get(position).getDepEntrance());
        } else {
            holder.tv_luggage_tray.setText("行李转盘：" + "--");
        }
        // A non-empty weather shows alone when the temperature is empty. Otherwise it shows as
        // "weather temperature", with an icon that weatherImage picks from the temperature string.
        // An empty weather hides the label.
        if (!TextUtils.isEmpty(list.get(position).getDepWeather())) {
            holder.tv_depart_weather.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(list.get(position).getDepTemperature())) {
                departDrawable = weatherImage(list.get(position).getDepTemperature());
                holder.tv_depart_weather.setText(list.get(position).getDepWeather() + " " + list.get(position).getDepTemperature());
                // When no keyword matches, weatherImage returns null and the label keeps whatever
                // compound drawables it already had.
                if (departDrawable != null) {
                    holder.tv_depart_weather.setCompoundDrawables(null, null, departDrawable, null);
                }
            } else {
                holder.tv_depart_weather.setText(list.get(position).getDepWeather());
            }
        } else {
            holder.tv_depart_weather.setVisibility(View.GONE);
        }
        // Arrival weather follows the same steps as departure weather, using the arrival fields.
        if (!TextUtils.isEmpty(list.get(position).getArrWeather())) {
            holder.tv_arrive_weather.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(list.get(position).getArrTemperature())) {
                arriveDrawable = weatherImage(list.get(position).getArrTemperature());
                holder.tv_arrive_weather.setText(list.get(position).getArrWeather() + " " + list.get(position).getArrTemperature());
                if (arriveDrawable != null) {
                    holder.tv_arrive_weather.setCompoundDrawables(null, null, arriveDrawable, null);
                }
            } else {
                holder.tv_arrive_weather.setText(list.get(position).getArrWeather());
            }
        } else {
            holder.tv_arrive_weather.setVisibility(View.GONE);
        }
        holder.type.setText(list.get(position).getTripFlag());
        if (isGuoji) {
            // The stop link is set only when stopQuantity has text and is not "0". In every other
            // case the label text is cleared instead.
            if (StringUtils.hasText(list.get(position).stopQuantity) && !"0".equals(list.get(position).stopQuantity)) {
                holder.tv_jingting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click handler reads the list when it is clicked, through the
                        // captured position, so it uses the list's contents at that moment.
                        Intent intent = new Intent(context, FlightStopAc.class);
                        // The departure time goes in the same getDate format as the time label.
                        intent.putExtra("departTime", DateAllUtils.getDate(list.get(position).takeOffTime));
                        intent.putExtra("flightNo", list.get(position).flightNo);
                        intent.putExtra("airlineCode", list.get(position).airlineCode);
                        context.startActivity(intent);

                    }
                });
            } else {
                holder.tv_jingting.setText("");
            }
        } else {
            holder.tv_jingting.setText("");
        }

        holder.time.setText(DateAllUtils.getDate(list.get(position).takeOffTime));
        holder.trip.setText(list.get(position).departCityName + "--" + list.get(position).arriveCityName);
        holder.startTime.setText(DateAllUtils.getHourMinute(list.get(position).takeOffTime));
        holder.startPlan.setText(list.get(position).departAirportName);
        // The duration is worked out from the takeoff and arrival times, which are turned into
        // strings by "" + concatenation. Domestic rows hide this label.
        if (isGuoji) {
            holder.taketime.setText(DateAllUtils.getHourMinTime("" + list.get(position).takeOffTime, "" + list.get(position).arriveTime));
        } else {
            holder.taketime.setVisibility(View.GONE);
        }
        holder.endTime.setText(DateAllUtils.getHourMinute(list.get(position).arriveTime));
        holder.endplan.setText(list.get(position).arriveAirportName);
        // The airline code and flight number are joined with no space, so "XX" and "123" show as
        // "XX123" between the airline name and the plane type.
        holder.planDetails.setText(list.get(position).airlineName + " " + list.get(position).airlineCode + list.get(position).flightNo + " " + list.get(position).planeType);
        holder.tv_cangdeng.setText(list.get(position).cabinClassName);
        return view;
    }

    /**
     * Returns the icon for the first keyword found in text, checked in the order below, or null if
     * none matches. The order decides mixed text: "多云转阴" contains "阴" before "多云" is tested, so it
     * gets the overcast icon. Bounds are set because setCompoundDrawables draws nothing for a
     * drawable without bounds. text must be non-null; both callers check isEmpty first.
     */
    private Drawable weatherImage(String text) {
        Drawable drawable;
        // Because "晴" is tested first, text such as "晴转多云" gets the sunny icon.
        if (text.contains("晴")) {
            drawable = context.getResources().getDrawable(R.drawable.weather_sunny);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界
            return drawable;
        } else if (text.contains("阴")) {
            drawable = context.getResources().getDrawable(R.drawable.weather_overcast);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界
            return drawable;
        } else if (text.contains("多云")) {
            drawable = context.getResources().getDrawable(R.drawable.weather_cloudy);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界
            return drawable;
        } else if (text.contains("小雨")) {
            drawable = context.getResources().getDrawable(R.drawable.weather_lightrain);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界
            return drawable;
        } else if (text.contains("中雨")) {
            drawable = context.getResources().getDrawable(R.drawable.weather_moderaterain);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界
            return drawable;
        } else if (text.contains("大雨")) {
            drawable = context.getResources().getDrawable(R.drawable.weather_heavyrain);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界
            return drawable;
        } else if (text.contains("雷阵雨")) {
            // checked before "阵雨", which it contains
            drawable = context.getResources().getDrawable(R.drawable.weather_thundershower);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界
            return drawable;
        } else if (text.contains("阵雨")) {
            drawable = context.getResources().getDrawable(R.drawable.weather_shower);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界
            return drawable;
        } else if (text.contains("暴雨")) {
            drawable = context.getResources().getDrawable(R.drawable.weather_rainstorm);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界
            return drawable;
        } else if (text.equals("雨")) {
            drawable = context.getResources().getDrawable(R.drawable.weather_rain);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界
            return drawable;
        }
        return null;
    }
}
