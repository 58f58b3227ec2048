/*
 * Shows one ride order's progress: start and end markers on a map, plus panels that switch between
 * waiting, driver-en-route, in-trip, finished and closed views. onCreate first sets up the views
 * and map, then requests the order detail over HTTP and opens a Socket.IO connection. Each socket
 * "message" is re-sent as a local broadcast, and JsonReceiver passes it to parseJsonShowLayout,
 * the same method that renders the HTTP result. The isSocket flag separates pushed updates, which
 * may close the screen, from the initial load, which renders read-only details.
 * parseJsonShowLayout stores the trip values that onClick forwards to CarPayActivity, and
 * CancleTrip runs the cancel request in two steps using the shared force flag.
 */
package com.cydevex.didi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.cydevex.util.StatusBarCompat;
import com.braravel.main.Fragment2;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;
import com.galnovel.utils.DateAllUtils;
import com.galnovel.utils.Port;
import com.galnovel.utils.StringUtils;
import com.galnovel.view.CustomDialog;
import com.galnovel.view.GifView;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class WaitOrderActivity extends FragmentActivity implements View.OnClickListener{

	private ImageView iv_driver_head;
	private ImageView iv_call_driver;

	private LinearLayout layout_wait_order;
	private LinearLayout layout_wait_driver;
	private LinearLayout layout_trip_price;
	private LinearLayout layout_order_info;
	private LinearLayout layout_details;

	private TextView tv_wait_order_title;
	private TextView tv_driver_name;
	private TextView tv_car_num;
	private TextView tv_car_color_type;
	private TextView tv_car_require_level;
	private TextView tv_trip_price;
	private TextView tv_departure_place;
	private TextView tv_destination_place;
	private TextView tv_cancle_order;
	private TextView tv_create_time;
	private TextView tv_departure_time;
	private TextView tv_phone_num;

	/**
	 * Read from the "id" intent extra; sent in the detail URL and the cancel body, compared
	 * against "supOrderNo" in pushed messages, and forwarded to CarPayActivity.
	 */
	private String order_id;

	private GifView gif_wait_order;

	private View view_parting_line;
	/**
	 * These trip values are assigned only in the state == 3 branch of parseJsonShowLayout; before
	 * that, the pay intent built in onClick carries their defaults (null or 0).
	 */
	private String departure_place;
	private String destination_place;
	private String phone_num;
	private long create_time;
	private long departure_time;
	private double price;// 实际价格
	/**
	 * False on the first cancel request; set to true before the repeated request once the server
	 * has returned a cost. Nothing resets it to false.
	 */
	private boolean force = false;
	/**
	 * Taken with optDouble, so a missing "cost" yields NaN, which is not equal to 0 and therefore
	 * takes the confirmation-dialog path.
	 */
	private double cost; // 取消订单的钱
	private String carOrderNo;
	/**
	 * Set from "driver_phone_real" in every branch that fills in driver details; iv_call_driver
	 * dials it with ACTION_CALL.
	 */
	private String call_driver_phone;
	/**
	 * Raw order JSON from the "jsonObject" intent extra, parsed only when the detail request
	 * answers with success false.
	 */
	private String orderJson;
	public JsonReceiver jsonReceiver;
	private String json;

	/**
	 * Trip endpoints from intent extras, defaulting to 0 when an extra is absent.
	 */
	private double start_latitude;
	private double start_longitude;
	private double end_latitude;
	private double end_longitude;

	/**
	 * Socket endpoint, taken from the "car.socket.url" system property, with the built-in default
	 * used when the property is unset.
	 */
	private static final String wsurl = System.getProperty("car.socket.url", "http://203.0.113.10:3005");

	TencentMap tencentMap;

	/**
	 * Created in onCreate with reconnection turned off, so the connect() call in onResume is the
	 * only thing that re-opens a dropped connection.
	 */
	private Socket mSocket;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.main));
		setContentView(R.layout.car_wait_order);
		CommonUtil.addAllActivity(this);
		init();
		initMap();
		// Detail loading starts only when isNetworkErrThenShowMsg returns true; the response
		// handlers later dismiss Apps.dialog whether the request succeeds or fails.
		if (NetUtils.isNetworkErrThenShowMsg()) {
			Apps.show(this, "获取订单详情");
			getOrderDetails();
		}


        // forceNew gives this screen its own connection rather than a shared one, and the query
        // string identifies the caller by system, user id and token.
        IO.Options options = new IO.Options();
        options.forceNew = true;
        options.reconnection = false;
		options.query = "system=CUSTOMER&userId=" + Apps.user.userId +"&token=" + Apps.getToken();
		try {
			mSocket = IO.socket(wsurl, options);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		// The listener is attached before connect() so that no message arriving right after
		// connecting is missed.
		mSocket.on ("message", onNewMessage);
        mSocket.connect();
	}
	public void init() {
		gif_wait_order = (GifView) findViewById(R.id.gif_wait_order);
		gif_wait_order.setMovieResource(R.drawable.wait_order);
		layout_wait_order = (LinearLayout) findViewById(R.id.layout_wait_order);
		layout_wait_driver = (LinearLayout) findViewById(R.id.layout_wait_driver);
		layout_trip_price = (LinearLayout) findViewById(R.id.layout_trip_price);
		layout_order_info = (LinearLayout) findViewById(R.id.layout_order_info);
		layout_details = (LinearLayout) findViewById(R.id.layout_details);
		tv_wait_order_title = (TextView) findViewById(R.id.tv_wait_order_title);
		tv_driver_name = (TextView) findViewById(R.id.tv_driver_name);
		tv_car_num = (TextView) findViewById(R.id.tv_car_num);
		tv_car_color_type = (TextView) findViewById(R.id.tv_car_color_type);
		tv_car_require_level = (TextView) findViewById(R.id.tv_car_require_level);
		tv_departure_place = (TextView) findViewById(R.id.tv_departure_place);
		tv_destination_place = (TextView) findViewById(R.id.tv_destination_place);
		iv_driver_head = (ImageView) findViewById(R.id.iv_driver_head);
		iv_call_driver = (ImageView) findViewById(R.id.iv_call_driver);
		view_parting_line = findViewById(R.id.view_parting_line);
		tv_cancle_order = (TextView) findViewById(R.id.tv_cancle_order);
		tv_trip_price = (TextView) findViewById(R.id.tv_trip_price);
		tv_create_time = (TextView) findViewById(R.id.tv_wait_order_create_time);
		tv_departure_time = (TextView) findViewById(R.id.tv_wait_order_departure_time);
		tv_phone_num = (TextView) findViewById(R.id.tv_wait_order_phone_num);
		// The order id arrives as the "id" extra; it is the key used to filter pushed messages in
		// JsonReceiver.
		order_id = this.getIntent().getStringExtra("id");
		Log.v("seven", order_id);
		orderJson = this.getIntent().getStringExtra("jsonObject");
		// The action string must match the one onNewMessage broadcasts; otherwise socket messages
		// never reach JsonReceiver.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.json.action");
		jsonReceiver = new JsonReceiver();
		LocalBroadcastManager.getInstance(this).registerReceiver(jsonReceiver, intentFilter);
	}

	public void initMap() {
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fg_wait_order_map);
		// 获取TencentMap控制器
		tencentMap = mapFragment.getMap();
		UiSettings uiSettings = tencentMap.getUiSettings();
		uiSettings.setZoomControlsEnabled(false);
		uiSettings.setCompassEnabled(true);
		uiSettings.setCompassExtraPadding(20, 20);
		uiSettings.setMyLocationButtonEnabled(false);
		uiSettings.setScaleViewEnabled(false);
		uiSettings.setLogoSize(-1);
		uiSettings.setLogoPosition(1);
		// 1. 获得经纬度
		start_latitude = this.getIntent().getDoubleExtra("start_latitude", 0);
		start_longitude = this.getIntent().getDoubleExtra("start_longitude", 0);
		end_latitude = this.getIntent().getDoubleExtra("end_latitude", 0);
		end_longitude = this.getIntent().getDoubleExtra("end_longitude", 0);
		// Created empty here and filled only inside the one-shot layout callback below.
		latLngs = new ArrayList<LatLng>();
		// 添加起始点Marker
		final LatLng start_latLng = new LatLng(start_latitude, start_longitude);
		Marker startMarker = tencentMap.addMarker(new MarkerOptions().position(start_latLng));
		startMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_start));
		startMarker.setInfoWindowEnable(false);
		// 添加结束点Marker
		final LatLng end_latLng = new LatLng(end_latitude, end_longitude);
		Marker endMarker = tencentMap.addMarker(new MarkerOptions().position(end_latLng));
		endMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_end));
		endMarker.setInfoWindowEnable(false);
		// The camera fit needs the measured height of layout_details, so it waits for the first
		// global layout and then removes the listener so the fit runs only once.
		layout_details.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				layout_details.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				latLngs.add(start_latLng);
				latLngs.add(end_latLng);
				// 使起点和终点都显示在详情布局之上的区域内
				LatLngBounds bounds = new LatLngBounds.Builder().include(latLngs).build();
				// The padding rectangle is left 50, right 50, top 120 and bottom equal to the
				// panel height + 10; for example, a 400 px panel gives a bottom padding of 410, so
				// both markers fit in the area above the details panel.
				tencentMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 50, 50, 120,
						layout_details.getHeight() + 10));
				CameraUpdate cameraUpdate = CameraUpdateFactory
						.newCameraPosition(new CameraPosition.Builder().tilt(1).build());
				tencentMap.moveCamera(cameraUpdate);
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Because automatic reconnection is disabled, returning to the screen calls connect()
		// again to restore the push channel.
		mSocket.connect();
	}

	@Override
	public void onClick(View v) {
		// tv_cancle_order serves two purposes; its current text, set by parseJsonShowLayout,
		// decides whether a tap cancels or pays.
		switch (v.getId()) {
		case R.id.iv_wait_order_back:
			finish();
			break;
		case R.id.iv_call_driver:
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + call_driver_phone));
			startActivity(intent);
			break;
		case R.id.tv_cancle_order:
			String cancleText = tv_cancle_order.getText().toString();
			// The state 1 branches set this cancel text; state 3 sets "去支付", which routes taps to
			// the else branch and payment.
			if ("取消当前订单".equals(cancleText)) {
				CustomDialog.Builder builder = new CustomDialog.Builder(this);
				builder.setTitle("取消订单");
				builder.setMessage("是否确认取消该订单?");
				builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The cancel request is sent only after the user confirms and the network
						// check returns true.
						if (NetUtils.isNetworkErrThenShowMsg()) {
							Apps.show(WaitOrderActivity.this, "取消订单中");
							CancleTrip();
						}
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Declining also dismisses Apps.dialog, in case a progress dialog from an
						// earlier step is still showing.
						if (Apps.dialog != null) {
							Apps.dialog.dismiss();
						}
						dialog.dismiss();
					}
				});
				builder.create().show();
			} else {
				// Passes the trip values stored by the state 3 branch with "From" set to "1", then
				// finishes this screen, unlike the automatic jump in parseJsonShowLayout, which
				// leaves it open.
				Intent payIntent = new Intent(this, CarPayActivity.class);
				payIntent.putExtra("departure_place", departure_place);
				payIntent.putExtra("destination_place", destination_place);
				payIntent.putExtra("phone_num", phone_num);
				payIntent.putExtra("create_time", create_time);
				payIntent.putExtra("departure_time", departure_time);
				payIntent.putExtra("price", price);
				payIntent.putExtra("order_id", order_id);
				payIntent.putExtra("carOrderNo", carOrderNo);
				payIntent.putExtra("From", "1");
				startActivity(payIntent);
				finish();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Cancels in two steps: the first POST sends force=false, and if the server answers with
	 * "results", its "cost" decides the next step. A cost of 0 resends immediately with
	 * force=true; any other cost shows a dialog and resends only on confirmation. A success answer
	 * without "results" is reported as a successful cancel, and success false shows the server's
	 * "customMsg".
	 */
	public void CancleTrip() {
		AsyncHttpClient client = new AsyncHttpClient();
		String url = Port.CAR_URL + "/v1/order/Cancel";
		JSONObject body = new JSONObject();
		try {
			body.put("order_id", order_id);
			body.put("force", force);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpPost post = new HttpPost(url);
		StringEntity stringEntity = null;
		try {
			post.setEntity(new StringEntity(body.toString()));
			// The UTF-8 stringEntity is the body passed to client.post; if the encoding is
			// unsupported it stays null.
			stringEntity = new StringEntity(body.toString(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Same header set as getOrderDetails; the token header carries the session that the server
		// can reject with the login-timeout message.
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.post(this, url, stringEntity, "application/json", new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {
				super.onFailure(statusCode, headers, res, throwable);
				if (Apps.dialog != null) {
					Apps.dialog.dismiss();
				}
				Toast.makeText(WaitOrderActivity.this, "取消订单系统出错", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
				super.onFailure(statusCode, headers, throwable, response);
				if (Apps.dialog != null) {
					Apps.dialog.dismiss();
				}
				try {
					if (response != null) {
						JSONObject json = new JSONObject(response.toString());
						if (json.has("customMsg")) {
							if ("用户登录超时，页面已过期，请重新登录".equals(json.getString("customMsg"))) {
								Toast.makeText(WaitOrderActivity.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(WaitOrderActivity.this, LoginActivity.class);
								startActivity(intent);
							} else {
								Toast.makeText(WaitOrderActivity.this, "取消订单系统出错", Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(WaitOrderActivity.this, "取消订单系统出错", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(WaitOrderActivity.this, "取消订单系统出错", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					JSONObject json = new JSONObject(response.toString());
					// A missing "success" key throws JSONException, which is only logged, so no
					// toast appears and Apps.dialog is left as it was.
					if (json.getBoolean("success")) {
						if (json.has("results")) {
							JSONObject results = json.getJSONObject("results");
							cost = results.optDouble("cost");
							// For example, results {"cost":0} sets force to true and immediately
							// calls CancleTrip again, while {"cost":5.0} first asks the user to
							// confirm paying 5.0.
							if (cost == 0) {
								force = true;
								if (NetUtils.isNetworkErrThenShowMsg()) {
									CancleTrip();
								}
							} else {
								CustomDialog.Builder builder = new CustomDialog.Builder(WaitOrderActivity.this);
								builder.setTitle("取消订单");
								builder.setMessage("取消该订单需支付" + cost + "元");
								builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
										force = true;
										if (NetUtils.isNetworkErrThenShowMsg()) {
											CancleTrip();
										}
									}
								});
								builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										if (Apps.dialog != null) {
											Apps.dialog.dismiss();
										}
										dialog.dismiss();
									}
								});
								builder.create().show();
							}
						} else {
							// Apps.dialog is not dismissed here; the state -1 socket branch of
							// parseJsonShowLayout is the path that dismisses it and closes the
							// screen.
							Toast.makeText(WaitOrderActivity.this, "取消订单成功", Toast.LENGTH_SHORT).show();
						}
					} else {
						if (Apps.dialog != null) {
							Apps.dialog.dismiss();
						}
						// optString returns an empty string when "customMsg" is absent, so the
						// toast may be blank.
						String customMsg = json.optString("customMsg");
						Toast.makeText(WaitOrderActivity.this, customMsg, Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void getOrderDetails() {
		AsyncHttpClient client = new AsyncHttpClient();
		// order_id is appended to the query string as is, without encoding.
		String url = Port.CAR_URL + "/v1/order/Detail/getOrderDetail?order_id=" + order_id;
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.get(this, url, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {
				super.onFailure(statusCode, headers, res, throwable);
				if (Apps.dialog != null) {
					Apps.dialog.dismiss();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
				super.onFailure(statusCode, headers, throwable, response);
				if (Apps.dialog != null) {
					Apps.dialog.dismiss();
				}
				if (response != null) {
					try {
						JSONObject json = new JSONObject(response.toString());
						if (json.has("customMsg")) {
							if ("用户登录超时，页面已过期，请重新登录".equals(json.getString("customMsg"))) {
								Toast.makeText(WaitOrderActivity.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(WaitOrderActivity.this, LoginActivity.class);
								startActivity(intent);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					// The progress dialog is closed before parsing, so a parse error cannot leave
					// it showing.
					if (Apps.dialog != null) {
						Apps.dialog.dismiss();
					}
					JSONObject json = new JSONObject(response.toString());
					// On success false the order passed in the intent is rendered instead; both
					// paths use isSocket false, so closed states render their details rather than
					// finishing the screen.
					if (json.getBoolean("success")) {
						JSONObject order = json.getJSONObject("results");
						parseJsonShowLayout(order, false);
					} else {
						JSONObject order = new JSONObject(orderJson);
						parseJsonShowLayout(order, false);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * The driver and car fields come from "supOrderDetail", which holds JSON as a string and is
	 * parsed on its own; its "order" object supplies driver data. The outer object supplies state,
	 * supOrderState, place names, price and times. The method switches on state 1 (sub-states 300,
	 * 400, 410), 2, 3, 4, 5 and -1; any other value changes nothing. Runs on the UI thread from
	 * both the HTTP handler and JsonReceiver.
	 */
	public void parseJsonShowLayout(JSONObject order, boolean isSocket) {
		// A missing "supOrderDetail" becomes an empty string, which makes new JSONObject throw, so
		// the whole update is skipped and only logged.
		String supOrderDetail = order.optString("supOrderDetail");
		try {
			JSONObject detail = new JSONObject(supOrderDetail);
			JSONObject supOrder = detail.getJSONObject("order");
			int state = order.optInt("state");
			int suborder_state = order.optInt("supOrderState");
			// In state 1, a sub-state other than 300, 400 or 410 leaves the current layout
			// untouched.
			if (state == 1) {
				if (suborder_state == 300) {
					tv_wait_order_title.setText("等待接单");
					tv_cancle_order.setText("取消当前订单");
					layout_wait_order.setVisibility(View.VISIBLE);
					layout_wait_driver.setVisibility(View.GONE);
					view_parting_line.setVisibility(View.VISIBLE);
					tv_cancle_order.setVisibility(View.VISIBLE);
					layout_trip_price.setVisibility(View.GONE);
					layout_order_info.setVisibility(View.GONE);
				} else if (suborder_state == 400) {
					tv_wait_order_title.setText("等待接驾");
					tv_cancle_order.setText("取消当前订单");
					layout_wait_order.setVisibility(View.GONE);
					layout_wait_driver.setVisibility(View.VISIBLE);
					view_parting_line.setVisibility(View.VISIBLE);
					tv_cancle_order.setVisibility(View.VISIBLE);
					layout_trip_price.setVisibility(View.GONE);
					layout_order_info.setVisibility(View.GONE);
					tv_departure_place.setText(order.optString("startName"));
					tv_destination_place.setText(order.optString("endName"));
					tv_driver_name.setText(supOrder.optString("driver_name"));
					tv_car_num.setText(supOrder.optString("driver_card"));
                    tv_car_color_type.setText(supOrder.optString("driver_car_color") + "色"
                            + " " + supOrder.optString("driver_car_type"));
					call_driver_phone = supOrder.optString("driver_phone_real");
					// The avatar is fetched on a new thread and applied through
					// iv_driver_head.post, which runs the update on the UI thread, the only thread
					// allowed to touch views.
					new Thread(new Runnable() {
						@Override
						public void run() {
							final Bitmap bitmap = CommonUtil.getPhoto(supOrder.optString("driver_avatar"));
							iv_driver_head.post(new Runnable() {
								@Override
								public void run() {
									iv_driver_head.setImageBitmap(bitmap);
								}
							});
						}
					}).start();
					// A require_level of 600 shows the "快车" label; any other value, including a
					// missing one (optInt gives 0), shows "专车".
					if (supOrder.optInt("require_level") == 600) {
						tv_car_require_level.setText("快车");
					} else {
						tv_car_require_level.setText("专车");
					}
				} else if (suborder_state == 410) {
					tv_wait_order_title.setText("司机到达");
					tv_cancle_order.setText("取消当前订单");
					layout_wait_order.setVisibility(View.GONE);
					layout_wait_driver.setVisibility(View.VISIBLE);
					view_parting_line.setVisibility(View.VISIBLE);
					tv_cancle_order.setVisibility(View.VISIBLE);
					layout_trip_price.setVisibility(View.GONE);
					layout_order_info.setVisibility(View.GONE);
					tv_departure_place.setText(order.optString("startName"));
					tv_destination_place.setText(order.optString("endName"));
					tv_driver_name.setText(supOrder.optString("driver_name"));
					tv_car_num.setText(supOrder.optString("driver_card"));
                    tv_car_color_type.setText(supOrder.optString("driver_car_color") + "色"
                            + " " + supOrder.optString("driver_car_type"));
					call_driver_phone = supOrder.optString("driver_phone_real");
					new Thread(new Runnable() {
						@Override
						public void run() {
							final Bitmap bitmap = CommonUtil.getPhoto(supOrder.optString("driver_avatar"));
							iv_driver_head.post(new Runnable() {
								@Override
								public void run() {
									iv_driver_head.setImageBitmap(bitmap);
								}
							});
						}
					}).start();
					if (supOrder.optInt("require_level") == 600) {
						tv_car_require_level.setText("快车");
					} else {
						tv_car_require_level.setText("专车");
					}
				}
			} else if (state == 2) {
				tv_wait_order_title.setText("行程中");
				layout_wait_order.setVisibility(View.GONE);
				layout_wait_driver.setVisibility(View.VISIBLE);
				view_parting_line.setVisibility(View.GONE);
				tv_cancle_order.setVisibility(View.GONE);
				layout_trip_price.setVisibility(View.GONE);
				layout_order_info.setVisibility(View.GONE);
				tv_departure_place.setText(order.optString("startName"));
				tv_destination_place.setText(order.optString("endName"));
				tv_driver_name.setText(supOrder.optString("driver_name"));
				tv_car_num.setText(supOrder.optString("driver_card"));
                tv_car_color_type.setText(supOrder.optString("driver_car_color") + "色"
                        + " " + supOrder.optString("driver_car_type"));
				call_driver_phone = supOrder.optString("driver_phone_real");
				new Thread(new Runnable() {
					@Override
					public void run() {
						final Bitmap bitmap = CommonUtil.getPhoto(supOrder.optString("driver_avatar"));
						iv_driver_head.post(new Runnable() {
							@Override
							public void run() {
								iv_driver_head.setImageBitmap(bitmap);
							}
						});
					}
				}).start();
				if (supOrder.optInt("require_level") == 600) {
					tv_car_require_level.setText("快车");
				} else {
					tv_car_require_level.setText("专车");
				}
			} else if (state == 3) {
				// Closes any progress dialog still open when the finished-trip state arrives.
				if (Apps.dialog != null) {
					Apps.dialog.dismiss();
				}
				tv_wait_order_title.setText("行程结束");
				tv_cancle_order.setText("去支付");
				layout_wait_order.setVisibility(View.GONE);
				layout_wait_driver.setVisibility(View.VISIBLE);
				view_parting_line.setVisibility(View.VISIBLE);
				tv_cancle_order.setVisibility(View.VISIBLE);
				layout_trip_price.setVisibility(View.VISIBLE);
				layout_order_info.setVisibility(View.GONE);
				tv_departure_place.setText(order.optString("startName"));
				tv_destination_place.setText(order.optString("endName"));
				tv_driver_name.setText(supOrder.optString("driver_name"));
				tv_car_num.setText(supOrder.optString("driver_card"));
                tv_car_color_type.setText(supOrder.optString("driver_car_color") + "色"
                        + " " + supOrder.optString("driver_car_type"));
				call_driver_phone = supOrder.optString("driver_phone_real");
				// "" + double gives text such as "23.5"; a missing salePrice gives "NaN".
				tv_trip_price.setText("" + order.optDouble("salePrice"));
				new Thread(new Runnable() {
					@Override
					public void run() {
						final Bitmap bitmap = CommonUtil.getPhoto(supOrder.optString("driver_avatar"));
						iv_driver_head.post(new Runnable() {
							@Override
							public void run() {
								iv_driver_head.setImageBitmap(bitmap);
							}
						});
					}
				}).start();
				if (supOrder.optInt("require_level") == 600) {
					tv_car_require_level.setText("快车");
				} else {
					tv_car_require_level.setText("专车");
				}
				// Stored for the pay button in onClick and for the automatic jump below.
				departure_place = order.optString("startName");
				destination_place = order.optString("endName");
				phone_num = order.optString("phone");
				create_time = order.optLong("createTime");
				departure_time = order.optLong("departTime");
				price = order.optDouble("salePrice");
				carOrderNo = order.optString("carOrderNo");
				// 待支付自动跳转
				if (suborder_state == 610) {
					Intent payIntent = new Intent(this, CarPayActivity.class);
					payIntent.putExtra("departure_place", departure_place);
					payIntent.putExtra("destination_place", destination_place);
					payIntent.putExtra("phone_num", phone_num);
					payIntent.putExtra("create_time", create_time);
					payIntent.putExtra("departure_time", departure_time);
					payIntent.putExtra("price", price);
					payIntent.putExtra("order_id", order_id);
					payIntent.putExtra("carOrderNo", carOrderNo);
					payIntent.putExtra("From", "1");
					startActivity(payIntent);
				}
			} else if (state == 4) {
				tv_wait_order_title.setText("订单详情");
				layout_wait_order.setVisibility(View.GONE);
				layout_wait_driver.setVisibility(View.VISIBLE);
				view_parting_line.setVisibility(View.GONE);
				tv_cancle_order.setVisibility(View.GONE);
				layout_trip_price.setVisibility(View.VISIBLE);
				layout_order_info.setVisibility(View.VISIBLE);
				tv_departure_place.setText(order.optString("startName"));
				tv_destination_place.setText(order.optString("endName"));
				tv_driver_name.setText(supOrder.optString("driver_name"));
				tv_car_num.setText(supOrder.optString("driver_card"));
                tv_car_color_type.setText(supOrder.optString("driver_car_color") + "色"
                        + " " + supOrder.optString("driver_car_type"));
				call_driver_phone = supOrder.optString("driver_phone_real");
				tv_trip_price.setText("" + order.optDouble("salePrice"));
				new Thread(new Runnable() {
					@Override
					public void run() {
						final Bitmap bitmap = CommonUtil.getPhoto(supOrder.optString("driver_avatar"));
						iv_driver_head.post(new Runnable() {
							@Override
							public void run() {
								iv_driver_head.setImageBitmap(bitmap);
							}
						});
					}
				}).start();
				if (supOrder.optInt("require_level") == 600) {
					tv_car_require_level.setText("快车");
				} else {
					tv_car_require_level.setText("专车");
				}
				// createTime and departTime are longs, formatted by DateAllUtils; a missing value
				// is passed as 0.
				tv_create_time.setText(DateAllUtils.getDateTimeSeconds(order.optLong("createTime")));
				tv_departure_time.setText(DateAllUtils.getDateTimeSeconds(order.optLong("departTime")));
				tv_phone_num.setText(order.optString("phone"));
			} else if (state == 5) {
				// A pushed state 5 always closes the screen; sub-states 311 and 610 first show a
				// toast telling the user to order again.
				if (isSocket) {
					if (suborder_state == 311) {
						Toast.makeText(WaitOrderActivity.this,"长时间没有司机接单，请重新下单", Toast.LENGTH_SHORT).show();
						finish();
					} else if (suborder_state == 610) {
						Toast.makeText(WaitOrderActivity.this,"司机取消订单，请重新下单", Toast.LENGTH_SHORT).show();
						finish();
					} else {
						finish();
					}
				} else {
					tv_wait_order_title.setText("订单详情");
					layout_wait_order.setVisibility(View.GONE);
					layout_wait_driver.setVisibility(View.VISIBLE);
					view_parting_line.setVisibility(View.GONE);
					tv_cancle_order.setVisibility(View.GONE);
					layout_trip_price.setVisibility(View.GONE);
					layout_order_info.setVisibility(View.GONE);
					tv_departure_place.setText(order.optString("startName"));
					tv_destination_place.setText(order.optString("endName"));
					// With no driver name, the car line shows "没有司机接单", the level label gets 100
					// px of left padding and the call button is hidden; name, plate and phone are
					// still set from the empty values.
					if (!StringUtils.hasText(supOrder.optString("driver_name"))) {
						tv_car_color_type.setText("没有司机接单");
						tv_car_require_level.setPadding(100, 0, 0, 0);
						iv_call_driver.setVisibility(View.GONE);
					} else {
                        tv_car_color_type.setText(supOrder.optString("driver_car_color") + "色"
                                + " " + supOrder.optString("driver_car_type"));
						new Thread(new Runnable() {
							@Override
							public void run() {
								final Bitmap bitmap = CommonUtil.getPhoto(supOrder.optString("driver_avatar"));
								iv_driver_head.post(new Runnable() {
									@Override
									public void run() {
										iv_driver_head.setImageBitmap(bitmap);
									}
								});
							}
						}).start();
					}
					tv_driver_name.setText(supOrder.optString("driver_name"));
					tv_car_num.setText(supOrder.optString("driver_card"));
					call_driver_phone = supOrder.optString("driver_phone_real");
					if (supOrder.optInt("require_level") == 600) {
						tv_car_require_level.setText("快车");
					} else {
						tv_car_require_level.setText("专车");
					}
				}
			} else if (state == -1) {
				// A pushed state -1 closes any progress dialog left from cancelling, refreshes the
				// list through Fragment2.refreshList and finishes; loaded from HTTP, it renders
				// the details instead.
				if (isSocket) {
					if (Apps.dialog != null) {
						Apps.dialog.dismiss();
					}
					Fragment2.refreshList();
					finish();
				} else {
					tv_wait_order_title.setText("订单详情");
					layout_wait_order.setVisibility(View.GONE);
					layout_wait_driver.setVisibility(View.VISIBLE);
					view_parting_line.setVisibility(View.GONE);
					tv_cancle_order.setVisibility(View.GONE);
					layout_trip_price.setVisibility(View.GONE);
					layout_order_info.setVisibility(View.GONE);
					tv_departure_place.setText(order.optString("startName"));
					tv_destination_place.setText(order.optString("endName"));
					if (!StringUtils.hasText(supOrder.optString("driver_name"))) {
						tv_car_color_type.setText("没有司机接单");
						tv_car_require_level.setPadding(100, 0, 0, 0);
						iv_call_driver.setVisibility(View.GONE);
					} else {
	                    tv_car_color_type.setText(supOrder.optString("driver_car_color") + "色"
	                            + " " + supOrder.optString("driver_car_type"));
						new Thread(new Runnable() {
							@Override
							public void run() {
								final Bitmap bitmap = CommonUtil.getPhoto(supOrder.optString("driver_avatar"));
								iv_driver_head.post(new Runnable() {
									@Override
									public void run() {
										iv_driver_head.setImageBitmap(bitmap);
									}
								});
							}
						}).start();
					}
					tv_driver_name.setText(supOrder.optString("driver_name"));
					tv_car_num.setText(supOrder.optString("driver_card"));
					call_driver_phone = supOrder.optString("driver_phone_real");
					if (supOrder.optInt("require_level") == 600) {
						tv_car_require_level.setText("快车");
					} else {
						tv_car_require_level.setText("专车");
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering the receiver and detaching the socket listener stop further messages from
		// reaching a destroyed activity.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(jsonReceiver);
		mSocket.disconnect();
		mSocket.off("message", onNewMessage);
	}

	/**
	 * Registered with LocalBroadcastManager, so onReceive runs on the main thread. It reads the
	 * "json" extra, takes its "data" object and renders it only when "supOrderNo" equals order_id;
	 * messages for other orders are ignored, and when order_id is null every message is ignored.
	 */
	public class JsonReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Keeps the last raw pushed message in the json field.
			json = intent.getStringExtra("json");
			Log.v("seven", json);
			try {
				JSONObject received = new JSONObject(json);
				JSONObject data = received.getJSONObject("data");
				if (data.optString("supOrderNo").equals(order_id)) {
					parseJsonShowLayout(data, true);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Holds the start and end points fed to LatLngBounds in initMap's layout callback.
	 */
	List<LatLng> latLngs;

	Marker marker;


	// 将socket消息转为广播，交给JsonReceiver处理
	private Emitter.Listener onNewMessage = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
        	// Socket.IO calls listeners on its own thread, so the broadcast is sent from the UI
        	// thread, and JsonReceiver's UI updates run there as well.
        	runOnUiThread(new Runnable() {
				@Override
				public void run() {
		        	// The message is passed as a string extra and re-parsed by JsonReceiver; the
		        	// action must stay equal to the filter registered in init.
		        	JSONObject message = (JSONObject)args[0];
		        	Intent intent = new Intent("android.json.action");
		        	intent.putExtra("json", message.toString());
		        	LocalBroadcastManager.getInstance(WaitOrderActivity.this).sendBroadcast(intent);
				}
			});
        }
    };
}
