/*
 * Shows one train-ticket order that is waiting for approval, and lets the approver either approve
 * it here or go to a separate screen to reject it. onCreate reads the order id from the intent. If
 * the network check passes, it calls getMyOrderAudting, whose success handler fills auditbean and
 * the static bean; setData then copies both into the views and decides whether the approve/reject
 * bar is shown. The back button opens BackRemark with state "3" and type 17, while access posts
 * state "2" directly through updateAudit. The static activity field lets BackRemark close this
 * screen after a rejection succeeds.
 */
package com.braravel.newpage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.DictionariesUtil;
import com.cydevex.util.NetUtils;
import com.braravel.bean.AuditBean;
import com.braravel.main.BaseActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.application.Apps;
import com.galnovel.bean.TrainOrderDeatilsBean;
import com.galnovel.bean.TrainPassenger;
import com.galnovel.compass.R;
import com.galnovel.train.TrainOrderPersonAdapter;
import com.galnovel.utils.DateAllUtils;
import com.galnovel.utils.Port;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//火车审批
public class AuditTrain extends BaseActivity{
	/**
	 * Taken from the "id" intent extra in onCreate and appended to the audit/query/ URL.
	 */
	private String id;					// 订单id
	private TextView endtime;			// 截止时间
	public ListView listView;
	public List<TrainPassenger> passengersListd;
	private TrainOrderPersonAdapter adapter;
	/**
	 * Holds the latest instance, assigned in onCreate, so BackRemark can finish this screen once a
	 * type-17 rejection succeeds.
	 */
	public static Activity activity;
	private TextView planeOrderNo,price,name,mobile,email,ticketingTime,
	                 textView2,textView3,textView4,textView5,textView6,textView7,
	                 textView8,textView9,textView10,textView11,textView16,remark;
	private String prices;
	/**
	 * Static; filled from the query response's trainOrderModel object and read by setData together
	 * with auditbean.
	 */
	public static TrainOrderDeatilsBean bean;
	/**
	 * Its auditId is what both the approve post and the rejection intent send to identify the
	 * audit.
	 */
	private AuditBean auditbean;					// 审批返回数据
	private LinearLayout showAudit;
	private TextView back,access,audit_state;
	/**
	 * Set in onClick to "2" for approve or "3" for reject; it is sent as a string, not a number.
	 */
	private String auditState;
	private LinearLayout	layout_show_audit_remark;//申请备注显示
	private TextView		tv_show_audit_remark;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_audittrain);
		// Registers this screen in CommonUtil's list so the login-timeout handling below can
		// finish it along with every other registered activity.
		CommonUtil.addAllActivity(this);
		initView();
		// Assigned after initView so that BackRemark reaches an instance whose views already
		// exist.
		activity = this;
		id = getIntent().getStringExtra("id");
		// The query is sent only when this check returns true; Apps.show opens the loading dialog
		// that the response handlers later dismiss.
		if (NetUtils.isNetworkErrThenShowMsg()) {
			Apps.show(context, "加载中");
			getMyOrderAudting();
		}
	}
	private void initView() {
		setTitle("火车票审批");
		endtime = (TextView) findViewById(R.id.endtime);
		listView = (ListView) findViewById(R.id.listView);
		planeOrderNo = (TextView) findViewById(R.id.planeOrderNo);
		price = (TextView) findViewById(R.id.price);
		name = (TextView) findViewById(R.id.name);
		mobile = (TextView) findViewById(R.id.mobile);
		email = (TextView) findViewById(R.id.email);
		ticketingTime = (TextView) findViewById(R.id.ticketingTime);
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
		remark = (TextView) findViewById(R.id.remark);
		showAudit = (LinearLayout) findViewById(R.id.showAudit);
		audit_state = (TextView)findViewById(R.id.audit_state);
		
		back = (TextView) findViewById(R.id.back);
		access = (TextView) findViewById(R.id.access);
		// Both buttons route to this activity's onClick, which is declared as an override of
		// BaseActivity's handler.
		back.setOnClickListener(this);
		access.setOnClickListener(this);
		layout_show_audit_remark = (LinearLayout) findViewById(R.id.layout_show_audit_remark);
		tv_show_audit_remark = (TextView) findViewById(R.id.tv_show_audit_remark);
	}
	@Override
	public void onClick(View v) {
		// Lets BaseActivity handle the click first, then handles the two audit buttons by view id.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back:
			// Reject does not post from this screen: BackRemark collects a remark and posts state
			// "3" itself, and type 17 tells it to finish AuditTrain.activity on success.
			auditState = "3";
			Intent intent = new Intent(context, BackRemark.class);
			intent.putExtra("auditId",""+ auditbean.auditId);
			intent.putExtra("auditState", auditState);
			// 17：火车票审批
			intent.putExtra("type",17);
			startActivity(intent);
			break;
			
		case R.id.access:
			// Approve posts at once with an empty remark and opens no remark screen.
			auditState = "2";
			if (NetUtils.isNetworkErrThenShowMsg()) {
				Apps.show(context, "加载中");
				updateAudit();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 火车请求审核信息
	 */
	private void getMyOrderAudting() {
		AsyncHttpClient client = new AsyncHttpClient();
		// The order id becomes the last path segment; the headers below carry the app version, the
		// session token and the access value that the server checks.
		final String url = Port.URL + "audit/query/"+ id;
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access",Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.get(context, url, new JsonHttpResponseHandler() {
			 // Dismisses the loading dialog first. Only a body whose customMsg equals the
			 // login-timeout text leads to the login screen, after which every registered activity
			 // is finished; any other failure shows nothing.
			 public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				if (Apps.dialog !=null) {Apps.dialog.dismiss();}
				if(errorResponse != null ){
					try {
						JSONObject jsonObject=new JSONObject(errorResponse.toString());
						if (jsonObject.has("customMsg")) {
							if ("用户登录超时，页面已过期，请重新登录".equals(jsonObject.getString("customMsg"))) {
								Toast.makeText(AuditTrain.this,"用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(AuditTrain.this,LoginActivity.class);
								AuditTrain.this.startActivity(intent);
								CommonUtil.finishActivity(CommonUtil.allActivityList);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			@SuppressLint("ShowToast")
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject jsonObject) {
				super.onSuccess(statusCode, headers, jsonObject);
				try {
					// The "success" flag picks the branch; "results" holds both the audit record
					// and the nested trainOrderModel.
					JSONObject json = new JSONObject(jsonObject.toString());
					JSONArray array = new JSONArray();
					System.out.println(json);
					if (json.getBoolean("success")) {
						JSONObject jsonresults = json.getJSONObject("results");	
						auditbean = AuditBean.createFromJson(jsonresults) ;
						bean = TrainOrderDeatilsBean.createFromJson(jsonresults.getJSONObject("trainOrderModel"));
						// Runs only after both auditbean and bean are set, because setData reads
						// both.
						setData(); 
					} else {
						Toast.makeText(context, json.getString("customMsg"),Toast.LENGTH_SHORT).show();
					}
					// Reached after either branch; an exception thrown above skips it and goes
					// straight to the catch.
					if (Apps.dialog != null) {Apps.dialog.dismiss();}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * Copies bean and auditbean into the views. The whole body sits in one try, so a missing
	 * nested object stops filling at the line that fails and leaves the later views as they were.
	 */
	private void setData() {
		try {
		planeOrderNo.setText(bean.trainOrderNo);
		price.setText("¥"+bean.salePrice);
		name.setText(bean.contactName);
		mobile.setText(bean.contactPhone);
		email.setText(bean.contactEmail);
		// A createTime of 0 is treated as absent and shows blank rather than formatting time zero.
		if (bean.trains.createTime!=0) {    
			ticketingTime.setText(DateAllUtils.getTime(bean.trains.createTime));
		}else {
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
		// The numeric seat code is turned into a string before DictionariesUtil looks up its
		// label.
		textView10.setText(DictionariesUtil.trainSeatType(""+bean.trains.seatTypeCode));
		String fromCityCode= "";
		// Joins every passenger's idcName with a trailing space each, so two passengers "A" and
		// "B" give "A B "; an empty list gives "".
		for (int i = 0; i < bean.passengers.size(); i++) {
			fromCityCode =fromCityCode+ bean.passengers.get(i).idcName+" ";
		}
		textView16.setText(fromCityCode);
		// Maps the order state to a label; states 3, 7 and 8 all show 出票中, and any other value
		// leaves the text unchanged.
		switch (bean.state) {
		case -1:
			textView11.setText("无效车票");
			break;	
		case 1:
			textView11.setText("待支付");
			break;
		case 2:
			textView11.setText("已支付");
			break;
		case 3:
			textView11.setText("出票中");
			break;
		case 4:
			textView11.setText("出票成功");
			break;
		case 5:
			textView11.setText("出票失败");
			break;
		case 6:
			textView11.setText("已退票");
			break;
		case 7:
		case 8:
			textView11.setText("出票中");
			break;

		default:
			break;
		}
		adapter = new TrainOrderPersonAdapter(context, bean.passengers,0);
		listView.setAdapter(adapter);
        Apps.setListViewHeightBasedOnChildren(listView);
        
        // Only states 1 and 5 show the approve/reject bar; state 3 also fills remark with the
        // rejection reason, and unknown states leave visibility as it was.
        switch (auditbean.auditState) {
		case -1:// 失效的订单，不能审批
			audit_state.setText("失效");
			showAudit.setVisibility(View.GONE);
			break;
		case 0:// 无需审批的
			audit_state.setText("无需审批");
			showAudit.setVisibility(View.GONE);
			break;
		case 1:// 待审批的
			audit_state.setText("待审批");
			showAudit.setVisibility(View.VISIBLE);
			break;
		case 2:// 审批通过
			audit_state.setText("审批通过");
			showAudit.setVisibility(View.GONE);
			break;
		case 3:// 审批驳回
			audit_state.setText("审批驳回");
			showAudit.setVisibility(View.GONE);
			remark.setText(auditbean.auditRemark);
			break;
		case 4:// 待申请
			audit_state.setText("待申请");
			showAudit.setVisibility(View.GONE);
			break;
		case 5:// 审批中的
			audit_state.setText("审批中");
			showAudit.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
        // The literal comes first, so a missing map entry simply counts as false; when the remark
        // row is shown, an empty or null applyRemark is displayed as 无.
        if("true".equals(Apps.user.map.get("isShowAuditRemark"))){
        	layout_show_audit_remark.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(auditbean.applyRemark)){
            	tv_show_audit_remark.setText(auditbean.applyRemark );//申请备注
            }else{
            	tv_show_audit_remark.setText("无");
            }
            
        }else{
        	layout_show_audit_remark.setVisibility(View.GONE);
        }
        // The deadline is formatted whatever the audit state is.
        endtime.setText(DateAllUtils.getTime(auditbean.endTime));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	
	/**
	 * Posts auditId, auditState and an empty remark as a JSON body to audit/update/guid, using the
	 * same headers as the query.
	 */
	private void updateAudit() {
		AsyncHttpClient client = new AsyncHttpClient();
		String url = Port.URL + "audit/update/guid";
		JSONObject map = new JSONObject();
		try {
			map.put("auditId", auditbean.auditId);
			map.put("auditState", auditState);
			map.put("remark", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		StringEntity stringEntity = null;
		HttpPost httppost = new HttpPost(url);
		try {
			httppost.setEntity(new StringEntity(map.toString()));
			// This UTF-8 entity is the body that client.post sends.
			stringEntity = new StringEntity(map.toString(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access",Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.post(context,url, stringEntity, "application/json",new JsonHttpResponseHandler() {
			// Same handling as the query: dismiss the dialog, and send the user to login only on
			// the timeout message.
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				if (Apps.dialog !=null) {Apps.dialog.dismiss();}
				if(errorResponse != null ){
					try {
						JSONObject jsonObject=new JSONObject(errorResponse.toString());
						if (jsonObject.has("customMsg")) {
							if ("用户登录超时，页面已过期，请重新登录".equals(jsonObject.getString("customMsg"))) {
								Toast.makeText(AuditTrain.this,"用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(AuditTrain.this,LoginActivity.class);
								AuditTrain.this.startActivity(intent);
								CommonUtil.finishActivity(CommonUtil.allActivityList);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			@SuppressWarnings("deprecation")
			@SuppressLint("ShowToast")
			public void onSuccess(int statusCode, Header[] headers,	JSONObject jsonObject) {
				super.onSuccess(statusCode, headers, jsonObject);
				if (Apps.dialog != null) {Apps.dialog.dismiss();}

				try {
					JSONObject json = new JSONObject(jsonObject.toString());
					// On success the screen closes and shows the server's msg. A failure that
					// carries customMsg keeps the screen open so the user can try again; one
					// without it shows a generic error and closes.
					if (json.getBoolean("success")) {
						finish();
						Toast.makeText(context, json.getString("msg"),Toast.LENGTH_SHORT).show();
					} else {
						if (json.has("customMsg")) {
							Toast.makeText(context, json.getString("customMsg"),Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(context, "系统出错", Toast.LENGTH_SHORT).show();
							finish();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
