/*
 * Lets the user pick passengers of the current train order and a reason, then posts a refund
 * request. Passenger rows are copied from TrainOrderDetails.passengersListd into mList; list taps
 * and the select-all icon flip each row's choose flag, and the radio group records the checked
 * reason button. When the submit button is tapped, juge requires at least one chosen row, then
 * getMyOrder sends the order id, the chosen ticket ids and the reason as JSON. A successful reply
 * closes this screen and the order details screen and refreshes the order list; a session-expired
 * error reply sends the user to the login screen.
 */
package com.galnovel.train;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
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
import com.galnovel.application.Apps;
import com.galnovel.bean.TrainPassenger;
import com.galnovel.compass.R;
import com.galnovel.order.TrainOrderDetails;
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

@SuppressWarnings("deprecation")
public class TrainTuiPiaoActivity extends Activity implements View.OnClickListener {
	private LinearLayout left;
	private ListView listView;
	private ImageView imageView2;
	private Context context;
	private List<TrainPassenger> mList;
	private TrainTuiPiaoAdapter adapter;
	/**
	 * Drives the select-all icon; tapping a row can only reset it to false, and only tapping the
	 * icon sets it to true.
	 */
	private boolean chooseAll = false;
	private Button button1;
	/**
	 * Reason button last checked in rgReason; it stays null until the user changes the group's
	 * selection.
	 */
	private RadioButton radioButton;

	/**
	 * These four fields are assigned by the generated view binder when ButterKnife.bind runs in
	 * onCreate, not by findViewById.
	 */
	@BindView(R.id.rg_reason)
	RadioGroup rgReason;
	@BindView(R.id.rb_reason_one)
	RadioButton rbReasonOne;
	@BindView(R.id.rb_reason_two)
	RadioButton rbReasonTwo;
	@BindView(R.id.rb_reason_three)
	RadioButton getRbReasonThree;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuipiao);
		// Registers this activity in the shared list that is handed to CommonUtil.finishActivity
		// on a login timeout.
		CommonUtil.addAllActivity(TrainTuiPiaoActivity.this);
		// Must run before initView, which attaches a listener to rgReason.
		ButterKnife.bind(this);
		context = this;
		mList = new ArrayList<TrainPassenger>();
		initView();

	}

	private void initView() {
		listView = (ListView) findViewById(R.id.listView);
		imageView2 = (ImageView) findViewById(R.id.imageView2);
		button1 = (Button) findViewById(R.id.button1);

		left = (LinearLayout) findViewById(android.support.v4.R.id.left);
		left.setOnClickListener(this);
		button1.setOnClickListener(this);

		// Copies the references, so choose flags are set on the same TrainPassenger objects while
		// list membership stays separate.
		mList.addAll(TrainOrderDetails.passengersListd);

		adapter = new TrainTuiPiaoAdapter(context, mList);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				if (mList.get(position).choose) {
					mList.get(position).choose = false;
				} else {
					mList.get(position).choose = true;
				}

				// If any row is now unchosen, the select-all flag and icon are reset; choosing
				// every row one by one leaves chooseAll unchanged.
				for (int i = 0; i < mList.size(); i++) {
					if (!mList.get(i).choose) {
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
				// Sets every row to the opposite of the current select-all state, e.g. with
				// chooseAll false, three rows all become chosen and the icon shows the checked
				// image.
				if (chooseAll) {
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

		rgReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
				// Resolves the checked button from the group's checked id; getMyOrder reads its
				// text when the first reason is not checked.
				radioButton = (RadioButton) findViewById(rgReason.getCheckedRadioButtonId());
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case android.support.v4.R.id.left:
			finish();
			break;

		case R.id.button1:
			// The request starts only if at least one passenger is chosen and NetUtils' check
			// returns true; the loading dialog shown here is dismissed in the response handlers.
			if (juge() && NetUtils.isNetworkErrThenShowMsg()) {
				Apps.show(context, "加载中...");
				getMyOrder();
			}
			break;

		}
	}

	/**
	 * Stops at the first chosen row and returns true; otherwise it shows a toast asking for a
	 * passenger and returns false, so an empty list also fails.
	 */
	private boolean juge() {

		boolean bool = false;
		for (int i = 0; i < mList.size(); i++) {
			if (mList.get(i).choose) {
				bool = true;
				break;
			}
		}
		if (!bool) {
			Toast.makeText(context, "请选择退票人", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	private void getMyOrder() {
		AsyncHttpClient client = new AsyncHttpClient();// 获取异步请求对象
		// Sixty seconds, given in milliseconds.
		client.setTimeout(60000);
		String url = Port.URL + "trains/refunds";

		JSONArray array = new JSONArray();
		JSONObject object = new JSONObject();
		try {
			// Builds a body such as {trainOrderId, trainTicketIds: [ticket ids of chosen rows in
			// list order], applyRemark: reason text}.
			object.put("trainOrderId", TrainOrderDetails.bean.trainOrderId);

			for (int i = 0; i < mList.size(); i++) {
				if (mList.get(i).choose) {
					array.put(mList.get(i).trainTicketId);
				}
			}
			object.put("trainTicketIds", array);
			// The first reason's text is read from its own button; for the other two, the text of
			// radioButton, set by the group listener, is used.
			if (rbReasonOne.isChecked()) {
				object.put("applyRemark", rbReasonOne.getText().toString().trim());
			} else {
				object.put("applyRemark", radioButton.getText().toString().trim());
			}
			System.out.println(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		HttpPost post = new HttpPost(url);
		StringEntity entity = null;
		try {
			post.setEntity(new StringEntity(object.toString()));
			// This UTF-8 entity is the one actually posted, so non-ASCII reason text is encoded as
			// UTF-8; if the encoding call throws, entity stays null.
			entity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// 添加头部
		client.addHeader("version", Constant.version);
		// Headers are added to the client before post, so they go out with this request.
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());

		client.post(context, url, entity, "application/json", new JsonHttpResponseHandler() {

			@SuppressLint("ShowToast")
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);

				try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // The server's success flag, not the HTTP status, decides the outcome; on
                    // false, the server's customMsg is shown as a toast.
                    if (jsonObject.getBoolean("success")) {
                        Toast.makeText(context, "申请提交成功", Toast.LENGTH_SHORT).show();
                        // Closes the order details screen, refreshes the order list through the
                        // static Fragment2 hook, then closes this screen.
                        TrainOrderDetails.activity.finish();
                        Fragment2.refreshList();
                        finish();
                    } else {
                        Toast.makeText(context, jsonObject.getString("customMsg"),
                                Toast.LENGTH_SHORT).show();
                    }
                    // Dismissed on both branches, but a JSONException from getBoolean or getString
                    // skips this step.
                    if (Apps.dialog != null) {
                        Apps.dialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				if (Apps.dialog != null) {
					Apps.dialog.dismiss();
				}
				// Only an error body whose customMsg equals the session-expired text leads to the
				// redirect: the login screen opens and the registered activity list is passed to
				// CommonUtil.finishActivity.
				if (errorResponse != null) {
					try {
						JSONObject jsonObject = new JSONObject(errorResponse.toString());
						if (jsonObject.has("customMsg")
								&& "用户登录超时，页面已过期，请重新登录".equals(jsonObject.getString("customMsg"))) {
							Toast.makeText(TrainTuiPiaoActivity.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
							Intent intent = new Intent(TrainTuiPiaoActivity.this, LoginActivity.class);
							startActivity(intent);
							CommonUtil.finishActivity(CommonUtil.allActivityList);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
}
