/*
 * Lets the user pick one leg of a travel order, then opens train, flight or hotel search for it.
 * initView reads the trip kind and trip list from the Intent, adds a cloned row after each train
 * or plane trip that is not one-way, and asks the presenter for the travellers' levels.
 * getPersonLevel fills the bookable map, advance days, reasons and hotel levels, and only then
 * installs the row click handler. A click marks one row through the bean flags and seletedNum, and
 * goNext reads both to start the next screen. Systemdate, refreshed on each resume, feeds every
 * date check.
 */
package com.cydevex.mvp.ui.activity.bussinesstrip;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydevex.mvp.bean.DialogChooseTripReasonBean;
import com.cydevex.mvp.bean.HotelCityListBean;
import com.cydevex.mvp.bean.SystemDateBean;
import com.cydevex.mvp.bean.TravelOrderDetailsBean;
import com.cydevex.mvp.bean.TravelPersonLevelBean;
import com.cydevex.mvp.presenter.impl.BussinessTripPersonLevelPresenterImpl;
import com.cydevex.mvp.ui.activity.hotel.HotelSearchActivity;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.adapter.BussinessTripSelectTripAdapter;
import com.cydevex.mvp.ui.adapter.DialogChooseTripReasonAdapter;
import com.cydevex.mvp.view.BussinessTripPersonLevelView;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.GsonParse;
import com.cydevex.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnovel.compass.R;
import com.galnovel.internal.PassengerTicketsList;
import com.galnovel.train.TrainListActivity;
import com.galnovel.view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//出差选择行程
public class BussinessTripSelectTripActivity extends BaseBActivity<BussinessTripPersonLevelPresenterImpl>
        implements BussinessTripPersonLevelView {

    @BindView(R.id.tv_title_content)
    TextView tvTitleContent;
    @BindView(R.id.lv_user)
    ListView lvUser;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Shows tripsBeanList; callers change the bean flags and then call notifyDataSetChanged to
     * redraw the selection.
     */
    private BussinessTripSelectTripAdapter tripAdapter;
    /**
     * Trip rows from the Intent. For train and plane it also holds the inserted clones, so list
     * positions match ListView rows and seletedNum.
     */
    private List<TravelOrderDetailsBean.ResultsBean.TripsBean> tripsBeanList;
    /**
     * Traveller ids from the Intent; sent to getPersonLevel, and its size becomes person_num for
     * train and plane search.
     */
    private List<String> userIdList;
    /**
     * Flow kind from the Intent: "train", "plane" or "hotel" pick the branches in click handling
     * and goNext.
     */
    private String trip = "";
    /**
     * Advance-booking days for planes as a numeric string; while empty, the plane click skips the
     * days check.
     */
    private String days = "";
    /**
     * Index of the chosen row. It stays 0 until a row is clicked, so goNext then stores row 0's
     * ids.
     */
    private int seletedNum;//选择的第几个
    /**
     * Set by goNext once any row is flagged; onResume clears it so the selection is checked again
     * after returning.
     */
    private boolean isClicked = false;
    /**
     * Keys are travelTripId and values are hotel level strings: "0" blocks the row on click, and
     * "-1" is stored as an empty hotelLevel in goNext.
     */
    private Map<String, String> hotelMap;//制作map判断选酒店时，每个行程对应的酒店是否能点击
    /**
     * Empty until getHotelCityList answers; while empty, goNext uses the trip's arrival hotel code
     * as cityCode.
     */
    private List<HotelCityListBean.ResultsBean> allCityList = new ArrayList<>();

    @Override
    protected BussinessTripPersonLevelPresenterImpl createPresenter() {
        return new BussinessTripPersonLevelPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.seven_bussiness_trip_select_trip_person;
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    protected void initView() {
        initToolBar(false);
        setTitleResId(R.string.select_trip);
        // Device time stands in until getSystemDate replies, so date checks never parse a null.
        Systemdate = DateTransformationUtils.timeStamp();
        tvTitleContent.setText("第二步：选择行程");
        tvNext.setText("确定");
        Systemdate = DateTransformationUtils.timeStamp();

        // These must exist before getPersonLevel puts or adds into them.
        map = new HashMap<>();
        hotelMap = new HashMap<>();
        reasonList = new ArrayList<>();

        trip = getIntent().getStringExtra("trip");
        tripsBeanList = (List<TravelOrderDetailsBean.ResultsBean.TripsBean>) getIntent().getSerializableExtra("tripList");

        // Only train and plane get the extra rows; hotel keeps one row per trip and loads the city
        // list used for cityCode in goNext.
        if ("train".equals(trip) || "plane".equals(trip)) {
            // size() is read on every pass, so the loop also walks over rows inserted during it.
            for (int i = 0; i < tripsBeanList.size(); i++) {
                if (!tripsBeanList.get(i).isOneWay()) {//如果不是单程，往返模拟多一项
                    try {
                        TravelOrderDetailsBean.ResultsBean.TripsBean tripsBean = (TravelOrderDetailsBean.ResultsBean.TripsBean) tripsBeanList.get(i).clone();
                        tripsBean.setIswangfan(1);
                        // The clone keeps every field; iswangfan 1 makes clicks and goNext use the
                        // arrival date and swap depart and arrival cities. Example: [A(not
                        // one-way), B] becomes [A, A', B]. The i++ below skips A', which is also
                        // not one-way and would otherwise be cloned again on each pass.
                        tripsBeanList.add(i + 1, tripsBean);
                        //跳过刚插入的返程项
                        i++;
                    } catch (CloneNotSupportedException e) {
                        // If cloning fails, that trip simply gets no second row.
                        e.printStackTrace();
                    }
                }
            }
            tripAdapter = new BussinessTripSelectTripAdapter(BussinessTripSelectTripActivity.this, tripsBeanList, trip);
            lvUser.setAdapter(tripAdapter);
        } else if ("hotel".equals(trip)) {
            tripAdapter = new BussinessTripSelectTripAdapter(BussinessTripSelectTripActivity.this, tripsBeanList, trip);
            lvUser.setAdapter(tripAdapter);
            mPresenter.getHotelCityList();
        }

        userIdList = getIntent().getStringArrayListExtra("userIdList");
        // Builds the request body {"userIds":[...]} from the Intent's id list.
        JSONObject json = new JSONObject();
        JSONArray userIds = new JSONArray();
        try {
            for (int i = 0; i < userIdList.size(); i++) {
                userIds.put(userIdList.get(i));
            }
            json.put("userIds", userIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mDiaLogloading.setMsg("获取配置中");
        // The order id is taken from the first row.
        mPresenter.getPersonLevel(tripsBeanList.get(0).getTravelOrderId(), json.toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from a search screen drops the selection: isClicked and every flag are reset,
        // so the user must pick a row again.
        isClicked = false;
        // Server time is fetched on every resume so date checks use a current value.
        mPresenter.getSystemDate();
        // tripAdapter stays null when trip matched none of the three kinds in initView.
        if (tripAdapter != null) {
            for (int i = 0; i < tripsBeanList.size(); i++) {
                tripsBeanList.get(i).setFlag(false);
            }
            tripAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tv_next})
    public void onClick(View view) {
        // Only the next button is bound here, through the view binder's debounced listener.
        switch (view.getId()) {
            case R.id.tv_next://下一步
                goNext();
                break;
            default:
                break;
        }
    }

    private Map<String, Boolean> map;
    private List<String> reasonList;
    private String Systemdate;
    private int screenWidth, screenHeight;
    List<DialogChooseTripReasonBean> dialogList;
    private AlertDialog alertDialog;
    private String reason = "";

    /**
     * Parses the response twice: results.tripMap goes straight into map, and the whole body goes
     * into TravelPersonLevelBean for days, reasons and the train, plane and hotel levels.
     */
    @Override
    public void getPersonLevel(String result) {
        try {
            // results is read as a string and parsed again to reach tripMap.
            String msg = new JSONObject(result).getString("results");
            String tripMap = new JSONObject(msg).getString("tripMap");
            Gson gson = new Gson();

            map = gson.fromJson(tripMap, new TypeToken<Map<String, Boolean>>() {
            }.getType());

            TravelPersonLevelBean bean = new GsonParse<TravelPersonLevelBean>() {
            }.respData(result);

            // days is only overwritten by a non-empty value.
            if (!TextUtils.isEmpty(bean.getResults().getLevelMap().getPlane().getDays())) {
                days = bean.getResults().getLevelMap().getPlane().getDays();
            }
            // Reason ids are appended to reasonList, which showdialog turns into labels.
            if (bean.getResults().getLevelMap().getPlane().getReasons() != null && bean.getResults().getLevelMap().getPlane().getReasons().size() > 0) {
                for (int i = 0; i < bean.getResults().getLevelMap().getPlane().getReasons().size(); i++) {
                    reasonList.add(bean.getResults().getLevelMap().getPlane().getReasons().get(i));
                }
            }

            if ("train".equals(trip)) {
                // A missing train level shows a dialog that closes the screen; otherwise the level
                // is saved for the train search.
                if (TextUtils.isEmpty(bean.getResults().getLevelMap().getTrain())) {
                    Message("对不起，您选择的出差人未查询到火车票配置!", true);
                } else {
                    SPUtils.put(this, "level", "trainLevel", bean.getResults().getLevelMap().getTrain());
                }
            }
            if ("hotel".equals(trip)) {
                // Hotel levels arrive as comma-separated "travelTripId|level" pairs. Example:
                // "11|3,12|0" gives {11:"3", 12:"0"}. An entry without both parts around "|" is
                // skipped.
                if (bean.getResults().getLevelMap().getHotel().contains(",")) {
                    String[] hotelArray = bean.getResults().getLevelMap().getHotel().split(",");
                    for (int i = 0; i < hotelArray.length; i++) {
                        String[] pair = hotelArray[i].split("\\|");
                        if (pair.length > 1) {
                            hotelMap.put(pair[0], pair[1]);
                        }
                    }
                } else {
                    // A single entry with no comma is parsed the same way.
                    String[] pair = bean.getResults().getLevelMap().getHotel().split("\\|");
                    if (pair.length > 1) {
                        hotelMap.put(pair[0], pair[1]);
                    }
                }
            }
            if ("plane".equals(trip)) {
                // Same rule as train: a missing cabin level closes the screen, otherwise it is
                // saved for the flight search.
                if (TextUtils.isEmpty(bean.getResults().getLevelMap().getPlane().getCabins())) {
                    Message("对不起，您选择的出差人未查询到机票配置!", true);
                } else {
                    SPUtils.put(this, "level", "planeLevel", bean.getResults().getLevelMap().getPlane().getCabins());
                }
            }

            // The click handler is installed only here, so rows can't be selected before the level
            // response arrives, or if JSON parsing fails above.
            lvUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if ("plane".equals(trip)) {
                        // Looks up "travelTripId|transport|iswangfan" in map; false means the leg
                        // is already ordered and only a toast is shown.
                        if (map.get(tripsBeanList.get(i).getTravelTripId() + "|" + tripsBeanList.get(i).getTransport() + "|" + tripsBeanList.get(i).getIswangfan())) {
                            seletedNum = i;
                            // Each plane click clears any reason chosen for an earlier row.
                            reason = "";
                            //如果企业设置必须提前多少天预定，则选择的日期和现在时间不能少于设置的预订天数
                            if (!TextUtils.isEmpty(days)) {
                                // Rows with iswangfan 0 compare departDate and rows with 1 compare
                                // arrivalDate. Example: days "3" and a getTwoDay gap of 1 gives 1
                                // < 3, a late booking. With reasons configured, the reason prompt
                                // opens and the row is still marked below. Without reasons, a
                                // dialog explains and the click returns before marking.
                                if (tripsBeanList.get(i).getIswangfan() == 0) {
                                    if (Integer.valueOf(DateTransformationUtils.getTwoDay(tripsBeanList.get(i).getDepartDate(), Long.valueOf(Systemdate))) < Integer.valueOf(days)) {
                                        if (reasonList.size() > 0) {//出差原因
                                            SelectReason("对不起，企业已开启提前预订天数设置，当前选择的出差人需提前" + days + "天预订机票。");
                                        } else {
                                            Message("对不起，企业已开启提前预订天数设置，当前选择的出差人需提前" + days + "天预订机票。", false);
                                            return;
                                        }
                                    }
                                } else if (tripsBeanList.get(i).getIswangfan() == 1) {
                                    if (Integer.valueOf(DateTransformationUtils.getTwoDay(tripsBeanList.get(i).getArrivalDate(), Long.valueOf(Systemdate))) < Integer.valueOf(days)) {
                                        if (reasonList.size() > 0) {
                                            SelectReason("对不起，企业已开启提前预订天数设置，当前选择的出差人需提前" + days + "天预订机票。");
                                        } else {
                                            Message("对不起，企业已开启提前预订天数设置，当前选择的出差人需提前" + days + "天预订机票。", false);
                                            return;
                                        }
                                    }
                                }
                            }
                            // Single selection: clear every flag, then set the clicked row's.
                            for (int j = 0; j < tripsBeanList.size(); j++) {
                                tripsBeanList.get(j).setFlag(false);
                            }
                            tripsBeanList.get(i).setFlag(true);

                        } else {
                            CommonUtil.showShortToast(BussinessTripSelectTripActivity.this, "该行程已下单");
                        }
                    } else if ("train".equals(trip)) {
                        if (map.get(tripsBeanList.get(i).getTravelTripId() + "|" + tripsBeanList.get(i).getTransport() + "|" + tripsBeanList.get(i).getIswangfan())) {
                            seletedNum = i;
                            for (int j = 0; j < tripsBeanList.size(); j++) {
                                tripsBeanList.get(j).setFlag(false);
                            }
                            tripsBeanList.get(i).setFlag(true);
                        } else {
                            CommonUtil.showShortToast(BussinessTripSelectTripActivity.this, "该行程已下单");
                        }
                    } else if ("hotel".equals(trip)) {
                        // A level of "0" blocks the trip with a dialog that closes the screen; a
                        // trip missing from hotelMap returns null and stays selectable.
                        if ("0".equals(hotelMap.get(tripsBeanList.get(i).getTravelTripId()))) {
                            Message("对不起，您选择的出差人未查询到酒店配置!", true);
                        } else {
                            seletedNum = i;
                            for (int j = 0; j < tripsBeanList.size(); j++) {
                                tripsBeanList.get(j).setFlag(false);
                            }
                            seletedNum = i;
                            tripsBeanList.get(i).setFlag(true);
                        }
                    }
                    // Runs after every branch so the list redraws the new flags.
                    tripAdapter.notifyDataSetChanged();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getSystemDate(SystemDateBean bean) {
        // Server time replaces the device time used as a fallback.
        Systemdate = bean.getResults();
    }

    @Override
    public void getSystemDateFalse() {
        // If the server time request fails, the device clock is used again.
        Systemdate = DateTransformationUtils.timeStamp();
    }

    @Override
    public void getHotelCityList(HotelCityListBean bean) {
        // goNext searches this list by arrival city name for the hotel cityCode.
        allCityList = bean.getResults();
    }

    /**
     * With flag true, confirming also finishes the activity; with false, it only closes the
     * dialog.
     */
    private void Message(String msg, final boolean flag) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(msg);
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (flag) {
                    finish();
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Continue opens the reason picker. Cancel clears every flag, undoing the row marked by the
     * click, so goNext would then report no selection.
     */
    private void SelectReason(String msg) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(msg);
        builder.setTitle("提示");
        builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showdialog();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                for (int j = 0; j < tripsBeanList.size(); j++) {
                    tripsBeanList.get(j).setFlag(false);
                }
                tripAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        builder.create().show();

    }

    private void showdialog() {
        // Rebuilt on each call, so earlier picks don't carry over.
        dialogList = new ArrayList<>();
        final DialogChooseTripReasonAdapter adapter;

        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        alertDialog = new AlertDialog.Builder(this, R.style.Dialog_FS).create();
        alertDialog.show();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's EditText raise the soft keyboard.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.setCanceledOnTouchOutside(false);
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_choose_trip_reason);//（布局文件）
        window.setGravity(Gravity.BOTTOM);//显示在底部
        window.setWindowAnimations(R.style.AnimBottom);//设置动画
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = screenWidth;//设置宽为屏幕宽度
        window.setAttributes(lp);

        final EditText tv_other_question = (EditText) window.findViewById(R.id.tv_other_question);
        View dialog_sure = window.findViewById(R.id.dialog_sure);
        dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset so a pick from an earlier confirm can't leak through.
                reason = "";
                for (int i = 0; i < dialogList.size(); i++) {

                    // Only the first clicked row counts; the item click handler below keeps at
                    // most one row clicked.
                    if (dialogList.get(i).isClicked()) {

                        // Id "4" takes the typed text, or the label "其他" when it is blank. Text
                        // over 50 characters is refused with a toast, and the dialog stays open.
                        if (dialogList.get(i).getId().equals("4")) {
                            if (TextUtils.isEmpty(tv_other_question.getText().toString().trim())) {
                                reason = "其他";
                            } else {
                                reason = tv_other_question.getText().toString().trim();
                                if (reason.length() > 50) {
                                    CommonUtil.showShortToast(BussinessTripSelectTripActivity.this, "其他理由最多50字");
                                    return;
                                }
                            }
                        } else {
                            reason = dialogList.get(i).getReason();
                        }
                        break;
                    }
                }
                // Any non-empty reason closes the dialog and goes straight to goNext, with the row
                // already marked by the earlier click.
                if (!TextUtils.isEmpty(reason)) {
                    alertDialog.dismiss();
                    goNext();
                } else {
                    CommonUtil.showShortToast(BussinessTripSelectTripActivity.this, "请选择理由");
                }

            }
        });
        ListView lv_reason = (ListView) window.findViewById(R.id.dialog_listview);

        // Each id from "1" to "4" gets a fixed label; any other id leaves the bean's id and label
        // unset.
        for (int i = 0; i < reasonList.size(); i++) {
            DialogChooseTripReasonBean bean = new DialogChooseTripReasonBean();
            bean.setClicked(false);
            bean.setEdittext("");
            if (reasonList.get(i).equals("1")) {
                bean.setId("1");
                bean.setReason("出差日程刚确认完毕");
            } else if (reasonList.get(i).equals("2")) {
                bean.setId("2");
                bean.setReason("原定出差计划临时变更");
            } else if (reasonList.get(i).equals("3")) {
                bean.setId("3");
                bean.setReason("计划外的紧急出差任务");
            } else if (reasonList.get(i).equals("4")) {
                bean.setId("4");
                bean.setReason("其他");
            }
            dialogList.add(bean);
        }
        adapter = new DialogChooseTripReasonAdapter(BussinessTripSelectTripActivity.this, dialogList);
        lv_reason.setAdapter(adapter);
        // Stores the typed text in the "4" row's bean; the confirm button reads the EditText
        // directly.
        adapter.setCallClickListener(new DialogChooseTripReasonAdapter.CallClickListener() {
            @Override
            public void getEditTxt(String str) {
                for (int i = 0; i < dialogList.size(); i++) {
                    if (dialogList.get(i).getId().equals("4")) {
                        dialogList.get(i).setEdittext(str);
                        break;
                    }
                }
            }
        });
        lv_reason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice: clear all rows, mark the tapped one, and show the text box only
                // for id "4".
                for (int i = 0; i < dialogList.size(); i++) {
                    dialogList.get(i).setClicked(false);
                }
                dialogList.get(position).setClicked(true);
                adapter.notifyDataSetChanged();
                if (dialogList.get(position).getId().equals("4")) {
                    tv_other_question.setVisibility(View.VISIBLE);
                } else {
                    tv_other_question.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Saves the chosen row's ids, then checks that some row is flagged. Each flow validates its
     * date against Systemdate before starting its search screen with a Bundle.
     */
    private void goNext() {
        // These ids are written before the selection check, so they are saved even when no row is
        // flagged.
        SPUtils.put(this, "level", "travelOrderId", tripsBeanList.get(seletedNum).getTravelOrderId());
        SPUtils.put(this, "level", "travelTripId", tripsBeanList.get(seletedNum).getTravelTripId());
        for (int i = 0; i < tripsBeanList.size(); i++) {
            if (tripsBeanList.get(i).isFlag()) {
                isClicked = true;
                break;
            }
        }
        if (isClicked) {
            if ("train".equals(trip)) {
                Bundle bundle = new Bundle();
                // Rows with iswangfan 0 travel depart to arrival on departDate; rows with 1 swap
                // the cities and use arrivalDate. When compareTimeYMD returns true, the trip is
                // refused as past its time.
                if (tripsBeanList.get(seletedNum).getIswangfan() == 0) {
                    if (DateTransformationUtils.compareTimeYMD(tripsBeanList.get(seletedNum).getDepartDate(), Long.parseLong(Systemdate))) {
                        CommonUtil.showShortToast(this, "该行程已超过时间，无法预订");
                        return;
                    }
                    bundle.putString("start_place", tripsBeanList.get(seletedNum).getDepartCity());
                    bundle.putString("end_place", tripsBeanList.get(seletedNum).getArrivalCity());
                    bundle.putString("chooseDate", DateTransformationUtils.getTime(tripsBeanList.get(seletedNum).getDepartDate(), "yyyy-MM-dd"));
                } else if (tripsBeanList.get(seletedNum).getIswangfan() == 1) {
                    if (DateTransformationUtils.compareTimeYMD(tripsBeanList.get(seletedNum).getArrivalDate(), Long.parseLong(Systemdate))) {
                        CommonUtil.showShortToast(this, "该行程已超过时间，无法预订");
                        return;
                    }
                    bundle.putString("start_place", tripsBeanList.get(seletedNum).getArrivalCity());
                    bundle.putString("end_place", tripsBeanList.get(seletedNum).getDepartCity());
                    bundle.putString("chooseDate", DateTransformationUtils.getTime(tripsBeanList.get(seletedNum).getArrivalDate(), "yyyy-MM-dd"));
                }
                bundle.putBoolean("tripFlag", true);
                bundle.putInt("person_num", userIdList.size());
                toActivity(TrainListActivity.class, bundle);
            } else if ("hotel".equals(trip)) {
                Bundle bundle = new Bundle();
                // Check-in is arrivalDate; the search opens only when compareTimeYMD returns
                // false.
                if (!DateTransformationUtils.compareTimeYMD(tripsBeanList.get(seletedNum).getArrivalDate(), Long.valueOf(Systemdate))) {
                    if (allCityList != null && allCityList.size() > 0) {
                        for (int i = 0; i < allCityList.size(); i++) {
                            // Cities are matched by exact name; with no match, the bundle carries
                            // no cityCode.
                            if (allCityList.get(i).getCity().getCityName().equals(tripsBeanList.get(seletedNum).getArrivalCity())) {
                                bundle.putString("cityCode", allCityList.get(i).getCity().getCityCode());
                                break;
                            }
                        }
                    } else {
                        bundle.putString("cityCode", tripsBeanList.get(seletedNum).getArrivalHotelCode());
                    }
                    bundle.putString("cityName", tripsBeanList.get(seletedNum).getArrivalCity());
                    bundle.putString("departDate", DateTransformationUtils.getTime(tripsBeanList.get(seletedNum).getDepartDate(), "yyyy-MM-dd"));
                    bundle.putString("arrivalDate", DateTransformationUtils.getTime(tripsBeanList.get(seletedNum).getArrivalDate(), "yyyy-MM-dd"));
                    bundle.putBoolean("tripFlag", true);
                    String hotelLevel = "";
                    // A trip absent from hotelMap, or at level "-1", stores an empty hotelLevel.
                    for (String key : hotelMap.keySet()) {
                        if (key.equals(tripsBeanList.get(seletedNum).getTravelTripId())) {
                            hotelLevel = hotelMap.get(key).equals("-1") ? "" : hotelMap.get(key);
                        }
                    }
                    SPUtils.put(this, "level", "hotelLevel", hotelLevel);
                    toActivity(HotelSearchActivity.class, bundle);
                } else {
                    CommonUtil.showShortToast(this, "对不起，入住日期不能早于今天, 请先修改再查询！");
                }
            } else if ("plane".equals(trip)) {
                // Saved on both paths, even when empty; only the iswangfan 0 bundle also carries
                // delayBookingReason.
                SPUtils.put(this, "intents", "delayBookingReason", reason);
                Bundle bundle = new Bundle();
                if (tripsBeanList.get(seletedNum).getIswangfan() == 0) {
                    if (DateTransformationUtils.compareTimeYMD(tripsBeanList.get(seletedNum).getDepartDate(), Long.parseLong(Systemdate))) {
                        CommonUtil.showShortToast(this, "该行程已超过时间，无法预订");
                        return;
                    }
                    bundle.putString("departCityCode", tripsBeanList.get(seletedNum).getDepartCityCode());
                    bundle.putString("arriveCityCode", tripsBeanList.get(seletedNum).getArrivalCityCode());
                    bundle.putString("departCityName", tripsBeanList.get(seletedNum).getDepartCity());
                    bundle.putString("arriveCityName", tripsBeanList.get(seletedNum).getArrivalCity());
                    bundle.putString("delayBookingReason", reason);
                    bundle.putString("departTime", DateTransformationUtils.getTime(tripsBeanList.get(seletedNum).getDepartDate(), "yyyy-MM-dd"));
                } else if (tripsBeanList.get(seletedNum).getIswangfan() == 1) {
                    if (DateTransformationUtils.compareTimeYMD(tripsBeanList.get(seletedNum).getArrivalDate(), Long.parseLong(Systemdate))) {
                        CommonUtil.showShortToast(this, "该行程已超过时间，无法预订");
                        return;
                    }
                    bundle.putString("departCityCode", tripsBeanList.get(seletedNum).getArrivalCityCode());
                    bundle.putString("arriveCityCode", tripsBeanList.get(seletedNum).getDepartCityCode());
                    bundle.putString("departCityName", tripsBeanList.get(seletedNum).getArrivalCity());
                    bundle.putString("arriveCityName", tripsBeanList.get(seletedNum).getDepartCity());
                    bundle.putString("departTime", DateTransformationUtils.getTime(tripsBeanList.get(seletedNum).getArrivalDate(), "yyyy-MM-dd"));
                }
                // The "" + turns whatever SPUtils returns into a string; only class_type "4" sets
                // isServant.
                if (("" + SPUtils.get(this, "user", "class_type", "")).equals("4")) {
                    bundle.putBoolean("isServant", true);
                } else {
                    bundle.putBoolean("isServant", false);
                }
                bundle.putBoolean("tripFlag", true);
                bundle.putInt("person_num", userIdList.size());
                // Passes the same timestamp used for the date checks.
                bundle.putString("nowTime", Systemdate);
                toActivity(PassengerTicketsList.class, bundle);
            }
        } else {
            // Shown when no row is flagged, for example after cancelling the reason prompt.
            CommonUtil.showShortToast(this, "请选择行程");
        }
    }
}
