/*
 * Shows a paged list of itineraries awaiting audit, fetched from the server five at a time, with
 * pull-to-refresh, load-more and a floating filter menu. onCreate builds the views, wires the list
 * callbacks and the menu, then loads page 1 if the network check passes. The fields page, isAll
 * and code are shared state: each trigger sets them and then calls getMyXingChengDan, which builds
 * its URL from them. The response handler either replaces mList (page 1) or appends to it, then
 * ends the list's refresh and load-more indicators. areButtonsShowing records whether the menu is
 * expanded, and only onClickView flips it.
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
import com.galnovel.adapter.ApproveAdapter;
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

public class MyAuditingActivity extends Activity implements View.OnClickListener, View.OnTouchListener {
	private Context context;
	private CustomListView listView;
	/**
	 * Backing list shared with the adapter; onSuccess fills it and the item click handler reads
	 * from it, so positions must stay aligned with the rows shown.
	 */
	private List<ApproveBean> mList;
	private ApproveAdapter adapter;
	//列表页数
	private int page = 1;
	/**
	 * When true the request carries no state.code filter and code is ignored; the filter buttons
	 * set it to false, except the "thought" button, which sets it back to true.
	 */
	private boolean isAll = true; //筛选全部数据
	private Dialog LoadingDialog = null;
	private LinearLayout left;
	
//按钮
	
	private RelativeLayout composerButtonsWrapper;
	private ImageView composerButtonsShowHideButtonIcon;
	private RelativeLayout composerButtonsShowHideButton;
	/**
	 * Starts false, so the first tap on the show/hide button expands the menu.
	 */
	private boolean areButtonsShowing;
	private ImageView cancle_pop;
	private ImageView sure_pop;
	private ImageView reset_pop;
	
	private List<StringBean> list;
	private List<StringBean> list1;
	private List<StringBean> list2;
	private List<StringBean> list3;
	private List<StringBean> list4;
	private List<StringBean> list5;
	private PopAdapter adapterpop;
	private TextView pop_text1;
	private TextView pop_text2;
	private TextView pop_text3;
	private TextView pop_text4;
	private TextView pop_text5;
	/**
	 * Sent as state.code only while isAll is false; the people, photo and place buttons set it to
	 * 3, 1 and 4.
	 */
	private int code = 1; //行程种类

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_myauditing);
		CommonUtil.addAllActivity(this);
		context = this;
		mList = new ArrayList<ApproveBean>();
		// Shown before the first load and before filter loads, but not for refresh or load-more,
		// which use the list's own indicators; both response paths dismiss it.
		LoadingDialog = Apps.createLoadingDialog(context, "加载中");
		initView();
		button1();
		//行程列表
		if (NetUtils.isNetworkErrThenShowMsg()) {
			// Runs only when the network check passes; otherwise no request is made and the list
			// stays empty until the user refreshes.
			LoadingDialog.show();
			getMyXingChengDan();
		}
	}

	private void initView() {
		left = (LinearLayout) findViewById(R.id.left);
		listView = (CustomListView) findViewById(R.id.listView);
		left.setOnClickListener(this);
		init();
	
	}

	private void init() {
		adapter = new ApproveAdapter(context, mList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// With the header at position 0, tapping the first data row gives position 1,
				// which maps to mList index 0.
				Intent intent = new Intent(context,
						TravelItineraryDetails.class);
				// position is offset by one for the list header
				intent.putExtra("id", mList.get(position - 1).bizTripId);
				intent.putExtra("flag", true);
				startActivity(intent);
			}
		});

		listView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() { // 每一页加载数据方法在这里执行
				if (NetUtils.isNetworkErrThenShowMsg()) {
					// Advances the page before requesting, so onSuccess sees page greater than 1
					// and appends instead of replacing.
					page++;
					getMyXingChengDan();
				}

			}
		});
		
		listView.setOnRefreshListener(new CustomListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				if (NetUtils.isNetworkErrThenShowMsg()) { 
					// Resetting to page 1 makes onSuccess clear mList and rebuild the adapter; the
					// current filter state is kept.
					page = 1;
					getMyXingChengDan();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.left){
			finish();
		}
	}
	
	@SuppressLint("CutPasteId")
    private void button1(){
        MenuRightAnimations.initOffset(context);
        composerButtonsWrapper = (RelativeLayout) findViewById(R.id.composer_buttons_wrapper);
        composerButtonsShowHideButton = (RelativeLayout) findViewById(R.id.composer_buttons_show_hide_button);
        composerButtonsShowHideButtonIcon = (ImageView) findViewById(R.id.composer_buttons_show_hide_button_icon);
        composerButtonsShowHideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickView(view,false);
            }
        });
        
        // Every child of the wrapper gets the same listener, and the switch picks a filter by view
        // id; a child with any other id does nothing when clicked.
        for (int i = 0, count = composerButtonsWrapper.getChildCount(); i < count; i++) {
            composerButtonsWrapper.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                    case R.id.composer_button_people:
                    	if (NetUtils.isNetworkErrThenShowMsg()) {
                    	  // Passing true only collapses the menu, so tapping a filter never
                    	  // reopens it.
                    	  onClickView(view,true);
                		  code = 3;
                		  isAll = false;
                		  page = 1;
                		  LoadingDialog.show();
                		  getMyXingChengDan();	
						} 
                        break;
                    case R.id.composer_button_photo:
                    	if (NetUtils.isNetworkErrThenShowMsg()) {
                    		onClickView(view,true);
                    		code = 1;
                    		isAll = false;
                    		page = 1;
                    		LoadingDialog.show();
                    		getMyXingChengDan();
						} 
                        break;
                    case R.id.composer_button_place:
                    	if (NetUtils.isNetworkErrThenShowMsg()) {
                    		onClickView(view,true);
                    		code = 4;
                    		isAll = false;
                    		page = 1;
                    		LoadingDialog.show();
                    		getMyXingChengDan();
						

						} ;
                        break;
                    case R.id.composer_button_thought:
                    	if (NetUtils.isNetworkErrThenShowMsg()) {
						onClickView(view,true);
						// Clears the filter; code keeps its last value but is not sent while isAll
						// is true.
						isAll = true;
						page = 1;
						LoadingDialog.show();
						getMyXingChengDan();
						}
                        break;
					}
                }
            });
        }

        //Rotate "show_hide_composer_buttons" button
        composerButtonsShowHideButton.startAnimation(MenuRightAnimations.getRotateAnimation(0, 360, 200));

        // Touches on the wrapper itself also collapse the menu through onTouch.
        findViewById(R.id.composer_buttons_wrapper).setOnTouchListener(this);
        
    }
    @SuppressLint("ClickableViewAccessibility")
	@Override
    public boolean onTouch(View v, MotionEvent event) {
    	System.out.println("ontouch...................");
        onClickView(v,true);
        // Returning false leaves the event unconsumed, so normal touch handling continues after
        // the menu closes.
        return false;
    }

    /**
     * With closeOnly true it only collapses an open menu and does nothing if the menu is closed;
     * with false it toggles. Opening rotates the icon from 0 to -315 degrees, and closing rotates
     * it back.
     */
    public void onClickView(View view, boolean closeOnly) {

        if (closeOnly) {
            if (areButtonsShowing) {
                MenuRightAnimations.startAnimationsOut(composerButtonsWrapper, 300);
                composerButtonsShowHideButtonIcon.startAnimation(MenuRightAnimations.getRotateAnimation(-315, 0, 300));
                // The flag flips only when the close animation actually runs, so it stays in step
                // with what is on screen.
                areButtonsShowing = !areButtonsShowing;
            }
        } else {
            if (!areButtonsShowing) {
                MenuRightAnimations.startAnimationsIn(composerButtonsWrapper, 300);
                composerButtonsShowHideButtonIcon.startAnimation(MenuRightAnimations.getRotateAnimation(0, -315, 300));
            } else {
                MenuRightAnimations.startAnimationsOut(composerButtonsWrapper, 300);
                composerButtonsShowHideButtonIcon.startAnimation(MenuRightAnimations.getRotateAnimation(-315, 0, 300));
            }
            areButtonsShowing = !areButtonsShowing;
        }
    }
	
	
	
	
	
	
	/**
	 * 获取行程单
	 */
	private void getMyXingChengDan() {
		// Creates a new client for each request and attaches the session token and the app's
		// headers before the GET.
		AsyncHttpClient client = new AsyncHttpClient();
		String url = null;
		// For example, page 2 with isAll false and code 4 gives Port.URL +
		// "travels/auditApp?limit=5&no=2&state.code=4".
		if (isAll) {
			url = Port.URL + "travels/auditApp?limit=5&no=" + page;
		} else {
			url = Port.URL + "travels/auditApp?limit=5&no=" + page + "&state.code="+ code;
		}
		client.addHeader("token", Apps.getToken());  
		client.addHeader("version", Constant.version);  
		client.addHeader("access", Apps.access);  
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.get(context, url, new JsonHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				// Handles failures whose body is not JSON: it dismisses the dialog and stops both
				// list indicators so the user can retry.
				super.onFailure(statusCode, headers, responseString, throwable);
				if (LoadingDialog != null) {
					LoadingDialog.dismiss();
				}
				listView.onLoadMoreComplete();
				listView.onRefreshComplete();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				// Handles failures with a JSON body. If customMsg is the session-expiry text, it
				// shows a toast, opens LoginActivity and finishes every activity registered
				// through CommonUtil, without resetting the list. In every other case it only
				// stops the indicators.
				super.onFailure(statusCode, headers, throwable, errorResponse);
				if (LoadingDialog != null) {
					LoadingDialog
							.dismiss();
				}
				
				try {
					if(errorResponse!=null)
					{
						JSONObject respon = new JSONObject(errorResponse.toString());
						boolean isCustomMsg = respon.has("customMsg");
						if(isCustomMsg)
						{
							String customMsg = respon.getString("customMsg");
							if("用户登录超时，页面已过期，请重新登录".equals(customMsg)){
								Toast.makeText(MyAuditingActivity.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(MyAuditingActivity.this,LoginActivity.class);
								startActivity(intent);
								CommonUtil.finishActivity(CommonUtil.allActivityList);
							}
							else{
								listView.onLoadMoreComplete();
								listView.onRefreshComplete();
							}
						
						}else{
							listView.onLoadMoreComplete();
							listView.onRefreshComplete();
						}
					}else{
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
					JSONObject json = new JSONObject(response.toString());
					JSONArray jsonA = new JSONArray();
					// If success is false, the server's customMsg is toasted and mList is left as
					// it was; jsonA stays empty, so the end-of-list tip below is also set.
					if (json.getBoolean("success")) {
						jsonA = json.getJSONArray("results");
						// Clearing only on page 1 lets refresh and filter changes replace the rows
						// while load-more appends to them.
						if (page == 1) {
							mList.clear();
						}
						for (int i = 0; i < jsonA.length(); i++) {
							ApproveBean bean = ApproveBean.createFromJson(jsonA
									.getJSONObject(i));
							mList.add(bean);
						}
						// Page 1 binds a fresh adapter to the list; later pages only notify the
						// existing one about the appended rows.
						if (page == 1) {
							adapter = new ApproveAdapter(context, mList);
							listView.setAdapter(adapter);
						}else{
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
					// 那下拉刷新的控件恢复下拉前的位置
					listView.onRefreshComplete();
					// An empty page marks the end of the data. For example, with 12 matching
					// itineraries, pages 1 and 2 return 5 each, page 3 returns 2, and page 4
					// returns 0, which sets this tip.
					if (jsonA.length() <= 0) {
						listView.mEndLoadTipsTextView
								.setText("已经全部加载完成");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});

	}

}
