/*
 * Shows one flight order's details and offers pay, cancel, change, refund, approval and
 * voucher-download actions. initView wires the views, reads the order from intent extras and asks
 * the presenter for the voucher and for the change and refund service settings. onResume then
 * fetches the order over HTTP into the static bean and sends one presenter weather query per
 * flight segment. Each weather reply copies weather into the matching segments and calls setData,
 * which renders the whole screen, so rendering waits on those replies. Approval runs from tv_right
 * to getFixedAuditor, then ChooseAuditMan with request code 21, then onActivityResult and audits,
 * and ends with a dialog whose confirm calls GameOver.
 */
package com.galnovel.order;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cydevex.adapter.PlanOrderDetailsAdapter;
import com.cydevex.mvp.bean.AuditUsersBean;
import com.cydevex.mvp.bean.AuditsUrgencyBean;
import com.cydevex.mvp.bean.ChooseAuditManBean;
import com.cydevex.mvp.bean.GetVoucherBean;
import com.cydevex.mvp.bean.HomePhoneBean;
import com.cydevex.mvp.bean.KefuConigurationBean;
import com.cydevex.mvp.bean.TravelFixedAuditorBean;
import com.cydevex.mvp.bean.WeatherBean;
import com.cydevex.mvp.presenter.impl.QueryWeatherPresenterImpl;
import com.cydevex.mvp.ui.activity.homepage.OrderFormAuditsDetailActivity;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.mvp.view.QueryWeatherView;
import com.cydevex.util.BizCodeUtils;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.DictionariesUtil;
import com.cydevex.util.GsonParse;
import com.cydevex.util.ImageUtils;
import com.cydevex.util.NetUtils;
import com.cydevex.view.NoScrollListview;
import com.braravel.main.Fragment2;
import com.braravel.newpage.ChooseAuditMan;
import com.braravel.newpage.GaiQianCall;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.adapter.PlanOrderPersonAdapter;
import com.galnovel.application.Apps;
import com.galnovel.bean.OrderPersonBean;
import com.galnovel.bean.PlanOrderDeatilsBean;
import com.galnovel.bean.Segments;
import com.galnovel.compass.R;
import com.galnovel.compass.ShowTGQ;
import com.galnovel.utils.DateAllUtils;
import com.galnovel.utils.Port;
import com.galnovel.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机票订单列表详情
 *
 */
public class PlanOrderDetails extends BaseBActivity<QueryWeatherPresenterImpl> implements View.OnClickListener, QueryWeatherView {

    /**
     * Passengers picked for a change or a refund. It is rebuilt from bean.passengers on each
     * textView13 or textView14 click, just before the next activity starts. Because it is public
     * static, other classes can reach it, and every initView replaces it with an empty list.
     */
    public static List<OrderPersonBean> gaiqianList;
    private Context context;
    private LinearLayout show_pay;
    private LinearLayout show_tui_gai;
    private LinearLayout showState;
    private LinearLayout qu;
    private LinearLayout qu_showTGQ;
    /**
     * listView, adapter, bean and activity are public static, so each new PlanOrderDetails
     * overwrites the values left by an earlier instance. listView shows the passenger rows fed by
     * setPassengerData.
     */
    public static ListView listView;
    private TextView textView11, audit_state;
    private TextView textView13;
    private TextView textView14;
    private TextView planeOrderNo;
    private TextView ticketingTime;
    private TextView price;
    private TextView name;
    private TextView mobile;
    private TextView email;
    private ScrollView scrollView;
    private TextView cancleNow;
    private TextView payNow;
    private LinearLayout showShenhe;
    /**
     * Starts at 1 but init overwrites it with the orderType extra, which defaults to 0. Every
     * later branch, URL and request body reads this value.
     */
    private static int orderType = 1;//机票

    private NoScrollListview lv_activity_planorder_qu;
    /**
     * Flattened segment list shown by lv_activity_planorder_qu. setData clears and refills it on
     * every call. The textView13 click reads its first element, so it must be filled before that
     * button is tapped.
     */
    private List<Segments> SegmentsList = new ArrayList<>();
    public static PlanOrderPersonAdapter adapter;
    public boolean isChinaFlag = true;

    private String orderId;//单id
    private String showOrderNo;//订单编号
    private TextView textView20;//限定付款有效期，时间
    /**
     * The current order, replaced on each successful getMyOrderDetails reply. It is null until the
     * first reply arrives. setData, the showTGQ click and most onClick branches need it loaded
     * first.
     */
    public static PlanOrderDeatilsBean bean;
    private PlanOrderDetailsAdapter planOrderDetailsAdapter;
    /**
     * Set from bean.countdownSecond in setData and passed unchanged to PayActivity. It is
     * therefore the server value from the last render, not the time left on the timer.
     */
    private int times = 0;
    /**
     * Approver names joined with "、". onActivityResult or ExamineRemark append to it on each call,
     * and the audits success message shows it.
     */
    private String names = "";
    /**
     * GameOver reads this to decide whether to open PayActivity. It starts false.
     */
    private boolean isUrgent = false;
    /**
     * Created at most once, in setData. Repeated setData calls, one per weather reply, therefore
     * do not restart the countdown.
     */
    private CountDownTimer timer = null;
    private List<AuditUsersBean> auditUsersBeanList = new ArrayList<>();
    private ArrayList<TravelFixedAuditorBean.ResultsBean> auditorList = new ArrayList<>();
    private String tui_service = "";
    private String gai_service = "";
    /**
     * onActivityResult sets this for request 21 so that the following onResume skips reloading the
     * order. onResume clears it again.
     */
    private boolean isforResult = false;
    /**
     * Handed to CommonUtil.showDialog in the 9C case of onClick.
     */
    public static Activity activity;
    @BindView(R.id.layout_train_audits_details)
    LinearLayout layoutTrainAuditsDetails;
    private Bitmap bitmap;
    @BindView(R.id.tv_right)
    TextView tvRight;
    //出行凭证
    @BindView(R.id.tv_travel_no)
    TextView tv_travel_no;
    @BindView(R.id.view_travel_no)
    View view_travel_no;
    @BindView(R.id.tv_authenticator)
    TextView tv_authenticator;
    @BindView(R.id.view_authenticator)
    View view_authenticator;
    @BindView(R.id.tv_download_voucher)
    TextView tv_download_voucher;
    @BindView(R.id.ll_travel_no)
    LinearLayout ll_travel_no;
    @BindView(R.id.ll_authenticator)
    LinearLayout ll_authenticator;
    /**
     * Created with the no-argument constructor, so it is tied to the looper of the thread that
     * builds the activity, which is the main thread. It saves the bitmap that Task.doInBackground
     * left in the field. Task.onPostExecute sends message 0x123 only when that bitmap is non-null.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0x123) {
                if (bitmap != null) {
                    ImageUtils.saveImageToGallery(PlanOrderDetails.this, PlanOrderDetails.this, bitmap);
                    // Cleared after saving, so a later 0x123 message without a fresh download
                    // shows the failure toast rather than saving the old image again.
                    bitmap = null;
                } else
                    CommonUtil.showShortToast(PlanOrderDetails.this, "下载失败请重新尝试");
            }
        }
    };


    @Override
    protected QueryWeatherPresenterImpl createPresenter() {
        return new QueryWeatherPresenterImpl();
    }

    @Override
    protected void initView() {
        // Registers this activity with CommonUtil. The session-timeout handlers later pass
        // CommonUtil.allActivityList to finishActivity.
        CommonUtil.addAllActivity(this);
        initToolBar(false);
        setTitleRes("订单详情");
        tvRight.setText("申请审批");
        context=this;
        activity = this;
        // Each instance gets a fresh list, and any list left in this static field by an earlier
        // instance is dropped.
        gaiqianList = new ArrayList<>();
        init();
        // Runs after init because getKefuConfiguration branches on isChinaFlag, which init reads
        // from the intent.
        mPresenter.getKefuConfiguration(DateTransformationUtils.timeStamp());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_planorder;
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first, unless this resume follows the request-21
        // result. If isNetworkErrThenShowMsg returns false, the else branch also clears
        // isforResult without loading.
        if (NetUtils.isNetworkErrThenShowMsg() && !isforResult) {
            Apps.show(context, "加载中");
            getMyOrderDetails();
        } else {
            isforResult = false;
        }
    }

    /**
     * Looks up views, reads the order identifiers and flags from the intent, requests the voucher
     * and wires the click listeners. The order itself is loaded later, from onResume.
     */
    private void init() {
        show_pay = (LinearLayout) findViewById(R.id.show_pay);

        try {
            orderId = getIntent().getStringExtra("orderId");
            showOrderNo = getIntent().getStringExtra("showOrderNo");
            // Missing string extras come back null. isChinaFlag falls back to true and orderType
            // to 0.
            isChinaFlag = getIntent().getBooleanExtra("isChinaFlag", true);
            orderType = getIntent().getIntExtra("orderType", 0);
            // The voucher request needs showOrderNo, so it comes after the extras are read. Its
            // reply arrives in getVoucher.
            mPresenter.getVoucher(showOrderNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        qu = (LinearLayout) findViewById(R.id.qu);
        qu_showTGQ = (LinearLayout) qu.findViewById(R.id.showTGQ);
        qu_showTGQ = (LinearLayout) findViewById(R.id.showTGQ);
        qu_showTGQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShowTGQ.class);
                // When there is one current leg and two original legs, the rules come from the
                // original leg whose flightIndex differs from the current one. For example,
                // current [B] with original [A, B] sends A's rules. In every other case the first
                // current leg supplies them.
                if (bean.ods.size() == 1 && bean.order.origOds.size() == 2) {
                    for (int i = 0; i < bean.order.origOds.size(); i++) {
                        if (!bean.ods.get(0).flightIndex.equals(bean.order.origOds.get(i).flightIndex)) {
                            intent.putExtra("t", bean.order.origOds.get(i).refundRules);
                            intent.putExtra("g", bean.order.origOds.get(i).changeRules);
                            intent.putExtra("q", bean.order.origOds.get(i).refundChangeRules);
                        }
                    }
                } else {
                    intent.putExtra("t", bean.ods.get(0).refundRules);
                    intent.putExtra("g", bean.ods.get(0).changeRules);
                    intent.putExtra("q", bean.ods.get(0).refundChangeRules);
                }
                startActivity(intent);
            }
        });
        // The segment list is looked up inside the qu container, not the whole layout.
        lv_activity_planorder_qu = (NoScrollListview) qu.findViewById(R.id.lv_activity_planorder);

        audit_state = (TextView) findViewById(R.id.audit_state);
        showShenhe = (LinearLayout) findViewById(R.id.showShenhe);
        cancleNow = (TextView) findViewById(R.id.cancleNow);
        payNow = (TextView) findViewById(R.id.payNow);
        cancleNow.setOnClickListener(this);
        payNow.setOnClickListener(this);
        textView20 = (TextView) findViewById(R.id.textView20);
        show_tui_gai = (LinearLayout) findViewById(R.id.show_tui_gai);

        showState = (LinearLayout) findViewById(R.id.showState);
        listView = (ListView) findViewById(R.id.listView);
        textView11 = (TextView) findViewById(R.id.textView11);
        textView13 = (TextView) findViewById(R.id.textView13);
        textView14 = (TextView) findViewById(R.id.textView14);
        planeOrderNo = (TextView) findViewById(R.id.planeOrderNo);
        ticketingTime = (TextView) findViewById(R.id.ticketingTime);
        price = (TextView) findViewById(R.id.price);
        name = (TextView) findViewById(R.id.name);
        mobile = (TextView) findViewById(R.id.mobile);
        email = (TextView) findViewById(R.id.email);
        showState.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        textView13.setOnClickListener(this);
        textView14.setOnClickListener(this);
        layoutTrainAuditsDetails.setOnClickListener(this);
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        scrollView.smoothScrollTo(0, 20);
        lv_activity_planorder_qu.setFocusable(false);
    }

    /**
     * Renders bean into every view. It is called from queryWeather once per weather reply, so it
     * runs repeatedly with the same or enriched data. All steps share one try, so an exception in
     * any step leaves the remaining views as they were.
     */
    private void setData() {
        try {
            //显示退改签按钮，支付倒计时，支付，撤销，
            show_tui_gai.setVisibility(View.GONE);
            times = bean.countdownSecond;
            // The countdown runs only for payable orders with seconds left. Otherwise any running
            // timer is cancelled and the label cleared.
            if (times > 0 && bean.payable) {
                if (timer == null) {
                    timer = new CountDownTimer(times * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Minutes and seconds are shown without zero padding. For example,
                            // 125000 ms left is 125 s, which shows as 剩余时间2:5.
                            textView20.setText("剩余时间" + millisUntilFinished / 1000 / 60 + ":" + millisUntilFinished / 1000 % 60);
                        }

                        @Override
                        public void onFinish() {
                            textView20.setText("限定时间内未支付");
                        }
                    }.start();
                }
            } else {
                if (timer != null) {
                    timer.cancel();
                }
                textView20.setText("");
            }
            // isShowBoom can only make show_tui_gai visible. It relies on the GONE reset at the
            // top of this method to hide the row again when no passenger is refundable or
            // changeable.
            isShowBoom();
            // For orderType 3 or 4 the screen merges original and current data. State 3 shows
            // bean.passengers; any other state shows origPassengers.
            if (orderType == 3 || orderType == 4) {
                //查看原信息
                if (bean.state == 3) {
                    setPassengerData(bean.passengers);
                } else {
                    setPassengerData(bean.origPassengers);
                }
                SegmentsList.clear();
                // Walks the original legs in order. For each one it uses the current leg with the
                // same flightIndex if there is one, otherwise the original leg. With original [A,
                // B] and current [B2], where B2 shares B's flightIndex, the list becomes A's
                // segments followed by B2's.
                for (int i = 0; i < bean.order.origOds.size(); i++) {
                    boolean isHas = false;
                    int index = 0;
                    for (int j = 0; j < bean.ods.size(); j++) {
                        if (bean.order.origOds.get(i).flightIndex.equals(bean.ods.get(j).flightIndex)) {
                            isHas = true;
                            index = j;
                            break;
                        }
                    }
                    List<Segments> s = null;
                    if (isHas) {
                        s = bean.ods.get(index).SegmentsList;
                    } else {
                        s = bean.order.origOds.get(i).SegmentsList;
                    }
                    // The labels are written onto the Segments objects inside bean itself. The
                    // first segment of leg i+1 is labelled 第(i+1)程 and each later one 第(i+1)程转, so
                    // a two-segment first leg reads 第1程, 第1程转.
                    for (int j = 0; j < s.size(); j++) {
                        if (j == 0) {
                            s.get(j).setTripFlag("第" + (i + 1) + "程");
                        } else {
                            s.get(j).setTripFlag("第" + (i + 1) + "程转");
                        }
                    }
                    SegmentsList.addAll(s);

                }
                planOrderDetailsAdapter = new PlanOrderDetailsAdapter(context, SegmentsList, false, true, isChinaFlag);

                lv_activity_planorder_qu.setAdapter(planOrderDetailsAdapter);
            } else {
                setPassengerData(bean.passengers);

                SegmentsList.clear();
                // Other order types show only the current legs, labelled the same way.
                for (int i = 0; i < bean.ods.size(); i++) {
                    List<Segments> s = bean.ods.get(i).SegmentsList;
                    for (int j = 0; j < s.size(); j++) {
                        if (j == 0) {
                            s.get(j).setTripFlag("第" + (i + 1) + "程");
                        } else {
                            s.get(j).setTripFlag("第" + (i + 1) + "程转");
                        }
                    }
                    SegmentsList.addAll(s);
                }
                planOrderDetailsAdapter = new PlanOrderDetailsAdapter(context, SegmentsList, false, true, isChinaFlag);
                lv_activity_planorder_qu.setAdapter(planOrderDetailsAdapter);
            }
            // A createTime of 0 counts as unset here, so applyTime is shown instead.
            if (bean.createTime != 0) {
                ticketingTime.setText(DateAllUtils.getTime(bean.createTime));
            } else {
                ticketingTime.setText(DateAllUtils.getTime(bean.applyTime));
            }
            // Any non-zero price is shown after ¥. A zero price shows ---- for orderType 3 to 6 in
            // state 3 to 6, and 等待确认 in every other case.
            if (bean.salePrice < 0) {
                price.setText("¥" + bean.salePrice);
            } else if (bean.salePrice > 0) {
                price.setText("¥" + bean.salePrice);
            } else if (orderType == 3 || orderType == 4 || orderType == 5 || orderType == 6) {
                if (bean.state == 3 || bean.state == 4 || bean.state == 5 || bean.state == 6) {
                    price.setText("----");
                } else {
                    price.setText("等待确认");
                }
            } else {
                price.setText("等待确认");
            }
            // The status text is looked up by passing orderType and state as strings.
            textView11.setText(DictionariesUtil.TripPlaneStatus(orderType + "", String.valueOf(bean.state)));
            // For orderType 3 to 6 the contact comes from the nested order. The number line also
            // carries prevOrderNo: showOrderNo A with prevOrderNo B shows A(原订单号:B).
            if (orderType == 3 || orderType == 4 || orderType == 5 || orderType == 6) {
                name.setText(bean.order.contact.name);
                mobile.setText(bean.order.contact.mobile);
                email.setText(bean.order.contact.email);
                planeOrderNo.setText(showOrderNo + "(原订单号:" + bean.prevOrderNo + ")");
            } else {
                planeOrderNo.setText(showOrderNo);
                name.setText(bean.contactname);
                mobile.setText(bean.mobile);
                email.setText(bean.email);
            }

            // The approval row and the audit-detail link appear only when the audit has at least
            // one flow entry. bean.audit itself must be non-null, or the catch ends setData at
            // this step.
            if (bean.audit.auditFlowsBeanList == null || bean.audit.auditFlowsBeanList.size() == 0) {
                showShenhe.setVisibility(View.GONE);
                layoutTrainAuditsDetails.setVisibility(View.GONE);
            } else {
                audit_state.setText(DictionariesUtil.OrderAuditStatus(bean.auditState));
                showShenhe.setVisibility(View.VISIBLE);
                layoutTrainAuditsDetails.setVisibility(View.VISIBLE);
            }
            // The pay bar shows if either action applies, and each button inside it follows its
            // own flag.
            if (bean.payable || bean.cancelable) {
                show_pay.setVisibility(View.VISIBLE);
                if (bean.payable) {
                    payNow.setVisibility(View.VISIBLE);
                } else {
                    payNow.setVisibility(View.GONE);
                }
                if (bean.cancelable) {
                    cancleNow.setVisibility(View.VISIBLE);
                } else {
                    cancleNow.setVisibility(View.GONE);
                }
            } else {
                show_pay.setVisibility(View.GONE);
            }
            // Cancel stays hidden for orderType 3 or 4 even when the order is cancelable.
            if (orderType == 3 || orderType == 4) {
                cancleNow.setVisibility(View.GONE);
            }
            // The apply-for-approval button appears only for state 1 combined with auditState 4.
            if (bean.state == 1 && bean.auditState == 4) {
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setClickable(true);
            } else {
                tvRight.setVisibility(View.GONE);
                tvRight.setClickable(false);
            }

            // The intent type is applied last and can hide buttons shown above. Type 4 or 5 hides
            // every action. Type 1 hides them when haveChuLi (default true) and
            // isOrderMustByBooker (default false) are both true. Type 3 hides them when isItem is
            // true. Without a type extra, equals throws, and the catch skips only this final step.
            if (getIntent().getStringExtra("type").equals("5") || getIntent().getStringExtra("type").equals("4")) {
                //其他人操作
                show_pay.setVisibility(View.GONE);
                show_tui_gai.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
            } else {
                if (getIntent().getStringExtra("type").equals("1")) {
                    if (getIntent().getBooleanExtra("haveChuLi", true)) {
                        if (getIntent().getBooleanExtra("isOrderMustByBooker", false)) {
                            show_pay.setVisibility(View.GONE);
                            show_tui_gai.setVisibility(View.GONE);
                            tvRight.setVisibility(View.GONE);
                            CommonUtil.showShortToast(this, "请联系出差单处理人处理");
                        }
                    }
                } else {
                    if (getIntent().getStringExtra("type").equals("3")) {
                        if (getIntent().getBooleanExtra("isItem", false)) {
                            show_pay.setVisibility(View.GONE);
                            show_tui_gai.setVisibility(View.GONE);
                            tvRight.setVisibility(View.GONE);
                            CommonUtil.showShortToast(this, "当前出差单正被其他处理人处理");
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called once per setData with either passengers or origPassengers. Each call builds a new
     * adapter and stores it in the static field before binding it to listView.
     */
    private void setPassengerData(List<OrderPersonBean> p) {
        adapter = new PlanOrderPersonAdapter(context, p, isChinaFlag);
        listView.setAdapter(adapter);
        Apps.setListViewHeightBasedOnChildren(listView);
        String na = "";
        for (int i = 0; i < p.size(); i++) {
            if (isChinaFlag) {
                na += p.get(i).idcName + "   ";
            } else {
                na += p.get(i).lastName + "/" + p.get(i).firstName + "   ";
            }
        }
    }

    /**
     * Shows show_tui_gai if any passenger is refundable or changeable. The non-short-circuit |
     * still gives a plain OR of the two flags.
     */
    private void isShowBoom() {
        for (int i = 0; i < bean.passengers.size(); i++) {
            if (bean.passengers.get(i).refundable | bean.passengers.get(i).changeable) {
                show_tui_gai.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onClick(View v) {

        int id = v.getId();
        {
            switch (id) {
                case R.id.cancleNow:
                    // Cancelling only starts if the network check passes. cancleMyOrder's
                    // callbacks dismiss the loading dialog shown here.
                    if (NetUtils.isNetworkErrThenShowMsg()) {
                        Apps.show(context, "加载中");
                        cancleMyOrder(orderId);
                    }
                    break;
                case R.id.layout_train_audits_details:
                    // Passes auditState and the Serializable audit object to the audit detail
                    // page.
                    Bundle bundle = new Bundle();
                    bundle.putInt("auditState", bean.auditState);
                    bundle.putSerializable("audit", bean.audit);
                    toActivity(OrderFormAuditsDetailActivity.class, bundle);
                    break;
                case R.id.payNow:
                    Intent intent = new Intent(context, PayActivity.class);
                    // isWangFan is true only when there are exactly two current legs. time is the
                    // countdownSecond from the last setData.
                    if (bean.ods.size() == 2) {
                        intent.putExtra("isWangFan", true);
                    } else {
                        intent.putExtra("isWangFan", false);
                    }
                    intent.putExtra("id", orderId);
                    intent.putExtra("time", times);
                    intent.putExtra("G", isChinaFlag);
                    intent.putExtra("orderType", orderType);
                    context.startActivity(intent);
                    break;
                case R.id.showShenhe:
                    Intent it = new Intent(context, PlanOrderStateActivity.class);
                    it.putExtra("title", "审批详情");
                    startActivity(it);
                    break;
                case R.id.showXCD:
                    Intent sss = new Intent(context, PlanOrderStateActivity.class);
                    sss.putExtra("title", "行程单");
                    startActivity(sss);
                    break;
                case R.id.textView13:
                    // Reads the first displayed segment, so setData must have filled SegmentsList
                    // first. For airline code 9C a dialog replaces the change flow.
                    if ("9C".equals(SegmentsList.get(0).airlineCode)) {
                        CommonUtil.showDialog(context, activity, "春秋航空暂不支持改签, 请致电至 400-723-9888, 我们的客服人员将为您做改签服务", false);
                        break;
                    }
                    // Domestic orders go to GaiQianActivity, with the changeable passengers in
                    // gaiqianList. International orders open GaiQianCall instead.
                    if (isChinaFlag) {
                        gaiqianList.clear();
                        for (int i = 0; i < bean.passengers.size(); i++) {
                            if (bean.passengers.get(i).changeable) {
                                gaiqianList.add(bean.passengers.get(i));
                            }
                        }
                        if (gaiqianList.size() > 0) {
                            Intent changeIntent = new Intent(context, GaiQianActivity.class);
                            // isServert comes from bean.infoSource, or from bean.order.infoSource
                            // when that is empty. A value of 1 sets it false, 4 sets it true, and
                            // any other value leaves the extra unset.
                            if (!TextUtils.isEmpty(bean.infoSource)) {
                                if (Integer.valueOf(bean.infoSource) == 1) {
                                    changeIntent.putExtra("isServert", false);
                                } else if (Integer.valueOf(bean.infoSource) == 4) {
                                    changeIntent.putExtra("isServert", true);
                                }
                            } else {
                                if (!TextUtils.isEmpty(bean.order.infoSource)) {
                                    if (Integer.valueOf(bean.order.infoSource) == 1) {
                                        changeIntent.putExtra("isServert", false);
                                    } else if (Integer.valueOf(bean.order.infoSource) == 4) {
                                        changeIntent.putExtra("isServert", true);
                                    }
                                }
                            }
                            // gai_service is the string set by getKefuConfiguration. It is empty
                            // if that reply has not arrived or held null.
                            changeIntent.putExtra("tuigai_service", gai_service);
                            startActivity(changeIntent);
                        } else Toast.makeText(context, "当前没有人员可以改签", Toast.LENGTH_LONG).show();
                    } else {
                        Intent seven = new Intent(context, GaiQianCall.class);
                        startActivity(seven);
                    }
                    break;
                case R.id.textView14:
                    // Refund reuses the same static list, now filled only with refundable
                    // passengers.
                    gaiqianList.clear();
                    for (int i = 0; i < bean.passengers.size(); i++) {
                        if (bean.passengers.get(i).refundable) {
                            gaiqianList.add(bean.passengers.get(i));
                        }
                    }
                    if (gaiqianList.size() > 0) {
                        Intent refundIntent = new Intent(context, TuiPiaoActivity.class);
                        refundIntent.putExtra("G", isChinaFlag);
                        refundIntent.putExtra("tuigai_service", tui_service);
                        startActivity(refundIntent);
                    } else Toast.makeText(context, "当前没有人员可以退票", Toast.LENGTH_LONG).show();
                    break;
                case R.id.tv_right:
                    JSONArray auditModels = new JSONArray();
                    JSONObject jsonObject = new JSONObject();
                    JSONObject auditModel = new JSONObject();
                    try {
                        auditModel.put("orderType", orderType);
                        auditModel.put("orderId", orderId);
                        auditModel.put("orderNo", showOrderNo);
                        auditModels.put(auditModel);
                        jsonObject.put("auditModels", auditModels);
                        mDiaLogloading.setMsg("获取审批方式中");
                        // The fixed-auditor reply arrives in getFixedAuditor, which continues the
                        // approval flow.
                        mPresenter.getFixedAuditor(BizCodeUtils.selectBizCode(orderType + ""),showOrderNo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
            }
        }
    }

    //获取机票详情
    private void getMyOrderDetails() {
        AsyncHttpClient client = new AsyncHttpClient();
        // init must already have set orderType and orderId. The request sends the same five
        // headers as cancleMyOrder.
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
                // Every callback dismisses the shared Apps.dialog that was shown before the
                // request.
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
                CommonUtil.showShortToast(PlanOrderDetails.this, "未查询到信息，请重新查询");
                if (errorResponse != null) {
                    try {
                        JSONObject responseObj = new JSONObject(errorResponse.toString());
                        if (responseObj.has("customMsg")) {
                            String customMsg = responseObj.getString("customMsg");
                            // Only this exact session-timeout message sends the user to
                            // LoginActivity and finishes every activity in
                            // CommonUtil.allActivityList.
                            if ("用户登录超时，页面已过期，请重新登录".equals(customMsg)) {
                                Toast.makeText(PlanOrderDetails.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent i = new Intent(PlanOrderDetails.this, LoginActivity.class);
                                startActivity(i);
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
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
                CommonUtil.showShortToast(PlanOrderDetails.this, "未查询到信息，请重新查询");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
                try {
                    JSONObject result = new JSONObject(response.toString());
                    if (result.getBoolean("success")) {
                        bean = new PlanOrderDeatilsBean();
                        // results is parsed into the static bean. Nothing is drawn here; setData
                        // runs later, from the weather replies that the queries below trigger.
                        bean = PlanOrderDeatilsBean.createFromJson(result.getJSONObject("results"));
                        // Sends one weather query per segment of every current leg. The date is
                        // takeOffTime formatted as yyyyMMdd, and the last argument is airlineCode
                        // followed by flightNo.
                        for (int i = 0; i < bean.ods.size(); i++) {
                            for (int j = 0; j < bean.ods.get(i).SegmentsList.size(); j++) {
                                mPresenter.queryWeather(bean.ods.get(i).SegmentsList.get(j).departAirportCode, bean.ods.get(i).SegmentsList.get(j).arriveAirportCode,
                                        DateTransformationUtils.getTime(bean.ods.get(i).SegmentsList.get(j).takeOffTime, "yyyyMMdd"), bean.ods.get(i).SegmentsList.get(j).airlineCode +
                                                bean.ods.get(i).SegmentsList.get(j).flightNo);
                            }
                        }
                        // Same one-current, two-original case as the showTGQ click. Segments of
                        // the original leg missing from the current order are queried too, so the
                        // merged list in setData can also show their weather.
                        if (bean.ods.size() == 1 && bean.order.origOds.size() == 2) {
                            for (int i = 0; i < bean.order.origOds.size(); i++) {
                                for (int j = 0; j < bean.order.origOds.get(i).SegmentsList.size(); j++) {
                                    if (!bean.ods.get(0).flightIndex.equals(bean.order.origOds.get(i).flightIndex)) {
                                        mPresenter.queryWeather(bean.order.origOds.get(i).SegmentsList.get(j).departAirportCode, bean.order.origOds.get(i).SegmentsList.get(j).arriveAirportCode,
                                                DateTransformationUtils.getTime(bean.order.origOds.get(i).SegmentsList.get(j).takeOffTime, "yyyyMMdd"), bean.order.origOds.get(i).SegmentsList.get(j).airlineCode +
                                                        bean.order.origOds.get(i).SegmentsList.get(j).flightNo);
                                    }
                                }
                            }
                        }
                    } else {
                        // When success is false, the server's customMsg is shown and bean keeps
                        // its previous value.
                        Toast.makeText(context, result.getString("customMsg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Presenter callback for one weather query. A successful reply with results copies departure
     * and arrival weather, temperatures, depBar, baggage and depEntrance into every current and
     * original segment whose airport codes match, then renders. An empty reply or success false
     * renders without weather. A reply whose results are null does not render.
     */
    @Override
    public void queryWeather(String str, String flightCode) {
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject obj = new JSONObject(str);
                if (obj.getBoolean("success")) {
                    WeatherBean weatherBean = new GsonParse<WeatherBean>() {
                    }.respData(str);
                    if (weatherBean.getResults() != null) {
                        for (int i = 0; i < bean.ods.size(); i++) {
                            Log.v("seven", "PlanOrderDetails:queryWeather---i" + i);
                            for (int j = 0; j < bean.ods.get(i).SegmentsList.size(); j++) {
                                Log.v("seven", "PlanOrderDetails:queryWeather---j" + j);
                                // flightCode is read as two three-letter codes and needs at least
                                // six characters. For example, "ABCXYZ" matches segments departing
                                // ABC and arriving XYZ.
                                if (bean.ods.get(i).SegmentsList.get(j).departAirportCode.equals(flightCode.substring(0, 3))
                                        && bean.ods.get(i).SegmentsList.get(j).arriveAirportCode.equals(flightCode.substring(3, 6))) {
                                    bean.ods.get(i).SegmentsList.get(j).setDepWeather(weatherBean.getResults().getDep().getDepWeather());
                                    bean.ods.get(i).SegmentsList.get(j).setDepTemperature(weatherBean.getResults().getDep().getDepTemperature());
                                    bean.ods.get(i).SegmentsList.get(j).setArrWeather(weatherBean.getResults().getArr().getArrWeather());
                                    bean.ods.get(i).SegmentsList.get(j).setArrTemperature(weatherBean.getResults().getArr().getArrTemperature());
                                    bean.ods.get(i).SegmentsList.get(j).setDepBar(weatherBean.getResults().getDep().getDepBar());
                                    bean.ods.get(i).SegmentsList.get(j).setBaggage(weatherBean.getResults().getDep().getBaggage());
                                    bean.ods.get(i).SegmentsList.get(j).setDepEntrance(weatherBean.getResults().getDep().getDepEntrance());
                                }
                            }
                        }
                        // Original legs get the same copy, so the merged list built in setData for
                        // orderType 3 or 4 also carries weather.
                        for (int i = 0; i < bean.order.origOds.size(); i++) {
                            for (int j = 0; j < bean.order.origOds.get(i).SegmentsList.size(); j++) {
                                if (bean.order.origOds.get(i).SegmentsList.get(j).departAirportCode.equals(flightCode.substring(0, 3))
                                        && bean.order.origOds.get(i).SegmentsList.get(j).arriveAirportCode.equals(flightCode.substring(3, 6))) {
                                    bean.order.origOds.get(i).SegmentsList.get(j).setDepWeather(weatherBean.getResults().getDep().getDepWeather());
                                    bean.order.origOds.get(i).SegmentsList.get(j).setDepTemperature(weatherBean.getResults().getDep().getDepTemperature());
                                    bean.order.origOds.get(i).SegmentsList.get(j).setArrWeather(weatherBean.getResults().getArr().getArrWeather());
                                    bean.order.origOds.get(i).SegmentsList.get(j).setArrTemperature(weatherBean.getResults().getArr().getArrTemperature());
                                    bean.order.origOds.get(i).SegmentsList.get(j).setDepBar(weatherBean.getResults().getDep().getDepBar());
                                    bean.order.origOds.get(i).SegmentsList.get(j).setBaggage(weatherBean.getResults().getDep().getBaggage());
                                    bean.order.origOds.get(i).SegmentsList.get(j).setDepEntrance(weatherBean.getResults().getDep().getDepEntrance());
                                }
                            }
                        }
                        // Renders after every such reply, so N segment queries lead to N setData
                        // calls.
                        setData();
                    }
                } else {
                    setData();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            setData();
        }
    }

    /**
     * Handles the approval submission reply; the parameter named bean shadows the order field.
     * Code 200 with at least one result builds a message from names and passes it to getOut. For
     * orderType 1 the message also includes the first result's end time. Any orderType other than
     * 1 or 3 gets an empty message. Any other code shows the server's message.
     */
    @Override
    public void audits(AuditsUrgencyBean bean) {
        if (bean.getCode() == 200) {
            //申请审批成功提醒提交给指定审批人 弹框
            if (bean.getResults() != null && bean.getResults().size() > 0) {
                String meg = "";
                if (orderType == 1) {
                    meg = "您的订单已提交给指定审批人:" + names + "审批人会在" + DateAllUtils.getTime(bean.getResults().get(0).getEndTime()) + "前审批,请耐心等待!";
                } else if (orderType == 3) {
                    meg = "您的订单已提交给指定审批人:" + names + ",审批单会在客服确认改签金额后再提交给审批人,请耐心等待!";
                }
                getOut(meg);
            }
        } else {
            CommonUtil.showShortToast(this, bean.getMsg());
        }
    }

    /**
     * Code 200 calls GameOver, which finishes this page. Any other code shows the server's
     * message.
     */
    @Override
    public void auditsUrgency(AuditsUrgencyBean bean) {
        if (bean.getCode() == 200) {
            //加急成功游戏结束
            GameOver();
        } else {
            CommonUtil.showShortToast(this, bean.getMsg());
        }
    }

    /**
     * Shows the trip number, the authenticator and the download button only when the matching
     * voucher field is non-empty. An empty trip number or authenticator hides both its row and its
     * divider view.
     */
    @Override
    public void getVoucher(final GetVoucherBean getVoucherBean) {
        //出行码显示隐藏
        if (TextUtils.isEmpty(getVoucherBean.getResults().getTripNo())) {
            ll_travel_no.setVisibility(View.GONE);
            view_travel_no.setVisibility(View.GONE);
        } else {
            tv_travel_no.setText(getVoucherBean.getResults().getTripNo());
        }
        //验证码显示隐藏
        if (TextUtils.isEmpty(getVoucherBean.getResults().getAuthenticator())) {
            ll_authenticator.setVisibility(View.GONE);
            view_authenticator.setVisibility(View.GONE);
        } else {
            tv_authenticator.setText(getVoucherBean.getResults().getAuthenticator());
        }
        //行程凭证 下载按钮 显示隐藏
        if (TextUtils.isEmpty(getVoucherBean.getResults().getTravelToken())) {
            tv_download_voucher.setVisibility(View.GONE);
        } else {
            // The download chain runs in this order: storage permission, then a confirm dialog for
            // a picture URL, then Task fetches the image off the main thread, and handler saves
            // it.
            tv_download_voucher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestRuntimePermission(PlanOrderDetails.this, (new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}),
                            new PermissionListener() {
                                @Override
                                public void onGranted() {
                                    // Tokens that ImageUtils.isPic rejects are refused here,
                                    // before any download starts.
                                    if (ImageUtils.isPic(getVoucherBean.getResults().getTravelToken())){
                                        final CustomDialog.Builder builder = new CustomDialog.Builder(PlanOrderDetails.this);
                                        builder.setMessage("是否下载图片到手机相册?");
                                        builder.setTitle("罗盘商旅");
                                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // An AsyncTask instance can run only once, so each
                                                // confirm creates a new Task.
                                                Task myTask = new Task();
                                                myTask.execute(getVoucherBean.getResults().getTravelToken());
                                            }
                                        });
                                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        builder.create().show();
                                    }else {
                                        CommonUtil.showShortToast(PlanOrderDetails.this, "App端暂不支持下载图片以外的文件");
                                    }

                                }

                                @Override
                                public void onDenied(List<String> deniedList) {
                                    Toast.makeText(PlanOrderDetails.this, "请允许保存图片权限", Toast.LENGTH_SHORT).show();
                                }
                            });

                }
            });
        }
    }

    /**
     * Copies each fixed auditor into a new ResultsBean, with userId also set from auditUserId. It
     * then opens ChooseAuditMan for request 21, passing the list and its count. The user's choice
     * comes back in onActivityResult.
     */
    @Override
    public void getFixedAuditor(TravelFixedAuditorBean travelFixedAuditorBean) {
        Intent intent = new Intent(context, ChooseAuditMan.class);
        Bundle bundle = new Bundle();
        auditorList.clear();
        for (int i = 0; i < travelFixedAuditorBean.getResults().size(); i++) {
            TravelFixedAuditorBean.ResultsBean resultsBean = new TravelFixedAuditorBean.ResultsBean();
            resultsBean.setCompanyId(travelFixedAuditorBean.getResults().get(i).getCompanyId());
            resultsBean.setAuditUserId(travelFixedAuditorBean.getResults().get(i).getAuditUserId());
            resultsBean.setNameCn(travelFixedAuditorBean.getResults().get(i).getNameCn());
            resultsBean.setAssignType(travelFixedAuditorBean.getResults().get(i).getAssignType());
            resultsBean.setUserId(travelFixedAuditorBean.getResults().get(i).getAuditUserId());
            resultsBean.setGrade(travelFixedAuditorBean.getResults().get(i).getGrade());
            auditorList.add(resultsBean);
        }
        bundle.putInt("count", auditorList.size());
        bundle.putParcelableArrayList("auditor", auditorList);
        intent.putExtras(bundle);
        startActivityForResult(intent, 21);
    }

    /**
     * Stores the online change and refund service settings as strings, taking the domestic or the
     * international pair according to isChinaFlag. A null value leaves the previous string, which
     * starts empty.
     */
    @Override
    public void getKefuConfiguration(KefuConigurationBean kefuConigurationBean) {
        if (isChinaFlag) {
            if (kefuConigurationBean.getResults().getFltChangeServiceOnline() != null) {
                gai_service = String.valueOf(kefuConigurationBean.getResults().getFltChangeServiceOnline());
            }
            if (kefuConigurationBean.getResults().getFltRefundServiceOnline() != null) {
                tui_service = String.valueOf(kefuConigurationBean.getResults().getFltRefundServiceOnline());
            }
        } else {
            if (kefuConigurationBean.getResults().getIntlChangeServiceOnline() != null) {
                gai_service = String.valueOf(kefuConigurationBean.getResults().getIntlChangeServiceOnline());
            }
            if (kefuConigurationBean.getResults().getIntlRefundServiceOnline() != null) {
                tui_service = String.valueOf(kefuConigurationBean.getResults().getIntlRefundServiceOnline());
            }
        }
    }

    @Override
    public void getPhone(HomePhoneBean homePhoneBean) {

    }

    /**
     * Cancels the order with a GET to the domestic or the inter path, chosen by isChinaFlag. A
     * successful reply refreshes Fragment2's list and finishes. A false success shows customMsg.
     * Each callback dismisses the loading dialog.
     */
    public void cancleMyOrder(String orderId) {
        AsyncHttpClient client = new AsyncHttpClient();
        String url = "";
        if (isChinaFlag) {
            url = Port.URL + "planeOrders/" + orderId + "/cancel";
        } else {
            url = Port.URL + "inter/planeOrders/" + orderId + "/cancel";
        }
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
                if (errorResponse != null) {
                    try {
                        JSONObject responseObj = new JSONObject(errorResponse.toString());
                        if (responseObj.has("customMsg")) {
                            String customMsg = responseObj.getString("customMsg");
                            if ("用户登录超时，页面已过期，请重新登录".equals(customMsg)) {
                                Toast.makeText(PlanOrderDetails.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent i = new Intent(PlanOrderDetails.this, LoginActivity.class);
                                startActivity(i);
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
                if (Apps.dialog != null) {
                    Apps.dialog.dismiss();
                }
                CommonUtil.showShortToast(PlanOrderDetails.this, "请求失败，请重新尝试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject result = new JSONObject(response.toString());
                    // The list page is refreshed before this activity finishes, so the cancelled
                    // order shows its new state there.
                    if (result.getBoolean("success")) {
                        Fragment2.refreshList();
                        finish();
                    } else {
                        Toast.makeText(context, result.getString("customMsg"), Toast.LENGTH_LONG).show();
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
     * Downloads the voucher image and hands it to handler. doInBackground writes the shared bitmap
     * field off the main thread. onPostExecute then runs on the main thread and posts to handler
     * only if a bitmap came back.
     */
    class Task extends AsyncTask<String, Integer, Void> {
        @Override
        protected Void doInBackground(String... params) {
            // params[0] is the travelToken passed to execute in getVoucher.
            bitmap =ImageUtils.GetImageInputStream(params[0]);
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (bitmap!=null){
                Message msg = new Message();
                msg.what = 0x123;
                handler.sendMessage(msg);
            }else {
                CommonUtil.showShortToast(PlanOrderDetails.this,"App端暂不支持下载图片以外的文件");
            }

        }
    }
    /**
     * Ends the approval flow. If isUrgent is set it also opens PayActivity with From set to "1".
     * In every case it refreshes Fragment2's list and finishes.
     */
    private void GameOver() {
        if (isUrgent) {
            if (Apps.dialog != null) {
                Apps.dialog.dismiss();
            }
            Intent intent = new Intent(context, PayActivity.class);
            intent.putExtra("id", orderId);
            intent.putExtra("time", times);
            intent.putExtra("G", isChinaFlag);
            intent.putExtra("orderType", orderType);
            intent.putExtra("From", "1");
            context.startActivity(intent);
        }
        Fragment2.refreshList();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 21) {
            // Request 21 is the ChooseAuditMan screen, started from getFixedAuditor or
            // ExamineRemark. The flag is set before anything else, even when data is null, so the
            // onResume that follows this callback skips the reload.
            isforResult = true;
            // 执行申请审批
            SharedPreferences sp = getSharedPreferences("remark", MODE_PRIVATE);
            // The remark saved by DialogExamineRemark, or empty if none was saved.
            String str = sp.getString("edittext", "");
            if (data != null) {
                ArrayList<ChooseAuditManBean.ResultsBean> auditsPerson = (ArrayList<ChooseAuditManBean.ResultsBean>) data.getSerializableExtra("auditsPerson");
                try {
                    JSONArray auditModels = new JSONArray();
                    JSONObject jsonObject = new JSONObject();
                    JSONArray auditUsers = new JSONArray();
                    // Approvers are graded by selection order. Choosing A then B appends "A、B" to
                    // names and sends grades 1 and 2.
                    for (int i = 0; i < auditsPerson.size(); i++) {
                        if (i + 1 == auditsPerson.size()) {
                            names = names + auditsPerson.get(i).getNameCn();
                        } else {
                            names = names + auditsPerson.get(i).getNameCn() + "、";
                        }
                        JSONObject auditUser = new JSONObject();
                        auditUser.put("userId", Apps.user.userId);
                        auditUser.put("auditUserId", auditsPerson.get(i).getUserId());
                        auditUser.put("grade", i + 1);
                        auditUsers.put(auditUser);
                    }
                    JSONObject auditModel = new JSONObject();
                    auditModel.put("orderType", orderType);
                    auditModel.put("orderId", orderId);
                    auditModel.put("orderNo", showOrderNo);
                    auditModel.put("applyRemark", str);
                    auditModel.put("auditUsers", auditUsers);
                    // bizCode is derived from orderType, as in the tv_right request.
                    auditModel.put("bizCode", BizCodeUtils.selectBizCode(orderType + ""));
                    auditModels.put(auditModel);
                    jsonObject.put("auditModels", auditModels);
                    mDiaLogloading.setMsg("提交中");
                    mPresenter.audits(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows the audit result message. The dialog has only a confirm button, and confirming calls
     * GameOver.
     */
    private void getOut(String str) {
        final CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(str);
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                GameOver();
            }
        });
        builder.create().show();
    }

    /**
     * Remark entry dialog. Confirm passes the trimmed text to ExamineRemark and saves it under
     * "remark"/"edittext", where onActivityResult reads it back. Touches outside the dialog do not
     * close it.
     */
    public class DialogExamineRemark extends Dialog {

        private Button btn_confirm;
        private EditText et_content;
        private Button btn_cancel;

        public DialogExamineRemark(Context context) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.setContentView(R.layout.dialog_examine_remark);
            btn_confirm = (Button) findViewById(R.id.btn_confirm);
            et_content = (EditText) findViewById(R.id.et_content);
            this.setCanceledOnTouchOutside(false);
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    ExamineRemark(et_content.getText().toString().trim());
                    // commit writes synchronously, before this click handler returns, so the
                    // remark is stored ahead of any ChooseAuditMan result.
                    SharedPreferences sp = getSharedPreferences("remark", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("edittext", et_content.getText().toString().trim());
                    editor.commit();
                }
            });
        }
    }

    /**
     * With approvers in auditUsersBeanList, it appends their names and submits the remark without
     * an auditUsers array. With none, it opens ChooseAuditMan for request 21, and onActivityResult
     * later sends the remark together with the chosen approvers.
     */
    public void ExamineRemark(String str) {
        if (auditUsersBeanList.size() > 0) {
            for (int i = 0; i < auditUsersBeanList.size(); i++) {
                if (i + 1 == auditUsersBeanList.size()) {
                    names = names + auditUsersBeanList.get(i).getNameCn();
                } else {
                    names = names + auditUsersBeanList.get(i).getNameCn() + "、";
                }
            }
            try {
                JSONArray auditModels = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                JSONObject auditModel = new JSONObject();
                auditModel.put("orderType", orderType);
                auditModel.put("orderId", orderId);
                auditModel.put("orderNo", showOrderNo);
                auditModel.put("applyRemark", str);
                auditModel.put("bizCode", BizCodeUtils.selectBizCode(orderType + ""));
                auditModels.put(auditModel);
                jsonObject.put("auditModels", auditModels);
                mDiaLogloading.setMsg("提交中");
                mPresenter.audits(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            startActivityForResult(new Intent(context, ChooseAuditMan.class), 21);

        }
    }
}
