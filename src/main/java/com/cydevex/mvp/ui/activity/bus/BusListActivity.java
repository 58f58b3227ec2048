/*
 * Lists bus schedules for the departure city, destination city and date passed in the intent. It
 * lets the user step the date, filter the list by departure station, arrival station and time slot
 * in a bottom popup, and check a ticket before opening order submission. Requests go out through
 * the presenter; the results come back in getBusList, which fills allList and the adapter-backed
 * list and builds the filter options, and in checkTicket, which moves on to BusSubmitOrderActivity
 * or shows a failure dialog that queries again. Each filter option keeps a pending flag
 * (parentFlag) and a confirmed one (beforeFlag), and the name sets mirror the pending choices.
 */
package com.cydevex.mvp.ui.activity.bus;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydevex.mvp.bean.BusCheckTicketBean;
import com.cydevex.mvp.bean.BusListBean;
import com.cydevex.mvp.bean.FlagBean;
import com.cydevex.mvp.presenter.impl.BusListPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.adapter.BusListAdapter;
import com.cydevex.mvp.ui.adapter.SiftPopAdapter;
import com.cydevex.mvp.view.BusListView;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.GsonParse;
import com.galnovel.compass.R;
import com.galnovel.view.CustomDialog;
import com.galnovel.view.CustomToastDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Function:汽车票列表
 */
public class BusListActivity extends BaseBActivity<BusListPresenterImpl> implements BusListView {

    @BindView(R.id.lv_bus_list)
    ListView lvBusList;
    @BindView(R.id.layout_no_info)
    LinearLayout layoutNoInfo;
    @BindView(R.id.tv_departure_time)
    TextView tvDepartureTime;
    @BindView(R.id.iv_departure_time)
    ImageView ivDepartureTime;
    @BindView(R.id.tv_query_date)
    TextView tvQueryDate;
    @BindView(R.id.tv_yesterday)
    TextView tvYesterday;
    @BindView(R.id.tv_tomorrow)
    TextView tvTomorrow;
    @BindView(R.id.iv_departure_station)
    ImageView ivDepartureStation;
    @BindView(R.id.tv_departure_station)
    TextView tvDepartureStation;
    @BindView(R.id.iv_arrival_station)
    ImageView ivArrivalStation;
    @BindView(R.id.tv_arrival_station)
    TextView tvArrivalStation;
    //全部车票实体集合
    private List<BusListBean.ResultsBean> allList;
    //展示的车票实体集合
    private List<BusListBean.ResultsBean> list;
    /**
     * Wraps the same list object that the filters and responses rewrite, so each change to list
     * only needs notifyDataSetChanged.
     */
    private BusListAdapter adapter;
    /**
     * Starts from the intent extra and is replaced by the yesterday and tomorrow buttons. It is
     * compared as a plain string with the maxDay extra, so both must use the same format.
     */
    private String departureDate;
    //出发站筛选条件集合
    private List<FlagBean> departureStationList;
    //到达站筛选条件集合
    private List<FlagBean> arrivalStationList;
    //出发时间筛选条件集合
    private List<FlagBean> timeSlotList;
    //出发站名称去重集合
    private Set<String> departureStationSet;
    //到达站名称去重集合
    private Set<String> arrivalStationSet;
    //出发时段去重集合
    private Set<String> timeSlotSet;
    //按条件筛选后展示的车票实体集合
    private List<BusListBean.ResultsBean> showTotalList;
    /**
     * One popup at a time; showSiftPop dismisses a showing one before building a new one.
     */
    private PopupWindow popupWindow;
    private SiftPopAdapter popAdapter;
    /**
     * Set by any item click in the popup and reset by the popup's dismiss listener, so it only
     * covers clicks made while the current popup is open.
     */
    private boolean isClick;//标识是否已经做过筛选选择操作，若未做选择，点击确定按钮展示全部车票
    private boolean sortTime;
    /**
     * Index into list of the ticket tapped last, read again when the check-ticket response
     * arrives.
     */
    private int pos;

    @Override
    protected int getLayoutId() {
        return R.layout.seven_bus_list;
    }

    @Override
    protected void initView() {
        initToolBar(false);
        setTitleRes(getIntent().getStringExtra("departureCity") + "--" + getIntent().getStringExtra("destinationCity"));
        departureDate = getIntent().getStringExtra("departureDate");
        // The label is the date string followed directly by the day-of-week text from
        // DateTransformationUtils.
        tvQueryDate.setText(departureDate + DateTransformationUtils.dayForWeek(departureDate));
        // The collections are created before the first request, because the response handler
        // clears and fills them.
        departureStationList = new ArrayList<>();
        arrivalStationList = new ArrayList<>();
        timeSlotList = new ArrayList<>();
        allList = new ArrayList<>();
        list = new ArrayList<>();
        showTotalList = new ArrayList<>();
        // The adapter is given list itself, not a copy.
        adapter = new BusListAdapter(this, list);
        lvBusList.setAdapter(adapter);
        departureStationSet = new HashSet<>();
        arrivalStationSet = new HashSet<>();
        timeSlotSet = new HashSet<>();
        //如果查询日期是当天则昨天按钮不可点击
        if (DateTransformationUtils.isToday(departureDate)) {
            tvYesterday.setTextColor(getResources().getColor(R.color.alpha_30_white));
            tvYesterday.setClickable(false);
        }
        //如果查询日期是最大可预订天数最后一天，则明天按钮不可点击
        if (departureDate.equals(getIntent().getStringExtra("maxDay"))) {
            tvTomorrow.setTextColor(getResources().getColor(R.color.alpha_30_white));
            tvTomorrow.setClickable(false);
        }
        // A JSONException from put is only printed, and the request is still sent with whatever
        // keys were added.
        JSONObject object = new JSONObject();
        try {
            object.put("departureCity", getIntent().getStringExtra("departureCity"));
            object.put("destinationCity", getIntent().getStringExtra("destinationCity"));
            object.put("departureDate", departureDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sets the loading dialog's text before the presenter request starts.
        mDiaLogloading.setMsg("获取车次中");
        mPresenter.getBusList(object.toString());
        // Tapping a schedule sends a ticket check for that entry instead of opening the order page
        // directly.
        lvBusList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Remembered so checkTicket can pass the same entry on once the response arrives.
                pos = position;
                JSONObject object = new JSONObject();
                try {
                    object.put("departureCity", list.get(position).getDepartureCity());
                    object.put("destinationCity", list.get(position).getDestinationCity());
                    object.put("departureDate", list.get(position).getDepartureDate());
                    object.put("departureStation", list.get(position).getDepartureStation());
                    object.put("destinationStation", list.get(position).getDestinationStation());
                    object.put("departureTime", list.get(position).getDepartureTime());
                    object.put("scheduleNo", list.get(position).getScheduleNo());
                    // The check is always made for one passenger.
                    object.put("passengerCount", 1);
                    object.put("ticketPrice", list.get(position).getTicketPrice());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mDiaLogloading.setMsg("验票中");
                mPresenter.checkTicket(object.toString());
            }
        });
        // The travel notice dialog is built and shown each time initView runs, before any result
        // arrives.
        CustomToastDialog.Builder builder = new CustomToastDialog.Builder(this);
        builder.setMessage(Html.fromHtml("出行前提醒：受新冠疫情影响，各地疫情防控政策调整频繁，请在“订票”前务必与出发地、目的地、经停（转）地疫情管控相关单位进一步确认<font color='#ff0000'>核酸检测报告时限</font>要求以及落地管控政策，提前准备相关证明，合理安排出行"));
        builder.setTitle("紧急公告");
        builder.setPositiveButton("我已知晓", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    @Override
    protected BusListPresenterImpl createPresenter() {
        return new BusListPresenterImpl();
    }

    @Override
    public void getBusList(String result) {
        // Clearing first means a failed, empty or unparsable response leaves an empty list on
        // screen. The filter option lists are not cleared here; every caller that re-queries
        // clears them first, because siftList only appends.
        allList.clear();
        list.clear();
        adapter.notifyDataSetChanged();
        try {
            JSONObject jsonObject = new JSONObject(result);
            String responseCode = jsonObject.getString("code");
            // "200" carries results, "B4006" is treated as no schedules and shows the empty
            // layout, and any other code shows the server's msg as a toast.
            if ("200".equals(responseCode)) {
                // The empty anonymous subclass keeps BusListBean as a type argument that can be
                // read at runtime through reflection.
                BusListBean trainListBean = new GsonParse<BusListBean>() {
                }.respData(result);
                if (trainListBean.getResults() != null && trainListBean.getResults().size() > 0) {
                    lvBusList.setVisibility(View.VISIBLE);
                    layoutNoInfo.setVisibility(View.GONE);
                    allList.addAll(trainListBean.getResults());
                    // The full result is shown unfiltered; allList stays as the source that every
                    // filter pass starts from.
                    list.addAll(allList);
                    adapter.notifyDataSetChanged();
                    // Builds the popup options from allList, so it has to run after allList has
                    // been filled.
                    siftList();//从所有列表中筛取出出票点、达到点、出发时间的集合
                } else {
                    lvBusList.setVisibility(View.GONE);
                    layoutNoInfo.setVisibility(View.VISIBLE);
                }
            } else if ("B4006".equals(responseCode)) {
                lvBusList.setVisibility(View.GONE);
                layoutNoInfo.setVisibility(View.VISIBLE);
            } else {
                CommonUtil.showShortToast(BusListActivity.this, jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void checkTicket(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String responseCode = jsonObject.getString("code");
            // "200" opens the order page, "B4001" means the schedule has changed and triggers a
            // re-query, and any other code shows the server message.
            if ("200".equals(responseCode)) {
                BusCheckTicketBean checkTicketBean = new GsonParse<BusCheckTicketBean>() {
                }.respData(result);
                Bundle bundle = new Bundle();
                // Uses pos from the item click, so list must still hold the same entries when this
                // response arrives.
                bundle.putSerializable("ticketInfo", list.get(pos));
                bundle.putSerializable("checkTicketInfo", checkTicketBean.getResults());
                // Passed through unchanged from this activity's own intent, with false if it is
                // missing.
                bundle.putBoolean("isForPrivate", getIntent().getBooleanExtra("isForPrivate", false));
                toActivity(BusSubmitOrderActivity.class, bundle);
            } else if ("B4001".equals(responseCode)) {
                showCheckTicketFail();
            } else {
                CommonUtil.showShortToast(BusListActivity.this, jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The three layouts open the filter popup; flag "1", "2" and "3" select which option list and
     * name set the popup callbacks work on.
     */
    @OnClick({R.id.layout_departure_station, R.id.layout_arrival_station, R.id.layout_departure_time, R.id.tv_tomorrow, R.id.tv_yesterday})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_departure_station:
                showSiftPop(departureStationList, "1");
                break;
            case R.id.layout_arrival_station:
                showSiftPop(arrivalStationList, "2");
                break;
            case R.id.layout_departure_time:
                showSiftPop(timeSlotList, "3");
                break;
            case R.id.tv_yesterday:
                // Filter options and choices are dropped before the new query, because siftList
                // appends to these lists when the response arrives and would otherwise duplicate
                // entries.
                departureStationList.clear();
                departureStationSet.clear();
                arrivalStationList.clear();
                arrivalStationSet.clear();
                timeSlotList.clear();
                timeSlotSet.clear();
                // The new date comes from getDownDate, and the request below uses it.
                departureDate = DateTransformationUtils.getDownDate(departureDate);
                tvQueryDate.setText(departureDate + DateTransformationUtils.dayForWeek(departureDate));
                //如果查询日期是当天则昨天按钮不可点击
                if (DateTransformationUtils.isToday(departureDate)) {
                    tvYesterday.setTextColor(getResources().getColor(R.color.alpha_30_white));
                    tvYesterday.setClickable(false);
                } else {
                    tvYesterday.setTextColor(getResources().getColor(R.color.white));
                    tvYesterday.setClickable(true);
                }
                //如果查询日期是最大可预订天数最后一天，则明天按钮不可点击
                if (departureDate.equals(getIntent().getStringExtra("maxDay"))) {
                    tvTomorrow.setTextColor(getResources().getColor(R.color.alpha_30_white));
                    tvTomorrow.setClickable(false);
                } else {
                    tvTomorrow.setTextColor(getResources().getColor(R.color.white));
                    tvTomorrow.setClickable(true);
                }
                JSONObject object = new JSONObject();
                try {
                    object.put("departureCity", getIntent().getStringExtra("departureCity"));
                    object.put("destinationCity", getIntent().getStringExtra("destinationCity"));
                    object.put("departureDate", departureDate);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mDiaLogloading.setMsg("获取车次中");
                // The date stepped here is kept even if the request fails; only the list contents
                // depend on the response.
                mPresenter.getBusList(object.toString());
                break;
            // Mirrors the yesterday branch, with getUpDate producing the new date.
            case R.id.tv_tomorrow:
                departureStationList.clear();
                departureStationSet.clear();
                arrivalStationList.clear();
                arrivalStationSet.clear();
                timeSlotList.clear();
                timeSlotSet.clear();
                departureDate = DateTransformationUtils.getUpDate(departureDate);
                tvQueryDate.setText(departureDate + DateTransformationUtils.dayForWeek(departureDate));
                //如果查询日期是当天则昨天按钮不可点击
                if (DateTransformationUtils.isToday(departureDate)) {
                    tvYesterday.setTextColor(getResources().getColor(R.color.alpha_30_white));
                    tvYesterday.setClickable(false);
                } else {
                    tvYesterday.setTextColor(getResources().getColor(R.color.white));
                    tvYesterday.setClickable(true);
                }
                //如果查询日期是最大可预订天数最后一天，则明天按钮不可点击
                if (departureDate.equals(getIntent().getStringExtra("maxDay"))) {
                    tvTomorrow.setTextColor(getResources().getColor(R.color.alpha_30_white));
                    tvTomorrow.setClickable(false);
                } else {
                    tvTomorrow.setTextColor(getResources().getColor(R.color.white));
                    tvTomorrow.setClickable(true);
                }
                JSONObject query = new JSONObject();
                try {
                    query.put("departureCity", getIntent().getStringExtra("departureCity"));
                    query.put("destinationCity", getIntent().getStringExtra("destinationCity"));
                    query.put("departureDate", departureDate);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mDiaLogloading.setMsg("获取车次中");
                mPresenter.getBusList(query.toString());
                break;
        }
    }

    private void showSiftPop(List<FlagBean> siftList, String flag) {
        // Dims the activity while the popup is open; the dismiss listener restores full opacity.
        CommonUtil.backgroundAlpha(BusListActivity.this, 0.5f);//添加透明
        // Dismissing an open popup also runs that popup's dismiss listener, which resets isClick
        // and the opacity before this call dims the screen again.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        View popView = LayoutInflater.from(this)
                .inflate(R.layout.seven_pop_sift, null, true);
        TextView tvSiftCancle = popView.findViewById(R.id.tv_sift_cancle);
        TextView tvSiftTotal = popView.findViewById(R.id.tv_sift_total);
        TextView tvSiftConfirm = popView.findViewById(R.id.tv_sift_confirm);
        ListView lvSift = popView.findViewById(R.id.lv_sift);
        // Starts from the current list size; item clicks replace the count with the size of the
        // pending result.
        tvSiftTotal.setText("共" + list.size() + "条结果");
        // The adapter wraps the selected option list itself, so flag changes made in the item
        // click show after notifyDataSetChanged.
        popAdapter = new SiftPopAdapter(BusListActivity.this, siftList);
        lvSift.setAdapter(popAdapter);
        // Full width and half the screen height, for example 960 px on a 1920 px display. Passing
        // true makes the popup focusable so it takes touches and back presses.
        popupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels * 1 / 2, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation((View) findViewById(R.id.layout_bus_list), Gravity.BOTTOM, 0, 0);
        tvSiftCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel undoes only the category this popup was opened for. Each option's pending
                // flag goes back to its last confirmed value, and the name set is rebuilt from the
                // confirmed entries. Index 0 is skipped because it is the no-limit entry, not a
                // station or slot name.
                popupWindow.dismiss();
                //恢复筛选状态
                if ("1".equals(flag)) {
                    departureStationSet.clear();
                    for (int i = 0; i < departureStationList.size(); i++) {
                        departureStationList.get(i).setParentFlag(departureStationList.get(i).isBeforeFlag());
                        if (departureStationList.get(i).isBeforeFlag() && i != 0) {
                            departureStationSet.add(departureStationList.get(i).getName());
                        }
                    }
                } else if ("2".equals(flag)) {
                    arrivalStationSet.clear();
                    for (int i = 0; i < arrivalStationList.size(); i++) {
                        arrivalStationList.get(i).setParentFlag(arrivalStationList.get(i).isBeforeFlag());
                        if (arrivalStationList.get(i).isBeforeFlag() && i != 0) {
                            arrivalStationSet.add(arrivalStationList.get(i).getName());
                        }
                    }
                } else if ("3".equals(flag)) {
                    timeSlotSet.clear();
                    for (int i = 0; i < timeSlotList.size(); i++) {
                        timeSlotList.get(i).setParentFlag(timeSlotList.get(i).isBeforeFlag());
                        if (timeSlotList.get(i).isBeforeFlag() && i != 0) {
                            timeSlotSet.add(timeSlotList.get(i).getName());
                        }
                    }
                }
            }
        });
        tvSiftConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If nothing was tapped since the popup opened, confirming shows every ticket,
                // whatever earlier filters had selected.
                if (!isClick) {
                    showTotalList.clear();
                    showTotalList.addAll(allList);
                    isClick = false;//重置开关状态
                }
                popupWindow.dismiss();
                //重新刷新车票列表
                if (showTotalList.size() > 0) {
                    lvBusList.setVisibility(View.VISIBLE);
                    layoutNoInfo.setVisibility(View.GONE);
                    list.clear();
                    list.addAll(showTotalList);
                    adapter.notifyDataSetChanged();
                } else {
                    lvBusList.setVisibility(View.GONE);
                    layoutNoInfo.setVisibility(View.VISIBLE);
                }
                //记录筛选状态
                if ("1".equals(flag)) {
                    for (int i = 0; i < departureStationList.size(); i++) {
                        departureStationList.get(i).setBeforeFlag(departureStationList.get(i).isParentFlag());
                    }
                    //改变筛选项图标和字体
                    ivDepartureStation.setImageResource(R.drawable.seven_departure_station_selected);
                    tvDepartureStation.setTextColor(getResources().getColor(R.color.order_selected));
                    ivArrivalStation.setImageResource(R.drawable.seven_arrival_station_unselected);
                    tvArrivalStation.setTextColor(getResources().getColor(R.color.white));
                    ivDepartureTime.setImageResource(R.drawable.seven_departure_time_unselected);
                    tvDepartureTime.setTextColor(getResources().getColor(R.color.white));
                } else if ("2".equals(flag)) {
                    for (int i = 0; i < arrivalStationList.size(); i++) {
                        arrivalStationList.get(i).setBeforeFlag(arrivalStationList.get(i).isParentFlag());
                    }
                    //改变筛选项图标和字体
                    ivDepartureStation.setImageResource(R.drawable.seven_departure_station_unselected);
                    tvDepartureStation.setTextColor(getResources().getColor(R.color.white));
                    ivArrivalStation.setImageResource(R.drawable.seven_arrival_station_selected);
                    tvArrivalStation.setTextColor(getResources().getColor(R.color.order_selected));
                    ivDepartureTime.setImageResource(R.drawable.seven_departure_time_unselected);
                    tvDepartureTime.setTextColor(getResources().getColor(R.color.white));
                } else if ("3".equals(flag)) {
                    for (int i = 0; i < timeSlotList.size(); i++) {
                        timeSlotList.get(i).setBeforeFlag(timeSlotList.get(i).isParentFlag());
                    }
                    //改变筛选项图标和字体
                    ivDepartureStation.setImageResource(R.drawable.seven_departure_station_unselected);
                    tvDepartureStation.setTextColor(getResources().getColor(R.color.white));
                    ivArrivalStation.setImageResource(R.drawable.seven_arrival_station_unselected);
                    tvArrivalStation.setTextColor(getResources().getColor(R.color.white));
                    ivDepartureTime.setImageResource(R.drawable.seven_departure_time_selected);
                    tvDepartureTime.setTextColor(getResources().getColor(R.color.order_selected));
                }

            }
        });
        lvSift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int filterPosition, long id) {
                // Each tap rebuilds showTotalList from allList, using all three name sets, not
                // just the category shown.
                isClick = true;
                showTotalList.clear();
                if ("1".equals(flag)) {
                    //点击项为“不限”
                    if (filterPosition == 0) {
                        departureStationSet.clear();
                        for (int i = 0; i < departureStationList.size(); i++) {
                            departureStationList.get(i).setParentFlag(false);
                        }
                    } else {
                        // Tapping a station toggles it: the name is added and checked, or removed
                        // and unchecked if it was already chosen.
                        if (departureStationSet.contains(departureStationList.get(filterPosition).getName())) {
                            departureStationSet.remove(departureStationList.get(filterPosition).getName());
                            departureStationList.get(filterPosition).setParentFlag(false);
                        } else {
                            departureStationSet.add(departureStationList.get(filterPosition).getName());
                            departureStationList.get(filterPosition).setParentFlag(true);
                        }
                    }
                    // Index 0 is checked exactly when no name is chosen. For example, choosing A
                    // then B unchecks it, and tapping A and B again rechecks it.
                    if (departureStationSet.size() == 0) {
                        departureStationList.get(0).setParentFlag(true);
                    } else {
                        departureStationList.get(0).setParentFlag(false);
                    }

                } else if ("2".equals(flag)) {
                    //点击项为“不限”
                    if (filterPosition == 0) {
                        arrivalStationSet.clear();
                        for (int i = 0; i < arrivalStationList.size(); i++) {
                            arrivalStationList.get(i).setParentFlag(false);
                        }
                    } else {
                        if (arrivalStationSet.contains(arrivalStationList.get(filterPosition).getName())) {
                            arrivalStationSet.remove(arrivalStationList.get(filterPosition).getName());
                            arrivalStationList.get(filterPosition).setParentFlag(false);
                        } else {
                            arrivalStationSet.add(arrivalStationList.get(filterPosition).getName());
                            arrivalStationList.get(filterPosition).setParentFlag(true);
                        }
                    }
                    if (arrivalStationSet.size() == 0) {
                        arrivalStationList.get(0).setParentFlag(true);
                    } else {
                        arrivalStationList.get(0).setParentFlag(false);
                    }
                } else if ("3".equals(flag)) {
                    //点击项为“不限”
                    if (filterPosition == 0) {
                        timeSlotSet.clear();
                        for (int i = 0; i < timeSlotList.size(); i++) {
                            timeSlotList.get(i).setParentFlag(false);
                        }
                    } else {
                        if (timeSlotSet.contains(timeSlotList.get(filterPosition).getName())) {
                            timeSlotSet.remove(timeSlotList.get(filterPosition).getName());
                            timeSlotList.get(filterPosition).setParentFlag(false);
                        } else {
                            timeSlotSet.add(timeSlotList.get(filterPosition).getName());
                            timeSlotList.get(filterPosition).setParentFlag(true);
                        }
                    }
                    if (timeSlotSet.size() == 0) {
                        timeSlotList.get(0).setParentFlag(true);
                    } else {
                        timeSlotList.get(0).setParentFlag(false);
                    }
                }
                // Refreshes the popup rows so the toggled flags are drawn.
                popAdapter.notifyDataSetChanged();
                //点击筛选项列表展示的车票实体集合
                if (departureStationSet.size() != 0 && arrivalStationSet.size() != 0) {
                    for (int i = 0; i < allList.size(); i++) {
                        if (departureStationSet.contains(allList.get(i).getDepartureStation()) && arrivalStationSet.contains(allList.get(i).getDestinationStation())) {
                            showTotalList.add(allList.get(i));
                        }
                    }
                } else if (departureStationSet.size() != 0 && arrivalStationSet.size() == 0) {
                    for (int i = 0; i < allList.size(); i++) {
                        if (departureStationSet.contains(allList.get(i).getDepartureStation())) {
                            showTotalList.add(allList.get(i));
                        }
                    }
                } else if (departureStationSet.size() == 0 && arrivalStationSet.size() != 0) {
                    for (int i = 0; i < allList.size(); i++) {
                        if (arrivalStationSet.contains(allList.get(i).getDestinationStation())) {
                            showTotalList.add(allList.get(i));
                        }
                    }
                } else {
                    showTotalList.addAll(allList);
                }
                //判断是否选择出发时间
                if (timeSlotSet.size() != 0) {
                    Iterator<BusListBean.ResultsBean> resultsBeanIterator = showTotalList.iterator();
                    while (resultsBeanIterator.hasNext()) {
                        BusListBean.ResultsBean resultsBean = resultsBeanIterator.next();
                        // This boolean shadows the captured String flag only inside this loop; the
                        // category checks above have already used the string.
                        boolean flag = false;
                        Iterator<String> timeSlotSetIterator = timeSlotSet.iterator();
                        while (timeSlotSetIterator.hasNext()) {
                            String timeSlot = timeSlotSetIterator.next();
                            // The bounds are cut from the slot name. For "上午(06:00-12:00)",
                            // splitting on "-" gives "上午(06:00" and "12:00)", and the second
                            // splits on "(" and ")" give "06:00" and "12:00".
                            if (DateTransformationUtils.isTimeRangeWithoutChooseDate(timeSlot.split("-")[0].split("\\(")[1], timeSlot.split("-")[1].split("\\)")[0], resultsBean.getDepartureTime())) {
                                flag = true;
                                break;
                            }
                        }
                        if (!flag) {
                            resultsBeanIterator.remove();
                        }
                    }
                }

                // Shows the pending result size. The ticket list itself changes only on confirm.
                tvSiftTotal.setText("共" + showTotalList.size() + "条结果");
            }
        });
        //关闭时恢复背景透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isClick = false;
                CommonUtil.backgroundAlpha(BusListActivity.this, 1f);
            }
        });
    }

    /**
     * 获取车票列表中出发站、到达站、出发时间名称集合
     */
    private void siftList() {
        // HashSet iteration order is not defined, so stations appear in the popup in no particular
        // order. Duplicate names across tickets collapse to one option.
        Set<String> departureNames = new HashSet<>();//根据名称去重
        for (int i = 0; i < allList.size(); i++) {
            departureNames.add(allList.get(i).getDepartureStation());
        }
        Iterator<String> departureIterator = departureNames.iterator();
        while (departureIterator.hasNext()) {
            String depatureStationName = departureIterator.next();
            FlagBean departureStationFlagBean = new FlagBean();
            departureStationFlagBean.setName(depatureStationName);
            departureStationList.add(departureStationFlagBean);
        }
        FlagBean firstDeparture = new FlagBean();
        firstDeparture.setName("不限");
        firstDeparture.setBeforeFlag(true);
        firstDeparture.setParentFlag(true);
        // The no-limit entry is put at index 0 and starts checked both pending and confirmed. The
        // popup code relies on index 0 being this entry.
        departureStationList.add(0, firstDeparture);
        Set<String> arrivalNames = new HashSet<>();//根据名称去重
        for (int i = 0; i < allList.size(); i++) {
            arrivalNames.add(allList.get(i).getDestinationStation());
        }
        Iterator<String> arrivalIterator = arrivalNames.iterator();
        while (arrivalIterator.hasNext()) {
            String arrivalStationName = arrivalIterator.next();
            FlagBean arrivalStationFlagBean = new FlagBean();
            arrivalStationFlagBean.setName(arrivalStationName);
            arrivalStationList.add(arrivalStationFlagBean);
        }
        FlagBean firstArrival = new FlagBean();
        firstArrival.setName("不限");
        firstArrival.setBeforeFlag(true);
        firstArrival.setParentFlag(true);
        arrivalStationList.add(0, firstArrival);
        // The time options are fixed: the no-limit entry, marked as shown, plus four six-hour
        // slots. Only the slots containing at least one ticket are kept.
        FlagBean allTimeFlagBean = new FlagBean();
        allTimeFlagBean.setName("不限");
        allTimeFlagBean.setBeforeFlag(true);
        allTimeFlagBean.setParentFlag(true);
        allTimeFlagBean.setShowTimeSolt(true);
        timeSlotList.add(allTimeFlagBean);
        FlagBean nightFlagBean = new FlagBean();
        nightFlagBean.setName("凌晨(00:00-06:00)");
        nightFlagBean.setBeforeFlag(false);
        nightFlagBean.setParentFlag(false);
        timeSlotList.add(nightFlagBean);
        FlagBean morningFlagBean = new FlagBean();
        morningFlagBean.setName("上午(06:00-12:00)");
        morningFlagBean.setBeforeFlag(false);
        morningFlagBean.setParentFlag(false);
        timeSlotList.add(morningFlagBean);
        FlagBean afternoonFlagBean = new FlagBean();
        afternoonFlagBean.setName("下午(12:00-18:00)");
        afternoonFlagBean.setBeforeFlag(false);
        afternoonFlagBean.setParentFlag(false);
        timeSlotList.add(afternoonFlagBean);
        FlagBean eveningFlagBean = new FlagBean();
        eveningFlagBean.setName("晚上(18:00-24:00)");
        eveningFlagBean.setBeforeFlag(false);
        eveningFlagBean.setParentFlag(false);
        timeSlotList.add(eveningFlagBean);
        // Because of the else-if chain, each ticket marks at most one slot: the first range in
        // this order that DateTransformationUtils reports as containing its time.
        for (int i = 0; i < allList.size(); i++) {
            if (DateTransformationUtils.isTimeRangeWithoutChooseDate("00:00", "06:00", allList.get(i).getDepartureTime())) {
                timeSlotList.get(1).setShowTimeSolt(true);
            } else if (DateTransformationUtils.isTimeRangeWithoutChooseDate("06:00", "12:00", allList.get(i).getDepartureTime())) {
                timeSlotList.get(2).setShowTimeSolt(true);
            } else if (DateTransformationUtils.isTimeRangeWithoutChooseDate("12:00", "18:00", allList.get(i).getDepartureTime())) {
                timeSlotList.get(3).setShowTimeSolt(true);
            } else if (DateTransformationUtils.isTimeRangeWithoutChooseDate("18:00", "24:00", allList.get(i).getDepartureTime())) {
                timeSlotList.get(4).setShowTimeSolt(true);
            }
        }
        // Drops the slots with no tickets. The i-- re-examines the index after a removal. For
        // example, with no early-morning tickets, index 1 is removed and the morning slot that
        // shifts into index 1 is still checked. Index 0 always stays.
        for (int i = 0; i < timeSlotList.size(); i++) {
            if (!timeSlotList.get(i).isShowTimeSolt()) {
                timeSlotList.remove(i);
                i--;
            }
        }
    }

    private void showCheckTicketFail() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("抱歉，该汽车班次信息已发生变化，请重新选择");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // After a failed check, the filter options and choices are cleared and the same
                // date is queried again, since the response rebuilds the options through siftList.
                departureStationList.clear();
                departureStationSet.clear();
                arrivalStationList.clear();
                arrivalStationSet.clear();
                timeSlotList.clear();
                timeSlotSet.clear();
                JSONObject object = new JSONObject();
                try {
                    object.put("departureCity", getIntent().getStringExtra("departureCity"));
                    object.put("destinationCity", getIntent().getStringExtra("destinationCity"));
                    object.put("departureDate", departureDate);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mDiaLogloading.setMsg("获取车次中");
                mPresenter.getBusList(object.toString());
            }
        });
        builder.create().show();
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }
}
