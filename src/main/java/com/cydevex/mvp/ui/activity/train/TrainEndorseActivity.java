/*
 * Lets the user choose which passengers of a train order to rebook, give a reason, pick a new date
 * and optionally new stations, then hands the request to TrainListActivity. initView reads the
 * order from the Intent, fills the summary, keeps only changeable passengers in changelist for the
 * list view, and asks the presenter for the server time. getDate or getDateFalse then stores that
 * time in current and builds the date picker through initDialog. initDialog sets isIn48H from the
 * whole hours between current and departDate. That flag bounds the picker, picks how the
 * destination is chosen, and is sent on. click checks the form and packs everything into the
 * Gai_json string extra.
 */
package com.cydevex.mvp.ui.activity.train;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydevex.mvp.bean.ChooseCityBean;
import com.cydevex.mvp.bean.CostCenterBean;
import com.cydevex.mvp.bean.StaticDataParseBean;
import com.cydevex.mvp.bean.SystemDateBean;
import com.cydevex.mvp.bean.TrainNationalityBean;
import com.cydevex.mvp.bean.TrainOrderPassengerBean;
import com.cydevex.mvp.presenter.impl.SelectDatePresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.activity.main.ChooseCityActivity;
import com.cydevex.mvp.ui.adapter.DialogGaiQianChooseCityAdapter;
import com.cydevex.mvp.view.SelectDateView;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.DisplayUtil;
import com.cydevex.util.SPUtils;
import com.cydevex.view.NoScrollListview;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.braravel.adapter.TrainEndorsePeopleAdapter;
import com.galnovel.compass.R;
import com.galnovel.train.TrainListActivity;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SelectDateView to receive the server date from the presenter and OnDateSetListener to
 * receive the date picked in mDialogAll.
 */
public class TrainEndorseActivity extends BaseBActivity<SelectDatePresenterImpl> implements SelectDateView, OnDateSetListener {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_trip)
    TextView tvTrip;
    /**
     * Holds every passenger of the order. The submit check and the JSON both scan this list, while
     * the list view shows only changelist. changelist holds the same bean objects, so a toggle
     * made there is seen here.
     */
    List<TrainOrderPassengerBean> list;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.lv_people)
    NoScrollListview lvPeople;
    @BindView(R.id.et_endorse_reason)
    EditText etEndorseReason;
    @BindView(R.id.tv_start_place)
    TextView tvStartPlace;
    @BindView(R.id.tv_end_place)
    TextView tvEndPlace;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_gaiqian)
    TextView tv_gaiqian;

    /**
     * These are replaced in initView by getStringExtra, which returns null for a missing key, so
     * the "" defaults do not survive a missing extra.
     */
    private String arriveStation = "", departStation = "", departTime = "", arriveTime = "", trainCode = "", facePrice = "",
            trainOrderNo = "", seat = "", startStation = "", endStation = "", costTime = "";

    private TrainEndorsePeopleAdapter peopleAdapter;
    private String trainOrderId = "";
    private Long departDate = 0L;//出发日期
    private Long arriveDate = 0L;//到达日期
    private int seatTypeCode = -1;//座位类型
    List<TrainOrderPassengerBean> changelist = new ArrayList<>();// 可以改签的乘车人列表
    /**
     * The current time in milliseconds, as a decimal string. It is parsed with Long.parseLong in
     * initDialog and on submit, so it must hold digits only.
     */
    private String current = "";
    /**
     * Added to current to give the picker's latest date when departure is more than 48 hours away.
     */
    long twoMonth = 51840000000L;// 非48小时内改签时可选日期的最大跨度
    private String allCityJson;
    /**
     * Parsed from the cached station JSON each time a place is tapped. chooseList gathers the
     * candidate names, and list_start and list_end turn them into beans with an isChoose flag for
     * the city dialog.
     */
    private List<StaticDataParseBean> allCityList = new ArrayList<>();
    private List<String> chooseList = new ArrayList<>();
    List<ChooseCityBean> list_start = new ArrayList<>();
    List<ChooseCityBean> list_end = new ArrayList<>();
    /**
     * Only initDialog sets this. Until it runs the flag is false, so a tap on the end place then
     * opens ChooseCityActivity.
     */
    private boolean isIn48H;
    private String ticketPaceTime;
    private String ticketSalePrice = "";
    /**
     * Rebuilt on each ShowCityDialog call, and the item listener dismisses whichever instance is
     * stored here.
     */
    AlertDialog cityDialog;

    /**
     * A static reference to the latest instance, assigned in initView.
     */
    public static Activity activity;
    Window window;

    @Override
    protected void initView() {

        CommonUtil.addfinishActivity(this);

        activity = this;

        initToolBar(false);
        setTitleResId(R.string.train_endorse);

        // This extra is required, because the filter loop below calls list.size() on it.
        list = (List<TrainOrderPassengerBean>) getIntent().getSerializableExtra("list");
        arriveStation = getIntent().getStringExtra("arriveStation");
        departStation = getIntent().getStringExtra("departStation");
        departTime = getIntent().getStringExtra("departTime");
        arriveTime = getIntent().getStringExtra("arriveTime");
        trainCode = getIntent().getStringExtra("trainCode");
        facePrice = getIntent().getStringExtra("facePrice");
        ticketSalePrice = getIntent().getStringExtra("ticketSalePrice");
        trainOrderNo = getIntent().getStringExtra("trainOrderNo");
        seat = getIntent().getStringExtra("seat");
        departDate = getIntent().getLongExtra("departDate", 0l);
        arriveDate = getIntent().getLongExtra("arriveDate", 0l);
        // The field's -1 default is replaced here, and a missing extra gives 0.
        seatTypeCode = getIntent().getIntExtra("seatTypeCode", 0);
        startStation = getIntent().getStringExtra("startStation");
        endStation = getIntent().getStringExtra("endStation");
        costTime = getIntent().getStringExtra("costTime");
        trainOrderId = getIntent().getStringExtra("trainOrderId");

        tvStartPlace.setText(departStation);
        tvEndPlace.setText(arriveStation);
        // For example "A → B G12 " followed by the seat text. The intent's strings are used as
        // received, so a null extra shows as "null".
        tvTrip.setText(departStation + " → " + arriveStation + " " + trainCode + " " + seat);
        tvMoney.setText("￥" + ticketSalePrice);
        // The departure day is kept as text because it is shown here and also sent to
        // TrainListActivity as ticketPaceTime.
        ticketPaceTime = DateTransformationUtils.getYearMonthDay(departDate);
        tvTime.setText(ticketPaceTime + " " + departTime + "~" + arriveTime);

        // Only beans whose isChangeabled() is true are shown and can be toggled.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChangeabled()) {
                changelist.add(list.get(i));
            }
        }

        peopleAdapter = new TrainEndorsePeopleAdapter(TrainEndorseActivity.this, changelist);

        lvPeople.setAdapter(peopleAdapter);
        lvPeople.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flips is_choose: "1" becomes "0", and any other value becomes "1". equals is
                // called on the stored value, so every shown bean must carry a non-null is_choose.
                if (changelist.get(position).getIs_choose().equals("1")) {
                    changelist.get(position).setIs_choose("0");
                } else {
                    changelist.get(position).setIs_choose("1");
                }
                peopleAdapter.notifyDataSetChanged();
            }
        });

        // A provisional time, so that current parses even before the presenter answers. getDate or
        // getDateFalse overwrites it and builds the picker.
        current = "" + DateTransformationUtils.timeStamp();
        mPresenter.getDate();
    }

    @OnClick({R.id.tv_start_date, R.id.tv_gaiqian, R.id.tv_end_place, R.id.tv_start_place})
    public void click(View view) {
        switch (view.getId()) {
            // The checks run in order: reason, then date, then a chosen passenger. The first one
            // that fails shows its toast, and nothing is sent.
            case R.id.tv_gaiqian:
                if (!TextUtils.isEmpty(etEndorseReason.getText().toString())) {
                    if (!TextUtils.isEmpty(tvStartDate.getText().toString())) {
                        int is_select = 0;// 0未选择名字1代表选择名字
                        // This scans the full list rather than changelist, so any bean whose
                        // is_choose is "1" counts as a selection.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getIs_choose().equals("1")) {
                                is_select = 1;
                                break;
                            }
                        }
                        if (is_select == 1) {
                            // Builds applyRemark and trainOrderId at the top level, the original
                            // train under "train", and "passengers" with one trainTicketId per
                            // chosen bean. A JSONException is only logged, so the intent still
                            // carries whatever was put before it failed.
                            JSONObject object = new JSONObject();
                            try {
                                object.put("applyRemark", etEndorseReason.getText().toString());// 申请原因
                                object.put("trainOrderId", trainOrderId);
                                JSONObject object_tra = new JSONObject();
                                object_tra.put("departDate", departDate);// 出发时间
                                object_tra.put("arriveDate", arriveDate);// 到达时间
                                object_tra.put("departTime", departTime);// 出发时间
                                object_tra.put("arriveTime", arriveTime);// 到达时间
                                object_tra.put("departStation", departStation);// 出发车站名
                                object_tra.put("arriveStation", arriveStation);// 到达车站名
                                object_tra.put("startStation", startStation);// 始发车站名
                                object_tra.put("endStation", endStation);// 终到车站名
                                object_tra.put("costTime", costTime);// 行程历时 09:25
                                object_tra.put("trainCode", trainCode);// 车次
                                object_tra.put("facePrice", facePrice);// 面价
                                object_tra.put("seatTypeCode", seatTypeCode);// 座位类型
                                object.put("train", object_tra);
                                JSONArray array_pas = new JSONArray();
                                // For example, if three passengers are listed and only the second
                                // has is_choose "1", passengers becomes [{"trainTicketId": its
                                // id}].
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getIs_choose().equals("1")) {
                                        JSONObject object_pas = new JSONObject();
                                        object_pas.put("trainTicketId", list.get(i).getTrainTicketId());
                                        array_pas.put(object_pas);
                                    }
                                }
                                object.put("passengers", array_pas);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Opens the train list in rebooking mode with the possibly changed
                            // stations and date, then finishes this screen so Back does not return
                            // to the filled form.
                            Intent intent = new Intent(this, TrainListActivity.class);
                            intent.putExtra("start_place", departStation);
                            intent.putExtra("end_place", arriveStation);
                            intent.putExtra("chooseDate", tvStartDate.getText().toString());
                            intent.putExtra("nowTime", Long.parseLong(current));// 当前日期时间戳
                            intent.putExtra("isTicketChange", true);// 用于判断是否是火车票改签页面跳转过去的
                            intent.putExtra("ticketPaceTime", ticketPaceTime);
                            intent.putExtra("isIn48H", isIn48H);
                            intent.putExtra("Gai_json", object.toString());
                            startActivity(intent);
                            finish();
                        } else {
                            CommonUtil.showShortToast(this, "请选择改签人员");
                        }
                    } else {
                        CommonUtil.showShortToast(this, "请选择日期");
                    }
                } else {
                    CommonUtil.showShortToast(this, "请填写改签理由");
                }

                break;

            case R.id.tv_start_date:
                // mDialogAll is normally built once the presenter answers. Building it here covers
                // a tap that comes first, using the provisional current.
                if (mDialogAll == null) {
                    initDialog();
                }
                mDialogAll.show(getSupportFragmentManager(), "start");
                break;

            // Builds related station names. For example, with cached names "Hangzhou", "Hangzhou
            // East" and "Hangzhou South" and the field showing "Hangzhou East", the first two are
            // contained in it. "Hangzhou" is the shortest, so "Hangzhou South" is added too. The
            // dialog then lists all three with "Hangzhou East" marked.
            case R.id.tv_start_place:
                allCityList.clear();
                chooseList.clear();
                // The station list comes from the cached static data. When it is empty no dialog
                // opens, and only the loading dialog's message is set.
                allCityJson = SPUtils.getList(this, "staticData", "trainStation");
                Gson gson2 = new Gson();
                Type type2 = new TypeToken<List<StaticDataParseBean>>() {
                }.getType();
                if (!TextUtils.isEmpty(allCityJson)) {
                    allCityList = gson2.fromJson(allCityJson, type2);
                    for (int i = 0; i < allCityList.size(); i++) {
                        if (tvStartPlace.getText().toString().contains(allCityList.get(i).getCityName())) {
                            chooseList.add(allCityList.get(i).getCityName());
                        }
                    }
                    String shortName = "";
                    // Takes the shortest collected name. Because the test is strictly greater, a
                    // tie keeps the earlier name.
                    for (int i = 0; i < chooseList.size(); i++) {
                        if (i == 0) {
                            shortName = chooseList.get(i);
                        }
                        if (shortName.length() > chooseList.get(i).length()) {
                            shortName = chooseList.get(i);
                        }
                    }
                    // Adds each cached name that contains the shortest name, and the inner loop
                    // skips names already in chooseList.
                    for (int i = 0; i < allCityList.size(); i++) {
                        if (allCityList.get(i).getCityName().contains(shortName)) {
                            String isRepeat = "0";
                            for (int j = 0; j < chooseList.size(); j++) {

                                if (chooseList.get(j).equals(allCityList.get(i).getCityName())) {
                                    isRepeat = "1";
                                    break;
                                }
                            }
                            if (isRepeat.equals("0")) {
                                chooseList.add(allCityList.get(i).getCityName());
                            }
                        }
                    }
                    // Rebuilt from scratch each time, with only the entry exactly equal to the
                    // field's text marked "1".
                    list_start.clear();
                    for (int i = 0; i < chooseList.size(); i++) {
                        ChooseCityBean bean = new ChooseCityBean();
                        bean.setName(chooseList.get(i));
                        if (chooseList.get(i).equals(tvStartPlace.getText().toString())) {
                            bean.setIsChoose("1");
                        } else {
                            bean.setIsChoose("0");
                        }
                        list_start.add(bean);
                    }
                    ShowCityDialog("0");
                } else {
                    mDiaLogloading.setMsg("获取城市列表中");
                }

                break;
            case R.id.tv_end_place:
                // Within 48 hours of departure the destination is limited to the related-name
                // dialog below. Otherwise ChooseCityActivity offers any city, and its result comes
                // back under request code 10.
                if (isIn48H) {
                    allCityList.clear();
                    chooseList.clear();
                    // Uses the same name matching as the start-place branch, applied to tvEndPlace
                    // and list_end.
                    allCityJson = SPUtils.getList(this, "staticData", "trainStation");
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<StaticDataParseBean>>() {
                    }.getType();
                    if (!TextUtils.isEmpty(allCityJson)) {
                        allCityList = gson.fromJson(allCityJson, type);
                        for (int i = 0; i < allCityList.size(); i++) {
                            if (tvEndPlace.getText().toString().contains(allCityList.get(i).getCityName())) {
                                chooseList.add(allCityList.get(i).getCityName());
                            }
                        }
                        String shortName = "";
                        for (int i = 0; i < chooseList.size(); i++) {
                            if (i == 0) {
                                shortName = chooseList.get(i);
                            }
                            if (shortName.length() > chooseList.get(i).length()) {
                                shortName = chooseList.get(i);
                            }
                        }
                        for (int i = 0; i < allCityList.size(); i++) {
                            if (allCityList.get(i).getCityName().contains(shortName)) {
                                String isRepeat = "0";
                                for (int j = 0; j < chooseList.size(); j++) {

                                    if (chooseList.get(j).equals(allCityList.get(i).getCityName())) {
                                        isRepeat = "1";
                                        break;
                                    }
                                }
                                if (isRepeat.equals("0")) {
                                    chooseList.add(allCityList.get(i).getCityName());
                                }
                            }
                        }
                        list_end.clear();
                        for (int i = 0; i < chooseList.size(); i++) {
                            ChooseCityBean bean = new ChooseCityBean();
                            bean.setName(chooseList.get(i));
                            if (chooseList.get(i).equals(tvEndPlace.getText().toString())) {
                                bean.setIsChoose("1");
                            } else {
                                bean.setIsChoose("0");
                            }
                            list_end.add(bean);
                        }
                        ShowCityDialog("1");
                    } else {
                        mDiaLogloading.setMsg("获取城市列表中");
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("transport", "train");
                    toActivityForResult(ChooseCityActivity.class, bundle, 10);
                }

                break;
        }
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_endorse;
    }

    @Override
    protected SelectDatePresenterImpl createPresenter() {
        return new SelectDatePresenterImpl();
    }

    @Override
    public void getCostCenter(CostCenterBean costCenterBean) {

    }

    @Override
    public void getNationalityBean(TrainNationalityBean costCenterBean) {

    }

    /**
     * The server time becomes current, and the picker is rebuilt so that both its bounds and
     * isIn48H follow it.
     */
    @Override
    public void getDate(SystemDateBean systemDateBean) {
        current = systemDateBean.getResults();
        initDialog();
    }

    /**
     * Falls back to the same DateTransformationUtils.timeStamp value used in initView and still
     * builds the picker, so the screen works without the server date.
     */
    @Override
    public void getDateFalse() {
        current = DateTransformationUtils.timeStamp();
        initDialog();
    }

    /**
     * Reduces the picked milliseconds to their calendar day through getYearMonthDay and strToDate,
     * then shows it as yyyy-MM-dd. A non-empty tvStartDate is what the submit check treats as a
     * chosen date.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = DateTransformationUtils.strToDate(DateTransformationUtils.getYearMonthDay(millseconds));
        String showDate = sdf.format(date);

        tvStartDate.setText(showDate);
    }

    private TimePickerDialog mDialogAll;

    /**
     * For example, with departure 30 hours after current, diff is 30, so isIn48H is true and the
     * picker runs from current to departDate. With departure 72 hours away it runs from current to
     * current plus twoMonth. Both pickers show year, month and day only, and open at the device
     * clock time.
     */
    private void initDialog() {
        long diff = getHourTime(departDate, Long.parseLong(current));
        if (diff <= 48) {
            isIn48H = true;
            mDialogAll = new TimePickerDialog.Builder()
                    .setCallBack(this)
                    .setCancelStringId("取消")
                    .setSureStringId("确定")
                    .setTitleStringId("请选择时间")
                    .setYearText("年")
                    .setMonthText("月")
                    .setDayText("日")
                    .setHourText("时")
                    .setMinuteText("")
                    .setCyclic(false)
                    .setMinMillseconds(Long.parseLong(current))
                    .setMaxMillseconds(departDate)
                    .setCurrentMillseconds(System.currentTimeMillis())
                    .setThemeColor(getResources().getColor(R.color.main))
                    .setType(com.jzxiang.pickerview.data.Type.YEAR_MONTH_DAY)
                    .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                    .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                    .setWheelItemTextSize(12)
                    .build();
        } else {
            isIn48H = false;
            mDialogAll = new TimePickerDialog.Builder()
                    .setCallBack(this)
                    .setCancelStringId("取消")
                    .setSureStringId("确定")
                    .setTitleStringId("请选择时间")
                    .setYearText("年")
                    .setMonthText("月")
                    .setDayText("日")
                    .setHourText("时")
                    .setMinuteText("")
                    .setCyclic(false)
                    .setMinMillseconds(Long.parseLong(current))
                    .setMaxMillseconds(Long.parseLong(current) + twoMonth)
                    .setCurrentMillseconds(System.currentTimeMillis())
                    .setThemeColor(getResources().getColor(R.color.main))
                    .setType(com.jzxiang.pickerview.data.Type.YEAR_MONTH_DAY)
                    .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                    .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                    .setWheelItemTextSize(12)
                    .build();
        }
    }

    /**
     * Returns the whole hours from nowtime to etatime, truncated toward zero, because days*24 plus
     * remainderHours adds back up to hours. For example, 49.5 hours gives days 2, hours 49 and
     * remainder 1, so 49. 48 hours 59 minutes gives 48, which still counts as within 48, and a
     * past departure gives zero or less.
     */
    public static long getHourTime(long etatime, long nowtime) {
        Date etaDate = new Date(etatime);
        Date nowDate = new Date(nowtime);
        long diff = etaDate.getTime() - nowDate.getTime(); // 这样得到的差值是毫秒级别
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff / (1000 * 60 * 60));
        long remainderHours = hours - days * 24;
        return (days * 24) + remainderHours;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 comes only from the end-place tap outside 48 hours. data is null when
        // that screen closes without a result.
        if (requestCode == 10 && data != null) {
            StaticDataParseBean bean = (StaticDataParseBean) data.getSerializableExtra("selectCity");
            tvEndPlace.setText(bean.getCityName());
            // arriveStation is updated along with the text, because submit reads arriveStation for
            // both the JSON and the intent.
            arriveStation = bean.getCityName();
        }
    }

    // 0始发地，1目的地
    private void ShowCityDialog(final String state) {

        // Built anew on every call, replacing the previous dialog in cityDialog.
        cityDialog = new AlertDialog.Builder(this, R.style.MessageDialog).create();
        // The dialog is shown before its window gets the custom layout and size. Clearing
        // FLAG_ALT_FOCUSABLE_IM lets the window's own focusable views control the soft keyboard.
        cityDialog.show();
        cityDialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        cityDialog.setCanceledOnTouchOutside(true);
        window = cityDialog.getWindow();
        window.setContentView(R.layout.dialog_gaiqian_choose_city);
        window.setGravity(Gravity.CENTER);
        // 设置自定义布局的大小
        WindowManager.LayoutParams params = window.getAttributes();
        // Integer division runs first: a 1080-pixel screen gives 270 * 3 = 810, and a 1082-pixel
        // screen also gives 810.
        params.width = DisplayUtil.getScreenWidth(this) / 4 * 3;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        final ListView listview = (ListView) window.findViewById(R.id.listview);

        // State "0" edits the start list and any other value edits the end list. The listener
        // below branches the same way.
        final DialogGaiQianChooseCityAdapter adapter = new DialogGaiQianChooseCityAdapter(this, state.equals("0") ? list_start : list_end);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> view, View itemView, int position, long id) {
                // Keeps a single selection by marking only the tapped row. It also writes the name
                // to departStation, which the JSON and intent read on submit.
                if (state.equals("0")) {
                    for (int i = 0; i < list_start.size(); i++) {
                        if (i == position) {
                            list_start.get(i).setIsChoose("1");
                        } else {
                            list_start.get(i).setIsChoose("0");
                        }
                    }
                    tvStartPlace.setText(list_start.get(position).getName());
                    departStation = list_start.get(position).getName();

                } else {
                    for (int i = 0; i < list_end.size(); i++) {
                        if (i == position) {
                            list_end.get(i).setIsChoose("1");
                        } else {
                            list_end.get(i).setIsChoose("0");
                        }
                    }
                    tvEndPlace.setText(list_end.get(position).getName());
                    arriveStation = list_end.get(position).getName();

                }
                adapter.notifyDataSetChanged();
                // Dismisses the instance stored in cityDialog, which is the one this listener
                // belongs to, because each call replaces it.
                cityDialog.dismiss();
            }
        });
    }
}
