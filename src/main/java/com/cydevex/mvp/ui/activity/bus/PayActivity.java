/*
 * Shows a bus-ticket or hotel order that is waiting for payment, lets the user pick a payment
 * channel, and drives the payment through PayPresenterImpl. initView chooses the bus or hotel
 * layout from the "flag" extra and asks the presenter for the order details and the allowed
 * payment methods. The PayView callbacks then fill in the screen, start the payment countdown and
 * preselect a channel. Confirming runs an optional password screen, then a validity check, then
 * tradePayment or the kuaiqian activity, and finally the result handling. The fields type, price,
 * orderNo, flag, password, isFastMoneyReturn and isPay carry state between these asynchronous
 * callbacks.
 */
package com.cydevex.mvp.ui.activity.bus;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.cydevex.mvp.bean.BusOrderDetailsBean;
import com.cydevex.mvp.bean.CheckOrderValidityBean;
import com.cydevex.mvp.bean.HotelOrderDetailsBean;
import com.cydevex.mvp.bean.PaymentMethodBean;
import com.cydevex.mvp.bean.TradePaymentBean;
import com.cydevex.mvp.presenter.impl.PayPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.activity.main.FastMoneyPayActivity;
import com.cydevex.mvp.ui.adapter.BusOrderDetailsPassengerAdapter;
import com.cydevex.mvp.ui.adapter.HotelPayPersonAdapter;
import com.cydevex.mvp.view.PayView;
import com.cydevex.pay.AuthResult;
import com.cydevex.pay.PayResult;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.NetUtils;
import com.cydevex.view.NoScrollListview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galnovel.compass.R;
import com.galnovel.hotel.EnterPasswrod;
import com.galnovel.view.CustomDialog;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付页面
 */

public class PayActivity extends BaseBActivity<PayPresenterImpl> implements PayView {

    @BindView(R.id.tv_type)
    TextView tvType;//车型

    @BindView(R.id.tv_departure_city)
    TextView tvDepartureCity;//出发城市

    @BindView(R.id.tv_departure_station)
    TextView tvDepartureStation;//出发车站

    @BindView(R.id.tv_time)
    TextView tvTime;//时间

    @BindView(R.id.tv_date)
    TextView tvDate;//日期

    @BindView(R.id.tv_arrival_city)
    TextView tvArrivalCity;//到达城市

    @BindView(R.id.tv_arrival_station)
    TextView tvArrivalStation;//到达车站

    @BindView(R.id.nslv_passenger)
    NoScrollListview nslvPassenger;//乘车人

    @BindView(R.id.tv_ticket_price)
    TextView tvTicketPrice;//车票价格

    @BindView(R.id.tv_service_price)
    TextView tvServicePrice;//服务费用

    @BindView(R.id.tv_value_added_price)
    TextView tvValueAddedPrice;//附加服务费用

    @BindView(R.id.tv_contact_name)
    TextView tvContactName;//联系人与联系电话

    @BindView(R.id.layout_dianfu)
    LinearLayout layoutDianfu;//点付

    @BindView(R.id.iv_dianfu)
    ImageView ivDianfu;

    @BindView(R.id.layout_zhifubao)
    LinearLayout layoutZhifubao;

    @BindView(R.id.iv_zhifubao)
    ImageView ivZhifubao;

    @BindView(R.id.layout_weixin)
    LinearLayout layoutWeixin;

    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;

    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;//应付金额

    @BindView(R.id.tv_confirm_pay)
    TextView tvConfirmPay;//确认支付

    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;//提醒支付时间

    @BindView(R.id.layout_bus_head)
    LinearLayout layoutBushead; //汽车票头布局

    @BindView(R.id.layout_hotel_head)
    LinearLayout layoutHotelHead;//酒店头布局

    @BindView(R.id.tv_hotel_name)
    TextView tvHotelName;//酒店名称

    @BindView(R.id.tv_hotel_room)
    TextView tvHotelRoom;//房间名称

    @BindView(R.id.tv_hotel_arrival_date)
    TextView tvHotelArrivalDate;//酒店抵达时间

    @BindView(R.id.tv_hotel_departure_date)
    TextView tvHotelDepartureDate;//酒店离店时间

    @BindView(R.id.tv_total_night)
    TextView tvTotalNight;//共X晚

    @BindView(R.id.tv_hotel_pay_time)
    TextView tvHotelPayTime;//酒店提醒支付时间

    @BindView(R.id.layout_service_price)
    LinearLayout layoutServicePrice;//如果服务费0，则隐藏

    @BindView(R.id.layout_value_added_price)
    LinearLayout layoutValueAddedPrice;//附加服务费用布局，酒店时隐藏

    @BindView(R.id.tv_ticket)
    TextView tvTicket;//车票或者酒店房价
    @BindView(R.id.tv_person)
    TextView tvPerson;//乘车人或者入住人

    @BindView(R.id.layout_pay_kuaiqian)
    LinearLayout layout_pay_kuaiqian;//快钱支付

    @BindView(R.id.layout_pay_kuaiqian_two)
    LinearLayout layout_pay_kuaiqian_two;//快钱支付

    @BindView(R.id.iv_pay_fast_money)
    ImageView iv_pay_fast_money;//快钱支付图标

    @BindView(R.id.iv_pay_fast_money_two)
    ImageView iv_pay_fast_money_two;//快钱支付图标

    /**
     * Channel code used across onClick, checkOrderValidity and tradePayment: "1" dianfu with
     * password, "2" Alipay, "3" WeChat, "4" and "5" kuaiqian with billPayType "1" and "2"; it
     * starts at "1" until checkPaymentMethod or a click changes it.
     */
    private String type = "1";//支付类型
    private BusOrderDetailsPassengerAdapter busPersonAdapter;
    /**
     * Payable amount taken from the order details; confirming with type "1" calls
     * price.toString(), so the details must have loaded first.
     */
    private BigDecimal price;
    /**
     * Order number from the details response, sent to checkOrderValidity; it stays null until a
     * details callback runs.
     */
    private String orderNo;
    /**
     * Only the exact value "hotel" selects the hotel path; any other value, including a missing
     * extra, takes the bus path.
     */
    private String flag;//汽车票与酒店
    /**
     * Created once in initView; each successful hotel details callback appends every guest name to
     * it.
     */
    private List<String> hotelPersonList;
    private HotelPayPersonAdapter hotelPersonAdapter;
    /**
     * Set when the user answers the kuaiqian dialog, so the next details callback is read as a
     * payment check rather than a first load.
     */
    private boolean isFastMoneyReturn = false;
    /**
     * Set only by the "否" answer; together with isFastMoneyReturn it decides between the success
     * toast and the paid-order dialog.
     */
    private boolean isPay = false;
    /**
     * Created at most once because both details callbacks check for null, so a reload keeps the
     * running countdown; onDestroy cancels it.
     */
    CountDownTimer timer = null;

    /**
     * Message.what codes told apart in mHandler; the payment thread posts SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.seven_bus_pay;
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    protected void initView() {
        // Order matters: the title and flag must be set before the branch below picks which head
        // layout and which presenter request to use.
        initToolBar(false);
        setTitleResId(R.string.pay);
        flag = getIntent().getStringExtra("flag");
        hotelPersonList = new ArrayList<>();
        //获取支付方式，如果是汽车票，获取汽车票订单详情 ，如果是酒店，获取酒店订单详情
        if (!NetUtils.isNetworkAvailable()) {
            CommonUtil.showShortToast(this, "网络未连接，请检查网络");
            tvConfirmPay.setClickable(false);
            tvConfirmPay.setBackgroundColor(getResources().getColor(R.color.gray));
        } else {
            // The loading message is set before the presenter calls so the loading dialog text
            // matches the requests in flight.
            mDiaLogloading.setMsg("获取详情中");
            if ("hotel".equals(flag)) {
                layoutBushead.setVisibility(View.GONE);
                layoutValueAddedPrice.setVisibility(View.GONE);
                layoutHotelHead.setVisibility(View.VISIBLE);
                // Hotel details are fetched with the "orderId" extra, while the bus branch and the
                // payment-method check use "orderNo".
                mPresenter.getHotelOrderDetails(getIntent().getStringExtra("orderId"));
            } else {
                layoutBushead.setVisibility(View.VISIBLE);
                layoutValueAddedPrice.setVisibility(View.VISIBLE);
                layoutHotelHead.setVisibility(View.GONE);
                mPresenter.getBusOrderDetails(getIntent().getStringExtra("orderNo"));
            }
            // The payment-method check runs for both order kinds, so its callback may arrive
            // before or after the details callback.
            mPresenter.checkPaymentMethod(getIntent().getStringExtra("orderNo"));
        }
    }

    @Override
    protected PayPresenterImpl createPresenter() {
        return new PayPresenterImpl();
    }

    /**
     * Cancelling stops onTick and onFinish from touching views or showing the expiry dialog after
     * the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * A status of "1" means the order is still unpaid; any other status is treated as already
     * paid.
     */
    @Override
    public void getBusOrderDetails(BusOrderDetailsBean bean) {
        if ("1".equals(bean.getResults().getStatus())){
            // An unpaid status right after the kuaiqian dialog means that payment did not go
            // through; the flag is reset and the screen stays as it was.
            if (isFastMoneyReturn){
                isFastMoneyReturn = false;
                CommonUtil.showShortToast(this,"支付失败，请选择其余支付方式");
            }else {
                tvType.setText("车型：" + bean.getResults().getSchedule().getPlanShift() + bean.getResults().getSchedule().getCoachType());
                tvDepartureCity.setText(bean.getResults().getSchedule().getDepartureCity());
                tvDepartureStation.setText(bean.getResults().getSchedule().getDepartureStation());
                tvTime.setText(bean.getResults().getSchedule().getDepartureTime());
                // Expects a dash-separated date with at least three parts: part 1 is placed before
                // 月, part 2 before 日, and the weekday is appended.
                tvDate.setText(bean.getResults().getSchedule().getDepartureDate().split("-")[1] + "月" + bean.getResults().getSchedule().getDepartureDate().split("-")[2] + "日" + DateTransformationUtils.dayForWeek(bean.getResults().getSchedule().getDepartureDate()));
                tvArrivalCity.setText(bean.getResults().getSchedule().getDestinationCity());
                tvArrivalStation.setText(bean.getResults().getSchedule().getDestinationStation());
                tvTicketPrice.setText("¥" + bean.getResults().getFloorAmount()+"");
                tvServicePrice.setText("¥" + bean.getResults().getServiceAmount()+"");
                tvValueAddedPrice.setText("¥" + bean.getResults().getValueAddedAmount()+"");
                tvContactName.setText(bean.getResults().getSchedule().getContactName() + " " + bean.getResults().getSchedule().getContactPhone());
                // The payable amount is the order total, not the sum of the three prices shown
                // above it.
                price = bean.getResults().getOrderAmount();
                orderNo = bean.getResults().getOrderNo();
                SpannableString ss = new SpannableString("应付金额¥" + price);
                // The span starts at index 4, right after the four-character label, so only "¥"
                // and the amount get the highlight colour.
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.my_exit)), 4,
                        ("应付金额¥" + price).toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPayPrice.setText(ss);
                busPersonAdapter = new BusOrderDetailsPassengerAdapter(this, bean.getResults().getPassengers());
                nslvPassenger.setAdapter(busPersonAdapter);
                if (timer == null) {
                    // Remaining seconds become milliseconds with a one-second tick; for example,
                    // 754 seconds first shows 12分34秒 (754 / 60 = 12, 754 % 60 = 34) and counts
                    // down from there.
                    timer = new CountDownTimer(bean.getResults().getPayTimeLeft() * 1000L, 1000) {
                        public void onTick(long millisUntilFinished) {
                            tvPayTime.setText("建议您在" + millisUntilFinished / 1000 / 60 + "分" + millisUntilFinished / 1000 % 60 + "秒"
                                    + "内支付，逾期订单将被取消。");
                        }

                        public void onFinish() {
                            // On expiry an invalid-order dialog is shown; the countdown is not
                            // restarted.
                            CommonUtil.showDialog(PayActivity.this, PayActivity.this, "订单已失效", true);
                        }

                    }.start();
                }
            }
        }else {
            // A paid status after a "是" answer (isPay still false) shows a success toast and
            // closes the screen; after "否", or on a first load, the paid-order dialog is shown
            // instead.
            if (isFastMoneyReturn && !isPay){
                CommonUtil.showShortToast(PayActivity.this, "支付成功");
                PayActivity.this.finish();
            }else {
                CommonUtil.showDialog(PayActivity.this, PayActivity.this, "经检测该订单已支付成功", true);
            }
        }
    }

    @Override
    public void getHotelOrderDetails(HotelOrderDetailsBean bean) {
        // The hotel order counts as payable only if it is prepaid, its local state is "5" and
        // countdown time remains; anything else takes the paid path below.
        if ("PrePay".equals(bean.getResults().getPaymentType()) &&
                ("5".equals(bean.getResults().getLocalState()) && bean.getResults().getCountdownSecond()>0)){
            if (isFastMoneyReturn){
                isFastMoneyReturn = false;
                CommonUtil.showShortToast(this,"支付失败，请选择其余支付方式");
            }else {
                tvHotelName.setText(bean.getResults().getHotelName());
                // Only the first room's name is shown, so at least one room must be present.
                tvHotelRoom.setText(bean.getResults().getHotelOrderRooms().get(0).getRoomName());
                tvHotelArrivalDate.setText(DateTransformationUtils.getYearMonthDay(bean.getResults().getArrivalDate()));
                tvHotelDepartureDate.setText(DateTransformationUtils.getYearMonthDay(bean.getResults().getDepartureDate()));
                tvTotalNight.setText("共" + DateTransformationUtils.getTwoDay(bean.getResults().getDepartureDate(), bean.getResults().getArrivalDate()) + "晚");
                tvPerson.setText("入住人");
                tvTicket.setText("房价");
                // Room price is the sale price minus the service price, with a null service price
                // treated as zero; for example, 300 - 20 shows ¥280.
                tvTicketPrice.setText("¥" + bean.getResults().getSalePrice().subtract(bean.getResults().getOrderServicePrice()!=null?bean.getResults().getOrderServicePrice():BigDecimal.ZERO));
                // The service row is hidden only when the price is present and numerically zero;
                // compareTo makes 0.00 count as zero, while a null price leaves the row visible.
                if (bean.getResults().getOrderServicePrice()!=null&&
                        bean.getResults().getOrderServicePrice().compareTo(BigDecimal.ZERO)==0){
                    layoutServicePrice.setVisibility(View.GONE);
                }else {
                    layoutServicePrice.setVisibility(View.VISIBLE);
                    tvServicePrice.setText("¥" + bean.getResults().getOrderServicePrice());
                }
                tvContactName.setText(bean.getResults().getContactName() + " " + bean.getResults().getContactMobile());
                // The payable amount is the full sale price, which includes the service price
                // subtracted above.
                price = bean.getResults().getSalePrice();
                orderNo = bean.getResults().getHotelOrderNo();
                SpannableString ss = new SpannableString("应付金额¥" + price);
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.my_exit)), 4,
                        ("应付金额¥" + price).toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPayPrice.setText(ss);
                // Flattens the guests of every room into one list in room order; a reload appends
                // to the same list instead of replacing it.
                for (int i = 0; i < bean.getResults().getHotelOrderRooms().size(); i++) {
                    for (int j = 0; j < bean.getResults().getHotelOrderRooms().get(i).getHotelOrderCustomers().size(); j++) {
                        hotelPersonList.add(bean.getResults().getHotelOrderRooms().get(i).getHotelOrderCustomers().get(j).getCustomerName());
                    }
                }
                hotelPersonAdapter = new HotelPayPersonAdapter(this, hotelPersonList);
                nslvPassenger.setAdapter(hotelPersonAdapter);
                if (timer == null) {
                    // Same countdown as the bus path, but driven by the hotel's countdown seconds
                    // and written to the hotel reminder view.
                    timer = new CountDownTimer(bean.getResults().getCountdownSecond() * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                            tvHotelPayTime.setText("建议您在" + millisUntilFinished / 1000 / 60 + "分" + millisUntilFinished / 1000 % 60 + "秒"
                                    + "内支付，逾期订单将被取消。");
                        }

                        public void onFinish() {
                            CommonUtil.showDialog(PayActivity.this, PayActivity.this, "订单已失效", true);
                        }

                    }.start();
                }
            }
        }else {
            if (isFastMoneyReturn && !isPay){
                CommonUtil.showShortToast(PayActivity.this, "支付成功");
                PayActivity.this.finish();
            }else {
                CommonUtil.showDialog(PayActivity.this, PayActivity.this, "经检测该订单已支付成功", true);
            }
        }
    }


    @Override
    public void checkPaymentMethod(PaymentMethodBean bean) {
        // monthPwd controls only the dianfu row; cardPay controls the Alipay, WeChat and both
        // kuaiqian rows.
        if (!bean.getResults().isMonthPwd()) {
            layoutDianfu.setVisibility(View.GONE);
        }
        if (!bean.getResults().isCardPay()){
            layoutZhifubao.setVisibility(View.GONE);
            layoutWeixin.setVisibility(View.GONE);
            layout_pay_kuaiqian.setVisibility(View.GONE);
            layout_pay_kuaiqian_two.setVisibility(View.GONE);
        }
        // With neither option allowed, confirm is disabled and type keeps its previous value.
        if (!bean.getResults().isMonthPwd() && !bean.getResults().isCardPay()){
            tvConfirmPay.setClickable(false);
            tvConfirmPay.setBackgroundColor(getResources().getColor(R.color.gray));
        }
        // The default selection prefers dianfu; Alipay is preselected only when dianfu is not
        // allowed but card payment is.
        if (bean.getResults().isMonthPwd()) {
            type = "1";
            ivDianfu.setImageResource(R.drawable.new_pay_sel);
            ivZhifubao.setImageResource(R.drawable.new_pay_nor);
            ivWeixin.setImageResource(R.drawable.new_pay_nor);
            iv_pay_fast_money.setImageResource(R.drawable.new_pay_nor);
            iv_pay_fast_money_two.setImageResource(R.drawable.new_pay_nor);
        } else if (bean.getResults().isCardPay()) {
            type = "2";
            ivZhifubao.setImageResource(R.drawable.new_pay_sel);
            ivWeixin.setImageResource(R.drawable.new_pay_nor);
            iv_pay_fast_money.setImageResource(R.drawable.new_pay_nor);
            iv_pay_fast_money_two.setImageResource(R.drawable.new_pay_nor);
        }
    }

    /**
     * Reached after the presenter has checked the Alipay result sent from mHandler.
     */
    @Override
    public void checkZhifubaoPayState() {
        CommonUtil.showDialog(this,this,"支付成功",true);
    }

    /**
     * Maps the current type to the channel code sent to tradePayment: "10" with the entered
     * password, "21" and "31" with an empty one; the kuaiqian types skip tradePayment and open
     * FastMoneyPayActivity instead.
     */
    @Override
    public void checkOrderValidity(CheckOrderValidityBean bean) {
        if (bean.getResults().isPayAble()) {
            mDiaLogloading.setMsg("支付中");
            if ("1".equals(type)) {
                mPresenter.tradePayment(bean.getResults().getPayId(),"10",password);
            } else if ("2".equals(type)) {
                mPresenter.tradePayment(bean.getResults().getPayId(),"21","");
            } else if ("3".equals(type)) {
                mPresenter.tradePayment(bean.getResults().getPayId(),"31","");
            } else if ("4".equals(type)) {// 快钱支付
                Bundle bundle = new Bundle();
                bundle.putString("payId",bean.getResults().getPayId());
                bundle.putString("billPayType","1");
                toActivity(FastMoneyPayActivity.class,bundle);
                // The question dialog is shown right after starting the activity, so it is already
                // waiting when the user returns to this screen.
                showIfPaySucessDialog();
            } else if ("5".equals(type)) {// 快钱支付
                Bundle bundle = new Bundle();
                bundle.putString("payId",bean.getResults().getPayId());
                bundle.putString("billPayType","2");
                toActivity(FastMoneyPayActivity.class,bundle);
                showIfPaySucessDialog();
            }
        } else {
            // A non-payable order only shows a toast; type and the selected channel stay
            // unchanged.
            CommonUtil.showShortToast(this, "没有支付权限");
        }
    }

    /**
     * Both answers reload the order details, and the details callback then decides by the order's
     * real status; the answer itself only changes which message appears.
     */
    private void showIfPaySucessDialog(){
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
        customBuilder.setMessage("是否成功支付?");
        customBuilder.setTitle("罗盘商旅");
        customBuilder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                isFastMoneyReturn = true;
                if ("hotel".equals(flag)) {
                    mPresenter.getHotelOrderDetails(getIntent().getStringExtra("orderId"));
                } else {
                    mPresenter.getBusOrderDetails(getIntent().getStringExtra("orderNo"));
                }
            }
        });
        customBuilder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                isFastMoneyReturn = true;
                // The "否" answer also sets isPay, so a paid status shows the paid-order dialog
                // rather than the success toast.
                isPay = true;
                if ("hotel".equals(flag)) {
                    mPresenter.getHotelOrderDetails(getIntent().getStringExtra("orderId"));
                } else {
                    mPresenter.getBusOrderDetails(getIntent().getStringExtra("orderNo"));
                }
            }
        });
        customBuilder.create().show();
    }

    /**
     * Switches on the type current when the response arrives, so the branch follows the selection
     * held at that moment.
     */
    @Override
    public void tradePayment(final TradePaymentBean tradePaymentBean) {
        switch (type) {
            case "1":
                // Dianfu is settled by the tradePayment request itself, so success is shown at
                // once.
                CommonUtil.showDialog(PayActivity.this,PayActivity.this,"支付成功",true);
                break;
            case "2":
                // 在子线程中调起支付宝支付，结果通过 mHandler 返回
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // PayTask.payV2 blocks until the payment UI returns, so it runs on a new
                        // thread and posts its result map to mHandler for the main thread.
                        PayTask alipay = new PayTask(PayActivity.this);
                        Map<String, String> result = alipay.payV2(tradePaymentBean.getResults().getBody(), true);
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
                // The WeChat request is built entirely from fields in the server response plus the
                // app id; its result is not handled in this class.
                PayReq request = new PayReq();
                request.appId = Constant.APP_ID;
                request.partnerId = tradePaymentBean.getResults().getPartnerid();
                request.prepayId = tradePaymentBean.getResults().getPrepayid();
                request.nonceStr = tradePaymentBean.getResults().getNoncestr();
                request.timeStamp = tradePaymentBean.getResults().getTimestamp();
                request.packageValue = tradePaymentBean.getResults().getPackage$();
                request.sign = tradePaymentBean.getResults().getSign();
                IWXAPI msgApi = WXAPIFactory.createWXAPI(this, request.appId);
                msgApi.sendReq(request);
                break;
        }
    }


    /**
     * Created with the no-argument constructor during activity construction, so it handles
     * messages on the main thread, where views and the presenter may be used.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知
                        try {
                            // The server check gets the memo, the URL-encoded result, the status
                            // and the URL-encoded sign read from the result JSON; a parse failure
                            // is only logged, so the user sees no message.
                            mPresenter.checkZhifubaoPayState(payResult.getMemo(),toURLEncoded(resultInfo),resultStatus,toURLEncoded(new JSONObject(resultInfo).getString("sign")));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知
                        CommonUtil.showShortToast(PayActivity.this,"支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // The result map is read with AuthResult's second argument set to true.
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        CommonUtil.showShortToast(PayActivity.this,"授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));

                    } else {
                        // 其他状态值则为授权失败
                        CommonUtil.showShortToast(PayActivity.this,"授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Bound to the four channel rows plus confirm; each channel case sets type and marks only its
     * own icon as selected.
     */
    @OnClick({R.id.layout_dianfu, R.id.layout_zhifubao, R.id.layout_weixin, R.id.tv_confirm_pay,R.id.layout_pay_kuaiqian,
                R.id.layout_pay_kuaiqian_two
            })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_dianfu:
                type = "1";
                ivDianfu.setImageResource(R.drawable.new_pay_sel);
                ivZhifubao.setImageResource(R.drawable.new_pay_nor);
                ivWeixin.setImageResource(R.drawable.new_pay_nor);
                iv_pay_fast_money.setImageResource(R.drawable.new_pay_nor);
                iv_pay_fast_money_two.setImageResource(R.drawable.new_pay_nor);
                break;
            case R.id.layout_pay_kuaiqian:
                type = "4";
                ivDianfu.setImageResource(R.drawable.new_pay_nor);
                ivZhifubao.setImageResource(R.drawable.new_pay_nor);
                ivWeixin.setImageResource(R.drawable.new_pay_nor);
                iv_pay_fast_money.setImageResource(R.drawable.new_pay_sel);
                iv_pay_fast_money_two.setImageResource(R.drawable.new_pay_nor);
                break;
            case R.id.layout_pay_kuaiqian_two:
                type = "5";
                ivDianfu.setImageResource(R.drawable.new_pay_nor);
                ivZhifubao.setImageResource(R.drawable.new_pay_nor);
                ivWeixin.setImageResource(R.drawable.new_pay_nor);
                iv_pay_fast_money.setImageResource(R.drawable.new_pay_nor);
                iv_pay_fast_money_two.setImageResource(R.drawable.new_pay_sel);
                break;
            case R.id.layout_zhifubao:
                type = "2";
                ivDianfu.setImageResource(R.drawable.new_pay_nor);
                ivZhifubao.setImageResource(R.drawable.new_pay_sel);
                ivWeixin.setImageResource(R.drawable.new_pay_nor);
                iv_pay_fast_money.setImageResource(R.drawable.new_pay_nor);
                iv_pay_fast_money_two.setImageResource(R.drawable.new_pay_nor);
                break;
            case R.id.layout_weixin:
                type = "3";
                ivDianfu.setImageResource(R.drawable.new_pay_nor);
                ivZhifubao.setImageResource(R.drawable.new_pay_nor);
                ivWeixin.setImageResource(R.drawable.new_pay_sel);
                iv_pay_fast_money.setImageResource(R.drawable.new_pay_nor);
                iv_pay_fast_money_two.setImageResource(R.drawable.new_pay_nor);
                break;
            // Dianfu first collects a password through request code 10; Alipay and kuaiqian go
            // straight to the validity check; WeChat first checks that the app can take the
            // payment.
            case R.id.tv_confirm_pay://确认支付
                switch (type){
                    case "1":
                        Bundle bundle = new Bundle();
                        bundle.putString("price",price.toString());
                        toActivityForResult(EnterPasswrod.class,bundle,10);
                        break;
                    case "2":
                    case "4":
                    case "5":
                        mDiaLogloading.setMsg("验证订单中");
                        //校验订单是否可以支付
                        if ("hotel".equals(flag)) {
                            // The kind sent is "hotel" for hotel orders and "plane" for everything
                            // else.
                            mPresenter.checkOrderValidity("hotel", orderNo);
                        } else {
                            mPresenter.checkOrderValidity("plane", orderNo);
                        }
                        //再调用支付接口
                        break;
                    case "3":
                        if (isWXAppInstalledAndSupported()){
                            mDiaLogloading.setMsg("验证订单中");
                            //校验订单是否可以支付
                            if ("hotel".equals(flag)) {
                                mPresenter.checkOrderValidity("hotel", orderNo);
                            } else {
                                mPresenter.checkOrderValidity("plane", orderNo);
                            }
                            //再调用支付接口
                        }else {
                            CommonUtil.showShortToast(this,"手机上未安装微信或微信版本不支持移动支付");
                        }
                        //微信支付
                        break;
                }
                break;
        }
    }

    /**
     * Filled from the password screen's result and read by checkOrderValidity for type "1".
     */
    private String password;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 with a non-null data intent continues; the result code is not
        // examined, so a back press that returns no data stops here.
        if (requestCode == 10&&data!=null){
            password = data.getStringExtra("password");
            mDiaLogloading.setMsg("验证订单中");
            //校验订单是否可以支付
            if ("hotel".equals(flag)) {
                mPresenter.checkOrderValidity("hotel", orderNo);
            } else {
                mPresenter.checkOrderValidity("plane", orderNo);
            }
        }
    }

    /**
     * Returns "" for null or empty input, and also when encoding throws; otherwise it is
     * form-URL-encoded as UTF-8, so a space becomes "+".
     */
    public static String toURLEncoded(String paramString) {
        if (TextUtils.isEmpty(paramString)) {
            return "";
        }

        try {
            paramString = URLEncoder.encode(new String(paramString.getBytes(), "UTF-8"), "UTF-8");
            return paramString;
        } catch (Exception localException) {
        }
        return "";
    }
    /**
     * Registers the app id with a fresh API instance and then asks the SDK whether the WeChat app
     * is installed.
     */
    private boolean isWXAppInstalledAndSupported() {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(Constant.APP_ID);
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
                && msgApi.isWXAppInstalled();
        return sIsWXAppInstalledAndSupported;
    }

}
