/*
 * Shows the review screen for an international flight order, checks the fare again and submits the
 * order. On creation it reads the total price and a JSON array of passengers from the Intent,
 * fills two lists, and posts a price check through verify if the network check passes. If the
 * price has changed, verify stores the new seat price, recomputes the total with getPrice and
 * rebuilds the passenger list. Tapping submit posts the order that newOrder builds from static
 * state on GuoJiOrderWrite, GuoJiPlanList and GuoJiPlanDetails. On success it finishes those
 * screens and opens the payment screen with the new order id.
 */
package com.galnovel.guoji;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.ui.activity.internationalflight.PassengerTicketsActivity;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.application.Apps;
import com.galnovel.cityjson.CharacterParser;
import com.galnovel.compass.R;
import com.galnovel.internal.PassengerTickestPayActivity;
import com.galnovel.utils.Port;
import com.galnovel.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 国际机票下单提交界面
 */
public class GuoJiOderSubmit extends Activity implements View.OnClickListener {
	/**
	 * Shows bean.gList in listView1.
	 */
	private GuoJiPiaoAdapter adapter1;
	private Context context;
	private LinearLayout left;
	private TextView textView2, submit;
	private ListView listView1, listView2;
	private SubmitOrderAdapter adapter2;
	/**
	 * Starts as the "allprice" Intent extra, is replaced by getPrice after a price change, and is
	 * passed to the payment screen as "price".
	 */
	private int Allprice;
	/**
	 * Shown before each request and dismissed in every success and failure callback, so each show
	 * must be followed by a request.
	 */
	private Dialog LoadingDialog = null;
	private TextView link_name, link_phone, link_email;
	/**
	 * Passengers parsed from the "json" extra; getPrice sums over them and newOrder turns each
	 * into one passenger entry.
	 */
	private List<LinkMenBean> choose;
	/**
	 * Static so that other screens can finish this activity; set in onCreate.
	 */
	public static Activity activity;

	/**
	 * Taken from GuoJiOrderWrite.bean in initView; it must be set there before this screen opens,
	 * because bean.gList is read outside any try block.
	 */
	public static GuoJiBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guojiordersubmit);
		CommonUtil.addAllActivity(this);
		context = this;
		activity = this;
		// The list must exist before initView adds the parsed passengers to it.
		choose = new ArrayList<LinkMenBean>();
		LoadingDialog = Apps.createLoadingDialog(context, "加载中");
		initView();
		// The dialog is shown before verify because verify's callbacks are what dismiss it.
		if (NetUtils.isNetworkErrThenShowMsg()) {
			LoadingDialog.show();
			verify();
		}
	}

	private CharacterParser characterParser;

	private void initView() {
		characterParser = CharacterParser.getInstance();
		bean = GuoJiOrderWrite.bean;
		try {
			// Falls back to 0 when the extra is absent.
			Allprice = getIntent().getIntExtra("allprice", 0);
		} catch (Exception e) {
		}
		textView2 = (TextView) findViewById(R.id.textView2);
		submit = (TextView) findViewById(R.id.submit);
		left = (LinearLayout) findViewById(android.support.v4.R.id.left);
		left.setOnClickListener(this);
		submit.setOnClickListener(this);
		listView1 = (ListView) findViewById(R.id.listView1);
		listView2 = (ListView) findViewById(R.id.listView2);
		link_name = (TextView) findViewById(R.id.link_name);
		link_phone = (TextView) findViewById(R.id.link_phone);
		link_email = (TextView) findViewById(R.id.link_email);
		// If Apps.user is null, the exception is caught and printed, and the contact fields and
		// the total stay unset.
		try {
			link_name.setText(Apps.user.nameCn);
			link_phone.setText(Apps.user.mobilephone);
			link_email.setText(Apps.user.email);
			textView2.setText(Allprice + "");
		} catch (Exception e) {
			e.printStackTrace();
		}

		adapter1 = new GuoJiPiaoAdapter(context, bean.gList);
		listView1.setAdapter(adapter1);
		// Called after setAdapter so the list height is measured from the rows just set.
		Apps.setListViewHeightBasedOnChildren(listView1);
		try {
			// A malformed string throws JSONException, which is printed and leaves choose holding
			// the passengers parsed before the error.
			JSONArray jsonArray = new JSONArray(getIntent().getStringExtra(
					"json"));
			for (int i = 0; i < jsonArray.length(); i++) {
				LinkMenBean bean = LinkMenBean.createFromJson(jsonArray
						.getJSONObject(i));
				choose.add(bean);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// Built only after choose is filled, so the adapter shows the parsed passengers.
		adapter2 = new SubmitOrderAdapter(context, choose);
		listView2.setAdapter(adapter2);
		Apps.setListViewHeightBasedOnChildren(listView2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case android.support.v4.R.id.left:
			finish();
			break;
		case R.id.submit:
			// Uses the same network gate as onCreate: submit only sends a request when the check
			// returns true.
			if (NetUtils.isNetworkErrThenShowMsg()) {
				LoadingDialog.show();
				newOrder();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 核价
	 */
	private void verify() {
		AsyncHttpClient client = new AsyncHttpClient();
		// 180000 ms gives the request a three-minute timeout.
		client.setTimeout(180000);
		String urlString = Port.URL + "luopan-flight-engine/verify";

		// The body carries the search token and a one-element codes array holding the productID of
		// the seat chosen in GuoJiPlanDetails.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("token", GuoJiPlanList.token);
			JSONArray jsonArray = new JSONArray();
			jsonArray.put(GuoJiPlanDetails.choose_seat.productID);
			jsonObject.put("codes", jsonArray);
		} catch (Exception e) {
			e.printStackTrace();
		}
		StringEntity httpEntity = null;
		HttpPost httpPost = new HttpPost(urlString);
		try {
			httpPost.setEntity(new StringEntity(jsonObject.toString()));
			// This UTF-8 entity is the body that is actually posted below.
			httpEntity = new StringEntity(jsonObject.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		// The same five headers are sent with the order request in newOrder.
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.post(context, urlString, httpEntity, "application/json",
				new JsonHttpResponseHandler() {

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
								JSONObject jsonObject = new JSONObject(
										errorResponse.toString());
								if (jsonObject.has("customMsg")) {
									// Only this exact login-timeout message sends the user to
									// LoginActivity; any other failure just closes the dialog.
									if ("用户登录超时，页面已过期，请重新登录"
											.equals(jsonObject
													.getString("customMsg"))) {
										Toast.makeText(GuoJiOderSubmit.this,
												"用户登录超时，请重新登录", 0).show();
										Intent intent = new Intent(
												GuoJiOderSubmit.this,
												LoginActivity.class);
										startActivity(intent);
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					}

					@SuppressLint("ShowToast")
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						System.out.println("国际机票核价=" + response.toString());
						if (LoadingDialog != null) {
							LoadingDialog.dismiss();
						}
						try {
							JSONObject jsonObject = new JSONObject(
									response.toString());
							// If "success" is missing, getBoolean throws and the catch below only
							// prints the error.
							if (jsonObject.getBoolean("success")) {
								JSONObject results = jsonObject
										.getJSONObject("results");
								int price = results.getInt("price");
								results.getInt("price");
								// Only a changed price is written back into the shared
								// GuoJiPlanDetails.choose_seat, so that getPrice and newOrder see
								// it. For example, a stored price of 3000 and a server price of
								// 3200 set the seat to 3200 and recompute the total.
								if (price != GuoJiPlanDetails.choose_seat.price) {
									GuoJiPlanDetails.choose_seat.price = price;
									getPrice();
									// The adapter is rebuilt so the passenger rows show the
									// updated price.
									adapter2 = new SubmitOrderAdapter(context,
											choose);
									listView2.setAdapter(adapter2);
									Apps.setListViewHeightBasedOnChildren(listView2);
									Toast.makeText(context, "机票价格已更新", Toast.LENGTH_SHORT).show();
								}
							} else {
								// A "customMsg" from the server is shown in preference to "msg".
								if (jsonObject.has("customMsg")) {
									Toast.makeText(context, jsonObject.getString("customMsg"), Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(
											context,
											jsonObject.getString("msg"), 0)
											.show();
								}

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 更改价格
	 */
	public void getPrice() {
		// Total is the seat price for each passenger, plus insurancesPrice for passengers whose
		// insurancesName is set. Example: seat 3000, two passengers, one with a name set and
		// insurancesPrice 50, gives 3000+50+3000 = 6050.
		Allprice = 0;
		// With an empty choose list the loop does not run and the total stays 0.
		for (int i = 0; i < choose.size(); i++) {
			if (StringUtils.hasText(choose.get(i).insurancesName)) {
				Allprice = Allprice
						+ (GuoJiPlanDetails.choose_seat.price + choose.get(i).insurancesPrice);
			} else {
				Allprice = Allprice + (GuoJiPlanDetails.choose_seat.price);
			}
		}

		textView2.setText(Allprice + "");

	}

	/**
	 * 下单
	 */
	private void newOrder() {
		// Uses the same transport as verify: the same timeout, headers and UTF-8 JSON body.
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(180000);
		String urlString = Port.URL + "luopan-flight-engine/orders";

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("token", GuoJiPlanList.token);

			JSONArray jsonArray = new JSONArray();
			jsonArray.put(GuoJiPlanDetails.choose_seat.productID);
			jsonObject.put("codes", jsonArray);
			// Both flags are always sent as 0.
			jsonObject.put("forPrivate", 0);
			jsonObject.put("ignoreConflict", 0);

			// 联系人信息
			JSONObject contact = new JSONObject();
			String lastName = "";
			String firstName = "";
			// The first character of the contact name is converted with characterParser.getSelling
			// and becomes lastName, and the rest becomes firstName. For example, a three-character
			// name gives lastName from character 1 and firstName from characters 2 and 3. An empty
			// name sends both as empty strings.
			if (StringUtils.hasText(GuoJiOrderWrite.information1)) {// 联系人
				String pingyin = characterParser
						.getSelling(GuoJiOrderWrite.information1.substring(0,
								1));
				firstName = characterParser
						.getSelling(GuoJiOrderWrite.information1.substring(1,
								GuoJiOrderWrite.information1.length()));
				lastName = pingyin;
				contact.put("firstName", firstName);
				contact.put("lastName", lastName);
			}else{
				contact.put("firstName", "");
				contact.put("lastName", "");
			}

			contact.put("mobile", GuoJiOrderWrite.information2);
			contact.put("email", GuoJiOrderWrite.information3);
			jsonObject.put("contact", contact); // 联系人信息

			// 乘机人信息
			JSONArray jsonArray1 = new JSONArray();

			// Each passenger uses name when it has text and otherwise nameCn. If nameCn is also
			// empty or null, substring or the field access throws, and the outer catch aborts the
			// order with a toast.
			for (int i = 0; i < choose.size(); i++) {
				JSONObject object = new JSONObject();
				if (StringUtils.hasText(choose.get(i).name)) {
					String pingyin = characterParser.getSelling(choose.get(i).name
									.substring(0, 1));
					firstName = characterParser.getSelling(choose.get(i).name
							.substring(1, choose.get(i).name.length()));
					lastName = pingyin;
					object.put("firstName", firstName);
					object.put("lastName", lastName);
				} else {
					object.put("name", choose.get(i).nameCn);
					String pingyin = characterParser
							.getSelling(choose.get(i).nameCn.substring(0, 1));
					firstName = characterParser
							.getSelling(choose.get(i).nameCn.substring(1,
									choose.get(i).nameCn.length()));
					lastName = pingyin;
					object.put("firstName", firstName);
					object.put("lastName", lastName);
				}
				object.put("paxSource", choose.get(i).paxSource);
				// paxId, birthday, passengerType, idcValidityDate, nationality and costCenterId
				// are the same fixed values for every passenger, whatever the passenger data
				// holds.
				object.put("paxId", "0");
				object.put("sex", choose.get(i).sex);
				object.put("birthday", "621302400");
				object.put("idcNo", choose.get(i).idcNo);
				object.put("idcType", choose.get(i).idcType + "");
				object.put("passengerType", "ADT");
				object.put("phone", choose.get(i).phone);
				object.put("selectPayType", "");
				object.put("bankId", "");
				object.put("idcValidityDate", "2020-07-02");
				object.put("nationality", "CN");
				object.put("costCenterId", "0");
				JSONArray jsonArray2 = new JSONArray();
				// An insurance entry is added only when insurancesNum is above 0, with the count
				// wrapped in a one-element array; otherwise "insurances" is an empty array.
				if (choose.get(i).insurancesNum > 0) {
					JSONObject object2 = new JSONObject();
					JSONArray array = new JSONArray();
					array.put(choose.get(i).insurancesNum);
					object2.put("count", array);
					object2.put("id", choose.get(i).insurancesId);
					jsonArray2.put(object2);
				}
				object.put("insurances", jsonArray2);
				jsonArray1.put(object);
			}
			jsonObject.put("passengers", jsonArray1);
			System.out.println("国际机票下单数据====" + jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
			if (LoadingDialog != null) {
				LoadingDialog.dismiss();
			}
			Toast.makeText(context, "订单信息有误", Toast.LENGTH_SHORT).show();
			return;
		}
		StringEntity httpEntity = null;
		HttpPost httpPost = new HttpPost(urlString);
		try {
			httpPost.setEntity(new StringEntity(jsonObject.toString()));
			httpEntity = new StringEntity(jsonObject.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.post(context, urlString, httpEntity, "application/json",
				new JsonHttpResponseHandler() {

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
								JSONObject jsonObject = new JSONObject(
										errorResponse.toString());
								if (jsonObject.has("customMsg")) {
									if ("用户登录超时，页面已过期，请重新登录"
											.equals(jsonObject
													.getString("customMsg"))) {
										Toast.makeText(GuoJiOderSubmit.this,
												"用户登录超时，请重新登录", 0).show();
										Intent intent = new Intent(
												GuoJiOderSubmit.this,
												LoginActivity.class);
										startActivity(intent);
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					}

					@SuppressLint("ShowToast")
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						System.out.println("国际机票下单=" + response.toString());
						if (LoadingDialog != null) {
							LoadingDialog.dismiss();
						}
						try {
							JSONObject jsonObject = new JSONObject(
									response.toString());
							if (jsonObject.getBoolean("success")) {
								// These static activity references must still be set, or the
								// finish calls throw before the payment screen opens.
								GuoJiPlanList.activity.finish();
								GuoJiPlanDetails.activity.finish();
								GuoJiOrderWrite.activity.finish();
								JSONArray jsonArray = jsonObject
										.getJSONArray("results");
								Intent intent = new Intent(context,
										PassengerTickestPayActivity.class);
								intent.putExtra(
										"city",
										PassengerTicketsActivity.string1
												+ "-"
												+ PassengerTicketsActivity.string2);
								intent.putExtra("startTime",
										PassengerTicketsActivity.sTime);
								intent.putExtra("price", Allprice);
								// Only the first element of results supplies createTime and
								// orderId; an empty array sends empty strings instead.
								if (jsonArray.length() > 0) {
									intent.putExtra("createTime", jsonArray
											.getJSONObject(0).getLong(
													"createTime"));
									intent.putExtra("orderId", jsonArray
											.getJSONObject(0).getString(
													"planeOrderId"));
								} else {
									intent.putExtra("createTime", "");
									intent.putExtra("orderId", "");
								}
								startActivity(intent);
								// This screen finishes after the payment screen starts, so going
								// back does not return to the submitted order.
								finish();
							} else {
								if (jsonObject.has("customMsg")) {
									Toast.makeText(context, jsonObject.getString("customMsg"), Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(
											context,
											jsonObject.getString("msg"), 0)
											.show();
								}

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
}
