/*
 * Binds a list of car order beans to rows of an Android list, one inflated row per order. getView
 * reuses recycled rows through a ViewHolder kept in the row's tag, then fills each text field from
 * the bean at that position. Departure and creation times are formatted through DateAllUtils, and
 * labels are chosen from numeric codes for price, car level, order type and state. The list is
 * held by reference, so the count and contents follow whatever the caller has put in it by the
 * time the list asks.
 */
package com.cydevex.didi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydevex.didi.bean.CarOrderBean;
import com.galnovel.compass.R;
import com.galnovel.utils.DateAllUtils;
import com.galnovel.utils.StringUtils;

import java.util.List;

public class CarOrderAdapter extends BaseAdapter {

    public Context context;
    /**
     * Held as passed and not copied; getCount and every bind read it live, so a caller who changes
     * it must then notify the adapter.
     */
    public List<CarOrderBean> list;

    public CarOrderAdapter(Context context, List<CarOrderBean> list) {
        this.context = context;
        this.list = list;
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
        // The row position doubles as the id, so an id follows the position and not the order when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A null convertView means a new row: inflate it once, look up all ten text views and
        // store them in the tag so later binds of a recycled row skip the lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.car_order_list_item, null);
            viewHolder.state = (TextView) convertView.findViewById(R.id.tv_car_order_list_item_state);
            viewHolder.order_no = (TextView) convertView.findViewById(R.id.tv_car_order_list_item_order_no);
            viewHolder.start = (TextView) convertView.findViewById(R.id.tv_car_order_list_item_start);
            viewHolder.end = (TextView) convertView.findViewById(R.id.tv_car_order_list_item_end);
            viewHolder.departtime = (TextView) convertView.findViewById(R.id.tv_car_order_list_item_departtime);
            viewHolder.completetime = (TextView) convertView.findViewById(R.id.tv_car_order_list_item_completetime);
            viewHolder.price = (TextView) convertView.findViewById(R.id.tv_car_order_list_item_price);
            viewHolder.createtime = (TextView) convertView.findViewById(R.id.tv_car_order_list_item_createtime);
            viewHolder.car_type = (TextView) convertView.findViewById(R.id.tv_car_order_list_item_car_type);
            viewHolder.order_type = (TextView) convertView.findViewById(R.id.tv_car_order_list_item_order_type);
            convertView.setTag(viewHolder);
        } else {
            // Recycled rows are taken to have been built by this method, since the tag is cast
            // straight back to ViewHolder.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.order_no.setText("订单号:  " + list.get(position).getCarOrderNo());
        viewHolder.start.setText("出发地:  " + list.get(position).getStartName());
        viewHolder.end.setText("目的地:  " + list.get(position).getEndName());
        viewHolder.departtime.setText("出发时间:  " + DateAllUtils.getDateTimeSeconds(list.get(position).getDepartTime()));
        // The arrival line appears only when the finish time has text. It is shown as the raw
        // string, unlike the departure and creation times, which are formatted; otherwise the view
        // is removed from the layout with GONE.
        if (StringUtils.hasText(list.get(position).getFinishTime())) {
            viewHolder.completetime.setVisibility(View.VISIBLE);
            viewHolder.completetime.setText("到达时间:  " + list.get(position).getFinishTime());
        } else {
            viewHolder.completetime.setVisibility(View.GONE);
        }
        viewHolder.createtime.setText("订单时间:  " + DateAllUtils.getDateTimeSeconds(list.get(position).getCreateTime()));
        // A sale price of exactly 0 shows dashes instead of an amount; any other value is shown
        // after a yen sign.
        if (list.get(position).getSalePrice() == 0) {
            viewHolder.price.setText("----");
        } else {
            viewHolder.price.setText("\u00A5" + list.get(position).getSalePrice());
        }
        // Level 600 picks the first car-type label; every other level, including 0, falls through
        // to the second.
        if (list.get(position).getRequire_level() == 600) {
            viewHolder.car_type.setText("快车");
        } else {
            viewHolder.car_type.setText("专车");
        }
        // Type 0 hides the order-type marker and type 1 shows it; any other type leaves its
        // visibility as the previous bind set it.
        if (list.get(position).getType() == 0) {
            viewHolder.order_type.setVisibility(View.GONE);
        } else if (list.get(position).getType() == 1) {
            viewHolder.order_type.setVisibility(View.VISIBLE);
        }
        // States -1 and 1 through 6 each map to a label; any other value, including 0, leaves
        // whatever text the view already had.
        switch (list.get(position).getState()) {
            case -1:
                viewHolder.state.setText("已取消");
                break;
            case 1:
                viewHolder.state.setText("接单中");
                break;
            case 2:
                viewHolder.state.setText("行程中");
                break;
            case 3:
                viewHolder.state.setText("待支付");
                break;
            case 4:
                viewHolder.state.setText("已完成");
                break;
            case 5:
                viewHolder.state.setText("已失效");
                break;
            case 6:
                viewHolder.state.setText("已支付");
                break;
        }
        return convertView;
    }

    public class ViewHolder {
        TextView state, order_no, start, end, departtime, completetime, price, createtime, car_type, order_type;
    }
}
