/*
 * Shows the user's business-trip list, fetched page by page from the server, with pull-to-refresh,
 * load-more and a pop-out filter menu that limits results by state code. onCreate builds the list
 * and the menu, then starts the first load if the network check passes. Every load goes through
 * getMyXingChengDan, which builds its URL from the shared fields page, isAll and code. Page 1
 * replaces mList and sets a fresh adapter; later pages append to mList and refresh the existing
 * adapter. Whether the filter menu is open is kept in areButtonsShowing, and only onClickView
 * changes it.
 */
package com.galnovel.compass;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.adapter.MyTravelAdapter;
import com.galnovel.adapter.PopAdapter;
import com.galnovel.animation.MenuRightAnimations;
import com.galnovel.application.Apps;
import com.galnovel.bean.ApproveBean;
import com.galnovel.bean.StringBean;
import com.galnovel.utils.Port;
import com.galnovel.view.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的出差单列表
 */
public class MyTravelActivity extends Activity implements View.OnClickListener,
		View.OnTouchListener {

	// 布局控件
	private LinearLayout left, linear_add; // 返回，新建出差单
	/**
	 * The item click handler subtracts one from the row position before indexing mList, so the
	 * first trip is row position 1.
	 */
	private CustomListView listView; // 出差单列表
	private RelativeLayout composerButtonsShowHideButton; // 筛选
	private ImageView composerButtonsShowHideButtonIcon;

	private PopAdapter adapterpop; // 筛选列表的适配器
	private MyTravelAdapter adapter; // 列表adapter
	private ImageView sure_pop, reset_pop, cancle_pop;

	private Context context; // 上下文
	// 动画
	private RelativeLayout composerButtonsWrapper; // 摆放控件的view
	/**
	 * Starts false (menu collapsed); only onClickView flips it, and only when an open or close
	 * animation actually runs.
	 */
	private boolean areButtonsShowing; // 筛选按钮是否已展开
	/**
	 * The same list object is handed to each adapter, so filling or clearing it changes what the
	 * adapter shows.
	 */
	private List<ApproveBean> mList; // 出差单实体集合
	// 数据源
	private int page = 1;
	private List<StringBean> list, list1, list2, list3, list4, list5;
	private TextView pop_text1, pop_text2, pop_text3, pop_text4, pop_text5;
	/**
	 * Sent as state.code only when isAll is false; the filter buttons set it to 1, 4 or 3.
	 */
	private int code = 1; // 筛选状态码
	/**
	 * When true, the request URL has no state.code parameter, so results of every state are
	 * returned.
	 */
	private boolean isAll = true;
	/**
	 * Shown before requests from onCreate and from the filter buttons; the response handlers
	 * dismiss it.
	 */
	private Dialog LoadingDialog = null; // 弹出加载框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mytravel);
		CommonUtil.addAllActivity(MyTravelActivity.this);
		context = this;
		mList = new ArrayList<ApproveBean>();
		// Created before initView and the first request, because both the load and the response
		// handlers use it.
		LoadingDialog = Apps.createLoadingDialog(context, "加载中"); // 加载进度框
		initView(); // 数据初始化
		button1();
		// If the network check fails, no request is made and the list stays empty until a refresh
		// or a filter is chosen.
		if (NetUtils.isNetworkErrThenShowMsg()==true) {
			LoadingDialog.show();
			getMyXingChengDan(); // 进入活动就调用请求方法
		}
	}

	private void initView() {
		left = (LinearLayout) findViewById(R.id.left);
		listView = (CustomListView) findViewById(R.id.listView);
		left.setOnClickListener(this);
		linear_add = (LinearLayout) findViewById(R.id.linear_add);
		linear_add.setOnClickListener(this);
		init(); // 数据的初始化
	}

	private void init() {
		adapter = new MyTravelAdapter(context, mList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {
				Intent i = new Intent(context, TravelItineraryDetails.class);
				// Passes the trip id to the details screen; position minus one skips the row
				// before the first trip.
				i.putExtra("id", mList.get(position - 1).bizTripId);
				i.putExtra("flag", false);
				startActivity(i);
			}
		}); // 列表单击事件

		listView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
			// 上拉加载事件
			@Override
			public void onLoadMore() {
				if (NetUtils.isNetworkErrThenShowMsg()==false) {
					return;
				}
				// Moves to the next page before the request, e.g. from 2 to 3, so the response is
				// appended to mList; the counter stays advanced even if the request fails.
				page = page + 1;
				getMyXingChengDan();
			}
		});

		listView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
			// 下拉刷新
			@Override
			public void onRefresh() {
				if (NetUtils.isNetworkErrThenShowMsg()==false) {
					return;
				}
				// Going back to page 1 makes the success handler clear mList and set a new adapter
				// instead of appending.
				page = 1;
				getMyXingChengDan();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.left:
			MyTravelActivity.this.finish();
			break;
		// 新增出差单
		case R.id.linear_add:
			Intent intent = new Intent(context, AddPlanActivity.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 * 筛选
	 */
	private void button1() {

		// Offsets are set up before any menu animation runs.
		MenuRightAnimations.initOffset(context);
		composerButtonsWrapper = (RelativeLayout) findViewById(R.id.composer_buttons_wrapper);
		composerButtonsShowHideButton = (RelativeLayout) findViewById(R.id.composer_buttons_show_hide_button);
		composerButtonsShowHideButtonIcon = (ImageView) findViewById(R.id.composer_buttons_show_hide_button_icon);
		// 筛选按钮的监听事件
		composerButtonsShowHideButton
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onClickView(v, false);
					}
				});

		// 各筛选项：收起菜单并按状态重新加载
		for (int i = 0; i < composerButtonsWrapper.getChildCount(); i++) {
			// Each child first collapses the menu; only the four ids in the switch below also
			// start a reload from page 1.
			composerButtonsWrapper.getChildAt(i).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							onClickView(v, true);
							switch (v.getId()) {
							// Only turns the state filter off; code keeps its last value, and
							// every other case sets code before use anyway.
							case R.id.composer_button_thought:// 全部
								isAll = true;
								page = 1;
								if (NetUtils.isNetworkErrThenShowMsg() == true) {
									LoadingDialog.show();
									getMyXingChengDan();
								}
								break;
							case R.id.composer_button_photo:
								code = 1;
								isAll = false;
								page = 1;
								if (NetUtils.isNetworkErrThenShowMsg() == true) {
									LoadingDialog.show();
									getMyXingChengDan();
								}
								break;
							case R.id.composer_button_place:
								code = 4;
								isAll = false;
								page = 1;
								if (NetUtils.isNetworkErrThenShowMsg() == true) {
									LoadingDialog.show();
									getMyXingChengDan();
								}
								break;
							case R.id.composer_button_people:
								code = 3;
								isAll = false;
								page = 1;
								if (NetUtils.isNetworkErrThenShowMsg() == true) {
									LoadingDialog.show();
									getMyXingChengDan();
								}
								break;
							}
						}
					});
		}
		composerButtonsShowHideButton
				.startAnimation(MenuRightAnimations.getRotateAnimation(0.0F,
						360.0F, 200));
		// Touching the menu area collapses an open menu; onTouch returns false so the touch is not
		// consumed.
		findViewById(R.id.composer_buttons_wrapper).setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		System.out.println("ontouch...................");
		onClickView(v, true);

		return false;
	}

	/**
	 * collapseOnly true only collapses, and only when expanded; false toggles between expanding
	 * and collapsing. areButtonsShowing flips only when an animation actually runs.
	 */
	public void onClickView(View view, boolean collapseOnly) {
		if (collapseOnly) {
			if (areButtonsShowing) {
				MenuRightAnimations.startAnimationsOut(composerButtonsWrapper,
						300);
				composerButtonsShowHideButtonIcon
						.startAnimation(MenuRightAnimations.getRotateAnimation(
								-315.0F, 0.0F, 300));
				areButtonsShowing = (areButtonsShowing ? false : true);
			}
		} else {
			if (!areButtonsShowing) {
				MenuRightAnimations.startAnimationsIn(composerButtonsWrapper,
						300);
				composerButtonsShowHideButtonIcon
						.startAnimation(MenuRightAnimations.getRotateAnimation(
								0.0F, -315.0F, 300));
			} else {
				MenuRightAnimations.startAnimationsOut(composerButtonsWrapper,
						300);
				composerButtonsShowHideButtonIcon
						.startAnimation(MenuRightAnimations.getRotateAnimation(
								-315.0F, 0.0F, 300));
			}
			areButtonsShowing = (areButtonsShowing ? false : true);
		}
	}

	// 加载出差单方法
	private void getMyXingChengDan() {
		// A new client is made for every request, so the headers below are added each time.
		AsyncHttpClient client = new AsyncHttpClient();
		String url = "";
		if (isAll == true) {
			// Pages hold 7 items; e.g. page 2 with a filter on code 4 asks for
			// travels?limit=7&no=2&state.code=4 after Port.URL.
			url = Port.URL + "travels?limit=7&no=" + page;
		} else {
			url = Port.URL + "travels?limit=7&no=" + page + "&state.code="
					+ code;
		}
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.get(context, url, new JsonHttpResponseHandler() {
			// Failure with a JSON body: if customMsg is the session-timeout text, a toast is shown
			// and LoginActivity is opened; in every other case the list's load-more and refresh
			// indicators are ended.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				if (LoadingDialog != null) {
					LoadingDialog.dismiss();
				}
				try {
					if (errorResponse != null) {
						JSONObject json = new JSONObject(
								errorResponse.toString());
						if (json.has("customMsg")) {
							if ("用户登录超时，页面已过期，请重新登录"
									.equals(json.getString("customMsg"))) {
								Toast.makeText(MyTravelActivity.this,
										"用户登录超时，请重新登录", Toast.LENGTH_SHORT)
										.show();
								Intent i = new Intent(MyTravelActivity.this,
										LoginActivity.class);
								startActivity(i);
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

			// Failure with a plain-text body: only dismisses the dialog and ends both list
			// indicators.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				if (LoadingDialog != null) {
					LoadingDialog.dismiss();
				}
				listView.onLoadMoreComplete();
				listView.onRefreshComplete();
			}

			@SuppressLint("ShowToast")
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					JSONObject json = new JSONObject(response.toString());
					// Starts empty, so when success is false the length check below still sees
					// zero items.
					JSONArray jsonArray = new JSONArray();
					if (json.getBoolean("success")) {
						jsonArray = json.getJSONArray("results");
						// A first-page response replaces the old rows; later pages keep them.
						if (page == 1) {
							mList.clear();
						}
						for (int i = 0; i < jsonArray.length(); i++) {
							ApproveBean item = ApproveBean
									.createFromJson(jsonArray.getJSONObject(i));
							mList.add(item);
						}
						// A new adapter is set for page 1 and the existing one is notified for
						// later pages; either way it reads the same mList.
						if (page == 1) {
							adapter = new MyTravelAdapter(context, mList);
							listView.setAdapter(adapter);
						} else {
							adapter.notifyDataSetChanged();
						}
					} else {
						Toast.makeText(context, json.getString("customMsg"),
								2000).show();
					}
					if (LoadingDialog != null) {
						LoadingDialog.dismiss();
					}
					listView.onLoadMoreComplete();
					listView.onRefreshComplete();
					// An empty page, e.g. page 4 returning [], or a response with success false,
					// sets the end-of-list tip.
					if (jsonArray.length() <= 0) {
						listView.mEndLoadTipsTextView.setText("已经全部加载完成");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			};
		});
	}

}
