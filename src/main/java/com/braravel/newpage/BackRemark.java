/*
 * Collects a rejection remark and posts it with the audit id and state handed over by the calling
 * approval screen. onCreate reads type, auditId and auditState from the intent. The confirm button
 * runs the network check, opens the loading dialog and calls updateAudit, while the close icon
 * finishes without sending anything. On success, type decides which approval screen's static
 * activity to finish (1 AuditPlan, 17 AuditTrain) before this screen closes itself.
 */
package com.braravel.newpage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;
import com.galnovel.utils.Port;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class BackRemark extends Activity implements View.OnClickListener{
	/**
	 * Set to this in onCreate and used for the loading dialog and the toasts shown inside the
	 * response handler.
	 */
	private Context context;
	private EditText editText1;
	private TextView confirm_btn;
	private ImageView imageView1;
	private int type;						// 1 ：机票审批 17：火车票审批
	private String auditId;					// 更新审批状态参数
	/**
	 * Passed through unchanged from the caller; AuditTrain sends "3".
	 */
	private String auditState;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_backremark);

		CommonUtil.addAllActivity(this);
		
		context = this;
		
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		confirm_btn = (TextView) findViewById(R.id.confirm_btn);
		editText1 = (EditText) findViewById(R.id.editText1);
		
		imageView1.setOnClickListener(this);
		confirm_btn.setOnClickListener(this);
		
		// type defaults to 0 when the extra is absent, and the success switch ignores 0, so only
		// this screen closes in that case.
		try {
			type =getIntent().getIntExtra("type", 0);
			auditId = getIntent().getStringExtra("auditId");
			auditState = getIntent().getStringExtra("auditState");
		} catch (Exception e) {
			
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView1:
			finish();
			break;
			
		case R.id.confirm_btn:
			if (NetUtils.isNetworkErrThenShowMsg()) {
				Apps.show(context, "加载中");
				updateAudit();
			}
			break;
			
		default:
			break;
		}
	}
	


	private void updateAudit() {
		AsyncHttpClient client = new AsyncHttpClient();
		String url = Port.URL + "audit/update/guid";
		System.out.println("url====="+url);
		JSONObject map = new JSONObject();
		try {
			map.put("auditId", auditId);
			map.put("auditState", auditState);
			// The remark is trimmed and sent under auditRemark, whereas AuditTrain's approve call
			// uses the key remark.
			map.put("auditRemark", editText1.getText().toString().trim());
		} catch (Exception e) {
			e.printStackTrace();
		}
		StringEntity stringEntity = null;
		HttpPost httppost = new HttpPost(url);
		try {
			httppost.setEntity(new StringEntity(map.toString()));
			stringEntity = new StringEntity(map.toString(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access",Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.post(this,url, stringEntity, "application/json",new JsonHttpResponseHandler() {
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				if (Apps.dialog !=null) {Apps.dialog.dismiss();}
				if(errorResponse != null ){
					try {
						JSONObject jsonObject=new JSONObject(errorResponse.toString());
						if (jsonObject.has("customMsg")) {
							if ("用户登录超时，页面已过期，请重新登录".equals(jsonObject.getString("customMsg"))) {
								Toast.makeText(BackRemark.this,"用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(BackRemark.this,LoginActivity.class);
								BackRemark.this.startActivity(intent);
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
				System.out.println("审批==="+jsonObject.toString());
				try {
					JSONObject json = new JSONObject(jsonObject.toString());
					if (json.getBoolean("success")) {
						// Finishes the calling approval screen through its static field, so the
						// user does not return to an audit that is already decided.
						switch (type) {
						case 1:
							/**
							 * 销毁机票审批界面
							 */
							AuditPlan.activity.finish();
							break;
						case 17:
							/**
							 * 销毁火车待审批界面
							 */
							AuditTrain.activity.finish();
							break;

						default:
							break;
						}
						// Closes this screen after the caller has been finished.
						finish();
						Toast.makeText(BackRemark.this.context, json.getString("msg"),Toast.LENGTH_SHORT).show();
					} else {
						// On a false result, msg is shown if present, and the screen closes either
						// way, so retrying means reopening it from the approval screen.
						if (json.has("msg")) {
							Toast.makeText(BackRemark.this.context, json.getString("msg"),Toast.LENGTH_SHORT).show();
						}
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
