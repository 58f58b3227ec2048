/*
 * Shows one flight-order approval request and lets the approver approve or reject it. onCreate
 * reads the audit id and the G flag from the intent, then shows a loading dialog and fetches the
 * audit record. A successful fetch fills auditbean and bean, and setData renders them. Approving
 * posts state "2" through updateAudit and closes the screen when that succeeds. Rejecting opens
 * BackRemark with state "3" instead. Both requests send the same headers, and both failure
 * handlers send the user to the login screen when the server reports a session timeout.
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

import com.cydevex.adapter.PlanOrderDetailsAdapter;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.cydevex.view.NoScrollListview;
import com.braravel.adapter.AuditPlanAdapter;
import com.braravel.bean.AuditBean;
import com.braravel.main.BaseActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.application.Apps;
import com.galnovel.bean.Order;
import com.galnovel.bean.PlanOrderDeatilsBean;
import com.galnovel.compass.R;
import com.galnovel.utils.DateAllUtils;
import com.galnovel.utils.Port;
import com.galnovel.utils.StringUtils;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class AuditPlan extends BaseActivity {

	private TextView back, access;

	private LinearLayout qu;
	private LinearLayout fan;

	private TextView tv_show_audit_remark;
	private LinearLayout show_audit_remark;

	private TextView tv_no_choose;
	private TextView tv_no_choose2;
	private LinearLayout ll_no_choose;
	private LinearLayout ll_no_choose2;

	// 机票订单详情
	private ListView listView;
	private TextView planeOrderNo, ticketingTime, price, name, mobile, email;
	private TextView textView11, textView13, textView14, audit_state;

	private LinearLayout qu_showTGQ;
	private LinearLayout fan_showTGQ;

	/**
	 * Order details parsed from the international or domestic model in the fetch response; setData
	 * reads it throughout.
	 */
	private PlanOrderDeatilsBean bean;

	private AuditPlanAdapter adapter;
	private PlanOrderDetailsAdapter planOrderDetailsAdapter;

	private Order order = null;

	private LinearLayout showAudit;
	private TextView remark;
	private NoScrollListview lv_activity_planorder_qu;
	private NoScrollListview lv_activity_planorder_fan;
	private String id;
	/**
	 * Assigned only by a successful fetch; both buttons read its auditId.
	 */
	private AuditBean auditbean;
	/**
	 * Static handle to the current instance, assigned in onCreate.
	 */
	public static Activity activity;
	/**
	 * Name-format flag from the intent, true by default. True lists passengers by idcName, false
	 * by lastName/firstName, and the value is also passed to each PlanOrderDetailsAdapter.
	 */
	public static boolean G = true;
	/**
	 * Holds "2" or "3", set by onClick just before it is sent or forwarded.
	 */
	private String auditState;
	private TextView endtimeTextView;
	private boolean flag1 = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auditplan);
		CommonUtil.addAllActivity(this);
		initView();
		activity = this;
		try {
			id = getIntent().getStringExtra("id");
			// A missing "G" extra leaves the flag true.
			G = getIntent().getBooleanExtra("G", true);
			Apps.show(context, "加载中");
			// The fetch runs only when isNetworkErrThenShowMsg returns true; otherwise the dialog
			// shown above stays up.
			if (NetUtils.isNetworkErrThenShowMsg()) {
				getMyOrderAudting();
			}
		} catch (Exception e) {

		}
	}

	private void initView() {
		setTitle("机票审批");
		qu = (LinearLayout) findViewById(R.id.qu);
		fan = (LinearLayout) findViewById(R.id.fan);
		endtimeTextView = (TextView) findViewById(R.id.endtimeTextView);
		// The qu and fan containers both hold showTGQ and lv_activity_planorder views, so each
		// lookup is scoped to its container to get that leg's own view.
		qu_showTGQ = (LinearLayout) qu.findViewById(R.id.showTGQ);
		qu_showTGQ.setVisibility(View.GONE);
		lv_activity_planorder_qu = (NoScrollListview) qu.findViewById(R.id.lv_activity_planorder);

		fan_showTGQ = (LinearLayout) fan.findViewById(R.id.showTGQ);
		fan_showTGQ.setVisibility(View.GONE);
		lv_activity_planorder_fan = (NoScrollListview) fan.findViewById(R.id.lv_activity_planorder);
		remark = (TextView) findViewById(R.id.remark);
		showAudit = (LinearLayout) findViewById(R.id.showAudit);
		audit_state = (TextView) findViewById(R.id.audit_state);

		back = (TextView) findViewById(R.id.back);
		access = (TextView) findViewById(R.id.access);
		// Both buttons route to onClick, where the view id picks reject or approve.
		back.setOnClickListener(this);
		access.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listView);
		textView11 = (TextView) findViewById(R.id.textView11);
		textView13 = (TextView) findViewById(R.id.textView13);
		textView14 = (TextView) findViewById(R.id.textView14);
		planeOrderNo = (TextView) findViewById(R.id.planeOrderNo);
		ticketingTime = (TextView) findViewById(R.id.ticketingTime);
		price = (TextView) findViewById(R.id.price);
		name = (TextView) findViewById(R.id.name);
		mobile = (TextView) findViewById(R.id.mobile);
		email = (TextView) findViewById(R.id.email);

		tv_no_choose = (TextView) findViewById(R.id.tv_no_choose);
		tv_no_choose2 = (TextView) findViewById(R.id.tv_no_choose2);
		ll_no_choose = (LinearLayout) findViewById(R.id.ll_no_choose);
		ll_no_choose2 = (LinearLayout) findViewById(R.id.ll_no_choose2);

		show_audit_remark = (LinearLayout) findViewById(R.id.layout_show_audit_remark);
		tv_show_audit_remark = (TextView) findViewById(R.id.tv_show_audit_remark);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Reject does not post from here. It hands the audit id, state "3" and type 1 to
		// BackRemark.
		case R.id.back:
			// "3": rejected
			auditState = "3";
			Intent intent = new Intent(context, BackRemark.class);
			// Concatenating with "" turns the audit id into a string extra.
			intent.putExtra("auditId", "" + auditbean.auditId);
			intent.putExtra("auditState", auditState);
			intent.putExtra("type", 1);
			startActivity(intent);
			break;

		case R.id.access:
			// "2": approved
			auditState = "2";
			// Approve posts directly, and only when the network check returns true.
			if (NetUtils.isNetworkErrThenShowMsg()) {
				Apps.show(context, "加载中");
				updateAudit();
			}
			break;
		default:
			break;
		}
	}

	private void getMyOrderAudting() {
		AsyncHttpClient client = new AsyncHttpClient();
		// GET audit/query/{id}, sent with the same five headers that updateAudit uses.
		String url = Port.URL + "audit/query/" + id;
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
				if (null != errorResponse) {
					try {
						JSONObject jsonObject = new JSONObject(errorResponse.toString());
						if (jsonObject.has("customMsg")) {
							if ("用户登录超时，页面已过期，请重新登录".equals(jsonObject.getString("customMsg"))) {
								Toast.makeText(AuditPlan.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(AuditPlan.this, LoginActivity.class);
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
			public void onSuccess(int i, Header[] h, JSONObject jsonObject) {
				super.onSuccess(i, h, jsonObject);
				try {
					JSONObject res = new JSONObject(jsonObject.toString());
					System.out.println(res);
					if (res.getBoolean("success")) {
						JSONObject json = res.getJSONObject("results");
						auditbean = AuditBean.createFromJson(json);
						// The international model wins if both keys are present. If neither key is
						// present, bean keeps whatever value it already had.
						if (json.has("interPlaneOrderModel")) {
							bean = PlanOrderDeatilsBean.createFromJson(json.getJSONObject("interPlaneOrderModel"));
						} else if (json.has("planeOrderModel")) {
							bean = PlanOrderDeatilsBean.createFromJson(json.getJSONObject("planeOrderModel"));
						}

						setData();

					} else {
						Toast.makeText(context, res.getString("customMsg"), Toast.LENGTH_LONG).show();
					}
					// The dismissal sits after setData and the error toast, so any exception
					// thrown before it jumps to the catch and leaves the dialog showing.
					if (Apps.dialog != null) {
						Apps.dialog.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void setData() {
		// Sets the list height from its children so the whole passenger list shows inside the
		// scrolling page.
		adapter = new AuditPlanAdapter(context, bean.passengers);
		listView.setAdapter(adapter);
		Apps.setListViewHeightBasedOnChildren(listView);

		// Maps the order state code to a label. Codes outside -1 and 1 to 5 leave textView11
		// unchanged.
		switch (bean.state) {
		case -1:
			textView11.setText("已失效");
			break;
		case 1:
			textView11.setText("未支付");
			break;
		case 2:
			textView11.setText("已支付");
			break;
		case 3:
			textView11.setText("出票中");
			break;
		case 4:
			textView11.setText("已出票");
			break;
		case 5:
			textView11.setText("出票失败");
			break;
		default:
			break;
		}

		String planes = "";
		for (int i = 0; i < bean.passengers.size(); i++) {
			if (G) {
				planes = planes + bean.passengers.get(i).idcName + "   ";
			} else {
				planes = planes + bean.passengers.get(i).lastName + "/" + bean.passengers.get(i).firstName + "   ";
			}

		}

		// The leg count picks the layout. One leg shows only the outbound list and hides the
		// return container. Two legs show both lists.
		switch (bean.ods.size()) {
		case 1:
			planOrderDetailsAdapter = new PlanOrderDetailsAdapter(context, bean.ods.get(0).SegmentsList, false, true, G);
			lv_activity_planorder_qu.setAdapter(planOrderDetailsAdapter);
			fan.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(bean.ods.get(0).notLowestReason.name)) {
				tv_no_choose.setText("去程未选择最低价，理由:" + bean.ods.get(0).notLowestReason.name);
				ll_no_choose.setVisibility(View.VISIBLE);
			} else {
				ll_no_choose.setVisibility(View.GONE);
			}
			break;
		case 2:
			// The adapter flags differ by case: (false, true) for a one-way leg, (true, true) for
			// the outbound leg of two, and (true, false) for the return leg.
			planOrderDetailsAdapter = new PlanOrderDetailsAdapter(context, bean.ods.get(0).SegmentsList, true, true, G);
			lv_activity_planorder_qu.setAdapter(planOrderDetailsAdapter);

			planOrderDetailsAdapter = new PlanOrderDetailsAdapter(context, bean.ods.get(1).SegmentsList, true, false, G);
			lv_activity_planorder_fan.setAdapter(planOrderDetailsAdapter);
			fan.setVisibility(View.VISIBLE);
			// A leg's reason row shows only when its notLowestReason name is non-empty. For
			// example, outbound "price" with an empty return reason shows only the first row. In
			// the mixed cases the other row keeps its current visibility.
			boolean outboundHasReason = !TextUtils.isEmpty(bean.ods.get(0).notLowestReason.name);
			boolean returnHasReason = !TextUtils.isEmpty(bean.ods.get(1).notLowestReason.name);

			if (outboundHasReason && returnHasReason) {
				ll_no_choose.setVisibility(View.VISIBLE);
				ll_no_choose2.setVisibility(View.VISIBLE);

				tv_no_choose.setText("去程未选择最低价，理由:" + bean.ods.get(0).notLowestReason.name);
				tv_no_choose2.setText("返程未选择最低价，理由:" + bean.ods.get(1).notLowestReason.name);
			} else if (outboundHasReason && !returnHasReason) {
				ll_no_choose.setVisibility(View.VISIBLE);
				tv_no_choose.setText("去程未选择最低价，理由:" + bean.ods.get(0).notLowestReason.name);

			} else if (!outboundHasReason && returnHasReason) {
				ll_no_choose2.setVisibility(View.VISIBLE);
				tv_no_choose2.setText("返程未选择最低价，理由:" + bean.ods.get(1).notLowestReason.name);
			} else {
				ll_no_choose.setVisibility(View.GONE);
				ll_no_choose2.setVisibility(View.GONE);
			}
			break;
		default:
			// Any other leg count hides only the tv_no_choose text and leaves both lists without
			// adapters.
			tv_no_choose.setVisibility(View.GONE);
			break;

		}

		planeOrderNo.setText(auditbean.orderNo);

		// A createTime of 0 counts as missing and shows an empty string.
		if (bean.createTime != 0) {
			ticketingTime.setText(DateAllUtils.getTime(bean.createTime));
		} else {
			ticketingTime.setText("");
		}
		// Falls back to salePrice when price has no text, for example an empty price with
		// salePrice "880" shows "¥880".
		if (StringUtils.hasText(bean.price)) {
			price.setText("¥" + bean.price);
		} else {
			price.setText("¥" + bean.salePrice);
		}

		name.setText(bean.createUserName);
		mobile.setText(bean.mobile);
		email.setText(bean.email);
		// Only audit states 1 and 5 show the approve/reject panel. States 2 and 3 also show the
		// audit remark, and unknown states change nothing.
		switch (auditbean.auditState) {
		case -1:
			audit_state.setText("失效");
			showAudit.setVisibility(View.GONE);
			break;
		case 0:
			audit_state.setText("无需审批");
			showAudit.setVisibility(View.GONE);
			break;
		case 1:
			audit_state.setText("审批中");
			showAudit.setVisibility(View.VISIBLE);
			break;
		case 2:
			audit_state.setText("审批通过");
			remark.setText(auditbean.auditRemark);
			showAudit.setVisibility(View.GONE);
			break;
		case 3:
			audit_state.setText("审批驳回");
			showAudit.setVisibility(View.GONE);
			remark.setText(auditbean.auditRemark);
			break;
		case 4:
			audit_state.setText("待申请");
			showAudit.setVisibility(View.GONE);
			break;
		case 5:
			audit_state.setText("审批中");
			showAudit.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		// The apply-remark row appears only when the user map holds the string "true" for
		// isShowAuditRemark. An empty applyRemark then shows "无".
		if ("true".equals(Apps.user.map.get("isShowAuditRemark"))) {
			show_audit_remark.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(auditbean.applyRemark)) {
				tv_show_audit_remark.setText(auditbean.applyRemark);
			} else {
				tv_show_audit_remark.setText("无");
			}
		} else {
			show_audit_remark.setVisibility(View.GONE);
		}

		// Unlike createTime, endTime is formatted without a zero check.
		endtimeTextView.setText(DateAllUtils.getTime(auditbean.endTime));
	}

	private void updateAudit() {
		AsyncHttpClient client = new AsyncHttpClient();
		String url = Port.URL + "audit/update/guid";
		// Body: auditId, the chosen auditState ("2" when reached from approve) and an empty
		// auditRemark.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("auditId", auditbean.auditId);
			jsonObject.put("auditState", auditState);
			jsonObject.put("auditRemark", "");
		} catch (Exception e) {
			e.printStackTrace();
		}

		HttpPost httpPost = new HttpPost(url);
		StringEntity strEntity = null;
		try {
			httpPost.setEntity(new StringEntity(jsonObject.toString()));
			// This UTF-8 entity is the one sent by client.post. If building it throws, strEntity
			// stays null.
			strEntity = new StringEntity(jsonObject.toString(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.post(context, url, strEntity, "application/json", new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				if (Apps.dialog != null) {
					Apps.dialog.dismiss();
				}
				if (null != errorResponse) {
					try {
						JSONObject jsonObject = new JSONObject(errorResponse.toString());
						if (jsonObject.has("customMsg")) {
							if ("用户登录超时，页面已过期，请重新登录".equals(jsonObject.getString("customMsg"))) {
								Toast.makeText(AuditPlan.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(AuditPlan.this, LoginActivity.class);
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
			public void onSuccess(int i, Header[] h, JSONObject jsonObject) {
				super.onSuccess(i, h, jsonObject);
				if (Apps.dialog != null) {
					Apps.dialog.dismiss();
				}
				try {
					JSONObject result = new JSONObject(jsonObject.toString());
					if (result.getBoolean("success")) {
						finish();
						Toast.makeText(context, result.getString("msg"), Toast.LENGTH_SHORT).show();
					} else {
						if (result.has("customMsg")) {
							Toast.makeText(context, result.getString("customMsg"), Toast.LENGTH_SHORT).show();
						} else {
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
