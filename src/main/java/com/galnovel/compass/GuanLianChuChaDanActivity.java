/*
 * Lets the user pick one of their travel itineraries and carry it into a flight, hotel or train
 * booking screen, or go on without one. onCreate reads the integer tag extra that chooses the
 * target screen. getMyXingChengDan then fetches pages of five itineraries over HTTP into mList,
 * which backs a GuanLianAdapter shown in a CustomListView with pull-to-refresh and load-more.
 * Tapping a row makes it the only flagged entry and stores it in xcd. The confirm button sends xcd
 * as JSON with flag true, while the other two buttons open the target with flag false and close
 * this screen.
 */
package com.galnovel.compass;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.ui.activity.hotel.HotelSearchActivity;
import com.cydevex.mvp.ui.activity.internationalflight.PassengerTicketsActivity;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.mvp.ui.activity.train.TrainSearchActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.cydevex.util.StatusBarCompat;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.adapter.GuanLianAdapter;
import com.galnovel.application.Apps;
import com.galnovel.bean.XinChengdan;
import com.galnovel.utils.Port;
import com.galnovel.view.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuanLianChuChaDanActivity extends Activity implements
		View.OnClickListener {

	private LinearLayout left;
	private LinearLayout right;
	private TextView imageView3;
	private TextView imageView4;
	private TextView imageView5;
	private CustomListView listView;
	private LinearLayout addplan;

	/**
	 * One-based page number sent as the no parameter; refresh resets it to 1 and load-more
	 * increments it before fetching.
	 */
	private int page = 1;
	/**
	 * Accumulates itineraries across pages; it is cleared only when a page-1 response arrives.
	 */
	private List<XinChengdan> mList;
	private GuanLianAdapter adapter1;
	private Context context;
	/**
	 * Set to the newest instance in onCreate.
	 */
	public static Activity activity;
	/**
	 * Target screen chosen by the caller: 1 flights, 2 hotels, 3 trains; with any other value the
	 * buttons open nothing.
	 */
	private int tag;
	/**
	 * The itinerary the user tapped last; null until a row is tapped, and toWhere will not
	 * continue while it is null.
	 */
	private XinChengdan xcd = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		StatusBarCompat.setStatusBarColor(this,
				ContextCompat.getColor(this, R.color.main));
		setContentView(R.layout.activity_guanlianchuchadan);
		CommonUtil.addAllActivity(this);
		context = this;
		activity = this;
		mList = new ArrayList<XinChengdan>();
		// A missing extra falls back to 1, the flight screen.
		tag = getIntent().getIntExtra("tag", 1);
		initView();
		// The first fetch runs only when this check returns true; otherwise the list stays empty
		// until a later refresh or load-more succeeds.
		if (NetUtils.isNetworkErrThenShowMsg()) {
			if (LoadingDialog != null) {
				LoadingDialog.show();
			}
			getMyXingChengDan();
		}
	}

	private void initView() {
		left = (LinearLayout) findViewById(R.id.left);
		right = (LinearLayout) findViewById(R.id.right);
		addplan = (LinearLayout) findViewById(R.id.addplan);
		listView = (CustomListView) findViewById(R.id.listView);
		imageView3 = (TextView) findViewById(R.id.imageView3);
		imageView4 = (TextView) findViewById(R.id.imageView4);
		imageView5 = (TextView) findViewById(R.id.imageView5);
		imageView3.setOnClickListener(this);
		imageView4.setOnClickListener(this);
		imageView5.setOnClickListener(this);
		addplan.setOnClickListener(this);
		right.setOnClickListener(this);
		left.setOnClickListener(this);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Clears every flag first so exactly one row is marked after the tap, then the
				// adapter is told to redraw.
				for (int i = 0; i < mList.size(); i++) {
					mList.get(i).flag = false;
				}
				// The code treats list position 1 as mList index 0, hence the minus one.
				mList.get(position - 1).flag = true;
				adapter1.notifyDataSetChanged();
				xcd = mList.get(position - 1);
			}
		});
		listView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				if (NetUtils.isNetworkErrThenShowMsg()) {
					// The page advances before fetching, so the success handler appends that
					// page's rows to mList instead of rebuilding it.
					page++;
					getMyXingChengDan();
				}
			}
		});

		listView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (NetUtils.isNetworkErrThenShowMsg()) {
					// Resetting to 1 makes the success handler clear mList and install a fresh
					// adapter.
					page = 1;
					getMyXingChengDan();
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
		case R.id.addplan:
			Intent addplan = new Intent(context, AddPlanActivity.class);
			startActivity(addplan);
			break;
		case R.id.imageView3:// 传值flag:false
			toWhereOf();
			break;
		case R.id.imageView5:// 传值flag:true、json

			toWhere();
			break;
		// Behaves the same as imageView3.
		case R.id.imageView4:
			toWhereOf();
			break;
		default:
			break;
		}
	}

	/**
	 * Opens the target screen for tag with flag false and no itinerary, then closes this screen in
	 * every case, even when tag matches none of the cases.
	 */
	private void toWhereOf() {
		switch (tag) {
		case 1:
			Intent i = new Intent(context, PassengerTicketsActivity.class);
			i.putExtra("flag", false);
			startActivity(i);
			break;
		case 2:
			Intent j = new Intent(context, HotelSearchActivity.class);
			j.putExtra("flag", false);
			startActivity(j);
			break;
		case 3:
			Intent k = new Intent(context, TrainSearchActivity.class);
			k.putExtra("flag", false);
			startActivity(k);
			break;
		default:
			break;
		}
		finish();
	}

	/**
	 * Passes the selected itinerary as a JSON string together with flag true; with no selection it
	 * only shows a prompt. Unlike toWhereOf it leaves this screen open.
	 */
	private void toWhere() {
		switch (tag) {
		case 1:// 机票：传值flag:true、json
			if (xcd != null) {
				Intent i = new Intent(context, PassengerTicketsActivity.class);
				i.putExtra("flag", true);
				i.putExtra("json", xcd.toJson().toString());
				startActivity(i);
			} else {
				Toast.makeText(context, "请选择出差相关的行程单或申请行程单", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case 2:
			if (xcd != null) {
				Intent j = new Intent(context, HotelSearchActivity.class);
				j.putExtra("flag", true);
				j.putExtra("json", xcd.toJson().toString());
				startActivity(j);
			} else {
				Toast.makeText(context, "请选择出差相关的行程单或申请行程单", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case 3:
			if (xcd != null) {
				Intent k = new Intent(context, TrainSearchActivity.class);
				k.putExtra("flag", true);
				k.putExtra("json", xcd.toJson().toString());
				startActivity(k);
			} else {
				Toast.makeText(context, "请选择出差相关的行程单或申请行程单", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		default:
			break;
		}
	}



	// 加载我的行程单数据
	private void getMyXingChengDan() {
		AsyncHttpClient client = new AsyncHttpClient();
		// For page 2 this appends travels?limit=5&no=2&state.code=3 to Port.URL, so each request
		// asks for five itineraries filtered to state code 3.
		String url = Port.URL + "travels?" + "limit=" + 5 + "&no="
				+ this.page + "&state.code=3";
		// Every request carries the version, session token, access value, content type and user
		// agent as headers.
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.get(context, url, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);

				if (LoadingDialog != null) {
					LoadingDialog.dismiss();
				}
				// Only a response whose customMsg matches the session-expired text sends the user
				// to login; every other failure just stops the list's load and refresh indicators.
				try {
					if (errorResponse != null) {
						JSONObject c = new JSONObject(errorResponse.toString());
						if (c.has("customMsg")) {
							if ("用户登录超时，页面已过期，请重新登录"
									.equals(c.getString("customMsg"))) {
								Toast.makeText(GuanLianChuChaDanActivity.this,
										"用户登录超时，请重新登录", Toast.LENGTH_SHORT)
										.show();
								Intent i = new Intent(
										GuanLianChuChaDanActivity.this,
										LoginActivity.class);
								startActivity(i);
								// Finishes every activity registered through
								// CommonUtil.addAllActivity, including this one, so the login
								// screen stands alone; the list indicators are not reset on this
								// path.
								CommonUtil
										.finishActivity(CommonUtil.allActivityList);
							} else {
								listView.onLoadMoreComplete();
								listView.onRefreshComplete();
							}

						} else {
							listView.onLoadMoreComplete();
							listView.onRefreshComplete();
						}
					} else {
						listView.onLoadMoreComplete();
						listView.onRefreshComplete();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@SuppressLint("ShowToast")
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				System.out.println("我的行程单：" + response.toString());

				try {
					JSONObject json = new JSONObject(response.toString());
					if (json.getBoolean("success")) {
						JSONArray arr = new JSONArray();
						arr = json.getJSONArray("results");

						// A first-page response replaces the list; later pages are appended to
						// what is already there.
						if (page == 1) {
							mList.clear();
						}
						if (arr.length() > 0) {
							for (int i = 0; i < arr.length(); i++) {
								XinChengdan xcd = XinChengdan
										.createFromJson(arr.getJSONObject(i));
								mList.add(xcd);
							}
						}

						// Page 1 installs a new adapter over mList; later pages only notify the
						// existing one, which an earlier page-1 response created.
						if (page == 1) {

							adapter1 = new GuanLianAdapter(context, mList);
							listView.setAdapter(adapter1);
						} else {
							adapter1.notifyDataSetChanged();
						}
					} else {
						// When success is false the server's customMsg is shown and mList is left
						// unchanged.
						Toast.makeText(context, json.getString("customMsg"),
								2000).show();

					}
					if (LoadingDialog != null) {
						LoadingDialog.dismiss();
					}
					// Both indicators are stopped whether or not the request reported success, so
					// either a refresh or a load-more gesture can finish.
					listView.onLoadMoreComplete();
					listView.onRefreshComplete();
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	private Dialog LoadingDialog = null;

}
