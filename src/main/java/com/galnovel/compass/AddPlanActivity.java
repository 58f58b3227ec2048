/*
 * Builds a travel plan from basic trip details, travellers and plane, hotel, train and other
 * items, then posts it as JSON to the travels endpoint. Its state lives in static fields: the
 * traveller list, the item lists and the basic trip strings. This lets the static setEditText and
 * setKong write into the views of the most recently created instance. onCreate replaces all lists,
 * and onResume merges the item lists into mList and rebuilds the display. The right bar submits
 * through addPlan only once the four basic fields have text, and a scroll listener switches the
 * header background around a scroll offset of 400 pixels.
 */
package com.galnovel.compass;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.braravel.bean.CommonUsers;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.adapter.AddPlanAdapter;
import com.galnovel.application.Apps;
import com.galnovel.bean.Travel;
import com.galnovel.utils.Port;
import com.galnovel.utils.StringUtils;
import com.galnovel.view.ListViewForScrollView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddPlanActivity extends Activity implements View.OnClickListener {

	private Context context;
	private LinearLayout left, right;
	private TextView title, right_btn, textView1;
	private ImageView imageView7;
	//用于显示行程单里面的具体内容
	private static TextView textView7,textView6,textView5,textView4,textView8;
	/**
	 * Starts as a fixed placeholder; setEditText and setKong both set it to empty, and addPlan
	 * sends whatever it holds as the remark.
	 */
	private static String remark = "备注";
	/**
	 * reason, departDate and the two city names are written by setEditText and cleared by setKong
	 * or a successful submit; the submit button checks these four before calling addPlan.
	 */
	private static String reason,departDate,tripDepartCityName,tripArriveCityName,budget;
	private static ImageView imageView6,imageView5,imageView4,imageView3;
	/**
	 * Set to each new instance in onCreate, so it refers to the most recently created screen.
	 */
	public static Activity activity;

	// 差旅人员
	public static List<CommonUsers> List;
	// 差旅人员Name组合
	private String name = "";
	public static String why, plan_start, plan_end, plan_date;
	private RelativeLayout mainRelative;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_addplan);
		//加入到Activity列表
		CommonUtil.addAllActivity(this);
		context = this;
		activity = this;
		// 提交获取网络加载状态的弹出框
		LoadingDialog = Apps.createLoadingDialog(context, "加载中");
		// Every onCreate replaces the static traveller and item lists with new empty ones, so a
		// new plan screen never shows entries left from an earlier one.
		List = new ArrayList<CommonUsers>();
		mList = new ArrayList<Travel>();
		planList = new ArrayList<Travel>();
		trainList = new ArrayList<Travel>();
		hotelList = new ArrayList<Travel>();
		otherList = new ArrayList<Travel>();
		initView();
	}

	/**
	 * Running total of item prices, reset at the start of each addPlan and sent as the budget
	 * field.
	 */
	private int budgetPrice = 0;
	@Override
	protected void onResume() {
		super.onResume();
		// mList is cleared and refilled on each resume so that items added on other screens
		// appear, in the order plane, hotel, train, other, without repeating earlier ones.
		mList.clear();
		//机票信息
		for (int i = 0; i < planList.size(); i++) {
			mList.add(planList.get(i));
		}
		//酒店信息
		for (int i = 0; i < hotelList.size(); i++) {
			mList.add(hotelList.get(i));
		}
		//火车信息
		for (int i = 0; i < trainList.size(); i++) {
			mList.add(trainList.get(i));
		}
		//其他信息
		for (int i = 0; i < otherList.size(); i++) {
			mList.add(otherList.get(i));
		}
		// Travellers are joined with commas and no trailing comma: names A, B, C give "A,B,C", and
		// a single name gives just "A".
		name = "";
		//人员列表
		for (int i = 0; i < List.size(); i++) {
			if (List.size() == 1)
				name += List.get(i).nameCn;
			else if (i == (List.size() - 1))
				name += List.get(i).nameCn;
			else
				name += List.get(i).nameCn + ",";
		}
		textView8.setText("出差人：" + name);
		// With no travellers only the textView1 prompt is shown; once any traveller exists, the
		// title, the trip texts and the traveller line are shown instead.
		if (List.size() > 0) {
			title.setVisibility(View.VISIBLE);
			textView1.setVisibility(View.GONE);
			textView4.setVisibility(View.VISIBLE);
			textView5.setVisibility(View.VISIBLE);
			textView6.setVisibility(View.VISIBLE);
			textView7.setVisibility(View.VISIBLE);
			textView8.setVisibility(View.VISIBLE);
			imageView7.setVisibility(View.VISIBLE);
		} else {
			title.setVisibility(View.GONE);
			textView1.setVisibility(View.VISIBLE);
			textView4.setVisibility(View.GONE);
			textView5.setVisibility(View.GONE);
			textView6.setVisibility(View.GONE);
			textView7.setVisibility(View.GONE);
			textView8.setVisibility(View.GONE);
			imageView7.setVisibility(View.GONE);
		}
		// A new adapter is attached on every resume rather than telling the old one that its list
		// was refilled.
		adapter = new AddPlanAdapter(context, mList);
		listView.setAdapter(adapter);
	}

	private ListViewForScrollView listView;
	private ScrollView scrollview;
	private AddPlanAdapter adapter;
	/**
	 * mList is only the merged list built in onResume for display, while the other four hold the
	 * items that addPlan submits.
	 */
	public static List<Travel> hotelList, mList, trainList, otherList,
			planList;
	private boolean click = false;
	private boolean isScoll = false;
	private Dialog LoadingDialog = null;

	//初始化显示布局
	private void initView() {
		title = (TextView) findViewById(R.id.title);
		right_btn = (TextView) findViewById(R.id.right_btn);
		left = (LinearLayout) findViewById(R.id.left);
		right = (LinearLayout) findViewById(R.id.right);
		textView1 = (TextView) findViewById(R.id.textView1);
		textView4 = (TextView) findViewById(R.id.textView4);
		textView5 = (TextView) findViewById(R.id.textView5);
		textView6 = (TextView) findViewById(R.id.textView6);
		textView7 = (TextView) findViewById(R.id.textView7);
		imageView6 = (ImageView) findViewById(R.id.imageView6);
		imageView5 = (ImageView) findViewById(R.id.imageView5);
		imageView4 = (ImageView) findViewById(R.id.imageView4);
		imageView3 = (ImageView) findViewById(R.id.imageView3);
		textView8 = (TextView) findViewById(R.id.textView8);
		imageView7 = (ImageView) findViewById(R.id.imageView7);
		listView = (ListViewForScrollView) findViewById(R.id.listView);
		scrollview = (ScrollView) findViewById(R.id.scrollview);
		mainRelative = (RelativeLayout) findViewById(R.id.mainRelative);

		//分别为不同的按钮设置点击事件监听器
		imageView6.setOnClickListener(this);
		imageView5.setOnClickListener(this);
		imageView4.setOnClickListener(this);
		imageView3.setOnClickListener(this);
		right.setOnClickListener(this);

		// The four item icons stay unclickable until setEditText enables them, and setKong
		// disables them again.
		imageView3.setClickable(false);
		imageView4.setClickable(false);
		imageView5.setClickable(false);
		imageView6.setClickable(false);

		//对scrollview设置触摸事件监听器，根据滚动高度切换顶部背景
		scrollview.setOnTouchListener(new View.OnTouchListener() {

			// Scroll offset seen at the previous poll; if the next poll sees the same value,
			// scrolling has stopped.
			private int lastY = 0;
			// Used as the message what value, so handleMessage reacts only to its own poll
			// messages.
			private int touchEventId = -9983761;
			//轮询滚动位置，直到滚动停止
			Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					//获取滚动的View
					View scroller = (View) msg.obj;
					// Once the offset stops changing, the header gets the main colour above 400
					// and turns transparent below 400; at exactly 400 neither branch runs and the
					// background stays as it was.
					if (msg.what == touchEventId) {
						//如果滑动停止就设置特殊颜色和透明
						if (lastY == scroller.getScrollY()) {
							//如果滚动高度大于400的时候替换成别的颜色
							if (scrollview.getScrollY() > 400) {
								mainRelative
										.setBackgroundResource(R.color.maincolor);
							}
							//如果滚动的高度小于400设置透明
							if (scrollview.getScrollY() < 400) {
								mainRelative.setBackgroundResource(0);
							}
						} else {
							// While the offset is still changing, the poll repeats 1 ms later and
							// records the new offset for the next comparison.
							handler.sendMessageDelayed(
									handler.obtainMessage(touchEventId, scroller),
									1);
							lastY = scroller.getScrollY();
						}
					}
				}
			};

			//当屏幕拖动时回调执行OnTouch事件，优先于OnClick事件执行
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				isScoll = false;
				int eventAction = event.getAction();
				event.getRawY();

				//在用户手指抬起时开始轮询滚动位置
				if (eventAction == MotionEvent.ACTION_UP) {
					// The poll starts 5 ms after the finger lifts, because the view can keep
					// scrolling from a fling after the touch has ended.
					handler.sendMessageDelayed(
							handler.obtainMessage(touchEventId, v), 5);
				}
				//手指滑动时
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					//如果滚动高度大于400的时候替换成别的颜色//
					if (scrollview.getScrollY() > 400) {
						mainRelative.setBackgroundResource(R.color.maincolor);
					}
					//如果滚动的高度小于400设置透明//
					if (scrollview.getScrollY() < 400) {
						mainRelative.setBackgroundResource(0);
					}
				}

				// Returning false leaves the event unconsumed, so the ScrollView still scrolls and
				// its children still get clicks.
				return false;
			}
		});

		textView1.setOnClickListener(this);
		left.setOnClickListener(this);

		// mList is still empty here; onResume, which runs after onCreate, fills it and replaces
		// this adapter.
		adapter = new AddPlanAdapter(context, mList);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView3:
			startActivity(new Intent(context, AddPlanChildren3Activity.class));
			break;
		case R.id.imageView4:
			startActivity(new Intent(context, AddPlanChildren4Activity.class));
			break;
		case R.id.imageView5:
			startActivity(new Intent(context, AddPlanChildren2Activity.class));
			break;
		case R.id.imageView6:
			startActivity(new Intent(context, AddPlanChildrenActivity.class));
			break;
		case R.id.left:
			//左上角的back按键，搭配到finish()函数，用于返回上一页
			finish();
			break;
			//提交行程单，需要判断行程信息是否完善
		case R.id.right:
			// StringUtils.hasText is read here the same way as in the contact form: all four basic
			// fields must give true before the trip can be submitted.
			if (StringUtils.hasText(reason)
					&& StringUtils.hasText(departDate)
					&& StringUtils.hasText(tripDepartCityName)
					&& StringUtils.hasText(tripArriveCityName)) {
				// The request is sent only when this check returns true; the loading dialog shown
				// here is dismissed in both response handlers.
				if (NetUtils.isNetworkErrThenShowMsg() == true) {
					LoadingDialog.show();
					//调用addPlan()函数，提交行程单
					addPlan();
				}
			} else {
				Toast.makeText(context, "请先添加基本信息", Toast.LENGTH_SHORT).show();
			}
			break;
			//先从基本信息入手，创建信息行程单
		case R.id.textView1:
			startActivity(new Intent(context, AddBaseInformationActivity.class));
			break;
		}
	}

	//设置textView显示行程单里具体的内容
	public static void setEditText(String reason, String tripDepartCityName, String tripArriveCityName, String departDate) {
		// Static, so it can be called without an instance; it writes into views of the latest
		// created screen, so an instance must have run initView first, or these fields are null
		// and the call throws.
		textView4.setText(tripDepartCityName);
		textView5.setText(tripArriveCityName);
		textView6.setText(departDate + "  出发");
		textView7.setText("出差事由：" + reason);
		AddPlanActivity.reason = reason;
		AddPlanActivity.departDate = departDate;
		AddPlanActivity.tripDepartCityName = tripDepartCityName;
		AddPlanActivity.tripArriveCityName = tripArriveCityName;
		// Setting the basic details also clears the remark and enables the four item icons.
		remark = "";
		imageView3.setClickable(true);
		imageView4.setClickable(true);
		imageView5.setClickable(true);
		imageView6.setClickable(true);
	}

	public static void setKong() {
		// Reverse of setEditText: blanks the four trip texts and fields, which makes the submit
		// check fail until details are set again.
		textView4.setText("");
		textView5.setText("");
		textView6.setText("");
		textView7.setText("");
		reason = "";
		departDate = "";
		tripDepartCityName = "";
		tripArriveCityName = "";
		remark = "";
		imageView3.setClickable(false);
		imageView4.setClickable(false);
		imageView5.setClickable(false);
		imageView6.setClickable(false);
	}

	//提交整个行程单，进入到审批阶段
	private void addPlan() {
		// Reset so that a repeated submit does not add prices onto the previous total.
		budgetPrice = 0;
		//新建一个异步Http请求重要函数对象
		AsyncHttpClient client = new AsyncHttpClient();
		//设置url链接
		String url = Port.URL + "travels";
		//创建json类
		JSONObject json = new JSONObject();
		StringEntity entity = null;
		try {
			//行程单中基本信息json
			JSONArray auditUsers = new JSONArray();
			json.put("reason", reason);
			json.put("departDate", departDate);
			JSONObject auditUser = new JSONObject();
			// The current user from Apps.user is sent as the only auditor.
			auditUser.put("auditUserId", Apps.user.userId);
			auditUsers.put(auditUser);
			json.put("btAuditUsers", auditUsers);
			json.put("tripDepartCityName", tripDepartCityName);
			json.put("tripArriveCityName", tripArriveCityName);
			json.put("remark", remark);

			//出差人员信息
			JSONArray users = new JSONArray();
			// Each traveller becomes an object holding only its userId.
			for (int a = 0; a < List.size(); a++) {
				JSONObject user = new JSONObject();
				user.put("userId", List.get(a).userId);
				users.put(user);
			}
			json.put("btUsers", users);
			
			//机票
			if (planList.size() > 0) {
				JSONArray planes = new JSONArray();
				for (int a = 0; a < planList.size(); a++) {
					JSONObject plane = new JSONObject();
					plane.put("userIds", planList.get(a).userIds);
					// An empty price string leaves totalPrice out of the plane object and adds
					// nothing to the budget; train and other items follow the same rule.
					if(!planList.get(a).totalPrice.equals("")){
						plane.put("totalPrice", Integer.parseInt(planList.get(a).totalPrice));
						budgetPrice += Integer.parseInt(planList.get(a).totalPrice);
					}
					plane.put("departPlace", planList.get(a).departPlace);
					plane.put("arrivePlace", planList.get(a).arrivePlace);
					plane.put("departTime", planList.get(a).departTime);
					planes.put(plane);
				}
				json.put("btPlanes", planes);
			}
			//酒店
			if (hotelList.size() > 0) {
				JSONArray hotels = new JSONArray();
				for (int a = 0; a < hotelList.size(); a++) {
					JSONObject hotel = new JSONObject();
					hotel.put("arrivalDate", hotelList.get(a).arrivalDate);
					hotel.put("arrivalPlace", hotelList.get(a).arrivalPlace);
					hotel.put("departureDate", hotelList.get(a).departureDate);
					hotel.put("numberOfRooms", hotelList.get(a).numberOfRooms);
					hotel.put("totalPrice",
							Integer.parseInt(hotelList.get(a).totalPrice));
					budgetPrice += Integer.parseInt(hotelList.get(a).totalPrice);
					hotels.put(hotel);
				}
				json.put("btHotels", hotels);
			}
			
			//火车
			if (trainList.size() > 0) {
				JSONArray trains = new JSONArray();
				for (int a = 0; a < trainList.size(); a++) {
					JSONObject train = new JSONObject();
					train.put("departTime", trainList.get(a).departTime);
					train.put("departPlace", trainList.get(a).departPlace);
					train.put("arrivePlace", trainList.get(a).arrivePlace);
					train.put("userIds", trainList.get(a).userIds);
					if(!trainList.get(a).totalPrice.equals("")){
						train.put("totalPrice",
								Integer.parseInt(trainList.get(a).totalPrice));
						budgetPrice += Integer.parseInt(trainList.get(a).totalPrice);
					}
					trains.put(train);
				}
				json.put("btTrains", trains);
			}
			
			//其他信息
			if (otherList.size() > 0) {
				JSONArray others = new JSONArray();
				for (int a = 0; a < otherList.size(); a++) {
					JSONObject other = new JSONObject();
					other.put("mattersName", otherList.get(a).mattersName);
					other.put("description", otherList.get(a).description);
					if(!otherList.get(a).totalPrice.equals("")){
						other.put("totalPrice",
								Integer.parseInt(otherList.get(a).totalPrice));
						budgetPrice += Integer.parseInt(otherList.get(a).totalPrice);
					}
					others.put(other);
				}
				json.put("btOthers", others);
			}
			// The budget is the sum sent as a string: a plane at "800", a hotel at "300" and an
			// other item with "" give "1100".
			json.put("budget", budgetPrice + "");
			System.out.println(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpPost post = new HttpPost(url);
		try {
			//把json对象转换成json字符串，并赋值给StringEntity实例
			post.setEntity(new StringEntity(json.toString()));
			//把json对象转换成json字符串，并赋值给StringEntity实例
			entity = new StringEntity(json.toString(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Each request carries the app version, login token, access value, content type and user
		// agent headers taken from Constant and Apps.
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		// The utf-8 entity is the body actually posted, with an application/json content type.
		client.post(context, url, entity, "application/json",
				new JsonHttpResponseHandler() {
					@Override
					public void onFailure(int errorCode, Header[] headers,
							Throwable throwable, JSONObject response) {
						super.onFailure(errorCode, headers, throwable, response);
						// The dialog is dismissed on any failure; only a customMsg equal to the
						// login-timeout text opens LoginActivity and passes
						// CommonUtil.allActivityList to CommonUtil.finishActivity.
						if (LoadingDialog != null)
							LoadingDialog.dismiss();
						if (response != null) {
							try {
								JSONObject jsonObject = new JSONObject(response
										.toString());
								if (jsonObject.has("customMsg")) {
									if ("用户登录超时，页面已过期，请重新登录"
											.equals(jsonObject
													.getString("customMsg"))) {
										Toast.makeText(AddPlanActivity.this,
												"用户登录超时，请重新登录",
												Toast.LENGTH_SHORT).show();
										Intent intent = new Intent(
												AddPlanActivity.this,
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
						System.out.println("添加行程单：" + response.toString());
						if (LoadingDialog != null)
							LoadingDialog.dismiss();
						try {
							JSONObject json = new JSONObject(response
									.toString());
							// On success the basic trip fields and the traveller list are cleared
							// before finishing, while the item lists stay as they are until the
							// next onCreate replaces them; otherwise the server's customMsg is
							// shown.
							if (json.getBoolean("success")) {
								Toast.makeText(context, "行程单添加成功，进入审批阶段",
										2 * 1000).show();
								reason = "";
								departDate = "";
								tripDepartCityName = "";
								tripArriveCityName = "";
								remark = "";
								List.clear();
								finish();
							} else {
								Toast.makeText(context, json.getString("customMsg"),2 * 1000).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}
}
