/*
 * Shows the trips of a travel order as list rows, one row per trip, each with route, transport
 * mode, dates and nested lists of the trip's flight or train segments and its hotel orders. For
 * each row, getView sorts the trip's orders by order type into flight segments, train records and
 * hotel orders, copies order-level fields onto each child item, and binds new child adapters to
 * the row's nested list views. Tapping a child item opens the matching flight, train or hotel
 * detail screen and passes along the flags given to the constructor. Tapping the row header
 * reports the row position to the ChooseListener registered through setChooseListener.
 */
package com.cydevex.mvp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydevex.mvp.bean.TravelOrderDetailsBean;
import com.cydevex.mvp.ui.activity.hotel.HotelOrderDetailsActivity;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.DictionariesUtil;
import com.cydevex.view.NoScrollListview;
import com.galnovel.compass.R;
import com.galnovel.order.PlanOrderDetails;
import com.galnovel.order.TrainOrderDetails;
import com.galnovel.utils.DateAllUtils;

import java.util.ArrayList;
import java.util.List;

public class TravelRecommendAdapter extends BaseAdapter {


    /**
     * Used to inflate rows and build child adapters, while activity is the one that starts the
     * detail screens.
     */
    private Context context;
    /**
     * Trips backing the rows, assigned without copying, so getCount and getView read the list as
     * it stands at each call.
     */
    private List<TravelOrderDetailsBean.ResultsBean.TripsBean> mlist;
    /**
     * These three fields are reassigned on every bind of a row with that kind of order, so each
     * holds only the child adapter of the row bound last.
     */
    private TravelDetailsPlaneOrTrainAdapter travelDetailsPlaneOrTrainAdapter;
    private TravelDetailsHotelsAdapter travelDetailsHotelsAdapter;
    private TravelDetailsTrainAdapter travelDetailsTrainAdapter;
    private Activity activity;

    /**
     * Must be set through setChooseListener before any row header is tapped, since the click
     * handler calls it with no null check.
     */
    public ChooseListener chooseListener;

    /**
     * The four flags are passed unchanged into detail screen extras; haveChuLi reaches the flight
     * and train screens but not the hotel screen.
     */
    private boolean isOrderMustByBooker;
    private String type;
    private boolean haveChuLi;
    private boolean isItem;

    public TravelRecommendAdapter(Context context, Activity activity, List<TravelOrderDetailsBean.ResultsBean.TripsBean> mlist, boolean isOrderMustByBooker,
                                  String type, boolean haveChuLi,boolean isItem) {
        this.context = context;
        this.mlist = mlist;
        this.activity = activity;
        this.isOrderMustByBooker = isOrderMustByBooker;
        this.type = type;
        this.haveChuLi = haveChuLi;
        this.isItem = isItem;
    }


    @Override
    public int getCount() {
        // One row per trip; mlist must not be null.
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        // No object is returned here; getView reads trips from mlist by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled convertView keeps its holder in the tag, so findViewById runs only when a row
        // is first inflated; the row is inflated with no parent and is not attached here.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.seven_item_travel_recommend, null);
            holder.tabLayout = convertView.findViewById(R.id.tabLayout);
            holder.listview = convertView.findViewById(R.id.listview);
            holder.iv_tarvel_logo = convertView.findViewById(R.id.iv_tarvel_logo);
            holder.tv_travel_location = convertView.findViewById(R.id.tv_travel_location);
            holder.tv_travel_way = convertView.findViewById(R.id.tv_travel_way);
            holder.tv_travel_way_time = convertView.findViewById(R.id.tv_travel_way_time);
            holder.tv_plane_name = convertView.findViewById(R.id.tv_plane_name);
            holder.lv_travel_details_plane_train = convertView.findViewById(R.id.lv_travel_details_plane_train);
            holder.rl_normal = convertView.findViewById(R.id.rl_normal);
            holder.ll_plane_or_train = convertView.findViewById(R.id.ll_plane_or_train);
            holder.lv_travel_details_hotel = convertView.findViewById(R.id.lv_travel_details_hotel);
            holder.ll_plane_or_train_head = convertView.findViewById(R.id.ll_plane_or_train_head);
            holder.ll_hotel_head = convertView.findViewById(R.id.ll_hotel_head);
            holder.ll_hotel = convertView.findViewById(R.id.ll_hotel);
            holder.tv_order_no = convertView.findViewById(R.id.tv_order_no);
            holder.tv_order_no_hotel = convertView.findViewById(R.id.tv_order_no_hotel);
            holder.iv_icon = convertView.findViewById(R.id.iv_icon);
            holder.tv_type = convertView.findViewById(R.id.tv_type);
            holder.my_view = convertView.findViewById(R.id.my_view);
            holder.view_plane_line = convertView.findViewById(R.id.view_plane_line);
            holder.iv_icon_hotel = convertView.findViewById(R.id.iv_icon_hotel);
            holder.tv_type_hotel = convertView.findViewById(R.id.tv_type_hotel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Trips are numbered from one: position 0 shows 行程1 and position 2 shows 行程3.
        holder.tv_plane_name.setText("行程" + (position + 1));

        // "-1" means no flight or train order yet, "0" flight and "1" train; each matching order
        // overwrites it, so when a trip holds both kinds, only the kind of the last one in the
        // loop gets its list bound.
        String serviceType = "-1";
        // When the trip has no orders, or a null list, the else branch hides both order sections
        // and the divider.
        if (mlist.get(position).getOrders() != null && mlist.get(position).getOrders().size() > 0) {
            holder.ll_plane_or_train.setVisibility(View.VISIBLE);
            holder.ll_hotel.setVisibility(View.VISIBLE);
            holder.my_view.setVisibility(View.VISIBLE);
            // The three lists are new on every bind and are captured by the click listeners below,
            // so a tap always reads the items of the row as it was last bound.
            List<TravelOrderDetailsBean.ResultsBean.TripsBean.OrdersBean.OrderBean.OdsBean> odsList = new ArrayList<>();
            List<TravelOrderDetailsBean.ResultsBean.TripsBean.OrdersBean.OrderBean> hotelList = new ArrayList<>();
            List<TravelOrderDetailsBean.ResultsBean.TripsBean.OrdersBean.OrderBean.Train> trainList = new ArrayList<>();
            for (int i = 0; i < mlist.get(position).getOrders().size(); i++) {
                // Order types 1, 3 and 5 are handled as flight orders, and each can add several
                // segments.
                if (mlist.get(position).getOrders().get(i).getOrderType().equals("1") || mlist.get(position).getOrders().get(i).getOrderType().equals("3") || mlist.get(position).getOrders().get(i).getOrderType().equals("5")) {//机票订单
                    // The sizes before and after addAll bound this order's segments, so only they
                    // get stamped; for example, a first order with 2 segments fills indices 0 and
                    // 1, and a second with 1 segment has only index 2 stamped.
                    int oldSize = odsList.size();
                    // With a null inner order nothing is added, and the stamping loop below runs
                    // zero times.
                    if (mlist.get(position).getOrders().get(i).getOrder() != null) {
                        odsList.addAll(mlist.get(position).getOrders().get(i).getOrder().getOds());
                    }
                    int newSize = odsList.size();
                    for (int k = oldSize; k < newSize; k++) {
                        odsList.get(k).setPlaneOrderId(mlist.get(position).getOrders().get(i).getOrderId());
                        odsList.get(k).setPlaneOrderNo(mlist.get(position).getOrders().get(i).getOrderNo());
                        odsList.get(k).setOrderType(mlist.get(position).getOrders().get(i).getOrderType());
                        // The state text is derived from both the order type and the inner order's
                        // state.
                        odsList.get(k).setStateDesc(DictionariesUtil.TripPlaneStatus(mlist.get(position).getOrders().get(i).getOrderType(),
                                mlist.get(position).getOrders().get(i).getOrder().getState()));
                        odsList.get(k).setChangeState(mlist.get(position).getOrders().get(i).getOrder().getChangeState());
                        odsList.get(k).setRefundState(mlist.get(position).getOrders().get(i).getOrder().getRefundState());
                        // Here the delay reason comes from the outer order entry, while the train
                        // branch reads it from the inner order.
                        odsList.get(k).setDelayReason(mlist.get(position).getOrders().get(i).getDelayReason());
                    }
                    holder.iv_icon.setImageResource(R.drawable.order_plan);
                    holder.tv_type.setText("飞机");
                    serviceType = "0";

                } else if (mlist.get(position).getOrders().get(i).getOrderType().equals("17") || mlist.get(position).getOrders().get(i).getOrderType().equals("18") || mlist.get(position).getOrders().get(i).getOrderType().equals("19")) {
                    //火车订单
                    int oldSize = trainList.size();
                    if (mlist.get(position).getOrders().get(i).getOrder() != null) {
                        // Each train order contributes exactly one train record, so the stamping
                        // loop below runs at most once per order.
                        trainList.add(mlist.get(position).getOrders().get(i).getOrder().getTrain());
                    }
                    int newSize = trainList.size();
                    for (int k = oldSize; k < newSize; k++) {
                        trainList.get(k).setSalePrice(mlist.get(position).getOrders().get(i).getOrder().getSalePrice());
                        // A null or empty refund type is passed as an empty string.
                        trainList.get(k).setStateDesc(DictionariesUtil.TripTrainStatus(mlist.get(position).getOrders().get(i).getOrderType(),
                                TextUtils.isEmpty(mlist.get(position).getOrders().get(i).getRefundType()) ? "" : mlist.get(position).getOrders().get(i).getRefundType(),
                                mlist.get(position).getOrders().get(i).getOrder().getState()));
                        trainList.get(k).setOrderType(mlist.get(position).getOrders().get(i).getOrderType());
                        trainList.get(k).setTrainOrderId(mlist.get(position).getOrders().get(i).getOrderId());
                        trainList.get(k).setTrainOrderNo(mlist.get(position).getOrders().get(i).getOrderNo());
                        trainList.get(k).setRefundState(mlist.get(position).getOrders().get(i).getOrder().getRefundState());
                        trainList.get(k).setChangeState(mlist.get(position).getOrders().get(i).getOrder().getChangeState());
                        trainList.get(k).setDelayReason(mlist.get(position).getOrders().get(i).getOrder().getDelayReason());
                    }
                    // The hotel header is hidden here, but the hotel check after the loop shows it
                    // again whenever any hotel orders were gathered, so this only has effect when
                    // there are none.
                    holder.ll_plane_or_train_head.setVisibility(View.VISIBLE);
                    holder.ll_hotel_head.setVisibility(View.GONE);
                    holder.iv_icon.setImageResource(R.drawable.order_train);
                    holder.tv_type.setText("火车");
                    serviceType = "1";
                } else {
                    //酒店订单
                    if (mlist.get(position).getOrders().get(i).getOrderNo().substring(0, 2).equals("31")) {
                        // Only orders whose number begins with 31 are collected as hotels; any
                        // other order that matched neither type above is left out of every list.
                        hotelList.add(mlist.get(position).getOrders().get(i).getOrder());
                        holder.iv_icon_hotel.setImageResource(R.drawable.order_jiudian);
                        holder.tv_type_hotel.setText("酒店");
                    }
                }

            }
            if (serviceType.equals("0")) {
                holder.ll_plane_or_train_head.setVisibility(View.VISIBLE);
                // The flight list reuses the shared plane/train list view, so a row shows flight
                // segments or train records, never both.
                travelDetailsPlaneOrTrainAdapter = new TravelDetailsPlaneOrTrainAdapter(context, odsList);
                holder.lv_travel_details_plane_train.setAdapter(travelDetailsPlaneOrTrainAdapter);
                holder.lv_travel_details_plane_train.setVisibility(View.VISIBLE);
                // Pposition indexes odsList, because the child adapter was built from that same
                // list.
                holder.lv_travel_details_plane_train.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int Pposition, long id) {

                        Bundle bundle = new Bundle();
                        bundle.putString("changedNo", odsList.get(Pposition).getChangeNo());
                        bundle.putString("orderId", String.valueOf(odsList.get(Pposition).getPlaneOrderId()));
                        bundle.putString("showOrderNo", odsList.get(Pposition).getPlaneOrderNo());
                        // The order type is sent as an int, so it must be a numeric string.
                        bundle.putInt("orderType", Integer.parseInt(odsList.get(Pposition).getOrderType()));
                        bundle.putString("stateDesc", odsList.get(Pposition).getStateDesc());
                        // Types 1, 3 and 5 set isChinaFlag true and 2, 4 and 6 set it false; any
                        // other type leaves the key out of the bundle.
                        switch (odsList.get(Pposition).getOrderType()) {
                            case "1": //国内
                                bundle.putBoolean("isChinaFlag", true);
                                break;
                            case "3": //国内
                                bundle.putBoolean("isChinaFlag", true);
                                break;
                            case "5": //国内
                                bundle.putBoolean("isChinaFlag", true);
                                break;
                            case "2": //国际
                                bundle.putBoolean("isChinaFlag", false);
                                break;
                            case "4": //国际
                                bundle.putBoolean("isChinaFlag", false);
                                break;
                            case "6": //国际
                                bundle.putBoolean("isChinaFlag", false);
                                break;
                        }
                        bundle.putBoolean("isOrderMustByBooker", isOrderMustByBooker);
                        bundle.putString("type", type);
                        bundle.putBoolean("haveChuLi", haveChuLi);
                        bundle.putBoolean("isItem", isItem);
                        Intent intent = new Intent(activity, PlanOrderDetails.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                });

            } else if (serviceType.equals("1")) {
                holder.ll_plane_or_train_head.setVisibility(View.VISIBLE);
                // Train records go into the same list view the flight branch uses.
                travelDetailsTrainAdapter = new TravelDetailsTrainAdapter(context, trainList);
                holder.lv_travel_details_plane_train.setAdapter(travelDetailsTrainAdapter);
                holder.lv_travel_details_plane_train.setVisibility(View.VISIBLE);
                holder.lv_travel_details_plane_train.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int Pposition, long id) {

                        Bundle bundle = new Bundle();
                        // Pposition indexes trainList, the list this child adapter was built from.
                        bundle.putString("orderId", String.valueOf(trainList.get(Pposition).getTrainOrderId()));
                        bundle.putString("price", trainList.get(Pposition).getSalePrice()+"");
                        // This screen always opens train details with refundType -1.
                        bundle.putInt("refundType", -1);
                        bundle.putString("trainOrderNo", trainList.get(Pposition).getTrainOrderNo());
                        bundle.putInt("orderType", Integer.parseInt(trainList.get(Pposition).getOrderType()));
                        bundle.putString("stateDesc", trainList.get(Pposition).getStateDesc());
                        // The creation time is formatted by DateAllUtils before being passed.
                        bundle.putString("createTime", DateAllUtils.getTime(trainList.get(Pposition).getCreateTime()));
                        bundle.putBoolean("isOrderMustByBooker", isOrderMustByBooker);
                        bundle.putString("type", type);
                        bundle.putBoolean("haveChuLi", haveChuLi);
                        bundle.putBoolean("isItem", isItem);
                        Intent intent = new Intent(activity, TrainOrderDetails.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                });

            } else {
                // With no flight or train order, the header, the shared list and its divider line
                // are all hidden.
                holder.ll_plane_or_train_head.setVisibility(View.GONE);
                holder.lv_travel_details_plane_train.setVisibility(View.GONE);
                holder.view_plane_line.setVisibility(View.GONE);
            }
            if (hotelList.size() > 0) {
                holder.ll_hotel_head.setVisibility(View.VISIBLE);
                // A new hotel adapter is built each bind from this trip's hotel orders.
                travelDetailsHotelsAdapter = new TravelDetailsHotelsAdapter(context, hotelList);
                holder.lv_travel_details_hotel.setAdapter(travelDetailsHotelsAdapter);
                holder.lv_travel_details_hotel.setVisibility(View.VISIBLE);
                holder.lv_travel_details_hotel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int Cposition, long id) {

                        Bundle bundle = new Bundle();
                        // Cposition indexes hotelList; only the hotel order id and three of the
                        // flags are sent.
                        bundle.putString("orderId", String.valueOf(hotelList.get(Cposition).getHotelOrderId()));
                        bundle.putBoolean("isOrderMustByBooker", isOrderMustByBooker);
                        bundle.putString("type", type);
                        bundle.putBoolean("isItem", isItem);
                        Intent intent = new Intent(activity, HotelOrderDetailsActivity.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                });

            } else {
                // Resets the hotel section for a recycled row whose trip has no hotel orders.
                holder.ll_hotel_head.setVisibility(View.GONE);
                holder.lv_travel_details_hotel.setVisibility(View.GONE);
            }
        } else {
            holder.ll_plane_or_train.setVisibility(View.GONE);
            holder.ll_hotel.setVisibility(View.GONE);
            holder.my_view.setVisibility(View.GONE);
        }

        // The label pairs transport with direction: a one-way plane trip shows (飞机单程), a
        // round-trip train shows (火车往返), and any other transport shows only (单程) or (往返).
        if (mlist.get(position).getTransport().equals("plane")) {
            holder.iv_tarvel_logo.setImageResource(R.drawable.seven_travel_plane);
            holder.tv_travel_way.setText("(飞机"+(mlist.get(position).isOneWay()?"单程)":"往返)"));
        } else if (mlist.get(position).getTransport().equals("train")) {
            holder.iv_tarvel_logo.setImageResource(R.drawable.seven_travel_train);
            holder.tv_travel_way.setText("(火车"+(mlist.get(position).isOneWay()?"单程)":"往返)"));
        }else {
            holder.iv_tarvel_logo.setImageResource(R.drawable.seven_travel_other);
            holder.tv_travel_way.setText(mlist.get(position).isOneWay()?"(单程)":"(往返)");
        }
        // The route is shown as departure city, a hyphen, then arrival city.
        holder.tv_travel_location.setText(mlist.get(position).getDepartCity() + "-" + mlist.get(position).getArrivalCity());
        // Each end is its date passed through DateTransformationUtils.getTime with the pattern
        // yyyy-MM-dd, a space, then the time field followed by 点; the two ends are joined with ~.
        holder.tv_travel_way_time.setText(DateTransformationUtils.getTime(mlist.get(position).getDepartDate(), "yyyy-MM-dd") + " " + mlist.get(position).getDepartTime()+"点"
                + "~" + DateTransformationUtils.getTime(mlist.get(position).getArrivalDate(), "yyyy-MM-dd") + " " + mlist.get(position).getArrivalTime() + "点");

        // A new listener is set on every bind so that it captures this row's position and not that
        // of the row the view was recycled from.
        holder.rl_normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseListener.click(position);
            }
        });
        return convertView;

    }



    /**
     * Caches the row's child views so a recycled row can be rebound without new lookups.
     */
    class ViewHolder {
        TabLayout tabLayout;
        NoScrollListview listview;
        ImageView iv_tarvel_logo;
        TextView tv_travel_location, tv_travel_way, tv_travel_way_time, tv_plane_name, tv_order_no, tv_type, tv_type_hotel, tv_order_no_hotel;
        ImageView iv_icon, iv_icon_hotel;
        View my_view, view_plane_line;
        NoScrollListview lv_travel_details_plane_train, lv_travel_details_hotel;
        RelativeLayout rl_normal;
        LinearLayout ll_plane_or_train, ll_hotel, ll_plane_or_train_head, ll_hotel_head;
    }

    /**
     * Receives the position of the trip whose header row was tapped.
     */
    public interface ChooseListener {
        void click(int position);
    }

    /**
     * Replaces any earlier listener; it has to be called before the first header tap.
     */
    public void setChooseListener(ChooseListener chooseListener){
        this.chooseListener = chooseListener;
    }
}
