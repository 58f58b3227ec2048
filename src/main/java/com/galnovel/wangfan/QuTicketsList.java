/*
 * Shows the outbound flights for one route and date, loads them from the network, and lets the
 * user filter, sort and pick one. Two flight queries and a standard-price query run side by side.
 * Each flight response appends to the shared flight lists, points mList at the list that matches
 * isServant and the gongxiang choice, and calls screen, which attaches standard prices, drops
 * rows, copies mList into sList5 and redraws. The filter popup edits the flag lists list1 to
 * list6; confirming it or tapping a sort button reruns the chain shaixuan1 to shaixuan5 into
 * sList5, which getPriceTime then sorts. Tapping a row picks nearby alternatives with HalfHour,
 * OneHour and TwoHour and opens QuTicketsPrice with them.
 */
package com.galnovel.wangfan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.bean.AccountTravelStandardBean;
import com.cydevex.mvp.bean.PlaneStandardPriceBean;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;
import com.cydevex.util.SPUtils;
import com.cydevex.util.StatusBarCompat;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.adapter.PassengerTicketsListAdapter;
import com.galnovel.adapter.PopAdapter;
import com.galnovel.animation.MenuRightAnimations;
import com.galnovel.application.Apps;
import com.galnovel.bean.FightSeat;
import com.galnovel.bean.Flights;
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
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//在线预订--去程的航班列表页
public class QuTicketsList extends Activity implements View.OnClickListener {
	/**
	 * Set to this activity in onCreate and used as the context for adapters, toasts, preferences
	 * and every HTTP call.
	 */
	private Context context;

	/**
	 * Always built on sList5, but it is replaced with a new instance in init, on each date change
	 * and after each sort, so code keeping an older reference will not see later rows.
	 */
	private PassengerTicketsListAdapter adapter;
	private PopAdapter adapterpop;
	private LinearLayout up, down, choose_price, choose_time, shaixuan, left;
	private RelativeLayout main;
	private TextView textView1, textView2, textView3, textView_price,
			textView_time, textView_shaxuan;
	private ListView listView, listView2;
	private ImageView price, time;
	private TextView pop_text1, pop_text2, pop_text3, pop_text4, pop_text5,
			pop_text6;
	private ImageView cancle_pop, sure_pop, reset_pop;

	/**
	 * Set to the running instance in onCreate; being static, it stays set after this page finishes
	 * until another instance replaces it.
	 */
	public static Activity activity;// 当前页面实例
	/**
	 * The working list that screen trims and the filter chain reads. After a load it is not a
	 * copy: it points at no_gongxiang_list, list_servant_no_gongxiang, all_line_list or
	 * list_servant_all, so every removal screen makes also removes the flight from that backing
	 * list.
	 */
	public static List<Flights> mList;
	/**
	 * End of the filter chain and the list the adapter shows; the position passed to a row click
	 * is an index into this list, so it must not change between display and click.
	 */
	public static List<Flights> sList5;
	/**
	 * Intermediate stages of the filter chain: sList1 holds flights passing the departure-hour
	 * filter, sList2 the arrival-hour filter, sList3 the departure-place filter and sList4 the
	 * arrival-place filter.
	 */
	public static List<Flights> sList4, sList3, sList2, sList1, nList;
	private List<Flights> all_line_list;// 放全部航班的数据集合
	private List<Flights> no_gongxiang_list;// 放非公享的数据（从all_line_list中过滤的数据）
	private List<Flights> list_servant_all;// 放isServant时全部的数据
	private List<Flights> list_servant_no_gongxiang;// 放isServant时不是公享的数据（从list_servant_all中过滤的数据）
	/**
	 * Filled from the second parse of each result (createFromJson with false), with infoSource 4
	 * seats dropped and gongxiang flights removed; the row click trims its seats again and copies
	 * it into list_no_preferential.
	 */
	private List<Flights> list_no_preferential_data;// 放没有优惠信息的航班列表
	private List<Flights> list_servant_no_preferential_data;// 放isServant时没有优惠信息的航班列表
	/**
	 * Rebuilt on every row click and sorted by the first seat's salePrice; HalfHour, OneHour and
	 * TwoHour search it for alternatives to the tapped flight.
	 */
	private List<Flights> list_no_preferential;// 放无优惠信息的航班列表（排序）
	private List<Flights> list_halfHourFlight;// 放航班时间上下浮动30分钟的航班信息
	private List<Flights> list_lowestHalfHourFlight;// 放航班时间上下浮动30分钟的最低价的航班信息
	private List<Flights> list_lowestHalfHourTimeDifference;// 放航班时间上下浮动30分钟的最低价、时间差最小的航班信息
	private List<Flights> list_oneHourFlight;// 放航班时间上下浮动1小时的航班信息
	private List<Flights> list_lowestOneHourFlight;// 放航班时间上下浮动1小时的最低价的航班信息
	private List<Flights> list_lowestOneHourTimeDifference;// 放航班时间上下浮动1小时的最低价、时间差最小的航班信息
	private List<Flights> list_twoHourFlight;// 放航班时间上下浮动2小时的航班信息
	private List<Flights> list_lowestTwoHourFlight;// 放航班时间上下浮动2小时的最低价的航班信息
	private List<Flights> list_lowestTwoHourTimeDifference;// 放航班时间上下浮动2小时的最低价、时间差最小的航班信息
	/**
	 * Each of these three is reset to null at the start of its method and falls back to the tapped
	 * flight, so it is never null when it is put into the intent.
	 */
	private Flights lowestHalfHourFlight;// 上下浮动半小时最合适的
	private Flights lowestOneHourFlight;// 上下浮动1个小时最合适的
	private Flights lowestTwoHourFlight;// 上下浮动2个小时最合适的

	/**
	 * Filter option lists: list1 holds departure-hour bands, list2 arrival-hour bands, list3
	 * departure places, list4 arrival places, list5 company names, and list6 the hide or show
	 * choice for gongxiang flights. In list1 to list5, entry 0 is the no-limit option, and flag
	 * marks a selected entry.
	 */
	private List<StringBean> list, list1, list2, list3, list4, list5, list6;

	/**
	 * Count of flagged entries in the matching list after the last tap in the popup; a count of
	 * zero makes the handler flag entry 0 again, so no list is ever left with nothing selected.
	 */
	private int selectedCount1, selectedCount2, selectedCount3, selectedCount4,
			selectedCount5, selectedCount6;

	/**
	 * Stays null until getStandardPrice succeeds; while it is null or has no results, screen skips
	 * the standard-price matching and the removals that go with it.
	 */
	PlaneStandardPriceBean planeChinaHotBean = null; // 航班标准价

	/**
	 * Created anew by each showPop; the back key, the cancel and confirm buttons, and the dim area
	 * above the panel dismiss it.
	 */
	private PopupWindow mPopupWindow = null;
	/**
	 * Static index of the filter tab being edited, from 0 to 5 for list1 to list6; the popup's
	 * item click handler uses it to pick which list to toggle.
	 */
	public static int Tag;
	/**
	 * Always Tag plus one; it remembers the last opened tab so that reopening the popup or
	 * pressing reset returns to the same tab.
	 */
	private int pos = 1;// 筛选刷新使用

	public static String departCode;// 出发城市
	public static String arriveCode;// 到达城市
	public static String quTime;// 出发日期
	public static String fanTime;// 返回日期
	public static String departCityName;// 出发城市名称
	public static String arriveCityName;// 到达城市名称
	public static String departCityCode;// 出发城市代码
	public static String arriveCityCode;// 到达城市代码
	/**
	 * Read from the intent. When true, only infoSource 4 seats are kept and the servant lists back
	 * mList; when false, those seats are dropped and all_line_list and no_gongxiang_list are used.
	 */
	private boolean isServant;
	private boolean isOrderLimitByTravelLevel; // 是否按出行等级限制下单
	/**
	 * Read from the intent in initView and passed unchanged to QuTicketsPrice with each row click.
	 */
	private AccountTravelStandardBean.ResultsBean resultsBean; // 出行标准相关的

	/**
	 * Set by getUpDate and getDownDate to the full weekday name of the new date.
	 */
	private String zhouji = "";// 选择周几
	private String Images = ",,,,dalian,,jinan,,,,,,,tianjing,,examplexi,,";

	private String tokens = "";
	private Dialog LoadingDialog = null;
	/**
	 * flightClient1 carries the instant query, flightClient2 the normal query and flightClient3
	 * the standard-price query. The first two cancel requests still pending on their old client
	 * before they are replaced.
	 */
	AsyncHttpClient flightClient1, flightClient2, flightClient3;
	/**
	 * 30 000 ms, applied to all three HTTP clients.
	 */
	final int DEFAULT_TIMEOUT = 30 * 1000;
	/**
	 * isPrice and isTime pick the sort that getPriceTime applies; each sort click clears the other
	 * pair. price_sort true means low to high and time_sort true means early to late, and each
	 * click flips the value, so the first click of either button gives the ascending order.
	 */
	private boolean isPrice = false;
	private boolean isTime = false;
	private boolean time_sort = false;
	private boolean price_sort = false;

	/**
	 * Reads route and dates from the intent, builds all lists and views, starts the three requests
	 * if the network check passes, and shows a travel notice that is dismissed with its single
	 * button.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws when the
		// feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		StatusBarCompat
				.setStatusBarColor(this, ContextCompat.getColor(this, R.color.main));
		setContentView(R.layout.wangfanticketslist);
		// Registers this page in CommonUtil's activity lists; the login-timeout handlers later
		// call CommonUtil.finishActivity on allActivityList to close it along with the others.
		CommonUtil.addAllActivity(QuTicketsList.this);// 添加到Activity容器中
		context = this;
		activity = QuTicketsList.this;
		CommonUtil.addfinishActivity(QuTicketsList.this);
		// mList starts as an empty list so that screen, getBean and the failure toast check can
		// read it before any response arrives.
		mList = new ArrayList<Flights>();

		isServant = getIntent().getBooleanExtra("isServant", false);
		// Both static seat maps of CheatRepeatUtil are emptied here and again on each date change.
		CheatRepeatUtil.fightSeatMap.clear();
		CheatRepeatUtil.fightSeatMap1.clear();

		// Every list is created once here. Later code only clears or refills them, which keeps the
		// aliasing between mList and its backing lists valid.
		nList = new ArrayList<Flights>();
		sList1 = new ArrayList<Flights>();
		sList2 = new ArrayList<Flights>();
		sList3 = new ArrayList<Flights>();
		sList4 = new ArrayList<Flights>();
		sList5 = new ArrayList<Flights>();
		list = new ArrayList<StringBean>();// 数据暂未使用
		list1 = new ArrayList<StringBean>();
		list2 = new ArrayList<StringBean>();
		list3 = new ArrayList<StringBean>();
		list4 = new ArrayList<StringBean>();
		list5 = new ArrayList<StringBean>();
		list6 = new ArrayList<StringBean>();
		all_line_list = new ArrayList<Flights>();
		no_gongxiang_list = new ArrayList<Flights>();
		list_servant_all = new ArrayList<Flights>();
		list_servant_no_gongxiang = new ArrayList<Flights>();
		list_no_preferential_data = new ArrayList<Flights>();
		list_servant_no_preferential_data = new ArrayList<Flights>();
		list_no_preferential = new ArrayList<Flights>();
		list_halfHourFlight = new ArrayList<Flights>();
		list_lowestHalfHourFlight = new ArrayList<Flights>();
		list_lowestHalfHourTimeDifference = new ArrayList<Flights>();
		list_oneHourFlight = new ArrayList<Flights>();
		list_lowestOneHourFlight = new ArrayList<Flights>();
		list_lowestOneHourTimeDifference = new ArrayList<Flights>();
		list_twoHourFlight = new ArrayList<Flights>();
		list_lowestTwoHourFlight = new ArrayList<Flights>();
		list_lowestTwoHourTimeDifference = new ArrayList<Flights>();
		// departTime and arriveTime must be yyyy-MM-dd strings, because strToDate and isToday
		// parse them that way; departCityCode and arriveCityCode are copied from the same extras
		// as departCode and arriveCode.
		Intent intent = getIntent();
		departCityName = intent.getStringExtra("departCityName");
		arriveCityName = intent.getStringExtra("arriveCityName");
		departCode = intent.getStringExtra("departCityCode");
		arriveCode = intent.getStringExtra("arriveCityCode");
		quTime = intent.getStringExtra("departTime");
		fanTime = intent.getStringExtra("arriveTime");
		departCityCode = departCode;
		arriveCityCode = arriveCode;
		// 筛选项的初始数据
		createData();
		// createData has already run at this point. initView must run before init, which uses
		// listView, and before button1, which uses textView2 through the today check.
		initView();
		// 初始化列表
		init();
		// 初始化切换日期的按钮
		button1();

		// The three requests run at the same time and can finish in any order. Each success path
		// can call screen, so the list may be redrawn up to three times per load, and the loading
		// dialog is dismissed by whichever handler reaches its dismiss call first.
		if (NetUtils.isNetworkErrThenShowMsg()) {
			Apps.show(context, "加载中");
			// 获取航班信息
			getFlightsChunQiu(); // 春秋
			getFlights(); // 全部
			// 获取航班标准价
			getStandardPrice();
		}
		// The notice dialog is shown on every create, whether or not the network check passed.
		final CustomToastDialog.Builder builder = new CustomToastDialog.Builder(
				QuTicketsList.this);
		builder.setMessage(Html.fromHtml("出行前提醒：受新冠疫情影响，各地疫情防控政策调整频繁，请在“订票”前务必与出发地、目的地、经停（转）地疫情管控相关单位进一步确认<font color='#ff0000'>核酸检测报告时限</font>要求以及落地管控政策，提前准备相关证明，合理安排出行"));
		builder.setTitle("紧急公告");
		builder.setPositiveButton("我已知晓",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
										int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * Reloads only when the preference "ContinueReserve" in file "intents" is true, and removes it
	 * first so that the reload happens once. Unlike the date buttons, it keeps the sort state and
	 * the CheatRepeatUtil maps; it empties the lists, redraws the empty sList5, rebuilds the
	 * filter options from the now-empty data with getBean, and then starts the same three
	 * requests.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		// 需要继续预订时重新加载
		if ((boolean) SPUtils.get(context, "intents", "ContinueReserve", false)) {
			// 移除本地保存的状态
			SPUtils.remove(context, "intents", "ContinueReserve");
			Apps.show(context, "加载中");
			// 清空所有数据
			mList.clear();
			sList1.clear();
			sList2.clear();
			sList3.clear();
			sList4.clear();
			sList5.clear();
			list_servant_all.clear();
			all_line_list.clear();
			list_servant_no_gongxiang.clear();
			no_gongxiang_list.clear();
			list_no_preferential_data.clear();
			list_servant_no_preferential_data.clear();
			adapter.notifyDataSetChanged();
			// 获取头部的数据
			getBean();
			// 获取航班信息
			getFlightsChunQiu(); // 春秋
			getFlights(); // 全部
			// 获取航班标准价
			getStandardPrice();
		}
	}

	/**
	 * Binds the header, the sort buttons and the list, and registers this activity as the click
	 * handler for back, price, time and filter. The title line is built from the city names
	 * already read in onCreate, so onCreate must fill them first.
	 */
	private void initView() {

		// //头部菜单
		textView2 = (TextView) findViewById(R.id.textView2);
		// //所有的选择按钮
		shaixuan = (LinearLayout) findViewById(R.id.shaixuan);
		choose_time = (LinearLayout) findViewById(R.id.choose_time);
		choose_price = (LinearLayout) findViewById(R.id.choose_price);
		price = (ImageView) findViewById(R.id.price);
		time = (ImageView) findViewById(R.id.time);
		choose_time.setOnClickListener(QuTicketsList.this);
		choose_price.setOnClickListener(QuTicketsList.this);
		shaixuan.setOnClickListener(QuTicketsList.this);

		textView_shaxuan = (TextView) findViewById(R.id.textView_shaxuan);
		textView_price = (TextView) findViewById(R.id.textView_price);
		textView_time = (TextView) findViewById(R.id.textView_time);

		textView1 = (TextView) findViewById(R.id.textView1);
		left = (LinearLayout) findViewById(R.id.left);
		listView = (ListView) findViewById(R.id.listView);
		left.setOnClickListener(QuTicketsList.this);
		textView1.setText("去：" + departCityName + "--" + arriveCityName);
		resultsBean = (AccountTravelStandardBean.ResultsBean) getIntent()
				.getSerializableExtra("accountTravelStandard");
		isOrderLimitByTravelLevel = getIntent().getBooleanExtra(
				"isOrderLimitByTravelLevel", false);
	}

	/** 数据初始化——头部数据 */
	private void createData() {
		// Fills the fixed options: list1 and list2 get four hour bands with entry 0 flagged, and
		// list6 gets hide (flagged) and show, so gongxiang flights start out hidden. The band
		// labels map to whole start or end hours in shaixuan1 and shaixuan2; for example "12-18点"
		// accepts hours 12 to 17.
		StringBean bean01 = new StringBean();
		StringBean bean02 = new StringBean();
		StringBean bean03 = new StringBean();
		StringBean bean04 = new StringBean();
		bean01.name = "不限";
		bean01.flag = true;
		bean02.name = "0-12点";
		bean03.name = "12-18点";
		bean04.name = "18-24点";
		list1.add(bean01);
		list1.add(bean02);
		list1.add(bean03);
		list1.add(bean04);

		StringBean bean1 = new StringBean();
		StringBean bean2 = new StringBean();
		StringBean bean3 = new StringBean();
		StringBean bean4 = new StringBean();
		bean1.name = "不限";
		bean1.flag = true;
		bean2.name = "0-12点";
		bean3.name = "12-18点";
		bean4.name = "18-24点";
		list2.add(bean1);
		list2.add(bean2);
		list2.add(bean3);
		list2.add(bean4);

		StringBean con1 = new StringBean();
		StringBean con2 = new StringBean();
		con1.name = "隐藏";
		con1.flag = true;
		con2.name = "显示";
		con2.flag = false;
		list6.add(con1);
		list6.add(con2);

	}

	/** 数据初始化 */
	private void getBean() {
		// Rebuilds list3, list4, list5 and list6 from the loaded data, so any selections made
		// earlier in the popup are lost. Place options come from the distinct startPlace and
		// endPlace values in mList, while company options come from list_servant_all or
		// all_line_list, which can still hold gongxiang flights. The HashSet leaves the order of
		// the names unspecified; only the no-limit entry at index 0 has a fixed place, and it is
		// flagged.
		list3.clear();
		Set<String> set1 = new HashSet<String>();
		for (int i = 0; i < mList.size(); i++) {
			set1.add(mList.get(i).startPlace);
		}
		for (String name : set1) {
			StringBean b = new StringBean();
			b.name = name;
			list3.add(b);
		}
		StringBean b = new StringBean();
		b.name = "不限";
		b.flag = true;
		list3.add(0, b);

		list4.clear();
		Set<String> set2 = new HashSet<String>();
		for (int i = 0; i < mList.size(); i++) {
			set2.add(mList.get(i).endPlace);
		}
		for (String name : set2) {
			StringBean b1 = new StringBean();
			b1.name = name;
			list4.add(b1);
		}
		StringBean b1 = new StringBean();
		b1.name = "不限";
		b1.flag = true;
		list4.add(0, b1);

		// 航空公司
		list5.clear();
		Set<String> set3 = new HashSet<String>();
		if (isServant) {
			for (int i = 0; i < list_servant_all.size(); i++) {
				set3.add(list_servant_all.get(i).companyName);
			}
			for (String name : set3) {
				StringBean b2 = new StringBean();
				b2.name = name;
				list5.add(b2);
			}
			StringBean b2 = new StringBean();
			b2.name = "不限";
			b2.flag = true;
			list5.add(0, b2);
		} else {
			for (int i = 0; i < all_line_list.size(); i++) {
				set3.add(all_line_list.get(i).companyName);
			}
			for (String name : set3) {
				StringBean b2 = new StringBean();
				b2.name = name;
				list5.add(b2);
			}
			StringBean b2 = new StringBean();
			b2.name = "不限";
			b2.flag = true;
			list5.add(0, b2);
		}

		// 公享—不显示
		list6.clear();
		StringBean c1 = new StringBean();
		StringBean c2 = new StringBean();
		c1.name = "隐藏";
		c1.flag = true;
		c2.name = "显示";
		c2.flag = false;

		list6.add(c1);
		list6.add(c2);

	}

	/** 切换日期的按钮 */
	private void button1() {
		// Wires the date buttons: up moves quTime back one day and down moves it forward one day.
		// Both clear the data, rebind an empty list and reload. The final block sets the initial
		// state of up so that the date cannot move before today.
		MenuRightAnimations.initOffset(context);
		up = (LinearLayout) findViewById(R.id.up);
		down = (LinearLayout) findViewById(R.id.down);
		textView3 = (TextView) findViewById(R.id.textView3);
		main = (RelativeLayout) findViewById(R.id.main);
		textView3.setText(quTime);
		up.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Apps.fastClick()) {

					new Thread(new Runnable() {
						public void run() {
							flightClient1.cancelAllRequests(true);
							flightClient2.cancelAllRequests(true);
							flightClient3.cancelAllRequests(true);
						}
					});

					// getDownDate subtracts a day; Calendar handles month and year boundaries, so
					// the first of a month becomes the last day of the month before.
					quTime = getDownDate(quTime);
					textView3.setText(quTime);

					// On today the up button is greyed out and made unclickable, so the earliest
					// reachable date is today; any other date enables it again.
					if (isToday(quTime)) {
						textView2.setTextColor(getResources().getColor(
								R.color.calendar_color_gray));
						up.setBackgroundColor(getResources().getColor(
								R.color.calendar_color_graybg));
						up.setClickable(false);
					} else {
						textView2.setTextColor(getResources().getColor(
								R.color.maincolor));
						up.setBackgroundColor(getResources().getColor(
								R.color.white));
						up.setClickable(true);
					}
					// 清空所有数据
					mList.clear();
					sList1.clear();
					sList2.clear();
					sList3.clear();
					sList4.clear();
					sList5.clear();
					list_servant_all.clear();
					all_line_list.clear();
					list_servant_no_gongxiang.clear();
					no_gongxiang_list.clear();
					list_no_preferential_data.clear();
					list_servant_no_preferential_data.clear();
					adapter = new PassengerTicketsListAdapter(QuTicketsList.this.context, sList5,
							isServant);
					listView.setAdapter(adapter);
					CheatRepeatUtil.fightSeatMap.clear();
					CheatRepeatUtil.fightSeatMap1.clear();
					if (NetUtils.isNetworkErrThenShowMsg()) {
						Apps.show(context, "加载中");
						// 获取航班信息
						getFlightsChunQiu(); // 春秋
						getFlights(); // 全部
						// 获取航班标准价
						getStandardPrice();
					}

					// 选择框的颜色复原

					isPrice = false;
					textView_price
							.setTextColor(getResources().getColor(R.color.white));
					price.setImageResource(R.drawable.new_price);
					textView_price.setText("价格");
					price_sort = false;

					isTime = false;
					time.setImageResource(R.drawable.new_time);
					textView_time.setTextColor(getResources().getColor(
							R.color.white));
					textView_time.setText("时间");
					time_sort = false;
				}
			}
		});
		down.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Apps.fastClick()) {
					new Thread(new Runnable() {
						public void run() {
							flightClient1.cancelAllRequests(true);
							flightClient2.cancelAllRequests(true);
							flightClient3.cancelAllRequests(true);
						}
					});

					// The date moves forward only while DateAllUtils.getDays(fanTime, quTime) is
					// positive; otherwise a toast says the outbound date cannot be later than the
					// return date and nothing is reloaded.
					if (DateAllUtils.getDays(fanTime, quTime) > 0) {
						quTime = getUpDate(quTime);
						textView3.setText(quTime);

						if (isToday(quTime)) {
							textView2.setTextColor(getResources().getColor(
									R.color.calendar_color_gray));
							up.setBackgroundColor(getResources().getColor(
									R.color.calendar_color_graybg));
							up.setClickable(false);
						} else {
							textView2.setTextColor(getResources().getColor(
									R.color.maincolor));
							up.setBackgroundColor(getResources().getColor(
									R.color.white));
							up.setClickable(true);
						}
						// 清空所有数据
						mList.clear();
						sList1.clear();
						sList2.clear();
						sList3.clear();
						sList4.clear();
						sList5.clear();
						list_servant_all.clear();
						all_line_list.clear();
						list_servant_no_gongxiang.clear();
						no_gongxiang_list.clear();
						list_no_preferential_data.clear();
						list_servant_no_preferential_data.clear();
						adapter = new PassengerTicketsListAdapter(QuTicketsList.this.context, sList5,
								isServant);
						listView.setAdapter(adapter);
						CheatRepeatUtil.fightSeatMap.clear();
						CheatRepeatUtil.fightSeatMap1.clear();
						if (NetUtils.isNetworkErrThenShowMsg()) {
							Apps.show(context, "加载中");
							// 获取航班信息
							getFlightsChunQiu(); // 春秋
							getFlights(); // 全部
							// 获取航班标准价
							getStandardPrice();
						}

						// 选择框的颜色复原
						isPrice = false;
						textView_price.setTextColor(getResources().getColor(
								R.color.white));
						price.setImageResource(R.drawable.new_price);
						textView_price.setText("价格");
						price_sort = false;

						isTime = false;
						time.setImageResource(R.drawable.new_time);
						textView_time.setTextColor(getResources().getColor(
								R.color.white));
						textView_time.setText("时间");
						time_sort = false;

					} else {
						Toast.makeText(context, "去程时间不能晚于返程", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		});

		// Same today check as in the button handlers, run once for the starting date.
		if (isToday(quTime)) {
			textView2.setTextColor(getResources().getColor(
					R.color.calendar_color_gray));
			up.setBackgroundColor(getResources().getColor(
					R.color.calendar_color_graybg));
			up.setClickable(false);
		} else {
			textView2.setTextColor(getResources().getColor(R.color.maincolor));
			up.setBackgroundColor(getResources().getColor(R.color.white));
			up.setClickable(true);
		}
	}

	/** 显示列表 */
	private void init() {
		// Binds the adapter to sList5. A row click rebuilds list_no_preferential, finds three
		// nearby alternatives for the tapped flight, and starts QuTicketsPrice with the flight as
		// JSON plus the route, dates and alternatives.
		adapter = new PassengerTicketsListAdapter(QuTicketsList.this.context, sList5, isServant);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The seat trimming below edits the Flights objects in the no-preferential lists
				// themselves, so seats removed on one click stay removed on the next.
				list_no_preferential.clear();

				// For servants, seats whose infoSource is not 4 are removed and each flight is
				// appended, whatever seats it has left.
				if (isServant) {
					for (int i = 0; i < list_servant_no_preferential_data
							.size(); i++) {
						for (int j = 0; j < list_servant_no_preferential_data
								.get(i).fightSeats.size(); j++) {
							if (Integer
									.valueOf(list_servant_no_preferential_data
											.get(i).fightSeats.get(j).infoSource) != 4) {
								list_servant_no_preferential_data.get(i).fightSeats
										.remove(j);
							}
						}
						list_no_preferential
								.add(list_servant_no_preferential_data.get(i));
					}
				} else {
					// Otherwise, seats with infoSource 2, 3, 4 or 5 are removed, and j steps back
					// after each removal so the seat that moves into slot j is still checked. Only
					// flights with a seat left are kept. Integer.valueOf accepts padded values
					// such as "04" but throws on non-numeric text.
					for (int i = 0; i < list_no_preferential_data.size(); i++) {
						for (int j = 0; j < list_no_preferential_data.get(i).fightSeats
								.size(); j++) {
							if (Integer
									.valueOf(list_no_preferential_data.get(i).fightSeats
											.get(j).infoSource) == 2
									|| Integer
											.valueOf(list_no_preferential_data
													.get(i).fightSeats.get(j).infoSource) == 3
									|| Integer
											.valueOf(list_no_preferential_data
													.get(i).fightSeats.get(j).infoSource) == 4
									|| Integer
											.valueOf(list_no_preferential_data
													.get(i).fightSeats.get(j).infoSource) == 5) {
								list_no_preferential_data.get(i).fightSeats
										.remove(j);
								j--;
							}
						}
						if (list_no_preferential_data.get(i).fightSeats.size() > 0) {
							list_no_preferential.add(list_no_preferential_data
									.get(i));
						}

					}
				}

				// 按照销售价由低到高排序
				Collections.sort(list_no_preferential, new Comparator<Flights>() {
					@Override
					public int compare(Flights lhs, Flights rhs) {
						if (lhs.fightSeats.get(0).salePrice > rhs.fightSeats
								.get(0).salePrice) {
							return 1;
						} else if (lhs.fightSeats.get(0).salePrice == rhs.fightSeats
								.get(0).salePrice) {
							return 0;
						} else {
							return -1;
						}
					}
				});

				// These three must run after list_no_preferential is rebuilt and sorted, because
				// they search it; each one sets its own field, which is then put into the bundle.
				HalfHour(sList5.get(position));
				OneHour(sList5.get(position));
				TwoHour(sList5.get(position));

				// 跳转到航班报价界面，进行仓位选择。
				Intent intent = new Intent(context, QuTicketsPrice.class);
				Bundle bundle = new Bundle();
				// The tapped flight is sent as a JSON string, so the next page gets a serialized
				// copy, including the standardPrice values that screen may have set on its seats.
				bundle.putString("json", sList5.get(position).toJson()
						.toString());
				bundle.putString("departCityName", departCityName);
				bundle.putString("arriveCityName", arriveCityName);
				bundle.putString("departCityCode", departCityCode);
				bundle.putString("arriveCityCode", arriveCityCode);
				bundle.putString("flightNo", sList5.get(position).them);
				bundle.putString("departTime", quTime);
				bundle.putString("arriveTime", fanTime);
				bundle.putBoolean("isServant", isServant);
				bundle.putParcelable("lowestHalfHourFlight", lowestHalfHourFlight);
				bundle.putParcelable("lowestOneHourFlight", lowestOneHourFlight);
				bundle.putParcelable("lowestTwoHourFlight", lowestTwoHourFlight);
				bundle.putBoolean("isOrderLimitByTravelLevel",
						isOrderLimitByTravelLevel);
				bundle.putSerializable("accountTravelStandard", resultsBean);
				intent.putExtras(bundle);
				startActivity(intent);
			}

		});
	}

	/**
	 * Handles back, the two sort buttons, the six filter tabs and the three popup buttons; the
	 * popup views only exist after showPop, so their cases only run while a popup has been built.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left:// 回退的按钮
				finish();
				break;
			// Flips price_sort and shows the matching label (low to high when it becomes true),
			// clears the time sort, and reruns the whole filter chain so the sort applies to the
			// filtered rows.
			case R.id.choose_price:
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

			// Same as the price button, but flips time_sort, where true means early to late, and
			// clears the price sort.
			case R.id.choose_time:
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
				textView_price
						.setTextColor(getResources().getColor(R.color.white));
				price.setImageResource(R.drawable.new_price);
				textView_price.setText("价格");
				price_sort = false;

				shaixuan1();
				break;

			// Each tab highlights itself, greys the other five, sets Tag from 0 to 5 and pos from
			// 1 to 6, and binds listView2 to the matching option list.
			case R.id.pop_text1:
				pop_text1.setBackgroundColor(getResources().getColor(
						R.color.white));
				pop_text2.setBackgroundColor(getResources().getColor(R.color.gray));
				pop_text3.setBackgroundColor(getResources().getColor(R.color.gray));
				pop_text4.setBackgroundColor(getResources().getColor(R.color.gray));
				pop_text5.setBackgroundColor(getResources().getColor(R.color.gray));
				pop_text6.setBackgroundColor(getResources().getColor(R.color.gray));
				Tag = 0;
				pos = 1;
				adapterpop = new PopAdapter(QuTicketsList.this.context, list1);
				listView2.setAdapter(adapterpop);

				break;

			case R.id.pop_text2:
				pop_text1.setBackgroundColor(getResources().getColor(R.color.gray));
				pop_text2.setBackgroundColor(getResources()
						.getColor(R.color.white));
				pop_text3.setBackgroundColor(getResources().getColor(R.color.gray));
				pop_text4.setBackgroundColor(getResources().getColor(R.color.gray));
				pop_text5.setBackgroundColor(getResources().getColor(R.color.gray));
				pop_text6.setBackgroundColor(getResources().getColor(R.color.gray));
				Tag = 1;
				pos = 2;
				adapterpop = new PopAdapter(QuTicketsList.this.context, list2);
				listView2.setAdapter(adapterpop);
				break;

			case R.id.pop_text3:
				pop_text1.setBackgroundColor(getResources().getColor(R.color.gray));
				pop_text2.setBackgroundColor(getResources().getColor(R.color.gray));
				pop_text3.setBackgroundColor(getResources()
						.getColor(R.color.white));
				pop_text4.setBackgroundColor(getResources().getColor(R.color.gray));
				pop_text5.setBackgroundColor(getResources().getColor(R.color.gray));
				pop_text6.setBackgroundColor(getResources().getColor(R.color.gray));
				Tag = 2;
				pos = 3;
				adapterpop = new PopAdapter(QuTicketsList.this.context, list3);
				listView2.setAdapter(adapterpop);
				break;

			case R.id.pop_text4:
				pop_text1.setBackgroundColor(getResources().getColor(R.color.gray));
				pop_text2.setBackgroundColor(getResources().getColor(R.color.gray));
				pop_text3.setBackgroundColor(getResources().getColor(R.color.gray));
				pop_text4.setBackgroundColor(getResources()
						.getColor(R.color.white));
				pop_text5.setBackgroundColor(getResources().getColor(R.color.gray));
				pop_text6.setBackgroundColor(getResources().getColor(R.color.gray));
				Tag = 3;
				pos = 4;
				adapterpop = new PopAdapter(QuTicketsList.this.context, list4);
				listView2.setAdapter(adapterpop);
				break;

			case R.id.pop_text5:
				pop_text1.setBackgroundColor(getResources().getColor(R.color.gray));
				pop_text2.setBackgroundColor(getResources().getColor(R.color.gray));
				pop_text3.setBackgroundColor(getResources().getColor(R.color.gray));
				pop_text4.setBackgroundColor(getResources().getColor(R.color.gray));
				pop_text5.setBackgroundColor(getResources()
						.getColor(R.color.white));
				pop_text6.setBackgroundColor(getResources().getColor(R.color.gray));
				Tag = 4;
				pos = 5;
				adapterpop = new PopAdapter(QuTicketsList.this.context, list5);
				listView2.setAdapter(adapterpop);
				break;

			case R.id.pop_text6:
				pop_text1.setBackgroundColor(getResources().getColor(R.color.gray));
				pop_text2.setBackgroundColor(getResources().getColor(R.color.gray));
				pop_text3.setBackgroundColor(getResources().getColor(R.color.gray));
				pop_text4.setBackgroundColor(getResources().getColor(R.color.gray));
				pop_text5.setBackgroundColor(getResources().getColor(R.color.gray));
				pop_text6.setBackgroundColor(getResources()
						.getColor(R.color.white));
				Tag = 5;
				pos = 6;
				adapterpop = new PopAdapter(QuTicketsList.this.context, list6);
				listView2.setAdapter(adapterpop);
				break;

			// Closes the popup without applying anything. Flags changed in the popup stay in the
			// lists, so they take effect the next time a sort button or confirm runs the filter
			// chain.
			case R.id.imageView1_pop:
				if (mPopupWindow != null && mPopupWindow.isShowing()) {
					mPopupWindow.dismiss();
				}
				break;

			// Reset flags entry 0 in list1 to list5 and the entry named "隐藏" in list6, which
			// brings back the no-limit and hide-gongxiang defaults.
			case R.id.imageView2_pop:
				for (int h = 0; h < list1.size(); h++) {
					if (h == 0) {
						list1.get(h).flag = true;
					} else {
						list1.get(h).flag = false;
					}

				}
				for (int k = 0; k < list2.size(); k++) {
					if (k == 0) {
						list2.get(k).flag = true;
					} else {
						list2.get(k).flag = false;
					}

				}
				for (int l = 0; l < list3.size(); l++) {
					if (l == 0) {
						list3.get(l).flag = true;
					} else {
						list3.get(l).flag = false;
					}

				}
				for (int m = 0; m < list4.size(); m++) {
					if (m == 0) {
						list4.get(m).flag = true;
					} else {
						list4.get(m).flag = false;
					}

				}
				for (int n = 0; n < list5.size(); n++) {
					if (n == 0) {
						list5.get(n).flag = true;
					} else {
						list5.get(n).flag = false;
					}

				}
				for (int r = 0; r < list6.size(); r++) {
					if ("隐藏".equals(list6.get(r).name)) {
						list6.get(r).flag = true;
					} else {
						list6.get(r).flag = false;
					}

				}
				// Clicking the tab again rebinds listView2 so the reset flags show on the tab the
				// user is looking at.
				switch (pos) {
					case 1:
						pop_text1.performClick();
						adapterpop = new PopAdapter(QuTicketsList.this.context, list1);
						listView2.setAdapter(adapterpop);
						break;
					case 2:
						pop_text2.performClick();
						adapterpop = new PopAdapter(QuTicketsList.this.context, list2);
						listView2.setAdapter(adapterpop);
						break;
					case 3:
						pop_text3.performClick();
						adapterpop = new PopAdapter(QuTicketsList.this.context, list3);
						listView2.setAdapter(adapterpop);
						break;
					case 4:
						pop_text4.performClick();
						adapterpop = new PopAdapter(QuTicketsList.this.context, list4);
						listView2.setAdapter(adapterpop);
						break;
					case 5:
						pop_text5.performClick();
						adapterpop = new PopAdapter(QuTicketsList.this.context, list5);
						listView2.setAdapter(adapterpop);
						break;
					case 6:
						pop_text6.performClick();
						adapterpop = new PopAdapter(QuTicketsList.this.context, list6);
						listView2.setAdapter(adapterpop);
						break;
					default:
						break;
				}

				break;

			case R.id.imageView3_pop:
				// Confirm closes the popup, then isGongXiang repoints mList according to list6 and
				// runs the filter chain with the flags from all six lists.
				if (mPopupWindow != null && mPopupWindow.isShowing()) {
					mPopupWindow.dismiss();
				}

				// 公享筛选
				isGongXiang();
				break;

			// The filter button builds a new popup each time it is tapped.
			case R.id.shaixuan:
				showPop();
				break;

			case R.id.imageView2:
				Toast.makeText(context, "click", Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
		}

	}

	private void showPop() {
		// Inflates a new popup and rebinds the pop_text and listView2 fields to its views, so
		// earlier popup views are no longer referenced. It binds list1 first and then clicks the
		// tab that matches pos, which rebinds to the right list and sets Tag before any item can
		// be tapped.
		LinearLayout entryPopLayout = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.popwindow_shaixuan, null);
		pop_text1 = (TextView) entryPopLayout.findViewById(R.id.pop_text1);
		pop_text2 = (TextView) entryPopLayout.findViewById(R.id.pop_text2);
		pop_text3 = (TextView) entryPopLayout.findViewById(R.id.pop_text3);
		pop_text4 = (TextView) entryPopLayout.findViewById(R.id.pop_text4);
		pop_text5 = (TextView) entryPopLayout.findViewById(R.id.pop_text5);
		pop_text6 = (TextView) entryPopLayout.findViewById(R.id.pop_text6);
		listView2 = (ListView) entryPopLayout.findViewById(R.id.listView_pop);
		cancle_pop = (ImageView) entryPopLayout.findViewById(R.id.imageView1_pop);
		reset_pop = (ImageView) entryPopLayout.findViewById(R.id.imageView2_pop);
		sure_pop = (ImageView) entryPopLayout.findViewById(R.id.imageView3_pop);
		cancle_pop.setOnClickListener(QuTicketsList.this);
		sure_pop.setOnClickListener(QuTicketsList.this);
		reset_pop.setOnClickListener(QuTicketsList.this);
		pop_text1.setOnClickListener(QuTicketsList.this);
		pop_text2.setOnClickListener(QuTicketsList.this);
		pop_text3.setOnClickListener(QuTicketsList.this);
		pop_text4.setOnClickListener(QuTicketsList.this);
		pop_text5.setOnClickListener(QuTicketsList.this);
		pop_text6.setOnClickListener(QuTicketsList.this);
		// The panel spans the full width, is only as tall as its content, and is shown at the
		// bottom right of the main layout with the bottom slide-in animation style.
		mPopupWindow = new PopupWindow(entryPopLayout,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		View line_layout = entryPopLayout.findViewById(R.id.view);
		mPopupWindow.setAnimationStyle(R.style.AnimBottom);

		mPopupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM
				| Gravity.RIGHT, 0, 0);
		// The view with id view sits in the popup layout outside the options, and tapping it only
		// dismisses the popup.
		line_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();

			}
		});

		adapterpop = new PopAdapter(QuTicketsList.this.context, list1);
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
			default:
				break;
		}
		// Multi-select rule shared by all six tabs: tapping entry 0 clears every flag and selects
		// only entry 0, and tapping any other entry clears entry 0 and toggles that entry. If that
		// leaves nothing flagged, entry 0 is flagged again. Example with list1 showing only
		// no-limit: tap "12-18点", then entries 0 and 2 read false and true and the count is 1; tap
		// it again and the count falls to 0, so no-limit comes back.
		listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				int selectedCount;
				switch (Tag) {
					case 0:
						if (position == 0) {
							for (int j = 0; j < list1.size(); j++) {
								list1.get(j).flag = false;
							}
							list1.get(position).flag = true;
						} else {
							list1.get(0).flag = false;
							if (list1.get(position).flag) {
								list1.get(position).flag = false;
							} else {
								list1.get(position).flag = true;
							}
							// Counts the entries still flagged by starting from the list size and
							// subtracting one per unflagged entry, so with four entries and one
							// flagged the result is 1.
							selectedCount = list1.size();
							for (int j = 0; j < list1.size(); j++) {
								if (!list1.get(j).flag) {
									selectedCount--;
								}
							}
							selectedCount1 = selectedCount;
							if (selectedCount1 == 0) {
								list1.get(0).flag = true;
							}
						}
						adapterpop.notifyDataSetChanged();

						break;

					case 1:
						if (position == 0) {
							for (int j = 0; j < list2.size(); j++) {
								list2.get(j).flag = false;
							}
							list2.get(position).flag = true;
						} else {
							list2.get(0).flag = false;
							if (list2.get(position).flag) {
								list2.get(position).flag = false;
							} else {
								list2.get(position).flag = true;
							}
							selectedCount = list2.size();
							for (int j = 0; j < list2.size(); j++) {
								if (!list2.get(j).flag) {
									selectedCount--;
								}
							}
							selectedCount2 = selectedCount;
							if (selectedCount2 == 0) {
								list2.get(0).flag = true;
							}
						}
						adapterpop.notifyDataSetChanged();

						break;

					case 2:
						if (position == 0) {
							for (int j = 0; j < list3.size(); j++) {
								list3.get(j).flag = false;
							}
							list3.get(position).flag = true;
						} else {
							list3.get(0).flag = false;
							if (list3.get(position).flag) {
								list3.get(position).flag = false;
							} else {
								list3.get(position).flag = true;
							}
							selectedCount = list3.size();
							for (int j = 0; j < list3.size(); j++) {
								if (!list3.get(j).flag) {
									selectedCount--;
								}
							}
							selectedCount3 = selectedCount;
							if (selectedCount3 == 0) {
								list3.get(0).flag = true;
							}
						}
						adapterpop.notifyDataSetChanged();
						break;

					case 3:
						if (position == 0) {
							for (int j = 0; j < list4.size(); j++) {
								list4.get(j).flag = false;
							}
							list4.get(position).flag = true;
						} else {
							list4.get(0).flag = false;
							if (list4.get(position).flag) {
								list4.get(position).flag = false;
							} else {
								list4.get(position).flag = true;
							}
							selectedCount = list4.size();
							for (int j = 0; j < list4.size(); j++) {
								if (!list4.get(j).flag) {
									selectedCount--;
								}
							}
							selectedCount4 = selectedCount;
							if (selectedCount4 == 0) {
								list4.get(0).flag = true;
							}
						}
						adapterpop.notifyDataSetChanged();
						break;

					case 4:
						if (position == 0) {
							for (int j = 0; j < list5.size(); j++) {
								list5.get(j).flag = false;
							}
							list5.get(position).flag = true;

						} else {
							list5.get(0).flag = false;
							if (list5.get(position).flag) {
								list5.get(position).flag = false;
							} else {
								list5.get(position).flag = true;
							}
							selectedCount = list5.size();
							for (int j = 0; j < list5.size(); j++) {
								if (!list5.get(j).flag) {
									selectedCount--;
								}
							}
							selectedCount5 = selectedCount;
							if (selectedCount5 == 0) {
								list5.get(0).flag = true;
							}

						}
						adapterpop.notifyDataSetChanged();

						break;

					case 5:
						// With only two entries, list6 behaves like a single choice. From hide
						// selected, tapping show gives show alone; tapping show again leaves
						// nothing flagged, so hide is flagged again. Exactly one of the two stays
						// selected, which isGongXiang relies on.
						if (position == 0) {
							for (int j = 0; j < list6.size(); j++) {
								list6.get(j).flag = false;
							}
							list6.get(position).flag = true;

						} else {
							list6.get(0).flag = false;
							if (list6.get(position).flag) {
								list6.get(position).flag = false;
							} else {
								list6.get(position).flag = true;
							}
							selectedCount = list6.size();
							for (int j = 0; j < list6.size(); j++) {
								if (!list6.get(j).flag) {
									selectedCount--;
								}
							}
							selectedCount6 = selectedCount;
							if (selectedCount6 == 0) {
								list6.get(0).flag = true;
							}
						}
						adapterpop.notifyDataSetChanged();
						break;

					default:
						break;
				}

			}
		});
	}

	/**
	 * Consumes the back key entirely. On key down it closes the popup if one is showing and
	 * finishes the page otherwise; the key-up event also returns true, so the default back
	 * handling never runs.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (mPopupWindow != null && mPopupWindow.isShowing()) {
					mPopupWindow.dismiss();
				} else {
					finish();
				}

			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Points mList at the non-gongxiang list when hide is flagged and at the full list when show
	 * is flagged, picking the servant variants when isServant is set, and then runs the filter
	 * chain. It does not call screen, so the chosen list is filtered as it stands, without the
	 * standard-price matching being run on it again.
	 */
	private void isGongXiang() {
		for (int i = 0; i < list6.size(); i++) {
			if (list6.get(i).flag) {
				switch (i) {
					case 0:
						// 隐藏
						if (isServant) {
							mList = list_servant_no_gongxiang;
						} else {
							mList = no_gongxiang_list;
						}
						break;

					case 1:
						// 显示
						if (isServant) {
							mList = list_servant_all;
						} else {
							mList = all_line_list;
						}
						break;

					default:
						break;
				}

			}

		}
		shaixuan1();
	}

	/**
	 * First stage of the chain: clears all five result lists, then, for each flagged list1 entry
	 * in order, appends the mList flights whose start_hour falls in that band (0-11, 12-17,
	 * 18-23), or every flight for entry 0. For example, a 12:30 departure has start_hour 12 and
	 * passes only "12-18点". The bands do not overlap, so no flight is added twice.
	 */
	private void shaixuan1() {
		sList1.clear();
		sList2.clear();
		sList3.clear();
		sList4.clear();
		sList5.clear();
		for (int option = 0; option < list1.size(); option++) {
			if (list1.get(option).flag) {
				for (int j = 0; j < mList.size(); j++) {
					switch (option) {
						case 0:
							sList1.add(mList.get(j));
							break;

						case 1:
							if (mList.get(j).start_hour >= 0
									&& mList.get(j).start_hour <= 11) {
								sList1.add(mList.get(j));
							}
							break;

						case 2:
							if (mList.get(j).start_hour >= 12
									&& mList.get(j).start_hour <= 17) {
								sList1.add(mList.get(j));
							}
							break;

						case 3:
							if (mList.get(j).start_hour >= 18
									&& mList.get(j).start_hour <= 23) {
								sList1.add(mList.get(j));
							}
							break;

						default:
							break;
					}

				}
			}
			// The next stage is started when the loop reaches index 3, the last of list1's four
			// fixed entries, whether or not that entry is flagged; the chain depends on list1
			// keeping exactly four entries.
			if (option == 3) {
				System.out.println("slist1==" + sList1.size());
				shaixuan2();
			}
		}
	}

	/**
	 * Second stage, reading sList1 into sList2 by end_hour with the same bands. It depends on
	 * shaixuan1 having cleared sList2, so it is only called from there.
	 */
	private void shaixuan2() {
		for (int option = 0; option < list2.size(); option++) {
			if (list2.get(option).flag) {
				for (int j = 0; j < sList1.size(); j++) {
					switch (option) {
						case 0:
							sList2.add(sList1.get(j));
							break;

						case 1:
							if (sList1.get(j).end_hour >= 0
									&& sList1.get(j).end_hour <= 11) {
								sList2.add(sList1.get(j));
							}
							break;

						case 2:
							if (sList1.get(j).end_hour >= 12
									&& sList1.get(j).end_hour <= 17) {
								sList2.add(sList1.get(j));
							}
							break;

						case 3:
							if (sList1.get(j).end_hour >= 18
									&& sList1.get(j).end_hour <= 23) {
								sList2.add(sList1.get(j));
							}
							break;

						default:
							break;
					}

				}
			}
			// As in the first stage, the chain continues from the fourth and last entry of list2.
			if (option == 3) {
				System.out.println("slist2==" + sList2.size());
				shaixuan3();
			}
		}
	}

	/**
	 * Third stage: keeps sList2 flights whose startPlace equals a flagged place name, or all of
	 * them for entry 0. The chain continues at the last index of list3, which always has at least
	 * the no-limit entry, so it still runs when no flights were loaded.
	 */
	private void shaixuan3() {
		for (int option = 0; option < list3.size(); option++) {
			if (list3.get(option).flag) {
				if (option == 0) {
					for (int j = 0; j < sList2.size(); j++) {

						sList3.add(sList2.get(j));

					}
				} else {
					for (int j = 0; j < sList2.size(); j++) {
						if (sList2.get(j).startPlace.equals(list3.get(option).name)) {
							sList3.add(sList2.get(j));
						}
					}
				}
			}
			if (option == list3.size() - 1) {
				System.out.println("slist3==" + sList3.size());
				shaixuan4();
			}
		}
	}

	/**
	 * Fourth stage: same as the third stage, but matching endPlace against the flagged list4 names
	 * to build sList4 from sList3.
	 */
	private void shaixuan4() {

		for (int option = 0; option < list4.size(); option++) {
			if (list4.get(option).flag) {
				if (option == 0) {
					for (int j = 0; j < sList3.size(); j++) {

						sList4.add(sList3.get(j));

					}
				} else {
					for (int j = 0; j < sList3.size(); j++) {
						if (sList3.get(j).endPlace.equals(list4.get(option).name)) {
							sList4.add(sList3.get(j));
						}
					}
				}
			}
			if (option == list4.size() - 1) {
				shaixuan5();
			}
		}
	}

	/**
	 * Last stage: matches companyName against the flagged list5 names to fill sList5, then sorts
	 * it and rebinds the list from the last index of list5.
	 */
	private void shaixuan5() {

		for (int option = 0; option < list5.size(); option++) {
			if (list5.get(option).flag) {
				if (option == 0) {
					for (int j = 0; j < sList4.size(); j++) {

						sList5.add(sList4.get(j));

					}
				} else {
					for (int j = 0; j < sList4.size(); j++) {
						if (sList4.get(j).companyName.equals(list5.get(option).name)) {
							sList5.add(sList4.get(j));
						}
					}
				}
			}
			if (option == list5.size() - 1) {
				getPriceTime(sList5);
			}
		}
	}

	// 根据时间或价格排序
	private void getPriceTime(List<Flights> list) {
		// 根据时间的先后进行排序
		if (isTime) {
			// Sorts the given list in place (it is always sList5 here) and then binds a new
			// adapter to sList5. The time sort parses startTime as HH:mm; a value that cannot be
			// parsed gives a null Date, and compareTo then throws.
			Collections.sort(list, new Comparator<Flights>() {
				@Override
				public int compare(Flights lhs, Flights rhs) {
					Date date1 = strToDate2(lhs.startTime);
					Date date2 = strToDate2(rhs.startTime);
					if (time_sort) {
						// 由早到晚
						return date1.compareTo(date2);
					} else {
						// 由晚到早
						return date2.compareTo(date1);
					}

				}
			});
		}

		if (isPrice) {
			// The price sort compares the first seat's salePrice. When price_sort is true, 500 and
			// 800 give compare(800, 500) = 1, so 500 comes first; when it is false, compare(500,
			// 800) returns 1, so 800 comes first.
			Collections.sort(list, new Comparator<Flights>() {
				@Override
				public int compare(Flights lhs, Flights rhs) {
					if (price_sort) {
						if (lhs.fightSeats.get(0).salePrice > rhs.fightSeats
								.get(0).salePrice) {
							return 1;
						}
					} else {
						if (lhs.fightSeats.get(0).salePrice < rhs.fightSeats
								.get(0).salePrice) {
							return 1;
						}
					}
					if (lhs.fightSeats.get(0).salePrice == rhs.fightSeats
							.get(0).salePrice) {
						return 0;
					}
					return -1;

				}

			});

		}

		// A new adapter is set instead of calling notifyDataSetChanged, which also resets the
		// list's scroll position.
		adapter = new PassengerTicketsListAdapter(QuTicketsList.this.context, sList5, isServant);
		listView.setAdapter(adapter);
	}

	/**** 日期操作的方法 ***/
	/**
	 * 将日期加一天
	 */
	private String getUpDate(String date) {
		// Parses yyyy-MM-dd and adds one day through Calendar, so the last day of a month becomes
		// the first of the next; zhouji is updated as a side effect. A date that cannot be parsed
		// gives null, and Calendar.setTime then throws.
		Date datenow = strToDate(date);
		Calendar ca1 = Calendar.getInstance();
		ca1.setTime(datenow);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		ca1.add(Calendar.DATE, 1);
		date = format.format(ca1.getTime());
		QuTicketsList.this.zhouji = getWeek(format.format(ca1.getTime()));
		return date;
	}

	/**
	 * 将日期减一天
	 */
	private String getDownDate(String date) {
		// Mirror of getUpDate that subtracts one day, also updating zhouji.
		Date datenow = strToDate(date);
		Calendar ca1 = Calendar.getInstance();
		ca1.setTime(datenow);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		ca1.add(Calendar.DATE, -1);
		date = format.format(ca1.getTime());
		QuTicketsList.this.zhouji = getWeek(format.format(ca1.getTime()));
		return date;
	}

	/**
	 * 根据日期获取周几
	 */
	public static String getWeek(String date) {
		// Formats the parsed date with the pattern "EEEE", which gives the full weekday name in
		// the device's default locale.
		Date datenow = strToDate(date);
		Calendar ca1 = Calendar.getInstance();
		ca1.setTime(datenow);
		SimpleDateFormat dateFm = new SimpleDateFormat("EEEE");
		String week = dateFm.format(ca1.getTime());
		return week;
	}

	/**
	 * 根据日期获取周几-
	 */
	public static String getWeekStr(String date) {
		// Maps the strings "1" to "7" to the labels 周日 to 周六; any other value from getWeek is
		// returned unchanged.
		String week = getWeek(date);
		if ("1".equals(week)) {
			week = "周日";
		} else if ("2".equals(week)) {
			week = "周一";
		} else if ("3".equals(week)) {
			week = "周二";
		} else if ("4".equals(week)) {
			week = "周三";
		} else if ("5".equals(week)) {
			week = "周四";
		} else if ("6".equals(week)) {
			week = "周五";
		} else if ("7".equals(week)) {
			week = "周六";
		}
		return week;
	}

	/**
	 * 格式化日期
	 */
	public static Date strToDate(String strDate) {
		// Uses the ParsePosition form of parse, which returns null instead of throwing on bad
		// input and ignores any text after a valid yyyy-MM-dd prefix.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		ParsePosition pos = new ParsePosition(0);
		Date strtodate = format.parse(strDate, pos);
		return strtodate;

	}

	/**
	 * 格式化时间
	 */
	public static Date strToDate2(String strDate) {
		// Parses HH:mm only, so every result falls on the same base day and comparing two results
		// compares times of day.
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		ParsePosition pos = new ParsePosition(0);
		Date strtodate = format.parse(strDate, pos);
		return strtodate;

	}

	/**
	 * 判断是否是今日
	 */
	private boolean isToday(String date) {
		// Splits today's yyyy-MM-dd from DateTransformationUtils and the given date on "-" and
		// compares the parts as numbers, so zero padding does not matter. The date must have three
		// numeric parts, or parsing or indexing throws.
		String[] dates = DateTransformationUtils
				.getYearMonthDay(Long.parseLong(DateTransformationUtils
						.timeStamp())).split("-");
		String[] day = date.split("-");
		if (Integer.parseInt(dates[0]) == Integer.parseInt(day[0])
				&& Integer.parseInt(dates[1]) == Integer.parseInt(day[1])
				&& Integer.parseInt(dates[2]) == Integer.parseInt(day[2])) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 选取所在时间上下浮动30分钟的最合适的航班。
	 * 
	 * @param lowestFlight
	 *            当前所选择的航班信息。
	 */
	private void HalfHour(Flights lowestFlight) {
		// 清空ArrayList中的数据。
		list_halfHourFlight.clear();
		// Finds the best alternative within 30 minutes of the tapped flight's departure among
		// list_no_preferential flights with the same startPlace and endPlace. If the tapped
		// flight's zhuan is "0", only candidates whose zhuan is "0" count. The best is the one
		// with the lowest first-seat salePrice, then the smallest time gap, then the first one
		// that departs later. If no candidate is chosen, the tapped flight itself is used.
		list_lowestHalfHourFlight.clear();
		list_lowestHalfHourTimeDifference.clear();
		lowestHalfHourFlight = null;

		int shangwei_hour = lowestFlight.start_hour;
		int zuowei_hour = lowestFlight.start_hour;
		// Bounds are built by shifting the minutes by 30 and carrying into the hour. For 09:45: 45
		// + 30 = 75 becomes 10:15 and 45 - 30 = 15 gives 09:15. Hours are not wrapped, so near
		// midnight a bound such as "-1:50" or "24:10" is passed to isTimeRange as it is.
		int shangwei_minute = lowestFlight.start_minute + 30;
		if (shangwei_minute >= 60) {
			shangwei_minute = shangwei_minute - 60;
			shangwei_hour++;
		}
		int zuowei_minute = lowestFlight.start_minute - 30;
		if (zuowei_minute < 0) {
			zuowei_minute = zuowei_minute + 60;
			zuowei_hour--;
		}

		String shangwei_hourStr = null;
		String zuowei_hourStr = null;
		String shangwei_minuteStr = null;
		String zuowei_minuteStr = null;

		// Single-digit hours and minutes are zero-padded, so 9 and 5 become "09" and "05", giving
		// HH:mm strings comparable with startTime.
		if (String.valueOf(shangwei_hour).length() == 1) {
			shangwei_hourStr = "0" + shangwei_hour;
		} else {
			shangwei_hourStr = String.valueOf(shangwei_hour);
		}
		if (String.valueOf(zuowei_hour).length() == 1) {
			zuowei_hourStr = "0" + zuowei_hour;
		} else {
			zuowei_hourStr = String.valueOf(zuowei_hour);
		}
		if (String.valueOf(shangwei_minute).length() == 1) {
			shangwei_minuteStr = "0" + shangwei_minute;
		} else {
			shangwei_minuteStr = String.valueOf(shangwei_minute);
		}
		if (String.valueOf(zuowei_minute).length() == 1) {
			zuowei_minuteStr = "0" + zuowei_minute;
		} else {
			zuowei_minuteStr = String.valueOf(zuowei_minute);
		}

		// 存放上下浮动正负半小时航班信息到集合中
		for (int i = 0; i < list_no_preferential.size(); i++) {
			// isTimeRange from DateTransformationUtils decides whether startTime lies between the
			// two bounds.
			if (DateTransformationUtils.isTimeRange(zuowei_hourStr + ":"
					+ zuowei_minuteStr, shangwei_hourStr + ":"
					+ shangwei_minuteStr, list_no_preferential.get(i).startTime)
					&& list_no_preferential.get(i).startPlace
							.equals(lowestFlight.startPlace)
					&& list_no_preferential.get(i).endPlace
							.equals(lowestFlight.endPlace)) {
				// 当前航班zhuan不为"0"时添加所有航班，为"0"时只添加zhuan为"0"的航班。
				if (!lowestFlight.zhuan.equals("0")) {
					list_halfHourFlight.add(list_no_preferential.get(i));
				} else {
					if (list_no_preferential.get(i).zhuan.equals("0")) {
						list_halfHourFlight.add(list_no_preferential.get(i));
					}
				}
			}
		}

		// 上下正负半小时的航班集合按照销售价由小到大进行重新排序。
		Collections.sort(list_halfHourFlight, new Comparator<Flights>() {
			// Orders candidates from low to high by the first seat's salePrice, so index 0 holds a
			// cheapest seat when the tie-break below runs.
			@Override
			public int compare(Flights lhs, Flights rhs) {
				if (lhs.fightSeats.get(0).salePrice > rhs.fightSeats.get(0).salePrice) {
					return 1;
				} else if (lhs.fightSeats.get(0).salePrice == rhs.fightSeats
						.get(0).salePrice) {
					return 0;
				} else {
					return -1;
				}
			}
		});

		// 将上下30分钟航班最合适这一项赋值给lowestHalfHourFlight
		if (list_halfHourFlight.size() == 1) {
			// A single candidate is taken directly. With none at all, every later list stays
			// empty, no branch assigns a flight, and the fallback at the end uses the tapped
			// flight.
			lowestHalfHourFlight = list_halfHourFlight.get(0);
		} else {
			// The tie group is built from the flight-level price field equal to that of index 0,
			// not from salePrice, so it holds the flights sharing the first candidate's price.
			for (int i = 0; i < list_halfHourFlight.size(); i++) {
				if (list_halfHourFlight.get(i).price == list_halfHourFlight
						.get(0).price) {
					list_lowestHalfHourFlight.add(list_halfHourFlight.get(i));
				}
			}
			if (list_lowestHalfHourFlight.size() == 1) {
				lowestHalfHourFlight = list_lowestHalfHourFlight.get(0);
			} else {
				Collections.sort(list_lowestHalfHourFlight,
						new Comparator<Flights>() {
							@Override
							public int compare(Flights lhs, Flights rhs) {
								if (DateTransformationUtils.getTimeDifference(
										lhs.startTime, lowestFlight.startTime) > DateTransformationUtils
										.getTimeDifference(rhs.startTime,
												lowestFlight.startTime)) {
									return 1;
								} else if (DateTransformationUtils
										.getTimeDifference(lhs.startTime,
												lowestFlight.startTime) == DateTransformationUtils
										.getTimeDifference(rhs.startTime,
												lowestFlight.startTime)) {
									return 0;
								} else {
									return -1;
								}
							}
						});
				for (int i = 0; i < list_lowestHalfHourFlight.size(); i++) {
					if (DateTransformationUtils
							.getTimeDifference(
									list_lowestHalfHourFlight.get(i).startTime,
									lowestFlight.startTime) == DateTransformationUtils
							.getTimeDifference(list_lowestHalfHourFlight.get(0).startTime,
									lowestFlight.startTime)) {
						list_lowestHalfHourTimeDifference.add(list_lowestHalfHourFlight.get(i));
					}
				}
				// Flights that tie on both price and the smallest getTimeDifference are narrowed
				// by the first one whose getDifference against the tapped departure is negative;
				// if none is, nothing is chosen and the fallback applies.
				if (list_lowestHalfHourTimeDifference.size() == 1) {
					lowestHalfHourFlight = list_lowestHalfHourTimeDifference.get(0);
				} else {
					for (int i = 0; i < list_lowestHalfHourTimeDifference.size(); i++) {
						// 正在选取的航班时间大于当前航班时间时
						if (DateTransformationUtils.getDifference(
								list_lowestHalfHourTimeDifference.get(i).startTime,
								lowestFlight.startTime) < 0) {
							lowestHalfHourFlight = list_lowestHalfHourTimeDifference.get(i);
							break;
						}
					}
				}
			}
		}
		// 没有选出合适的航班时使用当前航班
		if (lowestHalfHourFlight == null) {
			// Guarantees a non-null flight for the intent extra.
			lowestHalfHourFlight = lowestFlight;
		}
	}

	/**
	 * 选取所在时间上下浮动1小时的最合适的航班。
	 * 
	 * @param lowestFlight
	 *            当前所选择的航班信息。
	 */
	private void OneHour(Flights lowestFlight) {
		// 清空ArrayList中的数据。
		list_oneHourFlight.clear();
		// Same selection as HalfHour, with a window of one hour either side.
		list_lowestOneHourFlight.clear();
		list_lowestOneHourTimeDifference.clear();
		lowestOneHourFlight = null;

		// The bounds keep the tapped minute and shift only the hour. For 09:05 the window is
		// "08:05" to "10:05"; hours are not wrapped, so 23:20 gives an upper bound of "24:20".
		int shangwei_hour = lowestFlight.start_hour + 1; // 上限小时
		int zuowei_hour = lowestFlight.start_hour - 1; // 下限小时

		String shangwei_hourStr = null;
		String zuowei_hourStr = null;
		String hourStr = null;
		if (String.valueOf(shangwei_hour).length() == 1) {
			shangwei_hourStr = "0" + shangwei_hour;
		} else {
			shangwei_hourStr = String.valueOf(shangwei_hour);
		}
		if (String.valueOf(zuowei_hour).length() == 1) {
			zuowei_hourStr = "0" + zuowei_hour;
		} else {
			zuowei_hourStr = String.valueOf(zuowei_hour);
		}
		// hourStr holds the zero-padded start minute, shared by both bounds.
		if (String.valueOf(lowestFlight.start_minute).length() == 1) {
			hourStr = "0" + lowestFlight.start_minute;
		} else {
			hourStr = String.valueOf(lowestFlight.start_minute);
		}
		// 存放上下浮动正负1小时航班信息到集合中
		for (int i = 0; i < list_no_preferential.size(); i++) {
			if (DateTransformationUtils.isTimeRange(zuowei_hourStr + ":"
					+ hourStr, shangwei_hourStr + ":" + hourStr,
					list_no_preferential.get(i).startTime)
					&& list_no_preferential.get(i).startPlace
							.equals(lowestFlight.startPlace)
					&& list_no_preferential.get(i).endPlace
							.equals(lowestFlight.endPlace)) {
				// 当前航班zhuan不为"0"时添加所有航班，为"0"时只添加zhuan为"0"的航班。
				if (!lowestFlight.zhuan.equals("0")) {
					list_oneHourFlight.add(list_no_preferential.get(i));
				} else {
					if (list_no_preferential.get(i).zhuan
							.equals("0")) {
						list_oneHourFlight.add(list_no_preferential.get(i));
					}
				}
			}
		}
		// 上下正负1小时的航班集合按照销售价由小到大进行重新排序。
		Collections.sort(list_oneHourFlight, new Comparator<Flights>() {
			// Same salePrice order as in HalfHour; the price ties, the time-gap sort and the
			// later-departure pick below follow the same steps.
			@Override
			public int compare(Flights lhs, Flights rhs) {
				if (lhs.fightSeats.get(0).salePrice > rhs.fightSeats.get(0).salePrice) {
					return 1;
				} else if (lhs.fightSeats.get(0).salePrice == rhs.fightSeats
						.get(0).salePrice) {
					return 0;
				} else {
					return -1;
				}
			}
		});
		// 将上下1个小时航班最合适这一项赋值给lowestOneHourFlight
		if (list_oneHourFlight.size() == 1) {
			lowestOneHourFlight = list_oneHourFlight.get(0);
		} else {
			for (int i = 0; i < list_oneHourFlight.size(); i++) {
				if (list_oneHourFlight.get(i).price == list_oneHourFlight
						.get(0).price) {
					list_lowestOneHourFlight.add(list_oneHourFlight.get(i));
				}
			}
			if (list_lowestOneHourFlight.size() == 1) {
				lowestOneHourFlight = list_lowestOneHourFlight.get(0);
			} else {
				Collections.sort(list_lowestOneHourFlight,
						new Comparator<Flights>() {
							@Override
							public int compare(Flights lhs, Flights rhs) {
								if (DateTransformationUtils.getTimeDifference(
										lhs.startTime, lowestFlight.startTime) > DateTransformationUtils
										.getTimeDifference(rhs.startTime,
												lowestFlight.startTime)) {
									return 1;
								} else if (DateTransformationUtils
										.getTimeDifference(lhs.startTime,
												lowestFlight.startTime) == DateTransformationUtils
										.getTimeDifference(rhs.startTime,
												lowestFlight.startTime)) {
									return 0;
								} else {
									return -1;
								}
							}
						});
				for (int i = 0; i < list_lowestOneHourFlight.size(); i++) {
					if (DateTransformationUtils
							.getTimeDifference(
									list_lowestOneHourFlight.get(i).startTime,
									lowestFlight.startTime) == DateTransformationUtils
							.getTimeDifference(list_lowestOneHourFlight.get(0).startTime,
									lowestFlight.startTime)) {
						list_lowestOneHourTimeDifference.add(list_lowestOneHourFlight.get(i));
					}
				}
				if (list_lowestOneHourTimeDifference.size() == 1) {
					lowestOneHourFlight = list_lowestOneHourTimeDifference.get(0);
				} else {
					for (int i = 0; i < list_lowestOneHourTimeDifference.size(); i++) {
						// 正在选取的航班时间大于当前航班时间时
						if (DateTransformationUtils.getDifference(
								list_lowestOneHourTimeDifference.get(i).startTime,
								lowestFlight.startTime) < 0) {
							lowestOneHourFlight = list_lowestOneHourTimeDifference.get(i);
							break;
						}
					}
				}
			}
		}
		// 没有选出合适的航班时使用当前航班
		if (lowestOneHourFlight == null) {
			// Falls back to the tapped flight when no candidate is chosen, so the extra is never
			// null.
			lowestOneHourFlight = lowestFlight;
		}
	}

	/**
	 * 选取所在时间上下浮动2小时的最合适的航班。
	 * 
	 * @param lowestFlight
	 *            当前所选择的航班信息。
	 */
	private void TwoHour(Flights lowestFlight) {
		// 清空ArrayList中的数据。
		list_twoHourFlight.clear();
		// Same selection as HalfHour, with a window of two hours either side.
		list_lowestTwoHourFlight.clear();
		list_lowestTwoHourTimeDifference.clear();
		lowestTwoHourFlight = null;

		// For 21:30 the window is "19:30" to "23:30"; for 01:15 the lower bound becomes "-1:15",
		// because hours are not wrapped.
		int shangwei_hour = lowestFlight.start_hour + 2; // 上限小时
		int zuowei_hour = lowestFlight.start_hour - 2; // 下限小时

		String shangwei_hourStr = null;
		String zuowei_hourStr = null;
		String hourStr = null;
		if (String.valueOf(shangwei_hour).length() == 1) {
			shangwei_hourStr = "0" + shangwei_hour;
		} else {
			shangwei_hourStr = String.valueOf(shangwei_hour);
		}
		if (String.valueOf(zuowei_hour).length() == 1) {
			zuowei_hourStr = "0" + zuowei_hour;
		} else {
			zuowei_hourStr = String.valueOf(zuowei_hour);
		}
		if (String.valueOf(lowestFlight.start_minute).length() == 1) {
			hourStr = "0" + lowestFlight.start_minute;
		} else {
			hourStr = String.valueOf(lowestFlight.start_minute);
		}
		// 存放上下浮动正负2小时航班信息到集合中
		for (int i = 0; i < list_no_preferential.size(); i++) {
			if (DateTransformationUtils.isTimeRange(zuowei_hourStr + ":"
					+ hourStr, shangwei_hourStr + ":" + hourStr,
					list_no_preferential.get(i).startTime)
					&& list_no_preferential.get(i).startPlace
							.equals(lowestFlight.startPlace)
					&& list_no_preferential.get(i).endPlace
							.equals(lowestFlight.endPlace)) {
				// 当前航班zhuan不为"0"时添加所有航班，为"0"时只添加zhuan为"0"的航班。
				if (!lowestFlight.zhuan.equals("0")) {
					list_twoHourFlight.add(list_no_preferential.get(i));
				} else {
					if (list_no_preferential.get(i).zhuan
							.equals("0")) {
						list_twoHourFlight.add(list_no_preferential.get(i));
					}
				}
			}
		}
		// 上下正负2小时的航班集合按照销售价由小到大进行重新排序。
		Collections.sort(list_twoHourFlight, new Comparator<Flights>() {
			@Override
			public int compare(Flights lhs, Flights rhs) {
				if (lhs.fightSeats.get(0).salePrice > rhs.fightSeats.get(0).salePrice) {
					return 1;
				} else if (lhs.fightSeats.get(0).salePrice == rhs.fightSeats
						.get(0).salePrice) {
					return 0;
				} else {
					return -1;
				}
			}
		});
		// 将上下2个小时航班最合适这一项赋值给lowestTwoHourFlight
		if (list_twoHourFlight.size() == 1) {
			lowestTwoHourFlight = list_twoHourFlight.get(0);
		} else {
			for (int i = 0; i < list_twoHourFlight.size(); i++) {
				if (list_twoHourFlight.get(i).price == list_twoHourFlight
						.get(0).price) {
					list_lowestTwoHourFlight.add(list_twoHourFlight.get(i));
				}
			}
			if (list_lowestTwoHourFlight.size() == 1) {
				lowestTwoHourFlight = list_lowestTwoHourFlight.get(0);
			} else {
				Collections.sort(list_lowestTwoHourFlight,
						new Comparator<Flights>() {
							@Override
							public int compare(Flights lhs, Flights rhs) {
								if (DateTransformationUtils.getTimeDifference(
										lhs.startTime, lowestFlight.startTime) > DateTransformationUtils
										.getTimeDifference(rhs.startTime,
												lowestFlight.startTime)) {
									return 1;
								} else if (DateTransformationUtils
										.getTimeDifference(lhs.startTime,
												lowestFlight.startTime) == DateTransformationUtils
										.getTimeDifference(rhs.startTime,
												lowestFlight.startTime)) {
									return 0;
								} else {
									return -1;
								}
							}
						});
				for (int i = 0; i < list_lowestTwoHourFlight.size(); i++) {
					if (DateTransformationUtils
							.getTimeDifference(
									list_lowestTwoHourFlight.get(i).startTime,
									lowestFlight.startTime) == DateTransformationUtils
							.getTimeDifference(list_lowestTwoHourFlight.get(0).startTime,
									lowestFlight.startTime)) {
						list_lowestTwoHourTimeDifference.add(list_lowestTwoHourFlight.get(i));
					}
				}
				if (list_lowestTwoHourTimeDifference.size() == 1) {
					lowestTwoHourFlight = list_lowestTwoHourTimeDifference.get(0);
				} else {
					for (int i = 0; i < list_lowestTwoHourTimeDifference.size(); i++) {
						// 正在选取的航班时间大于当前航班时间时
						if (DateTransformationUtils.getDifference(
								list_lowestTwoHourTimeDifference.get(i).startTime,
								lowestFlight.startTime) < 0) {
							lowestTwoHourFlight = list_lowestTwoHourTimeDifference.get(i);
							break;
						}
					}
				}
			}
		}
		// 没有选出合适的航班时使用当前航班
		if (lowestTwoHourFlight == null) {
			// Falls back to the tapped flight when nothing is chosen.
			lowestTwoHourFlight = lowestFlight;
		}
	}

	/** 查询当前航班航线信息 */
	private void getFlights() {
		// 主航班列表接口
		if (flightClient2 != null) {
			// Main flight query. Pending requests of the previous client are cancelled before a
			// new client replaces it, so a slow response from an earlier date cannot append to the
			// lists after a date change.
			flightClient2.cancelRequests(QuTicketsList.this, true);
		}
		flightClient2 = new AsyncHttpClient();
		flightClient2.setTimeout(DEFAULT_TIMEOUT);
		String url = Port.URL + "flight/query/normal";
		// 查航班
		JSONArray json = new JSONArray();
		// The body is a JSON array with one object holding the route, the date and isShare true,
		// sent as a UTF-8 entity with content type application/json.
		JSONObject params = new JSONObject();
		try {
			params.put("departCityCode", departCode);
			params.put("isShare", true);
			params.put("arriveCityCode", arriveCode);
			params.put("departTime", quTime);
			json.put(params);
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		HttpPost httpPost = new HttpPost(url);
		StringEntity stringEntity2 = null;
		try {
			httpPost.setEntity(new StringEntity(json.toString()));
			stringEntity2 = new StringEntity(json.toString(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Each call adds the token, version, access, content type and user agent headers, plus a
		// new random UUID as request-id.
		flightClient2.addHeader("token", Apps.getToken());
		flightClient2.addHeader("version", Constant.version);
		flightClient2.addHeader("access", Apps.access);
		flightClient2.addHeader("Content-Type", Apps.ContentType);
		flightClient2.addHeader("User-Agent", Apps.getUserAgent());
		flightClient2
				.addHeader("request-id", UUID.randomUUID().toString());
		flightClient2.post(context, url, stringEntity2, "application/json",
				new JsonHttpResponseHandler() {

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONObject errorResponse) {

						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						// On a JSON failure the loading dialog is closed. If customMsg holds the
						// login-timeout text, the user is sent to LoginActivity and every
						// registered activity is finished; any other failure shows a generic query
						// error toast.
						if (Apps.dialog != null) {
							Apps.dialog.dismiss();
						}
						try {
							if (errorResponse != null) {
								JSONObject jsonObject = new JSONObject(
										errorResponse.toString());
								if (jsonObject.has("customMsg")) {
									if ("用户登录超时，页面已过期，请重新登录"
											.equals(jsonObject
													.getString("customMsg"))) {
										Toast.makeText(
												QuTicketsList.this,
												"用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
										Intent intent = new Intent(
												QuTicketsList.this,
												LoginActivity.class);
										startActivity(intent);
										CommonUtil
												.finishActivity(CommonUtil.allActivityList);
									} else {
										Toast.makeText(QuTicketsList.this,
												"查询错误，请重新查询",
												Toast.LENGTH_SHORT).show();
									}
								} else {
									Toast.makeText(QuTicketsList.this,
											"查询错误，请重新查询",
											Toast.LENGTH_SHORT).show();
								}

							} else {
								Toast.makeText(QuTicketsList.this, "查询错误，请重新查询",
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {

							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						if (Apps.dialog != null) {
							Apps.dialog.dismiss();
						}
						Toast.makeText(QuTicketsList.this, "查询错误，请重新查询",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						try {

							JSONObject jsonRootObject = new JSONObject(
									response.toString());
							// The response must contain success and results; if either is missing,
							// getBoolean or getJSONArray throws, the exception is only printed,
							// and the loading dialog stays up unless another handler closes it.
							boolean isSuccess = jsonRootObject
									.getBoolean("success");
							if (isSuccess) {
								JSONArray results = jsonRootObject
										.getJSONArray("results");
								if (results.length() > 0) {
									// sList5 is cleared here without notifying the adapter, and is
									// filled again when screen copies mList into it.
									sList5.clear();
									for (int j = 0; j < results.length(); j++) {
										// Each result is parsed twice: f, parsed with true, feeds
										// the displayed lists, and fla, parsed with false, feeds
										// the no-preferential list used for alternatives. Results
										// where either parse returns null are skipped.
										Flights f = Flights
												.createFromJson(
														results.get(j).toString(),
														true);
										Flights fla = Flights
												.createFromJson(
														results.get(j).toString(),
														false);

										if (f != null && fla != null) {
											List<FightSeat> flightSeats = new ArrayList<FightSeat>();
											List<FightSeat> flightSeats_no_preferential = new ArrayList<FightSeat>();
											// Servant mode keeps only infoSource 4 seats, and only
											// on flights whose price is not 0. A flight is kept
											// only if it still has seats, its hbid is not "KN" and
											// its gongxiangId does not start with "KN";
											// gongxiangId must not be null here.
											if (isServant) {
												// 只保留infoSource为4的仓位
												for (int k = 0; k < f.fightSeats
														.size(); k++) {
													if ((Integer
															.valueOf(f.fightSeats
																	.get(k).infoSource) == 4)
															&& f.price != 0) {
														flightSeats
																.add(f.fightSeats
																		.get(k));
													}
												}
												// 赋值新的数据
												f.fightSeats.clear();
												f.fightSeats = flightSeats;

												if (f.fightSeats.size() > 0) {
													if (!"KN".equals(f.hbid)
															&& !f.gongxiangId.startsWith("KN")) {
														list_servant_all.add(f);
													}
												}
											} else {
												// 去除infoSource为4的仓位
												for (int k = 0; k < f.fightSeats
														.size(); k++) {
													// Otherwise, infoSource 4 seats are dropped and
													// zero-price flights lose all their seats. Flights
													// with seats left go to all_line_list, and the same
													// filter applied to fla fills
													// list_no_preferential_data.
													if (Integer
															.valueOf(f.fightSeats
																	.get(k).infoSource) != 4
															&& f.price != 0) {
														flightSeats
																.add(f.fightSeats
																		.get(k));
													}
												}
												// 赋值新的数据
												f.fightSeats.clear();
												f.fightSeats = flightSeats;

												if (f.fightSeats.size() > 0) {
													all_line_list.add(f);
												}
												for (int k = 0; k < fla.fightSeats
														.size(); k++) {
													if (Integer
															.valueOf(fla.fightSeats
																	.get(k).infoSource) != 4
															&& fla.price != 0) {
														flightSeats_no_preferential
																.add(fla.fightSeats
																		.get(k));
													}
												}
												// 赋值新的数据
												fla.fightSeats.clear();
												fla.fightSeats = flightSeats_no_preferential;

												if (fla.fightSeats.size() > 0) {
													list_no_preferential_data
															.add(fla);
												}

											}
										}
									}
									// 删除公享数据
									if (isServant) {
										// The derived lists are rebuilt from the whole accumulated
										// list, which may already hold flights from the instant
										// query, so whichever response arrives second produces
										// lists covering both.
										list_servant_no_gongxiang.clear();
										list_servant_no_preferential_data.clear();
										for (int j = 0; j < list_servant_all
												.size(); j++) {
											if (TextUtils
													.isEmpty(list_servant_all
															.get(j).gongxiangId)) {
												list_servant_no_gongxiang
														.add(list_servant_all
																.get(j));
												list_servant_no_preferential_data
														.add(list_servant_all
																.get(j));
											}
										}
										mList = list_servant_no_gongxiang;
									} else {
										no_gongxiang_list.clear();
										for (int j = 0; j < all_line_list
												.size(); j++) {
											if (TextUtils
													.isEmpty(all_line_list
															.get(j).gongxiangId)) {
												no_gongxiang_list
														.add(all_line_list
																.get(j));
											}
										}
										// 去除公享的航班
										for (int j = 0; j < list_no_preferential_data
												.size(); j++) {
											// Gongxiang flights are removed in place, and j steps
											// back so the element that moves into slot j is still
											// checked.
											if (!TextUtils
													.isEmpty(list_no_preferential_data
															.get(j).gongxiangId)) {
												list_no_preferential_data
														.remove(list_no_preferential_data
																.get(j));
												j--;
											}
										}
										// mList now points at the non-gongxiang list, which
										// matches the hide option that getBean restores in list6.
										mList = no_gongxiang_list;
									}

									if (Apps.dialog != null) {
										Apps.dialog.dismiss();
									}
									// screen(true) attaches standard prices if they have already
									// arrived, publishes mList to sList5 and closes the loading
									// dialog.
									screen(true);
								} else {
									if (Apps.dialog != null) {
										Apps.dialog.dismiss();
									}
									CommonUtil.showShortToast(
											QuTicketsList.this, "暂未获得航班信息");
								}

							} else {
								if (Apps.dialog != null) {
									Apps.dialog.dismiss();
								}
								// When success is false, the server's customMsg is shown only if
								// nothing is listed yet.
								if (mList.size() <= 0) {
									Toast.makeText(context,
											jsonRootObject.getString("customMsg"),
											Toast.LENGTH_SHORT).show();
								}
							}

						} catch (JSONException e1) {
							e1.printStackTrace();
						}

					}
				});

	}

	/** 获取航班标准价 */
	private void getStandardPrice() {
		// Standard-price query: a GET with route and date concatenated into the query string
		// without encoding, sent with the same headers as the flight queries apart from
		// request-id. The previous client is not cancelled.
		flightClient3 = new AsyncHttpClient();
		flightClient3.setTimeout(DEFAULT_TIMEOUT);
		String url = "https://api.flight-booking.example/api/v2/plane/flight-track/standprice?departCityCode="
				+ departCode
				+ "&"
				+ "arriveCityCode="
				+ arriveCode
				+ "&"
				+ "departTime=" + quTime;
		flightClient3.addHeader("version", Constant.version);
		flightClient3.addHeader("token", Apps.getToken());
		flightClient3.addHeader("access", Apps.access);
		flightClient3.addHeader("Content-Type", Apps.ContentType);
		flightClient3.addHeader("User-Agent", Apps.getUserAgent());
		flightClient3.get(context, url, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				// A failure is only acted on when it is the login timeout; other failures show
				// nothing and do not close the loading dialog.
				if (errorResponse != null) {
					try {
						JSONObject jsonObject = new JSONObject(errorResponse.toString());
						if (jsonObject.has("customMsg")) {
							if ("用户登录超时，页面已过期，请重新登录".equals(jsonObject.getString("customMsg"))) {
								Toast.makeText(QuTicketsList.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();//超时了请重新登录
								Intent intent = new Intent(QuTicketsList.this, LoginActivity.class);//超时而失败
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
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				GsonParse<PlaneStandardPriceBean> parse = new GsonParse<PlaneStandardPriceBean>() {
				};
				// If the prices arrive after the flights, screen(false) reruns the matching on the
				// current mList without closing the dialog; if they arrive first, the later flight
				// response's screen call applies them.
				planeChinaHotBean = parse.respData(response.toString());
				screen(false);
			}
		});

	}

	// 春秋航班
	private void getFlightsChunQiu() {
		// 春秋航班接口
		if (flightClient1 != null) {
			// Instant flight query. It follows the same request and response flow as getFlights
			// and appends into the same shared lists, with the differences noted below.
			flightClient1.cancelRequests(QuTicketsList.this, true);
		}
		flightClient1 = new AsyncHttpClient();
		flightClient1.setTimeout(DEFAULT_TIMEOUT);
		String url = Port.URL + "flight/query/instant/spring";
		// 查航班
		JSONArray json = new JSONArray();
		JSONObject params = new JSONObject();
		try {
			params.put("departCityCode", departCode);
			params.put("arriveCityCode", arriveCode);
			params.put("isShare", true);
			params.put("departTime", quTime);
			json.put(params);
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		HttpPost httpPost = new HttpPost(url);
		StringEntity stringEntity2 = null;
		try {
			httpPost.setEntity(new StringEntity(json.toString()));
			stringEntity2 = new StringEntity(json.toString(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		flightClient1.addHeader("token", Apps.getToken());
		flightClient1.addHeader("version", Constant.version);
		flightClient1.addHeader("access", Apps.access);
		flightClient1.addHeader("Content-Type", Apps.ContentType);
		flightClient1.addHeader("User-Agent", Apps.getUserAgent());
		flightClient1
				.addHeader("request-id", UUID.randomUUID().toString());
		flightClient1.post(context, url, stringEntity2, "application/json",
				new JsonHttpResponseHandler() {

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						if (Apps.dialog != null) {
							Apps.dialog.dismiss();
						}
						if (errorResponse != null) {
							try {
								JSONObject jsonObject = new JSONObject(
										errorResponse.toString());
								if (jsonObject.has("customMsg")) {
									if ("用户登录超时，页面已过期，请重新登录"
											.equals(jsonObject
													.getString("customMsg"))) {
										Toast.makeText(
												QuTicketsList.this,
												"用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
										Intent intent = new Intent(
												QuTicketsList.this,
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

					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						try {
							JSONObject jsonRootObject = new JSONObject(
									response.toString());
							boolean isSuccess = jsonRootObject
									.getBoolean("success");
							if (isSuccess) {
								// An absent or empty results array is tolerated here and nothing
								// is appended.
								if (jsonRootObject.has("results")) {
									JSONArray results = jsonRootObject
											.getJSONArray("results");
									if (results.length() > 0) {
										sList5.clear();
										for (int j = 0; j < results.length(); j++) {
											Flights f = Flights
													.createFromJson(
															results.get(j).toString(),
															true);
											Flights fla = Flights
													.createFromJson(
															results.get(j).toString(),
															false);
											if (f != null && fla != null) {
												List<FightSeat> flightSeats = new ArrayList<FightSeat>();
												List<FightSeat> flightSeats_no_preferential = new ArrayList<FightSeat>();
												if (isServant) {
													// 只保留infoSource为4的仓位
													for (int k = 0; k < f.fightSeats
															.size(); k++) {
														// The servant filter here checks only infoSource 4
														// and does not test price; the "KN" exclusion is the
														// same as in getFlights.
														if (Integer
																.valueOf(f.fightSeats
																		.get(k).infoSource) == 4) {
															flightSeats
																	.add(f.fightSeats
																			.get(k));
														}
													}
													// 赋值新的数据
													f.fightSeats.clear();
													f.fightSeats = flightSeats;

													if (f.fightSeats.size() > 0) {
														if (!"KN".equals(f.hbid)
																&& !f.gongxiangId.startsWith("KN")) {
															list_servant_all.add(f);
														}
													}
												} else {
													// 只保留infoSource为01、经济舱、productType为2的仓位
													for (int k = 0; k < f.fightSeats
															.size(); k++) {
														// Otherwise, a seat is kept only if infoSource is
														// exactly the string "01", the cabin name is "经济舱"
														// and productType is "2". These are text
														// comparisons, so "1" would not match, unlike the
														// numeric checks in getFlights.
														if (!"04".equals(f.fightSeats
																.get(k).infoSource)
																&& "01".equals(f.fightSeats
																.get(k).infoSource)
																&& "经济舱".equals(f.fightSeats
																.get(k).cablinClass_NameCn)
																&& "2".equals(f.fightSeats
																.get(k).productType)) {
															flightSeats
																	.add(f.fightSeats
																			.get(k));
														}
													}
													// 赋值新的数据
													f.fightSeats.clear();
													f.fightSeats = flightSeats;

													if (f.fightSeats.size() > 0) {
														all_line_list.add(f);
													}
													for (int k = 0; k < fla.fightSeats.size(); k++) {
														if (!"04".equals(fla.fightSeats
																.get(k).infoSource)
																&& "01".equals(fla.fightSeats
																.get(k).infoSource)
																&& "经济舱".equals(fla.fightSeats
																.get(k).cablinClass_NameCn)
																&& "2".equals(fla.fightSeats
																.get(k).productType)) {
															flightSeats_no_preferential
																	.add(fla.fightSeats
																			.get(k));
														}
													}
													// 赋值新的数据
													fla.fightSeats.clear();
													fla.fightSeats = flightSeats_no_preferential;

													if (fla.fightSeats.size() > 0) {
														list_no_preferential_data
																.add(fla);
													}

												}
											}
										}
										// 删除公享数据
										if (isServant) {
											list_servant_no_gongxiang.clear();
											list_servant_no_preferential_data.clear();
											for (int j = 0; j < list_servant_all
													.size(); j++) {
												if (TextUtils
														.isEmpty(list_servant_all
																.get(j).gongxiangId)) {
													list_servant_no_gongxiang
															.add(list_servant_all
																	.get(j));
													list_servant_no_preferential_data
															.add(list_servant_all
																	.get(j));
												}
											}
											mList = list_servant_no_gongxiang;
										} else {
											no_gongxiang_list.clear();
											for (int j = 0; j < all_line_list
													.size(); j++) {
												if (TextUtils
														.isEmpty(all_line_list
																.get(j).gongxiangId)) {
													no_gongxiang_list
															.add(all_line_list
																	.get(j));
												}
											}
											// 去除公享的航班
											for (int j = 0; j < list_no_preferential_data
													.size(); j++) {
												if (!TextUtils
														.isEmpty(list_no_preferential_data
																.get(j).gongxiangId)) {
													list_no_preferential_data
															.remove(list_no_preferential_data
																	.get(j));
													j--;
												}
											}
											mList = no_gongxiang_list;
										}
									}
								}
								// screen runs whenever success is true, even with no new results,
								// and closes the loading dialog only if mList already has flights.
								screen(mList.size() > 0 ? true : false);
							} else {
								// When success is false, only the dialog is closed; no message is
								// shown.
								if (Apps.dialog != null) {
									Apps.dialog.dismiss();
								}
							}

						} catch (JSONException e1) {
							e1.printStackTrace();
						}

					}
				});
	}

	// 筛选刷新数据，然后调用适配器显示修改的数据
	private void screen(boolean isOk) {
		// 添加航班标准价
		if (planeChinaHotBean != null && planeChinaHotBean.getResults() != null
				&& planeChinaHotBean.getResults().size() > 0) {
			// Walks mList with a manual index. A flight is removed when no standard-price result
			// has its them value as flightNo, or when its price is 0; the index advances only past
			// kept flights. For example, with [A, B, C] and B unmatched: A is kept and the index
			// becomes 1, B is removed, C moves to 1 and is kept, and the loop ends at size 2.
			int startIndex = 0;
			while (true) {
				if (startIndex >= mList.size()) {
					break;
				}
				boolean isOkTwo = false;
				for (int j = 0; j < planeChinaHotBean.getResults()
						.size(); j++) {
					if (mList.get(startIndex).them
							.equals(planeChinaHotBean.getResults().get(j)
									.getFlightNo())) {
						isOkTwo = true;
						if (planeChinaHotBean.getResults().get(j)
								.getStandardPrices() != null) {
							for (int k = 0; k < planeChinaHotBean
									.getResults().get(j)
									.getStandardPrices().size(); k++) {
								for (int h = 0; h < mList.get(startIndex).fightSeats
										.size(); h++) {
									// Standard price class "Y" is copied to seats of class Y, E,
									// S, W or P, "C" to C or B, and "F" to F only. When several
									// entries share a class, the last one overwrites the earlier
									// ones.
									if (planeChinaHotBean.getResults().get(j)
											.getStandardPrices().get(k)
											.getCabinClass().equals("Y")) {
										if ((mList.get(startIndex).fightSeats.get(h).cablinClass.equals("Y"))
												|| (mList.get(startIndex).fightSeats.get(h).cablinClass.equals("E"))
												|| (mList.get(startIndex).fightSeats.get(h).cablinClass.equals("S"))
												|| (mList.get(startIndex).fightSeats.get(h).cablinClass.equals("W"))
												|| (mList.get(startIndex).fightSeats.get(h).cablinClass.equals("P"))) {
											mList.get(startIndex).fightSeats.get(h).standardPrice = planeChinaHotBean
													.getResults().get(j)
													.getStandardPrices()
													.get(k).getPrice();

										}
									} else if (planeChinaHotBean.getResults()
											.get(j).getStandardPrices()
											.get(k).getCabinClass()
											.equals("C")) {
										if (mList.get(startIndex).fightSeats.get(h).cablinClass
												.equals("C")
												|| mList.get(startIndex).fightSeats
												.get(h).cablinClass
												.equals("B")) {
											mList.get(startIndex).fightSeats
													.get(h).standardPrice = planeChinaHotBean
													.getResults().get(j)
													.getStandardPrices()
													.get(k).getPrice();
										}
									} else if (planeChinaHotBean.getResults()
											.get(j).getStandardPrices()
											.get(k).getCabinClass()
											.equals("F")) {
										if (mList.get(startIndex).fightSeats
												.get(h).cablinClass
												.equals("F")) {
											mList.get(startIndex).fightSeats
													.get(h).standardPrice = planeChinaHotBean
													.getResults().get(j)
													.getStandardPrices()
													.get(k).getPrice();
										}
									}
								}
							}
						}
					}
				}
				// 没有匹配到标准价的航班和价格为0的航班删除
				if (!isOkTwo) {
					// Removing from mList also removes from the list it aliases, such as
					// no_gongxiang_list, so dropped flights do not come back on a later filter
					// run.
					mList.remove(startIndex);
				} else if (mList.get(startIndex).price == 0) {
					mList.remove(startIndex);
				} else {
					startIndex++;
				}
			}
		}

		// 移除列表中公享的航班
		for (int i = 0; i < mList.size(); i++) {
			// Gongxiang flights are removed from mList whether or not standard prices were
			// matched, and i steps back so the next flight is not skipped.
			if (!TextUtils.isEmpty(mList.get(i).gongxiangId)) {
				mList.remove(i);
				i--;
			}
		}
		// sList5 gets the kept flights without any filter or sort; the options are reset by
		// getBean right after, so the list and the popup agree on the no-limit state.
		sList5.clear();
		sList5.addAll(mList);
		adapter.notifyDataSetChanged();
		getBean();
		// isOk is false when this runs from the standard-price response, or from the instant query
		// before any flights are loaded, so the dialog stays up in those cases.
		if (Apps.dialog != null && isOk) {
			Apps.dialog.dismiss();
		}
	}
}
