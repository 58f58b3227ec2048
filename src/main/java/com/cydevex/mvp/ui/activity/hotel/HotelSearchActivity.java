/*
 * Lets the user choose a city, check-in and check-out dates and an optional hotel-name keyword,
 * then saves those choices and opens either a hotel list or a keyword result screen. initView
 * loads the starting state from intent extras in trip mode ("tripFlag") or from values saved under
 * "login_account" by SPUtils, and builds one TimePickerDialog shared by both date rows. onDateSet
 * writes back the date named by the dialog's tag, and onActivityResult replaces the city picked on
 * the city list screen. Clicking the search row runs the travel-level check and the date checks
 * before starting the next screen.
 */
package com.cydevex.mvp.ui.activity.hotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydevex.mvp.bean.AccountTravelStandardBean;
import com.cydevex.mvp.bean.HotelCityListBean;
import com.cydevex.mvp.presenter.impl.EmptyPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.SPUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.galnovel.application.Apps;
import com.galnovel.compass.GuanLianChuChaDanActivity;
import com.galnovel.compass.R;
import com.galnovel.utils.DateAllUtils;

import java.util.Date;
import java.util.List;

/**
 * 酒店订单搜索
 */

public class HotelSearchActivity extends BaseBActivity<EmptyPresenterImpl> implements View.OnClickListener, OnDateSetListener {


    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.tv_ruzhu_date)
    TextView tvRuzhuDate;
    @BindView(R.id.tv_lidian_date)
    TextView tvLidianDate;
    @BindView(R.id.et_query_text)
    EditText etQueryText;
    @BindView(R.id.layout_query_text)
    LinearLayout layoutQueryText;

    /**
     * Bound as a field so trip mode can make the place row unclickable.
     */
    @BindView(R.id.layout_choose_place)
    LinearLayout layoutChoosePlace;


    private Context context;
    /**
     * Starts empty, so the travel-level check ignores it until a province is restored from SPUtils
     * or picked on the city list.
     */
    private String parentCityCode = "";
    private String parentCityName;
    /**
     * These defaults are overwritten in both branches of initView.
     */
    private String cityCode = "1102";
    private String cityName = "苏州";
    /**
     * arrivalDate is the check-in date and departureDate the check-out date; they are saved as
     * "hotelStartDate" and "hotelEndDate".
     */
    private String arrivalDate;
    private String departureDate;

    private TimePickerDialog mDialogAll;
    /**
     * 1000*60*60*24 is 86,400,000 ms, one day, which still fits in an int; multiplying by 60L
     * makes the product a long, 5,184,000,000 ms, the non-trip picker's upper bound past today.
     */
    private long twoMonth = 1000 * 60 * 60 * 24 * 60L;
    /**
     * Read once in initView and reused as "today", both for the default dates and for the check-in
     * check when searching.
     */
    private long systemDate;
    private boolean isOrderLimitByTravelLevel;
    /**
     * Read only when isOrderLimitByTravelLevel is true, and only outside trip mode, when the
     * search row is clicked.
     */
    private AccountTravelStandardBean.ResultsBean resultsBean;

    @Override
    protected int getLayoutId() {
        return R.layout.seven_hotel_search;
    }

    @Override
    protected EmptyPresenterImpl createPresenter() {
        return new EmptyPresenterImpl();
    }

    @Override
    protected void initView() {
        CommonUtil.addAllActivity(this);
        context = this;

        initToolBar(false);

        setTitleResId(R.string.hotel);
        systemDate = System.currentTimeMillis();

        resultsBean = (AccountTravelStandardBean.ResultsBean) getIntent().getSerializableExtra("accountTravelStandard");
        isOrderLimitByTravelLevel = getIntent().getBooleanExtra("isOrderLimitByTravelLevel", false);

        // In trip mode the keyword box is hidden, the city cannot be changed, and the city comes
        // from the caller.
        if (getIntent().getBooleanExtra("tripFlag", false)) {
            layoutQueryText.setVisibility(View.GONE);
            layoutChoosePlace.setClickable(false);
            cityCode = getIntent().getStringExtra("cityCode");
            cityName = getIntent().getStringExtra("cityName");
        } else {
            // Concatenating with "" turns the Object from SPUtils.get into a String.
            cityCode = "" + SPUtils.get(this, "login_account", "hotelPlaceId", "1102");
            cityName = "" + SPUtils.get(this, "login_account", "hotelPlaceName", "苏州");
            parentCityCode = "" + SPUtils.get(this, "login_account", "parentCityCode", "");
        }
        tvPlace.setText(cityName);


        if (!getIntent().getBooleanExtra("tripFlag", false)) {
            // Outside trip mode the picker allows dates from now up to twoMonth ahead.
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
                    .setMinMillseconds(System.currentTimeMillis())
                    .setMaxMillseconds(System.currentTimeMillis() + twoMonth)
                    .setCurrentMillseconds(System.currentTimeMillis())
                    .setThemeColor(getResources().getColor(R.color.main))
                    .setType(Type.YEAR_MONTH_DAY)
                    .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                    .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                    .setWheelItemTextSize(12)
                    .build();


            arrivalDate = "" + SPUtils.get(this, "login_account", "hotelStartDate", "");
            departureDate = "" + SPUtils.get(this, "login_account", "hotelEndDate", "");

            // With nothing saved, check-in is today and check-out is derived from it by getUpDate.
            if (TextUtils.isEmpty(arrivalDate) && TextUtils.isEmpty(departureDate)) {
                arrivalDate = DateTransformationUtils.getYearMonthDay(systemDate);
                departureDate = DateTransformationUtils.getUpDate(arrivalDate);
            } else {
                Date checkIn = DateTransformationUtils.strToDate(arrivalDate);
                Date checkOut = DateTransformationUtils.strToDate(departureDate);
                Date today = DateTransformationUtils.strToDate(DateTransformationUtils.getTime(systemDate, "yyyy-MM-dd"));
                // A saved check-in already in the past is moved to today. A check-out in the past
                // or equal to today is then derived again from the possibly updated check-in, so a
                // stale pair saved last week is brought forward.
                if (checkIn.before(today)) {
                    arrivalDate = DateTransformationUtils.getTime(systemDate, "yyyy-MM-dd");
                }
                if (checkOut.before(today) || DateTransformationUtils.isToday(departureDate)) {
                    departureDate = DateTransformationUtils.getUpDate(arrivalDate);
                }
            }
        } else {
            // In trip mode the picker is limited to the trip's window. getTime must return a
            // numeric string here, or Long.parseLong throws.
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
                    .setMinMillseconds(Long.parseLong(DateTransformationUtils.getTime(getIntent().getStringExtra("departDate"))))
                    .setMaxMillseconds(Long.parseLong(DateTransformationUtils.getTime(getIntent().getStringExtra("arrivalDate"))))
                    .setCurrentMillseconds(System.currentTimeMillis())
                    .setThemeColor(getResources().getColor(R.color.main))
                    .setType(Type.YEAR_MONTH_DAY)
                    .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                    .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                    .setWheelItemTextSize(12)
                    .build();

            // The extras are crossed on purpose: the trip's "departDate" becomes the hotel
            // check-in and its "arrivalDate" becomes the check-out.
            arrivalDate = getIntent().getStringExtra("departDate");
            departureDate = getIntent().getStringExtra("arrivalDate");

        }
        tvRuzhuDate.setText(arrivalDate);
        tvLidianDate.setText(departureDate);

    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millSeconds) {

        // The tag is the one passed to show in onClick. Choosing a check-in also resets check-out
        // to the date derived from it, while choosing a check-out changes only that date.
        if (timePickerView.getTag().equals("start")) {
            arrivalDate = DateTransformationUtils.getYearMonthDay(millSeconds);
            tvRuzhuDate.setText(arrivalDate);
            departureDate = DateTransformationUtils.getUpDate(arrivalDate);
            tvLidianDate.setText(departureDate);
        } else {
            departureDate = DateTransformationUtils.getYearMonthDay(millSeconds);
            tvLidianDate.setText(departureDate);
        }
    }

    @Override
    @OnClick({R.id.layout_choose_place, R.id.layout_choose_ruzhu, R.id.layout_choose_lidian, R.id.layout_search})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.layout_choose_place:
                Bundle bundle = new Bundle();
                bundle.putString("transport", "none");
                // Request code 1 is the one onActivityResult checks.
                toActivityForResult(HotelCityListActivity.class, bundle, 1);
                break;
            case R.id.layout_choose_ruzhu:
                // One dialog serves both rows; only the tag tells onDateSet which date to set.
                mDialogAll.show(getSupportFragmentManager(), "start");
                break;
            case R.id.layout_choose_lidian:
                mDialogAll.show(getSupportFragmentManager(), "end");
                break;
            case R.id.layout_search:
                // Trip mode skips the hotel-level step entirely, leaving any saved "hotelLevel" as
                // it was.
                if (!getIntent().getBooleanExtra("tripFlag", false)) {
                    if (isOrderLimitByTravelLevel) {
                        List<String> lstCity1 = resultsBean.getTravelLevel().getCityLevel1().getCities();
                        List<String> lstCity2 = resultsBean.getTravelLevel().getCityLevel2().getCities();
                        List<String> lstCity3 = resultsBean.getTravelLevel().getCityLevel3().getCities();
                        List<String> lstCity4 = resultsBean.getTravelLevel().getCityLevel4().getCities();

                        // The levels are tried in order 1 to 4, and the first list holding either
                        // the city code or the non-empty province code wins. For example, a city
                        // listed in both level 2 and level 3 gets the level-2 hotel fee. A null
                        // list is skipped.
                        if (lstCity1 != null && (lstCity1.contains(cityCode) || (!TextUtils.isEmpty(parentCityCode) && lstCity1.contains(parentCityCode)))) {
                            SPUtils.put(this, "level", "hotelLevel", resultsBean.getTravelLevel().getCityLevel1().getHotelFee());
                        } else if (lstCity2 != null && (lstCity2.contains(cityCode) || (!TextUtils.isEmpty(parentCityCode) && lstCity2.contains(parentCityCode)))) {
                            SPUtils.put(this, "level", "hotelLevel", resultsBean.getTravelLevel().getCityLevel2().getHotelFee());
                        } else if (lstCity3 != null && (lstCity3.contains(cityCode) || (!TextUtils.isEmpty(parentCityCode) && lstCity3.contains(parentCityCode)))) {
                            SPUtils.put(this, "level", "hotelLevel", resultsBean.getTravelLevel().getCityLevel3().getHotelFee());
                        } else if (lstCity4 != null && (lstCity4.contains(cityCode) || (!TextUtils.isEmpty(parentCityCode) && lstCity4.contains(parentCityCode)))) {
                            SPUtils.put(this, "level", "hotelLevel", resultsBean.getTravelLevel().getCityLevel4().getHotelFee());
                        } else {
                            CommonUtil.showShortToast(context, "请添加本城市的酒店标准限制");
                            // Returning here ends the click before any choice is saved or any
                            // screen starts.
                            return;
                        }
                    } else {
                        // Without the travel-level limit, the stored fee is cleared to an empty
                        // string.
                        SPUtils.put(this, "level", "hotelLevel", "");
                    }
                }

                // The choices are saved before the date checks, so even dates that fail the checks
                // are restored next time. initView then moves past dates forward.
                SPUtils.put(this, "login_account", "hotelPlaceId", cityCode);
                SPUtils.put(this, "login_account", "hotelPlaceName", cityName);
                SPUtils.put(this, "login_account", "parentCityCode", parentCityCode);
                SPUtils.put(this, "login_account", "hotelStartDate", arrivalDate);
                SPUtils.put(this, "login_account", "hotelEndDate", departureDate);

                // A positive day count from today to the check-in blocks the search with a toast.
                if (DateTransformationUtils.getDays(DateTransformationUtils.getTime(systemDate, "yyyy-MM-dd"), arrivalDate) > 0) {
                    CommonUtil.showShortToast(context, "入住时间不能早于当前时间,请修改入住时间");
                } else {
                    // The search goes ahead only when the day count between check-out and check-in
                    // is positive; otherwise a toast asks for new dates.
                    if (DateAllUtils.getDays(departureDate, arrivalDate) > 0) {
                        if (!TextUtils.isEmpty(etQueryText.getText().toString().trim())) {//输入酒店名称关键词
                            Intent intent = new Intent(context, HotelSearchResultActivity.class);
                            intent.putExtra("text", etQueryText.getText().toString().trim());
                            intent.putExtra("cityCode", cityCode);
                            intent.putExtra("cityName", cityName);
                            intent.putExtra("arrivalDate", arrivalDate);
                            intent.putExtra("departureDate", departureDate);
                            // The trip flag is passed on so the next screen knows which mode it is
                            // in; both target screens get the same city and date extras.
                            intent.putExtra("tripFlag", getIntent().getBooleanExtra("tripFlag", false));
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, HotelListActivity.class);
                            intent.putExtra("cityCode", cityCode);
                            intent.putExtra("cityName", cityName);
                            intent.putExtra("arrivalDate", arrivalDate);
                            intent.putExtra("departureDate", departureDate);
                            intent.putExtra("tripFlag", getIntent().getBooleanExtra("tripFlag", false));
                            startActivity(intent);
                        }
                        // When the flag is set, the screen held in
                        // GuanLianChuChaDanActivity.activity is finished once the next screen
                        // starts.
                        if (Apps.isUseFillApply) {
                            GuanLianChuChaDanActivity.activity.finish();
                        }
                    } else {
                        Toast.makeText(context, "对不起，离店日期应大于入住日期，请重新选择", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled. resultCode is not checked, so any result that carries
        // data replaces the city.
        if (requestCode == 1 && data != null) {
            HotelCityListBean.ResultsBean resultsBean = (HotelCityListBean.ResultsBean) data.getSerializableExtra("selectCity");
            parentCityName = resultsBean.getCity().getProvinceName();
            // The province id becomes parentCityCode, which the travel-level check matches and the
            // search click saves.
            parentCityCode = resultsBean.getCity().getProvinceId();
            cityCode = resultsBean.getCity().getCityCode();
            cityName = resultsBean.getCity().getCityName();
            tvPlace.setText(cityName);
        }
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }
}
