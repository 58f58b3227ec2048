/*
 * Binds Flights to item_passengertickets rows showing departure and arrival times, places with
 * their ids, company name with id, a bitmap and a price. The price comes from comparing each
 * seat's salePrice with the facePrice of the first order entry in the static
 * PlanOrderDetails.bean, which is read on every bind. A gongxiang marker appears only when
 * gongxiangId has text, and viewdown is hidden on every row. Exceptions while binding are printed,
 * and the row is returned as far as it got filled.
 */
package com.braravel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovel.bean.Flights;
import com.galnovel.compass.R;
import com.galnovel.order.PlanOrderDetails;
import com.galnovel.utils.StringUtils;

import java.util.List;

public class GaiQianNextAdapter extends BaseAdapter {
    /**
     * Held by reference, so getCount and getItem read the caller's list directly.
     */
    private List<Flights> mList;
    private Context mContext;
    private LayoutInflater mInflater = null;
    /**
     * Reassigned on every getView call and used only within that call.
     */
    private ViewHolder holder = null;

    public GaiQianNextAdapter(Context context, List<Flights> list) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return this.mList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return this.mList.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means a new row is inflated and its views are cached in the tag;
        // otherwise the cached holder is reused, and every field below is set again.
        if (convertView == null) {
            convertView = this.mInflater.inflate(R.layout.item_passengertickets, null);
            this.holder = new ViewHolder();
            this.holder.departTime = (TextView) convertView.findViewById(R.id.departTime);
            this.holder.arriveTime = (TextView) convertView.findViewById(R.id.arriveTime);
            this.holder.price = (TextView) convertView.findViewById(R.id.price);
            this.holder.departPlace = (TextView) convertView.findViewById(R.id.departPlace);
            this.holder.arrivePlace = (TextView) convertView.findViewById(R.id.arrivePlace);
            this.holder.details = (TextView) convertView.findViewById(R.id.details);
            this.holder.imageView2 = (ImageView) convertView.findViewById(R.id.imageView2);
            this.holder.viewdown = convertView.findViewById(R.id.viewdown);
            this.holder.gongxiang = (TextView) convertView.findViewById(R.id.gongxiang);
            convertView.setTag(this.holder);
        } else {
            this.holder = (ViewHolder) convertView.getTag();
        }
        try {
            this.holder.departTime.setText(this.mList.get(position).startTime);
            this.holder.arriveTime.setText(this.mList.get(position).endTime);
            // Shows the first seat, in list order, whose salePrice is at least the facePrice of
            // PlanOrderDetails.bean.ods.get(0). For example, with facePrice 800 and seats 600, 850
            // and 900, it shows 850. If no seat qualifies, the price text is left empty.
            this.holder.price.setText("");
            // The test is facePrice <= salePrice, so a seat priced exactly at the face price
            // qualifies. An empty fightSeats list runs no iterations.
            for (int i = 0; i < this.mList.get(position).fightSeats.size(); i++) {
                if (PlanOrderDetails.bean.ods.get(0).facePrice <= this.mList.get(position).fightSeats.get(i).salePrice) {
                    this.holder.price.setText("" + this.mList.get(position).fightSeats.get(i).salePrice);
                    break;
                }
            }
            // Each place is the trimmed name with its id appended directly and no separator, so
            // startPlace " X " with startId "AB" shows "XAB".
            this.holder.departPlace.setText(this.mList.get(position).startPlace.trim() + this.mList.get(position).startId);
            this.holder.arrivePlace.setText(this.mList.get(position).endPlace.trim() + this.mList.get(position).endId);
            // The Flights entry's bm bitmap is shown as is; a null bitmap leaves the view with no
            // image.
            this.holder.imageView2.setImageBitmap(this.mList.get(position).bm);
            // companyName and id are joined with no separator.
            this.holder.details.setText(this.mList.get(position).companyName + this.mList.get(position).id);
            // viewdown is hidden unconditionally on each bind, including on recycled rows.
            this.holder.viewdown.setVisibility(View.GONE);
            // Visibility is set on both paths so a recycled row never keeps the marker from a
            // previous flight.
            if (StringUtils.hasText(this.mList.get(position).gongxiangId)) {
                this.holder.gongxiang.setVisibility(View.VISIBLE);
            } else {
                this.holder.gongxiang.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // The exception is printed and the row is still returned, with fields after the
            // failing step possibly left from an earlier bind.
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        TextView arrivePlace;
        TextView arriveTime;
        TextView departPlace;
        TextView departTime;
        TextView details;
        TextView gongxiang;
        ImageView imageView2;
        TextView price;
        View viewdown;

        ViewHolder() {
        }
    }
}
