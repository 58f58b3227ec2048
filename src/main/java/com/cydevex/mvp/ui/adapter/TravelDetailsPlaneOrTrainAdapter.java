/*
 * Binds a list of order segments (OdsBean) to rows of the plane/train item layout, one row per
 * list element. getView inflates a row once, caches its child views in a ViewHolder kept as the
 * view's tag, and on every call refills the row from the element at that position: the date and
 * city pair, the airline name, depart and arrive times with airport names, and the state
 * description. Three badges appear only when their field is non-empty. Tapping the delay badge
 * shows a centered toast with the delay reason. The context and list are kept as given and read on
 * every bind.
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.bean.TravelOrderDetailsBean;
import com.cydevex.util.DateTransformationUtils;
import com.galnovel.compass.R;

import java.util.List;

public class TravelDetailsPlaneOrTrainAdapter extends BaseAdapter {


    /**
     * Used to inflate rows and the toast layout, and to build the toast.
     */
    private Context context;
    /**
     * Backing data. The row count and every row's contents are read from it by index, so it must
     * be non-null.
     */
    private List<TravelOrderDetailsBean.ResultsBean.TripsBean.OrdersBean.OrderBean.OdsBean> mlist;

    public TravelDetailsPlaneOrTrainAdapter(Context context, List<TravelOrderDetailsBean.ResultsBean.TripsBean.OrdersBean.OrderBean.OdsBean> mlist) {
        this.mlist = mlist;
        this.context = context;

    }

    @Override
    public int getCount() {
        // The row count equals the list size, so an empty list shows no rows.
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an id follows the slot, not the element, when the
        // list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // view lookups run once here. Later calls take the cached holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_travel_details_plane_train, null);
            holder.iv_travel_icon_go = (ImageView) convertView.findViewById(R.id.iv_travel_icon_go);//行程类型图标
            holder.tv_travel_go_place = (TextView) convertView.findViewById(R.id.tv_travel_go_place);//出行具体地点
            holder.tv_travel_go_ban_name = (TextView) convertView.findViewById(R.id.tv_travel_go_ban_name);//出行各类名称
            holder.tv_travel_begin_time = (TextView) convertView.findViewById(R.id.tv_travel_begin_time);//出发时间
            holder.tv_travel_arrive_time = (TextView) convertView.findViewById(R.id.tv_travel_arrive_time);//抵达时间
            holder.tv_order_no = (TextView) convertView.findViewById(R.id.tv_order_no);//具体状态
            holder.iv_tui = (ImageView) convertView.findViewById(R.id.iv_tui);//退
            holder.iv_gai = (ImageView) convertView.findViewById(R.id.iv_gai);//改
            holder.iv_yan = (ImageView) convertView.findViewById(R.id.iv_yan);//延
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Joins the formatted departure day directly to "departCity-arriveCity" with no separator
        // between them.
        holder.tv_travel_go_place.setText(DateTransformationUtils.getTime(mlist.get(position).getDepartTime(), "MM月dd日") + mlist.get(position).getDepartCityName() + "-" + mlist.get(position).getArriveCityName());
        holder.tv_travel_go_ban_name.setText(mlist.get(position).getAirlineName());

        holder.tv_travel_begin_time.setText(DateTransformationUtils.getTime(mlist.get(position).getDepartTime(), "HH:mm") + " " + mlist.get(position).getDepartAirportName());
        holder.tv_travel_arrive_time.setText(DateTransformationUtils.getTime(mlist.get(position).getArriveTime(), "HH:mm") + " " + mlist.get(position).getArriveAirportName());
        holder.tv_order_no.setText(mlist.get(position).getStateDesc());
        // Each badge is set in both branches because a recycled row keeps the visibility left by
        // the element it showed before.
        if (TextUtils.isEmpty(mlist.get(position).getRefundState())) {
            holder.iv_tui.setVisibility(View.GONE);
        } else {
            holder.iv_tui.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(mlist.get(position).getChangeState())) {
            holder.iv_gai.setVisibility(View.GONE);
        } else {
            holder.iv_gai.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(mlist.get(position).getDelayReason())) {
            holder.iv_yan.setVisibility(View.GONE);
        } else {
            holder.iv_yan.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on every bind so the captured position matches the element now
        // shown in this recycled row.
        holder.iv_yan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View showView = LayoutInflater.from(context).inflate(R.layout.seven_travel_yan_pop, null);
                TextView tv_yan_details = (TextView) showView.findViewById(R.id.tv_yan_details);
                // The reason is read from the list when the badge is tapped, not when the row is
                // bound.
                tv_yan_details.setText("延迟预定理由:" + mlist.get(position).getDelayReason());
                // A Toast with a custom view shows the inflated layout centered on screen for the
                // long duration.
                Toast toast = new Toast(context);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(toast.LENGTH_LONG);
                toast.setView(showView);
                toast.show();
            }
        });
        return convertView;
    }

    /**
     * Caches a row's child views so findViewById runs only when the row is first inflated.
     */
    class ViewHolder {
        ImageView iv_travel_icon_go, iv_tui, iv_gai, iv_yan;
        TextView tv_travel_go_place, tv_travel_go_ban_name, tv_travel_begin_time, tv_travel_arrive_time, tv_order_no;
    }

}
