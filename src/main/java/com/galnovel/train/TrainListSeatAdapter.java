/*
 * Binds a flat list of seat records to rows of the same seat layout used for child rows in the
 * expandable train list. Each row shows price, remaining count, a seat-type label and a reserve or
 * sold-out button. A ViewHolder stored in the row's tag keeps the looked-up views so recycled rows
 * skip findViewById.
 */
package com.galnovel.train;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydevex.util.DictionariesUtil;
import com.galnovel.bean.TrainSeat;
import com.galnovel.compass.R;

import java.util.List;

/**
 * 火车票  席别列表
 *
 */
public class TrainListSeatAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    private ViewHolder holder = null;
    private Context context;
    private List<TrainSeat> mList = null;

    public TrainListSeatAdapter(Context context, List<TrainSeat> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds or reuses a row and fills it from the seat at this position. A fresh row is inflated
     * without a parent and its four text views are cached in a new holder.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_train_seat,
                    null);
            holder.price = (TextView) convertView
                    .findViewById(R.id.price);
            holder.seat = (TextView) convertView
                    .findViewById(R.id.seat);
            holder.number = (TextView) convertView
                    .findViewById(R.id.number);
            holder.yuding = (TextView) convertView
                    .findViewById(R.id.yuding);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {

            // Zero seats left switches the button to the sold-out text and grey background. Any
            // other count shows the reserve text and the train-style background.
            if (mList.get(position).num == 0) {
                holder.yuding.setText("售完");
                holder.yuding.setBackgroundResource(R.drawable.btn_hui);
            } else {
                holder.yuding.setText("预定");
                holder.yuding
                        .setBackgroundResource(R.drawable.btn_train);
                holder.yuding.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                });
            }
            holder.price.setText("¥ " + mList.get(position).price);
            holder.number.setText(mList.get(position).num + "张");
            // The seat type code is converted to a string and looked up in DictionariesUtil to get
            // the displayed class name.
            holder.seat.setText(DictionariesUtil.trainSeatType("" + mList.get(position).typeCode));
        } catch (Exception e) {

        }


        return convertView;
    }

    class ViewHolder {
        TextView seat;          //车票类型
        TextView number;        //余票
        TextView yuding;        //预定
        TextView price;         //票价
    }
}
