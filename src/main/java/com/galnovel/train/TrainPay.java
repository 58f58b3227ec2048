/*
 * Runs the train-order payment screen: it loads order details through the presenter, fills in
 * route, departure time, passengers, insurance, price and a countdown, and asks the presenter
 * which payment methods the order allows. The user picks a method, which sets the shared `type`
 * field ("1" to "5"). The pay button first checks the departure time, then asks the presenter to
 * validate the order. Type "1" first collects a password through EnterPasswrod and
 * onActivityResult. The presenter's callbacks (checkOrderValidity, tradePayment,
 * trainOrderDetails) then charge through the server, the Alipay SDK or the WeChat SDK, or open
 * FastMoneyPayActivity. The fields isFastMoneyReturn and isPay let a later trainOrderDetails
 * response act as a paid-or-not check instead of a screen refresh.
 */
package com.galnovel.train;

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
import com.cydevex.adapter.TrainBaoxianAdapter;
import com.cydevex.mvp.bean.BaoxianBean;
import com.cydevex.mvp.bean.CheckOrderValidityBean;
import com.cydevex.mvp.bean.PaymentMethodBean;
import com.cydevex.mvp.bean.TradePaymentBean;
import com.cydevex.mvp.bean.TrainOrderDetailsBean;
import com.cydevex.mvp.presenter.impl.TrainPayPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.activity.main.FastMoneyPayActivity;
import com.cydevex.mvp.view.TrainPayView;
import com.cydevex.pay.AuthResult;
import com.cydevex.pay.PayResult;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.DictionariesUtil;
import com.cydevex.view.NoScrollListview;
import com.braravel.adapter.PayPassengerAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galnovel.compass.R;
import com.galnovel.hotel.EnterPasswrod;
import com.galnovel.view.CustomDialog;
import com.galnovel.view.ListViewForScrollView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付页面
 */
public class TrainPay extends BaseBActivity<TrainPayPresenterImpl> implements View.OnClickListener, TrainPayView {
    private ListViewForScrollView listView1;
    private LinearLayout dianfu, wechat, card, zhifubao, layout_pay_kuaiqian;
    private PayPassengerAdapter adapter;
    /**
     * Passenger display lines for listView1, one per passenger; cleared and rebuilt on each full
     * detail load.
     */
    private List<String> mList;
    private Context context;
    /**
     * textView12 shows the total price, textView6 the route, textView7 the departure time,
     * textView3 the ticket price line, textView2 the seat type or change fee, textView8 the
     * contact, textView13 the countdown; textView11 is the pay button.
     */
    private TextView textView2, textView3, textView6, textView7,
            textView8, textView11, textView12,textView13;
    private ImageView pay1, pay2, pay3, pay4,iv_pay_fast_money,iv_pay_fast_money_two;
    private LinearLayout layout_pay_kuaiqian_two;
    private String trainOrderNo;
    private String trainOrderChangeNo;//改签单号
    /**
     * Filled from the EnterPasswrod result and sent to tradePayment only when type is "1"; every
     * other type sends an empty string.
     */
    private String password;
    /**
     * Sale price as text, handed to the password screen as the "price" extra.
     */
    private String price;
    private int times = 0;
    /**
     * Sent with each details request; the value 19 switches every order-number lookup to
     * trainOrderChangeNo and the passenger list to getOrigPassengers().
     */
    private int orderType;
    /**
     * Selected payment method, "1" to "5"; it starts as "1", and onClick, checkPaymentMethod,
     * checkOrderValidity and tradePayment all branch on it.
     */
    private String type = "1";
    private String trainOrderId;
    /**
     * Departure time in milliseconds, used by the pay-button time check; it stays 0 until the
     * first details response arrives.
     */
    private long departDate;
    /**
     * Set by either button of showIfPaySucessDialog so the next trainOrderDetails response is read
     * as a payment check rather than used to fill the screen.
     */
    private boolean isFastMoneyReturn = false;
    /**
     * Set only by the "否" button; it picks which success message the payment check shows.
     */
    private boolean isPay = false;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Built at most once, on the first details response that carries a countdown, and cancelled in
     * onDestroy.
     */
    CountDownTimer timer = null;
    /**
     * 保险明细
     */
    private NoScrollListview nslvChargesDetails;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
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
                        String memo = payResult.getMemo();
                        try {
                            // resultInfo must be JSON that contains "sign"; if parsing fails or
                            // the key is absent, the JSONException is only logged and no server
                            // check is made.
                            JSONObject jsonObject = new JSONObject(resultInfo);
                            String sign = jsonObject.getString("sign");
                            ((TrainPayPresenterImpl) mPresenter).checkZhifubaoPayState(memo,toURLEncoded(resultInfo), resultStatus,toURLEncoded(sign));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(TrainPay.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // The auth code is shown in the toast on both success and failure.
                        Toast.makeText(TrainPay.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(TrainPay.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trainpay;
    }

    @Override
    protected void initView() {
        initToolBar(false);
        setTitleResId(R.string.pay);
        CommonUtil.addAllActivity(this);
        this.context = this;
        mList = new ArrayList<>();
        // Registers the WeChat app id when the screen opens; isWXAppInstalledAndSupported and the
        // type "3" branch of tradePayment each create their own API instance.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(Constant.APP_ID);
        // Missing extras fall back to 0 or null; any exception while reading them is logged and
        // leaves those defaults in place.
        try {
            times = getIntent().getIntExtra("times", 0);
            trainOrderId = getIntent().getStringExtra("trainOrderId");
            orderType = getIntent().getIntExtra("orderType", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        listView1 = (ListViewForScrollView) findViewById(R.id.listView1);
        dianfu = (LinearLayout) findViewById(R.id.dianfu);
        wechat = (LinearLayout) findViewById(R.id.wechat);
        zhifubao = (LinearLayout) findViewById(R.id.zhifubao);
        textView2 = (TextView) findViewById(R.id.textView2);
        textView3 = (TextView) findViewById(R.id.textView3);
        textView6 = (TextView) findViewById(R.id.textView6);
        textView7 = (TextView) findViewById(R.id.textView7);
        textView8 = (TextView) findViewById(R.id.textView8);
        textView11 = (TextView) findViewById(R.id.textView11);
        textView12 = (TextView) findViewById(R.id.textView12);
        textView13 = (TextView) findViewById(R.id.textView13);
        pay1 = (ImageView) findViewById(R.id.pay1);
        pay2 = (ImageView) findViewById(R.id.pay2);
        pay3 = (ImageView) findViewById(R.id.pay3);
        card = (LinearLayout) findViewById(R.id.card);
        pay4 = (ImageView) findViewById(R.id.pay4);
        nslvChargesDetails = (NoScrollListview) findViewById(R.id.nslv_charges_details);
        // textView11 is the pay button; each row listener goes through onClick below.
        card.setOnClickListener(this);
        layout_pay_kuaiqian =  (LinearLayout)findViewById(R.id.layout_pay_kuaiqian);
        iv_pay_fast_money =  (ImageView) findViewById(R.id.iv_pay_fast_money);
        layout_pay_kuaiqian.setOnClickListener(this);
        layout_pay_kuaiqian_two =  (LinearLayout) findViewById(R.id.layout_pay_kuaiqian_two);
        iv_pay_fast_money_two =  (ImageView) findViewById(R.id.iv_pay_fast_money_two);
        layout_pay_kuaiqian_two.setOnClickListener(this);
        wechat.setOnClickListener(this);
        dianfu.setOnClickListener(this);
        zhifubao.setOnClickListener(this);
        textView11.setOnClickListener(this);

        // isFastMoneyReturn is still false here, so this first response takes the full
        // screen-filling branch of trainOrderDetails.
        mDiaLogloading.setMsg("获取详情中");
        mPresenter.trainOrderDetails(orderType + "", trainOrderId);
    }


    @Override
    protected TrainPayPresenterImpl createPresenter() {
        return new TrainPayPresenterImpl();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its onFinish cannot show the expired dialog after the activity is
        // gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    public void checkPaymentMethod(PaymentMethodBean paymentMethod) {
        if (!paymentMethod.getResults().isMonthPwd()) {
            dianfu.setVisibility(View.GONE);
        }

        if(!paymentMethod.getResults().isCardPay()){
            zhifubao.setVisibility(View.GONE);
            wechat.setVisibility(View.GONE);
            layout_pay_kuaiqian.setVisibility(View.GONE);
            layout_pay_kuaiqian_two.setVisibility(View.GONE);
        }

        if(!paymentMethod.getResults().isMonthPwd()&&!paymentMethod.getResults().isCardPay()){
            textView11.setClickable(false);
            textView11.setBackgroundColor(getResources().getColor(R.color.gray));
        }




        // Month-password payment takes priority as the default; card payment is preselected only
        // when it is unavailable.
        if (paymentMethod.getResults().isMonthPwd()) {
            type = "1";
            pay1.setImageResource(R.drawable.new_pay_sel);
            pay2.setImageResource(R.drawable.new_pay_nor);
            pay3.setImageResource(R.drawable.new_pay_nor);
            iv_pay_fast_money.setImageResource(R.drawable.new_pay_nor);
            iv_pay_fast_money_two.setImageResource(R.drawable.new_pay_nor);
        } else {
            if (paymentMethod.getResults().isCardPay()) {
                type = "2";
                pay2.setImageResource(R.drawable.new_pay_sel);
                pay3.setImageResource(R.drawable.new_pay_nor);
                iv_pay_fast_money.setImageResource(R.drawable.new_pay_nor);
                iv_pay_fast_money_two.setImageResource(R.drawable.new_pay_nor);
            }
        }
    }

    @Override
    public void checkZhifubaoPayState() {
        CommonUtil.showDialog(this, this, "支付成功", true);
    }

    @Override
    public void checkOrderValidity(CheckOrderValidityBean checkOrderValidityBean) {
        // When the order is not payable, nothing happens here, with no message shown.
        if (checkOrderValidityBean.getResults().isPayAble()) {
            mDiaLogloading.setMsg("支付中");
            // Types "1" to "3" charge through tradePayment, each with its own fixed code string;
            // only type "1" carries the password.
            if ("1".equals(type)) {// 电子挂账
                mPresenter.tradePayment(checkOrderValidityBean.getResults().getPayId(), "10", password);
            } else if ("2".equals(type)) {
                mPresenter.tradePayment(checkOrderValidityBean.getResults().getPayId(), "21", "");
            } else if ("3".equals(type)) {
                mPresenter.tradePayment(checkOrderValidityBean.getResults().getPayId(), "31", "");
            }
            else if ("4".equals(type)) {
                // Types "4" and "5" hand the payId to FastMoneyPayActivity, differing only in
                // billPayType "1" or "2". The confirmation dialog opens right away, so the user
                // answers it after returning from that screen.
                Bundle bundle = new Bundle();
                bundle.putString("payId",checkOrderValidityBean.getResults().getPayId());
                bundle.putString("billPayType","1");
                toActivity(FastMoneyPayActivity.class,bundle);
                showIfPaySucessDialog();
            }else if("5".equals(type)){
                Bundle bundle = new Bundle();
                bundle.putString("payId",checkOrderValidityBean.getResults().getPayId());
                bundle.putString("billPayType","2");
                toActivity(FastMoneyPayActivity.class,bundle);
                showIfPaySucessDialog();
            }

        }
    }

    /**
     * Both buttons reload the order details with isFastMoneyReturn set. If the reloaded order is
     * no longer payable, "是" shows a toast and finishes, while "否" (isPay true) shows the
     * already-paid dialog. If the order is still payable, a failure toast is shown and the flag is
     * reset so later loads refresh the screen again.
     */
    private void showIfPaySucessDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage("是否成功支付?");
        builder.setTitle("示例旅行");
        builder.setPositiveButton("是", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                isFastMoneyReturn = true;
                ((TrainPayPresenterImpl) mPresenter).trainOrderDetails(orderType + "", trainOrderId);
            }
        });
        builder.setNegativeButton("否", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                isFastMoneyReturn = true;
                isPay = true;
                ((TrainPayPresenterImpl) mPresenter).trainOrderDetails(orderType + "", trainOrderId);
            }
        });
        builder.create().show();
    }

    @Override
    public void tradePayment(final TradePaymentBean tradePaymentBean) {
        // Runs after a successful tradePayment request and finishes the payment for the current
        // type; types "4" and "5" never reach here.
        switch (type){
            case "1": {
                // For type "1" the server request itself completes the charge, so success is shown
                // directly.
                CommonUtil.showDialog(this, this, "支付成功", true);
                break;
            }
            case "2": {
                final Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(TrainPay.this);
                        // The body returned by the server is the order string passed to the Alipay
                        // SDK.
                        final Map<String, String> result = alipay.payV2(tradePaymentBean.getResults().getBody(), true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        // The result map goes to mHandler as SDK_PAY_FLAG, whose handler verifies
                        // it on the main thread.
                        mHandler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
                break;
            }
            case "3": {
                // Builds the WeChat request entirely from server-signed fields plus the local app
                // id; this class does not receive the WeChat result.
                PayReq req = new PayReq();
                req.appId = Constant.APP_ID;
                req.partnerId = tradePaymentBean.getResults().getPartnerid();
                req.prepayId = tradePaymentBean.getResults().getPrepayid();
                req.nonceStr = tradePaymentBean.getResults().getNoncestr();
                req.timeStamp = tradePaymentBean.getResults().getTimestamp();
                req.packageValue = tradePaymentBean.getResults().getPackage$();
                req.sign = tradePaymentBean.getResults().getSign();
                IWXAPI api = WXAPIFactory.createWXAPI(this, req.appId);
                api.sendReq(req);
                break;
            }

        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void trainOrderDetails(final TrainOrderDetailsBean trainOrderDetailsBean) {
        // Handles three cases: after the "是/否" dialog with the order already paid, after the
        // dialog with the order still payable, or a normal load that fills the screen.
        final TrainOrderDetailsBean.ResultsBean resultsBean = trainOrderDetailsBean.getResults();



        // Not payable after returning from FastMoneyPayActivity means the payment went through.
        if (isFastMoneyReturn == true && !resultsBean.isPayable()) {
            if (isPay) {
                CommonUtil.showDialog(TrainPay.this, TrainPay.this, "经检测该订单已支付成功", true);
            }else {
                CommonUtil.showShortToast(TrainPay.this, "支付成功");
                finish();
            }
        }else if(isFastMoneyReturn == true){
            isFastMoneyReturn = false;
            CommonUtil.showShortToast(TrainPay.this, "支付失败，请选择其余支付方式");
        } else {
            // Normal load: orderType 19 uses the change number, original passengers and a fee
            // line; any other value uses the order number, current passengers and seat type.
            trainOrderNo = resultsBean.getTrainOrderNo();
            trainOrderChangeNo = resultsBean.getTrainChangeNo();
            price = resultsBean.getSalePrice().toString();
            departDate = resultsBean.getTrain().getDepartDate();
            textView12.setText("¥" + resultsBean.getSalePrice());
            textView6.setText(resultsBean.getTrain().getDepartStation() + "-" + resultsBean.getTrain().getArriveStation());
            textView7.setText(DateTransformationUtils.getTime(resultsBean.getTrain().getDepartDate(), "yyyy-MM-dd HH:mm"));

            mList.clear();

            try {
                if (orderType == 19) {
                    mPresenter.checkPaymentMethod(trainOrderChangeNo);

                    // Names are shortened for display: a Chinese name longer than 4 characters
                    // keeps 4, any other longer than 8 keeps 8. Example: "ABCDEFGHIJ" becomes
                    // "ABCDEFGH...".
                    for (int feng = 0; feng < resultsBean.getOrigPassengers().size(); feng++) {//组装乘客信息
                        String name = resultsBean.getOrigPassengers().get(feng).getIdcName();
                        String sex = DictionariesUtil.getIdcName(resultsBean.getOrigPassengers().get(feng).getIdcType());
                        String passport = resultsBean.getOrigPassengers().get(feng).getIdcNo();
                        if (CommonUtil.isChinese(name)) {
                            if (name.length() > 4) {
                                name = name.substring(0, 4) + "...";
                            }
                        } else {
                            if (name.length() > 8) {
                                name = name.substring(0, 8) + "...";
                            }
                        }
                        mList.add(name + "  " + sex + " " + passport);
                    }

                    adapter = new PayPassengerAdapter(context, mList);
                    listView1.setAdapter(adapter);

                    textView3.setText("车票 ¥" + resultsBean.getTicketSalePrice());
                    // The fee is sale price minus ticket price. Example: 110 minus 100 gives
                    // "改签需支付10元服务费".
                    textView2.setText("改签需支付" + resultsBean.getSalePrice().subtract(resultsBean.getTicketSalePrice()) + "元服务费");
                    textView2.setTextColor(getResources().getColor(R.color.red));
                    textView8.setText(resultsBean.getOrder().getContactName() + "  " + resultsBean.getOrder().getContactPhone());

                    // Insurance rows come from the first passenger only, with the passenger count
                    // as the multiplier. Example: a 20 insurance and 3 passengers gives "¥20 x3".
                    // An empty passenger list makes get(0) throw, which the catch below logs.
                    if(resultsBean.getPassengers().get(0).getInsurances()!=null){
                        List<BaoxianBean> baoxianBeanList = new ArrayList<>();
                        for(int i = 0;i<resultsBean.getPassengers().get(0).getInsurances().size();i++){
                            BaoxianBean baoxianBean = new BaoxianBean();
                            baoxianBean.setCount("¥"+resultsBean.getPassengers().get(0).getInsurances().get(i).getSalePrice()+" x"+resultsBean.getPassengers().size());
                            baoxianBean.setName(resultsBean.getPassengers().get(0).getInsurances().get(i).getName());
                            baoxianBeanList.add(baoxianBean);
                        }
                         TrainBaoxianAdapter trainBaoxianAdapter = new TrainBaoxianAdapter(TrainPay.this,baoxianBeanList);
                        nslvChargesDetails.setAdapter(trainBaoxianAdapter);
                    }


                } else {
                    mPresenter.checkPaymentMethod(trainOrderNo);

                    for (int feng = 0; feng < resultsBean.getPassengers().size(); feng++) {//组装乘客信息
                        String name = resultsBean.getPassengers().get(feng).getIdcName();
                        String sex = DictionariesUtil.getIdcName(resultsBean.getPassengers().get(feng).getIdcType());
                        String passport = resultsBean.getPassengers().get(feng).getIdcNo();
                        if (CommonUtil.isChinese(name)) {
                            if (name.length() > 4) {
                                name = name.substring(0, 4) + "...";
                            }
                        } else {
                            if (name.length() > 8) {
                                name = name.substring(0, 8) + "...";
                            }
                        }
                        mList.add(name + "  " + sex + " " + passport);
                    }

                    adapter = new PayPassengerAdapter(context, mList);
                    listView1.setAdapter(adapter);

                    // Uses the first passenger's price times the passenger count. Example: 200 and
                    // 2 passengers gives "¥200 x2".
                    textView3.setText("¥" + resultsBean.getPassengers().get(0).getSalePrice() + " x" + resultsBean.getPassengers().size());
                    textView2.setText(DictionariesUtil.trainSeatType(resultsBean.getTrain().getSeatTypeCode()));
                    textView8.setText(resultsBean.getContactName() + "  " + resultsBean.getContactPhone());
                    if(resultsBean.getPassengers().get(0).getInsurances()!=null){
                        List<BaoxianBean> baoxianBeanList = new ArrayList<>();
                        for(int i = 0;i<resultsBean.getPassengers().get(0).getInsurances().size();i++){
                            BaoxianBean baoxianBean = new BaoxianBean();
                            baoxianBean.setCount("¥"+resultsBean.getPassengers().get(0).getInsurances().get(i).getSalePrice()+" x"+resultsBean.getPassengers().size());
                            baoxianBean.setName(resultsBean.getPassengers().get(0).getInsurances().get(i).getName());
                            baoxianBeanList.add(baoxianBean);
                        }
                        TrainBaoxianAdapter trainBaoxianAdapter = new TrainBaoxianAdapter(TrainPay.this,baoxianBeanList);
                        nslvChargesDetails.setAdapter(trainBaoxianAdapter);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The timer == null guard means a later full reload never restarts the countdown.
            // onTick shows minutes and seconds without zero padding. Example: 125000 ms left gives
            // "2:5".
            if(trainOrderDetailsBean.getResults().getCountdownSecond()!=null&&timer==null){
                timer = new CountDownTimer(1000L*trainOrderDetailsBean.getResults().getCountdownSecond(),1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        textView13.setText(millisUntilFinished/1000/60+":"+millisUntilFinished/1000%60);
                    }

                    @Override
                    public void onFinish() {
                            // Shown when the countdown reaches zero while the activity is alive.
                            CommonUtil.showDialog(TrainPay.this,TrainPay.this,"订单已失效",true);
                    }
                }.start();
            }








        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dianfu:// 电子挂账
                type = "1";
                pay1.setImageResource(R.drawable.new_pay_sel);
                pay2.setImageResource(R.drawable.new_pay_nor);
                pay3.setImageResource(R.drawable.new_pay_nor);
                pay4.setImageResource(R.drawable.new_pay_nor);
                iv_pay_fast_money.setImageResource(R.drawable.new_pay_nor);
                iv_pay_fast_money_two.setImageResource(R.drawable.new_pay_nor);
                break;
            case R.id.layout_pay_kuaiqian:
                type = "4";
                pay1.setImageResource(R.drawable.new_pay_nor);
                pay2.setImageResource(R.drawable.new_pay_nor);
                pay3.setImageResource(R.drawable.new_pay_nor);
                pay4.setImageResource(R.drawable.new_pay_nor);
                iv_pay_fast_money.setImageResource(R.drawable.new_pay_sel);
                iv_pay_fast_money_two.setImageResource(R.drawable.new_pay_nor);
                break;
            case R.id.layout_pay_kuaiqian_two:
                type = "5";
                pay1.setImageResource(R.drawable.new_pay_nor);
                pay2.setImageResource(R.drawable.new_pay_nor);
                pay3.setImageResource(R.drawable.new_pay_nor);
                pay4.setImageResource(R.drawable.new_pay_nor);
                iv_pay_fast_money.setImageResource(R.drawable.new_pay_nor);
                iv_pay_fast_money_two.setImageResource(R.drawable.new_pay_sel);
                break;

            case R.id.wechat:// 微信
                type = "3";
                pay1.setImageResource(R.drawable.new_pay_nor);
                pay2.setImageResource(R.drawable.new_pay_nor);
                pay3.setImageResource(R.drawable.new_pay_sel);
                pay4.setImageResource(R.drawable.new_pay_nor);
                iv_pay_fast_money.setImageResource(R.drawable.new_pay_nor);
                iv_pay_fast_money_two.setImageResource(R.drawable.new_pay_nor);
                break;
            case R.id.zhifubao:// 支付宝
                type = "2";
                pay1.setImageResource(R.drawable.new_pay_nor);
                pay2.setImageResource(R.drawable.new_pay_sel);
                pay3.setImageResource(R.drawable.new_pay_nor);
                pay4.setImageResource(R.drawable.new_pay_nor);
                iv_pay_fast_money.setImageResource(R.drawable.new_pay_nor);
                iv_pay_fast_money_two.setImageResource(R.drawable.new_pay_nor);
                break;
            // Finishes the screen when the view with the support library's left id is clicked.
            case android.support.v4.R.id.left:
                finish();
                break;
            case R.id.textView11:// 立即支付
                // Both times are formatted to strings and compared; when the check fails, payment
                // is refused and the 40-minute message is shown.
                if (DateTransformationUtils.isGreaterThanFourtyMin(DateTransformationUtils.getTime(departDate, "yyyy-MM-dd HH:mm:ss"), DateTransformationUtils.getTime(Long.parseLong(DateTransformationUtils.timeStamp()), "yyyy-MM-dd HH:mm:ss"))) {
                    switch (type) {
                        case "1":
                            // Type "1" needs a password first; order validation continues in
                            // onActivityResult with request code 11.
                            final Bundle bundle = new Bundle();
                            bundle.putString("price", price);
                            toActivityForResult(EnterPasswrod.class, bundle, 11);
                            break;
                        case "2":
                        case "4":
                        case "5":
                            mDiaLogloading.setMsg("验证订单中");
                            // orderType 19 validates by change number, every other value by order
                            // number; the same rule holds in the "3" branch and in
                            // onActivityResult.
                            if (orderType != 19) {
                                mPresenter.checkOrderValidity("train", trainOrderNo);
                            } else {
                                mPresenter.checkOrderValidity("train", trainOrderChangeNo);
                            }
                            break;
                        case "3":
                            // WeChat is validated only when the app check passes; otherwise no
                            // request is sent.
                            if (isWXAppInstalledAndSupported()) {
                                mDiaLogloading.setMsg("验证订单中");
                                if (orderType != 19) {
                                    mPresenter.checkOrderValidity("train", trainOrderNo);
                                } else {
                                    mPresenter.checkOrderValidity("train", trainOrderChangeNo);
                                }
                            } else {
                                Toast.makeText(context, "手机上未安装微信或微信版本不支持移动支付", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        default:
                            CommonUtil.showShortToast(context, "请选择支付方式");
                            break;
                    }
                } else {
                    Toast.makeText(context, "距离发车时间小于40分钟,本次列车已关闭售票,请选择其它车次", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no returned Intent nothing happens, so leaving the password screen without a result
        // does not start payment.
        if (data != null) {
            switch (requestCode) {
                case 11:
                    password = data.getStringExtra("password");
                    mDiaLogloading.setMsg("验证订单中");
                    if (orderType != 19) {
                        mPresenter.checkOrderValidity("train", trainOrderNo);
                    } else {
                        mPresenter.checkOrderValidity("train", trainOrderChangeNo);
                    }
                    break;
            }
        }
    }

    /**
     * Returns the result of api.isWXAppInstalled(); the API is registered with the app id before
     * asking.
     */
    private boolean isWXAppInstalledAndSupported() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(Constant.APP_ID);
        boolean isSuppotted = false;
        boolean sIsWXAppInstalledAndSupported = api.isWXAppInstalled()
                && api.isWXAppInstalled();

        if (sIsWXAppInstalledAndSupported) {
            isSuppotted = true;
        }
        return isSuppotted;
    }

    /**
     * Returns "" for null or empty input and for any encoding exception. Otherwise it form-encodes
     * as UTF-8; on Android the default charset is UTF-8, so the re-decoding step keeps the text.
     * Example: "a b=c" gives "a+b%3Dc".
     */
    public static String toURLEncoded(String paramString) {
        if (TextUtils.isEmpty(paramString)) {
            return "";
        }

        try {
            String str = new String(paramString.getBytes(), "UTF-8");
            str = URLEncoder.encode(str, "UTF-8");
            return str;
        } catch (Exception localException) {
        }

        return "";
    }
}
