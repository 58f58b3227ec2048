/*
 * Runs the payment page for a plane order. It loads the order details over HTTP, fills in the
 * route, price, passenger, contact and insurance views, and runs a countdown that greys out the
 * pay button once the remaining seconds reach zero. onClick records the chosen method as the
 * string type "1" to "5". Pressing pay either asks for a password (type "1") or asks the presenter
 * to check the order, and checkOrderValidity then routes by type to tradePayment or to
 * FastMoneyPayActivity. After a FastMoneyPayActivity hand-off, the flags isFastMoneyReturn and
 * isPay make the next details reload report the outcome instead of redrawing the page.
 */
package com.galnovel.order;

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
import com.galnovel.internal.InstruceDetailsOrderAdapter;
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

public class PayActivity extends BaseBActivity<TrainPayPresenterImpl> implements View.OnClickListener, TrainPayView {
	private List<String> mList;
	private InstruceDetailsOrderAdapter baoxianadapter;
	private PayPassengerAdapter adapter;
	private String orderId;
	/**
	 * Seconds left to pay. It is seeded from the "time" extra, replaced by bean.countdownSecond,
	 * lowered by TimeCount1.onFinish and rendered by getTimes.
	 */
	private int times = 0;
	/**
	 * Read from the "G" extra, default true. In setData it picks idcName and the plain contact
	 * name when true, and the lastName/firstName or pinyin forms when false.
	 */
	private boolean G = true;
	/**
	 * When true, setData also fills the return-leg views from ods.get(1), so the order must then
	 * carry at least two legs.
	 */
	private boolean isWangFan;
	private String From = "";
	/**
	 * Retry counter for failed detail requests. A retry happens while flags <= 5, so starting at 1
	 * allows five retries before the network-error toast.
	 */
	private int flags = 1;
	private LinearLayout wechat, dianfu, zhifubao, card;
	private TextView textView7, textView6, textView11, textView2, textView3, textView8, textView12, textView13, tv_fan_place, tv_fan_date;
	private Context context;
	/**
	 * Timer built with a one-second span. Each onFinish lowers times and getTimes starts it again,
	 * so it acts as a repeating one-second tick.
	 */
	private TimeCount1 dingshi;
	private ImageView pay1, pay2, pay3, pay4;
	private ListViewForScrollView listView1, listView2;
	/**
	 * Values 3 and 4 take the change-order path: they use changeNo and origPassengers, and they
	 * skip the countdown display.
	 */
	private int orderType;
	/**
	 * Null until the first successful details response. The pay button ignores clicks until it is
	 * set.
	 */
	private PlanOrderDeatilsBean bean;
	private String type = "1";// 支付时的type,1~5对应不同的 支付方式
	/**
	 * Filled from the EnterPasswrod result and sent only with the type "1" trade request.
	 */
	private String password;
	private LinearLayout layout_pay_kuaiqian, layout_pay_kuaiqian_two;
	private ImageView iv_pay_fast_money, iv_pay_fast_money_two;
	private boolean isFastMoneyReturn = false;// 是否从快钱界面返回
	/**
	 * Set only by the "否" answer. onSuccess then reports an already-paid order in a dialog instead
	 * of a toast and finish.
	 */
	private boolean isPay = false;

	@Override
	protected void initView() {
		initToolBar(false);
		setTitleResId(R.string.pay);
		CommonUtil.addAllActivity(this);
		context = PayActivity.this;

		mList = new ArrayList<String>();
		// Registers the app id with the WeChat API before any pay request is built.
		WXAPIFactory.createWXAPI(context, null).registerApp(Constant.APP_ID);

		orderId = getIntent().getStringExtra("id");
		times = getIntent().getIntExtra("time", 0);
		orderType = getIntent().getIntExtra("orderType", 0);
		G = getIntent().getBooleanExtra("G", true);
		isWangFan = getIntent().getBooleanExtra("isWangFan", false);
		if (getIntent().getStringExtra("From") != null) {
			From = getIntent().getStringExtra("From");
		}
		// Both arguments are 1000 ms, so onFinish fires about one second after each start.
		dingshi = new TimeCount1(1000, 1000);
		dianfu = (LinearLayout) findViewById(R.id.dianfu);
		zhifubao = (LinearLayout) findViewById(R.id.zhifubao);

		textView6 = (TextView) findViewById(R.id.textView6);
		textView7 = (TextView) findViewById(R.id.textView7);
		textView11 = (TextView) findViewById(R.id.textView11);// 去支付
		textView12 = (TextView) findViewById(R.id.textView12);// 总计--------
		textView13 = (TextView) findViewById(R.id.textView13);// 时间剩余
		pay1 = (ImageView) findViewById(R.id.pay1);// 公司班结
		pay2 = (ImageView) findViewById(R.id.pay2);// 支付宝
		card = (LinearLayout) findViewById(R.id.card);// 刷卡
		pay4 = (ImageView) findViewById(R.id.pay4);
		card.setOnClickListener(this);
		dianfu.setOnClickListener(this);
		zhifubao.setOnClickListener(this);

		textView11.setOnClickListener(this);
		pay3 = (ImageView) findViewById(R.id.pay3);// 微信
		listView1 = (ListViewForScrollView) findViewById(R.id.listView1);
		listView2 = (ListViewForScrollView) findViewById(R.id.listView2);
		textView2 = (TextView) findViewById(R.id.textView2);
		textView3 = (TextView) findViewById(R.id.textView3);
		textView8 = (TextView) findViewById(R.id.textView8);
		dianfu = (LinearLayout) findViewById(R.id.dianfu);// 公司班结
		wechat = (LinearLayout) findViewById(R.id.wechat);// 微信支付
		zhifubao = (LinearLayout) findViewById(R.id.zhifubao);// 支付宝
		wechat.setOnClickListener(this);
		layout_pay_kuaiqian = (LinearLayout) findViewById(R.id.layout_pay_kuaiqian);// 快钱支付
		iv_pay_fast_money = (ImageView) findViewById(R.id.iv_pay_fast_money);
		layout_pay_kuaiqian.setOnClickListener(this);
		layout_pay_kuaiqian_two = (LinearLayout) findViewById(R.id.layout_pay_kuaiqian_two);// 快付通支付
		iv_pay_fast_money_two = (ImageView) findViewById(R.id.iv_pay_fast_money_two);
		layout_pay_kuaiqian_two.setOnClickListener(this);
		tv_fan_place = (TextView) findViewById(R.id.tv_fan_place);
		tv_fan_date = (TextView) findViewById(R.id.tv_fan_date);

		// The first tick acts on whatever times holds at that moment: the intent's "time" extra,
		// or bean.countdownSecond if the details response has already arrived.
		dingshi.start();

		// When the check returns true, the details are requested behind a loading dialog.
		// Otherwise the pay button is made unclickable and grey, because bean will never be set.
		if (NetUtils.isNetworkErrThenShowMsg()) {
			Apps.show(context, "加载中");
			getMyOrderDetails();
		} else {
			textView11.setClickable(false);
			textView11.setBackgroundColor(getResources().getColor(R.color.gray));
		}
	}

	@Override
	protected TrainPayPresenterImpl createPresenter() {
		return new TrainPayPresenterImpl();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_pay;
	}

	@Override
	protected Integer getMenuInfo() {
		return null;
	}

	@Override
	public void trainOrderDetails(TrainOrderDetailsBean bean) {

	}

	/**
	 * Hides the options the order may not use, then preselects a method. Example: isMonthPwd false
	 * and isCardPay true hides dianfu and selects type "2". Both false hide every row and disable
	 * the pay button.
	 */
	@Override
	public void checkPaymentMethod(PaymentMethodBean bean) {
		if (!bean.getResults().isMonthPwd()) {
			dianfu.setVisibility(View.GONE);
		}
		if (!bean.getResults().isCardPay()) {
			zhifubao.setVisibility(View.GONE);
			wechat.setVisibility(View.GONE);
			layout_pay_kuaiqian.setVisibility(View.GONE);
			layout_pay_kuaiqian_two.setVisibility(View.GONE);
		}

		if (!bean.getResults().isMonthPwd() && !bean.getResults().isCardPay()) {
			textView11.setClickable(false);
			textView11.setBackgroundColor(getResources().getColor(R.color.gray));
		}

		if (bean.getResults().isMonthPwd()) {
			type = "1";
			pay1.setImageResource(R.drawable.new_pay_sel);
			pay2.setImageResource(R.drawable.new_pay_nor);
			pay3.setImageResource(R.drawable.new_pay_nor);
			iv_pay_fast_money.setImageResource(R.drawable.new_pay_nor);
			iv_pay_fast_money_two.setImageResource(R.drawable.new_pay_nor);
		} else if (bean.getResults().isCardPay()) {
			type = "2";
			pay2.setImageResource(R.drawable.new_pay_sel);
			pay3.setImageResource(R.drawable.new_pay_nor);
			iv_pay_fast_money.setImageResource(R.drawable.new_pay_nor);
			iv_pay_fast_money_two.setImageResource(R.drawable.new_pay_nor);
		}
	}

	@Override
	public void checkZhifubaoPayState() {
		CommonUtil.showDialog(PayActivity.this, PayActivity.this, "支付成功", true);
	}

	/**
	 * Does nothing unless the order is payable. Types "1" to "3" send the payId with the channel
	 * code "10", "21" or "31"; only "1" carries the password. Types "4" and "5" open
	 * FastMoneyPayActivity with billPayType "1" or "2" and show the yes/no dialog at once.
	 */
	@Override
	public void checkOrderValidity(CheckOrderValidityBean bean) {
		if (bean.getResults().isPayAble()) {
			mDiaLogloading.setMsg("支付中");
			if ("1".equals(type)) {
				mPresenter.tradePayment(bean.getResults().getPayId(), "10", password);
			} else if ("2".equals(type)) {
				mPresenter.tradePayment(bean.getResults().getPayId(), "21", "");
			} else if ("3".equals(type)) {
				mPresenter.tradePayment(bean.getResults().getPayId(), "31", "");
			} else if ("4".equals(type)) {
				Bundle bundle = new Bundle();
				bundle.putString("payId", bean.getResults().getPayId());
				bundle.putString("billPayType", "1");
				toActivity(FastMoneyPayActivity.class, bundle);
				showIfPaySucessDialog();
			} else if ("5".equals(type)) {
				Bundle bundle = new Bundle();
				bundle.putString("payId", bean.getResults().getPayId());
				bundle.putString("billPayType", "2");
				toActivity(FastMoneyPayActivity.class, bundle);
				showIfPaySucessDialog();
			}
		}
	}

	/**
	 * Both answers set isFastMoneyReturn and reload the details, so onSuccess judges the outcome
	 * from bean.payable rather than from the user's answer alone.
	 */
	private void showIfPaySucessDialog() {
		CustomDialog.Builder builder = new CustomDialog.Builder(context);
		builder.setMessage("是否成功支付?");
		builder.setTitle("行程助手");
		builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				isFastMoneyReturn = true;
				getMyOrderDetails();
			}
		});
		builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				isFastMoneyReturn = true;
				// With isPay set, a non-payable order shows "经检测该订单已支付成功" in a dialog. If the
				// order is still payable, either answer ends in the failure toast.
				isPay = true;
				getMyOrderDetails();
			}
		});
		builder.create().show();
	}

	/**
	 * Called by the presenter after a trade is created. The current type decides how its results
	 * are used.
	 */
	@Override
	public void tradePayment(final TradePaymentBean tradePaymentBean) {
		switch (type) {
			case "1":
				CommonUtil.showDialog(PayActivity.this, PayActivity.this, "支付成功", true);
				break;
			case "2":
				// payV2 blocks until the payment flow returns, so it runs on a new thread. The
				// result map goes back to the main thread through mHandler as SDK_PAY_FLAG.
				Runnable payRunnable = new Runnable() {
					@Override
					public void run() {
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
				// Every PayReq field except appId is copied from the trade response; the request
				// is then sent through a WeChat API built for that app id.
				PayReq req = new PayReq();
				req.appId = Constant.APP_ID;
				req.partnerId = tradePaymentBean.getResults().getPartnerid();
				req.prepayId = tradePaymentBean.getResults().getPrepayid();
				req.nonceStr = tradePaymentBean.getResults().getNoncestr();
				req.timeStamp = tradePaymentBean.getResults().getTimestamp();
				req.packageValue = tradePaymentBean.getResults().getPackage$();
				req.sign = tradePaymentBean.getResults().getSign();
				IWXAPI api = WXAPIFactory.createWXAPI(PayActivity.this, req.appId);
				api.sendReq(req);
				break;
		}
	}

	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_AUTH_FLAG = 2;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SDK_PAY_FLAG: {
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);
					// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
					String resultInfo = payResult.getResult();
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						try {
							// On success it forwards the memo, the URL-encoded result, the status
							// and the URL-encoded "sign" parsed from the result JSON; the
							// presenter's checkZhifubaoPayState callback shows the success dialog.
							// If resultInfo lacks a "sign" key or is not JSON, the exception is
							// only printed and nothing is reported.
							mPresenter.checkZhifubaoPayState(payResult.getMemo(), toURLEncoded(resultInfo), resultStatus, toURLEncoded(new JSONObject(resultInfo).getString("sign")));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
					}
					break;
				}
				case SDK_AUTH_FLAG: {
					// Reads the map as an auth result and passes true as its second argument.
					// Success needs both status "9000" and result code "200"; each outcome is
					// shown in a toast with the auth code.
					AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
					String resultStatus = authResult.getResultStatus();

					// 判断resultStatus 为“9000”且result_code
					// 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
					if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
						Toast.makeText(PayActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

					} else {
						// 其他状态值则为授权失败
						Toast.makeText(PayActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

					}
					break;
				}
				default:
					break;
			}
		}

	};

	@Override
	public void onClick(View v) {
		// Each method row sets type and marks its own icon selected and the others unselected, so
		// exactly one method shows as chosen.
		switch (v.getId()) {
			case R.id.dianfu:// 选择公司班结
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
			case R.id.layout_pay_kuaiqian:// 选择快钱支付
				type = "4";
				pay1.setImageResource(R.drawable.new_pay_nor);
				pay2.setImageResource(R.drawable.new_pay_nor);
				pay3.setImageResource(R.drawable.new_pay_nor);
				pay4.setImageResource(R.drawable.new_pay_nor);
				iv_pay_fast_money.setImageResource(R.drawable.new_pay_sel);
				iv_pay_fast_money_two.setImageResource(R.drawable.new_pay_nor);
				break;
			case R.id.layout_pay_kuaiqian_two:// 选择快付通支付
				type = "5";
				pay1.setImageResource(R.drawable.new_pay_nor);
				pay2.setImageResource(R.drawable.new_pay_nor);
				pay3.setImageResource(R.drawable.new_pay_nor);
				pay4.setImageResource(R.drawable.new_pay_nor);
				iv_pay_fast_money.setImageResource(R.drawable.new_pay_nor);
				iv_pay_fast_money_two.setImageResource(R.drawable.new_pay_sel);
				break;
			// Pay button. Without loaded details the click is dropped.
			case R.id.textView11:
				if (bean == null) {
					break;
				}
				switch (type) {
					case "1":
						// Password entry is opened for a result with request code 11, the code
						// onActivityResult checks, and receives the sale price.
						Intent intent = new Intent(context, EnterPasswrod.class);
						intent.putExtra("price", "" + bean.salePrice);
						startActivityForResult(intent, 11);
						break;
					case "4":
					case "5":
					case "2":
						// Change orders (orderType 3 or 4) are checked by changeNo and all others
						// by planeOrderNo. The reply arrives in checkOrderValidity.
						if (orderType == 3 || orderType == 4) {
							mPresenter.checkOrderValidity("plane", bean.changeNo);
						} else {
							mPresenter.checkOrderValidity("plane", bean.planeOrderNo);
						}
						break;
					case "3":
						// The WeChat path only proceeds when the app reports WeChat as installed;
						// otherwise a toast explains why nothing happened.
						if (isWXAppInstalledAndSupported()) {
							if (orderType == 3 || orderType == 4) {
								mPresenter.checkOrderValidity("plane", bean.changeNo);
							} else {
								mPresenter.checkOrderValidity("plane", bean.planeOrderNo);
							}
						} else {
							Toast.makeText(context, "手机上未安装微信或微信版本不支持移动支付", Toast.LENGTH_SHORT).show();
						}
						break;
					default:
						Toast.makeText(context, "请选择支付方式", Toast.LENGTH_SHORT).show();
						break;
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled password entry returns no data and is ignored. With data, the order is
		// checked the same way as the other methods, and the stored password is used once
		// checkOrderValidity sees type "1".
		if (data != null) {
			if (requestCode == 11) {
				password = data.getStringExtra("password");
				mDiaLogloading.setMsg("验证订单中");
				if (orderType == 3 || orderType == 4) {
					mPresenter.checkOrderValidity("plane", bean.changeNo);
				} else {
					mPresenter.checkOrderValidity("plane", bean.planeOrderNo);
				}
			}
		}
	}

	/**
	 * 主体URL编码
	 */
	public static String toURLEncoded(String paramString) {
		// Null or empty input gives "" without encoding.
		if (paramString == null || paramString.equals("")) {
			return "";
		}

		try {
			// Reads the bytes in the platform default charset as UTF-8, then percent-encodes them.
			// For example, "a b" becomes "a+b". Any exception falls through to the final "".
			String str = new String(paramString.getBytes(), "UTF-8");
			str = URLEncoder.encode(str, "UTF-8");
			return paramString = str;
		} catch (Exception localException) {

		}

		return "";
	}

	/**
	 * Tick source for the countdown. The timer fires only once per start, and repeating depends on
	 * getTimes restarting it.
	 */
	private class TimeCount1 extends CountDownTimer {
		public TimeCount1(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Example: times 125 becomes 124, and getTimes then shows "02分04秒". At 0 the timer is
			// cancelled instead.
			if (times != 0) {
				times = times - 1;
			} else {
				dingshi.cancel();
			}
			// Change orders show no countdown, so for them a tick only adjusts times.
			if (orderType == 3 || orderType == 4) {

			} else {
				getTimes();
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示

		}
	}

	/**
	 * Requests the details for orderId and orderType with the session headers. The response either
	 * fills the page, reports a FastMoneyPayActivity outcome, or triggers a retry.
	 */
	private void getMyOrderDetails() {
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
				if (errorResponse != null) {
					try {
						JSONObject object = new JSONObject(errorResponse.toString());
						// A "customMsg" is shown to the user; the login-timeout message sends the
						// user to LoginActivity and closes every registered activity. A JSON error
						// without it is retried like a string failure.
						if (object.has("customMsg")) {
							String msg = object.getString("customMsg");
							if ("用户登录超时，页面已过期，请重新登录".equals(msg)) {
								Toast.makeText(PayActivity.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(PayActivity.this, LoginActivity.class);
								startActivity(intent);
								CommonUtil.finishActivity(CommonUtil.allActivityList);
							} else {
								Toast.makeText(PayActivity.this, msg, Toast.LENGTH_SHORT).show();
							}
						} else {
							if (flags <= 5) {
								if (NetUtils.isNetworkErrThenShowMsg()) {
									getMyOrderDetails();
									flags++;
								}
							} else {
								Toast.makeText(PayActivity.this, "网络错误，请去订单列表支付", Toast.LENGTH_SHORT).show();
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
				super.onFailure(statusCode, headers, errorResponse, throwable);
				if (Apps.dialog != null) {
					Apps.dialog.dismiss();
				}
				// Retries only while flags <= 5 and the network check passes; after five retries
				// the user is sent to the order list by toast.
				if (flags <= 5) {
					if (NetUtils.isNetworkErrThenShowMsg()) {
						getMyOrderDetails();
						flags++;
					}
				} else {
					Toast.makeText(PayActivity.this, "网络错误，请去订单列表支付", Toast.LENGTH_SHORT).show();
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
						// After a FastMoneyPayActivity hand-off, a non-payable order means it was
						// paid: without isPay the page toasts and finishes, with isPay a dialog
						// says so.
						if (isFastMoneyReturn && !bean.payable) {
							if (!isPay) {
								CommonUtil.showShortToast(context, "支付成功");
								finish();
							} else {
								CommonUtil.showDialog(context, PayActivity.this, "经检测该订单已支付成功", true);
							}
						} else if (isFastMoneyReturn) {
							// The order is still payable, so the flag is cleared and the page
							// stays open for another method.
							isFastMoneyReturn = false;
							CommonUtil.showShortToast(context, "支付失败，请选择其余支付方式");
						} else {
							// Normal load. For non-change orders a positive countdown is shown and
							// the timer restarted; zero or less greys the pay button.
							times = bean.countdownSecond;
							if (orderType == 3 || orderType == 4) {

							} else {
								if (times > 0) {
									getTimes();
									dingshi.start();
								} else {
									textView13.setText("----");
									textView11.setClickable(false);
									textView11.setBackgroundColor(getResources().getColor(R.color.gray));
								}
							}
							// setData also asks for the allowed methods, whose reply arrives in
							// checkPaymentMethod.
							setData();
						}
					} else {
						Toast.makeText(context, object.getString("customMsg"), Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Fills the page from bean. It expects at least one leg in ods, and for non-change orders at
	 * least one passenger.
	 */
	private void setData() {
		if (orderType == 3 || orderType == 4) {
			mPresenter.checkPaymentMethod(bean.changeNo);
		} else {
			mPresenter.checkPaymentMethod(bean.planeOrderNo);
		}
		textView6.setText(bean.ods.get(0).departCityName + "-" + bean.ods.get(0).arriveCityName);
		// 显示日期
		textView7.setText(SysDateTimeUtils.longToString(Long.valueOf(bean.ods.get(0).departTime), "yyyy-MM-dd HH:mm"));

		if (isWangFan) {
			tv_fan_place.setVisibility(View.VISIBLE);
			tv_fan_date.setVisibility(View.VISIBLE);
			tv_fan_place.setText(bean.ods.get(1).departCityName + "-" + bean.ods.get(1).arriveCityName);
			tv_fan_date.setText(SysDateTimeUtils.longToString(Long.valueOf(bean.ods.get(1).departTime), "yyyy-MM-dd HH:mm"));
		}

		textView12.setText(bean.salePrice + "");
		// Reset from the bean so the display agrees with the server value.
		times = bean.countdownSecond;
		if (times > 0) {
			if (orderType == 3 || orderType == 4) {

			} else {
				getTimes();
			}
		} else {
			// A value of -1 leaves the pay button as it is. Any other non-positive value greys it
			// for non-change orders.
			if (times == -1) {

			} else {
				if (orderType == 3 || orderType == 4) {

				} else {
					textView13.setText("----");
					textView11.setClickable(false);
					textView11.setBackgroundColor(getResources().getColor(R.color.gray));
				}
			}
		}

		// Any exception in the passenger or insurance code, such as a non-numeric idcType, is
		// printed and the remaining views stay unfilled.
		try {
			if (orderType == 3 || orderType == 4) {
				for (int i = 0; i < bean.origPassengers.size(); i++) {
					String name = bean.origPassengers.get(i).idcName;
					String type = Apps.getIdcName(Integer.parseInt(bean.origPassengers.get(i).idcType));
					String code = bean.origPassengers.get(i).idcNo;
					if (G) {
						mList.add(name + "  " + type + " " + code);
					} else {
						mList.add(bean.origPassengers.get(i).lastName + "/" + bean.origPassengers.get(i).firstName + "  " + type + " " + code);
					}
				}
				adapter = new PayPassengerAdapter(context, mList);
				listView1.setAdapter(adapter);
				// 加载价格
				textView3.setText("¥" + bean.salePrice);
				// 加载联系人
				if (G) {
					textView8.setText(bean.order.contact.name + "  " + bean.order.contact.mobile);
				} else {
					textView8.setText(PinyinUtils.getPingYin(bean.order.contact.name) + "  " + bean.order.contact.mobile);
				}

				// Every insurance item of the first passenger gets the passenger count. For
				// example, three passengers give buyperson 3.
				for (int i = 0; i < bean.origPassengers.get(0).baoxian.size(); i++) {
					bean.origPassengers.get(0).baoxian.get(i).buyperson = bean.origPassengers.size();
				}
				baoxianadapter = new InstruceDetailsOrderAdapter(context, bean.origPassengers.get(0).baoxian);
				listView2.setAdapter(baoxianadapter);
			} else {
				for (int i = 0; i < bean.passengers.size(); i++) {
					String username = bean.passengers.get(i).idcName;
					String certificate = Apps.getIdcName(Integer.parseInt(bean.passengers.get(i).idcType));
					String myusername = bean.passengers.get(i).lastName + "/" + bean.passengers.get(i).firstName;
					String code = bean.passengers.get(i).idcNo;
					if (G) {
						// Long names are cut for the list row. A five-character name keeps its
						// first four characters plus "...", and a latin name keeps eight
						// characters.
						if (username.length() > 4) {
							username = username.substring(0, 4) + "...";
						}
						mList.add(username + "  " + certificate + " " + code);
					} else {
						if (myusername.length() > 8) {
							myusername = myusername.substring(0, 8) + "...";
						}
						mList.add(myusername + "  " + certificate + " " + code);
					}
				}
				adapter = new PayPassengerAdapter(context, mList);
				listView1.setAdapter(adapter);
				// 加载票和保险
				textView2.setText("票价");
				// 加载价格
				textView3.setText("¥" + bean.passengers.get(0).salePrice + " x" + bean.passengers.size());
				// 加载联系人
				if (G) {
					textView8.setText(bean.contactname + "  " + bean.contactPhone);
				} else {
					textView8.setText(PinyinUtils.getPingYin(bean.contactLastName) + "/" + PinyinUtils.getPingYin(bean.contactFirstName) + "  " + bean.contactPhone);
				}
				for (int i = 0; i < bean.passengers.get(0).baoxian.size(); i++) {
					bean.passengers.get(0).baoxian.get(i).buyperson = bean.passengers.size();
				}
				baoxianadapter = new InstruceDetailsOrderAdapter(context, bean.passengers.get(0).baoxian);
				listView2.setAdapter(baoxianadapter);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断是否安装了微信
	 */
	private boolean isWXAppInstalledAndSupported() {
		// Builds and registers a fresh API instance. The result is true only when isWXAppInstalled
		// reports true.
		IWXAPI msgApi = WXAPIFactory.createWXAPI(PayActivity.this, null);
		msgApi.registerApp(Constant.APP_ID);

		boolean installed = msgApi.isWXAppInstalled();
		boolean isPaySupported = msgApi.isWXAppInstalled();
		return installed && isPaySupported;
	}

	private IWXAPI api;

	/**
	 * Formats times as zero-padded minutes and seconds and restarts the timer. It returns the
	 * shown text, or "" once expired.
	 */
	private String getTimes() {
		String time = "";
		try {
			int xianshi = times / 60;
			String minuteText = "";
			if (xianshi < 10) {
				minuteText = "0" + xianshi;
			} else {
				minuteText = xianshi + "";
			}
			// Example: 125 seconds gives 2 minutes and 5 seconds, shown as "02分05秒".
			int xi = times % 60;
			String secondText = "";
			if (xi < 10) {
				secondText = "0" + xi;
			} else {
				secondText = xi + "";
			}
			// Zero or negative times end the countdown. For example, -1 gives 0 minutes and -1
			// seconds, so it shows "----", greys the pay button and stops the timer.
			if (xianshi <= 0 && xi <= 0) {
				textView13.setText("----");
				textView11.setClickable(false);
				textView11.setBackgroundColor(getResources().getColor(R.color.gray));
				dingshi.cancel();
			} else {
				time = minuteText + "分" + secondText + "秒";
				textView13.setText("" + time);
				dingshi.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}

}
