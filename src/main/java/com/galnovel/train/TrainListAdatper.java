/*
 * Adapts a list of train tickets to a two-level expandable list, with one group row per train and
 * one child row per seat class taken from that train's inner list. Group rows show times,
 * stations, train code, travel time and a price. Child rows show each seat's price, remaining
 * count and type label, plus a reserve button. A tap on an available seat checks the departure
 * against the current time using the shared chosen date in TrainListActivity. If there is enough
 * time left, it passes the train and seat as JSON strings to TrainWriteOrder.
 */
package com.galnovel.train;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovel.bean.TrainTickest;
import com.galnovel.compass.R;
import com.galnovel.utils.DateAllUtils;

import java.util.List;

/**
 * Group and child positions index directly into mList and its per-train seat lists, so the list
 * must not change between the adapter being notified and the views being drawn.
 */
public class TrainListAdatper extends BaseExpandableListAdapter {

    private LayoutInflater mInflater = null;
    private ViewHolder holder = null;
    private Context context;
    private List<TrainTickest> mList = null;

    public TrainListAdatper(Context context, List<TrainTickest> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mList = list;
    }

    /**
     * Sizes a ListView to the full height of all its rows, so it can sit inside another scrolling
     * container without scrolling on its own. Each row is built through the adapter's getView with
     * no recycled view, so every row is inflated once just for measuring.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView == null)
            return;
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
            return;
        int totalHeight = 0;
        int length = listAdapter.getCount();
        for (int i = 0; i < length; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // Passing 0 for both measure specs means UNSPECIFIED, so each row reports its natural
            // height regardless of the parent's size.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers only sit between rows, hence length - 1. For example, three rows of 100 px with
        // a 2 px divider give 300 + 2 * 2 = 304 px.
        params.height = totalHeight
                + (listView.getDividerHeight() * (length - 1));
        listView.setLayoutParams(params);
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A train's child count is the size of its seat list, so a train with an empty list
        // expands to nothing.
        return mList.get(groupPosition).list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).list.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so they describe a slot in the list rather than a particular
        // train or seat.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so findViewById only runs when
        // the row is first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_trainticketslist,
                    null);
            holder.departTime = (TextView) convertView
                    .findViewById(R.id.departTime);
            holder.arriveTime = (TextView) convertView
                    .findViewById(R.id.arriveTime);
            holder.startStation = (TextView) convertView
                    .findViewById(R.id.startStation);
            holder.endStation = (TextView) convertView
                    .findViewById(R.id.endStation);
            holder.costTime = (TextView) convertView
                    .findViewById(R.id.costTime);
            holder.trainCode = (TextView) convertView
                    .findViewById(R.id.trainCode);
            holder.textView3 = (TextView) convertView
                    .findViewById(R.id.textView3);
            holder.textView4 = (TextView) convertView
                    .findViewById(R.id.textView4);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Any exception while binding is printed and swallowed, and the row is returned with
        // whichever fields were set before the failure.
        try {
            holder.departTime.setText(mList.get(groupPosition).departTime);// 发车时间
            holder.arriveTime.setText(mList.get(groupPosition).arriveTime);// 到站时间
            holder.startStation
                    .setText(mList.get(groupPosition).departStation);//出发站
            holder.endStation
                    .setText(mList.get(groupPosition).arriveStation);//到达站

            holder.trainCode.setText(mList.get(groupPosition).trainCode);//车次代码
            // Appending an empty string turns the time value into text, so a numeric value is not
            // passed to the setText overload that expects a resource id.
            holder.costTime.setText(mList.get(groupPosition).time + "");//行车用时
            holder.textView3.setText("");

            // The group row shows the price of the train's low_seat entry. If that entry is
            // missing, the exception is caught after the other fields are already filled.
            holder.textView3.setText("¥"
                    + mList.get(groupPosition).low_seat.price);// 车票价格

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_train_seat,
                    null);
            holder.price = (TextView) convertView
                    .findViewById(R.id.price);
            holder.seatType = (TextView) convertView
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

            // A seat with zero remaining is shown as sold out on a grey background. Its click
            // listener is cleared because the row may be a recycled one that was bound to an
            // available seat.
            if (mList.get(groupPosition).list.get(childPosition).num == 0) {
                holder.yuding.setText("售完");
                holder.yuding.setBackgroundResource(R.drawable.btn_hui);
                // 复用的视图可能还带着可预定席别的点击事件
                holder.yuding.setOnClickListener(null);
            } else {
                holder.yuding.setText("预定");
                holder.yuding
                        .setBackgroundResource(R.drawable.btn_train);
                // The listener captures the final group and child positions and reads mList only
                // when clicked, so it sees the list as it is at tap time.
                holder.yuding.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //根据当前时间判断车票是否可以预定
                        String startTime = TrainListActivity.chooseDate + " " + mList.get(groupPosition).departTime + ":00"; //格式为yyyy-MM-dd HH:mm:ss
                        // The departure time is appended to TrainListActivity.chooseDate and given
                        // ":00" seconds, so an HH:mm departure becomes a full timestamp in the
                        // same pattern as the current time it is compared with.
                        String nowTime = DateAllUtils.getNowTime("yyyy-MM-dd HH:mm:ss");
                        // Booking goes ahead only when the difference from getTakeTime exceeds 30.
                        // Otherwise a toast says sales for this train are closed.
                        long times = DateAllUtils.getTakeTime(startTime, nowTime);
                        //时间差大于30分钟可预定
                        if (times > 30l) {
                            Intent intent = new Intent(context, TrainWriteOrder.class);
                            // The order screen receives the whole train under "json1" and the
                            // chosen seat under "json2", each serialised with toJson.
                            intent.putExtra("json1", mList.get(groupPosition).toJson().toString());
                            intent.putExtra("json2", mList.get(groupPosition).list.get(childPosition).toJson().toString());
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, "距离发车时间小于30分钟,本次列车已关闭售票,请选择其它车次", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
            holder.price.setText("¥ " + mList.get(groupPosition).list.get(childPosition).price);
            holder.number.setText("余票" + mList.get(groupPosition).list.get(childPosition).num + "张");
            // Codes 0 to 10 map to fixed seat-class labels. Any other code leaves the label's
            // existing text untouched, which on a recycled row is the previous seat's label.
            switch (mList.get(groupPosition).list.get(childPosition).typeCode) {
                case 0:
                    holder.seatType.setText("商务座");
                    break;
                case 1:
                    holder.seatType.setText("特等座");
                    break;
                case 2:
                    holder.seatType.setText("一等座");
                    break;
                case 3:
                    holder.seatType.setText("二等座");
                    break;
                case 4:
                    holder.seatType.setText("高级软卧");
                    break;
                case 5:
                    holder.seatType.setText("软卧");
                    break;
                case 6:
                    holder.seatType.setText("硬卧");
                    break;
                case 7:
                    holder.seatType.setText("软座");
                    break;
                case 8:
                    holder.seatType.setText("硬座");
                    break;
                case 9:
                    holder.seatType.setText("无座");
                    break;
                case 10:
                    holder.seatType.setText("其他");
                    break;
            }

        } catch (Exception e) {

        }


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable, so booking happens only through the reserve button's own
        // click listener.
        return false;
    }

    /**
     * One holder type serves both row layouts. Group rows fill only the time, station, code and
     * price fields, and child rows fill only price, seatType, number and yuding.
     */
    class ViewHolder {
        View rowView;
        View detailView;
        LinearLayout jingting;
        LinearLayout seat;
        TextView departTime;    //发车时间
        TextView arriveTime;    //到达时间
        TextView startStation;  //出发站
        TextView endStation;    //到达站
        TextView trainCode;     //车次
        TextView costTime;      //用时
        TextView textView3;     //票价
        TextView textView4;
        TextView textView5;
        TextView price;         //席别票价
        TextView seatType;      //车票类型
        TextView number;        //余票
        ListView listView;
        TextView yuding;        //预定
    }
}
