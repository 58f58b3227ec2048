/*
 * Shows the user's orders in one pull-to-refresh, load-more list with four tabs: plane
 * (choosePlace 1), hotel (2), train (3) and car (4). Tapping a tab runs onClick, which empties the
 * tab being left through clearData, switches choosePlace, recolors the tab bar and fetches page 1
 * of the new tab. Refresh, load-more, refreshList, the delayed handler and the train cancel call
 * the same get*Order fetchers. The lists, adapters, listView, context, page and choosePlace are
 * static, so the static entry points work only after onCreate has run initView. Each fetcher's
 * success callback drops a response whose tab is no longer selected, then either rebinds a new
 * adapter (page 1) or appends rows and notifies the adapter.
 */
package com.braravel.newpage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.didi.activity.WaitOrderActivity;
import com.cydevex.didi.adapter.CarOrderAdapter;
import com.cydevex.didi.bean.CarOrderBean;
import com.cydevex.mvp.ui.activity.hotel.HotelOrderDetailsActivity;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.cydevex.util.StatusBarCompat;
import com.braravel.adapter.HotelOrderAdapter;
import com.braravel.adapter.PlanOrderAdapter;
import com.braravel.adapter.TrainOrderAdapter;
import com.braravel.bean.HotelOrderBeanNew;
import com.braravel.bean.PlanOrderBeanNew;
import com.braravel.bean.TrainOrderNew;
import com.braravel.main.Fragment2;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;
import com.galnovel.order.PlanOrderDetails;
import com.galnovel.order.TrainOrderDetails;
import com.galnovel.utils.DateAllUtils;
import com.galnovel.utils.Port;
import com.galnovel.view.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself, so the back button and the four tab rows all share one
 * onClick.
 */
public class MyOrderNew extends Activity implements View.OnClickListener {

	/**
	 * left finishes the activity when tapped. The four *_linear rows are the tab buttons, and each
	 * is paired with a TextView and an ImageView that onClick recolors or swaps to mark the
	 * selected tab.
	 */
	private LinearLayout left, plan_linear, hotel_linear, train_linear,
			car_linear;
	// 飞机火车等显示字体
	private TextView plan_textView, hotel_textView, train_textView,
			car_textView;
	private ImageView plan_image, hotel_image, train_image, car_image;
	/**
	 * Adapters and lists are static so the static fetchers and the static refresh and cancel
	 * methods can reach them without an instance. A page-1 fetch replaces the adapter; later pages
	 * call notifyDataSetChanged on the one already bound.
	 */
	private static PlanOrderAdapter planAdapter;
	private static HotelOrderAdapter hotelAdapter;
	private static TrainOrderAdapter trainAdapter;
	private static CarOrderAdapter carAdapter;
	private static List<PlanOrderBeanNew> planList;
	private static List<HotelOrderBeanNew> hotelList;
	private static List<TrainOrderNew> trainList;
	private static List<CarOrderBean> carList;
	/**
	 * The single list view shared by all four tabs; it shows whichever adapter was set on it last.
	 */
	private static CustomListView listView;
	/**
	 * choosePlace is the selected tab: 1 plane, 2 hotel, 3 train, 4 car. Every dispatch switch and
	 * every success callback keys on it. orderType is reset to 0 in initView.
	 */
	private static int choosePlace = 1, orderType;
	@SuppressWarnings("unused")
	private boolean flag = false;
	/**
	 * Holds this activity for the static methods, which use it to send requests, build adapters,
	 * show toasts and start activities. It is set in initView, so those methods must not run
	 * before onCreate.
	 */
	private static Context context;
	/**
	 * One page counter shared by every tab. Tab switches, refreshes and refreshList reset it to 1,
	 * load-more increments it, and a failed list request steps it back unless it is 1. Example:
	 * with page 2 loaded, load-more sets it to 3; if that request fails it returns to 2, and the
	 * next load-more asks for 3 again.
	 */
	private static int page = 1;
	// Raw JSON of every loaded car order, kept in the same order as carList.
	private static JSONArray carJsonArray;

	/**
	 * Registers this activity in CommonUtil's list, which the session-expired path finishes all at
	 * once. It then builds views and state in initView before the first fetch, because
	 * getPlanOrder reads the context and listView set there.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarCompat.setStatusBarColor(this,
				ContextCompat.getColor(this, R.color.main));
		setContentView(R.layout.new_myordernew);
		CommonUtil.addAllActivity(this);
		initView();
		// The plane tab is selected at start, so its first page is requested, with a loading
		// message, when the network check passes.
		if (NetUtils.isNetworkErrThenShowMsg()) {
			Apps.show(context, "加载中");
			getPlanOrder();
		}
	}

	/**
	 * Clears the app-wide Apps.isActive flag only when no process of this package is in the
	 * foreground. Stopping this screen while another screen of the app is showing therefore keeps
	 * the flag set.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (!isAppOnForeground())
			Apps.isActive = false;
	}

	/**
	 * Marks the app active again each time this screen comes back.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (!Apps.isActive)
			Apps.isActive = true;
	}

	/**
	 * 程序是否在前台运行
	 */
	public boolean isAppOnForeground() {
		// Scans the running processes for one whose name equals this package and whose importance
		// is IMPORTANCE_FOREGROUND. A null process list counts as not in the foreground.
		ActivityManager activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null)
			return false;
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
				return true;
		}
		return false;
	}

	private void initView() {
		// Resets the shared static state each time the activity is created, because static fields
		// outlive an earlier instance. The plane tab is selected, the lists are empty and context
		// points at this instance.
		orderType = 0;
		choosePlace = 1;
		context = this;
		planList = new ArrayList<PlanOrderBeanNew>();
		hotelList = new ArrayList<HotelOrderBeanNew>();
		trainList = new ArrayList<TrainOrderNew>();
		carList = new ArrayList<CarOrderBean>();
		carJsonArray = new JSONArray();
		left = (LinearLayout) findViewById(R.id.left);
		plan_linear = (LinearLayout) findViewById(R.id.plan_linear);
		hotel_linear = (LinearLayout) findViewById(R.id.hotel_linear);
		train_linear = (LinearLayout) findViewById(R.id.train_linear);
		car_linear = (LinearLayout) findViewById(R.id.car_linear);
		left.setOnClickListener(this);
		plan_linear.setOnClickListener(this);
		hotel_linear.setOnClickListener(this);
		train_linear.setOnClickListener(this);
		car_linear.setOnClickListener(this);
		plan_textView = (TextView) findViewById(R.id.plan_textView);
		hotel_textView = (TextView) findViewById(R.id.hotel_textView);
		train_textView = (TextView) findViewById(R.id.train_textView);
		car_textView = (TextView) findViewById(R.id.car_textView);
		plan_image = (ImageView) findViewById(R.id.plan_image);
		hotel_image = (ImageView) findViewById(R.id.hotel_image);
		train_image = (ImageView) findViewById(R.id.train_image);
		car_image = (ImageView) findViewById(R.id.car_image);
		listView = (CustomListView) findViewById(R.id.listView);
		// Opens the detail screen for the tapped row of the current tab and passes that row's
		// fields as extras. A tab number outside 1 to 4 opens nothing.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// 列表第一项为下拉刷新头部，数据下标需减一
				switch (choosePlace) {
				case 1:
					Intent planIntent = new Intent(context, PlanOrderDetails.class);
					planIntent.putExtra("orderId",
							planList.get(position - 1).planeOrderId);
					planIntent.putExtra("showOrderNo",
							planList.get(position - 1).planeOrderNo);
					planIntent.putExtra("orderType", planList.get(position - 1).orderType);
					planIntent.putExtra("stateDesc", planList.get(position - 1).stateDesc);
					// Plane orderType values 1, 3 and 5 send G true, and 2, 4 and 6 send false.
					// Any other value sends no G extra at all.
					switch (planList.get(position - 1).orderType) {
					case 1:
						planIntent.putExtra("G", true);
						break;
					case 2:
						planIntent.putExtra("G", false);
						break;
					case 3:
						planIntent.putExtra("G", true);
						break;
					case 4:
						planIntent.putExtra("G", false);
						break;
					case 5:
						planIntent.putExtra("G", true);
						break;
					case 6:
						planIntent.putExtra("G", false);
						break;
					default:
						break;
					}
					planIntent.putExtra("price", planList.get(position - 1).salePrice);
					startActivity(planIntent);
					break;
				case 2:
					Intent hotelIntent = new Intent(context,
							HotelOrderDetailsActivity.class);
					hotelIntent.putExtra("orderId",
							hotelList.get(position - 1).hotelOrderId);
					hotelIntent.putExtra("price", hotelList.get(position - 1).salePrice);
					startActivity(hotelIntent);
					break;
				case 3:
					Intent trainIntent = new Intent(context, TrainOrderDetails.class);
					trainIntent.putExtra("orderId",
							trainList.get(position - 1).trainOrderId);
					// The train price is passed as a String, while the other tabs pass salePrice
					// as it is.
					trainIntent.putExtra("price", "" + trainList.get(position - 1).salePrice);
					trainIntent.putExtra("orderType", trainList.get(position - 1).orderType);
					trainIntent.putExtra("stateDesc", trainList.get(position - 1).stateDesc);
					trainIntent.putExtra("refundType",
							trainList.get(position - 1).refundType);
					// createTime is passed through DateAllUtils.getTime before it is sent.
					trainIntent.putExtra("createTime",
							DateAllUtils.getTime(trainList.get(position - 1).createTime));
					startActivity(trainIntent);
					break;
				case 4:
					// The car detail screen receives the order id (supOrderNo from the server),
					// isMainPage false, the start and end coordinates, and the order's full raw
					// JSON.
					Intent carDetailIntent = new Intent(context,
							WaitOrderActivity.class);
					carDetailIntent.putExtra("id", carList.get(position - 1)
							.getOrder_id());

					carDetailIntent.putExtra("isMainPage", false);
					carDetailIntent.putExtra("start_latitude", carList.get(position - 1)
							.getStart_latitude());
					carDetailIntent.putExtra("start_longitude", carList.get(position - 1)
							.getStart_longitude());
					carDetailIntent.putExtra("end_latitude", carList.get(position - 1)
							.getEnd_latitude());
					carDetailIntent.putExtra("end_longitude", carList.get(position - 1)
							.getEnd_longitude());
					try {
						// carJsonArray holds the raw JSON of every loaded car order in carList
						// order, so row position p maps to index p - 1.
						carDetailIntent.putExtra("jsonObject", carJsonArray
								.getJSONObject(position - 1).toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					startActivity(carDetailIntent);
					break;
				default:
					break;
				}
			}
		});
		// Pull-to-refresh restarts the current tab at page 1, so its fetcher rebuilds the list
		// instead of appending.
		listView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				page = 1;
				switch (choosePlace) {
				case 1:
					if (NetUtils.isNetworkErrThenShowMsg()) {
						getPlanOrder();
					}
					break;
				case 2:
					if (NetUtils.isNetworkErrThenShowMsg()) {
						getHotelOrder();
					}
					break;
				case 3:
					if (NetUtils.isNetworkErrThenShowMsg()) {
						getTrainOrder();
					}
					break;

				case 4:
					if (NetUtils.isNetworkErrThenShowMsg()) {
						getCarOrder();
					}
					break;

				default:
					break;
				}
			}
		});
		// Load-more fetches the next page of the current tab and appends it to the rows already
		// shown.
		listView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// The network is checked before page is incremented, so an offline load-more
				// leaves the counter unchanged. The check inside each case repeats it.
				if (!NetUtils.isNetworkErrThenShowMsg()) {
					return;
				}
				page++;
				switch (choosePlace) {
				case 1:
					if (NetUtils.isNetworkErrThenShowMsg()) {
						getPlanOrder();
					}
					break;
				case 2:
					if (NetUtils.isNetworkErrThenShowMsg()) {
						getHotelOrder();
					}
					break;
				case 3:
					if (NetUtils.isNetworkErrThenShowMsg()) {
						getTrainOrder();
					}
					break;

				case 4:
					if (NetUtils.isNetworkErrThenShowMsg()) {
						getCarOrder();
					}
					break;

				default:
					break;
				}
			}

		});
	}

	/**
	 * 刷新当前列表
	 */
	public static void refreshList() {
		// Static entry point that reloads the current tab from page 1 through the same fetchers,
		// the car tab included. It relies on the context and listView set in initView.
		page = 1;
		switch (choosePlace) {
		case 1:
			if (NetUtils.isNetworkErrThenShowMsg()) {
				getPlanOrder();
			}
			break;
		case 2:
			if (NetUtils.isNetworkErrThenShowMsg()) {
				getHotelOrder();
			}
			break;
		case 3:
			if (NetUtils.isNetworkErrThenShowMsg()) {
				getTrainOrder();
			}
			break;
		case 4:
			if (NetUtils.isNetworkErrThenShowMsg()) {
				getCarOrder();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 控件点击事件
	 */
	@Override
	public void onClick(View v) {
		// Each tab branch calls clearData before changing choosePlace, so it empties the tab being
		// left. It then marks the new tab with maincolor text and its active icon, and fetches
		// page 1 with a loading message when the network check passes.
		switch (v.getId()) {
		case R.id.car_linear:
			clearData();
			choosePlace = 4;
			// The car branch grays the other tabs with text_gray2, while the other branches use
			// text_black.
			plan_textView.setTextColor(getResources().getColor(
					R.color.text_gray2));
			hotel_textView.setTextColor(getResources().getColor(
					R.color.text_gray2));
			train_textView.setTextColor(getResources().getColor(
					R.color.text_gray2));
			car_textView.setTextColor(getResources().getColor(
					R.color.maincolor));
			plan_image.setImageResource(R.drawable.order_unplan);
			hotel_image.setImageResource(R.drawable.order_unjiudian);
			train_image.setImageResource(R.drawable.order_untrain);
			car_image.setImageResource(R.drawable.order_car);
			if (NetUtils.isNetworkErrThenShowMsg()) {
				page = 1;
				Apps.show(context, "加载中");
				getCarOrder();
			}
			break;
		case R.id.hotel_linear:
			clearData();
			choosePlace = 2;
			plan_textView.setTextColor(getResources().getColor(
					R.color.text_black));
			hotel_textView.setTextColor(getResources().getColor(
					R.color.maincolor));
			train_textView.setTextColor(getResources().getColor(
					R.color.text_black));
			car_textView.setTextColor(getResources().getColor(
					R.color.text_black));
			plan_image.setImageResource(R.drawable.order_unplan);
			hotel_image.setImageResource(R.drawable.order_jiudian);
			train_image.setImageResource(R.drawable.order_untrain);
			car_image.setImageResource(R.drawable.order_uncar);
			if (NetUtils.isNetworkErrThenShowMsg()) {
				page = 1;
				Apps.show(context, "加载中");
				getHotelOrder();
			}
			break;
		case R.id.left:
			finish();
			break;
		case R.id.plan_linear:
			clearData();
			choosePlace = 1;
			plan_textView.setTextColor(getResources().getColor(
					R.color.maincolor));
			hotel_textView.setTextColor(getResources().getColor(
					R.color.text_black));
			train_textView.setTextColor(getResources().getColor(
					R.color.text_black));
			car_textView.setTextColor(getResources().getColor(
					R.color.text_black));
			plan_image.setImageResource(R.drawable.order_plan);
			hotel_image.setImageResource(R.drawable.order_unjiudian);
			train_image.setImageResource(R.drawable.order_untrain);
			car_image.setImageResource(R.drawable.order_uncar);
			if (NetUtils.isNetworkErrThenShowMsg()) {
				page = 1;
				Apps.show(context, "加载中");
				getPlanOrder();
			}

			break;
		case R.id.train_linear:
			clearData();
			choosePlace = 3;
			plan_textView.setTextColor(getResources().getColor(
					R.color.text_black));
			hotel_textView.setTextColor(getResources().getColor(
					R.color.text_black));
			train_textView.setTextColor(getResources().getColor(
					R.color.maincolor));
			car_textView.setTextColor(getResources().getColor(
					R.color.text_black));
			plan_image.setImageResource(R.drawable.order_unplan);
			hotel_image.setImageResource(R.drawable.order_unjiudian);
			train_image.setImageResource(R.drawable.order_train);
			car_image.setImageResource(R.drawable.order_uncar);
			if (NetUtils.isNetworkErrThenShowMsg()) {
				page = 1;
				Apps.show(context, "加载中");
				getTrainOrder();
			}
			break;

		}
	}

	/**
	 * 取消飞机订单
	 *
	 * @param orderId
	 * @param position
	 */
	public static void cancleMyOrder(String orderId, int position) {
		// 取消订单
		AsyncHttpClient client = new AsyncHttpClient();
		// Requests cancellation of one plane order with a GET to planeOrders/{orderId}/cancel.
		// Unlike cancleTrainOrder, a successful reply does not reload the list; only a reply with
		// success false shows its customMsg.
		String url = "";
		url = Port.URL + "planeOrders/" + orderId + "/cancel";
		System.out.println("url=" + url);
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);

		client.addHeader("User-Agent", Apps.getUserAgent());
		client.get(context, url, new JsonHttpResponseHandler() {
			// A non-JSON error body only closes the dialog and ends the list's refresh and
			// load-more states.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				if (Apps.dialog != null) {
					Apps.dialog.dismiss();
				}
				listView.onLoadMoreComplete();
				listView.onRefreshComplete();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject response) {
				super.onFailure(statusCode, headers, throwable, response);
				if (Apps.dialog != null) {
					Apps.dialog.dismiss();
				}
				try {
					if (response != null) {
						JSONObject json = new JSONObject(response.toString());
						// When the JSON error body carries a customMsg equal to the
						// session-expired text, the user is sent to LoginActivity and every
						// activity in CommonUtil.allActivityList is finished. Every other failure
						// ends the refresh and load-more indicators instead. The list fetchers and
						// cancleTrainOrder repeat this handling.
						if (json.has("customMsg")) {
							if ("用户登录超时，页面已过期，请重新登录".equals(json
									.getString("customMsg"))) {

								Toast.makeText(context, "用户登录超时，请重新登录", Toast.LENGTH_SHORT)
										.show();
								Intent intent = new Intent(context,
										LoginActivity.class);

								context.startActivity(intent);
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
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				System.out.println("我的订单：" + response.toString());
				try {
					JSONObject json = new JSONObject(response.toString());
					// A refused cancel shows the server's customMsg. A JSONException, for example
					// from a missing success key, is printed and caught here.
					if (!json.getBoolean("success")) {
						Toast.makeText(context, json.getString("customMsg"), Toast.LENGTH_LONG)
								.show();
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

	/**
	 * 清空当前页所有数据，等待刷新
	 */
	private void clearData() {
		// Empties the list of the tab that choosePlace currently names and binds a fresh adapter
		// to it, so the list view shows nothing until the next fetch. For the car tab it also
		// resets carJsonArray so it stays the same length as carList.
		switch (choosePlace) {
		case 1:
			planList.clear();
			planAdapter = new PlanOrderAdapter(context, planList);
			listView.setAdapter(planAdapter);
			break;
		case 2:
			hotelList.clear();
			hotelAdapter = new HotelOrderAdapter(context, hotelList);
			listView.setAdapter(hotelAdapter);
			break;
		case 3:
			trainList.clear();
			trainAdapter = new TrainOrderAdapter(context, trainList);
			listView.setAdapter(trainAdapter);
			break;
		case 4:
			carList.clear();
			carJsonArray = new JSONArray();
			carAdapter = new CarOrderAdapter(context, carList);
			listView.setAdapter(carAdapter);
			break;
		default:
			break;
		}
	}

	/**
	 * 延迟刷新显示
	 */
	public static void refreshListAfter() {
		try {
			// Posts message 1 to mHandler with a 2000 ms delay. The reload itself happens later in
			// handleMessage.
			mHandler.sendEmptyMessageDelayed(1, 2000L);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static Handler built without a Looper argument, so it binds to the looper of the thread that
	 * first loads this class.
	 */
	private static Handler mHandler = new Handler() {
		public void handleMessage(Message message) {
			if (message.what == 1) {
				// Only the plane, hotel and train tabs are reloaded here, from page 1; the car tab
				// (4) falls to default and keeps its page.
				if (choosePlace != 4) {
					page = 1;
				}
				switch (choosePlace) {
				case 1:
					if (NetUtils.isNetworkErrThenShowMsg()) {
						getPlanOrder();
					}
					break;
				case 2:
					if (NetUtils.isNetworkErrThenShowMsg()) {
						getHotelOrder();
					}
					break;
				case 3:
					if (NetUtils.isNetworkErrThenShowMsg()) {
						getTrainOrder();
					}
					break;
				default:
					break;
				}
			}
			super.handleMessage(message);
		}
	};

	/**
	 * 获取国内 国际 飞机订单
	 */
	private static void getPlanOrder() {
		// Fetches one page of plane orders, 15 per page, passing the shared page counter as no.
		String url = "";
		AsyncHttpClient client = new AsyncHttpClient();
		url = Port.URL + "planeOrders/all?limit=15&no=" + page;
		// Every request in this class sends the same five headers: version from Constant, plus
		// token, access, Content-Type and User-Agent from Apps.
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.get(context, url, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject response) {
				super.onFailure(statusCode, headers, throwable, response);
				// A failed load-more steps page back so the same page is requested next time; page
				// 1 stays 1.
				if (page > 1) {
					page--;
				}
				if (Apps.dialog != null) {
					Apps.dialog.dismiss();
				}
				try {
					if (response != null) {
						JSONObject json = new JSONObject(response.toString());
						if (json.has("customMsg")) {
							if ("用户登录超时，页面已过期，请重新登录".equals(json
									.getString("customMsg"))) {

								Toast.makeText(context, "用户登录超时，请重新登录", Toast.LENGTH_SHORT)
										.show();
								Intent intent = new Intent(context,
										LoginActivity.class);

								context.startActivity(intent);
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
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					// A response that arrives after the user has moved to another tab is dropped
					// before it touches planList or the adapter, so it cannot replace the rows of
					// the tab now showing.
					if (choosePlace != 1) {
						return;
					}
					listView.onLoadMoreComplete();
					listView.onRefreshComplete();
					JSONObject json = new JSONObject(response.toString());
					System.out.println("新国内订单列表:" + response.toString());
					JSONArray objects = new JSONArray();
					if (Apps.dialog != null) {
						Apps.dialog.dismiss();
					}
					// On page 1 planList is cleared in place and a new adapter is bound. Later
					// pages append to the same planList the bound adapter holds and then notify
					// it.
					if (json.getBoolean("success")) {
						objects = json.getJSONArray("results");
                        if (page == 1) {
                            planList.clear();
                        }
						for (int i = 0; i < objects.length(); i++) {
							PlanOrderBeanNew pobn = PlanOrderBeanNew
									.createFromJson(objects.getJSONObject(i));
							planList.add(pobn);
						}
                        if (page == 1) {
                            planAdapter = new PlanOrderAdapter(context, planList);
                            listView.setAdapter(planAdapter);
                        } else {
                            planAdapter.notifyDataSetChanged();
                        }

					} else {
						// A false success shows the msg field here, while the other fetchers show
						// customMsg.
						Toast.makeText(context, json.getString("msg"), Toast.LENGTH_LONG).show();
					}
					// objects stays empty when success is false or results is empty, and either
					// case shows the all-loaded tip. Example: if page 3 returns no results, the
					// tip shows while the 30 rows from pages 1 and 2 stay.
					if (objects.length() <= 0) {
						listView.mEndLoadTipsTextView.setText("已经全部加载完成");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 获取酒店订单
	 */
	private static void getHotelOrder() {
		// Fetches hotel orders from the v3 endpoint with pageSize 15 and pageIndex set to the
		// shared page counter.
		AsyncHttpClient client = new AsyncHttpClient();
		String url = "";
		url = Port.URL + "v3/hotelOrder/orderList?pageSize=15&pageIndex="
				+ page;
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.get(context, url, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable,
					JSONObject response) {
				super.onFailure(statusCode, headers, throwable,
						response);
				// Same page rollback as getPlanOrder.
				if (page > 1) {
					page--;
				}
				if (Apps.dialog != null) {
					Apps.dialog.dismiss();
				}
				try {
					if (response != null) {
						JSONObject json = new JSONObject(
								response.toString());
						if (json.has("customMsg")) {
							if ("用户登录超时，页面已过期，请重新登录".equals(json
									.getString("customMsg"))) {
								Toast.makeText(context, "用户登录超时，请重新登录", Toast.LENGTH_SHORT)
										.show();
								Intent intent = new Intent(context,
										LoginActivity.class);
								context.startActivity(intent);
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
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					JSONObject json = new JSONObject(response.toString());
					JSONArray objects = new JSONArray();
					// Drops a response that arrives after the user has left the hotel tab.
					if (choosePlace != 2) {
						return;
					}
					if (json.getBoolean("success")) {
						// New rows are taken only while the server's total exceeds the rows
						// already held. Example: total 20 with 15 loaded lets page 2 append its 5.
						// Total 15 with 15 loaded appends nothing on a load-more, so objects stays
						// empty and the all-loaded tip shows.
						int total = json.getInt("total");
						if (total > hotelList.size()) {
							objects = json.getJSONArray("results");
                            // Page 1 swaps in a new ArrayList, so the old adapter no longer sees
                            // hotelList. Page 1 therefore always binds a new adapter below, while
                            // later pages add to the list the current adapter already holds.
                            if(page == 1){
                                hotelList = new ArrayList<HotelOrderBeanNew>();
                                hotelList.clear();
                            }
							for (int i = 0; i < objects.length(); i++) {
								HotelOrderBeanNew hobn = HotelOrderBeanNew
										.createFromJson(objects.getJSONObject(i));
								hotelList.add(hobn);
							}
                            if(page ==1){
                                hotelAdapter = new HotelOrderAdapter(context,
                                        hotelList);
                                listView.setAdapter(hotelAdapter);
                            }else{
                                hotelAdapter.notifyDataSetChanged();
                            }

						} else {
							// When the total is already covered, page 1 refills hotelList in place
							// and binds a new adapter to it.
							if (page == 1 && json.has("results")) {
								objects = json.getJSONArray("results");
								hotelList.clear();
								for (int i = 0; i < objects.length(); i++) {
									HotelOrderBeanNew hobn = HotelOrderBeanNew
											.createFromJson(objects
													.getJSONObject(i));
									hotelList.add(hobn);
								}
								hotelAdapter = new HotelOrderAdapter(context,
										hotelList);
								listView.setAdapter(hotelAdapter);
							}
						}
					} else {
						// A false success shows the server's customMsg.
						Toast.makeText(context, json.getString("customMsg"), Toast.LENGTH_LONG)
								.show();
					}
					// Dialog dismissal and list completion run after every outcome handled above,
					// the else branches included.
					if (Apps.dialog != null) {
						Apps.dialog.dismiss();
					}
					listView.onLoadMoreComplete();
					listView.onRefreshComplete();
					// The tip also shows when success is false or when the total was already
					// covered on a later page, because objects was never filled.
					if (objects.length() <= 0) {
						listView.mEndLoadTipsTextView.setText("已经全部加载完成");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取火车票订单
	 */
	private static void getTrainOrder() {
		// Fetches train orders 8 per page from trains/v2, passing the shared page counter as no.
		AsyncHttpClient client = new AsyncHttpClient();
		String url = "";
		url = Port.URL + "trains/v2?limit=8&no=" + page;
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.get(context, url, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject response) {
				super.onFailure(statusCode, headers, throwable, response);
				if (page > 1) {
					page--;
				}
				if (Apps.dialog != null) {
					Apps.dialog.dismiss();
				}
				try {
					if (response != null) {
						JSONObject json = new JSONObject(response.toString());
						if (json.has("customMsg")) {
							if ("用户登录超时，页面已过期，请重新登录".equals(json
									.getString("customMsg"))) {

								Toast.makeText(context, "用户登录超时，请重新登录", Toast.LENGTH_SHORT)
										.show();
								Intent intent = new Intent(context,
										LoginActivity.class);

								context.startActivity(intent);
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
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					JSONObject json = new JSONObject(response.toString());
					System.out.println("火车票订单列表:" + response.toString());
					// Drops a response that arrives after the user has left the train tab.
					if (choosePlace != 3) {
						return;
					}
					JSONArray objects = new JSONArray();
					if (json.getBoolean("success")) {
						// Otherwise page 1 replaces trainList and binds a new adapter, as the
						// hotel fetch does. If results is missing, the indicators end early and
						// objects stays empty, so the all-loaded tip shows.
						if (json.has("results")) {
							objects = json.getJSONArray("results");
                            if (page == 1) {
                                trainList = new ArrayList<TrainOrderNew>();
                                trainList.clear();
                            }
							for (int i = 0; i < objects.length(); i++) {
								TrainOrderNew ton = TrainOrderNew
										.createFromJson(objects
												.getJSONObject(i));
								trainList.add(ton);
							}
                            if (page == 1) {
                                trainAdapter = new TrainOrderAdapter(context,
                                        trainList);
                                listView.setAdapter(trainAdapter);
                            } else {
                                trainAdapter.notifyDataSetChanged();
                            }
						} else {
							if (Apps.dialog != null) {
								Apps.dialog.dismiss();
							}
							listView.onLoadMoreComplete();
							listView.onRefreshComplete();
						}
					} else {
						if (Apps.dialog != null) {
							Apps.dialog.dismiss();
						}
						Toast.makeText(context, json.getString("customMsg"), Toast.LENGTH_LONG)
								.show();
					}
					// This closing block runs on every path that reaches it, so the dialog and
					// list indicators also end after a successful load.
					if (Apps.dialog != null) {
						Apps.dialog.dismiss();
					}
					listView.onLoadMoreComplete();
					listView.onRefreshComplete();
					if (objects.length() <= 0) {
						listView.mEndLoadTipsTextView.setText("已经全部加载完成");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 获取滴滴出行订单列表
	 */
	public static void getCarOrder() {
		// Fetches car orders and turns each result into a CarOrderBean. It stores the raw JSON
		// alongside in carJsonArray so the item click can forward it. It is public, but it still
		// reads the context and listView set by initView.
		AsyncHttpClient client = new AsyncHttpClient();
		String url = "";
		// Car orders are fetched 8 per page.
		url = Port.URL + "car/didi/orders?limit=8&no=" + page;
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.get(context, url, new JsonHttpResponseHandler() {

			// Unlike the other list fetchers, this one also handles a non-JSON error body, with
			// the same page rollback.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				if (page > 1) {
					page--;
				}
				if (Apps.dialog != null) {
					Apps.dialog.dismiss();
				}
				listView.onLoadMoreComplete();
				listView.onRefreshComplete();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject response) {
				super.onFailure(statusCode, headers, throwable, response);
				if (page > 1) {
					page--;
				}
				if (Apps.dialog != null) {
					Apps.dialog.dismiss();
				}
				try {
					if (response != null) {
						JSONObject json = new JSONObject(response.toString());
						if (json.has("customMsg")) {
							if ("用户登录超时，页面已过期，请重新登录".equals(json
									.getString("customMsg"))) {

								Toast.makeText(context, "用户登录超时，请重新登录", Toast.LENGTH_SHORT)
										.show();
								Intent intent = new Intent(context,
										LoginActivity.class);

								context.startActivity(intent);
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

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					// The dialog is dismissed before the tab check, so it closes even when the
					// response is dropped for another tab.
					if (Apps.dialog != null) {
						Apps.dialog.dismiss();
					}
					JSONObject json = new JSONObject(response.toString());
					if (choosePlace != 4) {
						return;
					}
					// Reset before parsing so that a failed or empty response leaves no entries
					// from an earlier page in Fragment2.jsonArray.
					Fragment2.jsonArray = new JSONArray();
					if (json.getBoolean("success")) {
						if (json.has("results")) {
							// The server's results array is kept in the shared Fragment2.jsonArray
							// and iterated from there.
							Fragment2.jsonArray = json.getJSONArray("results");
                            // Page 1 replaces carList and carJsonArray together; later pages
                            // append one entry to each per result, so both always have the same
                            // length.
                            if (page == 1) {
                                carList = new ArrayList<CarOrderBean>();
                                carList.clear();
                                carJsonArray = new JSONArray();
                            }
							for (int i = 0; i < Fragment2.jsonArray.length(); i++) {
								JSONObject jsonObject = Fragment2.jsonArray
										.getJSONObject(i);
								// supOrderDetail is a JSON document carried as a string, so it is
								// parsed a second time. Its order object supplies the finish time,
								// level, type and coordinates; the outer object supplies the order
								// number, place names, state, times, price and supOrderNo.
								// getString and getJSONObject throw when a key is absent, which
								// ends parsing and jumps to the catch.
								String supOrderDetail = jsonObject
										.getString("supOrderDetail");
								JSONObject resObject = new JSONObject(
										supOrderDetail);
								JSONObject orderObject = resObject.getJSONObject("order");
								CarOrderBean carOrder = new CarOrderBean();
								carOrder.setCarOrderNo(jsonObject
										.optString("carOrderNo"));
								carOrder.setStartName(jsonObject
										.optString("startName"));
								carOrder.setEndName(jsonObject.optString("endName"));
								// The opt getters fill in defaults for missing keys: 0 for optInt
								// and optLong and NaN for optDouble.
								carOrder.setState(jsonObject.optInt("state"));
								carOrder.setFinishTime(orderObject.optString("finish_time"));
								carOrder.setCreateTime(jsonObject.optLong("createTime"));
								carOrder.setDepartTime(jsonObject.optLong("departTime"));
								carOrder.setSalePrice(jsonObject.optDouble("salePrice"));
								carOrder.setOrder_id(jsonObject.optString("supOrderNo"));
								carOrder.setRequire_level(orderObject.optInt("require_level"));
								carOrder.setType(orderObject.optInt("type"));
								// flat and flng become the start coordinates and tlat and tlng the
								// end ones, which the item click later sends as extras.
								carOrder.setStart_latitude(orderObject.optDouble("flat"));
								carOrder.setStart_longitude(orderObject.optDouble("flng"));
								carOrder.setEnd_latitude(orderObject.optDouble("tlat"));
								carOrder.setEnd_longitude(orderObject.optDouble("tlng"));
								carList.add(carOrder);
								carJsonArray.put(jsonObject);
							}
                            if (page == 1) {
                                carAdapter = new CarOrderAdapter(context,
                                        carList);
                                listView.setAdapter(carAdapter);
                            } else {
                                carAdapter.notifyDataSetChanged();
                            }
						} else {
							listView.onLoadMoreComplete();
							listView.onRefreshComplete();
						}
					} else {
						Toast.makeText(context, json.getString("customMsg"), Toast.LENGTH_SHORT)
								.show();
					}
					listView.onLoadMoreComplete();
					listView.onRefreshComplete();
					// The tip keys on Fragment2.jsonArray, which is still the empty array set
					// before parsing when success is false or results is missing.
					if (Fragment2.jsonArray.length() <= 0) {
						listView.mEndLoadTipsTextView.setText("已经全部加载完成");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 取消火车票订单
	 */
	public static void cancleTrainOrder(String orderId, int position) {
		// 取消订单
		AsyncHttpClient client = new AsyncHttpClient();
		String url = "";
		// Cancels one train order with a GET to trains/{orderId}/cancel. On success it reloads the
		// current tab from page 1; the car tab is not reloaded here.
		url = Port.URL + "trains/" + orderId + "/cancel";
		System.out.println("url=" + url);
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);

		client.addHeader("User-Agent", Apps.getUserAgent());
		client.get(context, url, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject response) {
				super.onFailure(statusCode, headers, throwable, response);
				if (Apps.dialog != null) {
					Apps.dialog.dismiss();
				}
				try {
					if (response != null) {
						JSONObject json = new JSONObject(response.toString());
						if (json.has("customMsg")) {
							if ("用户登录超时，页面已过期，请重新登录".equals(json
									.getString("customMsg"))) {

								Toast.makeText(context, "用户登录超时，请重新登录", Toast.LENGTH_SHORT)
										.show();
								Intent intent = new Intent(context,
										LoginActivity.class);

								context.startActivity(intent);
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
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				System.out.println("我的订单：" + response.toString());
				try {
					JSONObject json = new JSONObject(response.toString());
					if (json.getBoolean("success")) {
						Apps.show(context, "加载中");
                        // page is reset before the switch, so whichever fetcher runs rebuilds its
                        // list from the first page.
                        page = 1;
						switch (choosePlace) {
						case 1:
							if (NetUtils.isNetworkErrThenShowMsg()) {
								getPlanOrder();
							}
							break;
						case 2:
							if (NetUtils.isNetworkErrThenShowMsg()) {
								getHotelOrder();
							}

							break;
						case 3:
							if (NetUtils.isNetworkErrThenShowMsg()) {
								getTrainOrder();
							}
							break;
						default:
							break;
						}
					} else {
						// A refused cancel shows customMsg and leaves the list as it is.
						Toast.makeText(context, json.getString("customMsg"), Toast.LENGTH_LONG)
								.show();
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
