/*
 * Lets the user pick a district in a city. The left list holds one fixed heading, and the right
 * list is filled from a GET request to the geos endpoint for the CityId intent extra. onCreate
 * reads the extras and builds both adapters, then, when NetUtils.isNetworkErrThenShowMsg returns
 * true, shows the shared loading dialog, starts a ten-second countdown and sends the request. The
 * success handler puts a no-restriction entry first and flags the district that matches the
 * districtCode extra. Tapping a row returns its code with result code 12 and finishes; the
 * countdown and the callbacks all dismiss the same Apps.dialog.
 */
package com.galnovel.hotel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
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
import com.galnovel.adapter.HotelPlaceAdapter1;
import com.galnovel.adapter.HotelPlaceAdapter2;
import com.galnovel.application.Apps;
import com.galnovel.bean.PlaceBean;
import com.galnovel.compass.R;
import com.galnovel.utils.Port;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行政区
 */
public class PlaceActivity extends Activity implements View.OnClickListener {
	private LinearLayout left;
	private ListView listView1, listView2;
	private List<PlaceBean> mList1, mList2;
	private HotelPlaceAdapter1 adapter1;
	private HotelPlaceAdapter2 adapter2;
	private Context context;
	private String CityId;
    private String districtCode;
    /**
     * Created in initView, which has to run before onCreate calls start on it.
     */
    private TimeCount1 dingshi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_place);
		CommonUtil.addAllActivity(this);
		context = this;
		mList1 = new ArrayList<PlaceBean>();
		mList2 = new ArrayList<PlaceBean>();
		initView();
        if (NetUtils.isNetworkErrThenShowMsg()) {
			Apps.show(context, "加载中");
            // The timer runs alongside the request, so the dialog is closed after ten seconds even
            // if no callback ever arrives.
            dingshi.start();
            getPlace();
        }
	}

	private void initView() {
        // 10000 ms in total with 1000 ms ticks; only onFinish does any work.
        dingshi = new TimeCount1(10000, 1000);
		// If the CityId extra is absent, string concatenation in getPlace puts the text null at
		// the end of the URL.
		try {
			CityId = getIntent().getStringExtra("CityId");
            // onSuccess compares against this code, so without this extra no district is pre-selected.
            districtCode = getIntent().getStringExtra("districtCode");
		} catch (Exception e) {
			e.printStackTrace();
		}
		left = (LinearLayout) findViewById(R.id.left);
		listView1 = (ListView) findViewById(R.id.listView1);
		listView2 = (ListView) findViewById(R.id.listView2);
		left.setOnClickListener(this);
		init();
	}

	private void init() {
		// The left list only ever holds this one heading row.
		PlaceBean bean = new PlaceBean();
		bean.name = "行政区";
		mList1.add(bean);
		adapter1 = new HotelPlaceAdapter1(context, mList1);
		listView1.setAdapter(adapter1);
		// mList2 is still empty at this point; onSuccess fills it and then attaches a new adapter.
		adapter2 = new HotelPlaceAdapter2(context, mList2);
		listView2.setAdapter(adapter2);
		
		listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// Clears every flag first so that only the tapped row ends up marked.
				for (int i = 0; i < mList2.size(); i++) {
					mList2.get(i).flag = false;
				}
				mList2.get(position).flag = true;
				adapter2.notifyDataSetChanged();
				
				// Reuses the incoming intent, so its CityId and districtCode extras go back to the
				// caller along with the chosen code.
				Intent intent = getIntent();
				// Row 0 is the no-restriction entry added first in onSuccess, so choosing it
				// returns an empty code.
				if(position == 0){
					intent.putExtra("code", "");
				} else {
					intent.putExtra("code", mList2.get(position).code);
				}
				
				// The caller tells this result apart by result code 12.
				setResult(12, intent);
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;
		}
	}

	private void getPlace() {
		AsyncHttpClient client = new AsyncHttpClient();
		// For example, with CityId 321 the URL is Port.URL followed by
		// luopan-hotel-engine/geos/321.
		String url = Port.URL + "luopan-hotel-engine/geos/" + CityId;
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.get(context, url, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				// A failure closes the dialog but leaves the countdown running, so onFinish still
				// fires later.
				if (Apps.dialog != null) {
					Apps.dialog.dismiss();
				}
				// 错误信息
				if (errorResponse != null) {
					try {
						JSONObject jObject = new JSONObject(errorResponse.toString());
						if (jObject.has("customMsg")) {
							String msg = jObject.getString("customMsg");
							// Only this exact server message starts the re-login flow, which opens
							// the login screen and finishes every activity registered with
							// CommonUtil.
							if ("用户登录超时，页面已过期，请重新登录".equals(msg)) {
								Toast.makeText(PlaceActivity.this, "用户登录超时，请重新登录",
										Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(PlaceActivity.this, LoginActivity.class);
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
				try {
					JSONObject jObject = new JSONObject(response.toString());
					boolean success = jObject.getBoolean("success");
					if (success) {
						JSONArray emptyArray = new JSONArray();
						JSONArray jArray = jObject.getJSONArray("results");
						// The no-restriction row goes in before the results so it sits at position
						// 0, which the click handler relies on.
						PlaceBean allPlace = new PlaceBean();
						allPlace.name = "不限";
						mList2.add(allPlace);
						for (int i = 0; i < jArray.length(); i++) {
							PlaceBean bean = PlaceBean.createFromJson(jArray.getJSONObject(i));
                            // When districtCode is null, no row gets flagged.
                            if (districtCode != null && districtCode.equals(bean.code)) {
								bean.flag = true;
							}
							mList2.add(bean);
						}

						// A new adapter is attached rather than notifying the old one; both are
						// built on the same mList2.
						adapter2 = new HotelPlaceAdapter2(context, mList2);
						listView2.setAdapter(adapter2);
						
					} else {
						Toast.makeText(context, jObject.getString("customMsg"), 2000).show();
					}
					// The dialog is dismissed here only if parsing gets this far; if an exception
					// is thrown above, it is left for the countdown to close.
					if (Apps.dialog != null ) {
						Apps.dialog.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/* 定义一个倒计时的内部类 */
	private class TimeCount1 extends CountDownTimer {
		public TimeCount1(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			if (Apps.dialog != null) {
				Apps.dialog.dismiss();
			}

            // An empty list here means no successful response was parsed before the timer ended,
            // because a parsed success always adds at least the no-restriction row.
            if (mList2.size() == 0) {
                Toast.makeText(PlaceActivity.this.context, "当前位置没有行政区", Toast.LENGTH_SHORT)
                    .show();
            }
		}

		@Override
		public void onTick(long millisUntilFinished) {
			
		}
	}
}
