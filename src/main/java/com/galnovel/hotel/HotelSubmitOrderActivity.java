/*
 * Shows a hotel order summary and sends the order to the server. initView reads room, dates,
 * guests, contact and price extras from the launching Intent, fills the bound views, and computes
 * the room fee, an optional service fee and the total shown in textView20. Tapping danbao checks
 * the network and calls newOrder, which builds a JSON body mostly from static fields of
 * HotelOrderWrite and HotelDetails plus stored check-in dates, then posts it. On success it may
 * open HotelCheckOut with the order ids and the displayed total, then finishes the earlier booking
 * screens and this one.
 */
package com.galnovel.hotel;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydevex.adapter.HotelSubmitOrderPersonAdapter;
import com.cydevex.mvp.presenter.base.BasePresenter;
import com.cydevex.mvp.ui.activity.bussinesstrip.BussinessTripManagementActivity;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.mvp.view.BaseView;
import com.cydevex.util.ActivityStack;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.cydevex.util.SPUtils;
import com.cydevex.view.NoScrollListview;
import com.braravel.main.BaseActivity;
import com.braravel.main.Fragment2;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;
import com.galnovel.utils.DateAllUtils;
import com.galnovel.utils.Port;
import com.galnovel.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 酒店提交订单页
 */

public class HotelSubmitOrderActivity extends BaseBActivity {


    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.hotelRoom)
    TextView hotelRoom;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.rudian)
    TextView rudian;
    @BindView(R.id.textView13)
    TextView textView13;
    @BindView(R.id.lidian)
    TextView lidian;
    @BindView(R.id.textView15)
    TextView textView15;
    @BindView(R.id.textView16)
    TextView textView16;
    @BindView(R.id.lv_sleep_people)
    NoScrollListview lvSleepPeople;

    @BindView(R.id.tv_cost_details)
    TextView tvCostDetails;
    /**
     * 费用明细
     */
    @BindView(R.id.tv_cost_details_num)
    TextView tv_cost_details_num;
    /**
     * 服务费
     */
    @BindView(R.id.tv_cost_service)
    TextView tv_cost_service;

    @BindView(R.id.tv_service_count)
    TextView tv_service_count;
    @BindView(R.id.tv_contacts)
    TextView tvContacts;
    @BindView(R.id.fuhao)
    TextView fuhao;
    @BindView(R.id.textView20)
    TextView textView20;
    @BindView(R.id.danbao)
    TextView danbao;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    /**
     * Nightly price as a decimal string; initView parses it with Double.valueOf, so a missing or
     * non-numeric extra throws there.
     */
    private String oneprice = "";
    private String orderServicePrice = ""; // 酒店预订订单服务费
    private boolean isNumOfServicePrice; // 服务费是按照间数计算还是按照房费计算
    /**
     * Guest display strings handed to the list adapter; its size is also shown as the room-fee
     * multiplier.
     */
    private List<String> peoplelist;
    /**
     * Both come from stored preferences, not from the intent, and are sent as arrivalDate and
     * departureDate.
     */
    private String hotel_start_room, hotel_end_room; // 入住 离店日期
    /**
     * When true, a successful order with maketype 1 opens no checkout screen.
     */
    private boolean isDaoFu;
    private String changeRate;  //汇率

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_submit_order;
    }

    @Override
    protected void initView() {
        // Registers this screen with CommonUtil; the login-timeout branch in newOrder finishes
        // CommonUtil.allActivityList.
        CommonUtil.addAllActivity(this);
        setTitleResId(R.string.submit_order);
        initToolBar(false);
        // 服务费
        orderServicePrice = getIntent().getStringExtra("orderServicePrice");
        isNumOfServicePrice = getIntent().getBooleanExtra("isNumOfServicePrice", false);
        changeRate = getIntent().getStringExtra("changeRate");
        hotelRoom.setText(getIntent().getStringExtra("roominfo"));
        textView5.setText(getIntent().getStringExtra("roomsize"));

        rudian.setText(getIntent().getStringExtra("starttime"));

        lidian.setText(getIntent().getStringExtra("endtime"));
        // getStringArrayListExtra gives null when the extra is absent, and peoplelist.size() below
        // then throws, so the caller must pass it.
        peoplelist = getIntent().getStringArrayListExtra("peoplelist");

        // An empty extra keeps the layout's own symbol text; every price line below reads the
        // symbol back from this view.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("fuhao")))
            fuhao.setText(getIntent().getStringExtra("fuhao"));
        oneprice = getIntent().getStringExtra("oneprice");
        tvContacts.setText(getIntent().getStringExtra("contactname") + ":" + getIntent().getStringExtra("contactphone"));
        // Appending "" turns the returned Object into a String, so a missing key yields an empty
        // string.
        hotel_start_room = SPUtils.get(this, "login_account", "hotelStartDate", "") + "";
        hotel_end_room = SPUtils.get(this, "login_account", "hotelEndDate", "") + "";

        HotelSubmitOrderPersonAdapter peopleAdapter = new HotelSubmitOrderPersonAdapter(this, peoplelist);
        lvSleepPeople.setAdapter(peopleAdapter);
        isDaoFu = getIntent().getBooleanExtra("isDaoFu", false);
        // getTwoDay is given the end date first and the start date second; the result must parse
        // as an integer because Integer.valueOf below uses it as the night count.
        String daysStr = DateAllUtils.getTwoDay(getIntent().getStringExtra("endtime"), getIntent().getStringExtra("starttime"));
        textView16.setText("共" + daysStr + "晚");
        // Built from a double, so the price carries binary rounding; the results are turned back
        // into doubles before display.
        BigDecimal dayPrice = new BigDecimal(Double.valueOf(oneprice));
        BigDecimal dayCount = new BigDecimal(Integer.valueOf(daysStr));

        // 服务费计算
        BigDecimal orderServicePrice = new BigDecimal(getIntent().getStringExtra("orderServicePrice"));
        // Service fee total; it stays 0 when the fee extra is not positive and is added to the
        // grand total in every case.
        double colorDos = 0.00;
        if (Double.parseDouble(getIntent().getStringExtra("orderServicePrice")) > 0) {
            // 服务费是按照间数计算和按照房费计算
            if (getIntent().getBooleanExtra("isNumOfServicePrice", false)) {
                BigDecimal m = new BigDecimal(Double.parseDouble(getIntent().getStringExtra("orderServicePrice")));
                colorDos = m.doubleValue();
            } else {
                // Rate mode: fee = nightly price × nights × rate × rooms. For 300 per night, 2
                // nights, rate 0.05 and 2 rooms: 600 × 0.05 × 2 = 60. Without a number extra the
                // room count is 0, so the fee becomes 0.
                BigDecimal allpricechenghouzu = new BigDecimal(dayPrice.multiply(dayCount).doubleValue());
                BigDecimal hotelBookRoomNum = new BigDecimal(Integer.valueOf(getIntent().getIntExtra("number", 0)));
                colorDos = allpricechenghouzu.multiply(orderServicePrice).multiply(hotelBookRoomNum).doubleValue();
            }
            // setScale(2, 4) rounds half-up to two places (4 is BigDecimal.ROUND_HALF_UP), and the
            // pattern adds grouping, so 1234.5 shows as 1,234.50 after the currency symbol.
            tv_service_count.setText("服务费:" + fuhao.getText().toString() + new DecimalFormat("#,##0.00").format(new BigDecimal(colorDos).setScale(2, 4).doubleValue()));
            tv_service_count.setVisibility(View.VISIBLE);
        } else {
            tv_service_count.setVisibility(View.GONE);
        }
        // The room fee is printed as a raw double without the two-place pattern, so 300 × 2 shows
        // as 600.0.
        tvCostDetails.setText("房费:" + fuhao.getText().toString() + dayPrice.multiply(dayCount).doubleValue());
        // The multiplier shown is the guest count from peoplelist, not the number extra used for
        // the service fee.
        tv_cost_details_num.setText(" X" + peoplelist.size());
        // Total = allprice extra + service fee; allprice 1200 with a fee of 60 shows 1,260.00.
        // HotelCheckOut later receives this exact text as its price.
        textView20.setText(new DecimalFormat("#,##0.00").format(Double.parseDouble(getIntent().getStringExtra("allprice")) + colorDos));

    }


    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    /**
     * Every lifecycle callback of this presenter is empty; the only network call on this screen is
     * made directly in newOrder.
     */
    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {
            @Override
            public void onCreate() {

            }

            @Override
            public void onResume() {

            }

            @Override
            public void attachView(BaseView view) {

            }

            @Override
            public void onDestroy() {

            }
        };
    }

    /**
     * The view binder calls this through a debouncing listener on danbao. The order is sent only
     * when NetUtils.isNetworkErrThenShowMsg returns true; Apps.show puts up the 提交订单中 message, and
     * both response handlers dismiss Apps.dialog when it is set.
     */
    @OnClick({R.id.danbao})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.danbao:
                if (NetUtils.isNetworkErrThenShowMsg()) {
                    Apps.show(this, "提交订单中");
                    newOrder();
                }
                break;
        }
    }


    /**
     * 下单
     */
    private void newOrder() {
        // A fresh client is made on each call, with a 180-second timeout.
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(180 * 1000);
        String Url = Port.URL + "v3/hotelOrder/createOrder";
        JSONObject json = new JSONObject();
        // A JSON error is only printed, so the request still goes out with whatever keys were
        // added before the failure.
        try {
            json.put("bizTripId",""); // 商旅系统预订订单id
            json.put("forPrivate",0);//是否因私 0：因公 1：因私
            json.put("arrivalDate", hotel_start_room);//入住日期
            json.put("departureDate", hotel_end_room);//离店日期
            json.put("latestArrivalTime", HotelOrderWrite.latestArrivalTime);//最晚到店时间24小时制：21:00
            json.put("ratePlanCode", HotelDetails.RatePlans.ratePlanCode);//房型价格计划编码
            json.put("contactName", HotelOrderWrite.information1);//联系人姓名
            json.put("contactMobile", HotelOrderWrite.information2);//联系人手机号
            json.put("contactEmail", HotelOrderWrite.information3);//联系人邮箱
            json.put("orderRemark", "");//特殊需求
            JSONArray roomarray = new JSONArray();
            // One room entry per chosen traveller in HotelOrderWrite.choose, each holding exactly
            // one customer; an empty list sends an empty hotelOrderRooms array.
            for (int j = 0; j < HotelOrderWrite.choose.size(); j++) {
                JSONObject roomobject = new JSONObject();
                // When Apps.isCostCenterNullable is true, every room sends an empty cost center
                // instead of the traveller's own.
                if(Apps.isCostCenterNullable){
                    roomobject.put("costCenterId", "");//成本中心可为空
                }else {
                    roomobject.put("costCenterId", HotelOrderWrite.choose.get(j).costCenterId);//成本中心id
                }

                JSONArray people = new JSONArray();
                JSONObject peopleObj = new JSONObject();
                peopleObj.put("isUser", 0);//是否是预订人，0：不是；1： 是
                peopleObj.put("customerGender", "1");//入住人性别
                peopleObj.put("customerId", HotelOrderWrite.choose.get(j).userId);//入住人id
                // The Chinese name is used when it has text; otherwise the name is sent as
                // lastName/firstName, for example Smith/John.
                if (StringUtils.hasText(HotelOrderWrite.choose.get(j).nameCn)) {
                    peopleObj.put("customerName", HotelOrderWrite.choose.get(j).nameCn);//入住人名称中文
                } else {
                    peopleObj.put("customerName", HotelOrderWrite.choose.get(j).lastName + "/" + HotelOrderWrite.choose.get(j).firstName);//入住人名称英文
                }
                people.put(peopleObj);
                roomobject.put("hotelOrderCustomers", people);
                roomarray.put(roomobject);
            }
            json.put("hotelOrderRooms", roomarray);

            // Trip ids are added only when the screen was opened with tripFlag, and each one only
            // if its key exists in the level preferences, so either can be sent alone.
            if (getIntent().getBooleanExtra("tripFlag", false)) {
                if (SPUtils.contains(this, "level", "travelOrderId")) {
                    json.put("travelOrderId", SPUtils.get(this, "level", "travelOrderId", "") + ""); // 商旅订单id
                }
                if (SPUtils.contains(this, "level", "travelTripId")) {
                    json.put("travelTripId", SPUtils.get(this, "level", "travelTripId", "") + ""); // 商旅行程id
                }
            }
            System.out.println(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the utf-8 encoding were rejected, entity would stay null; the request below is sent
        // through client.post with entity, not through httppost.
        StringEntity entity = null;
        HttpPost httppost = new HttpPost(Url);
        try {
            httppost.setEntity(new StringEntity(json.toString()));
            entity = new StringEntity(json.toString(), "utf-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // Headers are set on the client before post so they go with this request.
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.post(BaseActivity.context, Url, entity, "application/json", new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (Apps.dialog != null)
                    Apps.dialog.dismiss();
                try {
                    if (errorResponse != null) {
                        JSONObject jsonObject = new JSONObject(errorResponse.toString());
                        if (jsonObject.has("customMsg")) {
                            String error = jsonObject.getString("customMsg");
                            if ("用户登录超时，页面已过期，请重新登录".equals(error)) {
                                Toast.makeText(HotelSubmitOrderActivity.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(HotelSubmitOrderActivity.this, LoginActivity.class);
                                startActivity(intent);
                                CommonUtil.finishActivity(CommonUtil.allActivityList);
                            } else {
                                danbao.setClickable(true);
                            }
                        } else {
                            danbao.setClickable(true);
                        }
                    } else {
                        danbao.setClickable(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                System.out.println("酒店下单=" + response.toString());
                danbao.setClickable(true);
                if (Apps.dialog != null)
                    Apps.dialog.dismiss();
                try {
                    JSONObject result = new JSONObject(response.toString());
                    // getBoolean throws when success is missing; the catch below only prints,
                    // leaving this screen open.
                    if (result.getBoolean("success")) {
                        JSONObject results;
                        Intent intent;
                        // maketype: 1 需支付，2/3/4 无需跳转支付
                        switch (HotelDetails.RatePlans.maketype) {
                            case 1:
                                if (!isDaoFu) {
                                    results = new JSONObject();
                                    results = result.getJSONObject("results");
                                    // Checkout receives hotelOrderId and hotelOrderNo from
                                    // results, plus the total text from textView20.
                                    intent = new Intent(BaseActivity.context, HotelCheckOut.class);
                                    intent.putExtra("name", HotelDetails.hotelDetails.hotelName);
                                    intent.putExtra("isDetails", false);
                                    intent.putExtra("time", HotelOrderWrite.latestArrivalTime);
                                    intent.putExtra("hotelOrderId", results.getString("hotelOrderId"));
                                    intent.putExtra("hotelOrderNo", results.getString("hotelOrderNo"));
                                    intent.putExtra("price", textView20.getText().toString());
                                    startActivity(intent);
                                }
                                break;
                            case 2:
                            case 3:
                            case 4:
                                break;
                            default:
                                if (!"SelfPay".equals(HotelDetails.RatePlans.paymentType)) {
                                    results = result.getJSONObject("results");
                                    intent = new Intent(BaseActivity.context, HotelCheckOut.class);
                                    intent.putExtra("name", HotelDetails.hotelDetails.hotelName);
                                    intent.putExtra("isDetails", false);
                                    intent.putExtra("time", HotelOrderWrite.latestArrivalTime);
                                    intent.putExtra("hotelOrderId", results.getString("hotelOrderId"));
                                    intent.putExtra("hotelOrderNo", results.getString("hotelOrderNo"));
                                    intent.putExtra("price", textView20.getText().toString());
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(BaseActivity.context, "下单成功", Toast.LENGTH_LONG).show();
                                }
                                break;
                        }
                        // After every success, the booking screens still alive are finished;
                        // HotelDetails.activity is finished directly, so it must be set whenever
                        // an order can be placed.
                        if (null != HotelListActivity.activity) {
                            HotelListActivity.activity.finish();
                        }
                        if (null != HotelPosition.activity) {
                            HotelPosition.activity.finish();
                        }
                        if (null != HotelOrderWrite.activity) {
                            HotelOrderWrite.activity.finish();
                        }
                        HotelDetails.activity.finish();
                        Fragment2.refreshList();
                        // For trip bookings, ActivityStack also finishes screens back to
                        // BussinessTripManagementActivity.
                        if (HotelSubmitOrderActivity.this.getIntent().getBooleanExtra("tripFlag", false)) {
                            /**
                             * 点击关闭 商旅行程订单详情和商旅管理页
                             */
                            ActivityStack.getInstance().finishToActivity(BussinessTripManagementActivity.class, true);
                        }
                        HotelSubmitOrderActivity.this.finish();
                    } else {
                        // Server rejection: customMsg is preferred over msg, and a body with
                        // neither throws; the catch only prints it.
                        if (result.has("customMsg")) {
                            Toast.makeText(BaseActivity.context, result.getString("customMsg"), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(BaseActivity.context, result.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }
}
