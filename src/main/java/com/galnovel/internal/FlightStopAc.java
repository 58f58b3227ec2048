/*
 * Shows the stopover stations of one flight. Flight identifiers arrive as intent extras, and
 * "flag" picks one of two endpoint URLs for a single GET request sent with session headers. On
 * success the "results" array is parsed into RailwayStations items and shown through
 * PlanStopOverAdapter. On a failure whose customMsg is the login-timeout text, the user is sent to
 * LoginActivity and all registered activities are finished.
 */
package com.galnovel.internal;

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
import com.galnovel.adapter.PlanStopOverAdapter;
import com.galnovel.application.Apps;
import com.galnovel.bean.RailwayStations;
import com.galnovel.compass.R;
import com.galnovel.utils.Port;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlightStopAc extends Activity implements View.OnClickListener {

	private TextView textView1;
	private ListView listView;
	private String departTime, flightNo, airlineCode, departAirportCode,
			arriveAirportCode;
	/**
	 * Defaults to true when the extra is absent. True selects the plain stopover endpoint, which
	 * takes departure time, flight number and airline. False selects the v2 endpoint, which also
	 * sends both airport codes.
	 */
	private boolean flag;
	private Context context;
	private List<RailwayStations> mList;
	private PlanStopOverAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_planstop);
		CommonUtil.addAllActivity(this);
		context = this;
		mList = new ArrayList<RailwayStations>();
		initView();
	}

	private void initView() {
		departTime = getIntent().getStringExtra("departTime");
		flightNo = getIntent().getStringExtra("flightNo");
		airlineCode = getIntent().getStringExtra("airlineCode");
		departAirportCode = getIntent().getStringExtra("departAirportCode");
		arriveAirportCode = getIntent().getStringExtra("arriveAirportCode");
		flag = getIntent().getBooleanExtra("flag", true);
		// getStop runs only when NetUtils.isNetworkErrThenShowMsg() returns true.
		if (NetUtils.isNetworkErrThenShowMsg()) {
			// The request starts before listView is looked up below. The handler's callbacks are
			// delivered on the main thread after onCreate returns, so listView is assigned by the
			// time results arrive.
			getStop();
		}
		textView1 = (TextView) findViewById(R.id.textView1);
		listView = (ListView) findViewById(R.id.listView);
		textView1.setText("经停站");

	}

	private void getStop() {
		AsyncHttpClient client = new AsyncHttpClient();
		// 1000 * 60 gives a 60,000 ms (one minute) timeout.
		client.setTimeout(1000 * 60);
		String url = "";
		// For example, flag false produces
		// "flight/query/stopover/v2?departTime=…&flightNo=…&airlineCode=…&departAirportCode=…&arriveAirportCode=…"
		// appended to Port.URL.
		if (flag) {
			url = Port.URL + "flight/query/stopover?departTime="
					+ departTime + "&flightNo=" + flightNo + "&airlineCode="
					+ airlineCode;
		} else {
			url = Port.URL + "flight/query/stopover/v2?departTime="
					+ departTime + "&flightNo=" + flightNo + "&airlineCode="
					+ airlineCode + "&departAirportCode=" + departAirportCode
					+ "&arriveAirportCode=" + arriveAirportCode;
		}
		
		// Every request in these files carries the same five headers, taken from Constant and
		// Apps.
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.get(url,
				new JsonHttpResponseHandler() {
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						// Apps.dialog is a shared dialog. It is dismissed in both callbacks if it
						// exists.
						if (Apps.dialog != null) {
							Apps.dialog.dismiss();
						}
						try {
							// A failure with no JSON body does nothing beyond dismissing the
							// dialog.
							if (errorResponse != null) {
								JSONObject jsonObject = new JSONObject(
										errorResponse.toString());
								if (jsonObject.has("customMsg")) {
									String info = jsonObject
											.getString("customMsg");
									// Only an exact match of the server's login-timeout message
									// triggers the redirect. Any other customMsg is ignored here.
									if (("用户登录超时，页面已过期，请重新登录")
											.equals(info)) {
										Toast.makeText(FlightStopAc.this,
												"用户登录超时，请重新登录", Toast.LENGTH_SHORT)
												.show();
										Intent intent = new Intent(
												FlightStopAc.this,
												LoginActivity.class);
										startActivity(intent);
										// Closes every activity registered through
										// CommonUtil.addAllActivity, this one included, so the
										// login screen is left on top.
										CommonUtil
												.finishActivity(CommonUtil.allActivityList);
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						try {
							if(Apps.dialog != null) {
								Apps.dialog.dismiss();
							}
							JSONObject responseJson = new JSONObject(response.toString());
							// getBoolean throws JSONException if "success" is missing. The
							// exception is caught below, so the list stays unchanged.
							boolean success = responseJson.getBoolean("success");
							if(success) {
								JSONArray results = responseJson.getJSONArray("results");
								// Clearing first means a repeated response replaces the stations
								// instead of appending duplicates.
								mList.clear();
								for (int i = 0; i < results.length(); i++) {
									JSONObject object = results.getJSONObject(i);
									RailwayStations railwayStations = RailwayStations.createFromJson(object);
									mList.add(railwayStations);
								}
								// A new adapter is built over the same mList each time and
								// attached to the list view.
								adapter = new PlanStopOverAdapter(context, mList);						
								listView.setAdapter(adapter);
								
							} else {
								// When success is false, the server's customMsg is shown to the
								// user as is.
								String customMsg = responseJson.getString("customMsg");
								Toast.makeText(FlightStopAc.this, customMsg, Toast.LENGTH_SHORT)
										.show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				});
	}

	@Override
	public void onClick(View v) {
		
	}

}
