/*
 * Shows the stops of one train in a ListView. The train code and departure date arrive as intent
 * extras, and a GET request to the transit-stations endpoint fills the list through
 * RailwayStationAdapter. The request is made only when NetUtils.isNetworkErrThenShowMsg returns
 * true. On success, each element of results becomes a RailwayStations entry replacing the list
 * contents, while a false success flag shows the server's customMsg as a toast. On failure, a
 * customMsg equal to the login-timeout text opens LoginActivity and finishes every activity
 * registered through CommonUtil.addAllActivity. Both callbacks dismiss the shared Apps.dialog when
 * it is set.
 */
package com.galnovel.train;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.application.Apps;
import com.galnovel.bean.RailwayStations;
import com.galnovel.compass.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 经停站
 */
public class TrainStop extends Activity implements View.OnClickListener {

	private TextView textView1;
	private ListView listView;
	private Context context;
	private List<RailwayStations> mList;
	private RailwayStationAdapter adapter;
	private String trainCode;
	private String departDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_trainstop);
		// Registers this activity so the login-timeout path can finish it together with the
		// others.
		CommonUtil.addAllActivity(this);
		context = this;
		mList = new ArrayList<RailwayStations>();
		// Must run before the request, which reads trainCode and departDate, and before the
		// success callback, which uses listView.
		initView();
		if (NetUtils.isNetworkErrThenShowMsg()) {
			getTrainTickest();
		}
	}

	private void initView() {
		try {
			// An absent extra gives null, which string concatenation turns into the text "null" in
			// both the title and the query string.
			trainCode = getIntent().getStringExtra("trainCode");
			departDate = getIntent().getStringExtra("departDate");
		} catch (Exception e) {

		}
		textView1 = (TextView) findViewById(R.id.textView1);
		listView = (ListView) findViewById(R.id.listView);
		textView1.setText(trainCode + "经停站");
	}

	private void getTrainTickest() {
		AsyncHttpClient client = new AsyncHttpClient();
		// 60000 ms, i.e. 60 seconds.
		client.setTimeout(60000);
		String url = "https://www.travel-app.example/api/v2/train/trains-query/auth/transit-stations?trainCode=" + trainCode
				+ "&departDate=" + departDate;
		System.out.println("url=====" + url);
		// Each request carries the app version, session token, access value, content type and user
		// agent as headers.
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.get(url, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable,
					JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				if (Apps.dialog != null) {
					Apps.dialog.dismiss();
				}
				// With no JSON error body, only the dialog dismissal above happens.
				if (errorResponse != null) {
					try {
						JSONObject errorlist = new JSONObject(
								errorResponse.toString());
						if (errorlist.has("customMsg")) {
							// 用户登录超时，页面已过期，请重新登录
							if ("用户登录超时，页面已过期，请重新登录".equals(errorlist
									.getString("customMsg"))) {
								Toast.makeText(TrainStop.this, "用户登录超时，请重新登录",
										Toast.LENGTH_SHORT).show();
								Intent ent = new Intent(TrainStop.this,
										LoginActivity.class);
								startActivity(ent);
								// The login screen is started first, then all registered
								// activities are finished, this one included.
								CommonUtil
										.finishActivity(CommonUtil.allActivityList);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			@SuppressLint("ShowToast")
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					if (Apps.dialog != null) {
						Apps.dialog.dismiss();
					}
					JSONObject responseJson = new JSONObject(response.toString());
					System.out.println("火车票=" + response.toString());
					// A missing success key throws JSONException, which lands in the catch and
					// leaves the list untouched.
					boolean ifSuccess = responseJson.getBoolean("success");
					if (ifSuccess == true) {
						JSONArray results = responseJson.getJSONArray("results");
						// Clearing before refilling stops stations from piling up if the request
						// runs again. An empty results array leaves an empty list.
						mList.clear();
						for (int i = 0; i < results.length(); i++) {
							RailwayStations newGoodsItem = RailwayStations.createFromJson(results.getJSONObject(i));
							mList.add(newGoodsItem);
						}
						// A new adapter is built over the refilled list on each success instead of
						// notifying an existing one.
						adapter = new RailwayStationAdapter(context, mList);
						listView.setAdapter(adapter);
					} else {
						Toast.makeText(TrainStop.this,
								responseJson.getString("customMsg"), Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Nothing is handled, and this class registers no view with this listener.
	 */
	@Override
	public void onClick(View v) {
	}
}
