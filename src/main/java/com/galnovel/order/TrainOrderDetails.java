/*
 * Shows one train ticket order and lets the user pay, cancel, change or refund it, request
 * approval, and save a travel voucher image. initView reads the order keys from the launching
 * intent and asks the presenter for the voucher. On each onResume, refund orders are summarised
 * from intent extras alone; every other order is fetched over HTTP into the static bean, which
 * setData renders and uses to switch the action buttons. Change and refund clicks first fetch the
 * server time, and that callback applies the 06:00–22:30 window and the 40-minute departure limit.
 * Approval requests go from getFixedAuditor to the ChooseAuditMan screen (request code 21), and
 * onActivityResult then submits the chosen approvers through the presenter's audits.
 */
package com.galnovel.order;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cydevex.mvp.bean.AuditUsersBean;
import com.cydevex.mvp.bean.AuditsUrgencyBean;
import com.cydevex.mvp.bean.ChooseAuditManBean;
import com.cydevex.mvp.bean.GetVoucherBean;
import com.cydevex.mvp.bean.HomePhoneBean;
import com.cydevex.mvp.bean.KefuConigurationBean;
import com.cydevex.mvp.bean.TrainOrderPassengerBean;
import com.cydevex.mvp.bean.TravelFixedAuditorBean;
import com.cydevex.mvp.presenter.impl.QueryWeatherPresenterImpl;
import com.cydevex.mvp.ui.activity.homepage.OrderFormAuditsDetailActivity;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.mvp.ui.activity.train.TrainEndorseActivity;
import com.cydevex.mvp.view.QueryWeatherView;
import com.cydevex.util.BizCodeUtils;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.DictionariesUtil;
import com.cydevex.util.ImageUtils;
import com.cydevex.util.NetUtils;
import com.cydevex.util.StatusBarCompat;
import com.cydevex.view.NoScrollListview;
import com.braravel.main.Fragment2;
import com.braravel.newpage.ChooseAuditMan;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.application.Apps;
import com.galnovel.bean.TrainOrderDeatilsBean;
import com.galnovel.bean.TrainPassenger;
import com.galnovel.compass.R;
import com.galnovel.train.TrainOrderPersonAdapter;
import com.galnovel.train.TrainPay;
import com.galnovel.train.TrainTuiIntroduct;
import com.galnovel.train.TrainTuiPiaoActivity;
import com.galnovel.utils.DateAllUtils;
import com.galnovel.utils.Port;
import com.galnovel.view.CustomDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainOrderDetails extends BaseBActivity<QueryWeatherPresenterImpl>implements View.OnClickListener ,QueryWeatherView{
	/**
	 * Plain views looked up by matching ids in initView; among them, textView20 shows the payment
	 * countdown, textView11 the order status and textView16 the passenger names.
	 */
	private TextView textView20,planeOrderNo,price,name,mobile,email,ticketingTime,textView2,textView7,
			textView3,textView4,textView8,textView5,textView6,textView9,textView10,textView11,
			textView26;

	/**
	 * Set to this instance in initView and kept as a public static.
	 */
	public static Activity activity;
	/**
	 * Replaced on each successful getMyOrderDetails call and read by setData, the click handlers,
	 * getSystemTime and GameOver; the refund summary path in onResume never loads it.
	 */
	public static TrainOrderDeatilsBean bean;
	private TextView tv_order_num;
	private TextView tv_order_account;
	private LinearLayout layout_order_num,layout_order_account,layout_train;
	private LinearLayout layout_train_person;
	private LinearLayout layout_reason;
	private Context context;
	private TextView payNow,cancleNow;
	public NoScrollListview listView;
	private LinearLayout show_pay;
	private TextView audit_state;
	private LinearLayout showShenhe,show_tui_gai,textView13;
	private TextView textView12;
	private TextView textView14;
	private TextView textView16;
	/**
	 * Server time from the latest successful getSystemTime; the time-window and departure checks
	 * use it instead of the device clock.
	 */
	public static long nowTime;
	/**
	 * Refundable passengers collected in getSystemTime just before TrainTuiPiaoActivity is
	 * started, which is launched with no extras.
	 */
	public static List<TrainPassenger> passengersListd ;
	/**
	 * Customer service number filled by getPhone and dialled by that dialog's call button.
	 */
	private String setvicePhone;
	private TrainOrderPersonAdapter adapter;
	/**
	 * Copied from the launching intent in initView; prices keeps its leading currency character.
	 */
	private String trainOrderId,trainOrderNo,createTime,prices,stateDesc;
	/**
	 * orderType 18 and 19 get their own order number, price and passenger handling below. times
	 * holds the seconds left to pay and is passed to the pay screen. refundType, together with
	 * orderType, selects the refund summary in onResume.
	 */
	private int orderType,times = 0,refundType;
	/**
	 * Approver names appended by onActivityResult or ExamineRemark and shown in the confirmation
	 * dialog built in audits.
	 */
	private String names = "";
	/**
	 * GameOver opens the payment screen only when this is true.
	 */
	private boolean isUrgent = false;
	/**
	 * Set by the change or refund click so the shared getSystemTime callback knows which rule set
	 * and target screen to use.
	 */
	private String flag = "";
	/**
	 * Created only once per activity, so reloads on later onResume calls never start a second
	 * countdown.
	 */
	private CountDownTimer timer = null;
	/**
	 * Assigned by TrainOrderDetails$$ViewBinder; initView already calls tvRight and
	 * layoutTrainAuditsDetails, so binding must run before it.
	 */
	@BindView(R.id.layout_train_audits_details)
	LinearLayout layoutTrainAuditsDetails;
	@BindView(R.id.tv_right)
	TextView tvRight;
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
	@BindView(R.id.tv_reason)
	TextView tv_reason;

	/**
	 * When this list holds approvers, ExamineRemark submits straight away; when it is empty, it
	 * opens ChooseAuditMan so the user can pick approvers.
	 */
	private List<AuditUsersBean> auditUsersBeanList = new ArrayList<>();
	@Override
	protected void initView() {
		// Registers the screen with CommonUtil's activity lists; the login-timeout handlers below
		// finish every activity in allActivityList.
		CommonUtil.addAllActivity(this);
		StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this,R.color.main));
		initToolBar(false);
		setTitleRes("订单详情");
		tvRight.setText("申请审批");
		CommonUtil.addfinishActivity(this);
		context = this;
		activity = this;
		passengersListd = new ArrayList<TrainPassenger>();
		show_pay = (LinearLayout) findViewById(R.id.show_pay);
		// An exception while reading extras skips the voucher request, but the rest of initView
		// still runs.
		try
		{
			trainOrderId = getIntent().getStringExtra("orderId");
			trainOrderNo = getIntent().getStringExtra("trainOrderNo");
			createTime = getIntent().getStringExtra("createTime");
			prices = getIntent().getStringExtra("price");
			orderType=getIntent().getIntExtra("orderType", 0);
			refundType=getIntent().getIntExtra("refundType", 0);
			// Asked for by order number; the reply arrives in getVoucher, which fills or hides the
			// trip number, authenticator and download rows.
			mPresenter.getVoucher(trainOrderNo);
		}catch (Exception e)
		{
			e.printStackTrace();
		}

		listView = (NoScrollListview) findViewById(R.id.listView);
		audit_state = (TextView) findViewById(R.id.audit_state);
		showShenhe = (LinearLayout) findViewById(R.id.showShenhe);
		cancleNow = (TextView) findViewById(R.id.cancleNow);
		payNow = (TextView) findViewById(R.id.payNow);
		cancleNow.setOnClickListener(this);
		payNow.setOnClickListener(this);
		textView20 = (TextView) findViewById(R.id.textView20);
		planeOrderNo = (TextView) findViewById(R.id.planeOrderNo);
		price = (TextView) findViewById(R.id.price);
		name = (TextView) findViewById(R.id.name);
		mobile = (TextView) findViewById(R.id.mobile);
		email = (TextView) findViewById(R.id.email);
		ticketingTime = (TextView) findViewById(R.id.ticketingTime);
		showShenhe = (LinearLayout) findViewById(R.id.showShenhe);
		show_tui_gai = (LinearLayout) findViewById(R.id.show_tui_gai);
		textView12 = (TextView) findViewById(R.id.textView12);
		textView12.setOnClickListener(this);
		textView13 = (LinearLayout) findViewById(R.id.textView13);
		textView13.setOnClickListener(this);
		textView14 = (TextView) findViewById(R.id.textView14);
		textView14.setOnClickListener(this);
		tvRight.setOnClickListener(this);



		textView2 = (TextView) findViewById(R.id.textView2);
		textView3 = (TextView) findViewById(R.id.textView3);
		textView4 = (TextView) findViewById(R.id.textView4);
		textView5 = (TextView) findViewById(R.id.textView5);
		textView6 = (TextView) findViewById(R.id.textView6);
		textView7 = (TextView) findViewById(R.id.textView7);
		textView8 = (TextView) findViewById(R.id.textView8);
		textView9 = (TextView) findViewById(R.id.textView9);
		textView10 = (TextView) findViewById(R.id.textView10);
		textView16 = (TextView) findViewById(R.id.textView16);
		textView11 = (TextView) findViewById(R.id.textView11);
		tv_order_num = (TextView) findViewById(R.id.tv_order_num);
		layout_order_num = (LinearLayout) findViewById(R.id.layout_order_num);
		layout_order_account = (LinearLayout) findViewById(R.id.layout_order_account);
		layout_train = (LinearLayout) findViewById(R.id.layout_train);
		layout_train_person = (LinearLayout) findViewById(R.id.layout_train_person);
		textView26 = (TextView) findViewById(R.id.textView26);
		tv_order_account = (TextView) findViewById(R.id.tv_order_account);
		layout_reason = (LinearLayout) findViewById(R.id.layout_reason);
		// The audit records row opens OrderFormAuditsDetailActivity through onClick; setData hides
		// it when the order has no audit flows.
		layoutTrainAuditsDetails.setOnClickListener(this);
		layout_train.setFocusable(true);
		layout_train.setFocusableInTouchMode(true);
		layout_train.requestFocus();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refund summary: used for orderType 18 with refundType 2, and for refundType 3 with any
		// orderType. It makes no network call and shows only intent values. For example, a price
		// extra of "¥120.0" becomes "120.0元" once substring(1) drops the first character.
		if((orderType==18&&refundType==2)||refundType==3)
		{
			layout_train.setVisibility(View.GONE);
			textView11.setText("退款成功");
			ticketingTime.setText(createTime);
			planeOrderNo.setText(trainOrderNo);
			textView26.setText("退款金额：");
			price.setText(prices.substring(1,prices.length())+"元");
			layout_train_person.setVisibility(View.GONE);
			layout_order_num.setVisibility(View.GONE);
			layout_order_account.setVisibility(View.GONE);
		}else{
			// Every other order is reloaded on each resume, so coming back from the pay, change or
			// refund screens shows fresh state; the load goes ahead only when the network check
			// returns true.
			if (NetUtils.isNetworkErrThenShowMsg()) {
				Apps.show(context,"加载中...");
				getMyOrderDetails();
			}
		}
	}

	@Override
	protected QueryWeatherPresenterImpl createPresenter() {
		return new QueryWeatherPresenterImpl();
	}
	/**
	 * Renders bean and sets every action's visibility. The whole body is in one try, so an
	 * exception stops rendering at that point and leaves the later views as they were.
	 */
	private void setData(){
		try
		{
			// Refund (18) and change (19) orders show their own number followed by the original
			// order number; all others show the train order number.
			if (orderType==18){
				planeOrderNo.setText(bean.trainRefundNo+"(原订单号:"+bean.prevOrderNo+")");
			}else if (orderType==19){
				planeOrderNo.setText(bean.trainChangeNo+"(原订单号:"+bean.prevOrderNo+")");
			}else{
				planeOrderNo.setText(bean.trainOrderNo);
			}
			// Any nonzero price, including a negative one, is shown with ¥. A zero price shows
			// "----" only for a change or refund order in state 4; every other zero case shows the
			// waiting-for-confirmation text.
			if (bean.salePrice < 0.0){
				price.setText("¥"+bean.salePrice);
			}else if (bean.salePrice > 0.0){
				price.setText("¥"+bean.salePrice);
			}else {
				if (orderType == 19 || orderType == 18){
					if (bean.state == 4){
						price.setText("----");
					}else{
						price.setText("等待确认");
					}
				}else {
					price.setText("等待确认");
				}
			}
			name.setText(bean.contactName);
			mobile.setText(bean.contactPhone);
			email.setText(bean.contactEmail);
			// A createTime of 0 is treated as not set and shows an empty string.
			if (bean.trains.createTime != 0L){
				ticketingTime.setText(DateAllUtils.getTime(bean.trains.createTime));
			}else{
				ticketingTime.setText("");
			}
			textView2.setText(bean.trains.departStation);
			textView3.setText(bean.trains.departTime);
			textView4.setText(DateAllUtils.getTrainMonthDay(bean.trains.departDate));
			textView5.setText(bean.trains.arriveStation);
			textView6.setText(bean.trains.arriveTime);
			textView7.setText(DateAllUtils.getTrainMonthDay(bean.trains.arriveDate));
			textView8.setText(bean.trains.trainCode);
			textView9.setText(bean.trains.time);
			textView10.setText(DictionariesUtil.trainSeatType(bean.trains.seatTypeCode + ""));
			textView11.setText(DictionariesUtil.TrainOrderStatus(orderType + "", String.valueOf(bean.state)));

			// DictionariesUtil decides from orderType and state whether the reason row appears;
			// change orders then show completeRemark and all others ticketingRemark.
			if (DictionariesUtil.TrainOrderIsShowDetails(orderType + "",String.valueOf(bean.state))){
				layout_reason.setVisibility(View.VISIBLE);

				if (orderType == 19){
					tv_reason.setText(bean.completeRemark);
				}else {
					tv_reason.setText(bean.ticketingRemark);
				}
			}else {
				layout_reason.setVisibility(View.GONE);
			}

			// Worked example: countdownSecond 125 gives a 125000 ms timer that ticks every second,
			// and the first tick shows "剩余时间2:5", because 125/60 = 2 and 125%60 = 5, with no zero
			// padding.
			times = bean.countdownSecond;
			if (times > 0 && bean.payAble)
			{

				// A timer already running from an earlier load keeps counting from its own start
				// and is not reset to the new countdownSecond.
				if (timer==null)
				{

					timer = new CountDownTimer(times * 1000, 1000)
					{
						@Override
						public void onFinish()
						{
							textView20.setText("限定时间内未支付");
						}

						@Override
						public void onTick(long millisUntilFinished)
						{
							textView20.setText("剩余时间" + millisUntilFinished / 1000 / 60 + ":" + millisUntilFinished / 1000 % 60);
						}
					}.start();
				}
			}
			else
			{
				// When the order is not payable or has no time left, any running countdown is
				// stopped and the label is cleared.
				if (timer != null)
				{
					timer.cancel();
				}
				textView20.setText("");
			}

			// For change orders in states 1, 2, 3 or 6, the list shows the new passengers when
			// present and otherwise the original ones; in other states it shows the originals. The
			// names line always lists the original passengers.
			if (orderType==19){
				if (bean.state==3||bean.state==2||bean.state ==1||bean.state ==6){
					if (bean.passengers!=null){
						adapter = new TrainOrderPersonAdapter(context,
								bean.passengers, orderType);
					}else{
						adapter = new TrainOrderPersonAdapter(context,
								bean.origPassengers, orderType);
					}
				}else {
					adapter = new TrainOrderPersonAdapter(context,
							bean.origPassengers, orderType);
				}

				String names = "";
				for (int i = 0;i<bean.origPassengers.size();i++){
					names=names+bean.origPassengers.get(i).idcName+" ";
				}
				textView16.setText(names);
			}else{
				adapter = new TrainOrderPersonAdapter(context,
						bean.passengers, orderType);
				String names = "";
				for (int i = 0;i<bean.passengers.size();i++){
					names=names+bean.passengers.get(i).idcName+" ";
				}
				textView16.setText(names);
			}
			// The adapter is rebuilt on every load, and the height helper runs after setAdapter so
			// it works from the new rows.
			listView.setAdapter(adapter);
			Apps.setListViewHeightBasedOnChildren(listView);
			// Pending (1) and in-progress (5) approval hide the pay bar here, but the
			// payAble/cancelAble block below sets show_pay again afterwards and can make it
			// visible.
			switch (bean.auditState)
			{
				case -1:
					audit_state.setText("失效");
					break;
				case 0:
					audit_state.setText("无需审批");
					break;
				case 1:
					audit_state.setText("待审批");
					show_pay.setVisibility(View.GONE);
					break;
				case 2:
					audit_state.setText("审批通过");
					break;
				case 3:
					audit_state.setText("审批驳回");
					break;
				case 4:
					audit_state.setText("待申请");
					break;
				case 5:
					audit_state.setText("审批中");
					show_pay.setVisibility(View.GONE);
					break;
				default:
					break;
			}
			// The approval section and its records link appear only when the audit has at least
			// one flow entry.
			if (bean.audit.auditFlowsBeanList==null || bean.audit.auditFlowsBeanList.size()==0){
				showShenhe.setVisibility(View.GONE);
				layoutTrainAuditsDetails.setVisibility(View.GONE);
			}else {
				showShenhe.setVisibility(View.VISIBLE);
				layoutTrainAuditsDetails.setVisibility(View.VISIBLE);
			}
			// The pay bar appears when either action is allowed, and each button then shows on its
			// own flag.
			if (!bean.payAble && !bean.cancelAble){
				show_pay.setVisibility(View.GONE);
			}else{
				show_pay.setVisibility(View.VISIBLE);
				if (bean.payAble){
					payNow.setVisibility(View.VISIBLE);
				}else{
					payNow.setVisibility(View.GONE);
				}
				if (bean.cancelAble){
					cancleNow.setVisibility(View.VISIBLE);
				}else {
					cancleNow.setVisibility(View.GONE);
				}
			}

			// Applying for approval is offered only for state 1 combined with auditState 4
			// (pending application).
			if (bean.state == 1 && bean.auditState == 4){
				tvRight.setVisibility(View.VISIBLE);
				tvRight.setClickable(true);
			}else {
				tvRight.setVisibility(View.GONE);
				tvRight.setClickable(false);
			}
			// The change button shows as soon as one passenger is changeable and createType is not
			// -1. Until such a passenger is found, each passenger checked hides it again. With no
			// passengers neither branch runs, and this loop never hides show_tui_gai.
			for (int i=0;i<bean.passengers.size();i++){
				if (bean.passengers.get(i).changeable && bean.createType != -1){
					show_tui_gai.setVisibility(View.VISIBLE);
					textView13.setVisibility(View.VISIBLE);
					break;
				}else {
					textView13.setVisibility(View.GONE);
				}
			}
			// The same rule as above, applied to refunds and the refund button.
			for (int i=0;i<bean.passengers.size();i++){
				if (bean.passengers.get(i).refundable && bean.createType != -1){
					show_tui_gai.setVisibility(View.VISIBLE);
					textView14.setVisibility(View.VISIBLE);
					break;
				}else {
					textView14.setVisibility(View.GONE);
				}
			}
			// A change order never offers a further change, whatever its passengers allow.
			if (orderType==19){
				textView13.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(bean.supBillNo)){
				tv_order_num.setText(bean.supBillNo);
			}else{
				layout_order_num.setVisibility(View.GONE);
			}
			// An empty username shows the not-linked text instead of hiding the row.
			if (!TextUtils.isEmpty(bean.username)){
				tv_order_account.setText(bean.username);
			}else {
				tv_order_account.setText("未关联");
			}
			// The "type" extra can take actions away after all the rules above: 5 or 4 hide every
			// action. Type 1 with haveChuLi (default true) hides them only when
			// isOrderMustByBooker is set. Type 3 hides them when isItem is set. The last two also
			// show a toast.
			if(getIntent().getStringExtra("type").equals("5")||getIntent().getStringExtra("type").equals("4"))
			{
				show_pay.setVisibility(View.GONE);
				show_tui_gai.setVisibility(View.GONE);
				tvRight.setVisibility(View.GONE);
			}else if(getIntent().getStringExtra("type").equals("1")&&getIntent().getBooleanExtra("haveChuLi",true)){

				if (getIntent().getBooleanExtra("isOrderMustByBooker",false)){
					//指定订票人处理订单
					show_pay.setVisibility(View.GONE);
					show_tui_gai.setVisibility(View.GONE);
					tvRight.setVisibility(View.GONE);
					CommonUtil.showShortToast(this,"请联系出差单处理人处理");
				}

			}else if(getIntent().getStringExtra("type").equals("3")){

					if (getIntent().getBooleanExtra("isItem",false)){
						show_pay.setVisibility(View.GONE);
						show_tui_gai.setVisibility(View.GONE);
						tvRight.setVisibility(View.GONE);
						CommonUtil.showShortToast(this,"当前出差单正被其他处理人处理");
					}
			}


		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void audits(AuditsUrgencyBean auditsUrgencyBean) {
		// On code 200 with at least one result, shows the approvers in names and the first
		// result's end time in a dialog that finishes the screen. Code 200 with no results does
		// nothing, and any other code shows the server message.
		if (auditsUrgencyBean.getCode() == 200) {
			if (auditsUrgencyBean.getResults() != null && auditsUrgencyBean.getResults().size() > 0) {
				String time = DateAllUtils.getTime(auditsUrgencyBean.getResults().get(0).getEndTime());
				getOut("您的订单已提交给指定审批人:" + names + "审批人会在" + time + "前审批,请耐心等待!");
			}
		}else {
			CommonUtil.showShortToast(this,auditsUrgencyBean.getMsg());
		}
	}

	/**
	 * 催审(紧急)
	 */
	@Override
	public void auditsUrgency(AuditsUrgencyBean auditsUrgencyBean) {
		// A successful urgent-approval call leaves through GameOver, which refreshes the order
		// list and finishes this screen.
		if (auditsUrgencyBean.getCode() == 200) {
			GameOver();
		}else {
			CommonUtil.showShortToast(this,auditsUrgencyBean.getMsg());
		}
	}

	@Override
	public void queryWeather(String location, String weather)
	{

	}

	@Override
	public void getPhone(HomePhoneBean homePhoneBean)
	{
		// The number is kept in a field because the dialog's call button reads it later, after the
		// permission is granted.
		setvicePhone = homePhoneBean.getResults().getCsTelPhone();
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage("发车前40分钟之内不可在线退票，若您已经在火车站窗口退票，请联系客服（" + setvicePhone + "）申请退款。");
		builder.setPositiveButton("拨打电话", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				// The dialog is dismissed right after the permission request is made, so a grant
				// or a denial is handled without it.
				requestRuntimePermission(TrainOrderDetails.this, new String[]{Manifest.permission.CALL_PHONE}, new PermissionListener() {
					@Override
					public void onGranted() {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_CALL);
						intent.setData(Uri.parse("tel:" + setvicePhone));
						startActivity(intent);
					}

					@Override
					public void onDenied(List<String> deniedPermission) {
						Toast.makeText(TrainOrderDetails.this,"请允许拨打电话权限",Toast.LENGTH_SHORT).show();
					}
				});
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	@Override
	public void onClick(View v)
	{
		// Dispatches the screen's clicks by view id; the change, refund and apply-approval paths
		// continue in asynchronous callbacks.
		switch (v.getId())
		{
			case R.id.cancleNow:
				showdialog();
				break;
			case R.id.layout_train_audits_details://审批记录
				// The approval records screen gets the current auditState and the serialized audit
				// object from bean.
				Bundle bundle = new Bundle();
				bundle.putInt("auditState",bean.auditState);
				bundle.putSerializable("audit",bean.audit);
					toActivity(OrderFormAuditsDetailActivity.class,bundle);
					break;
			case R.id.payNow://付款
				// times is the remaining seconds captured when the order was loaded; the running
				// countdown does not update it.
				Intent payIntent = new Intent(context,TrainPay.class);
				payIntent.putExtra("flag", true);
				payIntent.putExtra("chengke","");
				payIntent.putExtra("city", bean.trains.departStation + "-" + bean.trains.arriveStation);
				payIntent.putExtra("time", DateAllUtils.getDate(bean.trains.departDate) + " " + bean.trains.departTime);
				payIntent.putExtra("price", prices);
				payIntent.putExtra("times", times);
				payIntent.putExtra("orderType",orderType);
				payIntent.putExtra("trainOrderId",trainOrderId);
				payIntent.putExtra("orderNo",trainOrderNo);
				payIntent.putExtra("From","1");
				context.startActivity(payIntent);
				break;
			case R.id.textView12://退改说明
				Intent intent = new Intent(context,TrainTuiIntroduct.class);
				intent.putExtra("createType", bean.createType);
				startActivity(intent);
				break;
			case R.id.textView13://改签
				// Change and refund continue only when Apps.fastClick() returns true and the
				// network check passes; the decision itself happens in getSystemTime.
				if (Apps.fastClick()){
					flag = "改签";
					if (NetUtils.isNetworkErrThenShowMsg())
					{
					 getSystemTime();
					}
				}
				break;
			case R.id.textView14://退票
				if (Apps.fastClick())
				{
					flag = "退票";
					if (NetUtils.isNetworkErrThenShowMsg())
					{
						// The list is cleared before the time request, so the refundable
						// passengers collected in the callback are not added to an earlier click's
						// list.
						passengersListd.clear();
						 getSystemTime();
					}
				}
				break;
			case R.id.tv_right://申请审批
				JSONArray auditModelsArray = new JSONArray();
				JSONObject object = new JSONObject();
				try {
					JSONObject auditModelsObject = new JSONObject();
					auditModelsObject.put("orderType", orderType);
					auditModelsObject.put("orderId", trainOrderId);
					auditModelsObject.put("orderNo", trainOrderNo);
					auditModelsArray.put(auditModelsObject);
					object.put("auditModels", auditModelsArray);
					mDiaLogloading.setMsg("获取审批方式中");
					// The fixed-auditor lookup uses the business code for this orderType; its
					// reply arrives in getFixedAuditor, which opens ChooseAuditMan.
					mPresenter.getFixedAuditor(BizCodeUtils.selectBizCode(orderType+""),trainOrderNo);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
		}
	}


	/**
	 * Asks for confirmation before cancelling. Change and refund orders (19, 18) cancel by
	 * bean.trainChangeId through the change endpoint; all others cancel by bean.trainOrderId.
	 */
	private void showdialog()
	{
		CustomDialog.Builder builder = new CustomDialog.Builder(TrainOrderDetails.this);
		builder.setMessage("是否取消订单");
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
				Apps.show(context,"加载中");
				if (orderType==19||orderType==18){
					if (NetUtils.isNetworkErrThenShowMsg()){
						cancleChangeTrainOrder(bean.trainChangeId);
					}
				}else{
					if (NetUtils.isNetworkErrThenShowMsg()){
						cancleTrainOrder(bean.trainOrderId);
					}
				}
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	/**
	 * 选择审批人后提交审批
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 21 is used both by getFixedAuditor and by ExamineRemark. The remark comes
		// from the "remark" preferences, which DialogExamineRemark writes before any approver
		// screen can return.
		if (requestCode == 21) {
			SharedPreferences sp2 = getSharedPreferences("remark", Context.MODE_PRIVATE);
			String edittext = sp2.getString("edittext", "");
			if (data != null) {
				ArrayList<ChooseAuditManBean.ResultsBean> auditsPerson = (ArrayList<ChooseAuditManBean.ResultsBean>) data.getSerializableExtra("auditsPerson");
				try {
					JSONArray auditModelsArray = new JSONArray();
					JSONArray auditUsersArray = new JSONArray();
					JSONObject object = new JSONObject();
					JSONObject auditModelsObject = new JSONObject();
					// Approvers are graded 1..n in the order they were chosen, and their names are
					// joined with "、". For example, A then B appends "A、B" to whatever names
					// already holds.
					for (int i = 0; i < auditsPerson.size(); i++) {
						if ((i+1) == auditsPerson.size()){
							names =  names + auditsPerson.get(i).getNameCn();
						}else {
							names =  names + auditsPerson.get(i).getNameCn() + "、";
						}
						JSONObject auditUsersObject = new JSONObject();
						auditUsersObject.put("userId",Apps.user.userId);
						auditUsersObject.put("auditUserId", auditsPerson.get(i).getUserId());
						auditUsersObject.put("grade", (i+1));
						auditUsersArray.put(auditUsersObject);
					}
					auditModelsObject.put("orderType", orderType);
					auditModelsObject.put("orderId", trainOrderId);
					auditModelsObject.put("orderNo", trainOrderNo);
					auditModelsObject.put("applyRemark", edittext);
					auditModelsObject.put("auditUsers", auditUsersArray);
					auditModelsObject.put("bizCode", BizCodeUtils.selectBizCode(orderType+""));
					auditModelsArray.put(auditModelsObject);
					object.put("auditModels", auditModelsArray);
					mDiaLogloading.setMsg("提交中");
					mPresenter.audits(object.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * 火车票订单取消
	 */
	public void cancleTrainOrder(String orderId)
	{
		// Cancels with a GET to trains/{orderId}/cancel/{createType}, sending the same version,
		// token, access, content-type and user-agent headers as the other requests here.
		AsyncHttpClient client = new AsyncHttpClient();
		String url = Port.URL + "trains/" + orderId + "/cancel/" + bean.createType;
		Log.d("传递", url);
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.get(context,url, new JsonHttpResponseHandler()
		{
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			{
				super.onFailure(statusCode,headers, throwable, errorResponse);
				if (Apps.dialog!=null){
					Apps.dialog.dismiss();
				}
				CommonUtil.showShortToast(TrainOrderDetails.this,"未查询到信息，请重新查询");
				try {
					if (errorResponse != null) {
						JSONObject object = new JSONObject(errorResponse.toString());
						// A login timeout is recognised only by this exact customMsg text; it
						// opens the login screen and finishes every activity in
						// CommonUtil.allActivityList.
						if (object.has("customMsg")&&"用户登录超时，页面已过期，请重新登录".equals(object.getString("customMsg"))) {
							Toast.makeText(TrainOrderDetails.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
							Intent intent = new Intent(TrainOrderDetails.this, LoginActivity.class);
							startActivity(intent);
							CommonUtil.finishActivity(CommonUtil.allActivityList);
						}
					}
				}catch (JSONException e){
					e.printStackTrace();
				}
			}

			@Override
			@SuppressLint("ShowToast")
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				super.onSuccess(statusCode, headers, response);
				try
				{
					JSONObject responseJson = new JSONObject(response.toString());
					// On success, the order list is refreshed and the screen closes; otherwise the
					// server's customMsg is shown. The loading dialog is dismissed in both cases.
					if (responseJson.getBoolean("success"))
					{
						Fragment2.refreshList();
						finish();
					}
					else
					{
						Toast.makeText(context, responseJson.getString("customMsg"), Toast.LENGTH_LONG).show();
					}
					if (Apps.dialog!=null)
					{
						Apps.dialog.dismiss();
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 改签取消
	 */
	private void cancleChangeTrainOrder(String trainChangeId){
		// Cancels a change by POSTing {"trainChangeId": id} as JSON to trains/change/sup/cancel.
		AsyncHttpClient client = new AsyncHttpClient();
		String url = Port.URL + "trains/change/sup/cancel";
		JSONObject object=	new JSONObject();
		StringEntity entity = null;
		try {
			object.put("trainChangeId",trainChangeId);
			HttpPost post = new HttpPost(url);
			post.setEntity(new StringEntity(object.toString()));
			// This UTF-8 entity is the body that client.post sends; if building the JSON throws,
			// entity stays null.
			entity = new StringEntity(object.toString(), "utf-8");

		}catch (Exception e){
			e.printStackTrace();
		}
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.post(context,url,entity,"application/json", new JsonHttpResponseHandler()
		{
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			{
				super.onFailure(statusCode,headers, throwable, errorResponse);
				if (Apps.dialog!=null){
					Apps.dialog.dismiss();
				}
				try {
					if (errorResponse != null) {
						JSONObject object = new JSONObject(errorResponse.toString());
						if (object.has("customMsg")&&"用户登录超时，页面已过期，请重新登录".equals(object.getString("customMsg"))) {
							Toast.makeText(TrainOrderDetails.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
							Intent intent = new Intent(TrainOrderDetails.this, LoginActivity.class);
							startActivity(intent);
							CommonUtil.finishActivity(CommonUtil.allActivityList);
						}
					}
				}catch (JSONException e){
					e.printStackTrace();
				}
			}
			// This overload receives error bodies that are not JSON and only dismisses the loading
			// dialog.
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
			{
				super.onFailure(statusCode, headers, responseString, throwable);
				if (Apps.dialog!=null){
					Apps.dialog.dismiss();
				}
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				super.onSuccess(statusCode, headers, response);
				try
				{
					JSONObject responseJson = new JSONObject(response.toString());
					if (responseJson.getBoolean("success"))
					{
						// Unlike cancelTrainOrder, a successful change cancel also shows the
						// server's msg text.
						Toast.makeText(context, responseJson.getString("msg"), Toast.LENGTH_LONG).show();
						Fragment2.refreshList();
						finish();
					}
					else
					{
						Toast.makeText(context, responseJson.getString("customMsg"), Toast.LENGTH_LONG).show();
					}
					if (Apps.dialog!=null)
					{
						Apps.dialog.dismiss();
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		});
	}
	private void getMyOrderDetails()
	{
		// Loads the order with a GET to Port.trainOrders + "/type?orderType=…&trainOrderId=…" and
		// a 10-second timeout.
		AsyncHttpClient client = new AsyncHttpClient();
		String url = Port.trainOrders +"/type?orderType="+orderType+"&trainOrderId="+trainOrderId;
		System.out.println(url);
		client.setTimeout(10000);
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.get(context,url, new JsonHttpResponseHandler()
		{
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			{
				super.onFailure(statusCode,headers, throwable, errorResponse);
				if (Apps.dialog!=null){
					Apps.dialog.dismiss();
				}
				try {
					if (errorResponse != null) {
						JSONObject object = new JSONObject(errorResponse.toString());
						if (object.has("customMsg")&&"用户登录超时，页面已过期，请重新登录".equals(object.getString("customMsg"))) {
							Toast.makeText(TrainOrderDetails.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
							Intent intent = new Intent(TrainOrderDetails.this, LoginActivity.class);
							startActivity(intent);
							CommonUtil.finishActivity(CommonUtil.allActivityList);
						}
					}
				}catch (JSONException e){
					e.printStackTrace();
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				super.onSuccess(statusCode, headers, response);
				System.out.println("火车订单详情："+response.toString());
				try
				{
					JSONObject responseJson = new JSONObject(response.toString());
					if (responseJson.getBoolean("success"))
					{
						// bean is replaced by the parsed results and setData runs right away, so
						// every view reflects this response.
						bean = new TrainOrderDeatilsBean();
						bean = TrainOrderDeatilsBean.createFromJson(responseJson.getJSONObject("results"));
						setData();
					}
					else
					{
						Toast.makeText(context, responseJson.getString("customMsg"), Toast.LENGTH_LONG).show();
					}
					if (Apps.dialog!=null)
					{
						Apps.dialog.dismiss();
					}

				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	/** 获取系统时间 */
	public void getSystemTime()
	{
		// Server time is fetched with a 60-second timeout; each change or refund click triggers
		// one call, and this callback does the rest of that work.
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(60000);
		String url = Port.systemTime;
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.get(url, new JsonHttpResponseHandler()
		{
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			{
				super.onFailure(statusCode,headers, throwable, errorResponse);
				if (Apps.dialog!=null){
					Apps.dialog.dismiss();
				}
				try
				{
					if (errorResponse != null)
					{
						JSONObject object = new JSONObject(errorResponse.toString());
						if (object.has("customMsg"))
						{
							if ("用户登录超时，页面已过期，请重新登录".equals(object.getString("customMsg")))
							{
								Toast.makeText(TrainOrderDetails.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(TrainOrderDetails.this, LoginActivity.class);
								startActivity(intent);
								CommonUtil.finishActivity(CommonUtil.allActivityList);
							}
							else
							{
								Toast.makeText(context, "获取系统时间失败，请联系客服人员", Toast.LENGTH_LONG).show();
							}
						}
						else
						{
							Toast.makeText(context, "获取系统时间失败，请联系客服人员", Toast.LENGTH_LONG).show();
						}
					}
					else
					{
						Toast.makeText(context, "获取系统时间失败，请联系客服人员", Toast.LENGTH_LONG).show();
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
			{
				super.onFailure(statusCode, headers, responseString, throwable);
				if (Apps.dialog!=null)
				{
					Apps.dialog.dismiss();
				}
				Toast.makeText(context, "获取系统时间失败，请联系客服人员", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				super.onSuccess(statusCode, headers, response);
				try
				{
					System.out.println(response);
					if (Apps.dialog!=null)
					{
						Apps.dialog.dismiss();
					}
					JSONObject responseJson = new JSONObject(response.toString());
					if (responseJson.getBoolean("success"))
					{
						// Change and refund are allowed only when the server time's HH:mm falls
						// within 06:00–22:30.
						nowTime = responseJson.getLong("results");
						boolean inTime = DateTransformationUtils.isTimeRange("06:00", "22:30",DateTransformationUtils.getTime(nowTime,"HH:mm"));
						if (inTime)
						{
							// Compares the departure date and time (seconds set to ":00") with the
							// server time; only a value above 40 allows online change or refund,
							// and the messages below describe this as the 40-minute limit.
							long h = DateAllUtils.getTakeTime(DateAllUtils.getDate(bean.trains.departDate)+" "+bean.trains.departTime+":00",
									DateAllUtils.getDateTimeSeconds(nowTime));
							if(h>40)
							{
								if (flag.equals("改签"))
								{
									// 卧铺不支持改签
									if (bean.trains.seatTypeCode == 5 || bean.trains.seatTypeCode == 6||bean.trains.seatTypeCode == 20)
									{
										CommonUtil.showShortToast(TrainOrderDetails.this,"卧铺不支持改签");
									}
									else
									{
										// Each passenger goes to the change screen unselected
										// (is_choose "0") with its own changeable flag, along with
										// the trip, seat and price fields from bean.
										Intent intent = new Intent(context,TrainEndorseActivity.class);
										List<TrainOrderPassengerBean> list = new ArrayList<TrainOrderPassengerBean>();
										for (int i = 0; i < bean.passengers.size(); i++)
										{
											TrainOrderPassengerBean b = new TrainOrderPassengerBean();
											b.setIdcName(bean.passengers.get(i).idcName);
											b.setIdcNo(bean.passengers.get(i).idcNo);
											b.setIs_choose("0");
											b.setChangeabled(bean.passengers.get(i).changeable);
											b.setTrainTicketId(bean.passengers.get(i).trainTicketId);
											list.add(b);
										}
										Bundle bundle = new Bundle();
										bundle.putSerializable("list", (Serializable) list);
										bundle.putString("arriveStation",bean.trains.arriveStation);
										bundle.putString("departStation",bean.trains.departStation);
										bundle.putLong("departDate",bean.trains.departDate);
										bundle.putString("trainOrderId",bean.trainOrderId);
										bundle.putString("departTime", bean.trains.departTime);
										bundle.putString("arriveTime",bean.trains.arriveTime);
										bundle.putString("trainCode",bean.trains.trainCode);
										bundle.putString("facePrice",bean.trains.facePrice);
										bundle.putString("ticketSalePrice",bean.ticketSalePrice);
										bundle.putString("trainOrderNo",bean.trains.trainOrderNo);
										bundle.putString("seat", DictionariesUtil.trainSeatType(bean.trains.seatTypeCode + ""));
										bundle.putLong("arriveDate",bean.trains.arriveDate);
										bundle.putString("startStation",bean.trains.startStation);
										bundle.putString("endStation",bean.trains.endStation);
										bundle.putString("costTime",bean.trains.costTime);
										bundle.putInt("seatTypeCode",bean.trains.seatTypeCode);
										intent.putExtras(bundle);
										startActivity(intent);
									}

								}
								else
								{

									// Only refundable passengers are collected; when none are
									// refundable, a toast is shown and the refund screen is not
									// opened.
									for (int i = 0; i < bean.passengers.size(); i++)
									{
										if (bean.passengers.get(i).refundable)
										{
											passengersListd.add(bean.passengers.get(i));
										}
									}
									if (passengersListd.size() > 0)
									{
										Intent intent = new Intent(context,TrainTuiPiaoActivity.class);
										startActivity(intent);
									}
									else
									{
										Toast.makeText(context, "当前没有人员可以退票", Toast.LENGTH_LONG).show();
									}

								}
							}else{
								// Inside the limit, a change is simply refused, while a refund
								// fetches the service phone so that getPhone can offer a call.
								if (flag.equals("改签")){
									Toast.makeText(context, "发车前40分钟之内不可在线改签", Toast.LENGTH_LONG).show();
								}else{
									mDiaLogloading.setMsg("获取客服电话中");
									mPresenter.getPhone();
								}
							}
						}
						else
						{
							if (flag.equals("改签")){
								Toast.makeText(context, "当前时间不可改签，火车票改签时间为06：00~22：30", Toast.LENGTH_LONG).show();
							}else{
								Toast.makeText(context, "当前时间不可退票，火车票退票时间为06：00~22：30", Toast.LENGTH_LONG).show();
							}

						}
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Shows message in a dialog whose single confirm button closes it and finishes the screen.
	 */
	private void getOut(String message) {
		CustomDialog.Builder builder = new CustomDialog.Builder(context);
		builder.setMessage(message);
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
		builder.create().show();
	}

	/**
	 * When isUrgent is set, opens TrainPay with the order's route and price. Either way it then
	 * refreshes the order list and finishes this screen.
	 */
	private void GameOver(){
		if (isUrgent)
		{
			Intent payIntent = new Intent(context,TrainPay.class);
			payIntent.putExtra("flag", true);
			payIntent.putExtra("chengke","");
			payIntent.putExtra("city", bean.trains.departStation + "-" + bean.trains.arriveStation);
			payIntent.putExtra("price", prices);
			payIntent.putExtra("times", times);
			payIntent.putExtra("orderType",orderType);
			payIntent.putExtra("trainOrderNo",trainOrderId);
			payIntent.putExtra("From","1");
			context.startActivity(payIntent);
		}
		Fragment2.refreshList();
		finish();
	}

	/**
	 * Dialog for entering an approval remark. On confirm it dismisses itself, passes the trimmed
	 * text to ExamineRemark, and saves the same text under "remark"/"edittext". Because commit
	 * finishes before any approver screen can return, onActivityResult reads the new remark.
	 */
	public class DialogExamineRemark extends Dialog {
		private Button btn_confirm;
		private EditText et_content;
		public DialogExamineRemark(Context context) {
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.dialog_examine_remark);
			btn_confirm = (Button) findViewById(R.id.btn_confirm);
			et_content = (EditText) findViewById(R.id.et_content);
			setCanceledOnTouchOutside(false);
			btn_confirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DialogExamineRemark.this.dismiss();
					ExamineRemark(et_content.getText().toString().trim());
					SharedPreferences sp = getSharedPreferences("remark", Context.MODE_PRIVATE);
					SharedPreferences.Editor edit = sp.edit();
					edit.putString("edittext", et_content.getText().toString().trim());
					edit.commit();
				}
			});

		}
	}

	/**
	 * With preset approvers, appends their names and submits the remark without an auditUsers
	 * array. With none, opens ChooseAuditMan for a result with code 21, which onActivityResult
	 * handles.
	 */
	public void ExamineRemark(String edittext) {
		if (auditUsersBeanList.size() > 0) {
			for (int i = 0; i < auditUsersBeanList.size(); i++) {
				if ((i+1) == auditUsersBeanList.size()){
					names =  names + auditUsersBeanList.get(i).getNameCn();
				}else {
					names =  names + auditUsersBeanList.get(i).getNameCn() + "、";
				}
			}
			try {
				JSONArray auditModelsArray = new JSONArray();
				JSONObject object = new JSONObject();
				JSONObject auditModelsObject = new JSONObject();
				auditModelsObject.put("orderType", orderType);
				auditModelsObject.put("orderId", trainOrderId);
				auditModelsObject.put("orderNo", trainOrderNo);
				auditModelsObject.put("applyRemark", edittext);
				auditModelsObject.put("bizCode", BizCodeUtils.selectBizCode(orderType+""));
				auditModelsArray.put(auditModelsObject);
				object.put("auditModels", auditModelsArray);
				mDiaLogloading.setMsg("提交中");
				mPresenter.audits(object.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else {
			startActivityForResult(new Intent(context, ChooseAuditMan.class),21);
		}
	}

	@Override
	public void getVoucher(GetVoucherBean getVoucherBean) {
		// An empty trip number or authenticator hides that row and its separator view; otherwise
		// the value is shown.
		if (TextUtils.isEmpty(getVoucherBean.getResults().getTripNo())){
			ll_travel_no.setVisibility(View.GONE);
			view_travel_no.setVisibility(View.GONE);
		}else {
			tv_travel_no.setText(getVoucherBean.getResults().getTripNo());
		}
		if (TextUtils.isEmpty(getVoucherBean.getResults().getAuthenticator())){
			ll_authenticator.setVisibility(View.GONE);
			view_authenticator.setVisibility(View.GONE);
		}else {
			tv_authenticator.setText(getVoucherBean.getResults().getAuthenticator());
		}
		// The download link works only when a travel token is present. The token is checked as an
		// image address and, after storage permission and a confirm dialog, downloaded by Task.
		if (TextUtils.isEmpty(getVoucherBean.getResults().getTravelToken())) {
			tv_download_voucher.setVisibility(View.GONE);
		} else {
			tv_download_voucher.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requestRuntimePermission(TrainOrderDetails.this,
							new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
							new PermissionListener() {
								@Override
								public void onGranted() {
									if (ImageUtils.isPic(getVoucherBean.getResults().getTravelToken())) {
										CustomDialog.Builder builder = new CustomDialog.Builder(TrainOrderDetails.this);
										builder.setMessage("是否下载图片到手机相册?");
										builder.setTitle("罗盘商旅");
										builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
												new Task().execute(getVoucherBean.getResults().getTravelToken());
											}
										});
										builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
											}
										});
										builder.create().show();
									} else {
										CommonUtil.showShortToast(TrainOrderDetails.this, "App端暂不支持下载图片以外的文件");
									}
								}

								@Override
								public void onDenied(List<String> deniedPermission) {
									Toast.makeText(TrainOrderDetails.this, "请允许保存图片权限", Toast.LENGTH_SHORT).show();
								}
							});
				}
			});
		}
	}

	/**
	 * Written by Task on its background thread and read by the handler on the main thread, which
	 * sets it back to null after saving.
	 */
	private Bitmap bitmap;

	/**
	 * Downloads the image off the main thread; onPostExecute then posts message 291, which the
	 * handler below must check for. A null bitmap shows the images-only message instead.
	 */
	class Task extends AsyncTask<String, Integer, Void> {
		@Override
		protected Void doInBackground(String... params) {
			String url = params[0];
			bitmap = ImageUtils.GetImageInputStream(url);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (bitmap != null) {
				Message msg = new Message();
				msg.what = 291;
				handler.sendMessage(msg);
			} else {
				CommonUtil.showShortToast(TrainOrderDetails.this, "App端暂不支持下载图片以外的文件");
			}
		}
	}

	/**
	 * Saves the downloaded bitmap to the gallery and then clears it; if the bitmap is already
	 * gone, it asks the user to try again.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 291) {
				if (bitmap != null) {
					ImageUtils.saveImageToGallery(TrainOrderDetails.this, TrainOrderDetails.this, bitmap);
					bitmap = null;
				} else {
					CommonUtil.showShortToast(TrainOrderDetails.this, "下载失败请重新尝试");
				}
			}
		}
	};
	/**
	 * Rebuilt from scratch on every getFixedAuditor reply and sent to ChooseAuditMan as a
	 * parcelable list.
	 */
	private ArrayList<TravelFixedAuditorBean.ResultsBean> auditorList = new ArrayList<>();
	@Override
	public void getFixedAuditor(TravelFixedAuditorBean travelFixedAuditorBean) {
		Intent intent = new Intent(context,ChooseAuditMan.class);
		Bundle bundle = new Bundle();
		auditorList.clear();
		// Each auditor is copied field by field, with userId taken from auditUserId, so both
		// fields hold the same id.
		for (int i = 0; i < travelFixedAuditorBean.getResults().size(); i++) {
			TravelFixedAuditorBean.ResultsBean auditor = new TravelFixedAuditorBean.ResultsBean();
			auditor.setCompanyId(travelFixedAuditorBean.getResults().get(i).getCompanyId());
			auditor.setAuditUserId(travelFixedAuditorBean.getResults().get(i).getAuditUserId());
			auditor.setNameCn(travelFixedAuditorBean.getResults().get(i).getNameCn());
			auditor.setAssignType(travelFixedAuditorBean.getResults().get(i).getAssignType());
			auditor.setUserId(travelFixedAuditorBean.getResults().get(i).getAuditUserId());
			auditor.setGrade(travelFixedAuditorBean.getResults().get(i).getGrade());
			auditorList.add(auditor);
		}
		// The count and list travel in the bundle; ChooseAuditMan sends its choice back as
		// "auditsPerson", which onActivityResult reads under request code 21.
		bundle.putInt("count",auditorList.size());
		bundle.putParcelableArrayList("auditor",auditorList);
		intent.putExtras(bundle);
		startActivityForResult(intent,21);
	}

	@Override
	public void getKefuConfiguration(KefuConigurationBean kefuConigurationBean) {

	}

	@Override
	protected int getLayoutId() {
		// Layout inflated for this screen, which must contain every id looked up in initView and
		// by the binder.
		return R.layout.activity_trainorder;
	}

	@Override
	protected Integer getMenuInfo() {
		return null;
	}


}
