/*
 * Domestic flight search screen: restores the last search from the "planeticket" preferences,
 * corrects the departure date against today and any advance-booking rule, and builds one date
 * picker shared by the departure and return fields. Clicks switch between one-way and round trip,
 * open ChooseCityActivity (answered in onActivityResult), swap the cities, open the picker
 * (answered in onDateSet), or start a search. A plain search runs at once. The other search first
 * asks the presenter for the server time, and getDate repeats the same checks, refuses 00:00–04:00
 * and adds isServant. df, dateFormat and mDialogAll are created only in initView, so every other
 * method depends on it having run.
 */
package com.cydevex.mvp.ui.activity.planechina;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cydevex.mvp.bean.AccountTravelStandardBean;
import com.cydevex.mvp.bean.CostCenterBean;
import com.cydevex.mvp.bean.StaticDataParseBean;
import com.cydevex.mvp.bean.SystemDateBean;
import com.cydevex.mvp.bean.TrainNationalityBean;
import com.cydevex.mvp.presenter.impl.SelectDatePresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.activity.main.ChooseCityActivity;
import com.cydevex.mvp.view.SelectDateView;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.SPUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;
import com.galnovel.internal.PassengerTicketsList;
import com.galnovel.utils.DateAllUtils;
import com.galnovel.wangfan.QuTicketsList;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class PlaneChinaSearchActivity extends BaseBActivity<SelectDatePresenterImpl> implements View.OnClickListener, OnDateSetListener, SelectDateView {
    @BindView(R.id.layout_one_way)
    LinearLayout layoutOneWay;
    @BindView(R.id.layout_return)
    LinearLayout layoutReturn;
    @BindView(R.id.layout_back_time)
    LinearLayout layoutBackTime;
    @BindView(R.id.tv_start_place)
    TextView tvStartPlace;
    @BindView(R.id.tv_end_place)
    TextView tvEndPlace;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_start_week)
    TextView tvStartWeek;
    @BindView(R.id.tv_back_time)
    TextView tvBackTime;
    @BindView(R.id.tv_back_week)
    TextView tvBackWeek;
    @BindView(R.id.tv_servant)
    TextView tvServant;
    @BindView(R.id.tv_common)
    TextView tvCommon;
    /**
     * City names and codes are kept apart: names are shown in the TextViews, while codes are only
     * sent on to the result screens and saved to preferences.
     */
    private String departCityName;
    private String arriveCityName;
    private String departCityCode;
    private String arriveCityCode;
    /**
     * Departure and return dates are kept as yyyy-MM-dd strings in df's pattern, and each is
     * reparsed with df whenever it is displayed.
     */
    private String departTime;
    private String backTime;
    private TimePickerDialog mDialogAll;
    /**
     * Ten years of 365 days: 1000 × 60 × 60 × 24 × 365 × 10 = 315,360,000,000 ms. The 1000L makes
     * the whole product long, because in int arithmetic it would pass 2,147,483,647.
     */
    private long tenYear = 1000L * 60 * 60 * 24 * 365 * 10;
    SimpleDateFormat df;
    SimpleDateFormat dateFormat;
    /**
     * False until tv_return is clicked. It decides whether backTime is validated and saved, and
     * whether the search opens QuTicketsList or PassengerTicketsList.
     */
    private boolean isWangfan = false;
    private AccountTravelStandardBean.ResultsBean resultsBean;
    private boolean isOrderLimitByTravelLevel;
    /**
     * Advance-booking lead time in ms, set only when advance booking is open and the reason option
     * is closed. For example, 3 days gives 3 × 86,400,000 = 259,200,000.
     */
    private long flightDay;

    @Override
    protected void initView() {
        CommonUtil.addAllActivity(this);
        initToolBar(false);
        setTitleResId(R.string.china_plane_ticket);
        df = new SimpleDateFormat("yyyy-MM-dd");
        dateFormat = new SimpleDateFormat("MM月dd日");
        // The literal comes first, so a missing map entry yields false and the search button stays
        // visible.
        if ("true".equals(Apps.user.map.get("isShowInternalTickets"))) {
            tvCommon.setVisibility(View.GONE);
        } else {
            tvCommon.setVisibility(View.VISIBLE);
        }

        // Concatenating with "" turns whatever SPUtils returns into a String before comparing with
        // "4". The second button appears only for that class_type, and only while
        // isShowInternalGovTickets is not "true".
        if (("" + SPUtils.get(this, "user", "class_type", "")).equals("4")) {
            if ("true".equals(Apps.user.map.get("isShowInternalGovTickets"))) {
                tvServant.setVisibility(View.GONE);
                tvCommon.setText(R.string.search);
            } else {
                tvServant.setVisibility(View.VISIBLE);
                tvCommon.setText(R.string.common_plane);
            }
        } else {
            tvServant.setVisibility(View.GONE);
            tvCommon.setText(R.string.search);
        }
        //获取机票的出发地到达地，出发日期
        SharedPreferences sp = getSharedPreferences("planeticket", MODE_PRIVATE);
        // Empty name defaults leave the layout's own text in place, while the codes fall back to
        // "BJS" and "SHA". A first run therefore shows layout text paired with those default
        // codes.
        departCityName = sp.getString("departCityName", "");
        arriveCityName = sp.getString("arriveCityName", "");
        departCityCode = sp.getString("departCityCode", "BJS");
        arriveCityCode = sp.getString("arriveCityCode", "SHA");
        departTime = sp.getString("departTime", "");
        // The return date is saved under the key "arriveTime", so that key is read back into
        // backTime here.
        backTime = sp.getString("arriveTime", "");
        if (!TextUtils.isEmpty(departCityName))
            tvStartPlace.setText(departCityName);
        if (!TextUtils.isEmpty(arriveCityName))
            tvEndPlace.setText(arriveCityName);
        try {
            if (!TextUtils.isEmpty(departTime)) {
                // A stored departure without a saved return date gets a return date derived from
                // it with getUpDate.
                if (TextUtils.isEmpty(backTime)) {
                    backTime = DateTransformationUtils.getUpDate(departTime);

                }
                // The current timestamp is turned into a yyyy-MM-dd string through
                // getYearMonthDay, strToDate and df. A stored departTime is kept only when getDays
                // against that string is positive; otherwise it is replaced with getUpDate of
                // today.
                if (DateTransformationUtils.getDays(departTime, df.format(DateTransformationUtils.strToDate(DateTransformationUtils.getYearMonthDay(Long.parseLong(DateTransformationUtils.timeStamp()))))) > 0) {
                    tvStartTime.setText(dateFormat.format(df.parse(departTime)));
                    tvStartWeek.setText(DateTransformationUtils.dayForWeek(departTime));
                } else {
                    departTime = DateTransformationUtils.getUpDate(df.format(DateTransformationUtils.strToDate(DateTransformationUtils.getYearMonthDay(Long.parseLong(DateTransformationUtils.timeStamp())))));
                    tvStartTime.setText(dateFormat.format(df.parse(departTime)));
                    tvStartWeek.setText(DateTransformationUtils.dayForWeek(departTime));
                }

            } else {
                // With nothing stored, the departure date comes from today and the return date
                // from the new departure date, both through getUpDate.
                departTime = DateTransformationUtils.getUpDate(df.format(DateTransformationUtils.strToDate(DateTransformationUtils.getYearMonthDay(Long.parseLong(DateTransformationUtils.timeStamp())))));
                tvStartTime.setText(dateFormat.format(df.parse(departTime)));
                tvStartWeek.setText(DateTransformationUtils.dayForWeek(departTime));
                backTime = DateTransformationUtils.getUpDate(departTime);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // When isOrderLimitByTravelLevel is true, the next lines rely on the accountTravelStandard
        // extra being present.
        resultsBean = (AccountTravelStandardBean.ResultsBean) getIntent().getSerializableExtra("accountTravelStandard");
        isOrderLimitByTravelLevel = getIntent().getBooleanExtra("isOrderLimitByTravelLevel", false);
        if (isOrderLimitByTravelLevel) {
            // The allowed plane levels are stored under "level"/"planeLevel". The else branch
            // overwrites the same key with an empty string, so levels from an earlier limited
            // search do not remain.
            SPUtils.put(this, "level", "planeLevel", resultsBean.getTravelLevel().getPlaneLevels());
            // Only this combination pushes the earliest selectable day forward by flightDay. Every
            // other case builds the same picker with today as the minimum.
            if (resultsBean.getTravelLevel().isAdvanceOpen() && !resultsBean.getTravelLevel().isReasonOpen()) {
                flightDay = resultsBean.getTravelLevel().getFlightDay() * 1000 * 60 * 60 * 24L;
                // The earliest day and the initial selection are both now plus flightDay, and the
                // latest is now plus tenYear. The wheel therefore opens on the first allowed day,
                // and this one dialog also serves the return date.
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
                        .setMinMillseconds(Long.parseLong(DateTransformationUtils.timeStamp()) + flightDay)//当前日期+提前天数
                        .setMaxMillseconds(Long.parseLong(DateTransformationUtils.timeStamp()) + tenYear)//当前日期+10年
                        .setCurrentMillseconds(Long.parseLong(DateTransformationUtils.timeStamp())+flightDay)
                        .setThemeColor(getResources().getColor(R.color.main))
                        .setType(Type.YEAR_MONTH_DAY)
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                        .setWheelItemTextSize(12)
                        .build();
                try {
                    //按提前预订天数调整出发日期
                    if (DateTransformationUtils.compareDate(departTime, DateTransformationUtils.getYearMonthDay(Long.parseLong(DateTransformationUtils.timeStamp()) + flightDay))) {
                        // When compareDate flags the current departTime against the earliest
                        // allowed day, departTime moves to that day and backTime is recomputed
                        // from it, so a default round trip follows the new departure.
                        departTime = df.format(DateTransformationUtils.strToDate(DateTransformationUtils.getYearMonthDay(Long.parseLong(DateTransformationUtils.timeStamp()) + flightDay)));
                        tvStartTime.setText(dateFormat.format(df.parse(departTime)));
                        tvStartWeek.setText(DateTransformationUtils.dayForWeek(departTime));
                        backTime = DateTransformationUtils.getUpDate(departTime);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                // Same picker without a lead time: it opens on the current moment and stays within
                // ten years.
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
                        .setMinMillseconds(Long.parseLong(DateTransformationUtils.timeStamp()))//当前日期
                        .setMaxMillseconds(Long.parseLong(DateTransformationUtils.timeStamp()) + tenYear)//当前日期+十年
                        .setCurrentMillseconds(System.currentTimeMillis())
                        .setThemeColor(getResources().getColor(R.color.main))
                        .setType(Type.YEAR_MONTH_DAY)
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                        .setWheelItemTextSize(12)
                        .build();
            }

        } else {
            SPUtils.put(this, "level", "planeLevel", "");
            // The picker for searches without travel limits matches the one above, so the earliest
            // selectable day is now.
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
                    .setMinMillseconds(Long.parseLong(DateTransformationUtils.timeStamp()))//当前日期
                    .setMaxMillseconds(Long.parseLong(DateTransformationUtils.timeStamp()) + tenYear)//当前日期+十年
                    .setCurrentMillseconds(System.currentTimeMillis())
                    .setThemeColor(getResources().getColor(R.color.main))
                    .setType(Type.YEAR_MONTH_DAY)
                    .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                    .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                    .setWheelItemTextSize(12)
                    .build();
        }
    }


    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The tag comes from mDialogAll.show in onClick. "start" updates the departure date, and
        // any other tag ("end") updates the return date.
        if (timePickerView.getTag().equals("start")) {
            // The picked millisecond value is normalised to a yyyy-MM-dd string through the same
            // getYearMonthDay, strToDate and df chain used for today.
            departTime = df.format(DateTransformationUtils.strToDate(DateTransformationUtils.getYearMonthDay(millseconds)));
            try {
                tvStartTime.setText(dateFormat.format(df.parse(departTime)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tvStartWeek.setText(DateTransformationUtils.dayForWeek(departTime));
        } else {
            // No check against departTime is made here. An earlier return date is caught only when
            // a round-trip search is started.
            backTime = df.format(DateTransformationUtils.strToDate(DateTransformationUtils.getYearMonthDay(millseconds)));
            try {
                tvBackTime.setText(dateFormat.format(df.parse(backTime)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tvBackWeek.setText(DateTransformationUtils.dayForWeek(backTime));
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.seven_plane_china_search;
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    protected SelectDatePresenterImpl createPresenter() {
        // The presenter answers mPresenter.getDate through this activity's SelectDateView
        // callbacks, getDate(SystemDateBean) or getDateFalse.
        return new SelectDatePresenterImpl();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_one_way:
                // One-way hides the return date row. The stored backTime is left as is, so
                // switching back to round trip restores it.
                layoutOneWay.setVisibility(View.VISIBLE);
                layoutReturn.setVisibility(View.GONE);
                layoutBackTime.setVisibility(View.GONE);
                isWangfan = false;
                break;
            case R.id.tv_return:
                isWangfan = true;
                layoutOneWay.setVisibility(View.GONE);
                layoutReturn.setVisibility(View.VISIBLE);
                layoutBackTime.setVisibility(View.VISIBLE);
                if (backTime == null)
                    backTime = DateTransformationUtils.getUpDate(departTime);
                else {
                    // This is the same getDays test the search uses, but here 0 also triggers the
                    // reset. A return date on or before the departure is replaced with
                    // getUpDate(departTime) before it is shown.
                    if (DateAllUtils.getDays(departTime, backTime) >= 0) {
                        backTime = DateTransformationUtils.getUpDate(departTime);
                    }
                }

                layoutBackTime.setVisibility(View.VISIBLE);
                try {
                    // If backTime cannot be parsed, the return row keeps its previous text, while
                    // the round-trip mode is still switched on.
                    tvBackTime.setText(dateFormat.format(df.parse(backTime)));
                    tvBackWeek.setText(DateTransformationUtils.dayForWeek(backTime));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.layout_start_place:
                // Request code 10 marks the departure city and 11 the arrival city;
                // onActivityResult uses the same numbers to decide which side to update.
                Bundle bundle1 = new Bundle();
                bundle1.putString("transport", "plane");
                bundle1.putString("flag", "1");
                toActivityForResult(ChooseCityActivity.class, bundle1, 10);
                break;
            case R.id.layout_end_place:
                Bundle bundle2 = new Bundle();
                bundle2.putString("transport", "plane");
                bundle2.putString("flag", "1");
                toActivityForResult(ChooseCityActivity.class, bundle2, 11);
                break;
            case R.id.iv_change:
                String start = tvStartPlace.getText().toString();
                String end = tvEndPlace.getText().toString();
                // Names are swapped through the TextViews and codes through temporaries, so each
                // name stays paired with its code.
                String startCode = arriveCityCode;
                String endCode = departCityCode;
                tvStartPlace.setText(end);
                tvEndPlace.setText(start);
                departCityCode = startCode;
                arriveCityCode = endCode;
                break;
            case R.id.layout_start_time:
                // The same dialog instance serves both dates. The tag passed to show is what
                // onDateSet reads to choose the field, and the picker opens only when
                // Apps.fastClick() returns true.
                if (Apps.fastClick())
                    mDialogAll.show(getSupportFragmentManager(), "start");
                break;
            case R.id.layout_back_time:
                if (Apps.fastClick())
                    mDialogAll.show(getSupportFragmentManager(), "end");
                break;
            case R.id.tv_servant:
                // No search starts here. It continues in getDate once the presenter returns the
                // server time.
                mDiaLogloading.setMsg("获取系统时间中");
                mPresenter.getDate();
                break;
            case R.id.tv_common:
                // The displayed city names are compared, not the codes.
                if (tvStartPlace.getText().toString().equals(tvEndPlace.getText().toString())) {
                    CommonUtil.showShortToast(this, "出发和到达不能为同一个城市");
                } else {
                    if (isWangfan) {
                        // Proceeds when getDays is 0 or negative, which includes a same-day
                        // return, and otherwise shows the message that the return date cannot be
                        // earlier than the departure.
                        if (DateAllUtils.getDays(departTime, backTime) <= 0) {
                            //存储查询条件
                            SharedPreferences.Editor editor = getSharedPreferences("planeticket", MODE_PRIVATE).edit();
                            editor.putString("departCityName", tvStartPlace.getText().toString());//出发城市名称
                            editor.putString("arriveCityName", tvEndPlace.getText().toString());//到达城市名称
                            editor.putString("departCityCode", departCityCode);//出发城市三字码
                            editor.putString("arriveCityCode", arriveCityCode);//到达城市三字码
                            editor.putString("departTime", departTime);//出发日期
                            editor.putString("arriveTime", backTime);//返回日期
                            // commit writes synchronously before the next screen opens, so the
                            // next initView restores exactly this search.
                            editor.commit();
                            Bundle departbundle = new Bundle();
                            departbundle.putString("departCityName", tvStartPlace.getText().toString());//出发城市名称
                            departbundle.putString("arriveCityName", tvEndPlace.getText().toString());//到达城市名称
                            departbundle.putString("departCityCode", departCityCode);//出发城市三字码
                            departbundle.putString("arriveCityCode", arriveCityCode);//到达城市三字码
                            departbundle.putString("departTime", departTime);//出发日期
                            departbundle.putString("arriveTime", backTime);//返回日期
                            departbundle.putBoolean("isOrderLimitByTravelLevel", isOrderLimitByTravelLevel);//是否开启差旅标准
                            // The travel standard is passed on only when one arrived in the
                            // intent, so screens reached without it get no extra.
                            if (resultsBean != null)
                                departbundle.putSerializable("accountTravelStandard", resultsBean);
                            toActivity(QuTicketsList.class, departbundle);//跳转普通机票预订页面

                        } else {
                            CommonUtil.showShortToast(this, "返程时间不能早于出发时间");
                        }
                    } else {

                        // One-way searches do not write "arriveTime", so a return date saved by an
                        // earlier round trip survives for the next visit.
                        SharedPreferences.Editor editor = getSharedPreferences("planeticket", MODE_PRIVATE).edit();
                        editor.putString("departCityName", tvStartPlace.getText().toString());//出发城市名称
                        editor.putString("arriveCityName", tvEndPlace.getText().toString());//到达城市名称
                        editor.putString("departCityCode", departCityCode);//出发城市三字码
                        editor.putString("arriveCityCode", arriveCityCode);//到达城市三字码
                        editor.putString("departTime", departTime);//出发日期
                        editor.commit();
                        Bundle departbundle = new Bundle();
                        departbundle.putString("departCityName", tvStartPlace.getText().toString());//出发城市名称
                        departbundle.putString("arriveCityName", tvEndPlace.getText().toString());//到达城市名称
                        departbundle.putString("departCityCode", departCityCode);//出发城市三字码
                        departbundle.putString("arriveCityCode", arriveCityCode);//到达城市三字码
                        departbundle.putString("departTime", departTime);//出发日期
                        departbundle.putBoolean("isOrderLimitByTravelLevel", isOrderLimitByTravelLevel);//是否开启差旅标准
                        if (resultsBean != null)
                            departbundle.putSerializable("accountTravelStandard", resultsBean);
                        toActivity(PassengerTicketsList.class, departbundle);//跳转普通机票预订页面
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:
                // A null Intent, as when the picker screen is left without choosing, leaves the
                // current city unchanged.
                if (data != null) {
                    // The chosen city comes back as a StaticDataParseBean under "selectCity". Its
                    // name goes to the TextView and its code to the matching field.
                    StaticDataParseBean start = (StaticDataParseBean) data.getSerializableExtra("selectCity");
                    tvStartPlace.setText(start.getCityName());
                    departCityCode = start.getCityCode();
                }
                break;
            case 11:
                if (data != null) {
                    StaticDataParseBean end = (StaticDataParseBean) data.getSerializableExtra("selectCity");
                    tvEndPlace.setText(end.getCityName());
                    arriveCityCode = end.getCityCode();
                }
                break;
            //出发日期
            case 17:
                if (data != null) {
                    // Cases 17 and 18 take a "date" extra as a yyyy-MM-dd string for df. Any
                    // failure while displaying it is caught after the field has already been
                    // assigned.
                    departTime = data.getStringExtra("date");
                    try {
                        tvStartTime.setText(dateFormat.format(df.parse(departTime)));
                        tvStartWeek.setText(DateTransformationUtils.dayForWeek(departTime));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            //返回日期
            case 18:
                if (data != null) {
                    backTime = data.getStringExtra("date");
                    try {
                        tvBackTime.setText(dateFormat.format(df.parse(backTime)));
                        tvBackWeek.setText(DateTransformationUtils.dayForWeek(backTime));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void getDate(SystemDateBean systemDateBean) {
        // The server time arrives as a millisecond string and is formatted as HH:mm. The search is
        // refused when isTimeRange places it between 00:00 and 04:00, which means the server clock
        // decides, not the device clock.
        if (!DateTransformationUtils.isTimeRange("00:00", "04:00", DateTransformationUtils.getTime(Long.parseLong(systemDateBean.getResults()), "HH:mm"))) {
            // Apart from the time window, the validation, saved keys and target screens are the
            // same as the tv_common branch of onClick.
            if (tvStartPlace.getText().toString().equals(tvEndPlace.getText().toString())) {
                CommonUtil.showShortToast(this, "出发和到达不能为同一个城市");
            } else {
                if (isWangfan) {
                    if (DateAllUtils.getDays(departTime, backTime) <= 0) {
                        SharedPreferences.Editor editor = getSharedPreferences("planeticket", MODE_PRIVATE).edit();
                        editor.putString("departCityName", tvStartPlace.getText().toString());//出发城市名称
                        editor.putString("arriveCityName", tvEndPlace.getText().toString());//到达城市名称
                        editor.putString("departCityCode", departCityCode);//出发城市三字码
                        editor.putString("arriveCityCode", arriveCityCode);//到达城市三字码
                        editor.putString("departTime", departTime);//出发日期
                        editor.putString("arriveTime", backTime);//返回日期
                        editor.commit();
                        Bundle departbundle = new Bundle();
                        departbundle.putString("departCityName", tvStartPlace.getText().toString());//出发城市名称
                        departbundle.putString("arriveCityName", tvEndPlace.getText().toString());//到达城市名称
                        departbundle.putString("departCityCode", departCityCode);//出发城市三字码
                        departbundle.putString("arriveCityCode", arriveCityCode);//到达城市三字码
                        departbundle.putString("departTime", departTime);//出发日期
                        departbundle.putString("arriveTime", backTime);//返回日期
                        // This flag is the only extra that differs from the plain search, and it
                        // tells the result screens the search came from the tv_servant button.
                        departbundle.putBoolean("isServant", true);//是否从公务机票选项进入
                        departbundle.putBoolean("isOrderLimitByTravelLevel", isOrderLimitByTravelLevel);//是否开启差旅标准
                        if (resultsBean != null)
                            departbundle.putSerializable("accountTravelStandard", resultsBean);
                        toActivity(QuTicketsList.class, departbundle);//跳转公务机票

                    } else {
                        CommonUtil.showShortToast(this, "返程时间不能早于出发时间");
                    }
                } else {
                    SharedPreferences.Editor editor = getSharedPreferences("planeticket", MODE_PRIVATE).edit();
                    editor.putString("departCityName", tvStartPlace.getText().toString());//出发城市名称
                    editor.putString("arriveCityName", tvEndPlace.getText().toString());//到达城市名称
                    editor.putString("departCityCode", departCityCode);//出发城市三字码
                    editor.putString("arriveCityCode", arriveCityCode);//到达城市三字码
                    editor.putString("departTime", departTime);//出发日期
                    editor.commit();
                    Bundle departbundle = new Bundle();
                    departbundle.putString("departCityName", tvStartPlace.getText().toString());//出发城市名称
                    departbundle.putString("arriveCityName", tvEndPlace.getText().toString());//到达城市名称
                    departbundle.putString("departCityCode", departCityCode);//出发城市三字码
                    departbundle.putString("arriveCityCode", arriveCityCode);//到达城市三字码
                    departbundle.putString("departTime", departTime);//出发日期
                    departbundle.putBoolean("isServant", true);//是否从公务机票选项进入
                    departbundle.putBoolean("isOrderLimitByTravelLevel", isOrderLimitByTravelLevel);//是否开启差旅标准
                    if (resultsBean != null)
                        departbundle.putSerializable("accountTravelStandard", resultsBean);
                    toActivity(PassengerTicketsList.class, departbundle);//跳转公务机票

                }
            }
        } else {
            CommonUtil.showShortToast(this, "0点~4点期间不能预订公务机票");
        }

    }

    @Override
    public void getDateFalse() {

    }

    @Override
    public void getCostCenter(CostCenterBean costCenterBean) {

    }

    @Override
    public void getNationalityBean(TrainNationalityBean trainNationalityBean) {

    }
}
