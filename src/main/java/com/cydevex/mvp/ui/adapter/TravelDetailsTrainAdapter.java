/*
 * Binds a list of Train orders to rows of the plane/train item layout, one row per list element.
 * getView inflates a row once, caches its child views in a ViewHolder kept as the view's tag, and
 * refills the row on every call. It picks a direction icon by position and fills the date and
 * station pair, the train code, depart and arrive times with station names, and the state
 * description. The refund, change and delay badges show only when their field is non-empty.
 * Tapping the delay badge shows a centered toast with the delay reason.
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

public class TravelDetailsTrainAdapter extends BaseAdapter {
    /**
     * Used to inflate rows and the toast layout, and to build the toast.
     */
    private Context context;

    /**
     * Backing data, indexed by row position. It must be non-null because getCount reads its size.
     */
    private List<TravelOrderDetailsBean.ResultsBean.TripsBean.OrdersBean.OrderBean.Train> mlist;

    public TravelDetailsTrainAdapter(Context context, List<TravelOrderDetailsBean.ResultsBean.TripsBean.OrdersBean.OrderBean.Train> mlist) {
        this.mlist = mlist;
        this.context = context;

    }

    @Override
    public int getCount() {
        // The row count equals the list size. An empty list gives no rows.
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not tied to particular trains.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TravelDetailsTrainAdapter.ViewHolder holder = null;
        // A new row is inflated and its views looked up only when nothing is recycled. Otherwise
        // the holder stored in the tag is reused.
        if (convertView == null) {
            holder = new TravelDetailsTrainAdapter.ViewHolder();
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
            holder = (TravelDetailsTrainAdapter.ViewHolder) convertView.getTag();
        }
        // Only the second row gets the back icon. With three trains, positions 0 and 2 show the go
        // icon and position 1 shows the back icon. Both branches set the image because a recycled
        // row keeps its old one.
        if (position == 1) {
            holder.iv_travel_icon_go.setImageResource(R.drawable.seven_travel_icon_back);
        } else {
            holder.iv_travel_icon_go.setImageResource(R.drawable.seven_travel_icon_go);
        }
        // Unlike the plane adapter, a space separates the date from the
        // "departStation-arriveStation" pair.
        holder.tv_travel_go_place.setText(DateTransformationUtils.getTime(mlist.get(position).getDepartDate(), "MM月dd日") + " " + mlist.get(position).getDepartStation() + "-" + mlist.get(position).getArriveStation());
        holder.tv_travel_go_ban_name.setText(mlist.get(position).getTrainCode());
        // The same departure date value supplies both the day in the line above and the time here,
        // formatted with different patterns.
        holder.tv_travel_begin_time.setText(DateTransformationUtils.getTime(mlist.get(position).getDepartDate(), "HH:mm") + " " + mlist.get(position).getDepartStation());
        holder.tv_travel_arrive_time.setText(DateTransformationUtils.getTime(mlist.get(position).getArriveDate(), "HH:mm") + " " + mlist.get(position).getArriveStation());
        holder.tv_order_no.setText(mlist.get(position).getStateDesc());
        // Visibility is written in both branches so a recycled row never keeps a badge from a
        // previous train.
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
        // The listener is reattached on each bind so its captured position matches the train now
        // in this row.
        holder.iv_yan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View showView = LayoutInflater.from(context).inflate(R.layout.seven_travel_yan_pop, null);
                TextView tv_yan_details = (TextView) showView.findViewById(R.id.tv_yan_details);
                // The reason is looked up at tap time using the position captured at bind time.
                tv_yan_details.setText("延迟预定理由:" + mlist.get(position).getDelayReason());
                // A custom-view Toast is centered on screen with the long duration.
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
     * Holds the row's child views, found once at inflation and reused on every later bind.
     */
    class ViewHolder {
        ImageView iv_travel_icon_go,  iv_tui, iv_gai, iv_yan;
        TextView tv_travel_go_place, tv_travel_go_ban_name, tv_travel_begin_time, tv_travel_arrive_time, tv_order_no,tv_order_no_hotel;
    }
}
