/*
 * Lets the user pick passengers from an order, pick a refund reason, and then send a refund
 * request. onCreate binds the views and copies PlanOrderDetails.gaiqianList into mList. Item
 * clicks and the select-all icon flip each item's choose flag, and the adapter draws from that
 * same list. The submit button checks that someone is chosen, then getMyOrder builds JSON from the
 * reason, the fee, the order segments and the chosen passengers. It posts this to the domestic or
 * international refund path picked by the static G. On success it resets G, refreshes Fragment2
 * and finishes; a login-timeout failure sends the user to login.
 */
package com.galnovel.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.braravel.main.Fragment2;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.adapter.TuiPiaoAdapter;
import com.galnovel.application.Apps;
import com.galnovel.bean.OrderPersonBean;
import com.galnovel.compass.R;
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

public class TuiPiaoActivity extends Activity implements View.OnClickListener {

	/**
	 * Holds the same bean objects as gaiqianList, because addAll copies references. Toggling
	 * choose here therefore changes those shared beans.
	 */
	private List<OrderPersonBean> mList;
	private Context context;
	private TuiPiaoAdapter adapter;
	private ListView listView;
	private ImageView imageView2;
	/**
	 * Follows the select-all icon. It is cleared whenever any passenger is unchecked.
	 */
	public boolean chooseAll = false;
	private RadioGroup rg_reason;
	/**
	 * Static, so every instance shares it. It comes from the "G" intent extra (default true), and
	 * true selects the domestic refund path. It is set back to true after a successful request.
	 */
	public static boolean G = true;
	private Button button1;
	private LinearLayout left;
	@BindView(R.id.rb_reason_one)
	RadioButton rbReasonOne;
	@BindView(R.id.rb_reason_two)
	RadioButton rbReasonTwo;
	@BindView(R.id.rb_reason_three)
	RadioButton getRbReasonThree;
	/**
	 * Starts as the intent extra. getMyOrder replaces it with "0" for the third reason.
	 */
	private String tuigai_service = ""; // 退改签手续费
	private boolean thirdClick = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuipiao);
		CommonUtil.addAllActivity(this);
		// Must run before initView, which sets text on rbReasonOne and getRbReasonThree; without
		// it those fields are still null.
		ButterKnife.bind(this);
		context = TuiPiaoActivity.this;
		mList = new ArrayList<OrderPersonBean>();
		initView();
	}

	private void initView() {
		rbReasonOne.setText("我要取消行程，不想飞了");
		getRbReasonThree.setText("非自愿退票(由于航班取消、提前、延误、航程改变等原因)");
		G = getIntent().getBooleanExtra("G", true);
		tuigai_service = getIntent().getStringExtra("tuigai_service");
		listView = (ListView) findViewById(R.id.listView);
		imageView2 = (ImageView) findViewById(R.id.imageView2);
		rg_reason = (RadioGroup) findViewById(R.id.rg_reason);
		button1 = (Button) findViewById(R.id.button1);
		left = (LinearLayout) findViewById(R.id.left);
		left.setOnClickListener(this);
		button1.setOnClickListener(this);
		mList.addAll(PlanOrderDetails.gaiqianList);
		adapter = new TuiPiaoAdapter(context, mList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Toggles the tapped passenger, then scans the list so the select-all state
				// matches.
				if (mList.get(position).choose) {
					mList.get(position).choose = false;
				} else {
					mList.get(position).choose = true;
				}
				// The scan can only clear chooseAll. For example, after select-all on two
				// passengers, unchecking one switches the icon to gouxuan_un, but checking it
				// again does not switch it back.
				for (int i = 0; i < mList.size(); i++) {
					if (mList.get(i).choose == false) {
						chooseAll = false;
						imageView2.setImageResource(R.drawable.gouxuan_un);
					}
				}
				adapter.notifyDataSetChanged();
			}
		});
		imageView2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sets every choose flag to the opposite of the current select-all state and flips
				// the icon to match.
				if (chooseAll == true) {
					imageView2.setImageResource(R.drawable.gouxuan_un);
					chooseAll = false;
					for (int i = 0; i < mList.size(); i++) {
						mList.get(i).choose = false;
					}
					adapter.notifyDataSetChanged();
				} else {
					imageView2.setImageResource(R.drawable.gouxuan_yes);
					chooseAll = true;
					for (int i = 0; i < mList.size(); i++) {
						mList.get(i).choose = true;
					}
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;
		case R.id.button1:
			// Only the size of this list is used, as a guard. getMyOrder reads the choose flags
			// again to build the request.
			List<String> tuiList = new ArrayList<String>();
			for (int i = 0; i < mList.size(); i++) {
				if (mList.get(i).choose) {
					tuiList.add(mList.get(i).planeTicketId);
				}
			}
			if (tuiList.size() == 0) {// 没有选择乘机人
				CommonUtil.showShortToast(context, "请选择需要退票人员");
				return;
			}
			// The request only starts when this returns true. The loading dialog shown here is
			// closed by the response callbacks.
			if (NetUtils.isNetworkErrThenShowMsg()) {
				Apps.show(context, "加载中");
				getMyOrder();
			}
			break;
		}

	}

	private void getMyOrder() {
		AsyncHttpClient client = new AsyncHttpClient();
		// Sets a 60-second timeout on the request.
		client.setTimeout(60 * 1000);

		String url = Port.URL;
		if (G) {
			url = Port.URL + "planeTickets/refund";
		} else {
			url = Port.URL + "inter/planeTickets/refund";
		}

		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();

		try {

			// The text of whichever radio button is checked in rg_reason is sent as applyRemark.
			RadioButton rb = (RadioButton) findViewById(rg_reason
					.getCheckedRadioButtonId());
			jsonObject.put("applyRemark", rb.getText().toString());
			
			// Choosing the third reason forces the fee to "0". Any other reason re-reads the fee
			// from the intent, so a "0" left from an earlier attempt does not carry over when the
			// user changes the reason.
			if (getRbReasonThree.isChecked()) {
				thirdClick = true;
			} else {
				thirdClick = false;
			}
			
			// 非自愿退票不收手续费
			if (thirdClick) {
				tuigai_service = "0";
			} else {
				tuigai_service = getIntent().getStringExtra("tuigai_service");
			}

			jsonObject.put("refundServicePrice", tuigai_service);

			// Built once from every od in PlanOrderDetails.bean, each with its planeOdId and the
			// planeTripId of each segment. The same array is attached to every chosen passenger.
			// For example, two chosen passengers and one od with two segments give two passenger
			// objects, each holding ods [{planeOdId, segments of 2}].
			JSONArray ordArray = new JSONArray();

			for (int i = 0; i < PlanOrderDetails.bean.ods.size(); i++) {
				JSONArray segments = new JSONArray();
				for (int j = 0; j < PlanOrderDetails.bean.ods.get(i).SegmentsList
						.size(); j++) {
					JSONObject segmentsObject = new JSONObject();
					segmentsObject.put("planeTripId",
							PlanOrderDetails.bean.ods.get(i).SegmentsList
									.get(j).planeTripId); // 航段唯一标识
					segments.put(segmentsObject);
				}
				JSONObject orderObject = new JSONObject();

				orderObject.put("planeOdId",
						PlanOrderDetails.bean.ods.get(i).planeOdId);
				orderObject.put("segments", segments);

				ordArray.put(orderObject);
			}
			JSONArray OdsArray = new JSONArray();
			for (int i = 0; i < mList.size(); i++) {
					if(mList.get(i).choose){
						JSONObject OdsObject = new JSONObject();

						OdsObject.put("planeTicketId", mList.get(i).planeTicketId); // 乘机人唯一标识
						OdsObject.put("refundServicePrice",
								tuigai_service); // 退票手续费
						OdsObject.put("ods", ordArray);
						OdsArray.put(OdsObject);
					}
			}
			jsonObject.put("passengers", OdsArray);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		HttpPost httpPost = new HttpPost(url);
		try {
			StringEntity stringEntity = new StringEntity(jsonObject.toString());
			httpPost.setEntity(stringEntity);
			// 编码
			entity = new StringEntity(jsonObject.toString(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The headers are added to the client, so they go with the post below.
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.post(context, url, entity, "application/json",
				new JsonHttpResponseHandler() {
					// 请求失败时回调函数
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject response) {
						// 调用父类的方法
						super.onFailure(statusCode, headers, throwable,
								response);
						// Closes the loading dialog on every failure, with or without a response
						// body.
						if (Apps.dialog != null) {
							Apps.dialog.dismiss();
						}
						// 登录超时时跳转到登录页
						if (response != null) {
							try {
								JSONObject responseObject = new JSONObject(
										response.toString());
								// Only a customMsg exactly equal to the session-timeout text opens
								// LoginActivity. It then finishes every activity registered
								// through CommonUtil.addAllActivity, including this one.
								if (responseObject.has("customMsg")) {
									if ("用户登录超时，页面已过期，请重新登录"
											.equals(responseObject
													.getString("customMsg"))) {
										Toast.makeText(TuiPiaoActivity.this,
												"用户登录超时，请重新登录", Toast.LENGTH_SHORT)
												.show();
										Intent intent = new Intent(
												TuiPiaoActivity.this,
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
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						try {
							System.out.println(response.toString());
							JSONObject jsonObject = new JSONObject(response
									.toString());
							// On success the list in Fragment2 is reloaded and this screen closes.
							// On refusal the server's customMsg is shown as a toast and the screen
							// stays open.
							if (jsonObject.getBoolean("success")) {
								Toast.makeText(context, "申请提交成功",
										Toast.LENGTH_SHORT).show();
								G = true;
								Fragment2.refreshList();
								finish();
							} else {
								Toast.makeText(context,
										jsonObject.getString("customMsg"),
										Toast.LENGTH_SHORT).show();
							}
							if (Apps.dialog != null) {
								Apps.dialog.dismiss();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
}
