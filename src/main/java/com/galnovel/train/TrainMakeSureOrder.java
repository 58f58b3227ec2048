/*
 * Confirmation screen for a train ticket order. It reads the chosen train and seat from the
 * "json1" and "json2" intent extras, takes the contact and passenger data held in static fields of
 * TrainWriteOrder, and shows all of it. On submit, it checks the departure time against a
 * server-supplied clock, which the presenter fetches and which falls back to a local timestamp. It
 * then posts an order JSON to Port.URL + "trains". On success it opens TrainPay with the new order
 * id and a summary, finishes the train list and write-order screens, refreshes Fragment2 and
 * closes itself. The TrainWriteOrder statics must already be filled when this screen starts.
 */
package com.galnovel.train;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.bean.CostCenterBean;
import com.cydevex.mvp.bean.SystemDateBean;
import com.cydevex.mvp.bean.TrainNationalityBean;
import com.cydevex.mvp.presenter.impl.SelectDatePresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.mvp.view.SelectDateView;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.NetUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.braravel.main.Fragment2;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.application.Apps;
import com.galnovel.bean.TrainSeat;
import com.galnovel.bean.TrainTickest;
import com.galnovel.compass.R;
import com.galnovel.utils.DateAllUtils;
import com.galnovel.utils.Port;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainMakeSureOrder extends BaseBActivity<SelectDatePresenterImpl> implements View.OnClickListener, OnDateSetListener,SelectDateView {

	private TextView submit, textView2, textView3, textView4, textView5,
			textView6, textView7, textView8, textView9, textView17,
			textView18, textView19,price,zw;
	private LinearLayout left;

	private Context context;
	/**
	 * Space-separated passenger names, rebuilt by newOrder and passed to TrainPay as "chengke";
	 * for example two passengers give "A B " with a trailing space.
	 */
	private String ck="";

	private ListView listView;
	private TrainMakeSureAdapter adapter;

	/**
	 * Set from the "json2" extra in initView; its type, typeCode and price become the order's
	 * seatType, seatTypeCode and facePrice.
	 */
	public static TrainSeat seatbean;
	private TrainTickest trainTicket;

	 /**
	  * Total taken from the "allprice" extra (0.0 when absent); it is shown with a "¥ " prefix and
	  * forwarded to TrainPay as a string.
	  */
	 private Double allprice ;
	 /**
	  * Timestamp string that onClick parses with Long.parseLong; getDate replaces it with the
	  * server value, and getDateFalse resets it to the local one.
	  */
	 private String SystemDate;
	 
	@Override
	protected SelectDatePresenterImpl createPresenter() {
		return new SelectDatePresenterImpl();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_train_make_sure;
	}

	@Override
	protected void initView(){
        CommonUtil.addAllActivity(this);
		context = TrainMakeSureOrder.this;
		// Filled locally first so the departure check in onClick has a value even before the
		// presenter answers getDate or getDateFalse.
		SystemDate= DateTransformationUtils.timeStamp();
		mPresenter.getDate();
		
		// Missing or malformed extras are only logged, which leaves trainTicket or seatbean null.
		try {
			trainTicket = TrainTickest.createFromJson(new JSONObject(getIntent().getStringExtra("json1")));
			seatbean = TrainSeat.createFromJson(new JSONObject(getIntent().getStringExtra("json2")));
			allprice=getIntent().getDoubleExtra("allprice", 0.0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		listView = (ListView) findViewById(R.id.listView);

		left = (LinearLayout)findViewById(R.id.left);
		left.setOnClickListener(this);
		
		textView2 = (TextView) findViewById(R.id.textView2);
		textView3 = (TextView) findViewById(R.id.textView3);
		textView4 = (TextView) findViewById(R.id.textView4);
		textView5 = (TextView) findViewById(R.id.textView5);
		textView6 = (TextView) findViewById(R.id.textView6);
		textView7 = (TextView) findViewById(R.id.textView7);
		textView8 = (TextView) findViewById(R.id.textView8);
		textView9 = (TextView) findViewById(R.id.textView9);
		
		textView17 = (TextView) findViewById(R.id.textView17);
		textView18 = (TextView) findViewById(R.id.textView18);
		textView19 = (TextView) findViewById(R.id.textView19);
		submit = (TextView) findViewById(R.id.submit);
		zw = (TextView) findViewById(R.id.zw);
		price = (TextView) findViewById(R.id.price);
		
		submit.setOnClickListener(this);

		// All binding runs in one try, so the first exception (for example a null trainTicket)
		// skips every later step, including setting the adapter.
		try {
			
			textView17.setText(TrainWriteOrder.information1);
			textView18.setText(TrainWriteOrder.information2);
			textView19.setText(TrainWriteOrder.information3);
			
			textView2.setText(trainTicket.departStation);
			textView3.setText(trainTicket.departTime);
			textView4.setText(DateAllUtils.getTrainMonthDay(trainTicket.departDate));
			textView5.setText(trainTicket.arriveStation);
			textView6.setText(trainTicket.arriveTime);
			textView7.setText(DateAllUtils.getTrainMonthDay(trainTicket.arriveDate));
			textView8.setText(trainTicket.trainCode);
			textView9.setText(trainTicket.time);
			price.setText("¥ "+allprice);
			
			// The adapter shows the same TrainWriteOrder.List that newOrder iterates to build the
			// passengers array.
			adapter = new TrainMakeSureAdapter(context,TrainWriteOrder.List);

			listView.setAdapter(adapter);
			Apps.setListViewHeightBasedOnChildren(listView);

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

			// Departure is formed from the formatted departDate plus departTime plus ":00", and
			// "now" is SystemDate formatted as yyyy-MM-dd HH:mm:ss. The gap is compared with 40,
			// which the message treats as minutes; for example, departure at 10:30 and now at 9:55
			// gives 35, so sale is refused.
			long travelTime=DateAllUtils.getTakeTime(DateAllUtils.getDate(trainTicket.departDate)+" "+trainTicket.departTime+":00",DateTransformationUtils.getTime(Long.parseLong(SystemDate), "yyyy-MM-dd HH:mm:ss"));
			if (travelTime<=40) {
				Toast.makeText(context, "距离发车时间小于40分钟,本次列车已关闭售票,请选择其它车次", Toast.LENGTH_SHORT).show();

			}else {
				// The progress dialog opens before the network check; newOrder runs only when
				// NetUtils.isNetworkErrThenShowMsg returns true, and the callbacks dismiss
				// Apps.dialog.
				Apps.show(context, "提交订单中");
				if( NetUtils.isNetworkErrThenShowMsg()){
					newOrder();
				}
			}

			break;
		}

	}

	private void newOrder() {
		
		AsyncHttpClient client = new AsyncHttpClient();
		// 180000 ms, so the request waits up to three minutes.
		client.setTimeout(180000);

		String url = Port.URL+ "trains";
		
		JSONObject json = new JSONObject();
		JSONObject train = new JSONObject();
		JSONObject contact = new JSONObject();
		JSONArray passengers = null;
		// passenger names are collected anew for each submission
		ck = "";
		
		try {
			
			// The order always goes out with forPrivate and isChooseNoSeat set to false.
			json.put("forPrivate", false);
			contact.put("mobile", TrainWriteOrder.information2);
			contact.put("name", TrainWriteOrder.information1);
			contact.put("email",TrainWriteOrder.information3);
			json.put("contact",contact);
			json.put("isChooseNoSeat", false);
			
			train.put("trainCode",trainTicket.trainCode);
			train.put("departDate",trainTicket.departDate);
			train.put("arriveDate",trainTicket.arriveDate);
			train.put("departStation",trainTicket.departStation);
			train.put("arriveStation",trainTicket.arriveStation);
			train.put("departTime",trainTicket.departTime);
			train.put("arriveTime",trainTicket.arriveTime);
			train.put("startStation",trainTicket.startStation);
			train.put("endStation",trainTicket.endStation);
			train.put("costTime",trainTicket.costTime);
			
			// The lowest fare and its seat code come from trainTicket.low_seat, separate from the
			// seat the user chose.
			train.put("lowestPrice",trainTicket.low_seat.price);
			train.put("lowestSeatTypeCode",trainTicket.low_seat.typeCode);
			
			
			train.put("seatType",seatbean.type);
			train.put("seatTypeCode",seatbean.typeCode);
			train.put("facePrice",seatbean.price);
			
			json.put("train", train);
			
			passengers = new JSONArray();
				// One passenger object per list entry, in list order; each name is also appended
				// to ck for the payment screen.
				for (int m = 0; m < TrainWriteOrder.List.size(); m++) {
					
					ck+=TrainWriteOrder.List.get(m).nameCn+" ";
					JSONObject passenger = new JSONObject();
					// A costCenterId is sent only when Apps.isCostCenterNullable is false.
					if (!Apps.isCostCenterNullable) {
						passenger.put("costCenterId", TrainWriteOrder.List.get(m).costCenterId);
					}
					passenger.put("name", TrainWriteOrder.List.get(m).nameCn);
					passenger.put("sex", 1);
					passenger.put("idcName", TrainWriteOrder.List.get(m).nameCn);
					passenger.put("birthday", "1990-11-22");
					passenger.put("idcNo",TrainWriteOrder.List.get(m).idcNo);
					passenger.put("idcType",TrainWriteOrder.List.get(m).idcType);
					passenger.put("passengerType", "adt");
					passenger.put("phone", TrainWriteOrder.List.get(m).phone);
					passenger.put("paxSource", 0);
					passenger.put("paxId", TrainWriteOrder.List.get(m).userId);

					// Insurance is attached only for a non-null, non-empty insurancesId. It is
					// shaped as an array holding one object whose count is a one-element array of
					// insurancesNum.
					if(!(TrainWriteOrder.List.get(m).insurancesId==null || TrainWriteOrder.List.get(m).insurancesId.equals(""))){
						JSONArray insurance=new JSONArray();
						JSONObject insuranceObject=new JSONObject();
						JSONArray count=new JSONArray();
						count.put(TrainWriteOrder.List.get(m).insurancesNum);
						
						insuranceObject.put("count", count);
						insuranceObject.put("id", TrainWriteOrder.List.get(m).insurancesId);
						insurance.put(insuranceObject);
						passenger.put("insurances", insurance);
					}
					passengers.put(passenger);       //将对象放到JSONArray中
				}
			json.put("passengers", passengers);
			System.out.println(json.toString());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		HttpPost post = null;
		post = new HttpPost(url);
		
		// The UTF-8 entity built here is the body handed to client.post; an encoding failure
		// leaves it null.
		StringEntity entity = null;
		try {
			post.setEntity(new StringEntity(json.toString()));
			entity = new StringEntity(json.toString(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Version, token, access, content type and user agent headers are set on this client
		// instance, so they apply to this request only.
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		
		client.post(context, url, entity, "application/json",new JsonHttpResponseHandler() {
					@Override
					public void onFailure(int statusCode, Header[] headers,Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,errorResponse);
						// Closes the dialog opened in onClick, whatever the failure.
						if (Apps.dialog != null) {
							Apps.dialog.dismiss();
						}
						if (errorResponse != null) {
							try {
								JSONObject errorJson = new JSONObject(errorResponse.toString());
								if(errorJson.has("customMsg")){
									// Only this exact login-timeout customMsg sends the user to
									// LoginActivity and finishes every activity registered through
									// CommonUtil.addAllActivity, this one included. Other errors
									// just close the dialog.
									if("用户登录超时，页面已过期，请重新登录".equals(errorJson.getString("customMsg"))){
										Toast.makeText(TrainMakeSureOrder.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
										Intent loginIntent=new Intent(TrainMakeSureOrder.this, LoginActivity.class);
										startActivity(loginIntent);
										CommonUtil.finishActivity(CommonUtil.allActivityList);
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@SuppressLint("ShowToast") @Override
					public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						System.out.println("火车票=" + response.toString());
						if (Apps.dialog != null) {
							Apps.dialog.dismiss();
						}
						try {
							JSONObject responseJson = new JSONObject(response.toString());
							// A missing "success", "results" or "trainOrderId" key throws a
							// JSONException, which is only logged; the dialog is already closed by
							// then.
							if (responseJson.getBoolean("success")) {
								JSONObject resultsJson = responseJson.getJSONObject("results");
								String trainOrderId = resultsJson.getString("trainOrderId");
								
								Intent intent = new Intent(context,TrainPay.class);
								intent.putExtra("flag",true);
								intent.putExtra("chengke",ck);
								intent.putExtra("city",trainTicket.departStation+"--"+trainTicket.arriveStation);
								// The departure shown on the payment screen is the formatted date
								// plus departTime, for example "date 08:15".
								intent.putExtra("time",DateAllUtils.getDate(trainTicket.departDate)+" "+trainTicket.departTime);
								intent.putExtra("price", ""+String.valueOf(allprice));
								
								intent.putExtra("trainOrderId",trainOrderId);
								
								startActivity(intent);
								// These static activity references are finished so the booking
								// flow screens close once payment starts.
								TrainListActivity.activity.finish();
								TrainWriteOrder.activity.finish();

								// Refreshes the order list held by Fragment2 so it can show the
								// new order.
								Fragment2.refreshList();

								finish();
								
							} else {
								// A customMsg is preferred over msg; when neither key exists,
								// getString throws and the error is only logged.
								if(responseJson.has("customMsg")){
									Toast.makeText(context, responseJson.getString("customMsg"), Toast.LENGTH_SHORT).show();
								}else{
									Toast.makeText(context, responseJson.getString("msg"), Toast.LENGTH_SHORT).show();
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Required by OnDateSetListener; selecting a date has no effect here.
	 */
	@Override
	public void onDateSet(TimePickerDialog view, long millseconds) {
	}

	@Override
	public void getDate(SystemDateBean bean) {
		// The server time replaces the local timestamp used by the departure check.
		SystemDate=bean.getResults();
	}

	@Override
	public void getDateFalse() {
		// When the server time cannot be fetched, the check falls back to the device clock.
		SystemDate=DateTransformationUtils.timeStamp();
	}

	@Override
	public void getNationalityBean(TrainNationalityBean bean) {

	}

	@Override
	public void getCostCenter(CostCenterBean bean) {

	}

	@Override
	protected Integer getMenuInfo() {
		return null;
	}
}
