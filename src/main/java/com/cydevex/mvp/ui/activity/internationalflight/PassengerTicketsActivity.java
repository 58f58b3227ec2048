/*
 * Drives a flight search screen that limits itself to international routes: the user picks
 * departure and arrival cities, one-way or round trip, and travel dates, then Search checks the
 * input and opens a result list. initView asks the presenter for the server time; the presenter
 * answers through getDate, or through getDateFalse, which uses the device clock instead. Either
 * path builds the date picker, sets today, and runs iniVariable to restore the last search from
 * the "city" preferences. Cities, codes, dates and the round-trip flag are public static fields,
 * so they outlive each instance and other classes can reach them; setText is the static entry
 * point that changes a city code. A search that passes validation writes these values back to the
 * same preferences.
 */
package com.cydevex.mvp.ui.activity.internationalflight;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.bean.AccountTravelStandardBean;
import com.cydevex.mvp.bean.CostCenterBean;
import com.cydevex.mvp.bean.SystemDateBean;
import com.cydevex.mvp.bean.TrainNationalityBean;
import com.cydevex.mvp.presenter.impl.SelectDatePresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.view.SelectDateView;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.SPUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.braravel.bean.PlanCityChinas;
import com.galnovel.application.Apps;
import com.galnovel.bean.FightSeat;
import com.galnovel.bean.Flights;
import com.galnovel.bean.XinChengdan;
import com.galnovel.compass.CityActivity;
import com.galnovel.compass.GuanLianChuChaDanActivity;
import com.galnovel.compass.R;
import com.galnovel.guoji.GuoJiPlanList;
import com.galnovel.guoji.WFGuoJi1;
import com.galnovel.utils.DateAllUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PassengerTicketsActivity extends BaseBActivity<SelectDatePresenterImpl> implements
        View.OnClickListener, OnDateSetListener, SelectDateView {
    /**
     * City objects stored by setText. The four fields below hold the code and display-name
     * defaults that apply until iniVariable loads saved values.
     */
    public static PlanCityChinas city1_start = new PlanCityChinas();
    public static PlanCityChinas city1_end = new PlanCityChinas();
    public static String s1 = "BJS";
    public static String e1 = "MFM";
    public static String string1 = "北京";
    public static String string2 = "澳门";
    private String CityName1,
            CityName2;
    /**
     * Dates are "yyyy-MM-dd" strings: time1 is departure and time2 is return. sTime is time1
     * followed by its weekday text.
     */
    public static String time1,
            time2,
            sTime;
    /**
     * Whether the departure or arrival city is international. Search uses these to decide whether
     * the route is allowed on this screen.
     */
    public static boolean gj_start,
            gj_end;
    public static XinChengdan xcd = null;
    /**
     * The views are static so the static setText can update the city labels. They hold whichever
     * instance last ran initView.
     */
    private static TextView come_and_go,
            single,
            departCity,
            arriveCity,
            departTime,
            tv_start_week,
            arriveTime,
            tv_back_week;
    private static LinearLayout search,
            left_plan,
            right_plan,
            chooseDepartCity,
            chooseArriveCity,
            chooseDepartTime,
            chooseArriveTime;
    public static boolean isWangFan = false;  //查询国际机票 标记  是往返还是单程
    public static boolean quOrfan = true;
    private ImageView swapCitiesButton;
    private static Context context;
    private TimePickerDialog mDialogAll;
    private String toDay;   //当天日期
    private String nowTime;     //当前时间
    /**
     * Selected outbound (qu) and return (fan) flights, seats, reasons, codes and prices. They are
     * public static so they can be reached outside this instance, and this class itself never
     * reads them.
     */
    public static Flights quFlights = new Flights();
    public static FightSeat quSeats = new FightSeat();
    public static Flights qulowestOneHourFlights = new Flights();
    public static Flights fanFlights = new Flights();
    public static FightSeat fanSeats = new FightSeat();
    public static Flights fanlowestOneHourFlights = new Flights();
    public static String qureason, fanreason;
    public static int qucode, fancode;
    public static int quprice, fanprice;
    private boolean isOrderLimitByTravelLevel;
    private AccountTravelStandardBean.ResultsBean resultsBean;
    private LinearLayout arrive_LinearLayout;
    private boolean isFirstIn = false;

    /**
     * Span in milliseconds added to the start time to give the date picker's latest selectable
     * moment. Both getDate and getDateFalse use it.
     */
    long  twoMonth=315360000000L;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_passengertickets;
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    protected SelectDatePresenterImpl createPresenter() {
        return new SelectDatePresenterImpl();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Apps.isActive is cleared only when no process of this package is in the foreground, so
        // moving to another screen of the app leaves it set.
        if (!isAppOnForeground()) {
            Apps.isActive = false;
        }
    }

    @Override
    public void getCostCenter(CostCenterBean mCostCenterBean) {

    }
    @Override
    public void getNationalityBean(TrainNationalityBean trainNationalityBean) {

    }

    /**
     * Checks the running processes for one whose name equals this package and whose importance is
     * IMPORTANCE_FOREGROUND. It returns false when the system gives no process list.
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first resume follows initView, and the views are filled later by iniVariable once
        // the date arrives. Each later resume re-shows time1 and time2, because the static fields
        // may have changed while this screen was hidden.
        if (isFirstIn) {
            try {
                departTime.setText(time1);
                // Apps.dayForWeek is wrapped because it can throw. A failure skips the rest of the
                // block, so the remaining labels stay stale.
                tv_start_week.setText(Apps.dayForWeek(time1));
                arriveTime.setText(time2);
                tv_back_week.setText(Apps.dayForWeek(time2));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            isFirstIn=true;
        }
        if (!Apps.isActive) {
            Apps.isActive = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * 加载view
     */
    @Override
    protected void initView() {
        CommonUtil.addAllActivity(this);
        mDiaLogloading.setMsg("加载中");
        // The reply comes back asynchronously through getDate or getDateFalse, and only those
        // callbacks create mDialogAll and call iniVariable.
        mPresenter.getDate();
        initToolBar(false);
        setTitleResId(R.string.plane_international);

        context = this;
        // The static flags survive from any earlier instance, so they are reset for each new
        // screen.
        isWangFan = false;
        quOrfan = true;
        xcd = null;
        nowTime = DateTransformationUtils.timeStamp();
        search = (LinearLayout) findViewById(R.id.search);
        come_and_go = (TextView) findViewById(R.id.come_and_go);
        single = (TextView) findViewById(R.id.single);
        departTime = (TextView) findViewById(R.id.departTime);
        arriveTime = (TextView) findViewById(R.id.arriveTime);
        departCity = (TextView) findViewById(R.id.departCity);
        arriveCity = (TextView) findViewById(R.id.arriveCity);
        left_plan = (LinearLayout) findViewById(R.id.left_plan);
        right_plan = (LinearLayout) findViewById(R.id.right_plan);
        swapCitiesButton = (ImageView) findViewById(R.id.imageView1);
        chooseDepartCity = (LinearLayout) findViewById(R.id.chooseDepartCity);
        chooseArriveCity = (LinearLayout) findViewById(R.id.chooseArriveCity);
        chooseDepartTime = (LinearLayout) findViewById(R.id.chooseDepartTime);
        chooseArriveTime = (LinearLayout) findViewById(R.id.arrive_LinearLayout);
        tv_start_week = (TextView) findViewById(R.id.tv_start_week);
        tv_back_week = (TextView) findViewById(R.id.tv_back_week);
        come_and_go.setOnClickListener(this);
        single.setOnClickListener(this);
        search.setOnClickListener(this);
        chooseArriveTime.setOnClickListener(this);
        chooseDepartCity.setOnClickListener(this);
        chooseArriveCity.setOnClickListener(this);
        chooseDepartTime.setOnClickListener(this);
        // This must come after setOnClickListener, which makes the view clickable again. The
        // return-date row stays inert until round trip is chosen.
        chooseArriveTime.setClickable(false);
        swapCitiesButton.setOnClickListener(this);
        resultsBean = (AccountTravelStandardBean.ResultsBean) getIntent().getSerializableExtra("accountTravelStandard");
        isOrderLimitByTravelLevel = getIntent().getBooleanExtra("isOrderLimitByTravelLevel", false);
        // resultsBean is read only when the travel-level limit applies. Otherwise the stored plane
        // level is overwritten with an empty string, so an earlier limit does not carry over.
        if (isOrderLimitByTravelLevel) {
            SPUtils.put(this, "level", "planeLevel", resultsBean.getTravelLevel().getPlaneLevels());
        } else {
            SPUtils.put(this, "level", "planeLevel", "");
        }
    }

    @Override
    public void getDate(SystemDateBean systemDateBean) {
        // The server's answer is epoch milliseconds as a string and is parsed with Long.parseLong
        // below.
        nowTime = systemDateBean.getResults();

        // The picker allows dates from server time up to server time plus twoMonth. Its wheels
        // open at the device clock's time and show year, month and day only.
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
                .setMinMillseconds(Long.parseLong(systemDateBean.getResults()))
                .setMaxMillseconds(Long.parseLong(systemDateBean.getResults())+twoMonth)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.main))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();

        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        // time1 and toDay both become the server day as "yyyy-MM-dd". iniVariable then replaces
        // time1 with the saved date when one exists.
        time1 = sf.format(DateTransformationUtils.strToDate(
                DateTransformationUtils.getYearMonthDay(Long.parseLong(nowTime))));
        toDay = sf.format(DateTransformationUtils.strToDate(
                DateTransformationUtils.getYearMonthDay(Long.parseLong(nowTime))));
        iniVariable();
    }

    @Override
    public void getDateFalse() {
        // Fallback when the server date request fails: the device timestamp takes the place of
        // server time, and the rest repeats getDate.
        nowTime=DateTransformationUtils.timeStamp();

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
                .setMinMillseconds(Long.parseLong(nowTime))
                .setMaxMillseconds(Long.parseLong(nowTime)+twoMonth)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.main))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();

        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        time1 = sf.format(DateTransformationUtils
                .strToDate(DateTransformationUtils.getYearMonthDay(Long.parseLong(nowTime))));
        toDay = sf.format(DateTransformationUtils
                .strToDate(DateTransformationUtils.getYearMonthDay(Long.parseLong(nowTime))));
        iniVariable();
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {

        // Millisecond time is reduced to its year-month-day string and then re-formatted, so any
        // hour chosen is dropped.
        String text = new SimpleDateFormat("yyyy-MM-dd").format(DateTransformationUtils.strToDate(
                DateTransformationUtils.getYearMonthDay(millseconds)));
        // The tag is the one passed to show(): "start" updates the departure date (and sTime, the
        // day the pay screen shows), and any other tag updates the return date.
        if (timePickerView.getTag().equals("start")) {
            departTime.setText(text);
            time1 = text;
            try {
                // sTime is updated only for the departure date, never for the return date.
                sTime = text + Apps.dayForWeek(text);
                tv_start_week.setText(Apps.dayForWeek(text));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            arriveTime.setText(text);
            time2 = text;
            try {
                tv_back_week.setText(Apps.dayForWeek(text));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化变量
     */
    private void iniVariable() {
        // Keys and defaults here match the ones savePlanData writes, so the screen reopens with
        // the last search or with the default pair of cities.
        SharedPreferences sp = getSharedPreferences("city", Context.MODE_PRIVATE);
        s1 = sp.getString("s1", "BJS");
        e1 = sp.getString("e1", "MFM");
        string1 = sp.getString("start_city", "北京");
        string2 = sp.getString("end_city", "澳门");
        time1 = sp.getString("date", toDay);
        gj_start = sp.getBoolean("gj_start", false);
        gj_end = sp.getBoolean("gj_end", false);
        // When DateAllUtils.getDays(time1, toDay) is zero or negative, departure is moved to the
        // day after toDay.
        if (DateAllUtils.getDays(time1, toDay) <= 0) {
            time1 = getUpDate(toDay);
            time2 = getUpDate(time1);
        }
        try {
            sTime = time1 + Apps.dayForWeek(time1);
            // time2 is always reset to the day after time1 here, unless dayForWeek throws on the
            // line above first. A saved return date is picked up only later, by the round-trip
            // button.
            time2 = getUpDate(time1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        departCity.setText(string1);
        arriveCity.setText(string2);
        departTime.setText(time1);
        try {
            tv_start_week.setText(Apps.dayForWeek(time1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in order: same city code first, then, for round trips only, getDays(time2, time1)
     * must be zero or more. A one-way search passes once the codes differ.
     */
    private boolean toPlanList() {

        if (s1.equals(e1)) {
            Toast.makeText(context, "出发和到达不能为同一城市",
                    Toast.LENGTH_SHORT).show();

            return false;
        } else if (isWangFan) {
            if (DateAllUtils.getDays(time2, time1) >= 0) {
                return true;
            } else {
                Toast.makeText(context, "返程时间不能早于出发时间",
                        Toast.LENGTH_SHORT).show();

                return false;
            }
        }else{
            return true;
        }
    }

    /**
     * 保存数据
     */
    private void savePlanData() {
        // Writes the same keys iniVariable and the round-trip button read. commit() stores them
        // synchronously before the method returns.
        SharedPreferences sp = getSharedPreferences("city", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString("s1", s1);
        ed.putString("e1", e1);
        ed.putString("start_city", string1);
        ed.putString("end_city", string2);
        ed.putString("date", time1);
        ed.putString("date2", time2);
        ed.putBoolean("gj_start", gj_start);
        ed.putBoolean("gj_end", gj_end);
        ed.commit();
    }

    private void toInternational() {
        Intent intent = null;
        // Round trips open WFGuoJi1 with both dates. One-way searches open GuoJiPlanList with
        // time1 only. Both get the city codes and nowTime.
        if (isWangFan) {
            // Accepts the dates when getDays(time1, time2) is zero or negative. This uses the
            // opposite argument order from the check in toPlanList.
            if (DateAllUtils.getDays(time1, time2) <= 0) {
                intent = new Intent(context, WFGuoJi1.class);
                intent.putExtra("s1", s1);
                intent.putExtra("time1", time1);
                intent.putExtra("time2", time2);
                intent.putExtra("e1", e1);
                intent.putExtra("nowTime", nowTime);
            } else {
                CommonUtil.showShortToast(this,"返程时间不能早于出发时间");
            }
        } else {
            intent = new Intent(context, GuoJiPlanList.class);
            intent.putExtra("s1", s1);
            intent.putExtra("time1", time1);
            intent.putExtra("e1", e1);
            intent.putExtra("nowTime", nowTime);
        }
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case android.support.v4.R.id.left:
                finish();
                break;
            case R.id.imageView1: {
                // Swaps the names, codes and international flags of the two ends together, so the
                // search check stays consistent after a swap.
                String tempStr = string1;
                String tempCode = s1;
                boolean tempBool = gj_start;
                string1 = string2;
                s1 = e1;
                string2 = tempStr;
                e1 = tempCode;
                departCity.setText(string1);
                arriveCity.setText(string2);
                gj_start = gj_end;
                gj_end = tempBool;
                break;
            }
            case R.id.arrive_LinearLayout:
                // The picker opens only when Apps.fastClick() returns true. The "end" tag sends
                // the chosen date to the return-date branch of onDateSet.
                if (Apps.fastClick())
                    mDialogAll.show(getSupportFragmentManager(), "end");
                break;
            case R.id.chooseDepartCity:
                if (Apps.fastClick()) {
                    intent = new Intent(context, CityActivity.class);
                    // The flag tells CityActivity which end is being chosen, and the request code
                    // routes the returned name in onActivityResult.
                    intent.putExtra("flag", 1);
                    startActivityForResult(intent, 13);
                }
                break;
            case R.id.chooseArriveCity:
                if (Apps.fastClick()) {
                    intent = new Intent(context, CityActivity.class);
                    intent.putExtra("flag", 2);
                    startActivityForResult(intent, 14);
                }
                break;
            case R.id.chooseDepartTime:
                if (Apps.fastClick())
                    mDialogAll.show(getSupportFragmentManager(), "start");
                break;
            case R.id.single:
                // One-way mode hides the return-date row and makes it unclickable. time2 keeps its
                // value.
                isWangFan = false;
                left_plan.setVisibility(View.VISIBLE);
                right_plan.setVisibility(View.GONE);
                arriveTime.setVisibility(View.GONE);
                chooseArriveTime.setClickable(false);
                chooseArriveTime.setVisibility(View.GONE);
                break;
            case R.id.come_and_go:
                isWangFan = true;
                chooseArriveTime.setVisibility(View.VISIBLE);
                left_plan.setVisibility(View.GONE);
                right_plan.setVisibility(View.VISIBLE);
                arriveTime.setVisibility(View.VISIBLE);
                chooseArriveTime.setClickable(true);
                SharedPreferences sp = getSharedPreferences("city", Context.MODE_PRIVATE);
                // Restores the return date saved by the last search, or uses time1 if none was
                // saved. If it equals time1, or getDays(time1, time2) is zero or more, it becomes
                // the day after time1.
                time2 = sp.getString("date2", time1);
                if (time1.equals(time2)) {
                    time2 = getUpDate(time1);
                } else if (DateAllUtils.getDays(time1, time2) >= 0) {
                    time2 = getUpDate(time1);
                }
                try {
                    arriveTime.setText(time2);
                    tv_back_week.setText(Apps.dayForWeek(time2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.search:
                // The route is allowed when either end is flagged international, or when either
                // code is "MFM" or "HKG". Otherwise a long toast directs the user to the domestic
                // screen.
                boolean flag = gj_start || gj_end;
                if (toPlanList()) {
                    if (flag) {
                        toInternational();
                    } else if (s1.equals("MFM") || s1.equals("HKG") ||
                            e1.equals("MFM") || e1.equals("HKG")) {
                        toInternational();
                    } else {
                        CommonUtil.showLongToast(this,"本页面只支持预定国际机票，若要预定国内机票请前往国内机票页面进行预定");
                    }
                    // Saving runs whenever validation passes, including when the route was
                    // rejected as domestic.
                    savePlanData();
                    if (Apps.isUseFillApply) {
                        // When Apps.isUseFillApply is set, the screen held in
                        // GuanLianChuChaDanActivity.activity is closed after the search.
                        GuanLianChuChaDanActivity.activity.finish();
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any non-null result updates the label. Only the display
        // names change here; the city codes and international flags change only through setText.
        switch (requestCode) {
            case 13:
                if (data != null) {
                    CityName1 = data.getStringExtra("CityName");
                    string1 = CityName1;
                    departCity.setText(CityName1);
                }
                break;
            case 14:
                if (data != null) {
                    CityName2 = data.getStringExtra("CityName");
                    string2 = CityName2;
                    arriveCity.setText(CityName2);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * i is 1 for departure and 2 for arrival, and other values do nothing. initView must already
     * have run, because the label views are static fields it assigns.
     */
    public static void setText(int i, PlanCityChinas cityChinas, boolean international) {
        switch (i) {
            case 1:
                gj_start = international;
                city1_start = cityChinas;
                s1 = cityChinas.getCityCode();
                departCity.setText(cityChinas.getCityName());
                string1 = cityChinas.getCityName();
                break;
            case 2:
                gj_end = international;
                city1_end = cityChinas;
                e1 = cityChinas.getCityCode();
                arriveCity.setText(cityChinas.getCityName());
                string2 = cityChinas.getCityName();
                break;
            default:
                break;
        }
    }

    /**
     * Parses a "yyyy-MM-dd" day and returns the next day in the same format. Calendar carries over
     * month and year ends, so a month's last day becomes the first of the next month.
     */
    private String getUpDate(String day) {
        Date date = strToDate(day);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        calendar.add(Calendar.DATE, +1);
        return format.format(calendar.getTime());
    }

    /**
     * Parsing with a ParsePosition returns null when the text does not parse, rather than throwing
     * ParseException.
     */
    public static Date strToDate(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        return formatter.parse(strDate, pos);
    }

    /**
     * Returns the instant exactly one calendar day after now, with the same time of day.
     */
    public static Date getDate(Date now) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        calendar.add(Calendar.DATE, 1);
        return new Date(calendar.getTimeInMillis());
    }
}
