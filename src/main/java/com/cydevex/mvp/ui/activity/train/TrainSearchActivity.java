/*
 * Lets the user pick a departure city, an arrival city and a departure date, then opens
 * TrainListActivity once the server clock says booking hours are open. initView asks the presenter
 * for the server date. getDate, or getDateFalse using DateTransformationUtils.timeStamp instead,
 * builds the bounded date picker, restores the last choices from the "train" SharedPreferences and
 * moves an outdated date forward. Cities come back through onActivityResult or the static setText,
 * and the date through onDateSet or the static getData. All of these write static fields shared
 * across instances. The search button checks the cities, fetches the server time, and toList saves
 * the choices and starts the list.
 */
package com.cydevex.mvp.ui.activity.train;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.bean.AccountTravelStandardBean;
import com.cydevex.mvp.bean.CostCenterBean;
import com.cydevex.mvp.bean.StaticDataParseBean;
import com.cydevex.mvp.bean.SystemDateBean;
import com.cydevex.mvp.bean.TrainNationalityBean;
import com.cydevex.mvp.presenter.impl.SelectDatePresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.activity.main.ChooseCityTrainActivity;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.mvp.view.SelectDateView;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.NetUtils;
import com.cydevex.util.SPUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.braravel.bean.TrainCitys;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;
import com.galnovel.train.TrainListActivity;
import com.galnovel.utils.DateAllUtils;
import com.galnovel.utils.Port;

import java.text.SimpleDateFormat;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainSearchActivity extends BaseBActivity<SelectDatePresenterImpl> implements View.OnClickListener, OnDateSetListener, SelectDateView {

    private Context context;
    private LinearLayout choose_start;
    private LinearLayout choose_end;
    private LinearLayout choose_date;
    /**
     * Set only by setText with code 1; city1_end below is set by code 2.
     */
    public static TrainCitys city1_start;
    public static TrainCitys city1_end;
    /**
     * Static so that the static getData and setText can reach the views; they hold whatever the
     * most recent initView found.
     */
    private static TextView departTimeView;
    //TAG:当前时间
    private long nowTime;
    /**
     * Reference day as yyyy-MM-dd, taken from the server or timestamp value in getDate or
     * getDateFalse; onDateSet overwrites it with the picked day.
     */
    private static String time1;
    /**
     * Chosen departure date as yyyy-MM-dd; toList saves it and passes it on as "chooseDate".
     */
    private static String toDay;
    /**
     * Label text: toDay followed by Apps.dayForWeek(toDay).
     */
    public static String sTime;
    private static TextView start_city;
    private static TextView end_city;
    private LinearLayout toTicketsList;
    /**
     * startCityName and endCityName are what gets compared and sent on. Every place that changes the city
     * views also updates these two.
     */
    public static String startCityName = "北京";
    public static String endCityName = "上海";
    private TimePickerDialog mDialogAll;
    /**
     * 10 × 365 days in milliseconds = 315,360,000,000. Leap days are ignored, so the picker's
     * upper bound falls two or three days short of ten calendar years.
     */
    long tenYear = 10L * 365 * 1000 * 60 * 60 * 24L;
    private ImageView trainchange;

    /**
     * When true, onResume requires resultsBean to carry train levels and stores them.
     */
    private boolean isOrderLimitByTravelLevel;
    private AccountTravelStandardBean.ResultsBean resultsBean;

    @Override
    protected SelectDatePresenterImpl createPresenter() {
        return new SelectDatePresenterImpl();
    }

    @Override
    protected void initView() {

        // Registers this screen with CommonUtil.addAllActivity; the login-timeout path in
        // getSystemTime calls CommonUtil.finishActivity on CommonUtil.allActivityList.
        CommonUtil.addAllActivity(this);

        mDiaLogloading.setMsg("加载中");
        // The date request is started before the views are looked up below. getDate and
        // getDateFalse write into start_city, end_city and departTimeView, which are assigned
        // later in this method.
        mPresenter.getDate();
        context = this;
        initToolBar(false);
        setTitleResId(R.string.train);
        // onResume reads this only when isOrderLimitByTravelLevel is true.
        resultsBean = (AccountTravelStandardBean.ResultsBean) getIntent().getSerializableExtra("accountTravelStandard");

        isOrderLimitByTravelLevel = getIntent().getBooleanExtra("isOrderLimitByTravelLevel", false);
        toTicketsList = (LinearLayout) findViewById(R.id.toTicketsList);
        choose_start = (LinearLayout) findViewById(R.id.choose_start);
        choose_end = (LinearLayout) findViewById(R.id.choose_end);
        choose_date = (LinearLayout) findViewById(R.id.chooseDepartTime);
        start_city = (TextView) findViewById(R.id.departCity);
        end_city = (TextView) findViewById(R.id.arriveCity);
        departTimeView = (TextView) findViewById(R.id.departTime);
        trainchange = (ImageView) findViewById(R.id.trainchange);

        toTicketsList.setOnClickListener(this);
        choose_date.setOnClickListener(this);
        choose_start.setOnClickListener(this);
        choose_end.setOnClickListener(this);
        trainchange.setOnClickListener(this);
        // A first label from DateTransformationUtils.timeStamp, shown until getDate or
        // getDateFalse replaces it with the weekday-suffixed date.
        departTimeView.setText(DateTransformationUtils.getYearMonthDay(Long.parseLong(DateTransformationUtils.timeStamp())));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.new_traintickets;
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }



    @Override
    public void getDate(SystemDateBean systemDateBean) {
        // The picker allows only days from the server time up to tenYear after it, while the wheel
        // starts at System.currentTimeMillis. Choices come back to this activity's onDateSet.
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
                .setMaxMillseconds(Long.parseLong(systemDateBean.getResults()) + tenYear)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.main))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // time1 and toDay both start as the server day: getYearMonthDay's string is parsed by
        // strToDate, and the parsed date is written out again as yyyy-MM-dd.
        time1 = simpleDateFormat.format(DateTransformationUtils.strToDate(DateTransformationUtils.getYearMonthDay(Long.parseLong(systemDateBean.getResults()))));
        toDay = simpleDateFormat.format(DateTransformationUtils.strToDate(DateTransformationUtils.getYearMonthDay(Long.parseLong(systemDateBean.getResults()))));

        SharedPreferences spf = getSharedPreferences("train", Context.MODE_PRIVATE);
        startCityName = spf.getString("start_city", "北京");
        endCityName = spf.getString("end_city", "上海");
        // A date saved by an earlier toList replaces the server day; with nothing saved, toDay
        // stays equal to time1.
        toDay = spf.getString("date", time1);

        try {
            // When DateAllUtils.getDays(toDay, time1) is zero or less, toDay becomes
            // DateTransformationUtils.getUpDate(time1); otherwise the restored date is kept. If
            // anything here throws, sTime keeps its previous value, and that value is what the
            // label shows.
            if (DateAllUtils.getDays(toDay, time1) <= 0) {
                toDay = DateTransformationUtils.getUpDate(time1);
                sTime = toDay + Apps.dayForWeek(toDay);
            } else {
                sTime = toDay + Apps.dayForWeek(toDay);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // The views get the restored names, so the view text and the name fields start out the
        // same.
        start_city.setText(startCityName);
        end_city.setText(endCityName);
        departTimeView.setText(sTime);

    }

    @Override
    public void getCostCenter(CostCenterBean costCenterBean) {

    }

    @Override
    public void getNationalityBean(TrainNationalityBean trainNationality) {

    }

    /**
     * Follows the same steps as getDate, but every time value comes from
     * DateTransformationUtils.timeStamp() instead of a server result.
     */
    @Override
    public void getDateFalse() {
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
                .setMinMillseconds(Long.parseLong(DateTransformationUtils.timeStamp()))
                .setMaxMillseconds(Long.parseLong(DateTransformationUtils.timeStamp()) + tenYear)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.main))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        time1 = simpleDateFormat.format(DateTransformationUtils.strToDate(DateTransformationUtils.getYearMonthDay(Long.parseLong(DateTransformationUtils.timeStamp()))));
        toDay = simpleDateFormat.format(DateTransformationUtils.strToDate(DateTransformationUtils.getYearMonthDay(Long.parseLong(DateTransformationUtils.timeStamp()))));

        SharedPreferences spf = getSharedPreferences("train", Context.MODE_PRIVATE);
        startCityName = spf.getString("start_city", "北京");
        endCityName = spf.getString("end_city", "上海");
        toDay = spf.getString("date", time1);

        try {
            // The same forward move as in getDate, measured against the timestamp-based time1.
            if (DateAllUtils.getDays(toDay, time1) <= 0) {
                toDay = DateTransformationUtils.getUpDate(time1);
                sTime = toDay + Apps.dayForWeek(toDay);
            } else {
                sTime = toDay + Apps.dayForWeek(toDay);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        start_city.setText(startCityName);
        end_city.setText(endCityName);
        departTimeView.setText(sTime);

    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String text = simpleDateFormat.format(DateTransformationUtils.strToDate(DateTransformationUtils.getYearMonthDay(millseconds)));
        // Only the dialog shown with tag "start", as chooseDepartTime does, changes the date.
        if (timePickerView.getTag().equals("start")) {
            try {
                // The label is set before the assignments. If dayForWeek throws, neither toDay nor
                // time1 changes and the label keeps its old text.
                departTimeView.setText(text + Apps.dayForWeek(text));
                toDay = text;
                // time1 is overwritten too, so after a pick it no longer holds the server day.
                time1 = text;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case android.support.v4.R.id.left:
                finish();
                break;
            case R.id.choose_start:
                // Apps.fastClick gates the city pickers and the search; a click it rejects does
                // nothing. Request code 10 means the departure city and 20 the arrival city, as
                // matched in onActivityResult.
                if (Apps.fastClick()) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("transport", "train");
                    toActivityForResult(ChooseCityTrainActivity.class, bundle1, 10);
                }
                break;
            case R.id.choose_end:
                if (Apps.fastClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("transport", "train");
                    toActivityForResult(ChooseCityTrainActivity.class, bundle, 20);
                }
                break;
            case R.id.chooseDepartTime:
                // The tag "start" is what onDateSet checks. mDialogAll is built only in getDate or
                // getDateFalse, so one of them must have run before this click.
                mDialogAll.show(getSupportFragmentManager(), "start");
                break;
            case R.id.trainchange:
                // The swap uses the trimmed view text and writes it back to startCityName and endCityName,
                // so the same-city check and toList see the swapped pair.
                String departCity = start_city.getText().toString().trim();
                String arriveCity = end_city.getText().toString().trim();
                start_city.setText(arriveCity);
                end_city.setText(departCity);
                startCityName = arriveCity;
                endCityName = departCity;
                break;
            case R.id.toTicketsList:
                // This compares startCityName and endCityName, not the view text. Only after it passes is
                // the server time fetched to check the booking hours.
                if (startCityName.equals(endCityName)) {
                    Toast.makeText(context, "出发和到达不能为同一城市", Toast.LENGTH_LONG).show();
                } else if (Apps.fastClick()) {
                    if (NetUtils.isNetworkErrThenShowMsg()) {
                        getSystemTime();
                    }
                }
                break;
            default:
                break;
        }
    }

    //接收返回城市
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked. Any non-null data for codes 20 or 10 is read as a
        // StaticDataParseBean under "selectCity", and both the view and the name field take its
        // city name. Other request codes are ignored.
        switch (requestCode) {
            case 20:
                if (data != null) {
                    StaticDataParseBean beans = (StaticDataParseBean) data.getSerializableExtra("selectCity");
                    end_city.setText(beans.getCityName());
                    endCityName = beans.getCityName();
                }
                break;
            case 10:
                if (data != null) {
                    StaticDataParseBean beans = (StaticDataParseBean) data.getSerializableExtra("selectCity");
                    start_city.setText(beans.getCityName());
                    startCityName = beans.getCityName();
                }
                break;
        }
    }


    /**
     * Static hook for setting the departure date from outside. It updates toDay, sTime and the
     * static label, but not time1. If dayForWeek throws, toDay is already changed while the label
     * keeps its old text.
     */
    public static void getData(String date) {
        toDay = date;
        try {
            sTime = toDay + Apps.dayForWeek(toDay);
            departTimeView.setText(sTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static hook for a picked city: code 1 sets the departure and code 2 the arrival, and any
     * other code changes nothing. The TrainCitys object is kept, and its name goes to both the
     * view and the name field.
     */
    public static void setText(int code, TrainCitys trainCitys) {
        switch (code) {
            case 1:
                city1_start = trainCitys;
                start_city.setText(trainCitys.getCityName());
                startCityName = trainCitys.getCityName();
                break;
            case 2:
                city1_end = trainCitys;
                end_city.setText(trainCitys.getCityName());
                endCityName = trainCitys.getCityName();
                break;
        }
    }

    private void getSystemTime() {
        // A fresh client is built on each search, so these headers and the 60-second timeout apply
        // only to this request.
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60 * 1000);
        String url = Port.systemTime;
        // 通过client 去 get
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.get(url, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                throwable.printStackTrace();
                Log.v("seven", throwable.toString());
                try {
                    // A failure body whose "customMsg" equals the login-timeout text opens
                    // LoginActivity and finishes the activities in CommonUtil.allActivityList.
                    // Every other failure, including one without a body or without "customMsg",
                    // only shows the "could not get system time" toast.
                    if (errorResponse != null) {
                        JSONObject json = new JSONObject(errorResponse.toString());
                        if (json.has("customMsg")) {
                            String error = json.getString("customMsg");
                            if ("用户登录超时，页面已过期，请重新登录".equals(error)) {
                                Toast.makeText(TrainSearchActivity.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(TrainSearchActivity.this, LoginActivity.class);
                                startActivity(intent);
                                CommonUtil.finishActivity(CommonUtil.allActivityList);
                            } else {
                                Toast.makeText(TrainSearchActivity.this, "获取系统时间失败", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(TrainSearchActivity.this, "获取系统时间失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(TrainSearchActivity.this, "获取系统时间失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // 获得请求结束后的数据
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject json_one = new JSONObject(response.toString());
                    if (json_one.getBoolean("success")) {
                        // "results" is read as a millisecond time and kept in nowTime, which is
                        // checked below and then passed on by toList.
                        nowTime = json_one.getLong("results");
                        // The code reads the hour and minute as the first two ":"-separated fields
                        // of getHourMinute. Booking is allowed from 06:00 to 22:30 inclusive: 22:30
                        // passes, 22:31 and 05:59 are refused. If "success" is false, nothing is
                        // shown.
                        if (Integer.parseInt(DateAllUtils.getHourMinute(nowTime).split(":")[0]) >= 6 && Integer.parseInt(DateAllUtils.getHourMinute(nowTime).split(":")[0]) < 22) {
                            toList();
                        } else if (Integer.parseInt(DateAllUtils.getHourMinute(nowTime).split(":")[0]) == 22) {
                            if (Integer.parseInt(DateAllUtils.getHourMinute(nowTime).split(":")[1]) > 30) {
                                Toast.makeText(context, "当前时间不可预定，火车票预定时间06：00~22：30", Toast.LENGTH_LONG).show();
                            } else {
                                toList();
                            }
                        } else {
                            Toast.makeText(context, "当前时间不可预定，火车票预定时间06：00~22：30", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void toList() {
        //跳转到TrainListActivity
        SharedPreferences spf = getSharedPreferences("train", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = spf.edit();
        // The saved cities come from the trimmed view text, while the extras below use
        // startCityName and endCityName. getDate and getDateFalse read these three keys back the
        // next time the screen loads.
        edit.putString("start_city", start_city.getText().toString().trim());
        edit.putString("end_city", end_city.getText().toString().trim());
        edit.putString("date", toDay);
        // commit writes synchronously, so the choices are stored before the list screen starts.
        edit.commit();
        Intent intent = new Intent(context, TrainListActivity.class);
        intent.putExtra("start_place", startCityName);
        intent.putExtra("end_place", endCityName);
        intent.putExtra("chooseDate", toDay);
        // nowTime is the server time from the success response that allowed the booking.
        intent.putExtra("nowTime", nowTime);
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the "trainLevel" value under "level" is rewritten each time the
        // screen comes back.
        if (isOrderLimitByTravelLevel) {
            // With no configured levels the method toasts and returns early, so whatever
            // "trainLevel" held before stays unchanged.
            if (resultsBean.getTravelLevel().getTrainLevels() == null || resultsBean.getTravelLevel().getTrainLevels().size() == 0) {
                CommonUtil.showShortToast(context, "对不起，您选择的出差人未查询到火车票配置!");
                return;
            }
            // Joins the levels with commas and no trailing comma: levels A, B and C give "A,B,C",
            // and a single level A gives "A".
            String trainLevel = "";
            for (int i = 0; i < resultsBean.getTravelLevel().getTrainLevels().size(); i++) {
                if (i != resultsBean.getTravelLevel().getTrainLevels().size() - 1) {
                    trainLevel += resultsBean.getTravelLevel().getTrainLevels().get(i) + ",";
                } else {
                    trainLevel += resultsBean.getTravelLevel().getTrainLevels().get(i);
                }
            }
            SPUtils.put(this, "level", "trainLevel", trainLevel);
        } else {
            // Without the travel-level limit, the stored value is reset to an empty string.
            SPUtils.put(this, "level", "trainLevel", "");
        }
    }
}
