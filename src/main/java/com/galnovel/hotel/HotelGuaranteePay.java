/*
 * Collects the credit-card guarantee for a hotel booking and submits the order. The booking
 * summary comes from three places: dates stored in SharedPreferences, values passed in the Intent
 * extras, and static fields on HotelDetails and HotelOrderWrite. Once the card number reaches 16
 * characters, the screen asks the server to validate it and shows or hides the CVV row from the
 * reply. The pay button runs local checks, then posts the full order with the card details. A
 * successful reply closes the earlier booking screens and this one, and a login-timeout reply
 * sends the user to LoginActivity.
 */
package com.galnovel.hotel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.cydevex.util.SPUtils;
import com.cydevex.util.StatusBarCompat;
import com.braravel.adapter.PayPassengerAdapter;
import com.braravel.main.Fragment2;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.adapter.HotelTimeAdapter;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;
import com.galnovel.utils.DateAllUtils;
import com.galnovel.utils.Port;
import com.galnovel.utils.StringUtils;
import com.galnovel.view.ListViewForScrollView;

import java.io.UnsupportedEncodingException;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotelGuaranteePay extends Activity implements View.OnClickListener {

	/**
	 * Display names of the chosen guests, built once in initData and handed to PayPassengerAdapter
	 * for listView1.
	 */
	private List<String> mList;
	// 左侧图标布局
	private LinearLayout left;
	// 选择证件类型
	private LinearLayout chooseIdType;
	// 控制显示
	private TextView fuhao, textView2, textView3, textView8, idType;
	private TextView textView16, hotelName, room_details, hotelRoom, price;
	// 支付订单
	private TextView payOrderNow;
	// 时间和日期
	private TextView rudian, lidian;
	// 加载框
	private Dialog LoadingDialog = null;
	// 货币符号
	private String Type = "";
	// 数据传递
	private int prices;
	/**
	 * information1 to information3 come from Intent extras and are shown as hotel name, room and
	 * room details; each is null if its extra is absent.
	 */
	private String information1;
	private String information2;
	private String information3;
	/**
	 * Guarantee amount exactly as passed in the Intent, shown after a fixed label; it becomes null
	 * if the extra is missing.
	 */
	private String danbao_price = "";

	// 日期
	private String hotel_start_room;
	/**
	 * Check-in and check-out dates as strings, used both for display and in the createOrder
	 * request body.
	 */
	private String hotel_end_room;
	/**
	 * Night count parsed from the same value shown in textView16.
	 */
	private int day;
	private EditText creditCardNo, cvv, holderName, idNo;
	private TextView expirationDate, expirationDate2;
	/**
	 * All three stay null until picked in their dialogs, and juge refuses to submit while any of
	 * them is empty.
	 */
	private String IdType, ExpirationYear, ExpirationMonth;
	private HotelTimeAdapter timeAdapter;
	/**
	 * list1 holds ID type labels, list2 years and list3 months; the dialogs index them by click
	 * position.
	 */
	private List<String> list1, list2, list3;
	private Dialog builder1, builder2, builder3;
	/**
	 * Static reference set in initView so other screens can reach or finish this activity.
	 */
	public static Activity activity;
	private Context context;
	private PayPassengerAdapter adapter;
	private TextView Description;
	private LinearLayout cvv_linear;
	private ListViewForScrollView listView1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarCompat.setStatusBarColor(this,
				ContextCompat.getColor(this, R.color.main));
		setContentView(R.layout.activity_hotelguaranteepay);
		// Registration lets the login-timeout handlers below close every registered activity
		// through CommonUtil.finishActivity(allActivityList).
		CommonUtil.addAllActivity(this);
		mList = new ArrayList<String>();
		// The "" + prefix turns the Object returned by SPUtils into a String; the "" default
		// yields an empty date when nothing is stored.
		hotel_start_room = "" + SPUtils.get(this, "login_account", "hotelStartDate", "");
		hotel_end_room = "" + SPUtils.get(this, "login_account", "hotelEndDate", "");
		initView();
	}

	private void initView() {
		list1 = new ArrayList<String>();
		list2 = new ArrayList<String>();
		list3 = new ArrayList<String>();
		context = this;
		// Created before any request so onClick can show it and every newOrder callback can
		// dismiss it.
		LoadingDialog = Apps.createLoadingDialog(context, "加载中");
		activity = this;
		// Must run after the three lists above are created, since it appends to them.
		setList();
		try {
			// getIntExtra falls back to 0 when "price" is absent, so the screen then shows a price
			// of 0.
			prices = getIntent().getIntExtra("price", 0);
			information1 = getIntent().getStringExtra("information1");
			information2 = getIntent().getStringExtra("information2");
			information3 = getIntent().getStringExtra("information3");
			danbao_price = getIntent().getStringExtra("danbao_price");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 控件初始化
		textView8 = (TextView) findViewById(R.id.textView8);
		textView2 = (TextView) findViewById(R.id.textView2);
		textView3 = (TextView) findViewById(R.id.textView3);
		listView1 = (ListViewForScrollView) findViewById(R.id.listView1);
		fuhao = (TextView) findViewById(R.id.fuhao);
		cvv_linear = (LinearLayout) findViewById(R.id.cvv_linear);
		creditCardNo = (EditText) findViewById(R.id.creditCardNo);
		cvv = (EditText) findViewById(R.id.cvv);
		holderName = (EditText) findViewById(R.id.holderName);
		idNo = (EditText) findViewById(R.id.idNo);
		chooseIdType = (LinearLayout) findViewById(R.id.chooseIdType);
		expirationDate = (TextView) findViewById(R.id.expirationDate);
		expirationDate2 = (TextView) findViewById(R.id.expirationDate2);
		idType = (TextView) findViewById(R.id.idType);
		expirationDate2.setOnClickListener(this);
		expirationDate.setOnClickListener(this);
		creditCardNo.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// 输入满16位后校验信用卡
				if (s.length() >= 16) {
					// The request is only sent when this returns true; payOrderNow uses the same
					// rule.
					if (NetUtils.isNetworkErrThenShowMsg()) {
						creditcardValidate();
					}
				}
			}

		});
		// textview
		rudian = (TextView) findViewById(R.id.rudian);
		lidian = (TextView) findViewById(R.id.lidian);
		hotelName = (TextView) findViewById(R.id.hotelName);
		hotelRoom = (TextView) findViewById(R.id.hotelRoom);
		room_details = (TextView) findViewById(R.id.room_details);
		textView16 = (TextView) findViewById(R.id.textView16);
		left = (LinearLayout) findViewById(R.id.left);
		payOrderNow = (TextView) findViewById(R.id.payOrderNow);
		price = (TextView) findViewById(R.id.price);
		// 监听
		chooseIdType.setOnClickListener(this);
		left.setOnClickListener(this);
		payOrderNow.setOnClickListener(this);
		// Runs last because it writes into the views bound above.
		initData();

	}

	/**
	 * Fills list2 with 15 years starting at 2016, so 2016 through 2030. list3 gets "1" to "12"
	 * with no leading zero, and these strings are sent to the server unchanged.
	 */
	private void setList() {
		list1.add("身份证");
		list1.add("护照");
		list1.add("其它");
		Date date = new Date(System.currentTimeMillis());
		int year = 2016;
		for (int i = 0; i < 15; i++) {

			list2.add(year + "");
			year++;
		}
		for (int i = 1; i < 13; i++) {
			list3.add(i + "");
		}
	}

	/**
	 * The whole body shares one try block. If any step throws, for example parseInt on a
	 * non-numeric day count or a null currencyCode, every later view is left unset.
	 */
	private void initData() {

		try {
			rudian.setText(hotel_start_room);
			lidian.setText(hotel_end_room);
			hotelName.setText(information1);
			hotelRoom.setText(information2);
			room_details.setText(information3);
			// getTwoDay receives the end date first; its string result is shown here and parsed
			// into day on the next statement.
			textView16.setText("共"
					+ DateAllUtils.getTwoDay(hotel_end_room, hotel_start_room)
					+ "晚");
			day = Integer.parseInt(DateAllUtils.getTwoDay(hotel_end_room,
					hotel_start_room));
			// Currency mapping: HKD becomes HK$, MOP becomes MOP$, CNY becomes ¥, TWD becomes NT$,
			// and any other code falls back to ¥. The price is always shown as the whole integer,
			// for example 680.
			if (HotelDetails.RatePlans.currencyCode.equals("HKD")) {
				Type = "HK$";
				fuhao.setText("HK$");
				price.setText(prices + "");
			} else if (HotelDetails.RatePlans.currencyCode.equals("MOP")) {
				fuhao.setText("MOP$");
				Type = "MOP$";
				price.setText(prices + "");
			} else if (HotelDetails.RatePlans.currencyCode.equals("CNY")) {
				fuhao.setText("¥");
				Type = "¥";
				price.setText(prices + "");
			} else if (HotelDetails.RatePlans.currencyCode.equals("TWD")) {
				fuhao.setText("NT$");
				Type = "NT$";
				price.setText(prices + "");
			} else {
				fuhao.setText("¥");
				Type = "¥";
				price.setText(prices + "");
			}
			// A guest's name is nameCn when it has text, otherwise "lastName/firstName", for
			// example "Smith/John". newOrder applies the same rule, so the displayed list matches
			// the customers that are sent.
			for (int i = 0; i < HotelOrderWrite.choose.size(); i++) {
				if (StringUtils.hasText(HotelOrderWrite.choose.get(i).nameCn)) {
					mList.add(HotelOrderWrite.choose.get(i).nameCn);
				} else {
					mList.add(HotelOrderWrite.choose.get(i).lastName
							+ "/"
							+ HotelOrderWrite.choose.get(i).firstName);
				}
			}
			adapter = new PayPassengerAdapter(context, mList);
			listView1.setAdapter(adapter);
			textView2.setText("担保金额：" + danbao_price);
			// Shows the contact name and mobile that were entered on HotelOrderWrite.
			textView8.setText(HotelOrderWrite.information1 + "  " + HotelOrderWrite.information2);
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
		case R.id.payOrderNow:
			// Local field checks come first, then the network check. The loading dialog is shown
			// only when a request is actually sent.
			if (juge()) {
				if (NetUtils.isNetworkErrThenShowMsg()) {
					LoadingDialog.show();
					newOrder();

				}

			}
			break;
		case R.id.expirationDate2:
			showDialog3();
			break;
		case R.id.expirationDate:
			showDialog2();
			break;
		case R.id.chooseIdType:
			showDialog1();
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the createOrder body with top-level booking fields, one room object holding every
	 * guest, and a creditCard object. It then posts the body with the session headers.
	 */
	private void newOrder() {
		AsyncHttpClient client = new AsyncHttpClient();
		// 180000 ms gives the order request three minutes before it fails.
		client.setTimeout(180000);
		String url = Port.URL + "v3/hotelOrder/createOrder";
		JSONObject json = new JSONObject();
		JSONArray hotelOrderRooms = new JSONArray();
		JSONArray hotelOrderCustomers = new JSONArray();
		JSONObject bean = new JSONObject();
		JSONObject creditCard = new JSONObject();
		try {
			json.put("bizTripId", "");
			json.put("forPrivate", 0);
			json.put("arrivalDate", hotel_start_room);
			json.put("departureDate", hotel_end_room);
			// Latest arrival time is always the check-in date followed by " 17:00".
			json.put("latestArrivalTime", hotel_start_room + " 17:00");
			json.put("ratePlanCode",
					HotelDetails.RatePlans.ratePlanCode);
			json.put("contactName", HotelOrderWrite.information1);
			json.put("contactMobile", HotelOrderWrite.information2);
			json.put("contactEmail", HotelOrderWrite.information3);
			json.put("orderRemark", "备注");

			// Each selected guest becomes one customer entry with isUser 0, customerGender "1" and
			// customerId taken from userId.
			for (int i = 0; i < HotelOrderWrite.choose.size(); i++) {

				JSONObject bean1 = new JSONObject();
				bean1.put("isUser", 0);
				bean1.put("customerGender", "1");

				bean1.put("customerId", HotelOrderWrite.choose.get(i).userId);

				if (StringUtils.hasText(HotelOrderWrite.choose.get(i).nameCn)) {
					bean1.put("customerName", HotelOrderWrite.choose.get(i).nameCn);
				} else {
					bean1.put("customerName", HotelOrderWrite.choose.get(i).lastName

							+ "/" + HotelOrderWrite.choose.get(i).firstName);
				}
				hotelOrderCustomers.put(bean1);
			}
			// The cost center comes from the first guest only. If choose is empty, get(0) throws;
			// the catch below logs it, and the request still goes out without hotelOrderRooms or
			// creditCard.
			if (Apps.isCostCenterNullable == true) {
				bean.put("costCenterId", "");
			} else {
				bean.put("costCenterId", HotelOrderWrite.choose.get(0).costCenterId);
			}

			bean.put("hotelOrderCustomers", hotelOrderCustomers);
			hotelOrderRooms.put(bean);
			json.put("hotelOrderRooms", hotelOrderRooms);

			// The card keys are sent with exactly this mixed casing, and values come from the
			// trimmed field text.
			creditCard.put("creditCardNo", creditCardNo.getText().toString()
					.trim());
			creditCard.put("HolderName", holderName.getText().toString().trim());
			creditCard.put("IdType", IdType);
			creditCard.put("IdNo", idNo.getText().toString().trim());
			creditCard.put("cvv", cvv.getText().toString().trim());
			creditCard.put("ExpirationYear", ExpirationYear);
			creditCard.put("ExpirationMonth", ExpirationMonth);
			json.put("creditCard", creditCard);

		} catch (Exception e1) {
			e1.printStackTrace();
		}
		StringEntity stringEntity = null;
		HttpPost httppost = new HttpPost(url);
		try {
			httppost.setEntity(new StringEntity(json.toString()));
			// This UTF-8 entity is the one posted below; if building it fails, stringEntity stays
			// null.
			stringEntity = new StringEntity(json.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		// JsonHttpResponseHandler parses the reply, and the callbacks below run on the calling
		// thread, so they can touch views directly.
		client.post(context, url, stringEntity, "application/json",
				new JsonHttpResponseHandler() {
			// A non-2xx reply with a JSON body. After dismissing the dialog, it compares customMsg
			// with the server's exact login-timeout text. On a match it shows a toast, opens
			// LoginActivity and finishes every registered activity.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable,
						errorResponse);

				if (LoadingDialog != null) {
					LoadingDialog.dismiss();
				}
				if (errorResponse != null) {

					try {
						JSONObject object = new JSONObject(
								errorResponse.toString());
						if (object.has("customMsg")) {
							String error = object.getString("customMsg");
							if ("用户登录超时，页面已过期，请重新登录".equals(error)) {
								Toast.makeText(HotelGuaranteePay.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(HotelGuaranteePay.this,LoginActivity.class);
								startActivity(intent);
								CommonUtil.finishActivity(CommonUtil.allActivityList);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}

			// Failure without a JSON body only dismisses the dialog, so no message is shown.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString,
						throwable);
				if (LoadingDialog != null) {
					LoadingDialog.dismiss();
				}
			}

			@Override
			@SuppressLint("ShowToast")
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				System.out.println("酒店担保=" + response.toString());
				if (LoadingDialog != null) {
					LoadingDialog.dismiss();
				}
				try {
					JSONObject jsonObject = new JSONObject(
							response.toString());
					// HTTP success does not mean the order was created; the body's "success" flag
					// decides.
					if (jsonObject.getBoolean("success")) {
						// HotelOrderSubmit and ShowDetailsRoom are null-checked, but
						// HotelListActivity, HotelDetails and HotelOrderWrite are not. This path
						// expects all three to have been opened earlier in the flow.
						if (HotelOrderSubmit.activity != null) HotelOrderSubmit.activity.finish();
						HotelListActivity.activity.finish();
						HotelDetails.activity.finish();
						if (ShowDetailsRoom.activity != null) ShowDetailsRoom.activity.finish();
						HotelOrderWrite.activity.finish();
						Fragment2.refreshList();
						HotelGuaranteePay.this.finish();
					} else {
						// customMsg is preferred over msg; if neither key exists, getString throws
						// and the JSONException is only logged.
						if (jsonObject.has("customMsg")) {
							CommonUtil.showShortToast(context,
									jsonObject.getString("customMsg"));
						} else {
							CommonUtil.showShortToast(context,
									jsonObject.getString("msg"));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});

	}

	/**
	 * Checks run in this order: card number, holder name, ID number, ID type, month, then year.
	 * The first one that is missing shows its toast and returns false. CVV is not checked and is
	 * sent as whatever the field holds.
	 */
	private boolean juge() {
		if (!StringUtils.hasText(creditCardNo.getText().toString().trim())) {
			CommonUtil.showShortToast(context, "请输入信用卡卡号");
			return false;
		}
		if (!StringUtils.hasText(holderName.getText().toString().trim())) {
			CommonUtil.showShortToast(context, "请输入姓名");
			return false;
		}
		if (!StringUtils.hasText(idNo.getText().toString().trim())) {
			CommonUtil.showShortToast(context, "请输入证件号");
			return false;
		}
		if (!StringUtils.hasText(IdType)) {
			CommonUtil.showShortToast(context, "请选择证件类型");
			return false;
		}
		if (!StringUtils.hasText(ExpirationMonth)) {
			CommonUtil.showShortToast(context, "请选信用卡有效期(月)");
			return false;
		}
		if (!StringUtils.hasText(ExpirationYear)) {
			CommonUtil.showShortToast(context, "请选信用卡有效期(年)");
			return false;
		}

		return true;
	}

	/**
	 * 选择证件类型
	 */
	private void showDialog1() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View layout = inflater.inflate(R.layout.dialog_hotelroomnum, null);
		builder1 = new Dialog(context);
		builder1.setTitle("请选择证件类型");
		builder1.setContentView(layout);
		builder1.show();

		ListView listView = (ListView) layout.findViewById(R.id.listView);
		timeAdapter = new HotelTimeAdapter(context, list1);
		listView.setAdapter(timeAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				idType.setText(list1.get(position));
				// 0是身份证，1护照,2其它
				switch (position) {
				case 0:
					IdType = "IdentityCard";
					break;
				case 1:
					IdType = "Passport";

					break;
				case 2:
					IdType = "Other";
					break;
				}
				builder1.dismiss();
			}
		});
	}

	/**
	 * 选择信用卡有效期（年）
	 */
	private void showDialog2() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View layout = inflater.inflate(R.layout.dialog_hotelroomnum, null);
		builder2 = new Dialog(context);
		builder2.setTitle("请选择信用卡有效期");
		builder2.setContentView(layout);
		builder2.show();

		ListView listView = (ListView) layout.findViewById(R.id.listView);
		timeAdapter = new HotelTimeAdapter(context, list2);
		listView.setAdapter(timeAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				expirationDate.setText(list2.get(position));
				// Stores the year string as shown, for example "2016".
				ExpirationYear = list2.get(position);
				builder2.dismiss();
			}
		});
	}

	/**
	 * 选择信用卡有效期（月）
	 */
	private void showDialog3() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View layout = inflater.inflate(R.layout.dialog_hotelroomnum, null);
		builder3 = new Dialog(context);
		builder3.setTitle("请选择信用卡有效期");
		builder3.setContentView(layout);
		builder3.show();

		ListView listView = (ListView) layout.findViewById(R.id.listView);
		timeAdapter = new HotelTimeAdapter(context, list3);
		listView.setAdapter(timeAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				expirationDate2.setText(list3.get(position));
				// Stores the month without padding, so March is sent as "3".
				ExpirationMonth = list3.get(position);
				builder3.dismiss();
			}
		});
	}

	/**
	 * Posts the current card number and rate plan code for validation. There is no loading dialog
	 * here and the client keeps its default timeout, so several of these requests can be in flight
	 * at once while typing.
	 */
	private void creditcardValidate() {
		AsyncHttpClient client = new AsyncHttpClient();
		String url = Port.URL + "v3/hotelOrder/creditcardValidate";
		JSONObject json = new JSONObject();
		try {
			json.put("creditCardNo", creditCardNo.getText().toString().trim());
			json.put("ratePlanCode",
					HotelDetails.RatePlans.ratePlanCode);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		StringEntity stringEntity = null;
		HttpPost httppost = new HttpPost(url);
		try {
			httppost.setEntity(new StringEntity(json.toString()));
			stringEntity = new StringEntity(json.toString());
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
			// Same login-timeout handling as in newOrder, but with no dialog to dismiss.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable,
						errorResponse);

				if (errorResponse != null) {

					try {
						JSONObject object = new JSONObject(
								errorResponse.toString());
						if (object.has("customMsg")) {
							String error = object.getString("customMsg");
							if ("用户登录超时，页面已过期，请重新登录".equals(error)) {
								Toast.makeText(HotelGuaranteePay.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(HotelGuaranteePay.this,LoginActivity.class);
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
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				System.out.println("验证：" + response.toString());
				try {
					JSONObject jsonObject = new JSONObject(
							response.toString());
					// Replies without success true are ignored silently.
					if (jsonObject.getBoolean("success")) {
						JSONObject json = jsonObject
								.getJSONObject("results");
						// isValid and isNeedVerifyCode are read independently, so an invalid card
						// can still reveal the CVV row. A missing key throws, and the catch below
						// only logs it.
						if (!json.getBoolean("isValid")) {
							CommonUtil.showShortToast(context, "信用卡无效，请重新输入");
						}
						if (json.getBoolean("isNeedVerifyCode")) {
							// Showing or hiding cvv_linear is the only effect; the CVV value is
							// read later, in newOrder.
							cvv_linear.setVisibility(View.VISIBLE);
						} else {
							cvv_linear.setVisibility(View.GONE);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

	}

}
