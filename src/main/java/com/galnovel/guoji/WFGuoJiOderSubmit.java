/*
 * Shows the summary of a two-leg international flight booking and submits the order. initView
 * fills three lists from the flight beans held statically by WFGuoJi2 and WFGuoJi4 and from the
 * passenger JSON passed in the intent. It also fills the contact fields from Apps.user. onCreate
 * then runs verify, which posts the two product codes for a price check and disables the submit
 * button if the check fails. Pressing submit runs newOrder, which posts the full order and on
 * success finishes the earlier booking screens and opens PassengerTickestPayActivity. initView
 * must run first, because both requests read choose, submit and the adapters it sets up.
 */
package com.galnovel.guoji;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.cydevex.util.StatusBarCompat;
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

public class WFGuoJiOderSubmit extends Activity implements View.OnClickListener {
	/**
	 * Copied from WFGuoJi2.bean and WFGuoJi4.bean in initView; both must be set before this screen
	 * opens, since their gList is read without a null check.
	 */
	public static GuoJiBean bean;
	public static GuoJiBean bean2;
	/**
	 * Assigned in onCreate so that other classes can reach this screen through a static reference.
	 */
	public static Activity activity;

	private Dialog LoadingDialog=null;
	/**
	 * Passengers parsed from the "json" intent extra; each entry becomes one element of the
	 * "passengers" array in newOrder.
	 */
	private List<LinkMenBean> choose;
	private TextView textView2;
	private ListView listView1, listView2, listView3;
	
	private LinearLayout left;
	private GuoJiPiaoAdapter adapter1, adapter3;
	private SubmitOrderAdapter2 adapter2;
	private TextView link_name, link_phone, link_email,submit;
	private Context context;
	private CharacterParser characterParser;
	/**
	 * Read from the "allprice" extra, defaulting to 0; shown in textView2 and forwarded as "price"
	 * to the payment screen.
	 */
	private int Allprice;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.main));
		setContentView(R.layout.activity_guojiordersubmit);
		CommonUtil.addAllActivity(this);
		context=this;
		// Created before any request so it can be shown while verify or newOrder runs; every
		// request callback dismisses it.
		LoadingDialog=Apps.createLoadingDialog(context, "加载中");
		activity=this;
		
		choose=new ArrayList<>();
		initView();
		// The price check is sent only when this call returns true; otherwise no request is made
		// and submit stays enabled.
		if (NetUtils.isNetworkErrThenShowMsg()){
			LoadingDialog.show();
			verify();
		}
	}

	

	private void initView() {
		characterParser = CharacterParser.getInstance();
		
		
		bean=WFGuoJi2.bean;
		bean2=WFGuoJi4.bean;
		try {
			Intent intent=getIntent();
			Allprice=intent.getIntExtra("allprice", 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		submit=(TextView) findViewById(R.id.submit);
		left=(LinearLayout) findViewById(R.id.left);
		left.setOnClickListener(this);
		submit.setOnClickListener(this);
		textView2=(TextView) findViewById(R.id.textView2);
		listView1=(ListView) findViewById(R.id.listView1);
		listView2=(ListView) findViewById(R.id.listView2);
		listView3=(ListView) findViewById(R.id.listView3);
		link_name=(TextView) findViewById(R.id.link_name);
		link_phone=(TextView) findViewById(R.id.link_phone);
		link_email=(TextView) findViewById(R.id.link_email);

		// All four setText calls share one try, so if Apps.user is null the contact fields and the
		// total price are all left unset.
		try {
			link_name.setText(Apps.user.nameCn);
			link_phone.setText(Apps.user.mobilephone);
			link_email.setText(Apps.user.email);
			textView2.setText(""+Allprice);
		} catch (Exception e) {
			e.printStackTrace();
		}
		adapter1=new GuoJiPiaoAdapter(context, bean.gList);
		listView1.setAdapter(adapter1);
		Apps.setListViewHeightBasedOnChildren(listView1);

		adapter3=new GuoJiPiaoAdapter(context, bean2.gList);
		listView3.setAdapter(adapter3);
		Apps.setListViewHeightBasedOnChildren(listView3);

		// Entries parsed before a malformed element stay in choose; the adapter is still built
		// from whatever was collected, possibly an empty list.
		try {
			JSONArray jsonArray=new JSONArray(getIntent().getStringExtra("json"));
			for (int i = 0; i < jsonArray.length(); i++) {
				LinkMenBean bean=LinkMenBean.createFromJson(jsonArray.getJSONObject(i));
				choose.add(bean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		adapter2=new SubmitOrderAdapter2(context, choose);
		listView2.setAdapter(adapter2);
		Apps.setListViewHeightBasedOnChildren(listView2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;
		case R.id.submit:
			// The dialog is shown before newOrder; newOrder dismisses it either on a build error
			// or in its response callbacks.
			if (NetUtils.isNetworkErrThenShowMsg()){
				LoadingDialog.show();
				newOrder();
			}

			break;

		}
	}

	/**
	 * Posts the token and both product codes to the verify endpoint. A response with success false
	 * shows the server message and disables submit, so an order cannot be placed after a failed
	 * check.
	 */
	private void verify(){
		AsyncHttpClient client = new AsyncHttpClient();
		// 180 * 1000 = 180000 ms, a three-minute timeout.
		client.setTimeout(180 * 1000);
		String url = Port.URL + "luopan-flight-engine/verify";
		JSONObject body=new JSONObject();
		try {
			body.put("token", WFGuoJi1.token);
			JSONArray jsonArray=new JSONArray();
			// Codes go in a fixed order, first WFGuoJi2's selected seat and then WFGuoJi4's,
			// matching the order newOrder sends.
			jsonArray.put(WFGuoJi2.choose_seat.productID);
			jsonArray.put(WFGuoJi4.choose_seat.productID);
			body.put("codes", jsonArray);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("核价json==="+body.toString());
		StringEntity jsonParams =null;
		HttpPost httpPost = new HttpPost(url);
		try {
			httpPost.setEntity(new StringEntity(body.toString()));
			// jsonParams is the entity actually posted; if building it fails, it stays null.
			jsonParams = new StringEntity(
					body.toString(), "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.post(context, url, jsonParams, "application/json",
				new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);

				if (LoadingDialog != null) {
					LoadingDialog.dismiss();
				}

				// Only a customMsg exactly equal to the login-timeout text sends the user to
				// LoginActivity and closes every activity in CommonUtil.allActivityList. Any other
				// failure just dismisses the dialog.
				if (errorResponse != null) {
					try {
						JSONObject jsonObject = new JSONObject(
								errorResponse.toString());
						if (jsonObject.has("customMsg")) {
							if ("用户登录超时，页面已过期，请重新登录"
									.equals(jsonObject.getString("customMsg"))) {
								Toast.makeText(WFGuoJiOderSubmit.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(
										WFGuoJiOderSubmit.this,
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

			@SuppressLint("ShowToast")
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					final JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				System.out.println("国际机票核价=" + response.toString());
				if (LoadingDialog != null) {
					LoadingDialog.dismiss();
				}
				try {
					JSONObject jsonObject=new JSONObject(response.toString());
					// When success is true, submit is left enabled; a missing "success" key throws
					// and is caught below, leaving the button as it was.
					if (jsonObject.getBoolean("success")) {
						JSONObject results=jsonObject.getJSONObject("results");
						results.getInt("price");
						results.getInt("price");
					}else {
						if (jsonObject.has("customMsg")) {
							Toast.makeText(context, jsonObject.getString("customMsg"), Toast.LENGTH_SHORT).show();
						}else {
							Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
						}
						// Both greying and disabling the button block newOrder from this screen
						// until the activity is recreated.
						submit.setClickable(false);
						submit.setBackgroundColor(getResources().getColor(R.color.gray));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				});
	}
	/**
	 * Builds the order from the same two product codes, a contact taken from WFGuoJiOrderWrite and
	 * one entry per passenger in choose. Any exception while building is caught below: the
	 * dialog is dismissed, a toast says the order details are wrong, and nothing is posted.
	 */
	private void newOrder(){
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(180 * 1000);
		String url = Port.URL + "luopan-flight-engine/orders";
		JSONObject body=new JSONObject();
		try {
			body.put("token", WFGuoJi1.token);
			JSONArray jsonArray=new JSONArray();
			jsonArray.put(WFGuoJi2.choose_seat.productID);
			jsonArray.put(WFGuoJi4.choose_seat.productID);
			body.put("codes", jsonArray);
			body.put("forPrivate", 0);
			body.put("ignoreConflict", 0);
			JSONObject contact=new JSONObject();
			// The first character of the contact name becomes lastName and the rest becomes
			// firstName, each run through characterParser.getSelling. For a three-character name,
			// character 0 gives lastName and characters 1–2 give firstName.
			if (StringUtils.hasText(WFGuoJiOrderWrite.information1)) {
				String c = characterParser.getSelling(WFGuoJiOrderWrite.information1.substring(0, 1));
				String n = characterParser.getSelling(WFGuoJiOrderWrite.information1.substring(1,WFGuoJiOrderWrite.information1.length()));
				contact.put("firstName", n);
				contact.put("lastName", c);
			}else {
				contact.put("firstName", "");
				contact.put("lastName", "");
			}
			// information2 is sent as mobile and information3 as email.
			contact.put("mobile", WFGuoJiOrderWrite.information2);
			contact.put("email", WFGuoJiOrderWrite.information3);
			body.put("contact", contact);
			JSONArray passengers=new JSONArray();
			for (int i = 0; i < choose.size(); i++) {
				JSONObject pass=new JSONObject();
				// name is used when it has text. Otherwise nameCn is used and also sent as "name".
				// A null or empty nameCn makes substring throw, which the outer catch turns into
				// the error toast with nothing posted.
				if (StringUtils.hasText(choose.get(i).name)) {
					String c = characterParser.getSelling(choose.get(i).name.substring(0, 1));
					String n = characterParser.getSelling(choose.get(i).name.substring(1,choose.get(i).name.length()));
					pass.put("firstName", n);
					pass.put("lastName", c);
				}else {
					pass.put("name", choose.get(i).nameCn);
					String c = characterParser.getSelling(choose.get(i).nameCn.substring(0,1));
					String n = characterParser.getSelling(choose.get(i).nameCn.substring(1,choose.get(i).nameCn.length()));
					pass.put("firstName", n);
					pass.put("lastName", c);
				}
				pass.put("paxSource", choose.get(i).paxSource);
				pass.put("paxId", "0");
				pass.put("sex", choose.get(i).sex);
				pass.put("birthday", "621302400");
				pass.put("idcNo", choose.get(i).idcNo);
				// idcType is concatenated to a String, so it is always sent as text.
				pass.put("idcType", ""+choose.get(i).idcType);
				pass.put("passengerType", "ADT");
				pass.put("phone", choose.get(i).phone);
				pass.put("selectPayType", "");
				pass.put("bankId", "");
				pass.put("idcValidityDate", "2020-07-02");
				pass.put("nationality", "CN");
				pass.put("costCenterId", "0");
				JSONArray ensurances=new JSONArray();
				// An insurance entry is added only when insurancesNum > 0, and its "count" holds
				// that number twice; for insurancesNum = 2 it is [2,2]. With zero, an empty
				// "insurances" array is sent.
				if (choose.get(i).insurancesNum>0) {
					JSONObject object=new JSONObject();
					JSONArray cac=new JSONArray();
					cac.put(choose.get(i).insurancesNum);
					cac.put(choose.get(i).insurancesNum);
					object.put("count", cac);
					object.put("id", choose.get(i).insurancesId);
					ensurances.put(object);
				}
				pass.put("insurances", ensurances);
				passengers.put(pass);
			}
			body.put("passengers", passengers);
			System.out.println("国际机票下单数据===="+body.toString());
		} catch (Exception e) {
			e.printStackTrace();
			if (LoadingDialog != null) {
				LoadingDialog.dismiss();
			}
			Toast.makeText(context, "订单信息有误", Toast.LENGTH_SHORT).show();
			return;
		}
		StringEntity jsonParams =null;
		HttpPost httpPost = new HttpPost(url);
		try {
			httpPost.setEntity(new StringEntity(body.toString()));
			jsonParams = new StringEntity(
					body.toString(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.post(context, url, jsonParams, "application/json",
				new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);

				// Handles failures the same way as verify: the dialog is dismissed, and only the
				// exact login-timeout customMsg triggers re-login.
				if (LoadingDialog != null) {
					LoadingDialog.dismiss();
				}
				if (errorResponse != null) {
					try {
						JSONObject jsonObject = new JSONObject(
								errorResponse.toString());
						if (jsonObject.has("customMsg")) {
							if ("用户登录超时，页面已过期，请重新登录"
									.equals(jsonObject.getString("customMsg"))) {
								Toast.makeText(WFGuoJiOderSubmit.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(
										WFGuoJiOderSubmit.this,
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

			@SuppressLint("ShowToast")
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				System.out.println("国际机票下单=" + response.toString());
				if (LoadingDialog != null) {
					LoadingDialog.dismiss();
				}
				try {
					JSONObject jsonObject=new JSONObject(response.toString());
					if (jsonObject.getBoolean("success")) {
						
						// The earlier screens are closed through their static activity fields
						// before the payment screen opens, so back navigation does not return to
						// them.
						WFGuoJi1.activity.finish();
						WFGuoJi2.activity.finish();
						WFGuoJi3.activity.finish();
						WFGuoJi4.activity.finish();
						WFGuoJiOrderWrite.activity.finish();
						JSONArray jsonArray=jsonObject.getJSONArray("results");
						Intent intent=new Intent(context, PassengerTickestPayActivity.class);
						// The city extra joins PassengerTicketsActivity.string1 and string2 with
						// "-".
						intent.putExtra("city", PassengerTicketsActivity.string1+"-"+PassengerTicketsActivity.string2);
						intent.putExtra("startTime", PassengerTicketsActivity.sTime);
						intent.putExtra("price", Allprice);
						// Only the first element of "results" supplies createTime and
						// planeOrderId; with an empty array, both extras are sent as empty
						// strings.
						if (jsonArray.length()>0) {
							intent.putExtra("createTime", jsonArray.getJSONObject(0).getLong("createTime"));
							intent.putExtra("orderId", jsonArray.getJSONObject(0).getString("planeOrderId"));
						}else {
							intent.putExtra("createTime", "");
							intent.putExtra("orderId", "");
						}
						startActivity(intent);
						// This screen also finishes, so the payment activity becomes the top of
						// the booking flow.
						finish();
					}else {
						// Unlike verify, a failed order leaves submit enabled, so the user can
						// retry.
						if (jsonObject.has("customMsg")) {
							Toast.makeText(context, jsonObject.getString("customMsg"), Toast.LENGTH_SHORT).show();
						}else {
							Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
						}
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
				});
	}
}
