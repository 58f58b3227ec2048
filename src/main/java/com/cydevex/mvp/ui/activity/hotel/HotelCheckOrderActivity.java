/*
 * Collects booking details for one hotel rate plan before an order is created. initView reads the
 * hotel data and the chosen room and rate plan positions from the launching intent. It then fills
 * the summary and contact fields, sets a default latest arrival time and calls getPrice. The user
 * can change the arrival time or the room count through a shared list dialog, and each choice
 * reruns getPrice. Guests come from ChooseLinkMan and contact edits from AddInformationActivity,
 * both returned through onActivityResult. Submitting checks the guests, asks the presenter to
 * validate the booking, checks the remaining budget for business trips, and then passes everything
 * to HotelCreateOrderActivity.
 */
package com.cydevex.mvp.ui.activity.hotel;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydevex.mvp.bean.HotelConfigureMoneyBean;
import com.cydevex.mvp.bean.HotelDataValidateBean;
import com.cydevex.mvp.bean.HotelDetailsBean;
import com.cydevex.mvp.bean.HotelDetailsRoomBean;
import com.cydevex.mvp.bean.KefuConigurationBean;
import com.cydevex.mvp.presenter.impl.HotelCheckOrderPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.adapter.HotelLastArrivalTimeAdapter;
import com.cydevex.mvp.ui.adapter.HotelPersonAdapter;
import com.cydevex.mvp.view.HotelCheckOrderView;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.SPUtils;
import com.cydevex.view.NoScrollListview;
import com.braravel.bean.CommonUsers;
import com.braravel.main.ChooseLinkMan;
import com.galnovel.application.Apps;
import com.galnovel.compass.AddInformationActivity;
import com.galnovel.compass.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 酒店填写资料页
 */

public class HotelCheckOrderActivity extends BaseBActivity<HotelCheckOrderPresenterImpl> implements HotelCheckOrderView {

    /**
     * These fields are assigned by the view binder's bind and set to null by its unbind, so they
     * hold views only between those two calls.
     */
    @BindView(R.id.tv_hotel_room_type)
    TextView tvHotelRoomType;
    @BindView(R.id.tv_hotel_standards)
    TextView tvHotelStandards;
    @BindView(R.id.tv_hotel_arrival_date)
    TextView tvHotelArrivalDate;
    @BindView(R.id.tv_hotel_departure_date)
    TextView tvHotelDepartureDate;
    @BindView(R.id.tv_count_night)
    TextView tvCountNight;
    @BindView(R.id.tv_security_rules)
    TextView tvSecurityRules;
    @BindView(R.id.tv_room_price)
    TextView tvRoomPrice;
    @BindView(R.id.tv_room_service_price)
    TextView tvRoomServicePrice;
    @BindView(R.id.tv_room_count)
    TextView tvRoomCount;
    @BindView(R.id.tv_arrival_time)
    TextView tvArrivalTime;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.lv_person)
    NoScrollListview lvPerson;
    @BindView(R.id.tv_contacts_phone)
    TextView tvContactsPhone;
    @BindView(R.id.tv_contacts_name)
    TextView tvContactsName;
    @BindView(R.id.tv_contacts_email)
    TextView tvContactsEmail;

    /**
     * Only getHotels().get(0) of this bean is used; its rooms are indexed by groupPosition and
     * each room's rate plans by childPosition.
     */
    private HotelDetailsBean.ResultsBean hotelDetailsResultsBean;
    //担保支付价格
    private BigDecimal guaranteePrice = BigDecimal.ZERO;
    //服务费
    private BigDecimal servicePrice = BigDecimal.ZERO;
    //全额支付
    private BigDecimal allPrice = BigDecimal.ZERO;
    //房间数量
    private int roomCount = 1;
    //房间总价格
    private BigDecimal roomPrice = BigDecimal.ZERO;
    //弹窗选项（到店时间或房间数量）
    private List<String> lastArrivalTimeList;
    /**
     * A new dialog is created on every showLastArrivalTime call, and the item listeners dismiss
     * whichever one this field points to at click time.
     */
    private Dialog lastArrivalTimeDialog;
    //最晚到店时间
    private String lastArrivalTime;

    //传递到下一页用到的数据
    private String hotelCode, ratePlanCode;
    private String arrivalDate, departureDate;
    /**
     * The guests returned by ChooseLinkMan. It is sent back to ChooseLinkMan as selectedLinkman,
     * and submit requires its size to equal roomCount.
     */
    private List<CommonUsers> selectedPersonList;
    /**
     * Indexes into the first hotel's rooms and the chosen room's rate plans, both read from the
     * intent with a default of 0.
     */
    private int groupPosition, childPosition;
    private String roomCode;
    /**
     * Marks a business trip; when true, a successful validation is followed by a budget check
     * before moving on.
     */
    private boolean tripFlag;

    //获取选择的rateplan
    HotelDetailsBean.ResultsBean.HotelsBean.RoomsBean.RatePlansBean ratePlansBean;
    List<HotelDetailsBean.ResultsBean.HotelsBean.RoomsBean.RatePlansBean.NightlyRatesBean> nightlyRates;
    //是否必须填写成本中心备注
    private boolean isCostCenterRemarkRequired;

    @Override
    protected int getLayoutId() {
        return R.layout.seven_hotel_check_order;
    }

    @Override
    protected HotelCheckOrderPresenterImpl createPresenter() {
        return new HotelCheckOrderPresenterImpl();
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    protected void initView() {
        // The caller must supply this bean and valid positions, because the lines below index
        // getHotels().get(0), then the room and the rate plan, without any checks.
        hotelDetailsResultsBean = (HotelDetailsBean.ResultsBean) getIntent().getSerializableExtra("hotelDetailsResultsBean");
        arrivalDate = getIntent().getStringExtra("arrivalDate");
        departureDate = getIntent().getStringExtra("departureDate");
        groupPosition = getIntent().getIntExtra("groupPosition", 0);
        childPosition = getIntent().getIntExtra("childPosition", 0);
        hotelCode = hotelDetailsResultsBean.getHotels().get(0).getHotelId();
        // Appending "" turns the rate plan id into a String whatever type the getter returns.
        ratePlanCode = hotelDetailsResultsBean.getHotels().get(0).getRooms().get(groupPosition).getRatePlans().get(childPosition).getRatePlanId() + "";
        roomCode = hotelDetailsResultsBean.getHotels().get(0).getRooms().get(groupPosition).getRatePlans().get(childPosition).getRoomTypeId();
        tripFlag = getIntent().getBooleanExtra("tripFlag", false);
        //初始化标题
        initToolBar(false);
        setTitleRes(hotelDetailsResultsBean.getHotels().get(0).getDetail().getHotelName());

        //展示酒店预订规则
        if (!TextUtils.isEmpty(hotelDetailsResultsBean.getHotels().get(0).getRooms().get(groupPosition).getRatePlans().get(childPosition).getShowRule())){
            tvSecurityRules.setText(hotelDetailsResultsBean.getHotels().get(0).getRooms().get(groupPosition).getRatePlans().get(childPosition).getShowRule());
            tvSecurityRules.setVisibility(View.VISIBLE);
        }else{
            tvSecurityRules.setVisibility(View.GONE);
        }

        lastArrivalTimeList = new ArrayList<>();
        selectedPersonList = new ArrayList<>();
        // The result arrives later in getKefuConfiguration. Until then isCostCenterRemarkRequired
        // stays false, and that is the value passed to ChooseLinkMan if the user opens it first.
        mPresenter.getKefuConfiguration(DateTransformationUtils.timeStamp());
        // ratePlansBean must be assigned before getPrice runs below, because getPrice reads its
        // total rate.
        ratePlansBean = hotelDetailsResultsBean.getHotels().get(0).getRooms().get(groupPosition).getRatePlans().get(childPosition);
        nightlyRates = ratePlansBean.getNightlyRates();
        tvHotelRoomType.setText(hotelDetailsResultsBean.getHotels().get(0).getRooms()
                .get(groupPosition).getName() + " " + ratePlansBean.getRatePlanName());
        tvHotelStandards.setText(hotelDetailsResultsBean.getHotels().get(0).getRooms()
                .get(groupPosition).getDescription());
        //计算价格
        getPrice();
        tvHotelArrivalDate.setText(arrivalDate);
        tvHotelDepartureDate.setText(departureDate);
        tvCountNight.setText("共" + DateTransformationUtils.getDays(departureDate, arrivalDate) + "晚");
        // These start from the logged-in user and can be replaced by the values
        // AddInformationActivity returns under request code 20.
        tvContactsPhone.setText(Apps.user.mobilephone);
        tvContactsName.setText(Apps.user.nameCn);
        tvContactsEmail.setText(Apps.user.email);
        ///设置最晚到店时间
        if (DateTransformationUtils.isToday(arrivalDate)) {
            Calendar calendar = Calendar.getInstance();
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // Formatting the current time and parsing it back drops the seconds. If parsing
                // fails, the calendar keeps the full current time, which has the same hour and
                // minute.
                calendar.setTime(sdf.parse(DateTransformationUtils.getTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm")));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            int nowHour = calendar.get(Calendar.HOUR_OF_DAY);       //当前小时
            int minute = calendar.get(Calendar.MINUTE);     //当前分钟
            // Examples: 10:20 gives 14:00, while 10:40 and 14:10 give 15:00, because hour 14
            // always takes the else branch.
            if (nowHour >= 5 && nowHour <= 14) {
                //当前时间在 05:00~14:00范围内
                if (minute < 30 && nowHour != 14) {
                    tvArrivalTime.setText(arrivalDate + " " + "14:00");
                } else {
                    tvArrivalTime.setText(arrivalDate + " " + "15:00");
                }
            } else if (nowHour > 14 && nowHour < 24) { //当前时间在 14:00~00:00范围内
                // Before half past, the default is the next whole hour (18:20 gives 19:00); from
                // half past on, it is two hours ahead (18:40 gives 20:00).
                if (minute < 30) {
                    int currHour = nowHour + 1;
                    if (currHour > 23) {
                        // Only hour 23 reaches this branch: 23:10 gives 24, shown as 00:00 on the
                        // date returned by getUpDate(arrivalDate).
                        tvArrivalTime.setText(DateTransformationUtils.getUpDate(arrivalDate) + " " + "00:00");
                    } else {
                        if (currHour < 10) {
                            tvArrivalTime.setText(arrivalDate + " 0" + currHour + ":00");
                        } else {
                            tvArrivalTime.setText(arrivalDate + " " + currHour + ":00");
                        }
                    }
                } else {
                    int currHour = nowHour + 2;
                    if (currHour > 23) {
                        // Hours past 23 wrap to the getUpDate date, so 22:45 gives 24, shown as
                        // 00:00, and 23:40 gives 25, shown as 01:00.
                        int nextHour = currHour - 24;
                        if (nextHour < 10) {
                            tvArrivalTime.setText(DateTransformationUtils.getUpDate(arrivalDate) + " " + "0" + nextHour + ":00");
                        } else {
                            tvArrivalTime.setText(DateTransformationUtils.getUpDate(arrivalDate) + " " + nextHour + ":00");
                        }
                    } else {
                        // Here currHour is between 17 and 23, so no zero padding is needed.
                        tvArrivalTime.setText(arrivalDate + " " + currHour + ":00");
                    }
                }
            }else if (nowHour >= 0 && nowHour<5){ //00:00~05:00
                // Early-morning hours always use the getUpDate date: 02:15 gives 03:00 and 04:40
                // gives 06:00. currHour never exceeds 6, so the single "0" pad is enough.
                if (minute < 30) {
                    int currHour = nowHour + 1;
                    tvArrivalTime.setText(DateTransformationUtils.getUpDate(arrivalDate) + " 0" + currHour + ":00");
                } else {
                    int currHour = nowHour + 2;
                    tvArrivalTime.setText(DateTransformationUtils.getUpDate(arrivalDate) + " 0" + currHour + ":00");
                }
            }
        } else {
            // 15:00 is also the first option the dialog offers for a day other than today.
            tvArrivalTime.setText(arrivalDate + " " + "15:00");
        }
        // lastArrivalTime is the value sent for validation and forwarded to the next page; from
        // here on only the dialog changes it.
        lastArrivalTime = tvArrivalTime.getText().toString();
    }

    @OnClick({R.id.tv_check_order, R.id.layout_arrival_time, R.id.layout_room_count, R.id.layout_add_person, R.id.tv_show_hotel_info, R.id.iv_write_contacts})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_show_hotel_info) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("hotelFacilities", hotelDetailsResultsBean);
            toActivity(HotelFacilitiesActivity.class, bundle);
        } else if (view.getId() == R.id.iv_write_contacts) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("information1", tvContactsName.getText().toString().trim());
            bundle1.putString("information2", tvContactsPhone.getText().toString().trim());
            bundle1.putString("information3", tvContactsEmail.getText().toString().trim());
            bundle1.putBoolean("isInternational", false);
            // Request code 20 is matched in onActivityResult, which copies the three returned
            // strings back into the contact fields.
            toActivityForResult(AddInformationActivity.class, bundle1, 20);
        } else if (view.getId() == R.id.layout_arrival_time) {
            showLastArrivalTime("1");
        } else if (view.getId() == R.id.layout_room_count) {
            showLastArrivalTime("2");
        } else if (view.getId() == R.id.layout_add_person) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            // roomCount is passed as number, so the chooser receives the current room count with
            // the current selection.
            bundle.putInt("number", roomCount);
            bundle.putBoolean("tripFlag", tripFlag);
            bundle.putString("tripStyle", "hotel");
            bundle.putSerializable("selectedLinkman", (Serializable) selectedPersonList);
            bundle.putBoolean("isCostCenterRemarkRequired", isCostCenterRemarkRequired);
            // Request code 10 is matched in onActivityResult, which replaces selectedPersonList
            // and rebuilds the list adapter.
            toActivityForResult(ChooseLinkMan.class, bundle, 10);
        } else if (view.getId() == R.id.tv_check_order) {
            // Submit stops at the first failed check: no guests, a guest count that differs from
            // roomCount, or a guest without an ID card when one is required.
            if (selectedPersonList.size() == 0) {
                CommonUtil.showShortToast(this, "请添加入住人");
                return;
            }
            // Example: with 3 rooms and 2 guests, the toast asks for 3 guests.
            if (selectedPersonList.size() != roomCount) {
                CommonUtil.showShortToast(this, "请添加" + roomCount + "个入住人");
                return;
            }
            //该房型需要身份证入住时，所有入住人必须选择身份证
            if (!TextUtils.isEmpty(hotelDetailsResultsBean.getHotels().get(0).getRooms().get(groupPosition).getRatePlans().get(childPosition).getProductTypes())
                    && hotelDetailsResultsBean.getHotels().get(0).getRooms().get(groupPosition).getRatePlans().get(childPosition).getProductTypes().equals("6")
                    || hotelDetailsResultsBean.getHotels().get(0).getRooms().get(groupPosition).getRatePlans().get(childPosition).isNeedIdNo()){
                // Reached when productTypes equals "6" or isNeedIdNo is true, because && binds
                // tighter than ||; every guest then needs chooseidcType 1.
                for (int i = 0; i < selectedPersonList.size(); i++) {
                    if (selectedPersonList.get(i).chooseidcType != 1){
                        CommonUtil.showShortToast(this, "该酒店必须要身份证验证，请去选择身份证");
                        return;
                    }
                }
            }
            // floorPrice is roomPrice from getPrice, the rate plan total times roomCount, without
            // the service fee.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("roomTypeId", roomCode);
                jsonObject.put("arrivalDate", arrivalDate);
                jsonObject.put("departureDate", departureDate);
                jsonObject.put("latestArrivalTime", lastArrivalTime);
                jsonObject.put("hotelCode", hotelCode);
                jsonObject.put("ratePlanCode", ratePlanCode);
                jsonObject.put("numberOfRooms", roomCount);
                jsonObject.put("floorPrice", roomPrice);
                mDiaLogloading.setMsg("数据验证中");
                // The flow continues in the view callback hotelDataValidate, which dismisses the
                // loading dialog.
                mPresenter.hotelDataValidate(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            if (data != null) {
                try {
                    // The returned list replaces the old one entirely. A null data intent keeps
                    // the previous guests, and a failed cast is caught, leaving the old adapter in
                    // place.
                    selectedPersonList = (List<CommonUsers>) data.getSerializableExtra("selectedLinkman");
                    HotelPersonAdapter hotelPersonAdapter = new HotelPersonAdapter(this, selectedPersonList);
                    lvPerson.setAdapter(hotelPersonAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (requestCode == 20) {
            if (data != null) {
                try {
                    tvContactsName.setText(data.getStringExtra("information1"));
                    tvContactsPhone.setText(data.getStringExtra("information2"));
                    tvContactsEmail.setText(data.getStringExtra("information3"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows one list dialog for two purposes: type "1" picks the latest arrival time and type "2"
     * picks the room count. Both share lastArrivalTimeList, which is cleared first. The dialog is
     * shown before the list is filled, and the adapter is attached only at the end.
     */
    private void showLastArrivalTime(String type) {
        lastArrivalTimeList.clear();
        View lastArrivalTimeView = LayoutInflater.from(this).inflate(R.layout.seven_hotel_last_arrival_time, null);
        ListView lvLastArrivalTime = (ListView) lastArrivalTimeView.findViewById(R.id.lv_last_arrival_time);
        TextView tvTitle = (TextView) lastArrivalTimeView.findViewById(R.id.tv_title);
        lastArrivalTimeDialog = new Dialog(this);
        lastArrivalTimeDialog.setContentView(lastArrivalTimeView);
        lastArrivalTimeDialog.show();
        if ("1".equals(type)) {
            tvTitle.setText("请选择到店时间");
            if (DateTransformationUtils.isToday(arrivalDate)) {
                Calendar calendar = Calendar.getInstance();
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    calendar.setTime(sdf.parse(DateTransformationUtils.getTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm")));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                int nowHour = calendar.get(Calendar.HOUR_OF_DAY);       //当前小时
                int minute = calendar.get(Calendar.MINUTE);     //当前分钟
                // Start hour for today: 10:20 gives 14, 14:10 gives 15, 20:10 gives 21, 23:40
                // gives 25 and 02:15 gives 3. Hour 0 is not matched by the branches and falls to
                // the else, giving 14.
                int currentHour = 0;
                if (nowHour >= 5 && nowHour <= 14) {
                    //当前时间在 05:00~14:00范围内
                    if (minute < 30 && nowHour != 14) {
                        currentHour = 14;
                    } else {
                        currentHour = 15;
                    }
                } else if (nowHour > 14 && nowHour < 24) { //当前时间在 14:00~00:00范围内
                    if (minute < 30) {
                        currentHour = nowHour + 1;
                    }else{
                        currentHour = nowHour + 2;
                    }
                }else if (nowHour >0 && nowHour<5){
                    if (minute < 30) {
                        currentHour = nowHour + 1;
                    }else{
                        currentHour = nowHour + 2;
                    }
                } else {
                    currentHour = 14;
                }
                //最多16个选项，到次日07:00为止
                for (int i = 0; i < 16; i++, currentHour += 1) {
                    if (currentHour == 7) {
                        break;
                    }
                    if (currentHour == 24) {
                        lastArrivalTimeList.add(arrivalDate + " 23:59");
                        currentHour = 0;
                        continue;
                    }
                    // A start of 25 (23:30 or later) adds 01:00 on the getUpDate date first, then
                    // continues from 2.
                    if (currentHour == 25) {
                        lastArrivalTimeList.add(DateTransformationUtils.getUpDate(arrivalDate) + " 01:00");
                        currentHour = 1;
                        continue;
                    }
                    if (currentHour > 0 && currentHour<=6) {
                        lastArrivalTimeList.add(DateTransformationUtils.getUpDate(arrivalDate) + " 0" + currentHour + ":00");
                        continue;
                    }
                    if (currentHour >= 14 && currentHour < 24) {
                        lastArrivalTimeList.add(arrivalDate + " " + currentHour + ":00");
                        continue;
                    }
                }
            } else {
                // Sixteen fixed options from 15:00 to 06:00 the next day, with 23:59 in place of
                // midnight.
                lastArrivalTimeList.add(arrivalDate + " 15:00");
                lastArrivalTimeList.add(arrivalDate + " 16:00");
                lastArrivalTimeList.add(arrivalDate + " 17:00");
                lastArrivalTimeList.add(arrivalDate + " 18:00");
                lastArrivalTimeList.add(arrivalDate + " 19:00");
                lastArrivalTimeList.add(arrivalDate + " 20:00");
                lastArrivalTimeList.add(arrivalDate + " 21:00");
                lastArrivalTimeList.add(arrivalDate + " 22:00");
                lastArrivalTimeList.add(arrivalDate + " 23:00");
                lastArrivalTimeList.add(arrivalDate + " 23:59");
                lastArrivalTimeList.add(DateTransformationUtils.getUpDate(arrivalDate) + " 01:00");
                lastArrivalTimeList.add(DateTransformationUtils.getUpDate(arrivalDate) + " 02:00");
                lastArrivalTimeList.add(DateTransformationUtils.getUpDate(arrivalDate) + " 03:00");
                lastArrivalTimeList.add(DateTransformationUtils.getUpDate(arrivalDate) + " 04:00");
                lastArrivalTimeList.add(DateTransformationUtils.getUpDate(arrivalDate) + " 05:00");
                lastArrivalTimeList.add(DateTransformationUtils.getUpDate(arrivalDate) + " 06:00");
            }
            lvLastArrivalTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    lastArrivalTimeDialog.dismiss();
                    // The listener reads the shared list at click time, so it gets the entry
                    // matching the clicked position.
                    lastArrivalTime = lastArrivalTimeList.get(position);
                    tvArrivalTime.setText(lastArrivalTime);
                    //计算价格
                    getPrice();
                }
            });
        } else if ("2".equals(type)) {
            tvTitle.setText("请选择房间数量");
            lastArrivalTimeList.add("1间");
            lastArrivalTimeList.add("2间");
            lastArrivalTimeList.add("3间");
            lastArrivalTimeList.add("4间");
            lastArrivalTimeList.add("5间");
            lastArrivalTimeList.add("6间");
            lastArrivalTimeList.add("7间");
            lastArrivalTimeList.add("8间");
            lastArrivalTimeList.add("9间");
            lastArrivalTimeList.add("10间");
            lvLastArrivalTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    lastArrivalTimeDialog.dismiss();
                    // Position 2 ("3间") sets 3 rooms. Guests already chosen are not adjusted; the
                    // count check at submit catches any mismatch.
                    roomCount = position + 1;
                    tvRoomCount.setText(lastArrivalTimeList.get(position));
                    //计算价格
                    getPrice();
                }
            });
        }
        HotelLastArrivalTimeAdapter hotelLastArrivalTimeAdapter = new HotelLastArrivalTimeAdapter(this, lastArrivalTimeList);
        lvLastArrivalTime.setAdapter(hotelLastArrivalTimeAdapter);
    }

    /**
     * 获取价格信息
     */
    private void getPrice() {
        //房间总价格
        roomPrice = new BigDecimal(ratePlansBean.getTotalRate()).multiply(new BigDecimal(roomCount));
        // roomPrice is the rate plan's total rate times roomCount, for example 300 × 2 = 600.
        tvRoomPrice.setText("房价 ￥" + roomPrice);
        //服务费
        if (!TextUtils.isEmpty(hotelDetailsResultsBean.getHotels().get(0).getOrderServicePrice() + "")) {
            // The check tests the fee's string form, so the line is hidden only when that string
            // is empty. In that case servicePrice keeps its earlier value, which is zero until
            // first set.
            tvRoomServicePrice.setVisibility(View.VISIBLE);
            servicePrice = new BigDecimal(hotelDetailsResultsBean.getHotels().get(0).getOrderServicePrice());
            tvRoomServicePrice.setText("服务费 ￥" + servicePrice);
        } else {
            tvRoomServicePrice.setVisibility(View.GONE);
        }
        //全额价格
        allPrice = roomPrice.add(servicePrice);
        // Example: 600 room price plus 30 service fee gives 630, which is checked against the
        // budget and forwarded.
        tvTotalPrice.setText(" ￥" + allPrice);
    }

    @Override
    public void getHotelDetailsRoom(HotelDetailsRoomBean hotelDetailsRoomBean) {
    }

    @Override
    public void getHotelDetailsRoomNone(String string) {
        mDiaLogloading.dismiss();
        // The loading dialog is dismissed before the message dialog is shown.
        CommonUtil.showDialog(this, this, string, true);
    }

    @Override
    public void hotelDataValidate(HotelDataValidateBean bean) {
        mDiaLogloading.dismiss();
        //如果是商务行程
        if (tripFlag) {
            // The trip id is read from SPUtils with "" as the default, and the result continues in
            // getHotelConfigureMoney.
            mDiaLogloading.setMsg("获取酒店配置中");
            mPresenter.getHotelConfigureMoney("" + SPUtils.get(this, "level", "travelTripId", ""));
        } else {
            // For a trip that isn't a business trip, validation goes straight to the order page
            // with no budget check.
            intentNext();
        }
    }

    @Override
    public void getHotelConfigureMoney(HotelConfigureMoneyBean hotelConfigureMoneyBean) {
        mDiaLogloading.dismiss();
        BigDecimal maxHotelBudget = hotelConfigureMoneyBean.getResults().getMaxHotelBudget(); //酒店最大预算
        BigDecimal hotelExpense = hotelConfigureMoneyBean.getResults().getHotelExpense(); //酒店已花费预算
        BigDecimal frozenHotelExpense = hotelConfigureMoneyBean.getResults().getFrozenHotelExpense(); //酒店已冻结额度
        // Remaining budget is the maximum minus spent minus frozen: 2000 − 1200 − 300 = 500. A
        // total of 630 is refused with 500 shown, while a total exactly equal to 500 passes.
        if (allPrice.compareTo(maxHotelBudget.subtract(hotelExpense).subtract(frozenHotelExpense)) > 0) {
            CommonUtil.showShortToast(this, "预算不足，当前剩余预算" + (maxHotelBudget.subtract(hotelExpense).subtract(frozenHotelExpense)));
            return;
        } else {
            intentNext();
        }
    }

    @Override
    public void getKefuConfiguration(KefuConigurationBean bean) {
        // This flag is forwarded to ChooseLinkMan when the guest list is opened.
        isCostCenterRemarkRequired = bean.getResults().isCostCenterRemarkRequired();
    }

    //跳转到创建订单页
    private void intentNext() {
        // roomPrice is sent as the displayed label text, not the number. guaranteePrice is never
        // changed in this class, so it is sent as "0".
        Bundle bundle = new Bundle();
        bundle.putSerializable("hotelDetailsResultsBean", hotelDetailsResultsBean);
        bundle.putString("arrivalDate", arrivalDate);
        bundle.putString("departureDate", departureDate);
        bundle.putString("guaranteePrice", guaranteePrice.toString());
        bundle.putString("servicePrice", servicePrice.toString());
        bundle.putString("allPrice", allPrice.toString());
        bundle.putString("contactsPhone", tvContactsPhone.getText().toString());
        bundle.putString("contactsName", tvContactsName.getText().toString());
        bundle.putString("contactsEmail", tvContactsEmail.getText().toString());
        bundle.putString("roomPrice", tvRoomPrice.getText().toString());
        bundle.putString("lastArrivalTime", lastArrivalTime);
        bundle.putString("ratePlanCode", ratePlanCode);
        bundle.putString("roomTypeId", roomCode);
        bundle.putSerializable("selectedPersonList", (Serializable) selectedPersonList);
        bundle.putBoolean("tripFlag", tripFlag);
        bundle.putString("hotelCode", hotelCode);
        bundle.putInt("groupPosition", groupPosition);
        bundle.putInt("childPosition", childPosition);
        bundle.putInt("numberOfRooms", roomCount);
        toActivity(HotelCreateOrderActivity.class, bundle);
    }
}
