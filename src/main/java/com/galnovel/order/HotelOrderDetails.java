/*
 * Fetches one hotel order by id from the server and renders it: cost center name, cancellation
 * policy, status label, guests, per-room nightly rates and which bottom buttons show. Both
 * onCreate and onResume call getMyOrderDetails, so opening the screen sends the request twice and
 * returning from another screen refreshes it. Each successful response replaces bean and calls
 * setData, which rebuilds every view. For unpaid orders, setData loads the times field, and a
 * one-second CountDownTimer is restarted from getTimes to count it down to zero, when the order is
 * shown as expired. The cancel and pay buttons pass the order's ids to other screens.
 */
package com.galnovel.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.didi.adapter.NightPriceAdapter;
import com.cydevex.mvp.bean.HotelOrderDetailsBean.ResultsBean.HotelOrderRoomsBean.RoomNightlyRatesBean;
import com.cydevex.mvp.bean.CostCenterBean;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.cydevex.util.SPUtils;
import com.cydevex.util.StatusBarCompat;
import com.cydevex.view.NoScrollExpandableListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.application.Apps;
import com.galnovel.bean.HotelOrderDetailsBean;
import com.galnovel.compass.R;
import com.galnovel.hotel.HotelCancle;
import com.galnovel.hotel.HotelCheckOut;
import com.galnovel.utils.DateAllUtils;
import com.galnovel.utils.Port;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//酒店订单详情
public class HotelOrderDetails extends Activity implements View.OnClickListener {
	private LinearLayout bottom, left, showState, showXCD;
	private TextView cancle, pay, textView20, textView11, textView5;
	private TextView HotelName, hotelRoom, rudian, lidian, Names, CreationTime;
	private TextView AffiliateConfirmationId, LatestArrivalTime, TotalPrice,
			Name;
	private TextView Email, Mobile, CheckinDays, tv_cost_center;
	private Context context;
	/**
	 * One-second timer that fires once per start; getTimes restarts it after each second to make a
	 * running countdown.
	 */
	private TimeCount1 dingshi;
	/**
	 * Seconds left to pay. setData sets it only for unpaid orders, and TimeCount1.onFinish lowers
	 * it by one each second.
	 */
	private int times = 0;
	private String orderId;
	private HotelOrderDetailsBean bean;
	/**
	 * Static reference to the most recently created instance, assigned in onCreate.
	 */
	public static Activity activity;
	private NightPriceAdapter nightPriceAdapter;
	private NoScrollExpandableListView lv_night_price;
	/**
	 * Parallel lists: index i of list_group labels room i, and index i of
	 * roomNightlyRatesBeanArrayList holds that room's nights.
	 */
	private List<String> list_group;
	private List<List<RoomNightlyRatesBean>> roomNightlyRatesBeanArrayList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 改变状体栏颜色
		StatusBarCompat.setStatusBarColor(this,
				ContextCompat.getColor(this, R.color.main));
		setContentView(R.layout.activity_hotelorderdetails);
		CommonUtil.addAllActivity(HotelOrderDetails.this);
		context = this;
		activity = this;
		initView();
		// The loading dialog shown here is dismissed through Apps.dialog by every request
		// callback.
		Apps.show(context, "加载中");
		try {
			// The request goes out only when the network check returns true. Any exception thrown
			// here closes the screen.
			if (NetUtils.isNetworkErrThenShowMsg()) {
				getMyOrderDetails();
			}
		} catch (Exception e) {
			finish();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		try {
			// On a cold start this runs right after onCreate, so the order is loaded twice. Each
			// success rebuilds the whole view, which also refreshes it after the cancel or pay
			// screens close.
			if (NetUtils.isNetworkErrThenShowMsg()) {
				getMyOrderDetails();
			}
		} catch (Exception e) {
			finish();
		}

	}

	private void initView() {
		try {
			// Total and interval are both 1000 ms, so each start ends in one onFinish call after
			// about a second.
			dingshi = new TimeCount1(1000, 1000);
			// orderId is appended directly to the request URL in getMyOrderDetails.
			orderId = getIntent().getStringExtra("orderId");
		} catch (Exception e) {
			e.printStackTrace();
		}

		bottom = (LinearLayout) findViewById(R.id.bottom);
		cancle = (TextView) findViewById(R.id.cancle);
		pay = (TextView) findViewById(R.id.pay);
		showState = (LinearLayout) findViewById(R.id.showState);
		showXCD = (LinearLayout) findViewById(R.id.showXCD);
		textView11 = (TextView) findViewById(R.id.textView11);
		textView5 = (TextView) findViewById(R.id.textView5);
		textView20 = (TextView) findViewById(R.id.textView20);
		HotelName = (TextView) findViewById(R.id.HotelName);
		hotelRoom = (TextView) findViewById(R.id.hotelRoom);
		rudian = (TextView) findViewById(R.id.rudian);
		lidian = (TextView) findViewById(R.id.lidian);
		AffiliateConfirmationId = (TextView) findViewById(R.id.AffiliateConfirmationId);
		CreationTime = (TextView) findViewById(R.id.CreationTime);
		LatestArrivalTime = (TextView) findViewById(R.id.LatestArrivalTime);
		TotalPrice = (TextView) findViewById(R.id.TotalPrice);
		Names = (TextView) findViewById(R.id.Names);
		Email = (TextView) findViewById(R.id.Email);
		Name = (TextView) findViewById(R.id.Name);
		Mobile = (TextView) findViewById(R.id.Mobile);
		CheckinDays = (TextView) findViewById(R.id.CheckinDays);
		tv_cost_center = (TextView) findViewById(R.id.tv_cost_center);
		left = (LinearLayout) findViewById(R.id.left);
		left.setOnClickListener(this);
		showXCD.setOnClickListener(this);
		showState.setOnClickListener(this);
		pay.setOnClickListener(this);
		cancle.setOnClickListener(this);
		lv_night_price = (NoScrollExpandableListView) findViewById(R.id.lv_night_price);
	}

	private void setData() {
		try {
			boolean flag = false;
			// The cost center list is a JSON string cached in shared preferences. Concatenating
			// with "" makes the result a String whatever type was stored.
			String costCenterListStr = SPUtils.get(context, "user",
					"COST_CENTER_LIST", "") + "";

			// Shows "无" when the cached list or the order's costCenterId is empty, or when no
			// entry matches. Ids are compared as strings, so costCenterId "12" matches an entry
			// whose id prints as 12.
			if (!TextUtils.isEmpty(costCenterListStr)
					&& !TextUtils.isEmpty(bean.costCenterId)) {
				Gson gson = new Gson();
				List<CostCenterBean.ResultsBean> costCenterBean = gson
						.fromJson(
								costCenterListStr,
								new TypeToken<List<CostCenterBean.ResultsBean>>() {
								}.getType());

				for (int i = 0; i < costCenterBean.size(); i++) {
					if (bean.costCenterId.equals(costCenterBean.get(i).getCostCenterId() + "")) {
						tv_cost_center
								.setText(costCenterBean.get(i).getCostCenterName());
						flag = true;
						break;
					}
				}
				if (!flag) {
					tv_cost_center.setText("无");
				}
			} else {
				tv_cost_center.setText("无");
			}

			HotelName.setText(bean.hotelName);
			hotelRoom.setText(bean.roomName);
			rudian.setText(DateAllUtils.getDate(bean.arrivalDate));
			lidian.setText(DateAllUtils.getDate(bean.departureDate));
			AffiliateConfirmationId.setText(bean.hotelOrderNo);
			CreationTime.setText(DateAllUtils.getDate(bean.createTime));
			LatestArrivalTime.setText(bean.latestArrivalTime);
			TotalPrice.setText("¥" + bean.salePrice);
			Name.setText(bean.contactName);
			Email.setText(bean.contactEmail);
			Mobile.setText(bean.contactMobile);
			CheckinDays.setText("共" + bean.checkinDays + "晚");

			// Any changeType other than LimitedChange or AnyChange is shown as not cancellable,
			// the same as NoChange.
			if (bean.changeType.equals("NoChange")) {
				textView5.setText("不可取消");
			} else if (bean.changeType.equals("LimitedChange")) {
				textView5
						.setText("限时取消 ("
								+ DateAllUtils.getTime(bean.changeTime)
								+ "前取消)");
			} else if (bean.changeType.equals("AnyChange")) {
				textView5.setText("随时取消");
			} else {
				textView5.setText("不可取消");
			}

			// Guest names are joined with a trailing space; for example, customers A and B give "A
			// B ".
			String name = "";
			for (int i = 0; i < bean.customers.size(); i++) {
				name += bean.customers.get(i).customerName + " ";
			}
			Names.setText(name);

			// Stops a countdown left from an earlier load and clears textView20. The button logic
			// below reads textView20, so stale text would change which buttons appear.
			dingshi.cancel();
			textView20.setText("");
			switch (bean.localState) {
			case 0:
				textView11.setText("确认中");
				break;
			case 1:
				textView11.setText("确认失败");
				break;
			case 2:
				textView11.setText("已确认");
				break;
			case 3:
				textView11.setText("已成交");
				break;
			case 4:
				textView11.setText("已取消");
				break;
			case -2:
				textView11.setText("下单失败");
				break;
			case -1:
				textView11.setText("超时取消");
				break;
			case 5:
				textView11.setText("未支付");
				// Only the unpaid state loads the countdown. Every other state leaves times as it
				// was and textView20 empty.
				times = bean.countdownSecond;
				// With seconds remaining, getTimes shows them and starts the timer. Zero or a
				// negative value marks the order as expired at once.
				if (times > 0) {
					getTimes();
					dingshi.start();
				} else {
					textView11.setText("已失效");
					textView20.setText("限定时间内未支付");
				}

				break;
			case 6:
				textView11.setText("非担保(未入住)");
				break;
			case 7:
				textView11.setText("担保(未入住)");
				break;
			}
			// The bottom bar is hidden only when there is no countdown text, the status is not
			// unpaid, and the order cannot be cancelled. Pay needs both countdown text and the
			// unpaid status. For example, 300 seconds gives "剩余时间05:00" and shows pay. An expired
			// order keeps its text but shows "已失效", so pay hides while cancel follows
			// isCancelable.
			if (("".equals(textView20.getText().toString())
					&& ("未支付".equals(textView11.getText().toString()) == false)
					&& bean.isCancelable == false)) {

				bottom.setVisibility(View.GONE);

			} else {
				bottom.setVisibility(View.VISIBLE);
				if (("".equals(textView20.getText().toString()))
						|| ("未支付".equals(textView11.getText().toString()) == false)) {
					pay.setVisibility(View.GONE);
				} else {
					pay.setVisibility(View.VISIBLE);
				}
				if (bean.isCancelable == false) {
					cancle.setVisibility(View.GONE);
				} else {
					cancle.setVisibility(View.VISIBLE);
				}
			}

			list_group = new ArrayList<>();
			roomNightlyRatesBeanArrayList = new ArrayList<>();
			// Builds one group per room, with a 1-based label; the second room becomes "【房间2】".
			// Each night copies saleDate, salePrice and breakfastInfo, and refundPrice and
			// refundState default to "" when absent.
			for (int i = 0; i < bean.hotelOrderRooms.length(); i++) {
				String groupName = "【房间" + (i + 1) + "】";
				List<RoomNightlyRatesBean> childList = new ArrayList<>();
				JSONObject object = bean.hotelOrderRooms.getJSONObject(i);
				JSONArray jsonArray = object.getJSONArray("roomNightlyRates");
				for (int j = 0; j < jsonArray.length(); j++) {
					JSONObject jsonObject = jsonArray.getJSONObject(j);
					RoomNightlyRatesBean roomNightlyRatesBean = new RoomNightlyRatesBean();
					roomNightlyRatesBean.setSaleDate(jsonObject
							.getLong("saleDate"));
					roomNightlyRatesBean
							.setSalePrice((jsonObject
									.getString("salePrice") != null ? jsonObject
									.getString("salePrice") : ""));
					roomNightlyRatesBean
							.setBreakfastInfo((jsonObject
									.getString("breakfastInfo") != null ? jsonObject
									.getString("breakfastInfo") : ""));

					if (jsonObject.has("refundPrice")) {
						roomNightlyRatesBean.setRefundPrice(jsonObject
								.getString("refundPrice"));
					} else {
						roomNightlyRatesBean.setRefundPrice("");
					}

					if (jsonObject.has("refundState")) {
						roomNightlyRatesBean.setRefundState(jsonObject
								.getString("refundState"));
					} else {
						roomNightlyRatesBean.setRefundState("");
					}
					childList.add(roomNightlyRatesBean);
				}

				list_group.add(groupName);
				roomNightlyRatesBeanArrayList.add(childList);
			}
			nightPriceAdapter = new NightPriceAdapter(this, list_group,
					roomNightlyRatesBeanArrayList);
			lv_night_price.setAdapter(nightPriceAdapter);
			lv_night_price.setSelector(new ColorDrawable(Color.TRANSPARENT));

			// Every group is expanded here, and the click listener below returns true to consume
			// group clicks, so the groups stay open.
			if (list_group != null && list_group.size() > 0) {
				for (int i = 0; i < list_group.size(); i++) {
					lv_night_price.expandGroup(i);
				}
			}

			// 分组始终展开，点击不收起
			lv_night_price
					.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
						@Override
						public boolean onGroupClick(ExpandableListView parent,
								View v, int groupPosition, long id) {
							return true;
						}
					});

			// The launch extras override the visibility set above. Types "5" and "4" always hide
			// the bar. Type "1" hides it and shows a toast when haveChuLi (default true) and
			// isOrderMustByBooker are both true. Type "3" hides it when isItem is true.
			if (getIntent().getStringExtra("type").equals("5")
					|| getIntent().getStringExtra("type").equals("4")) {
				bottom.setVisibility(View.GONE);
			} else if (getIntent().getStringExtra("type").equals("1")) {
				if (getIntent().getBooleanExtra("haveChuLi", true)) {
					if (getIntent().getBooleanExtra("isOrderMustByBooker",
							false)) {
						bottom.setVisibility(View.GONE);
						CommonUtil.showShortToast(this, "请联系出差单处理人处理");
					}
				}
			} else if (getIntent().getStringExtra("type").equals("3")) {
				if (getIntent().getBooleanExtra("isItem", false)) {
					bottom.setVisibility(View.GONE);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Formats times as zero-padded minutes and seconds: 125 gives m=2, j=5, "02:05". Minutes are
	 * not capped, so 6000 gives "100:00". At zero it marks the order expired, hides the bar and
	 * cancels the timer.
	 */
	private void getTimes() {
		try {
			int m = times / 60;
			String moniString;
			if (m < 10) {
				moniString = "0" + m;
			} else {
				moniString = m + "";
			}
			int j = times % 60;
			String jiString;
			if (j < 10) {
				jiString = "0" + j;
			} else {
				jiString = j + "";
			}
			String string = moniString + ":" + jiString;
			if (m == 0 && j == 0) {
				textView20.setText("限定时间内未支付");
				textView11.setText("已失效");
				bottom.setVisibility(View.GONE);
				dingshi.cancel();
			} else {
				string = moniString + ":" + jiString;
				textView20.setText("剩余时间" + string);
				// Restarts the one-second timer so onFinish runs again one second later and takes
				// the next step.
				dingshi.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;
		case R.id.cancle:
			// Only a cancellable order opens the cancel screen, carrying its hotelOrderId; any
			// other order only gets a toast.
			if (bean.isCancelable) {
				Intent cancleIntent = new Intent(context, HotelCancle.class);
				cancleIntent.putExtra("hotelOrderId", bean.hotelOrderId);
				startActivity(cancleIntent);
				break;
			} else {
				Toast.makeText(context, "不允许取消，请联系客服", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.pay: {
			Intent intent = new Intent(context, HotelCheckOut.class);
			intent.putExtra("isDetails", true);
			intent.putExtra("name", bean.hotelName);
			intent.putExtra("time", bean.arrivalDate + "");
			intent.putExtra("hotelOrderId", bean.hotelOrderId);
			intent.putExtra("hotelOrderNo", bean.hotelOrderNo);
			// price_sign is the first character of TotalPrice, which setData writes with a "¥"
			// prefix.
			intent.putExtra("price_sign",
					TotalPrice.getText().toString().substring(0, 1));
			intent.putExtra("price", bean.salePrice + "");
			// Sends the countdown from the last response, not the value of times after the timer
			// has lowered it.
			intent.putExtra("countdownSecond", bean.countdownSecond);
			intent.putExtra("From", "1");
			startActivity(intent);
			break;
		}
		}
	}

	private void getMyOrderDetails() {
		AsyncHttpClient client = new AsyncHttpClient();
		// A GET request to the order detail endpoint for this orderId, with version, token,
		// access, content type and user agent headers taken from app-wide values.
		String url = Port.URL + "v3/hotelOrder/orderDetail/" + orderId;
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.get(context, url, new JsonHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				if (Apps.dialog != null) {
					Apps.dialog.dismiss();
				}
				CommonUtil.showShortToast(HotelOrderDetails.this,
						"未查询到信息，请重新查询");

				// If the error body's customMsg equals the session-timeout message, opens
				// LoginActivity and finishes every activity registered through
				// CommonUtil.addAllActivity, this one included.
				if (errorResponse != null) {
					try {
						JSONObject object = new JSONObject(
								errorResponse.toString());
						if (object.has("customMsg")) {
							String error = object.getString("customMsg");
							if ("用户登录超时，页面已过期，请重新登录".equals(error)) {
								Toast.makeText(HotelOrderDetails.this,
										"用户登录超时，请重新登录", Toast.LENGTH_SHORT)
										.show();
								Intent intent = new Intent(
										HotelOrderDetails.this,
										LoginActivity.class);
								startActivity(intent);
								CommonUtil
										.finishActivity(CommonUtil.allActivityList);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			// Failures with a non-JSON body only dismiss the dialog, with no toast.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				if (Apps.dialog != null) {
					Apps.dialog.dismiss();
				}
			}

			@SuppressLint("ShowToast")
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					JSONObject jsonObject = new JSONObject(response.toString());
					System.out.println(response.toString());
					// When success is true, bean is replaced and the screen re-rendered. Otherwise
					// the server's customMsg is shown. The dialog is dismissed after either
					// branch.
					if (jsonObject.getBoolean("success")) {
						System.out.println(jsonObject
								.getJSONObject("results"));
						bean = HotelOrderDetailsBean.createFromJson(jsonObject
								.getJSONObject("results"));
						setData();
					} else {
						Toast.makeText(context,
								jsonObject.getString("customMsg"),
								Toast.LENGTH_LONG).show();
					}
					if (Apps.dialog != null) {
						Apps.dialog.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
	}

	// 每秒触发一次，用于支付倒计时
	private class TimeCount1 extends CountDownTimer {
		/**
		 * Built with a 1000 ms total and a 1000 ms interval, so one start is one step of the
		 * countdown.
		 */
		public TimeCount1(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		/**
		 * Each expiry lowers times by one, then calls getTimes, which restarts the timer while
		 * time remains. For example, times=2 shows "00:01" after one second; after the next second
		 * times is 0 and getTimes marks the order expired.
		 */
		@Override
		public void onFinish() {
			if (times != 0) {
				times = times - 1;
			} else {
				dingshi.cancel();
			}
			getTimes();
		}

		/**
		 * Total and interval are equal, so all the work happens in onFinish and nothing is done
		 * per tick.
		 */
		@Override
		public void onTick(long millisUntilFinished) {
		}
	}
}
