/*
 * Shows a read-only summary of a hotel booking and submits it. onCreate reads the stay dates from
 * shared preferences, then initData fills the views from static state on HotelDetails and
 * HotelOrderWrite, which earlier screens must already have set. Tapping submit either opens
 * HotelGuaranteePay for rate plans with maketype 2 or, when the network check passes, posts the
 * order JSON to v3/hotelOrder/createOrder. On success the returned order id and number go to
 * HotelCheckOut and the earlier booking screens are closed. A login-timeout failure sends the user
 * to LoginActivity.
 */
package com.galnovel.hotel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.cydevex.util.SPUtils;
import com.braravel.bean.CommonUsers;
import com.braravel.main.Fragment2;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;
import com.galnovel.utils.DateAllUtils;
import com.galnovel.utils.Port;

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
 * 酒店订单-- 订单提交   
 */
public class HotelOrderSubmit extends Activity implements View.OnClickListener {
	private TextView link_name, link_phone, link_email, textView16, rudian,
			lidian, hotelName, hotelRoom, textView2, textView5,submit;
	private LinearLayout left;
	private List<CommonUsers> choose;
	/**
	 * Stay dates as strings. Appending "" turns the Object from SPUtils.get into a String. The
	 * same values are later sent as arrivalDate and departureDate.
	 */
	private String hotel_start_room, hotel_end_room;
	private ListView listView2;
	private HotelSubmitOrderAdapter adapter2;
	private Context context;
	/**
	 * Static so other screens can finish this one directly.
	 */
	public static Activity activity;
	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotelordersubmit);
		// Registration in the shared list lets the login-timeout path below close this screen
		// along with the rest.
		CommonUtil.addAllActivity(this);
		context = this;
		activity = this;
		// Created before initView because initData adds the chosen guests into it.
		choose = new ArrayList<CommonUsers>();
		hotel_start_room = SPUtils.get(this, "login_account",
				"hotelStartDate", "") + "";
		hotel_end_room = SPUtils.get(this, "login_account", "hotelEndDate", "") + "";
		initView();
	}

	private void initView() {
		textView2 = (TextView)findViewById(R.id.textView2);
		submit=(TextView)findViewById(R.id.submit);
		left = (LinearLayout) findViewById(R.id.left);
		left.setOnClickListener(this);
		submit.setOnClickListener(this);
		listView2 = (ListView) findViewById(R.id.listView2);
		link_name = (TextView) findViewById(R.id.link_name);
		link_phone = (TextView) findViewById(R.id.link_phone);
		link_email = (TextView) findViewById(R.id.link_email);
		textView16 = (TextView) findViewById(R.id.textView16);
		rudian = (TextView) findViewById(R.id.rudian);
		lidian = (TextView) findViewById(R.id.lidian);
		hotelName=(TextView)findViewById(R.id.hotelName);
		hotelRoom=(TextView)findViewById(R.id.hotelRoom);
		textView5=(TextView)findViewById(R.id.textView5);
		initData();
	}
	/**
	 * The whole body shares one try. A null anywhere in the static HotelDetails or HotelOrderWrite
	 * state stops every later setText call and the list setup, and only a stack trace is printed.
	 */
	private void initData(){
		try {
			rudian.setText(hotel_start_room + "");
			lidian.setText(hotel_end_room + "");
			hotelName.setText(HotelDetails.hotelDetails.hotelName);
			hotelRoom.setText(HotelDetails.chooseRoom.roomName+" "+HotelDetails.RatePlans.ratePlanName);
			textView5.setText(HotelDetails.chooseRoom.remark);
			// Wraps the result of getTwoDay(end, start) as 共N晚, so the departure date is passed
			// first.
			textView16.setText("共" + DateAllUtils.getTwoDay(hotel_end_room, hotel_start_room) + "晚");
			link_name.setText(HotelOrderWrite.information1);
			link_phone.setText(HotelOrderWrite.information2);
			link_email.setText(HotelOrderWrite.information3);
			// The currency code picks the price prefix, so HKD gives "HK$" followed by allprice.
			// Any code other than HKD, MOP, CNY or TWD falls back to the ¥ prefix.
			if(HotelDetails.RatePlans.currencyCode.equals("HKD")){
				textView2.setText("HK$"+HotelOrderWrite.allprice);
			}else if(HotelDetails.RatePlans.currencyCode.equals("MOP")){
				textView2.setText("MOP$"+HotelOrderWrite.allprice);
			}else if(HotelDetails.RatePlans.currencyCode.equals("CNY")){
				textView2.setText("¥"+HotelOrderWrite.allprice);
			}else if(HotelDetails.RatePlans.currencyCode.equals("TWD")){
				textView2.setText("NT$"+HotelOrderWrite.allprice);
			}else{
				textView2.setText("¥"+HotelOrderWrite.allprice);
			}
			// addAll copies the element references into this activity's own list, so later add or
			// remove calls on HotelOrderWrite.choose do not change what the adapter shows.
			choose.addAll(HotelOrderWrite.choose);
			adapter2 = new HotelSubmitOrderAdapter(context, choose);
			listView2.setAdapter(adapter2);
			Apps.setListViewHeightBasedOnChildren(listView2);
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
		case R.id.submit:
			// With maketype 2 no order is created here. Hotel name, room name, remark and price go
			// to HotelGuaranteePay instead, and that screen handles the rest.
			if(HotelDetails.RatePlans.maketype==2){
				Intent intent1=new Intent(context,HotelGuaranteePay.class);
				intent1.putExtra("information1", HotelDetails.hotelDetails.hotelName);
				intent1.putExtra("information2", HotelDetails.chooseRoom.roomName);
				intent1.putExtra("information3", HotelDetails.chooseRoom.remark);
				intent1.putExtra("price",HotelOrderWrite.allprice);
				startActivity(intent1);
			}else{
				// The loading dialog and the request start only when this check returns true. The
				// dialog is dismissed in both response callbacks.
				if (NetUtils.isNetworkErrThenShowMsg()) {
					Apps.show(context, "提交订单中");
					newOrder();
				}
			}
			break;
		
		}
	}
	//提交订单
    private void newOrder() {
    	AsyncHttpClient client = new AsyncHttpClient();
        // Order creation is given 180 seconds before the client gives up.
        client.setTimeout(180000);
        String url = Port.URL + "v3/hotelOrder/createOrder";
        JSONObject json=new JSONObject();
        JSONArray hotelOrderRooms = new JSONArray();
        JSONArray hotelOrderCustomers=new JSONArray();
        // A single room object carries every chosen guest. With two guests, hotelOrderCustomers
        // holds two entries and hotelOrderRooms holds one.
        JSONObject bean = null;
        try {
           json.put("bizTripId", "");
           json.put("forPrivate", 0);
           json.put("arrivalDate", hotel_start_room);
           json.put("departureDate",hotel_end_room);
           json.put("latestArrivalTime", HotelOrderWrite.latestArrivalTime);
           json.put("ratePlanCode", HotelDetails.RatePlans.ratePlanCode);
           json.put("contactName", HotelOrderWrite.information1);
           json.put("contactMobile",HotelOrderWrite.information2);
           json.put("contactEmail", HotelOrderWrite.information3);
           json.put("orderRemark","");
           bean = new JSONObject();
           // Each guest is sent with isUser 0 and customerGender "1" whatever the CommonUsers
           // entry holds. Only userId and nameCn come from the entry.
           for (int i=0;i<HotelOrderWrite.choose.size();i++){
        	   JSONObject bean1=new JSONObject();
        	   bean1.put("isUser", 0);
        	   bean1.put("customerGender", "1");
        	   bean1.put("customerId", HotelOrderWrite.choose.get(i).userId);
        	   bean1.put("customerName", HotelOrderWrite.choose.get(i).nameCn);
        	   hotelOrderCustomers.put(bean1);
           }
           bean.put("hotelOrderCustomers", hotelOrderCustomers);
			 // Unless Apps allows an empty cost center, the first guest's costCenterId is used for
			 // the room. An empty guest list makes get(0) throw here, and the catch below swallows
			 // it. The request is then still sent, without hotelOrderRooms.
			 if (Apps.isCostCenterNullable) {
				  bean.put("costCenterId","");
			 }else{
				  bean.put("costCenterId", HotelOrderWrite.choose.get(0).costCenterId);
			 }
       	   hotelOrderRooms.put(bean);
           json.put("hotelOrderRooms", hotelOrderRooms);
           System.out.println(json.toString());
        } catch (Exception e1) {
               e1.printStackTrace();
        }
        StringEntity stringEntity = null;
        HttpPost httppost = new HttpPost(url);
        try {
               httppost.setEntity(new StringEntity(json.toString()));
               // This UTF-8 entity is the one client.post sends, so Chinese contact and guest
               // names are encoded as UTF-8 bytes.
               stringEntity = new StringEntity(json.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
               e.printStackTrace();
         }
        // Version, token, access, content type and user agent are attached to every call. The
        // token comes from Apps at send time.
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.post(context, url, stringEntity, "application/json",
               new JsonHttpResponseHandler() {
                      @Override
                      public void onFailure(int statusCode, Header[] headers,
                                    Throwable throwable, JSONObject errorResponse) {
                             super.onFailure(statusCode, headers, throwable, errorResponse);
                             // The dialog opened by Apps.show in onClick is closed before the
                             // error body is examined.
                             if (Apps.dialog != null) {
                                    Apps.dialog.dismiss();
                             }
                              if(errorResponse!=null){

                                  try {
                                      JSONObject object =new JSONObject(errorResponse.toString());
                                      if(object.has("customMsg")){
                                          String error=object.getString("customMsg");
                                          // Only this exact customMsg leads to LoginActivity and
                                          // finishes every activity registered in CommonUtil's
                                          // list. Any other failure ends with just the dialog
                                          // dismissed.
                                          if("用户登录超时，页面已过期，请重新登录".equals(error)){
                                              Toast.makeText(HotelOrderSubmit.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                                              Intent intent=new Intent(HotelOrderSubmit.this, LoginActivity.class);
                                              startActivity(intent);
                                              CommonUtil.finishActivity(CommonUtil.allActivityList);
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
                             System.out.println("酒店下单="+response.toString());
                             if (Apps.dialog != null) {
                                    Apps.dialog.dismiss();
                             }
                             try {
                                   JSONObject jsonObject = new JSONObject(response.toString());
                                   if (jsonObject.getBoolean("success")) {
                                          JSONObject j=new JSONObject();
                                          j=jsonObject.getJSONObject("results");
                                          // Types 1 and 3 open HotelCheckOut with identical
                                          // extras, including hotelOrderId and hotelOrderNo from
                                          // results. Any other maketype opens nothing, but the
                                          // screens below are still closed.
                                          switch (HotelDetails.RatePlans.maketype){
													case 1://预付
														Intent intent = new Intent(context,
																HotelCheckOut.class);
														intent.putExtra("name",
																HotelDetails.hotelDetails.hotelName);
														intent.putExtra("isDetails", false);
														intent.putExtra("time", HotelOrderWrite.latestArrivalTime);
														intent.putExtra("hotelOrderId",j.getString("hotelOrderId"));
														intent.putExtra("hotelOrderNo",j.getString("hotelOrderNo"));
														intent.putExtra("price", HotelOrderWrite.allprice+"");
														startActivity(intent);
														break;
													case 3://前付
														Intent intent2=new Intent(context,
																HotelCheckOut.class);
														intent2.putExtra("name",
																HotelDetails.hotelDetails.hotelName);
														intent2.putExtra("isDetails", false);
														intent2.putExtra("time", HotelOrderWrite.latestArrivalTime);
														intent2.putExtra("hotelOrderId",j.getString("hotelOrderId"));
														intent2.putExtra("hotelOrderNo",j.getString("hotelOrderNo"));
														intent2.putExtra("price", HotelOrderWrite.allprice+"");
														startActivity(intent2);
														break;
											}
                                          	// These static references must all point at live
                                          	// activities. If one is null, the exception is caught
                                          	// below after the checkout screen has already started,
                                          	// and the remaining finish calls are skipped.
                                          	HotelListActivity.activity.finish();
											HotelDetails.activity.finish();
											ShowDetailsRoom.activity.finish();
											HotelOrderWrite.activity.finish();
											Fragment2.refreshList();
											finish();
                                   }else{
                                 	// When success is false, customMsg is shown if present,
                                 	// otherwise msg. If neither key exists, getString throws and
                                 	// the catch prints it, so no toast appears.
                                 	if(jsonObject.has("customMsg")){
            							 CommonUtil.showShortToast(context, jsonObject.getString("customMsg"));
            						 }else{
            							 CommonUtil.showShortToast(context, jsonObject.getString("msg"));
            						 }
           						 }
                             } catch (Exception e) {
                                    e.printStackTrace();
                             }
                      }
               });
   }
}
