/*
 * Runs the checkout screen for one hotel order. The screen reads the order id, number, price and
 * display name from the launching intent, loads the order detail from the server and shows a
 * per-second payment countdown. The user can then pay by account password, Alipay, WeChat or a
 * UnionPay card. onCreate calls initView, which ends in initData, and then getMyOrderDetails. A
 * successful detail load stores bean, starts the countdown and calls setData, which asks
 * paymentmethod which options are allowed so that setPayStyle can hide the rest. onClick records
 * the choice in payType and, on the pay button, dispatches to the matching gateway request; every
 * path that reports success ends in paysuccess.
 */
package com.galnovel.hotel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.kylin.AuthResult;
import com.alipay.kylin.PayResult;
import com.alipay.sdk.app.PayTask;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.cydevex.util.StatusBarCompat;
import com.braravel.adapter.PayPassengerAdapter;
import com.braravel.main.Fragment2;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.galnovel.application.Apps;
import com.galnovel.bean.HotelOrderDetailsBean;
import com.galnovel.compass.R;
import com.galnovel.order.HotelOrderDetails;
import com.galnovel.order.PayActivity;
import com.galnovel.utils.DateAllUtils;
import com.galnovel.utils.Port;
import com.galnovel.utils.StringUtils;
import com.galnovel.view.CustomDialog;
import com.galnovel.view.ListViewForScrollView;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All click handling is done by the activity itself, so onClick switches on view id for the back
 * button, the four option rows and the pay button. bean must be loaded before the Alipay, WeChat
 * and card paths can run, while times drives both the countdown label and whether the pay button
 * is usable.
 */
@SuppressWarnings({"unused", "deprecation"})
public class HotelCheckOut extends Activity implements View.OnClickListener {
    // Rebuilt in setData on every successful detail load, wrapping mList (the passenger names) for
    // listView1.
    private PayPassengerAdapter adapter;
    private Context context;
    // Selected payment option: 1 is the account password (compass row), 2 Alipay, 3 WeChat and 4
    // card. It starts at 1, so the password path is used unless the user taps another row or
    // setPayStyle changes it. The pay branch of onClick switches on it.
    private int payType = 1;
    private TextView hotelName, hotelRoom, room_details, rudian, lidian, textView16,
            textView8, textView2;
    private ListViewForScrollView listView1;
    private HotelOrderDetailsBean bean;
    // Seconds left to pay, copied from bean.countdownSecond; -1 until the order detail arrives.
    // The timer decrements it once per second, and getTimes renders it and reacts when it reaches
    // zero.
    private int times = -1;
    private boolean flag = true;
    private int day;
    // Filled from the intent in initView. prices is the amount string formatted in initData, until
    // setData replaces the shown price with the server's salePrice. hotelOrderId selects the
    // detail record to load.
    private String information1, information2, information3, hotelOrderId, prices;
    private TextView price, fuhao;
    private TextView textView3;
    private LinearLayout compass;
    private boolean monthNoPwd;
    // Both filled from the paymentmethod response; setPayStyle reads monthPwd to decide whether
    // the password row stays visible.
    private boolean monthPwd;
    // Currency sign passed by the caller. When it has text, it overrides the currency-code lookup
    // in initData.
    private String price_sign;
    private boolean isDetails = false;//是否从订单详情进入
    // Filled from the paymentmethod response; when false, setPayStyle hides the Alipay and WeChat
    // rows.
    private boolean cardPay;
    // SDK_PAY_FLAG tags the Alipay result posted from the worker thread in alipayByPlan;
    // SDK_AUTH_FLAG selects the authorisation branch of handleMessage.
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    // Order matters here: LoadingDialog, mList and the static activity reference are set before
    // initView, because the detail callback later uses mList in setData. Without network, the
    // detail request is skipped and the pay button is greyed and made unclickable, so nothing can
    // be paid from this screen. Any exception during setup closes the screen.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置状态栏颜色
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.main));
        setContentView(R.layout.activity_hotelcheck);
        // Registering here lets the session-timeout branches close this activity along with the
        // others through CommonUtil.finishActivity.
        CommonUtil.addAllActivity(this);
        context = this;
        // Created up front but shown only for the password payment in onActivityResult; the detail
        // and password callbacks dismiss it.
        LoadingDialog = Apps.createLoadingDialog(context, "加载中");
        mList = new ArrayList<String>();
        activity = this;
        // Registering the app id at start-up lets the WeChat app accept the payment request later
        // sent from payByWechat.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(HotelCheckOut.this, null);
        msgApi.registerApp(Constant.APP_ID);
        initView();
        try {
            // A true result from isNetworkErrThenShowMsg is the condition for sending the request;
            // every network call in this class is guarded the same way.
            if (NetUtils.isNetworkErrThenShowMsg()) {
                getMyOrderDetails();
            } else {
                payOrderNow.setClickable(false);
                payOrderNow.setBackgroundColor(getResources().getColor(R.color.gray));
            }
        } catch (Exception e) {
            // A failure anywhere in view setup or in starting the first request closes the
            // checkout instead of leaving a half-filled screen.
            finish();
        }
    }

    private TextView name;
    private TextView payOrderNow;
    private TextView textTime;
    // Static handle to the most recently created checkout instance, assigned in onCreate, so code
    // outside this class can reach it.
    public static Activity activity;

    @SuppressWarnings("unused")
    private void initView() {
        try {
            prices = getIntent().getStringExtra("price");
            price_sign = getIntent().getStringExtra("price_sign");
            information1 = getIntent().getStringExtra("name");
            information2 = getIntent().getStringExtra("time");
            hotelOrderId = getIntent().getStringExtra("hotelOrderId");
            isDetails = getIntent().getBooleanExtra("isDetails", false);
            hotelOrderNo = getIntent().getStringExtra("hotelOrderNo");
            if (getIntent().getStringExtra("From") != null) {
                From = getIntent().getStringExtra("From");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        fuhao = (TextView) findViewById(R.id.fuhao);
        hotelName = (TextView) findViewById(R.id.hotelName);
        hotelRoom = (TextView) findViewById(R.id.hotelRoom);
        room_details = (TextView) findViewById(R.id.room_details);
        rudian = (TextView) findViewById(R.id.rudian);
        lidian = (TextView) findViewById(R.id.lidian);
        textView16 = (TextView) findViewById(R.id.textView16);
        textView8 = (TextView) findViewById(R.id.textView8);
        textView2 = (TextView) findViewById(R.id.textView2);
        textView3 = (TextView) findViewById(R.id.textView3);
        listView1 = (ListViewForScrollView) findViewById(R.id.listView1);
        // A 1000 ms total with a 1000 ms interval makes a one-shot, one-second timer.
        // TimeCount1.onFinish re-arms it through getTimes, so it behaves as a repeating per-second
        // tick.
        dingshi = new TimeCount1(1000, 1000);// 构造CountDownTimer对象
        textTime = (TextView) findViewById(R.id.textTime);
        name = (TextView) findViewById(R.id.name);

        left = (LinearLayout) findViewById(R.id.left);
        wechat = (LinearLayout) findViewById(R.id.wechat);
        zhifubao = (LinearLayout) findViewById(R.id.zhifubao);
        compass = (LinearLayout) findViewById(R.id.compass);
        payOrderNow = (TextView) findViewById(R.id.payOrderNow);

        pay1 = (ImageView) findViewById(R.id.pay1);
        pay2 = (ImageView) findViewById(R.id.pay2);
        pay3 = (ImageView) findViewById(R.id.pay3);
        price = (TextView) findViewById(R.id.price);
        card = (LinearLayout) findViewById(R.id.card);
        pay4 = (ImageView) findViewById(R.id.pay4);
        card.setOnClickListener(this);
        left.setOnClickListener(this);
        wechat.setOnClickListener(this);
        zhifubao.setOnClickListener(this);
        payOrderNow.setOnClickListener(this);
        compass.setOnClickListener(this);
        initData();
    }

    // Currency prefix chosen in initData and reused by setData for the room-plus-service line. It
    // stays empty if initData throws before assigning it.
    private String Type = "";

    // The currency sign comes from price_sign when the caller set one; otherwise it comes from the
    // currency code. The amount is parsed from the price extra and formatted with grouping and two
    // decimals, so "1234.5" becomes "1,234.50". A null or non-numeric price, or a null currency
    // code, throws into the catch and leaves the later labels unset.
    private void initData() {
        try {
            hotelName.setText(information1);
            if (!StringUtils.hasText(price_sign)) {
                // HotelDetails.RatePlans is static state read only when the caller gave no
                // price_sign.
                if (HotelDetails.RatePlans.currencyCode.equals("HKD")) {
                    fuhao.setText("HK");
                    Type = "HK";
                    price.setText("" + new DecimalFormat("#,##0.00").format(Double.parseDouble(prices)));
                } else if (HotelDetails.RatePlans.currencyCode.equals("MOP")) {
                    fuhao.setText("MOP$");
                    Type = "MOP$";
                    price.setText("" + new DecimalFormat("#,##0.00").format(Double.parseDouble(prices)));
                } else if (HotelDetails.RatePlans.currencyCode.equals("CNY")) {
                    fuhao.setText("¥");
                    Type = "¥";
                    price.setText("" + new DecimalFormat("#,##0.00").format(Double.parseDouble(prices)));
                } else if (HotelDetails.RatePlans.currencyCode.equals("TWD")) {
                    fuhao.setText("NT$");
                    Type = "NT$";
                    price.setText("" + new DecimalFormat("#,##0.00").format(Double.parseDouble(prices)));
                } else {
                    fuhao.setText("¥");
                    Type = "¥";
                    price.setText("" + new DecimalFormat("#,##0.00").format(Double.parseDouble(prices)));
                }
            } else {
                fuhao.setText(price_sign);
                Type = price_sign;
                price.setText("" + new DecimalFormat("#,##0.00").format(Double.parseDouble(prices)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("DefaultLocale")
    @SuppressWarnings("unused")
    private String getTimes() {
        String stime = "";
        try {
            int min = times / 60;
            String a;
            if (min < 10) {
                a = "0" + (min);
            } else {
                a = (min) + "";
            }
            int second = times % 60;
            String b;
            if (second < 10) {
                b = "0" + second;
            } else {
                b = second + "";
            }
            // This is the expiry state. No code in this class makes the pay button clickable
            // again, so once reached it stays disabled for the life of the screen.
            if (min == 0 && second == 0) {
                textTime.setText("----");
                payOrderNow.setClickable(false);
                payOrderNow.setBackgroundColor(getResources().getColor(R.color.gray));
                dingshi.cancel();
            } else {
                stime = a + "分" + b + "秒";
                textTime.setText("" + stime);
                dingshi.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stime;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        dingshi.cancel();
    }

    // Selection markers for the compass, Alipay, WeChat and card rows. After any option row is
    // tapped, exactly one of them shows new_pay_sel.
    private ImageView pay1, pay2, pay3, pay4;

    // One-shot countdown whose onFinish does all the per-second work; onTick is left empty.
    private class TimeCount1 extends CountDownTimer {
        public TimeCount1(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Decrements first. getTimes then renders the new value and, if it is not zero, starts
            // the next second. For example, times = 1 becomes 0, and getTimes shows "----" and
            // stops the chain.
            if (times != 0) {
                --times;
            } else {
                dingshi.cancel();
            }
            getTimes();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    // Shared timer instance created in initView; getTimes and getMyOrderDetails start it and
    // onDestroy cancels it.
    private TimeCount1 dingshi;
    // Tappable option rows; setPayStyle hides some of them according to the server's answer.
    private LinearLayout left, wechat, zhifubao, card;

    @Override
    @SuppressLint("ShowToast")
    public void onClick(View v) {
        // Option rows only update payType and the marker images, so nothing is charged until the
        // pay button is pressed. The pay button refuses the gateway options while bean is null,
        // because those paths read bean.hotelOrderNo. Option 1 uses the hotelOrderNo extra and can
        // proceed without the detail.
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.wechat:
                payType = 3;
                pay1.setImageResource(R.drawable.new_pay_nor);
                pay2.setImageResource(R.drawable.new_pay_nor);
                pay3.setImageResource(R.drawable.new_pay_sel);
                pay4.setImageResource(R.drawable.new_pay_nor);
                break;
            case R.id.zhifubao:
                payType = 2;
                pay1.setImageResource(R.drawable.new_pay_nor);
                pay2.setImageResource(R.drawable.new_pay_sel);
                pay3.setImageResource(R.drawable.new_pay_nor);
                pay4.setImageResource(R.drawable.new_pay_nor);

                break;
            case R.id.payOrderNow:
                // bean is still null when the detail request failed or has not returned yet. Only
                // the password option can continue then.
                if (bean == null && payType > 1) {
                    Toast.makeText(context, "网络错误，请去订单列表支付", Toast.LENGTH_SHORT).show();
                    break;
                }
                switch (payType) {
                    case 0:
                        Toast.makeText(context, "请选择支付方式", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        // The password screen answers through onActivityResult with request code
                        // 11, which continues in createYLOrder1.
                        Intent intent = new Intent(context, EnterPasswrod.class);
                        intent.putExtra("price", "" + prices);
                        startActivityForResult(intent, 11);
                        break;
                    case 2:
                        // Apps.show puts up the shared progress dialog, which the request
                        // callbacks later dismiss through Apps.dialog.
                        if (NetUtils.isNetworkErrThenShowMsg()) {
                            Apps.show(context, "支付中");
                            alipayByPlan(bean.hotelOrderNo);
                        }
                        break;
                    case 3:
                        // Checked before any network call, so a missing or unsupported WeChat app
                        // is reported at once without contacting the server.
                        if (isWXAppInstalledAndSupported()) {
                            if (NetUtils.isNetworkErrThenShowMsg()) {
                                Apps.show(context, "支付中");
                                wechatByPlan(bean.hotelOrderNo);
                            }
                        } else {
                            Toast.makeText(context, "手机上未安装微信或微信版本不支持移动支付", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 4:
                        if (NetUtils.isNetworkErrThenShowMsg()) {
                            Apps.show(context, "支付中");
                            payByCard(bean.hotelOrderNo);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.compass:
                // The compass row selects option 1, the account-password payment.
                payType = 1;
                pay1.setImageResource(R.drawable.new_pay_sel);
                pay2.setImageResource(R.drawable.new_pay_nor);
                pay3.setImageResource(R.drawable.new_pay_nor);
                pay4.setImageResource(R.drawable.new_pay_nor);
                break;
            case R.id.card:
                // The card row selects option 4, which goes through payByCard and the card plugin.
                payType = 4;
                pay1.setImageResource(R.drawable.new_pay_nor);
                pay2.setImageResource(R.drawable.new_pay_nor);
                pay3.setImageResource(R.drawable.new_pay_nor);
                pay4.setImageResource(R.drawable.new_pay_sel);
                break;
            default:
                break;
        }
    }

    // Asks the server which payment options this order allows and applies them through
    // setPayStyle. It is called only from setData, so it runs after bean is loaded; its URL uses
    // bean.hotelOrderNo. The same five headers (version, token, access, content type and user
    // agent) are set on every request in this class.
    private void paymentmethod() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(1000 * 60);
        String url = Port.URL + "pays/calc/paymentmethod/" + bean.hotelOrderNo;
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.get(context, url, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // The dialog opened by Apps.show in setData is closed on failure too.
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
                try {
                    if (errorResponse != null) {
                        JSONObject object = new JSONObject(errorResponse.toString());
                        if (object.has("customMsg")) {
                            String error = object.getString("customMsg");
                            // Only this exact server message is treated as an expired session. The
                            // user is sent to LoginActivity and every registered activity, this
                            // one included, is finished. Any other error is ignored here, so the
                            // options keep their defaults.
                            if ("用户登录超时，页面已过期，请重新登录".equals(error)) {
                                Toast.makeText(HotelCheckOut.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(HotelCheckOut.this, LoginActivity.class);
                                startActivity(intent);
                                CommonUtil.finishActivity(CommonUtil.allActivityList);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @SuppressLint("ShowToast")
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // getBoolean throws when a flag is missing, which skips setPayStyle and falls
                    // to the catch. success=false also leaves the options unchanged.
                    if (jsonObject.getBoolean("success")) {
                        JSONObject jsonObject2 = jsonObject.getJSONObject("results");
                        monthPwd = jsonObject2.getBoolean("monthPwd");
                        monthNoPwd = jsonObject2.getBoolean("monthNoPwd");
                        cardPay = jsonObject2.getBoolean("cardPay");
                        setPayStyle();
                    }
                    if (Apps.dialog != null) {
                        Apps.dialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Hides the options the account may not use. Without monthPwd, the password row is hidden and
    // Alipay is marked as the choice. Without cardPay, the Alipay and WeChat rows are hidden and
    // the password option is marked. The checks run in order, so when both flags are false the
    // second assignment leaves payType at 1, and all three rows are hidden. The card row is never
    // touched here.
    private void setPayStyle() {
        if (!monthPwd) {
            payType = 2;
            pay2.setImageResource(R.drawable.new_pay_sel);
            pay3.setImageResource(R.drawable.new_pay_nor);
            pay4.setImageResource(R.drawable.new_pay_nor);
            compass.setVisibility(View.GONE);
        }
        if (!cardPay) {
            payType = 1;
            pay1.setImageResource(R.drawable.new_pay_sel);
            zhifubao.setVisibility(View.GONE);
            wechat.setVisibility(View.GONE);
        }
        // The button is greyed and made unclickable only when the password, Alipay and WeChat rows
        // are all hidden.
        if (zhifubao.getVisibility() == View.GONE && wechat.getVisibility() == View.GONE
                && compass.getVisibility() == View.GONE) {
            payOrderNow.setClickable(false);
            payOrderNow.setBackgroundColor(getResources().getColor(R.color.gray));
        }
    }

    // Pays with the account password collected by the password screen. It posts the order number
    // from the launch extra, together with payPassword, as a UTF-8 JSON body to the defrays
    // endpoint. LoadingDialog, shown in onActivityResult, is dismissed in both callbacks.
    // success=true leads to paysuccess; otherwise the server's customMsg is toasted.
    private void createYLOrder1() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(1000 * 60);
        String url = Port.URL + "pays/defrays";
        JSONObject json = new JSONObject();
        try {
            json.put("orderNo", hotelOrderNo);
            json.put("payPassword", payPassword);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        StringEntity stringEntity = null;
        HttpPost httppost = new HttpPost(url);
        try {
            httppost.setEntity(new StringEntity(json.toString()));
            // The body sent in the post below is this UTF-8 entity.
            stringEntity = new StringEntity(json.toString(), "utf-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.post(context, url, stringEntity, "application/json",
                new JsonHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        if (LoadingDialog != null) {
                            LoadingDialog.dismiss();
                        }
                        try {
                            if (errorResponse != null) {
                                JSONObject object = new JSONObject(errorResponse.toString());
                                if (object.has("customMsg")) {
                                    String error = object.getString("customMsg");
                                    // Same session-timeout rule as the other callbacks. Any other
                                    // failure, with or without a body, gets the generic pay-again
                                    // toast.
                                    if ("用户登录超时，页面已过期，请重新登录".equals(error)) {
                                        Toast.makeText(HotelCheckOut.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(HotelCheckOut.this, LoginActivity.class);
                                        startActivity(intent);
                                        CommonUtil.finishActivity(CommonUtil.allActivityList);
                                    } else {
                                        CommonUtil.showShortToast(HotelCheckOut.this, "支付失败，请重新支付");
                                    }
                                } else {
                                    CommonUtil.showShortToast(HotelCheckOut.this, "支付失败，请重新支付");
                                }
                            } else {
                                CommonUtil.showShortToast(HotelCheckOut.this, "支付失败，请重新支付");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        if (LoadingDialog != null) {
                            LoadingDialog.dismiss();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            // If the success key is missing, or success is false with no
                            // customMsg, the JSON lookup throws and the exception is only printed.
                            if (jsonObject.getBoolean("success")) {
                                paysuccess();
                            } else {
                                Toast.makeText(context, jsonObject.getString("customMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 11:
                    if (NetUtils.isNetworkErrThenShowMsg()) {
                        // The loading dialog is shown before the request whose callbacks dismiss
                        // it, and the password is stored in the field that createYLOrder1 reads.
                        LoadingDialog.show();
                        payPassword = data.getStringExtra("password");
                        createYLOrder1();
                    }
                    break;
                default:
                    backCard(data);
                    break;
            }
        }
    }

    // Reads the pay_result extra case-insensitively. "success" shows the success dialog, "fail"
    // and "cancel" show an alert, and any other value does nothing. paysuccess runs for any
    // success result, whether or not result_data is present or parses; a parse error is swallowed
    // by the empty catch. A missing pay_result extra leaves str null, so the first comparison
    // throws.
    private void backCard(Intent data) {
        String str = data.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase("success")) {
            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                try {
                    JSONObject resultJson = new JSONObject(result);
                    String sign = resultJson.getString("sign");
                    String dataOrg = resultJson.getString("data");
                    verify(dataOrg, sign, "01");
                } catch (JSONException e) {
                }
            }
            paysuccess();

        } else if (str.equalsIgnoreCase("fail")) {
            String msg = "支付失败！";
            // The fail and cancel branches differ only in message text. Both dialogs just close on
            // the button, leaving the screen open for another attempt.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("支付结果通知");
            builder.setMessage(msg);
            builder.setInverseBackgroundForced(true);

            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });

            builder.create().show();

        } else if (str.equalsIgnoreCase("cancel")) {
            String msg = "用户取消了支付";
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("支付结果通知");
            builder.setMessage(msg);
            builder.setInverseBackgroundForced(true);

            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });

            builder.create().show();

        }
    }

    // Mode value handed to the card plugin through doStartUnionPayPlugin; the same literal is
    // passed to verify in backCard.
    private final String mMode = "01";

    private boolean verify(String msg, String sign64, String mode) {
        return true;
    }

    // Requests a transaction number for the order from the union endpoint. On success it hands
    // results.tn to the card plugin. Failures with a JSON body, failures with a text body and
    // success=false each end in a toast. The Apps.dialog progress dialog is dismissed in each
    // callback.
    private void payByCard(final String orderNo) {
        AsyncHttpClient client = new AsyncHttpClient();
        String url = Port.URL + "pays/union?orderNo=" + orderNo;
        System.out.println(url);
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.get(url, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
                try {
                    if (errorResponse != null) {
                        JSONObject object = new JSONObject(errorResponse.toString());
                        if (object.has("customMsg")) {
                            String error = object.getString("customMsg");
                            if ("用户登录超时，页面已过期，请重新登录".equals(error)) {
                                Toast.makeText(HotelCheckOut.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(HotelCheckOut.this, LoginActivity.class);
                                startActivity(intent);
                                CommonUtil.finishActivity(CommonUtil.allActivityList);
                            } else {
                                CommonUtil.showShortToast(HotelCheckOut.this, "支付失败，请重新支付");
                            }
                        } else {
                            CommonUtil.showShortToast(HotelCheckOut.this, "支付失败，请重新支付");
                        }
                    } else {
                        CommonUtil.showShortToast(HotelCheckOut.this, "支付失败，请重新支付");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (responseString != null) {
                    System.out.println("error=" + responseString.toString());
                }
                CommonUtil.showShortToast(HotelCheckOut.this, "支付失败，请重新支付");
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                System.out.println("罗盘银联支付：" + response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.getBoolean("success")) {
                        // tn is kept in a field as well as passed on; the plugin's answer arrives
                        // later through onActivityResult and backCard.
                        tn = jsonObject.getJSONObject("results").getString("tn");
                        doStartUnionPayPlugin(HotelCheckOut.this, tn, mMode);
                    } else {
                        // Prefers the server's customMsg and falls back to msg. If neither exists,
                        // getString throws into the catch.
                        if (jsonObject.has("customMsg")) {
                            Toast.makeText(context, jsonObject.getString("customMsg"), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (Apps.dialog != null) {
                        Apps.dialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 将tn提交银联手机支付控件
     *
     * @param activity 当前activity引用
     * @param tn       从后台拿到的tn
     * @param mode     参数环境
     */
    public void doStartUnionPayPlugin(final Activity activity, String tn, String mode) {
        // Launched from this activity, so the plugin's result comes back through this screen's
        // onActivityResult to backCard.
        UPPayAssistEx.startPayByJAR(this, PayActivity.class, null, null, tn, mode);
    }

    // Loads the order detail for hotelOrderId. On success it fills bean, starts or expires the
    // countdown, and calls setData. Failures without a usable server message are retried by
    // calling this method again, counted in flags. flags starts at 1 and grows after each retry,
    // so up to five retries follow the first attempt; after the fifth, flags is 6 and the
    // condition fails. A retry skipped by the network check is not counted.
    private void getMyOrderDetails() {
        AsyncHttpClient client = new AsyncHttpClient();
        String url = Port.URL + "v3/hotelOrder/orderDetail/" + hotelOrderId;
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.get(context, url, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (LoadingDialog != null) {
                    LoadingDialog.dismiss();
                }
                if (errorResponse != null) {
                    try {
                        JSONObject object = new JSONObject(errorResponse.toString());
                        if (object.has("customMsg")) {
                            String error = object.getString("customMsg");
                            if ("用户登录超时，页面已过期，请重新登录".equals(error)) {
                                Toast.makeText(HotelCheckOut.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(HotelCheckOut.this, LoginActivity.class);
                                startActivity(intent);
                                CommonUtil.finishActivity(CommonUtil.allActivityList);
                            } else {
                                // Any other server message is shown as is, without a retry.
                                Toast.makeText(HotelCheckOut.this, error, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Unlike the text-body branch below, this branch shows the
                            // network-error toast on every such failure, including failures that
                            // are retried.
                            if (flags <= 5) {
                                if (NetUtils.isNetworkErrThenShowMsg()) {
                                    getMyOrderDetails();
                                    flags++;
                                }
                            }
                            Toast.makeText(HotelCheckOut.this, "网络错误，请去订单列表支付", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (LoadingDialog != null) {
                    LoadingDialog.dismiss();
                }
                if (flags <= 5) {
                    if (NetUtils.isNetworkErrThenShowMsg()) {
                        getMyOrderDetails();
                        flags++;
                    }
                } else {
                    // Here the network-error toast appears only once the retry budget is spent.
                    Toast.makeText(HotelCheckOut.this, "网络错误，请去订单列表支付", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (LoadingDialog != null) {
                    LoadingDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.getBoolean("success")) {
                        // bean becomes non-null only here. Until then, onClick refuses the gateway
                        // payment options.
                        bean = HotelOrderDetailsBean.createFromJson(jsonObject.getJSONObject("results"));
                        // 倒计时
                        times = bean.countdownSecond;
                        // getTimes both renders the first value and starts the timer; the
                        // following start call restarts the same one-second wait. A countdown of
                        // zero or less disables the pay button immediately, as expiry does in
                        // getTimes.
                        if (times > 0) {
                            getTimes();
                            dingshi.start();
                        } else {
                            textTime.setText("----");
                            payOrderNow.setClickable(false);
                            payOrderNow.setBackgroundColor(getResources().getColor(R.color.gray));
                        }
                        setData();
                    } else {
                        // success=false shows customMsg. A missing customMsg throws and is only
                        // printed by the broad catch.
                        Toast.makeText(context, jsonObject.getString("customMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Passenger names for the adapter. Created in onCreate and cleared before each refill, so
    // repeated loads do not duplicate names.
    private List<String> mList;

    // Fills the order section from bean and triggers the payment-option query; because that query
    // is sent only here, setPayStyle runs only after a successful detail load. Amounts go through
    // BigDecimal with scale 2 and half-up rounding before grouping: a salePrice of 1234.567
    // becomes 1234.57 and is shown as "1,234.57". This server figure replaces the intent price set
    // in initData.
    private void setData() {
        try {
            if (NetUtils.isNetworkErrThenShowMsg()) {
                // Apps.show opens the dialog that the paymentmethod callbacks dismiss.
                Apps.show(context, "是否可以月结");
                paymentmethod();
            }
            mList.clear();
            // A null customers list throws here into the catch below, so the labels after this
            // point stay unset.
            for (int i = 0; i < bean.customers.size(); i++) {
                String name = bean.customers.get(i).customerName;
                mList.add(name);
            }
            adapter = new PayPassengerAdapter(context, mList);
            listView1.setAdapter(adapter);
            hotelRoom.setText(bean.roomName);
            rudian.setText(DateAllUtils.getDate(bean.arrivalDate));
            lidian.setText(DateAllUtils.getDate(bean.departureDate));
            textView2.setText("房费+服务费:" + Type + new DecimalFormat("#,##0.00").format(new BigDecimal(bean.salePrice).setScale(2,
                    BigDecimal.ROUND_HALF_UP).doubleValue()));
            textView16.setText("共" + bean.checkinDays + "晚");
            textView8.setText(bean.contactName + "  " + bean.contactMobile);
            price.setText(new DecimalFormat("#,##0.00").format(new BigDecimal(bean.salePrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Loading dialog used by the detail load and the password payment; the other requests use the
    // shared Apps.dialog instead.
    private Dialog LoadingDialog = null;

    // Fetches a signed order string for the order from the server and hands it to the Alipay SDK.
    // payV2 runs on a new thread, and its result map is posted to mHandler. Because mHandler was
    // created on the main thread during construction, handleMessage runs there and may update
    // views.
    private void alipayByPlan(String orderNo) {
        AsyncHttpClient client = new AsyncHttpClient();
        String url = Port.URL + "app/pays/alipay?orderNo=" + orderNo;
        System.out.println(url);
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.get(url, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
                try {
                    if (errorResponse != null) {
                        JSONObject object = new JSONObject(errorResponse.toString());
                        if (object.has("customMsg")) {
                            String error = object.getString("customMsg");
                            if ("用户登录超时，页面已过期，请重新登录".equals(error)) {
                                Toast.makeText(HotelCheckOut.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(HotelCheckOut.this, LoginActivity.class);
                                startActivity(intent);
                                CommonUtil.finishActivity(CommonUtil.allActivityList);
                            } else {
                                CommonUtil.showShortToast(HotelCheckOut.this, "支付失败，请重新支付");
                            }
                        } else {
                            CommonUtil.showShortToast(HotelCheckOut.this, "支付失败，请重新支付");
                        }
                    } else {
                        CommonUtil.showShortToast(HotelCheckOut.this, "支付失败，请重新支付");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (responseString != null) {
                    System.out.println("error=" + responseString.toString());
                }
                CommonUtil.showShortToast(HotelCheckOut.this, "支付失败，请重新支付");
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                System.out.println("罗盘支付宝：" + response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.getBoolean("success")) {
                        // results is read as a plain string and passed to payV2 unchanged.
                        final String info = jsonObject.getString("results");
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(HotelCheckOut.this);
                                Map<String, String> result = alipay.payV2(info, true);
                                Log.i("msp", result.toString());
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };

                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        if (jsonObject.has("customMsg")) {
                            Toast.makeText(context, jsonObject.getString("customMsg"), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Dismissed right after the worker thread starts, before the SDK has returned
                    // a result.
                    if (Apps.dialog != null) {
                        Apps.dialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 交给服务端确认支付结果
                        if (NetUtils.isNetworkErrThenShowMsg()) {
                            alipayCheck(payResult.getMemo(), resultInfo, resultStatus);
                        }
                    } else {
                        Toast.makeText(HotelCheckOut.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(HotelCheckOut.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(HotelCheckOut.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    // Returns an empty string for null or empty input and on any encoding exception, so callers
    // never get null. The bytes are taken in the platform charset and re-read as UTF-8; on
    // Android, whose default charset is UTF-8, this leaves the text unchanged. URLEncoder then
    // turns spaces into '+' and reserved characters into escapes, so "a b&c" becomes "a+b%26c".
    public static String toURLEncoded(String text) {
        if (text == null || text.equals("")) {
            return "";
        }

        try {
            String encoded = new String(text.getBytes(), "UTF-8");
            encoded = URLEncoder.encode(encoded, "UTF-8");
            return encoded;
        } catch (Exception e) {
        }
        return "";
    }

    // Sends the SDK's memo, result and status, plus the sign field taken from the result JSON, to
    // the check endpoint as GET parameters. The result and sign are passed through toURLEncoded
    // first. Only success=true from the server reaches paysuccess. The JSON-body failure callback
    // closes Apps.dialog and acts only on the session timeout; the text-body one only prints.
    private void alipayCheck(String memo, String result, String resultStatus) {
        AsyncHttpClient client = new AsyncHttpClient();
        String url = Port.URL + "app/pays/alipay/check";
        RequestParams params = new RequestParams();
        try {
            // The sign is read before any parameter is added. A result that is not JSON or has no
            // sign therefore leaves params empty, and the request still goes out.
            String sign = new JSONObject(result).getString("sign");
            params.add("memo", memo);
            params.add("result", toURLEncoded(result));
            params.add("resultStatus", resultStatus);
            params.add("sign", toURLEncoded(sign));
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
                if (errorResponse != null) {
                    try {
                        JSONObject object = new JSONObject(errorResponse.toString());
                        if (object.has("customMsg")) {
                            String error = object.getString("customMsg");
                            if ("用户登录超时，页面已过期，请重新登录".equals(error)) {
                                Toast.makeText(HotelCheckOut.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(HotelCheckOut.this, LoginActivity.class);
                                startActivity(intent);
                                CommonUtil.finishActivity(CommonUtil.allActivityList);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (responseString != null) {
                    System.out.println("error=" + responseString.toString());
                }
            }

            @SuppressLint("ShowToast")
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                System.out.println("罗盘支付宝：" + response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.getBoolean("success")) {
                        if (Apps.dialog != null) {
                            Apps.dialog.dismiss();
                        }
                        paysuccess();
                    } else {
                        if (Apps.dialog != null) {
                            Apps.dialog.dismiss();
                        }
                        // success=false shows the server's msg field; a missing msg throws into
                        // the catch.
                        Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Asks the server for a prepaid WeChat order and passes its fields to payByWechat. The app id
    // comes from Constant.APP_ID, the same id registered in onCreate. Partner id, prepay id,
    // nonce, timestamp, package value and sign are read from results. Any missing key throws into
    // the catch, and no payment request is sent.
    private void wechatByPlan(String orderNo) {
        AsyncHttpClient client = new AsyncHttpClient();
        String url = Port.URL + "app/pays/wechat?orderNo=" + orderNo;
        System.out.println(url);
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.get(url, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
                try {
                    if (errorResponse != null) {
                        JSONObject object = new JSONObject(errorResponse.toString());
                        if (object.has("customMsg")) {
                            String error = object.getString("customMsg");
                            if ("用户登录超时，页面已过期，请重新登录".equals(error)) {
                                Toast.makeText(HotelCheckOut.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(HotelCheckOut.this, LoginActivity.class);
                                startActivity(intent);
                                CommonUtil.finishActivity(CommonUtil.allActivityList);
                            } else {
                                CommonUtil.showShortToast(HotelCheckOut.this, "支付失败，请重新支付");
                            }
                        } else {
                            CommonUtil.showShortToast(HotelCheckOut.this, "支付失败，请重新支付");
                        }
                    } else {
                        CommonUtil.showShortToast(HotelCheckOut.this, "支付失败，请重新支付");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (responseString != null) {
                    System.out.println("error=" + responseString.toString());
                }
                CommonUtil.showShortToast(HotelCheckOut.this, "支付失败，请重新支付");
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                System.out.println("罗盘微信支付：" + response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.getBoolean("success")) {
                        JSONObject jsonObject2 = jsonObject.getJSONObject("results");
                        String appid = Constant.APP_ID;
                        String partnerid = jsonObject2.getString("partnerid");
                        String prepayid = jsonObject2.getString("prepay_id");
                        String noncestr = jsonObject2.getString("nonce_str");
                        String timestamp = jsonObject2.getString("timestamp");
                        // The package value is read under the key package$ exactly as written.
                        String package$ = jsonObject2.getString("package$");
                        String sign = jsonObject2.getString("sign");
                        payByWechat(appid, partnerid, prepayid, noncestr, timestamp, package$, sign);
                    } else {
                        if (jsonObject.has("customMsg")) {
                            Toast.makeText(context, jsonObject.getString("customMsg"), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (Apps.dialog != null) {
                        Apps.dialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Builds the PayReq and hands it to the WeChat app through a fresh IWXAPI for the same app id.
    // The call returns as soon as the request is handed over, without waiting for the payment
    // outcome. Exceptions are logged and shown in a toast.
    private void payByWechat(String appid, String partnerId, String prepayId, String nonceStr, String timeStamp, String packageValue, String sign) {
        try {
            PayReq req = new PayReq();
            req.appId = appid;
            req.partnerId = partnerId;
            req.prepayId = prepayId;
            req.nonceStr = nonceStr;
            req.timeStamp = timeStamp;
            req.packageValue = packageValue;
            req.sign = sign;
            IWXAPI msgApi = WXAPIFactory.createWXAPI(context, req.appId);
            msgApi.sendReq(req);
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    // Shows the success dialog. Confirming it finishes the static HotelOrderDetails.activity when
    // this checkout was opened from order details (isDetails), refreshes Fragment2's list through
    // its static method, and finishes this activity. The password, card and Alipay success paths
    // all end here.
    private void paysuccess() {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage("支付成功");
        builder.setTitle("提示");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (isDetails) {
                            HotelOrderDetails.activity.finish();
                        }
                        Fragment2.refreshList();
                        finish();
                    }
                });
        builder.create().show();
    }

    // Password returned by the password screen; set in onActivityResult just before createYLOrder1
    // posts it.
    private String payPassword;
    // Last transaction number received from the union endpoint for the card plugin.
    private String tn = "";
    private String From = "";

    private IWXAPI api;

    /* 微信支付是否已安装并支持当前支付 */
    private boolean isWXAppInstalledAndSupported() {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(HotelCheckOut.this, null);
        msgApi.registerApp(Constant.APP_ID);
        boolean sIsWXAppInstalledAndSupported = true
                && msgApi.isWXAppInstalled()
                && msgApi.isWXAppSupportAPI();
        return sIsWXAppInstalledAndSupported;
    }

    // Retry counter for getMyOrderDetails; starting at 1 with a limit of 5 gives at most five
    // retries after the first request.
    private int flags = 1;
    // Order number from the launch extra. The password payment uses it, while the gateway options
    // use bean.hotelOrderNo from the loaded detail.
    private String hotelOrderNo;

}
