/*
 * Bus ticket search screen where the user picks a departure city, an arrival city and a departure
 * date, then searches. initView asks the presenter for the bus city list, restores the last search
 * from the "busStation" preferences (or starts from today), and builds a date picker that runs
 * from now to 59 days ahead. Cities come back through onActivityResult from ChooseCityActivity
 * under request codes 10 and 20, and the date comes back through onDateSet. A search saves all
 * values to the same preferences before opening BusListActivity with them. Each city's name, code
 * and pinyin are kept in fields and always move together, while the TextViews show only the names.
 */
package com.cydevex.mvp.ui.activity.bus;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydevex.mvp.bean.StaticDataParseBean;
import com.cydevex.mvp.presenter.impl.BusCityPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.activity.main.ChooseCityActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.SPUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 汽车首页
 */
public class BusSearchActivity extends BaseBActivity<BusCityPresenterImpl> implements OnDateSetListener {
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_start_week)
    TextView tvStartWeek;
    @BindView(R.id.tv_start_place)
    TextView tvStartPlace;
    @BindView(R.id.tv_end_place)
    TextView tvEndPlace;
    @BindView(R.id.rg_bussiness_personal)
    RadioGroup rgBussinessPersonal;
    @BindView(R.id.rb_bussiness)
    RadioButton rbBussiness;
    @BindView(R.id.rb_personal)
    RadioButton rbPersonal;

    /**
     * Departure date as a year-month-day string split on '-'. It is set in initView and onDateSet,
     * and it is saved and sent on search.
     */
    private String departDate;
    private TimePickerDialog mDialogAll;
    /**
     * Fifty-nine days in milliseconds: 3600 * 1000L = 3,600,000 per hour, * 24 = 86,400,000 per
     * day, * 59 = 5,097,600,000. The L makes the product long, because the result is larger than
     * the int maximum of 2,147,483,647. The value bounds both the picker and the maxDay extra.
     */
    long twoMonth = 3600 * 1000L * 24 * 59;
    /**
     * Set from the radio group's selected index when searching: index 0 gives false and index 1
     * gives true.
     */
    private boolean isForPrivate;
    private String departureCityName = "";
    private String arrivalCityName = "";
    private String departureCityCode = "";
    private String arrivalCityCode = "";
    private String departureCityPinyin = "";
    private String arrivalCityPinyin = "";
    /**
     * Time of the last swap-button tap, used to throttle swaps; it starts at 0, so the first tap
     * always passes the 500 ms check.
     */
    private long lastTime = 0;
    /**
     * Scratch holders, used only while swapping departure and arrival in onClick.
     */
    private String cityName = "";
    private String cityCode = "";
    private String cityPinyin = "";

    public BusSearchActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.seven_bus_search;
    }

    @Override
    protected BusCityPresenterImpl createPresenter() {
        return new BusCityPresenterImpl();
    }

    @Override
    protected void initView() {
        initToolBar(false);
        setTitleResId(R.string.bus);

        //获取城市列表
        JSONObject jsonObject = new JSONObject();
        try {
            // If building the JSON fails, the exception is only logged and the request still goes
            // out with the object as built.
            jsonObject.put("cityType", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.getBusCity(this, jsonObject.toString());
        //判断是否已经保存出发日期和出发地目的地
        if (SPUtils.contains(this, "busStation", "busDepartureDate")) {
            //获取保存的出发日期
            departDate = SPUtils.get(this, "busStation", "busDepartureDate", "") + "";
            // compareDate is given the saved date and today's date, both as year-month-day
            // strings; when it returns true, today's date is used instead of the saved one.
            if (DateTransformationUtils.compareDate(departDate, DateTransformationUtils.getYearMonthDay(Long.parseLong(DateTransformationUtils.timeStamp())))) {
                departDate = DateTransformationUtils.getYearMonthDay(Long.parseLong(DateTransformationUtils.timeStamp()));
            }
            //获取保存的出发地目的地名称
            departureCityName = SPUtils.get(this, "busStation", "busDepartureStationName", "") + "";
            // These are the same keys a search writes. Appending "" turns each stored value into a
            // String, and the default is an empty string when a key is absent.
            arrivalCityName = SPUtils.get(this, "busStation", "busArrivalStationName", "") + "";
            departureCityPinyin = SPUtils.get(this, "busStation", "busDepartureStationPinyin", "") + "";
            departureCityCode = SPUtils.get(this, "busStation", "busDepartureStationCode", "") + "";
            arrivalCityCode = SPUtils.get(this, "busStation", "busArrivalStationCode", "") + "";
            arrivalCityPinyin = SPUtils.get(this, "busStation", "busArrivalStationPinyin", "") + "";
            // Only the names are shown; code and pinyin stay in the fields for the next screens.
            tvStartPlace.setText(departureCityName);
            tvEndPlace.setText(arrivalCityName);
        } else {
            //定义当前日期
            departDate = DateTransformationUtils.getYearMonthDay(Long.parseLong(DateTransformationUtils.timeStamp()));
        }

        // For a year-MM-dd value, part 1 is the month and part 2 is the day, so the label reads
        // MM月dd日, in the same form that onDateSet writes.
        tvStartTime.setText(departDate.split("-")[1] + "月" + departDate.split("-")[2] + "日");
        tvStartWeek.setText(DateTransformationUtils.dayForWeek(departDate));

        // The picker is built once and reused, and setCallBack(this) routes the chosen time to
        // onDateSet. Its range runs from now to now plus twoMonth, and it offers year, month and
        // day only.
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
                .setMaxMillseconds(Long.parseLong(DateTransformationUtils.timeStamp()) + twoMonth)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.main))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
    }

    @OnClick({R.id.tv_search, R.id.layout_start_time, R.id.layout_start_place, R.id.layout_end_place, R.id.rb_personal,R.id.iv_change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_change:
                // A swap runs only if more than 500 ms have passed since the previous tap, and
                // lastTime is updated on every tap, even an ignored one. Example: with taps at t,
                // t+300 and t+600 ms, t swaps, t+300 is ignored, and t+600 is also ignored because
                // it is only 300 ms after the previous tap.
                long code2 = System.currentTimeMillis();
                if (code2 - lastTime > 500) {
                    // Name, code and pinyin move as a set through the scratch fields, so each side
                    // stays consistent; the labels are then redrawn from the swapped names.
                    cityName = departureCityName;
                    cityCode = departureCityCode;
                    cityPinyin = departureCityPinyin;
                    departureCityName = arrivalCityName;
                    departureCityCode = arrivalCityCode;
                    departureCityPinyin = arrivalCityPinyin;
                    arrivalCityName = cityName;
                    arrivalCityCode = cityCode;
                    arrivalCityPinyin = cityPinyin;
                    tvStartPlace.setText(departureCityName);
                    tvEndPlace.setText(arrivalCityName);
                }
                lastTime = code2;
                break;
            case R.id.tv_search:
                // These checks read the visible labels rather than the fields; the labels are set
                // from the fields wherever the fields change.
                if (TextUtils.isEmpty(tvStartPlace.getText().toString())) {
                    CommonUtil.showShortToast(this, "请选择出发地");
                    return;
                }
                if (TextUtils.isEmpty(tvEndPlace.getText().toString())) {
                    CommonUtil.showShortToast(this, "请选择目的地");
                    return;
                }
                //开始存入出发地目的地出发日期名称等信息
                SPUtils.put(this, "busStation", "busDepartureStationName", departureCityName);
                SPUtils.put(this, "busStation", "busArrivalStationName", arrivalCityName);
                // The date is stored alongside the cities, and initView uses the presence of this
                // key to decide whether to restore the whole set on the next visit.
                SPUtils.put(this, "busStation", "busDepartureDate", departDate);
                SPUtils.put(this, "busStation", "busDepartureStationPinyin", departureCityPinyin);
                SPUtils.put(this, "busStation", "busDepartureStationCode", departureCityCode);
                SPUtils.put(this, "busStation", "busArrivalStationCode", arrivalCityCode);
                SPUtils.put(this, "busStation", "busArrivalStationPinyin", arrivalCityPinyin);
                int checkedRadioButtonId = rgBussinessPersonal.getCheckedRadioButtonId();//获取选中radioButton的id
                // getCheckedRadioButtonId gives -1 when nothing is checked. The lookup then finds
                // no child and the index is -1, which matches neither branch and leaves
                // isForPrivate unchanged.
                int radioIndex = rgBussinessPersonal.indexOfChild(rgBussinessPersonal.findViewById(checkedRadioButtonId));//通过ID获取已选的RadioButton,返回的是该RadioButton的index值
                if (radioIndex == 0) {
                    isForPrivate = false;
                } else if (radioIndex == 1) {
                    isForPrivate = true;
                }
                Bundle bundle = new Bundle();
                bundle.putString("departureCity", departureCityName);
                bundle.putString("destinationCity", arrivalCityName);
                bundle.putString("departureDate", departDate);
                bundle.putBoolean("isForPrivate", isForPrivate);
                // maxDay uses the same now-plus-twoMonth limit as the picker, formatted as
                // yyyy-MM-dd.
                bundle.putString("maxDay", DateTransformationUtils.getTime(Long.parseLong(DateTransformationUtils.timeStamp()) + twoMonth, "yyyy-MM-dd"));
                toActivity(BusListActivity.class, bundle);
                break;
            case R.id.layout_start_time://选择出发时间
                // When Apps.fastClick() returns false, the tap is dropped and the dialog is not
                // shown.
                if (!Apps.fastClick()) {
                    return;
                }
                mDialogAll.show(getSupportFragmentManager(), "");

                break;
            case R.id.layout_start_place://出发地
                Bundle departstartpalce = new Bundle();
                departstartpalce.putString("transport", "bus");
                // Request code 10 marks the result as the departure city in onActivityResult.
                toActivityForResult(ChooseCityActivity.class, departstartpalce, 10);
                break;

            case R.id.layout_end_place: //目的城市
                // The arrival picker needs a departure city, and that city's name, code and pinyin
                // are passed along; request code 20 marks the result as the arrival city.
                if (TextUtils.isEmpty(departureCityName)) {
                    CommonUtil.showShortToast(BusSearchActivity.this, "请选择出发地");
                    return;
                }
                Bundle endplace = new Bundle();
                endplace.putString("transport", "bus_arrival");
                endplace.putString("departureCityName", departureCityName);
                endplace.putString("departureCityCode", departureCityCode);
                endplace.putString("departureCityPinyin", departureCityPinyin);
                toActivityForResult(ChooseCityActivity.class, endplace, 20);
                break;
            case R.id.rb_personal:
                // Tapping the personal option checks the business button again and shows a notice,
                // so the tap never leaves the personal button selected.
                rbBussiness.setChecked(true);
                rbPersonal.setChecked(false);
                CommonUtil.showShortToast(this, "功能正在完善，敬请期待");
                break;
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The chosen milliseconds produce both the stored date string and the labels.
        departDate = DateTransformationUtils.getYearMonthDay(millseconds);
        // A formatting failure is only logged and leaves the old date label, while the weekday
        // label below is still updated from departDate.
        try {
            tvStartTime.setText(DateTransformationUtils.getTime(millseconds, "MM月dd日"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvStartWeek.setText(DateTransformationUtils.dayForWeek(departDate));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are matched only by request code. resultCode is not checked, so any returned
        // Intent that is not null is read.
        switch (requestCode) {
            case 10://选择出发城市
                if (data != null) {
                    // The picked city arrives as the serializable "selectCity" extra, and its
                    // name, code and pinyin replace the departure set together.
                    StaticDataParseBean staticDataParseBean = (StaticDataParseBean) data.getSerializableExtra("selectCity");
                    departureCityName = staticDataParseBean.getCityName();
                    departureCityCode = staticDataParseBean.getCityCode();
                    departureCityPinyin = staticDataParseBean.getCityNamePinyin();
                    tvStartPlace.setText(departureCityName);
                }
                break;
            case 20://选择目的地城市
                if (data != null) {
                    // Same handling as the departure case, but the arrival set is replaced.
                    StaticDataParseBean staticDataParseBean = (StaticDataParseBean) data.getSerializableExtra("selectCity");
                    arrivalCityName = staticDataParseBean.getCityName();
                    arrivalCityCode = staticDataParseBean.getCityCode();
                    arrivalCityPinyin = staticDataParseBean.getCityNamePinyin();
                    tvEndPlace.setText(arrivalCityName);
                }
                break;
        }
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }
}
