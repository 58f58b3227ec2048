/*
 * Shows the user's orders in one list with four tabs: flights, hotels, trains and car rides. Each
 * tab loads 8 orders per page from its own server endpoint through AsyncHttpClient. The results go
 * into a static list bound to an adapter on a CustomListView, and tapping a row opens a details
 * screen with extras taken from that row. The tab (choosePlace), the page number, the list view,
 * the context and the lists are static, so the instance, the static loaders, the delayed handler
 * and the cancel methods all share them. initView must run first, because it sets context and
 * creates the lists those methods use. Refreshing resets page to 1, and the page-1 branch replaces
 * the rows; load-more increments page, and a failed request steps it back.
 */
package com.braravel.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.braravel.adapter.HotelOrderAdapter;
import com.braravel.adapter.PlanOrderAdapter;
import com.braravel.adapter.TrainOrderAdapter;
import com.braravel.bean.HotelOrderBeanNew;
import com.braravel.bean.PlanOrderBeanNew;
import com.braravel.bean.TrainOrderNew;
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
 * An Activity that also acts as click listener for the four tab layouts. onClick tells them apart
 * by view id.
 */
public class Fragment2 extends Activity implements View.OnClickListener {
	/**
	 * Static so the static loaders, the handler and the cancel methods can reach it. It holds the
	 * list of the most recently created instance.
	 */
	private static CustomListView listView;
	private LinearLayout plan_linear, hotel_linear, train_linear, car_linear;
	private TextView plan_textView, hotel_textView, train_textView,
			car_textView;
	private ImageView plan_image, hotel_image, train_image, car_image;
	/**
	 * Assigned only in getCarOrder's onSuccess.
	 */
	public static JSONArray jsonArray;
	/**
	 * Kept parallel to carList: each loaded car row appends its bean to carList and its raw JSON
	 * here, in the same order.
	 */
	private static JSONArray carJsonArray;
	private static PlanOrderAdapter planAdapter;
	private static HotelOrderAdapter hotelAdapter;
	private static TrainOrderAdapter trainAdapter;
	private static CarOrderAdapter carAdapter;
	private static List<PlanOrderBeanNew> planList;
	private static List<HotelOrderBeanNew> hotelList;
	private static List<TrainOrderNew> trainList;
	private static List<CarOrderBean> carList;
	private static int orderType;
	/**
	 * Selected tab: 1 flight, 2 hotel, 3 train, 4 car. Each loader's onSuccess checks it, and the
	 * item click and reload switches dispatch on it.
	 */
	private static int choosePlace = 1;
	private static Context context;
	/**
	 * 1-based page sent with every list request. Tab switches and refreshes set it to 1 and
	 * load-more increments it. Failure handlers decrement it only when it is above 1, so a failed
	 * load of page 4 leaves it at 3.
	 */
	private static int page = 1;

	/**
	 * Message 1 reloads the current tab from page 1. It is posted
	 * by refreshListAfter.
	 */
	private static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// The reload runs only when this check returns true.
				if (NetUtils.isNetworkErrThenShowMsg()) {
					page = 1;
					// There is no default case, so a choosePlace outside 1–4 loads nothing.
					switch (choosePlace) {
						case 1:
							getPlanOrder();
							break;
						case 2:
							getHotelOrder();
							break;
						case 3:
							getTrainOrder();
							break;
						case 4:
							getCarOrder();
					}
				}
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment2_new);
		CommonUtil.addAllActivity(this);
		// Runs before the first load because getPlanOrder needs the context and the lists that
		// initView creates, and initView also selects tab 1.
		initView();
		if (NetUtils.isNetworkErrThenShowMsg()) {
			// Wherever a loading dialog is shown before a request, the callbacks dismiss
			// Apps.dialog when it is non-null.
			Apps.show(context, "加载中");
			getPlanOrder();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (!isAppOnForeground()) { // app 切到后台
			// Cleared only when no process of this package is in the foreground. onResume sets it
			// back to true.
			Apps.isActive = false;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (Apps.isActive == false) {
			Apps.isActive = true;
		}
	}

	/**
	 * Scans the running app processes for one whose name equals this app's package name and whose
	 * importance is IMPORTANCE_FOREGROUND. It returns false on a null list or when nothing
	 * matches.
	 */
	public boolean isAppOnForeground() {
		// Returns a list of application processes that are running on the
		// device
		ActivityManager activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);

		String packageName = getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		// A null process list is treated as not in the foreground.
		if (appProcesses == null)
			return false;

		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// The name of the process that this object is associated with.
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance ==
					ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	private void initView() {
		// Resets the shared static state on every creation: tab 1, this activity as context, and
		// fresh empty lists. Rows held from an earlier instance are dropped.
		orderType = 0;
		choosePlace = 1;
		context = this;
		planList = new ArrayList<PlanOrderBeanNew>();
		hotelList = new ArrayList<HotelOrderBeanNew>();
		trainList = new ArrayList<TrainOrderNew>();
		carList = new ArrayList<CarOrderBean>();
		carJsonArray = new JSONArray();
		plan_linear = (LinearLayout) findViewById(R.id.plan_linear);
		hotel_linear = (LinearLayout) findViewById(R.id.hotel_linear);
		train_linear = (LinearLayout) findViewById(R.id.train_linear);
		car_linear = (LinearLayout) findViewById(R.id.car_linear);
		// All four tab layouts route to onClick.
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
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Each case reads the tapped row at position - 1, so list position 1 maps to index
				// 0 of the selected tab's list.
				switch (choosePlace) {
					case 1:
						Intent intent = new Intent(context,
								PlanOrderDetails.class);
						intent.putExtra("orderId",
								planList.get(position - 1).planeOrderId);
						intent.putExtra("showOrderNo",
								planList.get(position - 1).planeOrderNo);
						intent.putExtra("orderType",
								planList.get(position - 1).orderType);
						intent.putExtra("stateDesc",
								planList.get(position - 1).stateDesc);
						// Sets "G" to true for orderType 1, 3 and 5 and to false for 2, 4 and 6.
						// Any other orderType puts no "G" extra at all.
						switch (planList.get(position - 1).orderType) {
							case 1:
								intent.putExtra("G", true);
								break;
							case 2:
								intent.putExtra("G", false);
								break;
							case 3:
								intent.putExtra("G", true);
								break;
							case 4:
								intent.putExtra("G", false);
								break;
							case 5:
								intent.putExtra("G", true);
								break;
							case 6:
								intent.putExtra("G", false);
								break;
						}
						intent.putExtra("price",
								planList.get(position - 1).salePrice);
						startActivity(intent);
						break;
					case 2:
						Intent hotelIntent = new Intent(context,
								HotelOrderDetailsActivity.class);
						hotelIntent.putExtra("orderId",
								hotelList.get(position - 1).hotelOrderId);
						hotelIntent.putExtra("price",
								hotelList.get(position - 1).salePrice);
						startActivity(hotelIntent);
						break;
					case 3:
						Intent trainIntent = new Intent(context,
								TrainOrderDetails.class);
						trainIntent.putExtra("orderId",
								trainList.get(position - 1).trainOrderId);
						// The train price is sent as a String built by concatenating with "",
						// while the flight and hotel cases put salePrice as it is.
						trainIntent.putExtra("price", ""
								+ trainList.get(position - 1).salePrice);
						trainIntent.putExtra("refundType",
								trainList.get(position - 1).refundType);
						trainIntent.putExtra("trainOrderNo",
								trainList.get(position - 1).trainOrderNo);
						trainIntent.putExtra("orderType",
								trainList.get(position - 1).orderType);
						trainIntent.putExtra("stateDesc",
								trainList.get(position - 1).stateDesc);
						// createTime is formatted through DateAllUtils.getTime before it is
						// passed.
						trainIntent.putExtra("createTime", DateAllUtils.getTime(trainList
								.get(position - 1).createTime));
						startActivity(trainIntent);
						break;
					case 4:
						Intent carIntent = new Intent(context,
								WaitOrderActivity.class);
						// The "id" extra is the supOrderNo that getCarOrder stored as order_id.
						// The four coordinates come from flat/flng/tlat/tlng of the nested order
						// JSON.
						carIntent.putExtra("id", carList.get(position - 1)
								.getOrder_id());
						carIntent.putExtra("isMainPage", false);
						carIntent.putExtra("start_latitude", carList
								.get(position - 1).getStart_latitude());
						carIntent.putExtra("start_longitude", carList
								.get(position - 1).getStart_longitude());
						carIntent.putExtra("end_latitude", carList
								.get(position - 1).getEnd_latitude());
						carIntent.putExtra("end_longitude", carList
								.get(position - 1).getEnd_longitude());
						carIntent.putExtra("carOrderNo", carList
								.get(position - 1).getCarOrderNo());
						try {
							// carJsonArray holds the raw car JSON of every loaded row in list
							// order, so row N is read from index N - 1.
							carIntent.putExtra("jsonObject", carJsonArray
									.getJSONObject(position - 1).toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						startActivity(carIntent);
						break;

				}
			}
		});
		// Pull-to-refresh reloads the selected tab from page 1 without showing the loading dialog.
		listView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (NetUtils.isNetworkErrThenShowMsg()) {
					page = 1;
					switch (choosePlace) {
						case 1:
							getPlanOrder();
							break;
						case 2:
							getHotelOrder();
							break;
						case 3:
							getTrainOrder();
							break;
						case 4:
							getCarOrder();
					}
				}
			}
		});
		// 加载更多
		listView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				if (NetUtils.isNetworkErrThenShowMsg()) {
					// The page is incremented before the request is sent. If the request fails,
					// the failure handler steps it back, so the next load-more asks for the same
					// page again.
					page++;
					switch (choosePlace) {
						case 1:
							getPlanOrder();
							break;
						case 2:
							getHotelOrder();
							break;
						case 3:
							getTrainOrder();
							break;
						case 4:
							getCarOrder();
					}
				}
			}
		});
	}

	/**
	 * Like pull-to-refresh, this restarts at page 1, so the page-1 branch of each loader
	 * replaces the rows.
	 */
	public static void refreshList() {
		if (NetUtils.isNetworkErrThenShowMsg()) {
			page = 1;
			switch (choosePlace) {
				case 1:
					getPlanOrder();
					break;
				case 2:
					getHotelOrder();
					break;
				case 3:
					getTrainOrder();
					break;
				case 4:
					getCarOrder();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Each case follows the same order: empty the old tab through clearData, set choosePlace,
		// highlight the chosen tab's text and icon, grey out the other three, reset page and load
		// page 1 behind a loading dialog.
		switch (v.getId()) {
			case R.id.plan_linear:
				// clearData must run before choosePlace is reassigned. It switches on the old
				// value, so it empties the list of the tab being left and binds an empty adapter,
				// leaving the view blank until the new tab's first page arrives.
				clearData();
				choosePlace = 1;
				plan_textView.setTextColor(getResources().getColor(
						R.color.maincolor));
				hotel_textView.setTextColor(getResources().getColor(
						R.color.text_gray2));
				train_textView.setTextColor(getResources().getColor(
						R.color.text_gray2));
				car_textView.setTextColor(getResources().getColor(
						R.color.text_gray2));
				plan_image.setImageResource(R.drawable.order_plan);
				hotel_image.setImageResource(R.drawable.order_unjiudian);
				train_image.setImageResource(R.drawable.order_untrain);
				car_image.setImageResource(R.drawable.order_uncar);
				page = 1;
				// If the network check fails, no request is sent and the list stays empty.
				if (NetUtils.isNetworkErrThenShowMsg()) {
					Apps.show(context, "加载中");
					getPlanOrder();
				}
				break;
			case R.id.hotel_linear:
				clearData();
				choosePlace = 2;
				// In this case page is reset before the colours change. Nothing in between reads
				// it, so the order makes no difference.
				page = 1;
				plan_textView.setTextColor(getResources().getColor(
						R.color.text_gray2));
				hotel_textView.setTextColor(getResources().getColor(
						R.color.maincolor));
				train_textView.setTextColor(getResources().getColor(
						R.color.text_gray2));
				car_textView.setTextColor(getResources().getColor(
						R.color.text_gray2));
				plan_image.setImageResource(R.drawable.order_unplan);
				hotel_image.setImageResource(R.drawable.order_jiudian);
				train_image.setImageResource(R.drawable.order_untrain);
				car_image.setImageResource(R.drawable.order_uncar);
				if (NetUtils.isNetworkErrThenShowMsg()) {
					Apps.show(context, "加载中");
					getHotelOrder();
				}
				break;
			case R.id.train_linear:
				clearData();
				choosePlace = 3;
				plan_textView.setTextColor(getResources().getColor(
						R.color.text_gray2));
				hotel_textView.setTextColor(getResources().getColor(
						R.color.text_gray2));
				train_textView.setTextColor(getResources().getColor(
						R.color.maincolor));
				car_textView.setTextColor(getResources().getColor(
						R.color.text_gray2));
				plan_image.setImageResource(R.drawable.order_unplan);
				hotel_image.setImageResource(R.drawable.order_unjiudian);
				train_image.setImageResource(R.drawable.order_train);
				car_image.setImageResource(R.drawable.order_uncar);
				page = 1;
				if (NetUtils.isNetworkErrThenShowMsg()) {
					Apps.show(context, "加载中");
					getTrainOrder();
				}
				break;
			case R.id.car_linear:
				clearData();
				choosePlace = 4;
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
				page = 1;
				if (NetUtils.isNetworkErrThenShowMsg()) {
					Apps.show(context, "加载中");
					getCarOrder();
				}
				break;
		}
	}

	// 加载数据时，切换订单类型
	private void clearData() {
		// Clears the current tab's list and binds a new adapter over that same list object. A
		// later page-2 notifyDataSetChanged therefore works even before any page 1 has arrived.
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
				carAdapter = new CarOrderAdapter(context, carList);
				listView.setAdapter(carAdapter);
				break;
		}
	}

	/**
	 * Posts message 1 with a 2000 ms delay. choosePlace is read when the message is handled, not
	 * when it is posted, so a tab switch within those two seconds decides which tab reloads.
	 */
	public static void refreshListAfter() {
		try {
			mHandler.sendEmptyMessageDelayed(1, 2000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads one page of flight orders from planeOrders/all with limit 8 and the current page as
	 * "no".
	 */
	private static void getPlanOrder() {
		AsyncHttpClient client = new AsyncHttpClient();
		String url = Port.URL + "planeOrders/all?limit=8&no=" + page;
		// The same five headers (version, token, access, content type and user agent) go on every
		// request in this class.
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
				// Restores the page that was advanced before a load-more. Page 1 is never
				// decremented.
				if (page > 1) page--;
				if (Apps.dialog != null) {
					Apps.dialog.dismiss();
				}
				try {
					if (errorResponse != null) {
						JSONObject object = new JSONObject(
								errorResponse.toString());
						// Only a customMsg equal to the whole session-timeout text takes the login
						// branch, which shows a toast and starts LoginActivity. Any other message,
						// a body without customMsg or a null body only completes the list's
						// refresh and load-more states.
						if (object.has("customMsg")) {
							String disableMessage = "用户登录超时，页面已过期，请重新登录";
							if (disableMessage.equals(object
									.getString("customMsg"))) {
								Toast.makeText(context, "用户登录超时，请重新登录",
										Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(context,
										LoginActivity.class);
								context.startActivity(intent);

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
				// A late answer for a tab the user has since left is ignored.
				if (choosePlace != 1) {
					return;
				}
				try {
					JSONObject object = new JSONObject(response.toString());
					// The local array starts empty, so a response with success false also ends
					// with the end-of-list tip.
					JSONArray jsonArray = new JSONArray();
					if (Apps.dialog != null) {
						Apps.dialog.dismiss();
					}
					if (object.getBoolean("success")) {
						jsonArray = object.getJSONArray("results");
						// On page 1 the existing rows are cleared before appending, so a refresh
						// replaces the list instead of duplicating it.
						if (page == 1) {
							if (planList != null && planList.size() > 0) {
								planList.clear();
							}
						}
						for (int i = 0; i < jsonArray.length(); i++) {
							PlanOrderBeanNew temp = PlanOrderBeanNew
									.createFromJson(jsonArray.getJSONObject(i));
							planList.add(temp);
						}

						// Page 1 binds a new adapter. Later pages only notify the existing one,
						// which was created by an earlier page 1 or by clearData.
						if (page == 1) {
							planAdapter = new PlanOrderAdapter(context,
									planList);
							listView.setAdapter(planAdapter);
						} else
							planAdapter.notifyDataSetChanged();
					} else {
						// On failure the flight response is read from "msg", while the other
						// loaders read "customMsg".
						Toast.makeText(context, object.getString("msg"), Toast.LENGTH_SHORT)
								.show();
					}
					// Both completion calls run no matter whether a refresh or a load-more started
					// the request.
					listView.onLoadMoreComplete();
					listView.onRefreshComplete();
					// An empty result sets the end tip. For example, a page 3 request that returns
					// 0 items shows it.
					if (jsonArray.length() <= 0) {
						listView.mEndLoadTipsTextView.setText("已经全部加载完成");
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 获取酒店订单列表
	private static void getHotelOrder() {
		// Loads one page of hotel orders from v3/hotelOrder/orderList with pageSize 8 and the
		// current page as pageIndex.
		AsyncHttpClient client = new AsyncHttpClient();
		String url = Port.URL + "v3/hotelOrder/orderList?pageSize=8&pageIndex="
				+ page;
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
				// The page is stepped back here exactly as in the JSON-body failure handler above.
				if (page > 1) page--;
				if (Apps.dialog != null) {
					Apps.dialog.dismiss();
				}
				try {
					if (errorResponse != null) {
						JSONObject object = new JSONObject(
								errorResponse.toString());
						if (object.has("customMsg")) {
							String disableMessage = "用户登录超时，页面已过期，请重新登录";
							if (disableMessage.equals(object
									.getString("customMsg"))) {
								Toast.makeText(context, "用户登录超时，请重新登录",
										Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(context,
										LoginActivity.class);
								context.startActivity(intent);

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

			// This overload handles error bodies that are not JSON. It restores the page, dismisses
			// the dialog and completes the list state.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				if (page > 1) page--;
				if (Apps.dialog != null) {
					Apps.dialog.dismiss();
				}
				listView.onLoadMoreComplete();
				listView.onRefreshComplete();
			}

			@SuppressLint("ShowToast")
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				if (choosePlace != 2) {
					return;
				}
				try {
					JSONObject object = new JSONObject(response.toString());
					JSONArray jsonArray = new JSONArray();
					// The whole response is printed to standard output.
					System.out.println(object);
					// 当请求的返回失败时customMsg为请求信息
					if (object.getBoolean("success")) {
						// Rows are appended only while the server's total exceeds the loaded
						// count. With total 20 and 16 loaded, page 3 appends 4 and reaches 20.
						// After that, a load-more leaves jsonArray empty, so the end tip is shown.
						if (object.getInt("total") > hotelList.size()) {
							jsonArray = object.getJSONArray("results");
							if (page == 1) {
								// On page 1 hotelList becomes a new list object, and the new
								// hotelAdapter below is bound to that object.
								hotelList = new ArrayList<HotelOrderBeanNew>();
								hotelList.clear();
							}
							for (int i = 0; i < jsonArray.length(); i++) {
								HotelOrderBeanNew temp = HotelOrderBeanNew
										.createFromJson(jsonArray
												.getJSONObject(i));
								hotelList.add(temp);
							}
							if (page == 1) {
								hotelAdapter = new HotelOrderAdapter(context,
										hotelList);
								listView.setAdapter(hotelAdapter);
							} else {
								hotelAdapter.notifyDataSetChanged();
							}
						} else {
							// Here the total equals the loaded count on page 1, as on a
							// pull-to-refresh with no new orders. The list is refilled in place
							// and a new hotelAdapter is bound to it.
							if (object.getInt("total") == hotelList.size()
									&& page == 1) {
								if (object.has("results")) {
									jsonArray = object.getJSONArray("results");
									hotelList.clear();
									for (int i = 0; i < jsonArray.length(); i++) {
										HotelOrderBeanNew temp = HotelOrderBeanNew
												.createFromJson(jsonArray
														.getJSONObject(i));
										hotelList.add(temp);
									}
									hotelAdapter = new HotelOrderAdapter(context,
											hotelList);
									listView.setAdapter(hotelAdapter);
								}
							}
						}
					} else {
						Toast.makeText(context, object.getString("customMsg"),
								Toast.LENGTH_SHORT).show();
					}
					// Here the dialog is dismissed after parsing; the flight and train loaders
					// dismiss it before.
					if (Apps.dialog != null) {
						Apps.dialog.dismiss();
					}
					listView.onLoadMoreComplete();
					listView.onRefreshComplete();
					// The tip also shows when total is below the loaded count, because that path
					// reads no results.
					if (jsonArray.length() <= 0) {
						listView.mEndLoadTipsTextView.setText("已经全部加载完成");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 获取火车订单列表
	private static void getTrainOrder() {
		// Loads one page of train orders from trains/v2 with limit 8 and the current page as "no".
		AsyncHttpClient client = new AsyncHttpClient();
		String url = Port.URL + "trains/v2?limit=8&no=" + page;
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
				if (page > 1) page--;
				if (Apps.dialog != null) {
					Apps.dialog.dismiss();
				}
				try {
					if (errorResponse != null) {
						JSONObject object = new JSONObject(
								errorResponse.toString());
						if (object.has("customMsg")) {
							String disableMessage = "用户登录超时，页面已过期，请重新登录";
							if (disableMessage.equals(object
									.getString("customMsg"))) {
								Toast.makeText(context, "用户登录超时，请重新登录",
										Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(context,
										LoginActivity.class);
								context.startActivity(intent);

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
				if (choosePlace != 3) {
					return;
				}
				try {
					// The dialog is dismissed before parsing, so a malformed body still closes it.
					if (Apps.dialog != null) {
						Apps.dialog.dismiss();
					}
					JSONObject object = new JSONObject(response.toString());
					JSONArray jsonArray = new JSONArray();
					// 当请求的返回失败时customMsg为请求信息
					if (object.getBoolean("success")) {
						// Without a results key the states are completed here and again below, and
						// jsonArray stays empty, so the end tip is shown.
						if (object.has("results")) {
							jsonArray = object.getJSONArray("results");
							if (page == 1) {
								// On page 1 trainList becomes a new list object, and the new
								// trainAdapter below is bound to that object.
								trainList = new ArrayList<TrainOrderNew>();
								trainList.clear();
							}
							for (int i = 0; i < jsonArray.length(); i++) {
								TrainOrderNew temp = TrainOrderNew
										.createFromJson(jsonArray
												.getJSONObject(i));
								trainList.add(temp);
							}
							if (page == 1) {
								trainAdapter = new TrainOrderAdapter(context,
										trainList);
								listView.setAdapter(trainAdapter);
							} else {
								trainAdapter.notifyDataSetChanged();
							}
						} else {
							listView.onLoadMoreComplete();
							listView.onRefreshComplete();
						}
					} else {
						Toast.makeText(context, object.getString("customMsg"),
								Toast.LENGTH_SHORT).show();
					}
					listView.onLoadMoreComplete();
					listView.onRefreshComplete();
					if (jsonArray.length() <= 0) {
						listView.mEndLoadTipsTextView.setText("已经全部加载完成");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 获取用车订单列表
	public static void getCarOrder() {
		// Car orders use limit/no paging with 8 per page. Each item's click data is also kept raw
		// in carJsonArray.
		AsyncHttpClient client = new AsyncHttpClient();
		// Car orders come from car/didi/orders.
		String url = Port.URL + "car/didi/orders?limit=8&no=" + page;
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());

		client.get(context, url, new JsonHttpResponseHandler() {
			// Non-JSON error bodies end here. Only the page, the dialog and the list state are reset.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				// Only the page, the dialog and the list states are reset; the session-timeout
				// check needs a JSON body.
				if (page > 1) page--;
				if (Apps.dialog != null) {
					Apps.dialog.dismiss();
				}
				listView.onLoadMoreComplete();
				listView.onRefreshComplete();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				// Same page restore and session-timeout handling as in the other loaders.
				if (page > 1) page--;
				if (Apps.dialog != null) {
					Apps.dialog.dismiss();
				}
				try {
					if (errorResponse != null) {
						JSONObject object = new JSONObject(
								errorResponse.toString());
						if (object.has("customMsg")) {
							String disableMessage = "用户登录超时，页面已过期，请重新登录";
							if (disableMessage.equals(object
									.getString("customMsg"))) {
								Toast.makeText(context, "用户登录超时，请重新登录",
										Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(context,
										LoginActivity.class);
								context.startActivity(intent);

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
				// A late car response is ignored once another tab is selected.
				if (choosePlace != 4) {
					return;
				}
				try {
					if (Apps.dialog != null) {
						Apps.dialog.dismiss();
					}
					JSONObject object = new JSONObject(response.toString());
					// This assigns the static field, not a local, which holds the latest car page.
					// It is reset to empty first, so a
					// failed or result-less response leaves it empty.
					jsonArray = new JSONArray();
					// 当请求的返回失败时customMsg为请求信息
					if (object.getBoolean("success")) {
						if (object.has("results")) {
							jsonArray = object.getJSONArray("results");
							// Page 1 resets carList and carJsonArray together, keeping index i of
							// both on the same order, which the click handler relies on.
							if (page == 1) {
								carList = new ArrayList<CarOrderBean>();
								carList.clear();
								carJsonArray = new JSONArray();
							}
							// 遍历rusult JSonArray 中的数项。类型为JSONOBject
							for (int i = 0; i < jsonArray.length(); i++) {
								// 从JSonArray中得到每一个的JSONObject。来遍历。
								JSONObject jsonObj = jsonArray
										.getJSONObject(i);
								// supOrderDetail is a string that holds JSON. It is parsed, and
								// its "order" object supplies the finish time, level, type and
								// coordinates. getString and getJSONObject throw when a key is
								// missing, which jumps to the catch below.
								String supOrderDetail = jsonObj
										.getString("supOrderDetail");
								JSONObject supOrderDetailJson=new JSONObject(supOrderDetail);
								JSONObject json = supOrderDetailJson.getJSONObject("order");
								CarOrderBean bean = new CarOrderBean();
								// The opt getters return defaults for missing keys: an empty
								// string, 0, or NaN for optDouble.
								bean.setCarOrderNo(jsonObj.optString("carOrderNo"));
								bean.setStartName(jsonObj.optString("startName"));
								bean.setEndName(jsonObj.optString("endName"));
								bean.setState(jsonObj.optInt("state"));
								bean.setFinishTime(json.optString("finish_time"));
								bean.setCreateTime(jsonObj.optLong("createTime"));
								bean.setDepartTime(jsonObj.optLong("departTime"));
								bean.setSalePrice(jsonObj.optDouble("salePrice"));
								// The supplier order number is stored as order_id, and the click
								// handler passes it as "id".
								bean.setOrder_id(jsonObj.optString("supOrderNo"));
								bean.setRequire_level(json.optInt("require_level"));
								bean.setType(json.optInt("type"));
								bean.setStart_latitude(json.optDouble("flat"));
								bean.setStart_longitude(json.optDouble("flng"));
								bean.setEnd_latitude(json.optDouble("tlat"));
								bean.setEnd_longitude(json.optDouble("tlng"));
								carList.add(bean);
								// The raw item is appended right after its bean, so both
								// collections grow in step.
								carJsonArray.put(jsonObj);
							}
							if (page == 1) {
								carAdapter = new CarOrderAdapter(context, carList);
								listView.setAdapter(carAdapter);
							} else {
								carAdapter.notifyDataSetChanged();
							}
						} else {
							listView.onLoadMoreComplete();
							listView.onRefreshComplete();
						}
					} else {
						Toast.makeText(context, object.getString("customMsg"),
								Toast.LENGTH_SHORT).show();
					}
					listView.onLoadMoreComplete();
					listView.onRefreshComplete();
					if (jsonArray.length() <= 0) {
						listView.mEndLoadTipsTextView.setText("已经全部加载完成");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 取消飞机订单
	public static void cancleMyOrder(String myOrderId, int orderType2) {
		// Cancels a flight order with a GET to planeOrders/{id}/cancel and, on success, reloads
		// the current list.
		AsyncHttpClient client = new AsyncHttpClient();
		String url = Port.URL + "planeOrders/" + myOrderId + "/cancel";
		// The full URL is printed to standard output.
		System.out.println("url=" + url);
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.get(context, url, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				// A cancel is not paged, so the failure handlers leave page untouched and only
				// close the dialog and complete the list states.
				super.onFailure(statusCode, headers, responseString, throwable);
				if (Apps.dialog != null) {
					Apps.dialog.dismiss();
				}
				listView.onLoadMoreComplete();
				listView.onRefreshComplete();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				if (Apps.dialog != null) {
					Apps.dialog.dismiss();
				}
				try {
					if (errorResponse != null) {
						JSONObject object = new JSONObject(
								errorResponse.toString());
						if (object.has("customMsg")) {
							String disableMessage = "用户登录超时，页面已过期，请重新登录";
							if (disableMessage.equals(object
									.getString("customMsg"))) {
								Toast.makeText(context, "用户登录超时，请重新登录",
										Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(context,
										LoginActivity.class);
								context.startActivity(intent);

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
				try {
					JSONObject object = new JSONObject(response.toString());
					// On success the selected tab reloads from page 1 behind a loading dialog. The
					// switch covers only tabs 1–3, so on the car tab nothing reloads.
					if (object.getBoolean("success")) {
						if (NetUtils.isNetworkErrThenShowMsg()) {
							Apps.show(context, "加载中");
							page = 1;
							switch (choosePlace) {
								case 1:
									getPlanOrder();
									break;
								case 2:
									getHotelOrder();
									break;
								case 3:
									getTrainOrder();
									break;
							}
						}
					} else {
						// A rejected cancel shows the server's customMsg.
						Toast.makeText(context, object.getString("customMsg"),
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

	// 取消火车票订单
	public static void cancleTrainOrder(String trainOrderId, int orderType2) {
		// Cancels a train order with a GET to trains/{id}/cancel, handled the same way as the
		// flight cancel.
		AsyncHttpClient client = new AsyncHttpClient();
		String url = Port.URL + "trains/" + trainOrderId + "/cancel";
		System.out.println("url=" + url);
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.get(context, url, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				// Only the JSON-body failure case is handled here. It dismisses the dialog and
				// applies the same session-timeout check.
				super.onFailure(statusCode, headers, throwable, errorResponse);
				if (Apps.dialog != null) {
					Apps.dialog.dismiss();
				}
				try {
					if (errorResponse != null) {
						JSONObject object = new JSONObject(
								errorResponse.toString());
						if (object.has("customMsg")) {
							String disableMessage = "用户登录超时，页面已过期，请重新登录";
							if (disableMessage.equals(object
									.getString("customMsg"))) {
								Toast.makeText(context, "用户登录超时，请重新登录",
										Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(context,
										LoginActivity.class);
								context.startActivity(intent);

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
				try {
					JSONObject object = new JSONObject(response.toString());
					// A successful cancel reloads tab 1, 2 or 3 from page 1, whichever is
					// selected. The car tab is not reloaded.
					if (object.getBoolean("success")) {
						if (NetUtils.isNetworkErrThenShowMsg()) {
							Apps.show(context, "加载中");
							page = 1;
							switch (choosePlace) {
								case 1:
									getPlanOrder();
									break;
								case 2:
									getHotelOrder();
									break;
								case 3:
									getTrainOrder();
									break;
							}
						}
					} else {
						Toast.makeText(context, object.getString("customMsg"),
								Toast.LENGTH_SHORT).show();
					}
					// The dialog is dismissed on both the success and the rejected path; a
					// JSONException skips this step.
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
