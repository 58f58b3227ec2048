/*
 * Adapts a list of recent travel entries (TravelRecentBean.ResultsBean) to ListView rows built
 * from item_homepage_my_lately_travel. getView inflates a row only when it has none to reuse,
 * caching the TextViews in a ViewHolder kept as the row's tag. Each row shows the order's travel
 * reason and mapped status. When the entry has a trip, it also shows the route, the transport mode
 * with a one-way or round-trip label, and the date range; otherwise it shows a placeholder route.
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydevex.mvp.bean.TravelRecentBean;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.DictionariesUtil;
import com.galnovel.compass.R;

import java.util.List;

public class MyLatelyTravelAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference, not copied. getCount and getView read it on every call, so the owner's
     * later changes show once notifyDataSetChanged is called.
     */
    private List<TravelRecentBean.ResultsBean> list;

    public MyLatelyTravelAdapter(Context context,List<TravelRecentBean.ResultsBean> orderList) {
        this.context = context;
        this.list = orderList;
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
        // The position doubles as the id, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to reuse, so one is inflated and its views are
        // cached in the tag. Otherwise the tag from that earlier inflation supplies them.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so layout params on the layout's root element are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_homepage_my_lately_travel, null);
            viewHolder.tvTravelName = (TextView) convertView.findViewById(R.id.tv_travel_name);
            viewHolder.tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
            viewHolder.tvArrivePlace = (TextView) convertView.findViewById(R.id.tv_arrive_place);
            viewHolder.tvArrivePlaceWay = (TextView) convertView.findViewById(R.id.tv_arrive_place_way);
            viewHolder.tvArrivePlaceTime = (TextView) convertView.findViewById(R.id.tv_arrive_place_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvTravelName.setText(list.get(position).getRecentTravelOrder().getTravelReason());
        // The raw travel state is turned into display text by DictionariesUtil.
        viewHolder.tvStatus.setText(DictionariesUtil.TravelBillDetailsStatus(list.get(position).getRecentTravelOrder().getTravelState()));
        // Both branches set visibility as well as text, because a reused row may still carry the
        // other branch's state.
        if(list.get(position).getRecentTravelTrip() != null){
            viewHolder.tvArrivePlaceWay.setVisibility(View.VISIBLE);
            viewHolder.tvArrivePlaceTime.setVisibility(View.VISIBLE);
            viewHolder.tvArrivePlace.setText(list.get(position).getRecentTravelTrip().getDepartCity()+"--"+list.get(position).getRecentTravelTrip().getArrivalCity());
            if (list.get(position).getRecentTravelTrip().isOneWay()) {
                // The label wraps the transport mode name and a one-way suffix in parentheses. The
                // else branch uses the round-trip suffix instead.
                viewHolder.tvArrivePlaceWay.setText("("+ DictionariesUtil.TravelMode(list.get(position).getRecentTravelTrip().getTransport()) +"单程)");
            } else {
                viewHolder.tvArrivePlaceWay.setText("("+ DictionariesUtil.TravelMode(list.get(position).getRecentTravelTrip().getTransport()) + "往返)");
            }
            viewHolder.tvArrivePlaceTime.setText(DateTransformationUtils.getTime(list.get(position).getRecentTravelTrip().getDepartDate(),"MM月dd日")+"--"+
                                                 DateTransformationUtils.getTime(list.get(position).getRecentTravelTrip().getArrivalDate(),"MM月dd日"));
        }else {
            viewHolder.tvArrivePlace.setText("  --  ");
            viewHolder.tvArrivePlaceWay.setVisibility(View.GONE);
            viewHolder.tvArrivePlaceTime.setVisibility(View.GONE);
        }
        return convertView;
    }
    private class ViewHolder {
        TextView tvTravelName,tvStatus,tvArrivePlace,tvArrivePlaceWay,tvArrivePlaceTime;
    }
}
