/*
 * Binds a list of Flights into rows showing departure and arrival times and places, price, an
 * image and details text. The constructor flag isServant chooses which of the two price fields
 * each row shows. Each row also toggles three indicators: a footer area shown only on the last row
 * of a list of five or more, a shared-flight label driven by gongxiangId and a stopover label
 * driven by zhuan.
 */
package com.galnovel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovel.bean.Flights;
import com.galnovel.compass.R;
import com.galnovel.utils.StringUtils;

import java.util.List;

public class PassengerTicketsListAdapter extends BaseAdapter {
    private List<Flights> mList;
    private LayoutInflater mInflater = null;
    private Context mContext;
    private boolean isServant;

    /**
     * The list is kept as passed and not checked, so it must be non-null before getCount runs.
     */
    public PassengerTicketsListAdapter(Context context, List<Flights> list, boolean servant) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mList = list;
        isServant = servant;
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
            contentView = mInflater.inflate(R.layout.item_passengertickets, null);
            holder = new ViewHolder();
            holder.departTime = contentView.findViewById(R.id.departTime);
            holder.arriveTime = contentView.findViewById(R.id.arriveTime);
            holder.price = contentView.findViewById(R.id.price);
            holder.departPlace = contentView.findViewById(R.id.departPlace);
            holder.arrivePlace = contentView.findViewById(R.id.arrivePlace);
            holder.details = contentView.findViewById(R.id.details);
            holder.imageView2 = contentView.findViewById(R.id.imageView2);
            holder.viewdown = contentView.findViewById(R.id.viewdown);
            holder.viewdownling = contentView.findViewById(R.id.viewdownling);
            holder.gongxiang = contentView.findViewById(R.id.gongxiang);
            holder.jingting= contentView.findViewById(R.id.jingting);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }
        // Any exception thrown while binding is printed and swallowed; the row is still returned,
        // keeping whatever the earlier steps set and, for a recycled view, older values for the
        // steps after the failure.
        try {
            holder.departTime.setText(mList.get(position).startTime);
            holder.arriveTime.setText(mList.get(position).endTime);
            if (isServant) {
                holder.price.setText("" + mList.get(position).price_servant);
            } else {
                holder.price.setText("" + mList.get(position).price);
            }
            // The name is trimmed and the id appended with no separator, e.g. startPlace " Beijing
            // " and startId "T2" give "BeijingT2".
            holder.departPlace.setText(mList.get(position).startPlace.trim() + mList.get(position).startId);
            holder.arrivePlace.setText(mList.get(position).endPlace.trim() + mList.get(position).endId);
            holder.imageView2.setImageBitmap(mList.get(position).bm);
            holder.details.setText(mList.get(position).companyName + mList.get(position).id);
            // For a list of 5 flights, position 4 shows the footer views; with 4 flights no row
            // shows them. Other rows set GONE explicitly because a recycled view may still be
            // visible from when it was the last row.
            if (mList.size() - 1 == position) {
                if (mList.size() >= 5) {
                    holder.viewdown.setVisibility(View.VISIBLE);
                    holder.viewdownling.setVisibility(View.VISIBLE);
                } else {
                    holder.viewdown.setVisibility(View.GONE);
                    holder.viewdownling.setVisibility(View.GONE);
                }
            } else {
                holder.viewdown.setVisibility(View.GONE);
                holder.viewdownling.setVisibility(View.GONE);
            }

            // 显示是否是拼机
            if (StringUtils.hasText(mList.get(position).gongxiangId)) {
                holder.gongxiang.setVisibility(View.VISIBLE);
            } else {
                holder.gongxiang.setVisibility(View.GONE);
            }
            //是否经停
            if (mList.get(position).zhuan.equals("1")){
                holder.jingting.setVisibility(View.VISIBLE);
            }else{
                holder.jingting.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return contentView;
    }

    class ViewHolder {
        TextView departTime;
        TextView arriveTime;
        TextView price;
        TextView departPlace;
        TextView arrivePlace;
        TextView details;
        View viewdown, viewdownling;
        ImageView imageView2;
        TextView gongxiang,jingting;
    }
}
