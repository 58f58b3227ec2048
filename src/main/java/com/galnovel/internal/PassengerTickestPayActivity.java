/*
 * Runs payment for a plane-ticket order: initView reads the order id and display extras,
 * getMyOrderDetails fetches the order over HTTP, and setData fills the passenger, insurance, price
 * and contact views, then asks the presenter which payment methods are enabled. The field type
 * holds the chosen method ("1" to "5"); pressing textView11 sends it through a validity check,
 * after a password screen for "1". The presenter callbacks checkOrderValidity and tradePayment
 * then call the Alipay or WeChat SDK or open FastMoneyPayActivity. A one-second CountDownTimer
 * that is restarted after each tick counts the payment window down in times.
 */
package com.galnovel.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.cydevex.mvp.bean.CheckOrderValidityBean;
import com.cydevex.mvp.bean.PaymentMethodBean;
import com.cydevex.mvp.bean.TradePaymentBean;
import com.cydevex.mvp.bean.TrainOrderDetailsBean;
import com.cydevex.mvp.presenter.impl.TrainPayPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.activity.main.FastMoneyPayActivity;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.mvp.view.TrainPayView;
import com.cydevex.pay.AuthResult;
import com.cydevex.pay.PayResult;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.braravel.adapter.PayPassengerAdapter;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galnovel.application.Apps;
import com.galnovel.bean.PlanOrderDeatilsBean;
import com.galnovel.compass.R;
import com.galnovel.hotel.EnterPasswrod;
import com.galnovel.utils.PinyinUtils;
import com.galnovel.utils.Port;
import com.galnovel.utils.SysDateTimeUtils;
import com.galnovel.view.CustomDialog;
import com.galnovel.view.ListViewForScrollView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机票订单支付
 */
public class PassengerTickestPayActivity extends BaseBActivity<TrainPayPresenterImpl> implements View.OnClickListener, TrainPayView {
    private ListViewForScrollView listView1, listView2;
    private String orderId;
    private ImageView pay1, pay2, pay3, pay4;
    /**
     * Rows shown by listView1, each built in setData as a passenger name, an ID type name and an
     * ID number joined by spaces.
     */
    private List<String> mList;
    private TextView textView2, textView3, textView8, textView6, textView7, textView11,
            textView12, textView13, tv_fan_place, tv_fan_date;
    private String city, startTime;
    private Context context;
    private PayPassengerAdapter adapter;
    private LinearLayout dianfu, wechat, zhifubao, card, layout_pay_kuaiqian, layout_pay_kuaiqian_two;
    /**
     * Stays null until a details request succeeds; the pay button click does nothing while it is
     * null, so no payment can start before the order is loaded.
     */
    private PlanOrderDeatilsBean bean;
    /**
     * Seconds left to pay, copied from bean.countdownSecond and lowered by one on each timer tick
     * until it reaches 0.
     */
    private int times = 0;
    /**
     * When true, setData also shows the second flight segment, so the order's ods list must then
     * hold at least two entries.
     */
    private boolean isBack = false;
    private InstruceDetailsOrderAdapter baoxianadapter;
    /**
     * Sent in the details URL; the values 3 and 4 switch setData to origPassengers and skip the
     * countdown.
     */
    private int orderType = 1;
    /**
     * Taken from the "G" extra; it picks ID-card names or lastName/firstName for passengers, and
     * plain or pinyin names for the contact.
     */
    private boolean isChineseName = true;
    /**
     * Retry counter for failed details requests; it starts at 1 and retries while it is at most 5,
     * so at most five retries happen before the network-error toast.
     */
    private int flags = 1;
    private ImageView iv_pay_fast_money, iv_pay_fast_money_two;
    /**
     * Filled from EnterPasswrod's result and passed to tradePayment only when type is "1"; other
     * methods send an empty string.
     */
    private String password;
    /**
     * A one-second CountDownTimer used as a repeating tick, because getTimes restarts it after
     * each finish.
     */
    private TimeCount1 dingshi;
    /**
     * "1" is dianfu, "2" zhifubao (Alipay), "3" wechat, and "4" and "5" the two
     * layout_pay_kuaiqian options; it starts as "1" even before checkPaymentMethod answers.
     */
    private String type = "1";//支付方式
    private String cabin_NameCn = "";//去程舱等名称
    private String cabin_NameCn_fan = "";//返程舱等名称
    /**
     * Both buttons of the pay-result dialog set this, so the next details load checks bean.payable
     * instead of redrawing the screen.
     */
    private boolean isFastMoneyReturn = false;//是否为快钱支付回调
    /**
     * Only the "否" button sets it, and nothing here clears it; it picks a dialog rather than
     * toast-and-finish when the order turns out to be paid.
     */
    private boolean isPay = false;//快钱支付后用户是否选择了“否”
    /**
     * Registered with Constant.APP_ID in initView; tradePayment creates its own instance to send
     * the WeChat request.
     */
    private IWXAPI api;

    /**
     * Message codes handled by mHandler; SDK_PAY_FLAG is posted by the Alipay thread in
     * tradePayment.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        try {
                            // The memo, the URL-encoded result and the URL-encoded "sign" field go
                            // to the presenter for server-side checking, and the success dialog
                            // comes back through checkZhifubaoPayState(); if resultInfo is not
                            // valid JSON, the exception is only printed and nothing is sent.
                            mPresenter.checkZhifubaoPayState(payResult.getMemo(), toURLEncoded(resultInfo), resultStatus,
                                    toURLEncoded(new JSONObject(resultInfo).getString("sign")));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(PassengerTickestPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(PassengerTickestPayActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(PassengerTickestPayActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    @Override
    protected void initView() {
        initToolBar(false);
        setTitleResId(R.string.pay);
        CommonUtil.addAllActivity(this);
        context = this;
        Intent intent = getIntent();
        city = intent.getStringExtra("city");
        // The two cabin names only label the routes: the outbound one goes on textView6 here and
        // the return one in setData.
        try {
            cabin_NameCn = intent.getStringExtra("cabin_NameCn");
            cabin_NameCn_fan = intent.getStringExtra("cabin_NameCn_fan");
        } catch (Exception e) {
            e.printStackTrace();
        }
        startTime = intent.getStringExtra("startTime");
        orderId = intent.getStringExtra("orderId");
        isBack = intent.getBooleanExtra("isBack", false);
        // When the "G" extra is missing the screen uses ID-card names.
        isChineseName = getIntent().getBooleanExtra("G", true);
        orderType = intent.getIntExtra("orderType", 1);
        mList = new ArrayList<>();
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(context, null);
        // 将应用的appId注册到微信
        api.registerApp(Constant.APP_ID);
        // The total and the interval are both 1000 ms, so the timer finishes after one second and
        // the work is done in onFinish, not onTick.
        dingshi = new TimeCount1(1000, 1000);
        listView1 = (ListViewForScrollView) findViewById(R.id.listView1);
        listView2 = (ListViewForScrollView) findViewById(R.id.listView2);
        textView2 = (TextView) findViewById(R.id.textView2);
        textView3 = (TextView) findViewById(R.id.textView3);
        textView8 = (TextView) findViewById(R.id.textView8);
        dianfu = (LinearLayout) findViewById(R.id.dianfu);
        textView6 = (TextView) findViewById(R.id.textView6);
        textView7 = (TextView) findViewById(R.id.textView7);
        textView11 = (TextView) findViewById(R.id.textView11);
        textView12 = (TextView) findViewById(R.id.textView12);
        textView13 = (TextView) findViewById(R.id.textView13);
        pay1 = (ImageView) findViewById(R.id.pay1);
        pay2 = (ImageView) findViewById(R.id.pay2);
        pay3 = (ImageView) findViewById(R.id.pay3);
        wechat = (LinearLayout) findViewById(R.id.wechat);
        zhifubao = (LinearLayout) findViewById(R.id.zhifubao);
        card = (LinearLayout) findViewById(R.id.card);
        pay4 = (ImageView) findViewById(R.id.pay4);
        card.setOnClickListener(this);
        zhifubao.setOnClickListener(this);
        wechat.setOnClickListener(this);
        dianfu.setOnClickListener(this);
        textView11.setOnClickListener(this);
        tv_fan_place = (TextView) findViewById(R.id.tv_fan_place);
        tv_fan_date = (TextView) findViewById(R.id.tv_fan_date);
        layout_pay_kuaiqian = (LinearLayout) findViewById(R.id.layout_pay_kuaiqian);
        iv_pay_fast_money = (ImageView) findViewById(R.id.iv_pay_fast_money);
        layout_pay_kuaiqian.setOnClickListener(this);
        layout_pay_kuaiqian_two = (LinearLayout) findViewById(R.id.layout_pay_kuaiqian_two);
        iv_pay_fast_money_two = (ImageView) findViewById(R.id.iv_pay_fast_money_two);
        layout_pay_kuaiqian_two.setOnClickListener(this);
        textView6.setText(city + " " + cabin_NameCn);
        textView7.setText(startTime);
        if (NetUtils.isNetworkErrThenShowMsg()) {
            // Apps.show opens a loading dialog, which every details response callback dismisses
            // through Apps.dialog.
            Apps.show(context, "加载中");
            getMyOrderDetails();
        } else {
            textView11.setClickable(false);
            textView11.setBackgroundColor(getResources().getColor(R.color.gray));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_passengerticketspay;
    }

    @Override
    protected TrainPayPresenterImpl createPresenter() {
        return new TrainPayPresenterImpl();
    }

    @Override
    public void checkPaymentMethod(PaymentMethodBean response) {
        if (!response.getResults().isMonthPwd()) {
            dianfu.setVisibility(View.GONE);
        }
        if (!response.getResults().isCardPay()) {
            zhifubao.setVisibility(View.GONE);
            wechat.setVisibility(View.GONE);
            layout_pay_kuaiqian.setVisibility(View.GONE);
            layout_pay_kuaiqian_two.setVisibility(View.GONE);
        }
        if (!response.getResults().isMonthPwd() && !response.getResults().isCardPay()) {
            textView11.setClickable(false);
            textView11.setBackgroundColor(getResources().getColor(R.color.gray));
        }
        if (response.getResults().isMonthPwd()) {
            type = "1";
            pay1.setImageResource(R.drawable.new_pay_sel);
            pay2.setImageResource(R.drawable.new_pay_nor);
            pay3.setImageResource(R.drawable.new_pay_nor);
            iv_pay_fast_money.setImageResource(R.drawable.new_pay_nor);
            iv_pay_fast_money_two.setImageResource(R.drawable.new_pay_nor);
        } else if (response.getResults().isCardPay()) {
            type = "2";
            pay2.setImageResource(R.drawable.new_pay_sel);
            pay3.setImageResource(R.drawable.new_pay_nor);
            iv_pay_fast_money.setImageResource(R.drawable.new_pay_nor);
            iv_pay_fast_money_two.setImageResource(R.drawable.new_pay_nor);
        }
    }

    @Override
    public void checkZhifubaoPayState() {
        CommonUtil.showDialog(this, this, "支付成功", true);
    }

    @Override
    public void checkOrderValidity(CheckOrderValidityBean response) {
        if (response.getResults().isPayAble()) {
            // The loading dialog text switches from order checking to paying for the trade
            // request.
            mDiaLogloading.setMsg("支付中");
            if ("1".equals(type)) {
                mPresenter.tradePayment(response.getResults().getPayId(), "10", password);
            } else if ("2".equals(type)) {
                mPresenter.tradePayment(response.getResults().getPayId(), "21", "");
            } else if ("3".equals(type)) {
                mPresenter.tradePayment(response.getResults().getPayId(), "31", "");
            } else if ("4".equals(type)) {
                Bundle bundle = new Bundle();
                bundle.putString("payId", response.getResults().getPayId());
                bundle.putString("billPayType", "1");
                toActivity(FastMoneyPayActivity.class, bundle);
                // The dialog is shown as soon as the other screen starts, so it is waiting on this
                // screen when the user comes back from the card payment.
                showIfPaySucessDialog();
            } else if ("5".equals(type)) {
                Bundle bundle = new Bundle();
                bundle.putString("payId", response.getResults().getPayId());
                bundle.putString("billPayType", "2");
                toActivity(FastMoneyPayActivity.class, bundle);
                showIfPaySucessDialog();
            }
        }
    }

    /**
     * 支付结果询问
     */
    private void showIfPaySucessDialog() {
        // Both buttons dismiss the dialog, mark a card-payment return and reload the order;
        // onSuccess then uses bean.payable to decide whether payment went through.
        CustomDialog.Builder builder = new CustomDialog.Builder(
                context);
        builder.setMessage("是否成功支付?");
        builder.setTitle("星途出行");
        builder.setPositiveButton("是",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        isFastMoneyReturn = true;
                        getMyOrderDetails();
                    }
                });
        builder.setNegativeButton("否",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        isFastMoneyReturn = true;
                        isPay = true;
                        getMyOrderDetails();
                    }
                });
        builder.create().show();
    }

    @Override
    public void tradePayment(TradePaymentBean response) {
        switch (type) {
            case "1":
                CommonUtil.showDialog(this, this, "支付成功", true);
                break;
            case "2":
                // payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts
                // its result map to mHandler with SDK_PAY_FLAG.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(PassengerTickestPayActivity.this);
                        Map<String, String> result = alipay.payV2(response.getResults().getBody(), true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
                break;
            case "3":
                // Every field except appId is copied from the server's prepay response; appId must
                // be the same one registered in initView.
                PayReq request = new PayReq();
                request.appId = Constant.APP_ID;
                request.partnerId = response.getResults().getPartnerid();
                request.prepayId = response.getResults().getPrepayid();
                request.nonceStr = response.getResults().getNoncestr();
                request.timeStamp = response.getResults().getTimestamp();
                request.packageValue = response.getResults().getPackage$();
                request.sign = response.getResults().getSign();
                WXAPIFactory.createWXAPI(this, request.appId)
                        .sendReq(request);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dianfu:
                type = "1";
                pay1.setImageResource(R.drawable.new_pay_sel);
                pay2.setImageResource(R.drawable.new_pay_nor);
                pay3.setImageResource(R.drawable.new_pay_nor);
                pay4.setImageResource(R.drawable.new_pay_nor);
                iv_pay_fast_money.setImageResource(R.drawable.new_pay_nor);
                iv_pay_fast_money_two.setImageResource(R.drawable.new_pay_nor);
                break;
            case R.id.wechat:
                type = "3";
                pay1.setImageResource(R.drawable.new_pay_nor);
                pay2.setImageResource(R.drawable.new_pay_nor);
                pay3.setImageResource(R.drawable.new_pay_sel);
                pay4.setImageResource(R.drawable.new_pay_nor);
                iv_pay_fast_money.setImageResource(R.drawable.new_pay_nor);
                iv_pay_fast_money_two.setImageResource(R.drawable.new_pay_nor);
                break;
            case R.id.zhifubao:
                type = "2";
                pay1.setImageResource(R.drawable.new_pay_nor);
                pay2.setImageResource(R.drawable.new_pay_sel);
                pay3.setImageResource(R.drawable.new_pay_nor);
                pay4.setImageResource(R.drawable.new_pay_nor);
                iv_pay_fast_money.setImageResource(R.drawable.new_pay_nor);
                iv_pay_fast_money_two.setImageResource(R.drawable.new_pay_nor);
                break;
            case R.id.layout_pay_kuaiqian://快钱储蓄卡
                type = "4";
                pay1.setImageResource(R.drawable.new_pay_nor);
                pay2.setImageResource(R.drawable.new_pay_nor);
                pay3.setImageResource(R.drawable.new_pay_nor);
                pay4.setImageResource(R.drawable.new_pay_nor);
                iv_pay_fast_money.setImageResource(R.drawable.new_pay_sel);
                iv_pay_fast_money_two.setImageResource(R.drawable.new_pay_nor);
                break;
            case R.id.layout_pay_kuaiqian_two://快钱信用卡
                type = "5";
                pay1.setImageResource(R.drawable.new_pay_nor);
                pay2.setImageResource(R.drawable.new_pay_nor);
                pay3.setImageResource(R.drawable.new_pay_nor);
                pay4.setImageResource(R.drawable.new_pay_nor);
                iv_pay_fast_money.setImageResource(R.drawable.new_pay_nor);
                iv_pay_fast_money_two.setImageResource(R.drawable.new_pay_sel);
                break;
            case R.id.textView11:
                // Before the details load has filled bean, there is no order number to check, so
                // the click is ignored.
                if (bean == null) {
                    break;
                }
                switch (type) {
                    case "1":
                        // The password screen comes first, and its result returns with request
                        // code 11, which onActivityResult turns into the validity check.
                        Intent intent = new Intent(context, EnterPasswrod.class);
                        intent.putExtra("price", "" + bean.salePrice);
                        startActivityForResult(intent, 11);
                        break;
                    case "2":
                        mDiaLogloading.setMsg("验证订单中");
                        mPresenter.checkOrderValidity("plane", bean.planeOrderNo);
                        break;
                    case "3":
                        // WeChat must be present before the check, or the order would be checked
                        // with no app to pay in.
                        if (isWXAppInstalledAndSupported()) {
                            mDiaLogloading.setMsg("验证订单中");
                            mPresenter.checkOrderValidity("plane", bean.planeOrderNo);
                        } else {
                            Toast.makeText(context, "手机上未安装微信或微信版本不支持移动支付", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "4":
                        mDiaLogloading.setMsg("验证订单中");
                        mPresenter.checkOrderValidity("plane", bean.planeOrderNo);
                        break;
                    case "5":
                        mDiaLogloading.setMsg("验证订单中");
                        mPresenter.checkOrderValidity("plane", bean.planeOrderNo);
                        break;
                    default:
                        // Reached only if type holds a value other than "1" to "5".
                        Toast.makeText(context, "请选择支付方式", Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 11) {
            password = data.getStringExtra("password");
            mDiaLogloading.setMsg("验证订单中");
            mPresenter.checkOrderValidity("plane", bean.planeOrderNo);
        }
    }

    /**
     * 获取订单详情
     */
    private void getMyOrderDetails() {
        // GET request with the session headers; for example, orderType 1 and orderId "A1" give
        // Port.planeOrders + "/type/?orderType=1&planeOrderId=A1". It is called from initView,
        // from both pay-result buttons and from the retry paths below.
        AsyncHttpClient client = new AsyncHttpClient();
        String url = Port.planeOrders + "/type/?orderType=" + orderType + "&planeOrderId=" + orderId;
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.get(context, url, new JsonHttpResponseHandler() {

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
                            String customMsg = object.getString("customMsg");
                            if ("用户登录超时，页面已过期，请重新登录".equals(customMsg)) {
                                Toast.makeText(PassengerTickestPayActivity.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(PassengerTickestPayActivity.this, LoginActivity.class);
                                startActivity(intent);
                                CommonUtil.finishActivity(CommonUtil.allActivityList);
                            } else {
                                Toast.makeText(PassengerTickestPayActivity.this, customMsg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (flags <= 5) {
                                if (NetUtils.isNetworkErrThenShowMsg()) {
                                    getMyOrderDetails();
                                    // The counter rises after the new request is sent, which is
                                    // safe because the request is asynchronous; when the network
                                    // check fails, no retry happens and flags stays the same.
                                    flags = flags + 1;
                                }
                            } else {
                                Toast.makeText(PassengerTickestPayActivity.this, "网络错误，请去订单列表支付", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String throwable, Throwable error) {
                super.onFailure(statusCode, headers, throwable, error);
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
                if (flags <= 5) {
                    if (NetUtils.isNetworkErrThenShowMsg()) {
                        getMyOrderDetails();
                        flags = flags + 1;
                    }
                } else {
                    Toast.makeText(PassengerTickestPayActivity.this, "网络错误，请去订单列表支付", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                System.out.println("机票订单详情：" + response.toString());
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
                try {
                    JSONObject object = new JSONObject(response.toString());
                    if (object.getBoolean("success")) {
                        bean = PlanOrderDeatilsBean.createFromJson(object.getJSONObject("results"));
                        if (isFastMoneyReturn && !bean.payable) {
                            if (!isPay) {
                                CommonUtil.showShortToast(context, "支付成功");
                                finish();
                            } else {
                                // Reached after the user answered "否" although the server reports
                                // the order as no longer payable.
                                CommonUtil.showDialog(context, PassengerTickestPayActivity.this, "经检测该订单已支付成功", true);
                            }
                            return;
                        } else if (isFastMoneyReturn) {
                            // Clearing the flag lets a later details load redraw the screen
                            // normally.
                            isFastMoneyReturn = false;
                            CommonUtil.showShortToast(context, "支付失败，请选择其余支付方式");
                            return;
                        }
                        // Example: countdownSecond 125 shows "02分05秒" and starts the timer; 0 or
                        // less shows "----" and disables the pay button.
                        times = bean.countdownSecond;
                        if (orderType != 3 && orderType != 4) {
                            if (times > 0) {
                                getTimes();
                                dingshi.start();
                            } else {
                                textView13.setText("----");
                                textView11.setClickable(false);
                                textView11.setBackgroundColor(getResources().getColor(R.color.gray));
                            }
                        }
                        setData();
                    } else {
                        Toast.makeText(context, object.getString("customMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置数据
     */
    private void setData() {
        // The answer arrives later in checkPaymentMethod, which hides options and preselects type.
        mPresenter.checkPaymentMethod(bean.planeOrderNo);//获取有哪些支付方式
        if (isBack) {
            tv_fan_place.setVisibility(View.VISIBLE);
            tv_fan_date.setVisibility(View.VISIBLE);
            // The second segment's departTime is parsed as a long and formatted as "yyyy-MM-dd
            // HH:mm".
            tv_fan_place.setText(bean.ods.get(1).departCityName + "-" + bean.ods.get(1).arriveCityName + " " + cabin_NameCn_fan);
            tv_fan_date.setText(SysDateTimeUtils.longToString(Long.valueOf(bean.ods.get(1).departTime), "yyyy-MM-dd HH:mm"));
        }
        textView12.setText("" + bean.salePrice);
        try {
            if (orderType != 3 && orderType != 4) {
                // For orderType values other than 3 and 4, passengers is used and names are shown
                // in full.
                for (int i = 0; i < bean.passengers.size(); i++) {
                    String chinesename = bean.passengers.get(i).idcName;
                    // This local type shadows the payment-method field, so it changes no payment
                    // choice.
                    String type = Apps.getIdcName(Integer.parseInt(bean.passengers.get(i).idcType));
                    String paperNo = bean.passengers.get(i).idcNo;
                    if (isChineseName) {
                        mList.add(chinesename + "  " + type + " " + paperNo);
                    } else {
                        mList.add(bean.passengers.get(i).lastName +"/"+bean.passengers.get(i).firstName+ "  " + type + " " + paperNo);
                    }
                }
                adapter = new PayPassengerAdapter(context, mList);
                listView1.setAdapter(adapter);

                if (isChineseName) {
                    // The price line is the first passenger's price times the number of
                    // passengers; for example, salePrice 500 and 3 passengers give "¥500 x3".
                    textView3.setText("¥" + bean.passengers.get(0).salePrice + " x" + bean.passengers.size());
                } else {
                    textView3.setText("¥" + bean.passengers.get(0).salePrice + " x" + bean.passengers.size());
                }

                // Each insurance item of the first passenger gets buyperson set to the passenger
                // count before that list is shown by InstruceDetailsOrderAdapter.
                for (int i = 0; i < bean.passengers.get(0).baoxian.size(); i++) {
                    bean.passengers.get(0).baoxian.get(i).buyperson = bean.passengers.size();
                }


                baoxianadapter = new InstruceDetailsOrderAdapter(context,
                        bean.passengers.get(0).baoxian);
                listView2.setAdapter(baoxianadapter);
            } else {
                // The origPassengers branch shortens names: a Chinese name over 4 characters keeps
                // 4 plus "...", and "lastName/firstName" over 8 keeps 8, so "ABCDE/FGHIJ" (11
                // characters) becomes "ABCDE/FG...".
                for (int i = 0; i < bean.origPassengers.size(); i++) {
                    String chinesename = bean.origPassengers.get(i).idcName;//中文姓名
                    String englishname = bean.origPassengers.get(i).lastName + "/" + bean.origPassengers.get(i).firstName;
                    String type = Apps.getIdcName(Integer.parseInt(bean.origPassengers.get(i).idcType));
                    String paperNo = bean.origPassengers.get(i).idcNo;
                    if (isChineseName) {
                        if (chinesename.length() > 4) {
                            chinesename = chinesename.substring(0, 4) + "...";
                            mList.add(chinesename + "  " + type + " " + paperNo);
                        } else {
                            mList.add(chinesename + "  " + type + " " + paperNo);
                        }
                    } else {
                        if (englishname.length() > 8) {
                            englishname = englishname.substring(0, 8) + "...";
                            mList.add(englishname + "  " + type + " " + paperNo);
                        } else {
                            mList.add(englishname + "  " + type + " " + paperNo);
                        }
                    }
                }

                adapter = new PayPassengerAdapter(context, mList);
                listView1.setAdapter(adapter);

                textView3.setText("¥" + bean.origPassengers.get(0).salePrice + " x" + bean.origPassengers.size());

                for (int i = 0; i < bean.origPassengers.get(0).baoxian.size(); i++) {
                    bean.origPassengers.get(0).baoxian.get(i).buyperson = bean.origPassengers
                            .size();
                }
                baoxianadapter = new InstruceDetailsOrderAdapter(context,
                        bean.origPassengers.get(0).baoxian);
                listView2.setAdapter(baoxianadapter);
            }
            textView2.setText("票价");
            // In English-name mode, the contact's last and first names are converted to pinyin and
            // joined with "/".
            if (isChineseName) {
                textView8.setText(bean.contactname + "  " + bean.contactPhone);
            } else {
                textView8.setText(PinyinUtils.getPingYin(bean.contactLastName)
                        + "/" + PinyinUtils.getPingYin(bean.contactFirstName)
                        + "  " + bean.contactPhone);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void trainOrderDetails(TrainOrderDetailsBean response) {

    }

    /**
     * 字符转编码
     */
    public static String toURLEncoded(String text) {
        if (text == null || text.equals("")) {
            return "";
        }
        try {
            String str = new String(text.getBytes(), "UTF-8");
            str = URLEncoder.encode(str, "UTF-8");
            return str;
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 判断微信是否安装和支持
     */
    private boolean isWXAppInstalledAndSupported() {

        // A fresh instance is registered with Constant.APP_ID before it is queried, independent of
        // the api field.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, null);
        iwxapi.registerApp(Constant.APP_ID);

        boolean bIsWXAppInstalled = iwxapi.isWXAppInstalled();
        boolean bIsPaySupported = iwxapi.isWXAppInstalled();
        if (bIsWXAppInstalled && bIsPaySupported) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 设置倒计时方法
     */
    private String getTimes() {
        String str = "";
        try {
            int minute = times / 60;
            str = "";
            if (minute < 10) {
                str = str + "0" + minute;
            } else {
                str = str + minute;
            }
            str = str + "分";
            int second = times % 60;
            if (second < 10) {
                str = str + "0" + second;
            } else {
                str = str + second;
            }
            str = str + "秒";
            if (minute == 0 && second == 0) {
                str = "";
                textView13.setText("----");
                textView11.setClickable(false);
                textView11.setBackgroundColor(getResources().getColor(R.color.gray));
                dingshi.cancel();
            } else {
                textView13.setText(str);
                // Restarting here is what makes the one-shot timer repeat; without it the
                // countdown would stop after one second.
                dingshi.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    /**
     * 计时器类
     */
    private class TimeCount1 extends CountDownTimer {
        public TimeCount1(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // The check keeps times from going below 0; at 0 the timer is only cancelled.
            if (times != 0) {
                times = times - 1;
            } else {
                dingshi.cancel();
            }
            // Orders of type 3 or 4 skip the display update, matching onSuccess, which never
            // starts the timer for them.
            if (orderType != 3 && orderType != 4) {
                getTimes();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }
}
