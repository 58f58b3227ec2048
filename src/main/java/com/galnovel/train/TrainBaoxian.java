/*
 * Lets the user choose an insurance product for one passenger of the order held in
 * TrainWriteOrder.List. onCreate reads "type" and "position" from the intent and, when the network
 * check passes, getInsurances fetches the products. Only products whose name contains "交通综合险" are
 * kept and shown. Tapping a row toggles its flag. The right button writes the first flagged
 * product into that passenger, or clears the passenger's insurance, refreshes
 * TrainWriteOrder.adapter and finishes.
 */
package com.galnovel.train;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.adapter.BaoxianAdapter;
import com.galnovel.application.Apps;
import com.galnovel.bean.BaoXianBean;
import com.galnovel.compass.R;
import com.galnovel.utils.Port;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainBaoxian extends Activity implements View.OnClickListener {
	private LinearLayout left, right;
	private ListView listView;
	private Context context;
	private BaoxianAdapter adapter;
	/**
	 * Created empty in onCreate and filled only by onSuccess; both the item clicks and the confirm
	 * button read it.
	 */
	private List<BaoXianBean> mList;
	/**
	 * Read from the intent with default 0. Only 1 and 2 write to the order; any other value just
	 * closes the screen.
	 */
	private int type;
	// 位置
	private int position;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baoxian);
		CommonUtil.addAllActivity(this);
		context = TrainBaoxian.this;
		mList = new ArrayList<BaoXianBean>();
		initView();
		type = getIntent().getIntExtra("type", 0);
		// 位置
		position = getIntent().getIntExtra("position", 0);
		
		// The product list is fetched only when NetUtils.isNetworkErrThenShowMsg returns true.
		// Otherwise mList stays empty, and confirming leaves the passenger untouched because the
		// loop never runs.
		if (NetUtils.isNetworkErrThenShowMsg()) {
			getInsurances();
		}
	}

	private void initView() {
		left = (LinearLayout) findViewById(R.id.left);
		right = (LinearLayout) findViewById(R.id.right);
		listView = (ListView) findViewById(R.id.listView);
		left.setOnClickListener(this);
		right.setOnClickListener(this);
		
		// Rows exist only after onSuccess has set the adapter, so adapter is non-null whenever
		// this fires.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Several rows may be flagged at once; confirming uses only the first flagged row
				// in list order.
				if(mList.get(position).flag) {
					mList.get(position).flag = false;
				}else {
					mList.get(position).flag = true;
				}
				
				adapter.notifyDataSetChanged();
			}
		});
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;
		case R.id.right:
			// Cases 1 and 2 run the same code. They differ only in onSuccess, where type 2 starts
			// with the first product flagged.
			switch (type) {
			case 1:
				// The first flagged item is applied and ends the loop; with none flagged, the
				// passenger's insurance is cleared. If mList is empty, the passenger is left
				// unchanged.
				for (int i = 0; i < mList.size(); i++) {
					if(mList.get(i).flag) {
						// The numeric id becomes a String by concatenation, e.g. 7 becomes "7".
						// The count is fixed at one unit per passenger.
						TrainWriteOrder.List.get(position).insurancesId = ""+mList.get(i).id;
						TrainWriteOrder.List.get(position).insurancesNum = 1;
						TrainWriteOrder.List.get(position).insurancesPrice = mList.get(i).salePrice;
						TrainWriteOrder.List.get(position).insurancesName = mList.get(i).name;
						break;
					}else {
						TrainWriteOrder.List.get(position).insurancesId = null;
						TrainWriteOrder.List.get(position).insurancesNum = 0;
						TrainWriteOrder.List.get(position).insurancesPrice = 0;
						TrainWriteOrder.List.get(position).insurancesName = null;
					}
				}
				
				// Refreshing the order screen's adapter makes the new insurance visible there once
				// this activity finishes.
				TrainWriteOrder.adapter.notifyDataSetChanged();
				break;
			case 2:
				for (int i = 0; i < mList.size(); i++) {
					if(mList.get(i).flag) {
						TrainWriteOrder.List.get(position).insurancesId = ""+mList.get(i).id;
						TrainWriteOrder.List.get(position).insurancesNum = 1;
						TrainWriteOrder.List.get(position).insurancesPrice = mList.get(i).salePrice;
						TrainWriteOrder.List.get(position).insurancesName = mList.get(i).name;
						break;
					}else {
						TrainWriteOrder.List.get(position).insurancesId = null;
						TrainWriteOrder.List.get(position).insurancesNum = 0;
						TrainWriteOrder.List.get(position).insurancesPrice = 0;
						TrainWriteOrder.List.get(position).insurancesName = null;
					}
				}
				
				TrainWriteOrder.adapter.notifyDataSetChanged();
				break;
			}

			// Runs for every type, including those that wrote nothing.
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 获取保险
	 */
	private void getInsurances() {

		AsyncHttpClient client = new AsyncHttpClient();

		String url = Port.URL + "insurances";

		// Every request carries the app-wide version, token, access, content type and user-agent
		// values as headers.
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent()); // 浏览器代理
		client.get(context, url, new JsonHttpResponseHandler() {

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable, errorResponse);
						// Only an error body whose customMsg is exactly the session-expired text
						// leads to a toast, LoginActivity and the closing of every activity
						// registered through CommonUtil.addAllActivity; any other failure changes
						// nothing on screen.
						if (errorResponse != null) {
							try {
								JSONObject jsonObject = new JSONObject(errorResponse.toString());

								if (jsonObject.has("customMsg")) {
									String msg = jsonObject.getString("customMsg");
									if ("用户登录超时，页面已过期，请重新登录".equals(msg)) {
										Toast.makeText(TrainBaoxian.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
										Intent intent = new Intent(TrainBaoxian.this, LoginActivity.class);
										startActivity(intent);
										CommonUtil.finishActivity(CommonUtil.allActivityList);
									}
								}
							} catch (JSONException e1) {
								e1.printStackTrace();
							}

						}

					}

					@Override
					@SuppressLint("ShowToast")
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						System.out.println("获取保险：" + response.toString());
						try {
							JSONObject jsonObject = new JSONObject(response.toString());
							// A missing "success" key throws a JSONException, which the outer
							// catch logs, and the list stays empty.
							boolean success = jsonObject.getBoolean("success");
							if (success) {
								JSONArray jsonArray = jsonObject.getJSONArray("results");
								for (int i = 0; i < jsonArray.length(); i++) {
									
									BaoXianBean baoXianBean = BaoXianBean.createFromJson(jsonArray.getJSONObject(i));
									// Products are filtered by name; e.g. of three results, only
									// those whose name contains "交通综合险" reach mList.
									if (baoXianBean.name.contains("交通综合险")) {
										mList.add(baoXianBean);
									}
								}

								// The adapter is built only once mList is filled, which is why the
								// item-click handler can rely on it.
								adapter = new BaoxianAdapter(context, mList);
								listView.setAdapter(adapter);
								
								try {
									// The size check keeps get(0) from throwing when the filter
									// left nothing. With type 2, confirming without any tap
									// applies the first product.
									if(type == 2&&mList.size()>0) {
										mList.get(0).flag = true;
									}
								} catch (Exception e) {
									e.printStackTrace();
								}

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

				});
	}

}
