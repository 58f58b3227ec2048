/*
 * Shows a round-trip international flight search as a list, with sorting and a multi-category
 * filter popup. getGuoJiFlight posts the search; each successful response appends results to
 * mList, rebuilds the filter options in getBean, and either shows mList directly or runs the
 * filter chain shaixuan1→shaixuan5 into sList1…sList5. getPriceTime then sorts sList5, and handler
 * message 1 puts it in the adapter. A CountDownTimer repeats the request until the server sets
 * finishTag or 50 successful rounds pass. isFinish and pollPending hold a round back while the
 * page is hidden.
 */
package com.galnovel.guoji;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.httpservice.ThreadPoolManager;
import com.cydevex.mvp.ui.activity.internationalflight.PassengerTicketsActivity;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.mvp.ui.adapter.InternationalPlanListAdapter;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.NetUtils;
import com.cydevex.util.SPUtils;
import com.cydevex.util.StatusBarCompat;
import com.cydevex.view.DividerGridItemDecoration;
import com.cydevex.view.ItemDecoration;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.adapter.PopAdapter;
import com.galnovel.application.Apps;
import com.galnovel.bean.StringBean;
import com.galnovel.compass.R;
import com.galnovel.utils.CheatRepeatUtil;
import com.galnovel.utils.DateAllUtils;
import com.galnovel.utils.Port;
import com.galnovel.view.CustomToastDialog;

import java.io.UnsupportedEncodingException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 国际机票列表页
 * 
 */
public class WFGuoJi1 extends Activity implements View.OnClickListener,
		InternationalPlanListAdapter.InternationalPlanClickListener {

	private Context context;

	/**
	 * Search token. It is set to null when a new search starts, replaced from every successful
	 * response and sent in the next request body. It is also handed to WFGuoJi2 when a flight is
	 * tapped.
	 */
	public static String token;
	private TextView textView2, dateTextView, title;
	private TextView textView_time, textView_price;
	private LinearLayout choose_time, choose_price, shaixuan, left, up, down;
	private RecyclerView rv_internation_list;
	private ImageView price, time;
	/**
	 * Sort direction flags used by the comparators in getPriceTime: true sorts ascending (early to
	 * late, low to high price). Each tap on a sort button flips its flag, so the first tap after a
	 * reset gives ascending order.
	 */
	private boolean time_sort = false;
	private boolean price_sort = false;

	/**
	 * Weekday text for the current date, written by getUpDate and getDownDate and appended to the
	 * date label after a day change.
	 */
	private String zhouji = "";
	/**
	 * These defaults are overwritten in initView by the intent extras "s1", "e1" and "time1";
	 * getStringExtra returns null for a missing extra.
	 */
	private String departure = "SHA";
	private String arrival = "TYO";
	private String date = "2016-07-20";
	private String date2 = "";
	private boolean isWF = false;
	/**
	 * Set true in onStop and false in onResume, onRestart and onActivityResult.
	 * TimeCount1.onFinish reads it to decide whether to send the next round now or mark it
	 * pending.
	 */
	private boolean isFinish = false; // 页面不可见时停止轮询查询

	/**
	 * Number of successful responses in the current search. It is reset to 0 whenever a new search
	 * or date starts and when a round ends. Reaching 50 ends polling, and onFailure shows its
	 * toast only while it is 0.
	 */
	private int cishu = 0;
	// 弹窗
	private PopupWindow mPopupWindow = null;
	private ListView listView2;
	private ImageView cancle_pop, reset_pop, sure_pop;
	private PopAdapter adapterpop;
	private TextView pop_text0, pop_text1, pop_text2, pop_text3, pop_text4, pop_text5, pop_text6;
	/**
	 * A Handler built with no Looper argument is bound to the thread that builds the activity. It
	 * is the single place where filtered and sorted results reach the adapter.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message 1 comes only from getPriceTime. This handler belongs to
			// the thread that built the activity, so the adapter update happens there.
			if (msg.what == 1) {
				// Closes the progress dialog opened by Apps.show, including the "数据筛选中" one shown
				// by the time-sort button.
				if (Apps.dialog != null && Apps.dialog.isShowing()) {
					Apps.dialog.dismiss();
				}
				internationalPlanListAdapter.setData(sList5);
				internationalPlanListAdapter.notifyDataSetChanged();
			}
		}
	};
	private InternationalPlanListAdapter<GuoJiBean> internationalPlanListAdapter;
	/**
	 * Filter pipeline stages: mList holds every parsed result. sList1 keeps type, transfer area
	 * and departure hour; sList2 adds arrival hour, sList3 departure area, sList4 arrival area,
	 * and sList5 airline, after which it is sorted and displayed. nList is only cleared. All are
	 * static and recreated in onCreate.
	 */
	public static List<GuoJiBean> mList;// 原始数据
	public static List<GuoJiBean> sList1;
	public static List<GuoJiBean> sList2;
	public static List<GuoJiBean> sList3;
	public static List<GuoJiBean> sList4;
	public static List<GuoJiBean> sList5;
	public static List<GuoJiBean> nList;

	/**
	 * Category the item-click listener edits: 0 departure hour (list1), 1 arrival hour (list2), 2
	 * departure area (list3), 3 arrival area (list4), 4 airline (list5), 5 flight type (list0), 6
	 * transfer area (list6).
	 */
	public static int Tag; // 筛选弹窗当前选中的分类
	public static Activity activity;
	/**
	 * Popup tab to reopen: 1 to 6 select pop_text1 to pop_text6, and 7 selects pop_text0 (flight
	 * type). The default 7 opens the type tab the first time.
	 */
	private int pos = 7;

	// 是否按价格/时间排序
	private boolean isPrice = false;
	/**
	 * isTime and isPrice are set one at a time by the sort buttons, which clear the other. While
	 * either is true, getGuoJiFlight sends new results through shaixuan1 so the chosen sort is
	 * applied.
	 */
	private boolean isTime = false;
	private boolean isFirstIn = true;

	/**
	 * Current time as a millisecond string from the intent extra "nowTime". isToday parses it with
	 * Long.parseLong to decide which day counts as today.
	 */
	private String nowTime = "";

	/**
	 * Builds the lists before initView and createData, because createData fills list0 to list2. It
	 * then starts the first search round when the network check passes and shows the travel notice
	 * dialog in every case.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.main));
		setContentView(R.layout.activity_guojiplanlist);
		CommonUtil.addAllActivity(this);
		context = this;
		activity = this;
		// A 2000 ms countdown with 1000 ms ticks. Only onFinish does work, so each dingshi.start()
		// means the next round is sent about 2 s later.
		dingshi = new TimeCount1(2000, 1000);// 构造CountDownTimer对象
		mList = new ArrayList<GuoJiBean>();
		sList1 = new ArrayList<GuoJiBean>();
		sList2 = new ArrayList<GuoJiBean>();
		sList3 = new ArrayList<GuoJiBean>();
		sList4 = new ArrayList<GuoJiBean>();
		sList5 = new ArrayList<GuoJiBean>();
		nList = new ArrayList<GuoJiBean>();

		list0 = new ArrayList<StringBean>();
		list6 = new ArrayList<StringBean>();
		list1 = new ArrayList<StringBean>();
		list2 = new ArrayList<StringBean>();
		list3 = new ArrayList<StringBean>();
		list4 = new ArrayList<StringBean>();
		list5 = new ArrayList<StringBean>();
		initView();
		createData();
		cishu = 0;
		mList.clear();
		sList1.clear();
		sList2.clear();
		sList3.clear();
		sList4.clear();
		sList5.clear();
		nList.clear();
		// A null token tells getGuoJiFlight to start a new search rather than continue an earlier
		// one.
		token = null;
		// The query and its progress dialog are started only when this check returns true;
		// otherwise the list stays empty.
		if (NetUtils.isNetworkErrThenShowMsg()) {
			Apps.show(context, "正在查询");
			CheatRepeatUtil.maps.clear();
			getGuoJiFlight(1);
		}
		// 出行前的防疫公告
		CustomToastDialog.Builder builder = new CustomToastDialog.Builder(context);
		builder.setMessage(Html.fromHtml(
				"出行前提醒：受新冠疫情影响，各地疫情防控政策调整频繁，请在“订票”前务必与出发地、目的地、经停（转）地疫情管控相关单位进一步确认<font color='#ff0000'>核酸检测报告时限</font>要求以及落地管控政策，提前准备相关证明，合理安排出行"));
		builder.setTitle("紧急公告");
		builder.setPositiveButton("我已知晓", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * A stored "ContinueReserve" flag makes the page restart the search for the same date. Filters
	 * and sort choices stay as they were.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		boolean d = (Boolean) SPUtils.get(context, "intents", "ContinueReserve", false);
		if (d) {
			// ContinueReserve 判断是否是从预定页面点击重新预定的
			SPUtils.remove(context, "intents", "ContinueReserve");
			isFinish = false;
			pollPending = false;
			token = null;
			CheatRepeatUtil.maps.clear();
			cishu = 0;
			mList.clear();// 删除所有的原始数据
			sList5.clear();
			// Cancelling the timer stops a pending round of the previous search from firing
			// alongside the new one started below.
			dingshi.cancel();
			internationalPlanListAdapter.setData(sList5);
			internationalPlanListAdapter.notifyDataSetChanged();
			getGuoJiFlight(1);
		}
	}

	/**
	 * A round that came due while the page was hidden, recorded by TimeCount1 as pollPending, is
	 * started again here. It is sent 2 s after the page becomes visible.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		isFinish = false;
		if (pollPending) {
			pollPending = false;
			dingshi.start();
		}
	}

	/**
	 * Binds the views and reads the route, date and current time from the intent. It disables the
	 * previous-day button when the date is today and attaches the RecyclerView adapter.
	 */
	private void initView() {
		shaixuan = (LinearLayout) findViewById(R.id.shaixuan);
		choose_time = (LinearLayout) findViewById(R.id.choose_time);
		choose_price = (LinearLayout) findViewById(R.id.choose_price);

		price = (ImageView) findViewById(R.id.price);
		time = (ImageView) findViewById(R.id.time);

		choose_time.setOnClickListener(this);
		choose_price.setOnClickListener(this);
		shaixuan.setOnClickListener(this);
		textView2 = (TextView) findViewById(R.id.textView2);
		textView_time = (TextView) findViewById(R.id.textView_time);
		textView_price = (TextView) findViewById(R.id.textView_price);
		isFinish = false;
		// Exceptions from reading extras are only printed, so the route fields can be left as
		// their defaults or null.
		try {
			departure = getIntent().getStringExtra("s1");
			arrival = getIntent().getStringExtra("e1");
			date = getIntent().getStringExtra("time1");
			nowTime = getIntent().getStringExtra("nowTime");
		} catch (Exception e) {
			e.printStackTrace();
		}
		dateTextView = (TextView) findViewById(R.id.date);
		title = (TextView) findViewById(R.id.title);
		left = (LinearLayout) findViewById(R.id.left);
		up = (LinearLayout) findViewById(R.id.up);
		down = (LinearLayout) findViewById(R.id.down);
		left.setOnClickListener(this);
		up.setOnClickListener(this);
		down.setOnClickListener(this);
		rv_internation_list = (RecyclerView) findViewById(R.id.rv_internation_list);
		try {
			dateTextView.setText(date + Apps.dayForWeek(date));
			title.setText("去:" + PassengerTicketsActivity.string1 + "--" + PassengerTicketsActivity.string2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// On today's date the previous-day button is greyed and made unclickable, so searches
		// cannot move to a past day.
		if (isToday(date)) {
			textView2.setTextColor(getResources().getColor(R.color.calendar_color_gray));
			up.setBackgroundColor(getResources().getColor(R.color.calendar_color_graybg));
			up.setClickable(false);
		} else {
			textView2.setTextColor(getResources().getColor(R.color.maincolor));
			up.setBackgroundColor(getResources().getColor(R.color.white));
			up.setClickable(true);
		}

		internationalPlanListAdapter = new InternationalPlanListAdapter<>(this);
		rv_internation_list.setHasFixedSize(true);
		rv_internation_list.addItemDecoration(new ItemDecoration(this));
		rv_internation_list.addItemDecoration(new DividerGridItemDecoration(this));
		// OrientationHelper.VERTICAL 垂直方向
		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		rv_internation_list.setLayoutManager(manager);
		rv_internation_list.setAdapter(internationalPlanListAdapter);
	}

	// 点击事件
	@Override
	public void onClick(View v) {
		// Dispatches clicks for the toolbar, the two sort buttons, the filter button and every
		// control inside the popup. The popup controls register this activity as their listener in
		// showPop.
		switch (v.getId()) {
		case R.id.left:
			// The timer is cancelled before finish so a pending onFinish cannot send another query
			// for a closed page.
			dingshi.cancel();
			finish();
			break;
		case R.id.down:
			// Moves the outbound date one day later, but only while DateAllUtils.getDays(time2,
			// time1) is positive. time2 is the date sent for the return leg. Otherwise a toast
			// says the outbound date cannot be later than the return date.
			if (DateAllUtils.getDays(PassengerTicketsActivity.time2, PassengerTicketsActivity.time1) > 0) {
				token = null;
				mList.clear();// 删除所有的原始数据
				sList5.clear();// 防止输出为空

				dingshi.cancel();
				cishu = 0;
				date = getUpDate(date);
				// getGuoJiFlight reads the outbound date from PassengerTicketsActivity.time1, not
				// from date, so the new day must be written there before querying.
				PassengerTicketsActivity.time1 = date;
				dateTextView.setText(date + " " + zhouji);
				if (isToday(date)) {
					up.setClickable(false);
					textView2.setTextColor(getResources().getColor(R.color.calendar_color_gray));
					up.setBackgroundColor(getResources().getColor(R.color.calendar_color_graybg));
				} else {
					up.setClickable(true);
					textView2.setTextColor(getResources().getColor(R.color.maincolor));
					up.setBackgroundColor(getResources().getColor(R.color.white));
					mList.clear();// 删除所有的原始数据
				}
				if (NetUtils.isNetworkErrThenShowMsg()) {
					Apps.show(context, "正在查询");
					CheatRepeatUtil.maps.clear();
					getGuoJiFlight(1);
				}
				// Sorting is reset to none for the new day. The filter flags boolean1 to boolean7
				// are not reset, so selected filters carry over to the new date's results.
				isPrice = false;
				textView_price.setTextColor(getResources().getColor(R.color.white));
				price.setImageResource(R.drawable.new_price);
				textView_price.setText("价格");
				price_sort = false;
				isTime = false;
				time.setImageResource(R.drawable.new_time);
				textView_time.setTextColor(getResources().getColor(R.color.white));
				textView_time.setText("时间");
				time_sort = false;
			} else {
				Toast.makeText(context, "去程时间不能晚于返程", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.up:
			// Moves the outbound date one day earlier. Its only guard is that the button is made
			// unclickable when the date is today.
			token = null;
			mList.clear();// 删除所有的原始数据
			sList5.clear();// 防止输出为空
			dingshi.cancel();
			cishu = 0;
			date = getDownDate(date);
			PassengerTicketsActivity.time1 = date;
			dateTextView.setText(date + " " + zhouji);
			if (isToday(date)) {
				up.setClickable(false);
				textView2.setTextColor(getResources().getColor(R.color.calendar_color_gray));
				up.setBackgroundColor(getResources().getColor(R.color.calendar_color_graybg));
			} else {
				up.setClickable(true);
				textView2.setTextColor(getResources().getColor(R.color.maincolor));
				up.setBackgroundColor(getResources().getColor(R.color.white));
				mList.clear();// 删除所有的原始数据
			}
			if (NetUtils.isNetworkErrThenShowMsg()) {
				Apps.show(context, "正在查询");
				CheatRepeatUtil.maps.clear();
				getGuoJiFlight(1);
			}
			isPrice = false;
			textView_price.setTextColor(getResources().getColor(R.color.white));
			price.setImageResource(R.drawable.new_price);
			textView_price.setText("价格");
			price_sort = false;
			isTime = false;
			time.setImageResource(R.drawable.new_time);
			textView_time.setTextColor(getResources().getColor(R.color.white));
			textView_time.setText("时间");
			time_sort = false;
			break;
		case R.id.choose_price:
			// The first tap sets price_sort true and shows the low-to-high label; the next tap
			// reverses it. Time sorting is cleared, and shaixuan1 refilters mList and sorts the
			// result.
			isPrice = true;
			price.setImageResource(R.drawable.new_price_sel);
			textView_price.setTextColor(getResources().getColor(R.color.newsx));
			if (price_sort) {
				price_sort = false;
				textView_price.setText(R.string.gao_di);
			} else {
				price_sort = true;
				textView_price.setText(R.string.di_gao);
			}
			isTime = false;
			time.setImageResource(R.drawable.new_time);
			textView_time.setTextColor(getResources().getColor(R.color.white));
			textView_time.setText("时间");
			time_sort = false;
			shaixuan1();
			break;
		case R.id.choose_time:
			// Shows a progress dialog that handler message 1 closes once the sort finishes. The
			// price button shows none.
			Apps.show(this, "数据筛选中");
			isTime = true;
			time.setImageResource(R.drawable.new_time_sel);
			textView_time.setTextColor(getResources().getColor(R.color.newsx));
			if (time_sort) {
				time_sort = false;
				textView_time.setText(R.string.wan_zao);
			} else {
				textView_time.setText(R.string.zao_wan);
				time_sort = true;
			}
			isPrice = false;
			textView_price.setTextColor(getResources().getColor(R.color.white));
			price.setImageResource(R.drawable.new_price);
			textView_price.setText("价格");
			price_sort = false;
			shaixuan1();
			break;
		case R.id.shaixuan:
			showPop();
			break;
		case R.id.pop_text0:
			pop_text1.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text2.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text3.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text4.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text5.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text0.setBackgroundColor(getResources().getColor(R.color.white));
			pop_text6.setBackgroundColor(getResources().getColor(R.color.gray));
			// Each tab case highlights its own tab, greys the other six, and sets the Tag and pos
			// pair for its category. It also shows that category's option list.
			Tag = 5;
			pos = 7;
			adapterpop = new PopAdapter(context, list0);
			listView2.setAdapter(adapterpop);
			break;
		case R.id.pop_text1:
			pop_text1.setBackgroundColor(getResources().getColor(R.color.white));
			pop_text2.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text3.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text4.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text5.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text0.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text6.setBackgroundColor(getResources().getColor(R.color.gray));
			Tag = 0;
			pos = 1;
			adapterpop = new PopAdapter(context, list1);
			listView2.setAdapter(adapterpop);
			break;
		case R.id.pop_text2:
			pop_text1.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text2.setBackgroundColor(getResources().getColor(R.color.white));
			pop_text3.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text4.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text5.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text0.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text6.setBackgroundColor(getResources().getColor(R.color.gray));
			Tag = 1;
			pos = 2;
			adapterpop = new PopAdapter(context, list2);
			listView2.setAdapter(adapterpop);
			break;
		case R.id.pop_text3:
			pop_text1.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text2.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text3.setBackgroundColor(getResources().getColor(R.color.white));
			pop_text4.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text5.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text0.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text6.setBackgroundColor(getResources().getColor(R.color.gray));
			Tag = 2;
			pos = 3;
			adapterpop = new PopAdapter(context, list3);
			listView2.setAdapter(adapterpop);
			break;
		case R.id.pop_text4:
			pop_text1.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text2.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text3.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text4.setBackgroundColor(getResources().getColor(R.color.white));
			pop_text5.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text0.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text6.setBackgroundColor(getResources().getColor(R.color.gray));
			Tag = 3;
			pos = 4;
			adapterpop = new PopAdapter(context, list4);
			listView2.setAdapter(adapterpop);
			break;
		case R.id.pop_text5:
			pop_text1.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text2.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text3.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text4.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text5.setBackgroundColor(getResources().getColor(R.color.white));
			pop_text0.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text6.setBackgroundColor(getResources().getColor(R.color.gray));
			Tag = 4;
			pos = 5;
			adapterpop = new PopAdapter(context, list5);
			listView2.setAdapter(adapterpop);
			break;
		case R.id.pop_text6:
			pop_text1.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text2.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text3.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text4.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text5.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text0.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text6.setBackgroundColor(getResources().getColor(R.color.white));
			Tag = 6;
			pos = 6;
			adapterpop = new PopAdapter(context, list6);
			listView2.setAdapter(adapterpop);
			break;

		case R.id.imageView1_pop:// 取消
			// Closes the popup without refiltering. Options toggled while it was open keep their
			// flags and take effect on the next shaixuan1 run.
			if (mPopupWindow != null && mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}
			break;
		case R.id.imageView2_pop:// 重置
			// Returns all seven categories to "不限". The click on the current tab then redraws its
			// list with the cleared flags.
			reset();
			switch (pos) {
			case 1:
				pop_text1.performClick();
				adapterpop = new PopAdapter(context, list1);
				listView2.setAdapter(adapterpop);
				break;
			case 2:
				pop_text2.performClick();
				adapterpop = new PopAdapter(context, list2);
				listView2.setAdapter(adapterpop);
				break;
			case 3:
				pop_text3.performClick();
				adapterpop = new PopAdapter(context, list3);
				listView2.setAdapter(adapterpop);
				break;
			case 4:
				pop_text4.performClick();
				adapterpop = new PopAdapter(context, list4);
				listView2.setAdapter(adapterpop);
				break;
			case 5:
				pop_text5.performClick();
				adapterpop = new PopAdapter(context, list5);
				listView2.setAdapter(adapterpop);
				break;
			case 6:
				pop_text6.performClick();
				adapterpop = new PopAdapter(context, list6);
				listView2.setAdapter(adapterpop);
				break;
			case 7:
				pop_text0.performClick();
				adapterpop = new PopAdapter(context, list0);
				listView2.setAdapter(adapterpop);
			default:
				break;
			}
			break;
		case R.id.imageView3_pop:// 确定
			// Applies the current flags: closes the popup and reruns the whole filter and sort
			// chain over mList.
			if (mPopupWindow != null && mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}
			shaixuan1();
			break;
		}
	}

	/**
	 * Opens the detail page with the tapped bean, its position and the current search token.
	 * Request code 1 lets onActivityResult restart the search when that page returns without data.
	 */
	@Override
	public void OnClick(View v, GuoJiBean guoJiBean, int i) {
		Intent intentGuoji2 = new Intent(context, WFGuoJi2.class);
		Bundle bunGuoji2 = new Bundle();
		bunGuoji2.putInt("pos", i);
		bunGuoji2.putString("token", token);
		bunGuoji2.putParcelable("guoJiBean", guoJiBean);
		intentGuoji2.putExtras(bunGuoji2);
		startActivityForResult(intentGuoji2, 1);
	}

	/**
	 * Polling is not cancelled here. The timer may still finish, but TimeCount1 only records a
	 * pending round while isFinish is true.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		// TimeCount1.onFinish checks isFinish, so no further round is started while the page is
		// hidden; a round held back then is started again in onResume, which clears it.
		isFinish = true;// 隐藏时关闭查询
	}

	private TimeCount1 dingshi;
	private boolean pollPending = false;

	/**
	 * Posts one search round with a 60 s timeout. The body holds seq, the current token and two
	 * legs: the outbound leg uses time1, and the return leg swaps departure and arrival and uses
	 * time2. The response handler decides whether to poll again, display, or close the page.
	 */
	private void getGuoJiFlight(int seq) {
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(60000);
		String url = Port.URL + "luopan-flight-engine/query";
		JSONArray arr = new JSONArray();
		JSONObject json = new JSONObject();
		JSONObject o1 = new JSONObject();
		JSONObject o2 = new JSONObject();
		try {
			json.put("seq", seq);
			json.put("token", token);
			o1.put("departure", departure);
			o1.put("arrival", arrival);
			o1.put("date", PassengerTicketsActivity.time1);

			o2.put("departure", arrival);
			o2.put("arrival", departure);
			o2.put("date", PassengerTicketsActivity.time2);
			arr.put(o1);
			arr.put(o2);
			json.put("ods", arr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpPost post = new HttpPost(url);
		StringEntity se = null;
		try {
			post.setEntity(new StringEntity(json.toString()));
			// This UTF-8 entity is the body passed to client.post below, with content type
			// application/json.
			se = new StringEntity(json.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.post(context, url, se, "application/json", new JsonHttpResponseHandler() {

			// On success=true, new results are appended and shown, and the next round is scheduled
			// unless the server has finished or 50 rounds have passed. On success=false, the
			// server's customMsg is shown and no further round is scheduled.
			@Override
			@SuppressLint("ShowToast")
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					JSONObject json = new JSONObject(response.toString());
					if (json.getBoolean("success")) {
						cishu++;
						// The returned token must be sent with the next round for the server to
						// continue the same search.
						token = json.getString("token");
						boolean finishTag = json.getBoolean("finishTag");
						JSONArray results = json.getJSONArray("results");
						if (results.length() > 0) {
							for (int i = 0; i < results.length(); i++) {
								// Results that createFromJson returns as null are skipped. The
								// rest are appended, so mList grows across rounds instead of being
								// replaced.
								GuoJiBean m = GuoJiBean.createFromJson(results.get(i).toString());
								if (m != null) {
									mList.add(m);
								}
							}
						}
						if (mList.size() > 0) {
							// Filter options are rebuilt from all results so far, so the popup
							// gains new areas and airlines as rounds arrive.
							getBean();
							// All seven flags true means every category is "不限". With no sort
							// chosen as well, mList can be shown as is; any sort or filter goes
							// through shaixuan1.
							if (!isTime && !isPrice && boolean1 && boolean2 && boolean3 && boolean4 && boolean5
									&& boolean6 && boolean7) {
								internationalPlanListAdapter.setData(mList);
								internationalPlanListAdapter.notifyDataSetChanged();
								sList5.addAll(mList);
							} else {
								shaixuan1();
							}

							if (Apps.dialog != null) {
								Apps.dialog.dismiss();
							}

						}
						// finishTag means the server has no further results for this search. No
						// timer is started in this branch, so polling ends here.
						if (finishTag) {
							if (mList.size() > 0) {
								getBean();
								cishu = 0;
								if (!isTime && !isPrice && boolean1 && boolean2 && boolean3 && boolean4 && boolean5
										&& boolean6 && boolean7) {
									internationalPlanListAdapter.setData(mList);
									internationalPlanListAdapter.notifyDataSetChanged();
									sList5.addAll(mList);
								} else {
									shaixuan1();
								}

								if (Apps.dialog != null) {
									Apps.dialog.dismiss();
								}
							} else {
								if (cishu >= 50) {
									cishu = 0;
									if (mList.size() > 0) {
										sList5.clear();
										if (!isTime && !isPrice && boolean1 && boolean2 && boolean3 && boolean4
												&& boolean5 && boolean6 && boolean7) {
											internationalPlanListAdapter.setData(mList);
											internationalPlanListAdapter.notifyDataSetChanged();
											sList5.addAll(mList);
										} else {
											shaixuan1();
										}
										if (Apps.dialog != null) {
											Apps.dialog.dismiss();
										}
									} else {
										if (Apps.dialog != null) {
											Apps.dialog.dismiss();
										}
										Toast.makeText(context, "没有查询到对应的航班信息，请重新查询", Toast.LENGTH_SHORT).show();
										finish();
									}

								} else {
									if (Apps.dialog != null) {
										Apps.dialog.dismiss();
									}
									Toast.makeText(context, "没有查询到对应的航班信息，请重新查询", Toast.LENGTH_SHORT).show();
									finish();
								}
							}
						} else {
							// A search that has not finished stops after 50 successful rounds.
							// With the 2000 ms timer between rounds, that is at least 100 s of
							// waiting plus request time. What has arrived is shown, or the page
							// closes if nothing has.
							if (cishu >= 50) {
								cishu = 0;
								if (mList.size() > 0) {
									if (!isTime && !isPrice && boolean1 && boolean2 && boolean3 && boolean4 && boolean5
											&& boolean6 && boolean7) {
										internationalPlanListAdapter.setData(mList);
										internationalPlanListAdapter.notifyDataSetChanged();
										sList5.addAll(mList);
									} else {
										shaixuan1();
									}
									if (Apps.dialog != null) {
										Apps.dialog.dismiss();
									}
								} else {
									if (Apps.dialog != null) {
										Apps.dialog.dismiss();
									}
									Toast.makeText(context, "没有查询到对应的航班信息，请重新查询", Toast.LENGTH_SHORT).show();
									finish();
								}
							} else {
								// 未查询完，稍后继续轮询
								dingshi.start();
							}
						}
					} else {
						if (Apps.dialog != null) {
							Apps.dialog.dismiss();
						}
						Toast.makeText(context, json.getString("customMsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Closes the progress dialog. It shows a generic error toast only when the failure
			// happens before any successful round (cishu 0). The login-timeout message instead
			// opens LoginActivity and finishes every activity registered with CommonUtil. No timer
			// is started, so a failed round ends polling.
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
				super.onFailure(statusCode, headers, e, response);
				if (Apps.dialog != null) {
					Apps.dialog.dismiss();
				}
				try {
					if (response == null) {
						if (cishu == 0) {
							Toast.makeText(WFGuoJi1.this, "查询出错，请重新查询", Toast.LENGTH_SHORT).show();
						}

					} else {
						JSONObject json = new JSONObject(response.toString());
						if (json.has("customMsg")) {
							if ("用户登录超时，页面已过期，请重新登录".equals(json.getString("customMsg"))) {
								Toast.makeText(WFGuoJi1.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(WFGuoJi1.this, LoginActivity.class);
								startActivity(intent);
								CommonUtil.finishActivity(CommonUtil.allActivityList);
							} else {
								if (cishu == 0) {
									Toast.makeText(WFGuoJi1.this, "查询出错，请重新查询", Toast.LENGTH_SHORT).show();
								}
							}
						} else {
							if (cishu == 0) {
								Toast.makeText(WFGuoJi1.this, "查询出错，请重新查询", Toast.LENGTH_SHORT).show();
							}
						}
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}

		});
	}

	/**
	 * 依据传入的日期获得下一天
	 * 
	 * @param df
	 *            传入的日期
	 * @return componentTime 转换后的天数
	 */
	private String getUpDate(String df) {
		// Parses a yyyy-MM-dd string, adds one day through Calendar (which carries over into the
		// next month or year) and returns it in the same format. As a side effect, it stores the
		// new day's weekday in zhouji.
		String componentTime = "";
		Date date = strToDate(df);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		SimpleDateFormat dat = new SimpleDateFormat("yyyy-MM-dd");
		cal.add(Calendar.DAY_OF_MONTH, +1);

		String dd3 = dat.format(cal.getTime());
		componentTime = dd3;
		zhouji = getWeek(dat.format(cal.getTime()));

		return componentTime;
	}

	/**
	 * 依据传入的日期获得上一天
	 * 
	 * @param df
	 *            传入的日期
	 * @return componentTime 转换后的天数
	 */
	private String getDownDate(String df) {
		// Same as getUpDate but subtracts one day. It also updates zhouji.
		String componentTime = "";
		Date date = strToDate(df);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		SimpleDateFormat dat = new SimpleDateFormat("yyyy-MM-dd");
		cal.add(Calendar.DAY_OF_MONTH, -1);

		String dd3 = dat.format(cal.getTime());
		componentTime = dd3;
		zhouji = getWeek(dat.format(cal.getTime()));

		return componentTime;
	}

	/**
	 * 依据传入的日期获得星期
	 * 
	 * @param df
	 *            传入的日期
	 * @return componentTime 转换后的星期
	 */
	public static String getWeek(String df) {
		// Returns the full weekday name of a yyyy-MM-dd date, using the pattern "EEEE" in the
		// default locale.
		String componentTime = "";
		Date date = strToDate(df);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		SimpleDateFormat dat = new SimpleDateFormat("EEEE");
		componentTime = dat.format(calendar.getTime());
		return componentTime;
	}

	/**
	 * 从String类型的日期格式转换到Date类型的日期
	 * 
	 * @param strDate
	 *            天数
	 * @return date 转换后的Date天
	 */
	public static Date strToDate(String strDate) {
		// Uses the ParsePosition overload of SimpleDateFormat.parse, which returns null on input
		// it cannot parse instead of throwing.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		ParsePosition pos = new ParsePosition(0);
		Date date = formatter.parse(strDate, pos);
		return date;
	}

	/**
	 * String类型的时间格式转换到Date类型的时间
	 * 
	 * @param strTime
	 *            时间（HH:mm）
	 * @return date 转换后的Date
	 */
	public static Date strToDate2(String strTime) {
		// Parses only HH:mm, so every result falls on the same base day. Comparing two results
		// therefore compares only the time of day, which is what the time sort relies on.
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
		ParsePosition pos = new ParsePosition(0);
		Date date = formatter.parse(strTime, pos);
		return date;
	}

	/**
	 * 从String类型的日期格式转换成星期格式
	 * 
	 * @param sdate
	 *            天数
	 * @return week 转换后星期格式
	 */
	public static String getWeekStr(String sdate) {
		// Returns getWeek's text, replaced by a short Chinese weekday only when that text is one
		// of the digits 1 to 7, with 1 meaning Sunday.
		String weekday = "";
		weekday = getWeek(sdate);
		if ("1".equals(weekday)) {
			weekday = "周日";
		} else if ("2".equals(weekday)) {
			weekday = "周一";
		} else if ("3".equals(weekday)) {
			weekday = "周二";
		} else if ("4".equals(weekday)) {
			weekday = "周三";
		} else if ("5".equals(weekday)) {
			weekday = "周四";
		} else if ("6".equals(weekday)) {
			weekday = "周五";
		} else if ("7".equals(weekday)) {
			weekday = "周六";
		}
		return weekday;
	}

	/**
	 * 判断传入的日期是否为今天
	 * 
	 * @param date
	 *            日历点击选择的天数
	 * @return isok 布尔型值
	 */
	private boolean isToday(String date) {
		// Compares year, month and day as integers, so "07" and "7" are equal. Today is taken from
		// the nowTime extra, not from the device clock.
		System.out.println("s==" + date);
		boolean isok = false;
		String[] date1;
		String nowTime2 = DateTransformationUtils.getYearMonthDay(Long.parseLong(nowTime));
		date1 = nowTime2.split("-");
		String[] date2 = date.split("-");
		if (Integer.parseInt(date1[0]) == Integer.parseInt(date2[0])
				&& Integer.parseInt(date1[1]) == Integer.parseInt(date2[1])
				&& Integer.parseInt(date1[2]) == Integer.parseInt(date2[2])) {
			isok = true;
		}
		return isok;
	}

	/**
	 * One flag per filter category. true means "不限", so that stage copies its input unchanged.
	 * boolean1 is type, 2 departure hour, 3 arrival hour, 4 departure area, 5 arrival area, 6
	 * airline and 7 transfer area.
	 */
	private boolean boolean1 = true;
	private boolean boolean2 = true;
	private boolean boolean3 = true;
	private boolean boolean4 = true;
	private boolean boolean5 = true;
	private boolean boolean6 = true;
	private boolean boolean7 = true;

	/**
	 * Option lists shown in the popup, each with "不限" at index 0. list0 to list2 are fixed in
	 * createData; list3 to list6 are rebuilt from results by getBean.
	 */
	private List<StringBean> list0;// 航班类型
	private List<StringBean> list1;
	private List<StringBean> list2;
	private List<StringBean> list3;
	private List<StringBean> list4;
	private List<StringBean> list5;
	private List<StringBean> list6;

	/**
	 * 装载筛选弹窗里的数据
	 */
	private void createData() {
		// Fills the fixed options. list0 indexes 1 and 2 mean one segment and more than one
		// segment in shaixuan1. list1 and list2 indexes 1 to 3 are the hour ranges that shaixuan1
		// and shaixuan2 test. shaixuan1 and shaixuan2 expect exactly four entries in list1 and
		// list2.
		StringBean sortCurrent1 = new StringBean();
		StringBean sortCurrent2 = new StringBean();
		StringBean sortCurrent3 = new StringBean();
		sortCurrent1.name = "不限";
		sortCurrent1.flag = true;
		sortCurrent2.name = "直飞";
		sortCurrent3.name = "中转";
		list0.add(sortCurrent1);
		list0.add(sortCurrent2);
		list0.add(sortCurrent3);
		// 起飞
		StringBean s1 = new StringBean();
		StringBean s2 = new StringBean();
		StringBean s3 = new StringBean();
		StringBean s4 = new StringBean();
		s1.name = "不限";
		s1.flag = true;
		s2.name = "0-12点";
		s3.name = "12-18点";
		s4.name = "18-24点";
		list1.add(s1);
		list1.add(s2);
		list1.add(s3);
		list1.add(s4);
		// 到达
		StringBean sb1 = new StringBean();
		StringBean sb2 = new StringBean();
		StringBean sb3 = new StringBean();
		StringBean sb4 = new StringBean();
		sb1.name = "不限";
		sb1.flag = true;
		sb2.name = "0-12点";
		sb3.name = "12-18点";
		sb4.name = "18-24点";
		list2.add(sb1);
		list2.add(sb2);
		list2.add(sb3);
		list2.add(sb4);
	}

	/**
	 * 根据查询结果生成出发区域、到达区域、航空公司、中转区域的筛选项
	 */
	private void getBean() {
		// The HashSet drops duplicate codes but keeps no order, so option order can change between
		// rounds. Each call replaces list3 to list6 with new StringBeans and copies earlier picks
		// onto them by name. An exception leaves the lists as far as they were built.
		try {
			// 出发区域
			List<StringBean> old3 = new ArrayList<StringBean>(list3);
			// Departure areas come from each result's first segment.
			list3.clear();
			Set set1 = new HashSet();
			for (int i = 0; i < mList.size(); i++) {
				set1.add(mList.get(i).gList.get(0).getDepart_planarea_code());
			}
			Iterator it1 = set1.iterator();
			while (it1.hasNext()) {
				StringBean stringBean3 = new StringBean();
				stringBean3.name = (String) it1.next();
				list3.add(stringBean3);
			}
			StringBean stringBean = new StringBean();
			stringBean.name = "不限";
			stringBean.flag = true;
			list3.add(0, stringBean);
			keepFlags(old3, list3);
			// 到达区域
			List<StringBean> old4 = new ArrayList<StringBean>(list4);
			list4.clear();
			Set set2 = new HashSet();
			for (int i = 0; i < mList.size(); i++) {
				// Arrival areas come from each result's last segment, so a transfer itinerary is
				// grouped by its final destination.
				set2.add(mList.get(i).gList.get(mList.get(i).gList.size() - 1).getArrive_planarea_code());
			}
			Iterator it2 = set2.iterator();
			while (it2.hasNext()) {
				StringBean stringBean4 = new StringBean();
				stringBean4.name = (String) it2.next();
				list4.add(stringBean4);
			}
			StringBean stringBean1 = new StringBean();
			stringBean1.name = "不限";
			stringBean1.flag = true;
			list4.add(0, stringBean1);
			keepFlags(old4, list4);
			// 航空公司
			List<StringBean> old5 = new ArrayList<StringBean>(list5);
			list5.clear();
			Set set3 = new HashSet();
			for (int i = 0; i < mList.size(); i++) {
				// The airline filter uses the first segment's carrier code only.
				set3.add(mList.get(i).gList.get(0).getPlanCompanyCode());
			}
			Iterator it3 = set3.iterator();
			while (it3.hasNext()) {
				StringBean stringBean5 = new StringBean();
				stringBean5.name = (String) it3.next();
				list5.add(stringBean5);
			}
			StringBean stringBean2 = new StringBean();
			stringBean2.name = "不限";
			stringBean2.flag = true;
			list5.add(0, stringBean2);
			keepFlags(old5, list5);
			// 中转区域
			List<StringBean> old6 = new ArrayList<StringBean>(list6);
			list6.clear();
			Set set4 = new HashSet();
			for (int i = 0; i < mList.size(); i++) {
				// Transfer areas use the second segment's departure area. Only results with more
				// than one segment contribute.
				if (mList.get(i).gList.size() > 1) {
					set4.add(mList.get(i).gList.get(1).getDepart_planarea_code());
				}
			}
			Iterator it4 = set4.iterator();
			while (it4.hasNext()) {
				StringBean stringBean6 = new StringBean();
				stringBean6.name = (String) it4.next();
				list6.add(stringBean6);
			}
			StringBean stringBean7 = new StringBean();
			stringBean7.name = "不限";
			stringBean7.flag = true;
			list6.add(0, stringBean7);
			keepFlags(old6, list6);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the flags of oldList onto newList by name; flags "不限" if nothing stays selected.
	 */
	static void keepFlags(List<StringBean> oldList, List<StringBean> newList) {
		// Example: old list [不限 off, A on], new list [不限, B, A]. Result: 不限 off, B off, A on. If A
		// is missing from the new list, no entry matches and 不限 at index 0 is turned on. An old
		// "不限" that was on also turns the new one on, since it matches by name.
		boolean any = false;
		for (StringBean n : newList) {
			n.flag = false;
			for (StringBean o : oldList) {
				if (o.flag && o.name != null && o.name.equals(n.name)) {
					n.flag = true;
				}
			}
			any = any || n.flag;
		}
		if (!any && newList.size() > 0) {
			newList.get(0).flag = true;
		}
	}

	/**
	 * 点击筛选弹窗
	 */
	private void showPop() {
		// Inflates a new popup layout on each call and binds every tab and button to this
		// activity's onClick. It first shows list1, then clicks the saved pos tab so the last
		// category reopens with its list.
		LinearLayout lPopLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pop_internationalsx, null);
		pop_text0 = (TextView) lPopLayout.findViewById(R.id.pop_text0);
		pop_text1 = (TextView) lPopLayout.findViewById(R.id.pop_text1);
		pop_text2 = (TextView) lPopLayout.findViewById(R.id.pop_text2);
		pop_text3 = (TextView) lPopLayout.findViewById(R.id.pop_text3);
		pop_text4 = (TextView) lPopLayout.findViewById(R.id.pop_text4);
		pop_text5 = (TextView) lPopLayout.findViewById(R.id.pop_text5);
		pop_text6 = (TextView) lPopLayout.findViewById(R.id.pop_text6);

		listView2 = (ListView) lPopLayout.findViewById(R.id.listView_pop);
		cancle_pop = (ImageView) lPopLayout.findViewById(R.id.imageView1_pop);
		reset_pop = (ImageView) lPopLayout.findViewById(R.id.imageView2_pop);
		sure_pop = (ImageView) lPopLayout.findViewById(R.id.imageView3_pop);

		cancle_pop.setOnClickListener(this);
		pop_text0.setOnClickListener(this);
		pop_text6.setOnClickListener(this);
		sure_pop.setOnClickListener(this);
		reset_pop.setOnClickListener(this);

		pop_text1.setOnClickListener(this);
		pop_text2.setOnClickListener(this);
		pop_text3.setOnClickListener(this);
		pop_text4.setOnClickListener(this);
		pop_text5.setOnClickListener(this);
		mPopupWindow = new PopupWindow(lPopLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		View view = (View) lPopLayout.findViewById(R.id.view);
		mPopupWindow.setAnimationStyle(R.style.AnimBottom);
		mPopupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
		// Tapping this part of the popup layout closes it without refiltering.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View loV) {
				mPopupWindow.dismiss();
			}
		});
		adapterpop = new PopAdapter(context, list1);
		listView2.setAdapter(adapterpop);
		switch (pos) {
		case 1:
			pop_text1.performClick();
			break;
		case 2:
			pop_text2.performClick();
			break;
		case 3:
			pop_text3.performClick();
			break;
		case 4:
			pop_text4.performClick();
			break;
		case 5:
			pop_text5.performClick();
			break;
		case 6:
			pop_text6.performClick();
			break;
		case 7:
			pop_text0.performClick();
			break;
		default:
			break;
		}
		listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Within one category, options combine as "any of". Tapping index 0 selects only "不限"
			// and marks the category unrestricted. Any other tap toggles that option and clears
			// "不限". If that leaves nothing selected, "不限" is turned back on; e.g. unticking the
			// only chosen hour range restores boolean2 to true.
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int i, long id) {
				switch (Tag) {
				case 0: {
					if (i == 0) {
						for (int j = 0; j < list1.size(); j++) {
							list1.get(j).flag = false;
						}
						list1.get(i).flag = true;
						boolean2 = true;
					} else {
						list1.get(0).flag = false;
						if (list1.get(i).flag) {
							list1.get(i).flag = false;
						} else {
							list1.get(i).flag = true;
						}
						// Counts selected options by starting at the list size and subtracting
						// each one whose flag is off.
						selectedDepartHourCount = list1.size();
						// 有多少个被选中
						for (int j = 0; j < list1.size(); j++) {
							if (!list1.get(j).flag) {
								selectedDepartHourCount--;
							}
						}
						if (selectedDepartHourCount == 0) {
							list1.get(0).flag = true;
							boolean2 = true;
						} else {
							boolean2 = false;
						}
					}
					adapterpop.notifyDataSetChanged();
					break;
				}
				case 1: {
					if (i == 0) {
						for (int j = 0; j < list2.size(); j++) {
							list2.get(j).flag = false;
						}
						list2.get(i).flag = true;
						boolean3 = true;
					} else {
						list2.get(0).flag = false;
						if (list2.get(i).flag) {
							list2.get(i).flag = false;
						} else {
							list2.get(i).flag = true;
						}
						selectedArriveHourCount = list2.size();
						// 有多少个被选中
						for (int j = 0; j < list2.size(); j++) {
							if (!list2.get(j).flag) {
								selectedArriveHourCount--;
							}
						}
						if (selectedArriveHourCount == 0) {
							list2.get(0).flag = true;
							boolean3 = true;
						} else {
							boolean3 = false;
						}
					}
					adapterpop.notifyDataSetChanged();
					break;
				}
				case 2: {
					if (i == 0) {
						for (int j = 0; j < list3.size(); j++) {
							list3.get(j).flag = false;
						}
						list3.get(i).flag = true;
						boolean4 = true;
					} else {
						list3.get(0).flag = false;
						if (list3.get(i).flag) {
							list3.get(i).flag = false;
						} else {
							list3.get(i).flag = true;
						}
						selectedDepartAreaCount = list3.size();
						// 有多少个被选中
						for (int j = 0; j < list3.size(); j++) {
							if (!list3.get(j).flag) {
								selectedDepartAreaCount--;
							}
						}
						if (selectedDepartAreaCount == 0) {
							list3.get(0).flag = true;
							boolean4 = true;
						} else {
							boolean4 = false;
						}
					}
					adapterpop.notifyDataSetChanged();
					break;
				}
				case 3: {
					if (i == 0) {
						for (int j = 0; j < list4.size(); j++) {
							list4.get(j).flag = false;
						}
						list4.get(i).flag = true;
						boolean5 = true;
					} else {
						list4.get(0).flag = false;
						if (list4.get(i).flag) {
							list4.get(i).flag = false;
						} else {
							list4.get(i).flag = true;
						}
						selectedArriveAreaCount = list4.size();
						// 有多少个被选中
						for (int j = 0; j < list4.size(); j++) {
							if (!list4.get(j).flag) {
								selectedArriveAreaCount--;
							}
						}
						if (selectedArriveAreaCount == 0) {
							list4.get(0).flag = true;
							boolean5 = true;
						} else {
							boolean5 = false;
						}
					}
					adapterpop.notifyDataSetChanged();
					break;
				}
				case 4: {
					if (i == 0) {
						for (int j = 0; j < list5.size(); j++) {
							list5.get(j).flag = false;
						}
						list5.get(i).flag = true;
						boolean6 = true;
					} else {
						list5.get(0).flag = false;
						if (list5.get(i).flag) {
							list5.get(i).flag = false;
						} else {
							list5.get(i).flag = true;
						}
						selectedAirlineCount = list5.size();
						// 有多少个被选中
						for (int j = 0; j < list5.size(); j++) {
							if (!list5.get(j).flag) {
								selectedAirlineCount--;
							}
						}
						if (selectedAirlineCount == 0) {
							list5.get(0).flag = true;
							boolean6 = true;
						} else
							boolean6 = false;
					}
					adapterpop.notifyDataSetChanged();
					break;
				}
				case 5: {
					if (i == 0) {
						for (int j = 0; j < list0.size(); j++) {
							list0.get(j).flag = false;
						}
						list0.get(i).flag = true;
						boolean1 = true;
					} else {
						list0.get(0).flag = false;
						if (list0.get(i).flag) {
							list0.get(i).flag = false;
						} else {
							list0.get(i).flag = true;
						}
						selectedTypeCount = list0.size();
						// 有多少个被选中
						for (int j = 0; j < list0.size(); j++) {
							if (!list0.get(j).flag) {
								selectedTypeCount--;
							}
						}
						if (selectedTypeCount == 0) {
							list0.get(0).flag = true;
							boolean1 = true;
						} else
							boolean1 = false;
					}
					adapterpop.notifyDataSetChanged();
					break;
				}
				case 6: {
					if (i == 0) {
						for (int j = 0; j < list6.size(); j++) {
							list6.get(j).flag = false;
						}
						list6.get(i).flag = true;
						boolean7 = true;
					} else {
						list6.get(0).flag = false;
						if (list6.get(i).flag) {
							list6.get(i).flag = false;
						} else {
							list6.get(i).flag = true;
						}
						selectedTransferAreaCount = list6.size();
						// 有多少个被选中
						for (int j = 0; j < list6.size(); j++) {
							if (!list6.get(j).flag) {
								selectedTransferAreaCount--;
							}
						}
						if (selectedTransferAreaCount == 0) {
							list6.get(0).flag = true;
							boolean7 = true;
						} else
							boolean7 = false;
					}
					adapterpop.notifyDataSetChanged();
					break;
				}
				default:
					break;
				}

			}
		});
	}

	// 返回键：先关闭筛选弹窗，否则关闭页面
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is consumed on both key down and key up but acts only on key down. It closes the
		// popup if one is showing, otherwise it finishes the page.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (mPopupWindow != null && mPopupWindow.isShowing()) {
					mPopupWindow.dismiss();
				} else {
					finish();
				}
			}
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	// 各筛选分类中被选中的项数
	private int selectedTypeCount, selectedDepartHourCount, selectedArriveHourCount, selectedDepartAreaCount,
			selectedArriveAreaCount, selectedAirlineCount, selectedTransferAreaCount;

	/**
	 * 筛选条件1：类型： 中转 直达
	 * 
	 * 筛选条件2： 出发时间条件： 0--12点 12---18点 18---24点
	 */
	private void shaixuan1() {
		// First filter stage. It applies flight type over mList, then transfer area, then
		// departure hour into sList1, and passes the result on through shaixuan2. When a stage's
		// flag is true, it copies its input unchanged. Otherwise each selected option adds its
		// matching items in option order.
		sList1.clear();
		sList2.clear();
		sList3.clear();
		sList4.clear();
		sList5.clear();
		// 总数据
		List<GuoJiBean> slistz = new ArrayList<GuoJiBean>();
		if (boolean1) {
			slistz.addAll(mList);

		} else {
			for (int i = 0; i < list0.size(); i++) {
				if (list0.get(i).flag) {
					for (int j = 0; j < mList.size(); j++) {
						switch (i) {
						case 0:// 不限
							slistz.add(mList.get(j));
							break;
						case 1:// 直飞
							if (mList.get(j).gList.size() == 1) {
								slistz.add(mList.get(j));
							}
							break;
						case 2:// 中转
							if (mList.get(j).gList.size() > 1) {
								slistz.add(mList.get(j));
							}
							break;
						default:
							break;
						}
					}
				}
			}

		}

		List<GuoJiBean> slistz2 = new ArrayList<GuoJiBean>();
		if (boolean7) {
			slistz2.addAll(slistz);
		} else {
			for (int i = 0; i < list6.size(); i++) {
				if (list6.get(i).flag) {
					if (i == 0) {
						for (int j = 0; j < slistz.size(); j++) {
							slistz2.add(slistz.get(j));
						}
					} else {
						for (int j = 0; j < slistz.size(); j++) {
							if (slistz.get(j).gList.size() > 1) {
								if (slistz.get(j).gList.get(1).getDepart_planarea_code()
										.equals(list6.get(i).name)) {
									slistz2.add(slistz.get(j));
								}
							}

						}
					}
				}

			}
		}

		if (boolean2) {
			sList1.addAll(slistz2);
			shaixuan2();
		} else {
			for (int i = 0; i < list1.size(); i++) {
				if (list1.get(i).flag) {
					for (int j = 0; j < slistz2.size(); j++) {
						switch (i) {
						case 0:// 不限
							sList1.add(slistz2.get(j));
							break;
						case 1:// 0--12
							// Departure hours map to ranges by start_hour: 11 falls in "0-12点", 12
							// in "12-18点", and 18 to 23 in "18-24点".
							if (slistz2.get(j).start_hour >= 0 && slistz2.get(j).start_hour <= 11)
								sList1.add(slistz2.get(j));
							break;
						case 2:// 12--18
							if (slistz2.get(j).start_hour >= 12 && slistz2.get(j).start_hour <= 17) {
								sList1.add(slistz2.get(j));
							}
							break;
						case 3:// 18---24
							if (slistz2.get(j).start_hour >= 18 && slistz2.get(j).start_hour <= 23) {
								sList1.add(slistz2.get(j));
							}
							break;
						default:
							break;
						}

					}
				}
				// The next stage runs once, on the last of the four departure-hour options, after
				// every selected option has added its matches.
				if (i == 3) {
					shaixuan2();
				}
			}

		}

	}

	/**
	 * Arrival-hour stage from sList1 into sList2, using end_hour with the same ranges as
	 * departure. It hands off on the fourth option, so list2 must keep exactly four entries.
	 */
	private void shaixuan2() {

		if (boolean3) {
			sList2.addAll(sList1);
			shaixuan3();
		} else {
			for (int i = 0; i < list2.size(); i++) {
				if (list2.get(i).flag) {
					for (int j = 0; j < sList1.size(); j++) {
						switch (i) {
						case 0:// 不限
							sList2.add(sList1.get(j));
							break;
						case 1:// 0--12
							if (sList1.get(j).end_hour >= 0 && sList1.get(j).end_hour <= 11)
								sList2.add(sList1.get(j));
							break;
						case 2:// 12--18
							if (sList1.get(j).end_hour >= 12 && sList1.get(j).end_hour <= 17) {
								sList2.add(sList1.get(j));
							}
							break;
						case 3:// 18---24
							if (sList1.get(j).end_hour >= 18 && sList1.get(j).end_hour <= 23) {
								sList2.add(sList1.get(j));
							}
							break;
						default:
							break;
						}

					}
				}
				if (i == 3) {
					shaixuan3();
				}
			}
		}

	}

	/**
	 * Departure-area stage from sList2 into sList3. It matches the first segment's departure area
	 * against the selected names and hands off at the last index of list3, whose length varies
	 * with the results.
	 */
	private void shaixuan3() {

		if (boolean4) {
			sList3.addAll(sList2);
			shaixuan4();
		} else {
			for (int i = 0; i < list3.size(); i++) {
				if (list3.get(i).flag) {
					if (i == 0) {
						for (int j = 0; j < sList2.size(); j++) {
							sList3.add(sList2.get(j));
						}
					} else {
						for (int j = 0; j < sList2.size(); j++) {
							if (sList2.get(j).gList.get(0).getDepart_planarea_code().equals(list3.get(i).name)) {
								sList3.add(sList2.get(j));
							}
						}
					}
				}
				if (i == list3.size() - 1) {
					shaixuan4();
				}
			}
		}
	}

	/**
	 * Arrival-area stage from sList3 into sList4. It matches the last segment's arrival area
	 * against the selected names.
	 */
	private void shaixuan4() {

		if (boolean5) {
			sList4.addAll(sList3);
			shaixuan5();
		} else {
			for (int i = 0; i < list4.size(); i++) {
				if (list4.get(i).flag) {
					if (i == 0) {
						for (int j = 0; j < sList3.size(); j++) {
							sList4.add(sList3.get(j));
						}
					} else {
						for (int j = 0; j < sList3.size(); j++) {
							if (sList3.get(j).gList.get(sList3.get(j).gList.size() - 1).getArrive_planarea_code()
									.equals(list4.get(i).name)) {
								sList4.add(sList3.get(j));
							}
						}
					}
				}
				if (i == list4.size() - 1) {
					shaixuan5();
				}
			}
		}

	}

	/**
	 * Final stage: copies sList4 into sList5 whole, or keeps items whose first-segment carrier
	 * code is selected. Both paths then post getPriceTime once through handler.
	 */
	private void shaixuan5() {
		if (boolean6) {
			// With no airline filter, the copy and sort are posted to the main thread through
			// handler. sList5 was cleared in shaixuan1, so it is normally filled here.
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (sList5.size() <= 0) {
						sList5.addAll(sList4);
					}
					getPriceTime();
				}

			});
		} else {
			for (int i = 0; i < list5.size(); i++) {
				if (list5.get(i).flag) {
					if (i == 0) {
						for (int j = 0; j < sList4.size(); j++) {
							sList5.add(sList4.get(j));
						}
					} else {
						for (int j = 0; j < sList4.size(); j++) {
							if (sList4.get(j).gList.get(0).getPlanCompanyCode().equals(list5.get(i).name)) {
								sList5.add(sList4.get(j));
							}
						}
					}
				}
				if (i == list5.size() - 1) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							getPriceTime();
						}
					});
				}
			}
		}

	}

	/**
	 * Runs on the main thread, posted through handler by shaixuan5, and sorts sList5 in place. The
	 * adapter is touched only afterwards, on the main thread, through handler message 1.
	 */
	private void getPriceTime() {

		// 对时间进行排序
		if (isTime) {
			// Sorts by the HH:mm of startTime. Items with an unparseable start time compare as
			// equal to everything. Exceptions thrown during this sort are caught and ignored.
			if (sList5 != null && sList5.size() > 0) {
				System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
				try {
					Collections.sort(sList5, new Comparator<GuoJiBean>() {
						@Override
						public int compare(GuoJiBean object1, GuoJiBean object2) {

							Date date1 = strToDate2(object1.startTime);
							Date date2 = strToDate2(object2.startTime);
							int flag = 0;
							if (date1 != null && date2 != null) {
								if (time_sort) {
									if (date1.after(date2)) {
										return 1;
									} else if (date1.before(date2)) {
										return -1;
									}
								} else {
									if (date1.after(date2)) {
										return -1;
									} else if (date1.before(date2)) {
										return 1;
									}
								}
							}
							return flag;

						}
					});
				} catch (Exception e) {

				}

			}
		}
		// 对价格进行排序
		if (isPrice) {
			if (sList5 != null && sList5.size() > 0) {
				System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
				// The sort key is the first seat's getPrice() plus getSui(). Example:
				// 1000+200=1200 against 1100+50=1150 returns 1 when ascending, so the 1150 item
				// comes first. Exceptions from this sort are not caught here.
				Collections.sort(sList5, new Comparator<GuoJiBean>() {

					@Override
					public int compare(GuoJiBean object1, GuoJiBean object2) {
						if (price_sort) {
							if (object1.seats.get(0).getPrice() + object1.seats.get(0).getSui() > object2.seats.get(0)
									.getPrice() + object2.seats.get(0).getSui()) {
								return 1;
							} else if (object1.seats.get(0).getPrice() + object1.seats.get(0).getSui() == object2.seats
									.get(0).getPrice() + object2.seats.get(0).getSui()) {
								return 0;
							} else {
								return -1;
							}
						} else {
							if (object1.seats.get(0).getPrice()
									+ object1.seats.get(0).getSui() < (object2.seats.get(0).getPrice() + object2.seats
											.get(0).getSui())) {
								return 1;
							} else if ((object1.seats.get(0).getPrice() + object1.seats.get(0).getSui()) == (object2.seats
									.get(0).getPrice() + object2.seats.get(0).getSui())) {
								return 0;
							} else {
								return -1;
							}
						}
					}
				});

			}
		}
		// The adapter is updated only after the sort, when handler processes message 1.
		handler.sendEmptyMessage(1);

	}

	/**
	 * One-shot timer for polling: nothing happens on ticks. When the time runs out, it either
	 * sends the next round or, while the page is stopped, records it in pollPending for onResume.
	 */
	private class TimeCount1 extends CountDownTimer {
		public TimeCount1(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			if (!isFinish) {
				// If this check fails, no request is sent and nothing is marked pending, so
				// polling stops until a new search starts.
				if (NetUtils.isNetworkErrThenShowMsg()) {
					getGuoJiFlight(1);
				}
			} else {
				pollPending = true;
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
		}
	}

	/**
	 * When the detail page, opened with request code 1, returns no data, the search restarts from
	 * scratch. Results, token, round count, sort icons and every filter are cleared before a new
	 * query is sent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (data == null) {
				isFinish = false;
				pollPending = false;
				cishu = 0;
				token = null;
				nList.clear();
				mList.clear();// 删除所有的原始数据
				sList1.clear();// 筛选后的数据
				sList2.clear();
				sList3.clear();
				sList4.clear();
				sList5.clear();
				internationalPlanListAdapter.notifyDataSetChanged();
				isPrice = false;
				isTime = false;
				time.setImageResource(R.drawable.new_time);
				textView_time.setTextColor(getResources().getColor(R.color.white));
				price.setImageResource(R.drawable.new_price);
				textView_price.setTextColor(getResources().getColor(R.color.white));
				reset();
				if (NetUtils.isNetworkErrThenShowMsg()) {
					Apps.show(context, "正在查询");
					CheatRepeatUtil.maps.clear();
					getGuoJiFlight(1);
				}
			}
			break;
		}
	}

	// 恢复初始设置
	public void reset() {
		// Marks all seven categories unrestricted and leaves only index 0 ("不限") selected in every
		// option list. It does not rerun the filters; confirming in the popup or a new search
		// applies the change.
		boolean1 = true;
		boolean2 = true;
		boolean3 = true;
		boolean4 = true;
		boolean5 = true;
		boolean6 = true;
		boolean7 = true;
		for (int g1 = 0; g1 < list0.size(); g1++) {
			if (g1 == 0) {
				list0.get(g1).flag = true;
			} else {
				list0.get(g1).flag = false;
			}
		}

		for (int g7 = 0; g7 < list6.size(); g7++) {
			if (g7 == 0) {
				list6.get(g7).flag = true;
			} else {
				list6.get(g7).flag = false;
			}
		}

		for (int g2 = 0; g2 < list1.size(); g2++) {
			if (g2 == 0) {
				list1.get(g2).flag = true;
			} else {
				list1.get(g2).flag = false;
			}
		}
		for (int g3 = 0; g3 < list2.size(); g3++) {
			if (g3 == 0) {
				list2.get(g3).flag = true;
			} else {
				list2.get(g3).flag = false;
			}
		}
		for (int g4 = 0; g4 < list3.size(); g4++) {
			if (g4 == 0) {
				list3.get(g4).flag = true;
			} else {
				list3.get(g4).flag = false;
			}
		}
		for (int g5 = 0; g5 < list4.size(); g5++) {
			if (g5 == 0) {
				list4.get(g5).flag = true;
			} else {
				list4.get(g5).flag = false;
			}
		}
		for (int g6 = 0; g6 < list5.size(); g6++) {
			if (g6 == 0) {
				list5.get(g6).flag = true;
			} else {
				list5.get(g6).flag = false;
			}
		}
	}
}
