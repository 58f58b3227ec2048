/*
 * Shows train query results for the route and date passed in the launching Intent, fetched
 * asynchronously from a web service, and lets the user step the date, filter and sort them.
 * onCreate builds the time-band options, initView reads the extras, and getTrainTickest's success
 * callback fills mList and sList4 and derives the station options through getBean. The two popups
 * only flip flag fields on StringBean and TrainSeatBean items. Confirming runs shaixuan1 through
 * shaixuan4, getCheCi and getPrice, which rebuild the static sList1 to sList5 chain from mList and
 * install a new adapter. A row click passes the chosen train as JSON, with the change-ticket
 * extras, to TrainSeatDetails.
 */
package com.galnovel.train;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.NetUtils;
import com.cydevex.util.StatusBarCompat;
import com.braravel.adapter.TrainListNewAdapter;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.adapter.PopAdapter;
import com.galnovel.application.Apps;
import com.galnovel.bean.StringBean;
import com.galnovel.bean.TrainSeatBean;
import com.galnovel.bean.TrainTickest;
import com.galnovel.compass.R;
import com.galnovel.utils.DateAllUtils;
import com.galnovel.view.CustomToastDialog;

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

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页查询火车票列表
 */
public class TrainListActivity extends Activity implements View.OnClickListener {

	/**
	 * The up bar moves to the previous day and the down bar to the next day, because their click
	 * cases call getDownDate and getUpDate respectively.
	 */
	private LinearLayout shaixuan, up, down,left,right;
	private LinearLayout choose_price;
	private LinearLayout choosePosition;
	private TextView date;

	private Context context;
	private PopAdapter adapterpop;

	/**
	 * 第一级数组
	 */
	private List<StringBean> list;
	/**
	 * Five fixed options built in createData: index 0 means no limit and indexes 1 to 4 are
	 * six-hour bands. The switch in shaixuan1 and shaixuan2 depends on these exact positions, and
	 * flag marks which options are selected.
	 */
	private List<StringBean> departTimeOptions;
	private List<StringBean> arriveTimeOptions;
	/**
	 * Rebuilt by getBean from the station names in each query result, always with the no-limit
	 * option at index 0.
	 */
	private List<StringBean> departStationOptions;
	private List<StringBean> arriveStationOptions;
	private List<StringBean> list5;
	/**
	 * Holds only the trains that passed the 30-minute departure cutoff in getTrainTickest; each
	 * filter run starts again from this list.
	 */
	private List<TrainTickest> mList;// 查询返回的车次

	/**
	 * 第二级数组
	 */
	public static List<TrainTickest> sList1;

	/**
	 * 第三级数组
	 */
	public static List<TrainTickest> sList2;

	/**
	 * 第四级数组
	 */
	public static List<TrainTickest> sList3;
	/**
	 * Output of the station filters, and also the list shown when no train type is selected; the
	 * row click falls back to it when sList5 is empty.
	 */
	public static List<TrainTickest> sList4;

	/**
	 * 第5级数组
	 */
	public static List<TrainTickest> sList5;

	/**
	 * Created again on every showPop call, so the pop_text views and listView2 always refer to the
	 * popup opened last.
	 */
	private PopupWindow mPopupWindow = null;

	private ImageView cancle_pop, sure_pop, reset_pop, chexing, price;
	private TextView pop_text1, pop_text2, pop_text3, pop_text4;
	private ListView listView2; // pop
	public static  List<TrainTickest> nList;
	private TextView textView1, textViewchexing, textViewprice;

	/**
	 * Every change of the shown data builds a new adapter instead of notifying this one.
	 */
	public static TrainListNewAdapter adapter;
	/**
	 * The active filter tab of the pop, 0 to 3 for departTimeOptions to arriveStationOptions. The pop item click dispatches
	 * on it.
	 */
	public static int Tag;

	private TextView textView2,textView4;

	private ListView listView;

	private PopupWindow mPopupWindow2 = null;
	private SeatAdapter adapterSeat;
	/**
	 * The five train-type choices from onCreate; getCheCi matches each type letter against
	 * trainCode with contains.
	 */
	private List<TrainSeatBean> sList;
	public static Activity activity;
	/**
	 * 1-based index of the last chosen filter tab, kept across popup openings so showPop can
	 * reopen the same tab; Tag holds the same choice 0-based.
	 */
	private int pos = 1;
	private int pos2 = 1;
	/**
	 * Used only to find out whether a click left every option in a tab unselected.
	 */
	private int selectedCount1, selectedCount2, selectedCount3, selectedCount4;
	/**
	 * Set on the first price click and not reset by any shown code, so every later filter run
	 * sorts by price.
	 */
	private boolean IsPrice = false;
	/**
	 * Read from the Intent in initView; chooseDate is then moved a day at a time by the date bars
	 * and used in the query URL.
	 */
	public static String start_place, end_place, chooseDate;

	// 是改签不是退票
	private boolean isTicketChange = false;
	/**
	 * Passed through unchanged to TrainSeatDetails when a train is picked in change mode.
	 */
	private String Gai_json = "";
	// 改签是否在48小时内
	private boolean isIn48H = false;
	// 订票时的日期
	private String ticketPaceTime = "";
	/**
	 * Reference time in milliseconds from the Intent (0 if absent); isToday and the 30-minute
	 * cutoff use it instead of the device clock.
	 */
	private long nowTime = 0l;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarCompat.setStatusBarColor(TrainListActivity.this,
				ContextCompat.getColor(TrainListActivity.this, R.color.main));
		context = TrainListActivity.this;
		activity = TrainListActivity.this;
		setContentView(R.layout.activity_trainlist);
		CommonUtil.addAllActivity(TrainListActivity.this);

		// The static lists are replaced on each creation, so data left by a previous instance of
		// this screen is dropped.
		mList = new ArrayList<TrainTickest>();
		sList1 = new ArrayList<TrainTickest>();
		sList2 = new ArrayList<TrainTickest>();
		sList3 = new ArrayList<TrainTickest>();
		sList4 = new ArrayList<TrainTickest>();
		sList5 = new ArrayList<TrainTickest>();
		list = new ArrayList<StringBean>();
		departTimeOptions = new ArrayList<StringBean>();
		arriveTimeOptions = new ArrayList<StringBean>();
		departStationOptions = new ArrayList<StringBean>();
		arriveStationOptions = new ArrayList<StringBean>();
		list5 = new ArrayList<StringBean>();
		sList = new ArrayList<TrainSeatBean>();

		// Type options in display order; po numbers them 1 to 5 and flag starts false, meaning no
		// type filter.
		TrainSeatBean s1 = new TrainSeatBean();
		TrainSeatBean s2 = new TrainSeatBean();
		TrainSeatBean s3 = new TrainSeatBean();
		TrainSeatBean s4 = new TrainSeatBean();
		TrainSeatBean s5 = new TrainSeatBean();
		s1.po = 1;
		s1.type = "G";
		s2.po = 2;
		s2.type = "D";
		s3.po = 3;
		s3.type = "Z";
		s4.po = 4;
		s4.type = "T";
		s5.po = 5;
		s5.type = "K";
		sList.add(s1);
		sList.add(s2);
		sList.add(s3);
		sList.add(s4);
		sList.add(s5);

		// createData fills the time options before any filter can run, and initView must set
		// chooseDate and the places before getTrainTickest builds its URL.
		createData();
		initView();

		// The progress dialog and the query start only when this check returns true; otherwise the
		// list stays empty until the date is changed.
		if (NetUtils.isNetworkErrThenShowMsg()) { // 检查有无网络

			Apps.show(context, "正在查询");

			getTrainTickest();
		}

		// Shown on every creation, independent of the query, and closed by its single button.
		final CustomToastDialog.Builder builder2 = new CustomToastDialog.Builder(context);
		builder2.setMessage(Html.fromHtml("出行前提醒：受新冠疫情影响，各地疫情防控政策调整频繁，请在“订票”前务必与出发地、目的地、经停（转）地疫情管控相关单位进一步确认<font color='#ff0000'>核酸检测报告时限</font>要求以及落地管控政策，提前准备相关证明，合理安排出行"));
		builder2.setTitle("紧急公告");
		builder2.setPositiveButton("我已知晓",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder2.create().show();

	}

	private void initView() {
		try{
			// A failure while reading the extras is only logged, so the fields keep their
			// defaults: empty strings for the change data, false flags and nowTime 0.
			Intent i=getIntent();
			start_place=i.getStringExtra("start_place");
			end_place=i.getStringExtra("end_place");
			chooseDate=i.getStringExtra("chooseDate");
			nowTime=i.getLongExtra("nowTime", 0);
			isTicketChange=i.getBooleanExtra("isTicketChange", false);
			if(isTicketChange){
				Gai_json=i.getStringExtra("Gai_json");
				isIn48H=i.getBooleanExtra("isIn48H", false);
				ticketPaceTime=i.getStringExtra("ticketPaceTime");
			}
		}catch(Exception e){
			e.printStackTrace();
		}

		textViewchexing = (TextView) findViewById(R.id.textViewchexing);
		shaixuan = (LinearLayout) findViewById(R.id.shaixuan);
		// 排序
		choosePosition = (LinearLayout) findViewById(R.id.choosePosition);
		choose_price = (LinearLayout) findViewById(R.id.choose_price);// 价格
		price = (ImageView) findViewById(R.id.price);// 价格
		chexing = (ImageView) findViewById(R.id.chexing);// 车型
		textView2 = (TextView) findViewById(R.id.textView2);
		textView4 = (TextView) findViewById(R.id.textView4);
		textViewprice = (TextView) findViewById(R.id.textViewprice);
		choose_price.setOnClickListener(this);
		shaixuan.setOnClickListener(this);
		choosePosition.setOnClickListener(this);

		textView1 = (TextView) findViewById(R.id.textView1);
		listView = (ListView) findViewById(R.id.listView);
		up = (LinearLayout) findViewById(R.id.up);
		down = (LinearLayout) findViewById(R.id.down);
		left = (LinearLayout) findViewById(R.id.left);
		up = (LinearLayout) findViewById(R.id.up);
		up.setOnClickListener(this);
		down = (LinearLayout) findViewById(R.id.down);
		down.setOnClickListener(this);
		left.setOnClickListener(this);
		date = (TextView) findViewById(R.id.date);
		right = (LinearLayout) findViewById(R.id.right);
		right.setOnClickListener(this);
		// chooseDate is expected in yyyy-MM-dd form, the same form getUpDate and getDownDate
		// produce and isToday splits on hyphens.
		date.setText(chooseDate+" "+DateAllUtils.getWeekStr(chooseDate));
		textView1.setText(start_place + "--" + end_place);

		// position indexes sList5 whenever it has items, otherwise sList4. The lists must
		// therefore match what the adapter shows: sList5 after a type filter, sList4 otherwise.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (sList5.size() != 0) {
					Intent i = new Intent(context, TrainSeatDetails.class);
					i.putExtra("tripFlag", getIntent().getBooleanExtra("tripFlag", false));
					i.putExtra("json", sList5.get(position).toJson().toString());
					i.putExtra("person_num",
							getIntent().getIntExtra("person_num", -1));
					i.putExtra("isTicketChange", isTicketChange);
					i.putExtra("Gai_json", Gai_json);
					startActivity(i);

				} else if (!sList4.get(position).departTime.equals("24:00")
						&& !sList4.get(position).arriveTime.equals("24:00")) {
					// 出发或到达时间为24:00的车次不可预订
					Intent i = new Intent(context, TrainSeatDetails.class);
					i.putExtra("tripFlag", getIntent().getBooleanExtra("tripFlag", false));
					i.putExtra("json", sList4.get(position).toJson().toString());
					i.putExtra("person_num",
							getIntent().getIntExtra("person_num", -1));
					i.putExtra("isTicketChange", isTicketChange);
					i.putExtra("Gai_json", Gai_json);
					startActivity(i);
				}
			}
		});

		// 当天不能再查询前一天
		if(isToday(chooseDate)){
			// Only greys out the previous-day bar; the actual block is the isToday check in the up
			// click case.
			textView2.setTextColor(getResources().getColor(R.color.calendar_color_gray));
			up.setBackgroundColor(getResources().getColor(R.color.calendar_color_graybg));
		}

		// In change mode within 48 hours, the search may not go past the date on the ticket, so
		// the next-day bar starts grey when the query is already on that date.
		if(isTicketChange&&isIn48H&&ticketPaceTime.equals(chooseDate)){
			textView4.setTextColor(getResources().getColor(R.color.calendar_color_gray));
			down.setBackgroundColor(getResources().getColor(R.color.calendar_color_graybg));
		}

		// A trip-mode search keeps its date fixed: both bars are greyed and made unclickable, so
		// neither date case in onClick runs.
		if(getIntent().getBooleanExtra("tripFlag", false)){
			textView2.setTextColor(getResources().getColor(R.color.calendar_color_gray));
			textView4.setTextColor(getResources().getColor(R.color.calendar_color_gray));
			up.setBackgroundColor(getResources().getColor(R.color.white));
			down.setBackgroundColor(getResources().getColor(R.color.white));
			up.setClickable(false);
			down.setClickable(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left:
				TrainListActivity.this.finish();
				break;
			// Clears every type choice and shows the whole mList again. This also drops any time
			// or station filter in effect until the next confirm.
			case R.id.textView1:// 选择车型中所有车次
				for (int i = 0; i < sList.size(); i++) {
					sList.get(i).flag = false;
				}
				textViewchexing.setTextColor(getResources().getColor(R.color.white));
				chexing.setImageResource(R.drawable.new_chexing);
				sList5.clear();
				sList4.clear();
				sList4.addAll(mList);
				adapter = new TrainListNewAdapter(context, sList4);
				listView.setAdapter(adapter);
				pos2 = 1;
				mPopupWindow2.dismiss();
				break;
			case R.id.right:

				showChangeBack();
				break;
			// Applies the whole filter chain, so type choices made in the second popup take effect
			// together with the time and station choices.
			case R.id.sure:
				if (mPopupWindow2 != null) {
					mPopupWindow2.dismiss();
				}
				shaixuan1();
				price.setImageResource(R.drawable.new_price);
				textViewprice.setTextColor(getResources().getColor(
						R.color.white));
				break;
			case R.id.shaixuan:
				showPop();
				break;
			case R.id.choosePosition:
				showPop2();
				break;
			case R.id.choose_price:

				// Each click flips the direction and re-sorts. The first click sets price_sort
				// true, which the comparator in getPrice treats as ascending.
				IsPrice = true;
				price.setImageResource(R.drawable.new_price_sel);
				textViewprice.setTextColor(getResources().getColor(
						R.color.newsx));

				if(price_sort){
					price_sort=false;
					textViewprice.setText(R.string.gao_di);
				}else{
					price_sort=true;
					textViewprice.setText(R.string.di_gao);
				}

				shaixuan1();

				break;
			case R.id.down:
				// fastClick returning false means the click came too soon after the previous one
				// and is ignored.
				if(!Apps.fastClick()){
					return;
				}
				// 改签在48小时内时，不能查询票面日期之后的车次
				if(isTicketChange&&isIn48H&&ticketPaceTime.equals(chooseDate)){
					return;
				}
				// Filter and type selections are cleared before the new date is queried, because
				// the station options will be rebuilt from the new results.
				refreshSearch();
				// getUpDate adds one day through Calendar, so month and year ends roll over
				// correctly.
				chooseDate = getUpDate(chooseDate);

				// 改签在48小时内时，到达票面日期后禁用下一天
				if(isTicketChange&&isIn48H&&ticketPaceTime.equals(chooseDate)){
					// Having just reached the ticket date, further next-day steps are blocked by
					// the check above.
					textView4.setTextColor(getResources().getColor(R.color.calendar_color_gray));
					down.setBackgroundColor(getResources().getColor(R.color.calendar_color_graybg));
				}

				if(isToday(chooseDate)){
					textView2.setTextColor(getResources().getColor(R.color.calendar_color_gray));
					up.setBackgroundColor(getResources().getColor(R.color.calendar_color_graybg));
				}else{
					textView2.setTextColor(getResources().getColor(R.color.maincolor));
					up.setBackgroundColor(getResources().getColor(R.color.white));
				}

				// The lists are emptied and an empty adapter is shown until the new response
				// arrives.
				sList4.clear();
				sList5.clear();
				adapter = new TrainListNewAdapter(context, sList4);
				listView.setAdapter(adapter);
				date.setText(chooseDate+" "+DateAllUtils.getWeekStr(chooseDate));

				if (NetUtils.isNetworkErrThenShowMsg()) { // 检查有无网络
					Apps.show(context, "正在查询");
					getTrainTickest();
				}
				price.setImageResource(R.drawable.new_price);
				textViewprice.setTextColor(getResources().getColor(
						R.color.white));
				// The price label and icon are reset, but IsPrice stays true, so later filter runs
				// still sort.
				textViewprice.setText("价格");
				break;
			case R.id.up:// 上一天
				if(!Apps.fastClick()){
					return;
				}
				// The earliest date that can be searched is the day of nowTime.
				if(isToday(chooseDate)){
					return;
				}

				// Stepping back from the ticket date re-enables the next-day bar that the down
				// case disabled.
				if(isTicketChange&&isIn48H&&ticketPaceTime.equals(chooseDate)){
					textView4.setTextColor(getResources().getColor(R.color.maincolor));
					down.setBackgroundColor(getResources().getColor(R.color.white));
				}
				refreshSearch();
				chooseDate = getDownDate(chooseDate);
				if(isToday(chooseDate)){
					textView2.setTextColor(getResources().getColor(R.color.calendar_color_gray));
					up.setBackgroundColor(getResources().getColor(R.color.calendar_color_graybg));
				}else{
					textView2.setTextColor(getResources().getColor(R.color.maincolor));
					up.setBackgroundColor(getResources().getColor(R.color.white));
				}
				sList4.clear();
				sList5.clear();
				adapter = new TrainListNewAdapter(context, sList4);
				listView.setAdapter(adapter);
				date.setText(chooseDate+" "+DateAllUtils.getWeekStr(chooseDate));

				if (NetUtils.isNetworkErrThenShowMsg()) { // 检查有无网络

					Apps.show(context, "正在查询");
					getTrainTickest();
				}
				price.setImageResource(R.drawable.new_price);
				textViewprice.setTextColor(getResources().getColor(
						R.color.white));
				textViewprice.setText("价格");
				break;

			// Each tab case highlights its own tab, sets Tag for the item click dispatch and pos
			// for reopening, and shows that tab's option list.
			case R.id.pop_text1:
				pop_text1.setBackgroundColor(getResources().getColor(
						R.color.white));
				pop_text2.setBackgroundColor(getResources()
						.getColor(R.color.gray));
				pop_text3.setBackgroundColor(getResources()
						.getColor(R.color.gray));
				pop_text4.setBackgroundColor(getResources()
						.getColor(R.color.gray));
				Tag = 0;
				pos = 1;
				adapterpop = new PopAdapter(context, departTimeOptions);
				listView2.setAdapter(adapterpop);
				break;
			case R.id.pop_text2:
				pop_text1.setBackgroundColor(getResources()
						.getColor(R.color.gray));
				pop_text2.setBackgroundColor(getResources().getColor(
						R.color.white));
				pop_text3.setBackgroundColor(getResources()
						.getColor(R.color.gray));
				pop_text4.setBackgroundColor(getResources()
						.getColor(R.color.gray));
				Tag = 1;
				pos = 2;
				adapterpop = new PopAdapter(context, arriveTimeOptions);
				listView2.setAdapter(adapterpop);
				break;
			case R.id.pop_text3:
				pop_text1.setBackgroundColor(getResources()
						.getColor(R.color.gray));
				pop_text2.setBackgroundColor(getResources()
						.getColor(R.color.gray));
				pop_text3.setBackgroundColor(getResources().getColor(
						R.color.white));
				pop_text4.setBackgroundColor(getResources()
						.getColor(R.color.gray));
				Tag = 2;
				pos = 3;
				adapterpop = new PopAdapter(context, departStationOptions);
				listView2.setAdapter(adapterpop);
				break;
			case R.id.pop_text4:
				pop_text1.setBackgroundColor(getResources()
						.getColor(R.color.gray));
				pop_text2.setBackgroundColor(getResources()
						.getColor(R.color.gray));
				pop_text3.setBackgroundColor(getResources()
						.getColor(R.color.gray));
				pop_text4.setBackgroundColor(getResources().getColor(
						R.color.white));
				Tag = 3;
				pos = 4;
				adapterpop = new PopAdapter(context, arriveStationOptions);
				listView2.setAdapter(adapterpop);
				break;

			case R.id.imageView1_pop:
				if (mPopupWindow != null && mPopupWindow.isShowing()) {
					mPopupWindow.dismiss();
				}
				break;
			// Reset selects only the no-limit entry in all four tabs, but leaves the train-type
			// flags in sList untouched. The list is not filtered again until confirm.
			case R.id.imageView2_pop:
				for (int i = 0; i < departTimeOptions.size(); i++) {
					if (i == 0) {
						departTimeOptions.get(i).flag = true;
					} else {
						departTimeOptions.get(i).flag = false;
					}
				}
				for (int i = 0; i < arriveTimeOptions.size(); i++) {
					if (i == 0) {
						arriveTimeOptions.get(i).flag = true;
					} else {
						arriveTimeOptions.get(i).flag = false;
					}
				}
				for (int i = 0; i < departStationOptions.size(); i++) {
					if (i == 0) {
						departStationOptions.get(i).flag = true;
					} else {
						departStationOptions.get(i).flag = false;
					}
				}
				for (int i = 0; i < arriveStationOptions.size(); i++) {
					if (i == 0) {
						arriveStationOptions.get(i).flag = true;
					} else {
						arriveStationOptions.get(i).flag = false;
					}
				}
				// performClick runs the matching tab case above, which re-highlights the current
				// tab and rebinds its list so the cleared flags are shown.
				switch (pos) {
					case 1:
						pop_text1.performClick();
						adapterpop = new PopAdapter(context, departTimeOptions);
						listView2.setAdapter(adapterpop);
						break;
					case 2:
						pop_text2.performClick();
						adapterpop = new PopAdapter(context, arriveTimeOptions);
						listView2.setAdapter(adapterpop);
						break;
					case 3:
						pop_text3.performClick();
						adapterpop = new PopAdapter(context, departStationOptions);
						listView2.setAdapter(adapterpop);
						break;
					case 4:
						pop_text4.performClick();
						adapterpop = new PopAdapter(context, arriveStationOptions);
						listView2.setAdapter(adapterpop);
						break;

					default:
						break;
				}

				break;
			// Confirm closes the popup, reruns the whole chain from mList and resets the price
			// icon; the label colour and text are not changed here.
			case R.id.imageView3_pop:
				if (mPopupWindow != null && mPopupWindow.isShowing()) {
					mPopupWindow.dismiss();
				}
				shaixuan1();
				price.setImageResource(R.drawable.new_price);
				break;
		}
	}

	/**
	 * Puts every tab back to no limit and clears all type flags, matching a fresh query.
	 */
	private void refreshSearch() {
		for (int i = 0; i < departTimeOptions.size(); i++) {
			if (i == 0) {
				departTimeOptions.get(i).flag = true;
			} else {
				departTimeOptions.get(i).flag = false;
			}
		}
		for (int i = 0; i < arriveTimeOptions.size(); i++) {
			if (i == 0) {
				arriveTimeOptions.get(i).flag = true;
			} else {
				arriveTimeOptions.get(i).flag = false;
			}
		}
		for (int i = 0; i < departStationOptions.size(); i++) {
			if (i == 0) {
				departStationOptions.get(i).flag = true;
			} else {
				departStationOptions.get(i).flag = false;
			}
		}
		for (int i = 0; i < arriveStationOptions.size(); i++) {
			if (i == 0) {
				arriveStationOptions.get(i).flag = true;
			} else {
				arriveStationOptions.get(i).flag = false;
			}
		}
		for (int i = 0; i < sList.size(); i++) {
			sList.get(i).flag = false;
		}
	}

	/**
	 * Start of the filter pipeline. Departure hour (departTimeOptions) narrows mList into sList1. Then
	 * shaixuan2 filters by arrival hour into sList2, shaixuan3 by departure station into sList3,
	 * shaixuan4 by arrival station into sList4, and getCheCi by train type into sList5. sList1 to
	 * sList4 are cleared here and sList5 in getCheCi, so every call rebuilds from the full query
	 * result.
	 */
	@SuppressWarnings("unused")
	private void shaixuan1() {

		// sList5 is not cleared here; getCheCi clears it at the end of the chain.
		sList1.clear();
		sList2.clear();
		sList3.clear();
		sList4.clear();

		// Selected bands add up: selecting 0-6 and 18-24 keeps trains starting at hour 3 or hour
		// 20. The popup never leaves index 0 selected together with another band, so a train is
		// not added twice.
		for (int i = 0; i < departTimeOptions.size(); i++) {
			if (departTimeOptions.get(i).flag) {
				for (int j = 0; j < mList.size(); j++) {

					switch (i) {
						case 0:
							sList1.add(mList.get(j));
							break;
						case 1:
							if ((mList.get(j).start_hour) >= 0
									&& (mList.get(j).start_hour) < 6) {
								sList1.add(mList.get(j));
							}
							break;
						case 2:
							if ((mList.get(j).start_hour) >= 6
									&& (mList.get(j).start_hour) < 12) {
								sList1.add(mList.get(j));
							}
							break;
						case 3:
							if ((mList.get(j).start_hour) >= 12
									&& (mList.get(j).start_hour) < 18) {
								sList1.add(mList.get(j));
							}
							break;
						case 4:
							if ((mList.get(j).start_hour) >= 18
									&& (mList.get(j).start_hour) <= 23) {
								sList1.add(mList.get(j));
							}
							break;

						default:
							break;
					}
				}
			}
			// The next stage runs once, after the last option has been checked, so it sees a
			// complete sList1.
			if (i == departTimeOptions.size() - 1) {
				shaixuan2();

			}
		}
	}

	/**
	 * Same band logic as shaixuan1, applied to end_hour of the trains in sList1, with sList2 as
	 * output.
	 */
	private void shaixuan2() {
		for (int i = 0; i < arriveTimeOptions.size(); i++) {
			if (arriveTimeOptions.get(i).flag) {
				for (int j = 0; j < sList1.size(); j++) {
					switch (i) {
						case 0:
							sList2.add(sList1.get(j));
							break;
						case 1:
							if ((sList1.get(j).end_hour) >= 0
									&& (sList1.get(j).end_hour) < 6) {
								sList2.add(sList1.get(j));
							}
							break;
						case 2:
							if ((sList1.get(j).end_hour) >= 6
									&& (sList1.get(j).end_hour) < 12) {
								sList2.add(sList1.get(j));
							}
							break;
						case 3:
							if ((sList1.get(j).end_hour) >= 12
									&& (sList1.get(j).end_hour) < 18) {
								sList2.add(sList1.get(j));
							}
							break;
						case 4:
							if ((sList1.get(j).end_hour) >= 18
									&& (sList1.get(j).end_hour) <= 23) {
								sList2.add(sList1.get(j));
							}
							break;

						default:
							break;
					}
				}
			}
			if (i == arriveTimeOptions.size() - 1) {
				shaixuan3();

			}
		}
	}

	/**
	 * Station names are compared with equals, so only trains whose departStation exactly equals a
	 * selected name pass.
	 */
	@SuppressWarnings("unused")
	private void shaixuan3() {
		for (int i = 0; i < departStationOptions.size(); i++) {
			if (departStationOptions.get(i).flag) {
				if (i == 0) {
					for (int j = 0; j < sList2.size(); j++) {
						sList3.add(sList2.get(j));
					}
				} else {
					for (int j = 0; j < sList2.size(); j++) {
						if (sList2.get(j).departStation
								.equals(departStationOptions.get(i).name)) {
							sList3.add(sList2.get(j));
						}
					}
				}
			}
			// shaixuan4 is reached only through this last-index check, so at least one station
			// option is needed; getBean adds the no-limit entry after each response.
			if (i == departStationOptions.size() - 1) {
				shaixuan4();

			}
		}
	}

	// 到达站
	private void shaixuan4() {

		// The names in departStationOptions and arriveStationOptions come from getBean for the current results and are matched
		// with equals against each train's station strings.
		for (int i = 0; i < arriveStationOptions.size(); i++) {
			// Index 0 copies all of sList3; the other indexes keep trains whose arrival station
			// equals that option's name.
			if (arriveStationOptions.get(i).flag) {
				if (i == 0) {
					for (int j = 0; j < sList3.size(); j++) {
						sList4.add(sList3.get(j));
					}
				} else {
					for (int j = 0; j < sList3.size(); j++) {
						if (sList3.get(j).arriveStation
								.equals(arriveStationOptions.get(i).name)) {
							sList4.add(sList3.get(j));
						}
					}
				}
			}

		}

		// 最后筛选车次
		getCheCi();

	}

	// 筛选车次
	private void getCheCi() {
		// Several selected types add up, for example G and D keep both G and D trains from sList4.
		sList5.clear();
		boolean chooseALL = false;
		for (int j = 0; j < sList.size(); j++) {
			if (sList.get(j).flag) {
				{
					chooseALL = true;
					for (int k = 0; k < sList4.size(); k++) {
						// Matching is by substring, so type G keeps any trainCode that contains
						// the letter G.
						if ((sList4.get(k).trainCode).contains((sList
								.get(j).type))) {
							sList5.add(sList4.get(k));
						}
					}
				}
			}
		}

		// With no type selected, sList4 is shown and sorted; otherwise sList5 is shown, even when
		// it is empty.
		if(chooseALL){
			textViewchexing.setTextColor(getResources().getColor(R.color.newsx));
			chexing.setImageResource(R.drawable.new_chexing_sel);
			getPrice(sList5);
		}else{
			textViewchexing.setTextColor(getResources().getColor(R.color.white));
			chexing.setImageResource(R.drawable.new_chexing);
			getPrice(sList4);
		}

	}
	/**
	 * true sorts from low to high price and false from high to low. It is flipped before each sort
	 * in the price click case.
	 */
	private boolean price_sort=false;
	/**
	 * Sorts the given list in place, so the same static list the row click reads stays in the
	 * shown order. Example with price_sort true: prices 300 and 120 compare as 1, putting 120
	 * first.
	 */
	private void getPrice(List<TrainTickest> sList) {
		if(IsPrice){
			Collections.sort(sList, new Comparator<TrainTickest>() {
				@Override
				public int compare(TrainTickest o1,TrainTickest o2) {
					if(price_sort){
						if(o1.low_seat.price>o2.low_seat.price){
							return 1;
						}
					}else{
						if(o1.low_seat.price<o2.low_seat.price){
							return 1;
						}
					}

					if (o1.low_seat.price == o2.low_seat.price) {
						return 0;
					}
					return -1;
				}
			});
		}

		adapter = new TrainListNewAdapter(context, sList);
		listView.setAdapter(adapter);
	}



	/**
	 * Each opening builds a new popup on the shared sList, so type flags chosen earlier appear
	 * checked again.
	 */
	@SuppressWarnings("deprecation")
	/**
	 * 弹出筛选 车型
	 */
	private void showPop2() {
		LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.pop_train_cx, null);
		ListView listView = (ListView) linearLayout
				.findViewById(R.id.listView);
		TextView sure = (TextView) linearLayout.findViewById(R.id.textView1);
		TextView sure2 = (TextView) linearLayout.findViewById(R.id.sure);
		sure.setOnClickListener(this);
		sure2.setOnClickListener(this);
		adapterSeat = new SeatAdapter(context, sList);
		listView.setAdapter(adapterSeat);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Only toggles the flag and redraws; nothing is filtered until textView1 or sure
				// is clicked.
				if (sList.get(position).flag) {
					sList.get(position).flag = false;
				} else {
					sList.get(position).flag = true;
				}
				adapterSeat.notifyDataSetChanged();
			}
		});

		mPopupWindow2 = new PopupWindow(linearLayout,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		View viewView = linearLayout.findViewById(R.id.view);
		mPopupWindow2.setAnimationStyle(R.style.AnimBottom);
		mPopupWindow2.showAtLocation((View) findViewById(R.id.main), Gravity.RIGHT
				| Gravity.BOTTOM, 0, 0);
		// The outer area closes the popup without applying the choices, but the toggled flags stay
		// and are used by the next filter run.
		viewView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow2.dismiss();
			}
		});
	}

	/**
	 * The popup is rebuilt each time, and the option lists keep their flags, so earlier selections
	 * show again.
	 */
	@SuppressWarnings("deprecation")
	/**
	 * 弹出筛选Pop
	 */
	private void showPop() {
		LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.pop_train_list, null);
		pop_text1 = (TextView) linearLayout.findViewById(R.id.pop_text1);
		pop_text2 = (TextView) linearLayout.findViewById(R.id.pop_text2);
		pop_text3 = (TextView) linearLayout.findViewById(R.id.pop_text3);
		pop_text4 = (TextView) linearLayout.findViewById(R.id.pop_text4);
		listView2 = (ListView) linearLayout.findViewById(R.id.listView_pop);
		cancle_pop = (ImageView) linearLayout.findViewById(R.id.imageView1_pop);
		reset_pop = (ImageView) linearLayout.findViewById(R.id.imageView2_pop);
		sure_pop = (ImageView) linearLayout.findViewById(R.id.imageView3_pop);
		cancle_pop.setOnClickListener(this);
		sure_pop.setOnClickListener(this);
		reset_pop.setOnClickListener(this);

		pop_text1.setOnClickListener(this);
		pop_text2.setOnClickListener(this);
		pop_text3.setOnClickListener(this);
		pop_text4.setOnClickListener(this);

		mPopupWindow = new PopupWindow(linearLayout,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		View viewView = linearLayout.findViewById(R.id.view);
		mPopupWindow.setAnimationStyle(R.style.AnimBottom);
		mPopupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.RIGHT
				| Gravity.BOTTOM, 0, 0);
		viewView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		// This first adapter is replaced by the performClick below whenever pos is between 1 and
		// 4.
		adapterpop = new PopAdapter(context, departTimeOptions);
		listView2.setAdapter(adapterpop);

		// performClick goes through onClick, which sets Tag and the adapter for the remembered
		// tab.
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

			default:
				break;
		}

		listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// The same selection rule holds in every tab. Tapping no limit clears the rest.
				// Tapping another option clears no limit and toggles itself, and if nothing is
				// left selected no limit comes back. Example: only 6-12 selected, tap it, the
				// count drops to 0, so index 0 is selected again.
				switch (Tag) {
					case 0:
						if (position == 0) {
							for (int i = 0; i < departTimeOptions.size(); i++) {
								departTimeOptions.get(i).flag = false;
							}
							departTimeOptions.get(position).flag = true;
						} else {
							departTimeOptions.get(0).flag = false;
							if (departTimeOptions.get(position).flag) {
								departTimeOptions.get(position).flag = false;
							} else {
								departTimeOptions.get(position).flag = true;
							}

							selectedCount1 = departTimeOptions.size();
							for (int i = 0; i < departTimeOptions.size(); i++) {
								if (!departTimeOptions.get(i).flag) {
									selectedCount1--;
								}
							}
							if (selectedCount1 == 0) {
								departTimeOptions.get(0).flag = true;
							}
						}

						adapterpop.notifyDataSetChanged();

						break;
					case 1:

						if (position == 0) {
							for (int i = 0; i < arriveTimeOptions.size(); i++) {
								arriveTimeOptions.get(i).flag = false;
							}
							arriveTimeOptions.get(position).flag = true;
						} else {
							arriveTimeOptions.get(0).flag = false;
							if (arriveTimeOptions.get(position).flag) {
								arriveTimeOptions.get(position).flag = false;
							} else {
								arriveTimeOptions.get(position).flag = true;
							}
							selectedCount2 = arriveTimeOptions.size();
							for (int i = 0; i < arriveTimeOptions.size(); i++) {
								if (!arriveTimeOptions.get(i).flag) {
									selectedCount2--;
								}
							}
							if (selectedCount2 == 0) {
								arriveTimeOptions.get(0).flag = true;
							}
						}

						adapterpop.notifyDataSetChanged();

						break;
					case 2:

						if (position == 0) {
							for (int i = 0; i < departStationOptions.size(); i++) {
								departStationOptions.get(i).flag = false;
							}
							departStationOptions.get(position).flag = true;
						} else {
							departStationOptions.get(0).flag = false;
							if (departStationOptions.get(position).flag) {
								departStationOptions.get(position).flag = false;
							} else {
								departStationOptions.get(position).flag = true;
							}
							selectedCount3 = departStationOptions.size();
							for (int i = 0; i < departStationOptions.size(); i++) {
								if (!departStationOptions.get(i).flag) {
									selectedCount3--;
								}
							}
							if (selectedCount3 == 0) {
								departStationOptions.get(0).flag = true;
							}
						}

						adapterpop.notifyDataSetChanged();

						break;

					case 3:
						if (position == 0) {
							for (int i = 0; i < arriveStationOptions.size(); i++) {
								arriveStationOptions.get(i).flag = false;
							}
							arriveStationOptions.get(position).flag = true;
						} else {
							arriveStationOptions.get(0).flag = false;
							if (arriveStationOptions.get(position).flag) {
								arriveStationOptions.get(position).flag = false;
							} else {
								arriveStationOptions.get(position).flag = true;
							}
							selectedCount4 = arriveStationOptions.size();
							for (int i = 0; i < arriveStationOptions.size(); i++) {
								if (!arriveStationOptions.get(i).flag) {
									selectedCount4--;
								}
							}
							if (selectedCount4 == 0) {
								arriveStationOptions.get(0).flag = true;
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
	 * Both lists must keep this order, because shaixuan1 and shaixuan2 map indexes 1 to 4 to the
	 * bands 0-6, 6-12, 12-18 and 18-24.
	 */
	private void createData() {
		StringBean bean1 = new StringBean();
		StringBean bean2 = new StringBean();
		StringBean bean3 = new StringBean();
		StringBean bean4 = new StringBean();
		StringBean bean5 = new StringBean();
		bean1.name = "不限";
		bean1.flag = true;
		bean2.name = "0-6点";
		bean3.name = "6-12点";
		bean4.name = "12-18点";
		bean5.name = "18-24点";
		departTimeOptions.add(bean1);
		departTimeOptions.add(bean2);
		departTimeOptions.add(bean3);
		departTimeOptions.add(bean4);
		departTimeOptions.add(bean5);
		StringBean bean6 = new StringBean();
		StringBean bean7 = new StringBean();
		StringBean bean8 = new StringBean();
		StringBean bean9 = new StringBean();
		StringBean bean10 = new StringBean();
		bean6.name = "不限";
		bean6.flag = true;
		bean7.name = "0-6点";
		bean8.name = "6-12点";
		bean9.name = "12-18点";
		bean10.name = "18-24点";
		arriveTimeOptions.add(bean6);
		arriveTimeOptions.add(bean7);
		arriveTimeOptions.add(bean8);
		arriveTimeOptions.add(bean9);
		arriveTimeOptions.add(bean10);
	}

	/**
	 * Compares year, month and day as integers, so 07 and 7 match. dateStr must have three
	 * hyphen-separated parts, or the index access fails.
	 */
	private boolean isToday(String dateStr){
		String _nowTime=DateTransformationUtils.getYearMonthDay(nowTime);
		String nDay[]=_nowTime.split("-");
		String cDay[]=dateStr.split("-");
		return Integer.parseInt(nDay[0])==Integer.parseInt(cDay[0])&&Integer.parseInt(nDay[1])==Integer.parseInt(cDay[1])&&Integer.parseInt(nDay[2])==Integer.parseInt(cDay[2]);
	}

	/**
	 * Rebuilds both station lists from mList and drops any station selection. A HashSet removes
	 * duplicate names, and its iteration order decides the order of the options after the no-limit
	 * entry.
	 */
	private void getBean() {
		departStationOptions.clear();
		Set<String> set = new HashSet<String>();
		StringBean bean;
		for (int i = 0; i < mList.size(); i++) {
			set.add(mList.get(i).departStation);
		}
		for (String s : set) {
			bean = new StringBean();
			bean.name = s;
			departStationOptions.add(bean);
		}
		bean = new StringBean();
		bean.name = "不限";
		bean.flag = true;
		// Inserted at index 0 with flag true, which shaixuan3 and shaixuan4 treat as accepting
		// every station.
		departStationOptions.add(0, bean);

		arriveStationOptions.clear();
		Set<String> set2 = new HashSet<String>();
		for (int i = 0; i < mList.size(); i++) {
			set2.add(mList.get(i).arriveStation);
		}
		for (String s : set2) {
			bean = new StringBean();
			bean.name = s;
			arriveStationOptions.add(bean);
		}
		bean = new StringBean();
		bean.name = "不限";
		bean.flag = true;
		arriveStationOptions.add(0, bean);
	}

	/**
	 * Adds one day: a yyyy-MM-dd string goes in and the following calendar day comes out in the
	 * same format.
	 */
	private String getUpDate(String date) {

		Date dt = strToDate(date);
		Calendar rightNow = Calendar.getInstance();
		rightNow.setTime(dt);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		rightNow.add(Calendar.DAY_OF_MONTH, 1);
		return sdf.format(rightNow.getTime());
	}

	/**
	 * Subtracts one day using the same parsing and formatting as getUpDate.
	 */
	private String getDownDate(String date) {
		Date dt = strToDate(date);
		Calendar rightNow = Calendar.getInstance();
		rightNow.setTime(dt);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		rightNow.add(Calendar.DAY_OF_MONTH, -1);
		return sdf.format(rightNow.getTime());
	}



	/**
	 * Parsing with a ParsePosition returns null instead of throwing when strDate does not match
	 * yyyy-MM-dd.
	 */
	public Date strToDate(String strDate) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		ParsePosition pos = new ParsePosition(0);
		Date strtodate = formatter.parse(strDate, pos);
		return strtodate;
	}


	/**
	 * Queries the trains for chooseDate between start_place and end_place. On success it refills
	 * mList and sList4, shows them and rebuilds the station options; on a login-expired reply it
	 * sends the user to login.
	 */
	private void getTrainTickest() {

		AsyncHttpClient client = new AsyncHttpClient();
		// The timeout is 60 seconds, given in milliseconds.
		client.setTimeout(60 * 1000);
		String url = "https://www.travel-service.example/api/v2/train/trains-query/auth"+ "?departDate=" + chooseDate
				+ "&departStation=" + start_place + "&arriveStation=" + end_place;
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.get(context, url, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				if (Apps.dialog != null)
					Apps.dialog.dismiss();
				// Only a JSON error body is examined. A customMsg with the login-timeout text
				// opens LoginActivity and finishes every activity registered through
				// CommonUtil.addAllActivity.
				if (errorResponse != null) {
					try {
						JSONObject jsonObject = new JSONObject(errorResponse.toString());
						if (jsonObject.has("customMsg")) {
							if ("用户登录超时，页面已过期，请重新登录".equals(jsonObject.getString("customMsg"))) {
								Toast.makeText(TrainListActivity.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(TrainListActivity.this, LoginActivity.class);
								startActivity(intent);
								CommonUtil.finishActivity(CommonUtil.allActivityList);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}

			@Override
			public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
				super.onSuccess(i, headers, jsonObject);
				try {
					if (Apps.dialog != null)
						Apps.dialog.dismiss();
					JSONObject all = new JSONObject(jsonObject.toString());// 总对象
					// mList and sList4 are cleared before parsing, so a failed or empty reply
					// leaves no trains from the previous date.
					mList.clear();
					sList4.clear();
					if (all.getBoolean("success")) {
						JSONArray array = all.getJSONArray("results");
						// An empty result closes this screen after the toast. The loop below then
						// adds nothing.
						if (array.length() == 0) {
							CommonUtil.showShortToast(TrainListActivity.this, "很抱歉 , 暂未查询到符合您要求的车次。您可以调整出行时间或目的地重新查询。");
							TrainListActivity.this.finish();
						}
						for (int j = 0; j < array.length(); j++) {
							TrainTickest trainTickest = TrainTickest.createFromJson(array.getJSONObject(j));
							// 只保留距离发车时间超过30的车次
							long takeTime = DateAllUtils.getMinutesLeft(chooseDate+" "+trainTickest.departTime+":00", DateTransformationUtils.getTime(nowTime,"yyyy-MM-dd HH:mm:ss"));
							// Kept only when the value from DateAllUtils.getMinutesLeft, computed
							// from chooseDate plus the departure time and nowTime, exceeds 30.
							if(takeTime>30){
								mList.add(trainTickest);
							}
						}
						// The shown list starts unfiltered. Filter flags were reset by
						// refreshSearch before a date change, and getBean resets the station
						// choices.
						sList4.addAll(mList);
						adapter = new TrainListNewAdapter(context, sList4);
						listView.setAdapter(adapter);
						getBean();
					} else {
						// Any customMsg containing the word for error is replaced with a fixed
						// no-trains message; other messages are shown as they are.
						if((all.getString("customMsg")).contains("错误")){
							Toast.makeText(TrainListActivity.this, "没有符合条件的车次信息", Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(TrainListActivity.this, all.getString("customMsg"), Toast.LENGTH_SHORT).show();
						}
						// The now-empty sList4 is shown, and getBean leaves only the no-limit
						// entry in each station list.
						adapter = new TrainListNewAdapter(context, sList4);
						listView.setAdapter(adapter);
						getBean();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});

	}

	/**
	 * 退票、改签说明
	 */
	@SuppressWarnings("deprecation")
	private void showChangeBack() {
		// Builds a full-screen popup with fixed text on refund and change rules. Tapping rl_bg
		// closes it.
		View view = getLayoutInflater().inflate(
				R.layout.seven_textview_scroll_adapter_popwindow, null);
		TextView tv_pop_title = (TextView) view.findViewById(R.id.tv_pop_title);
		RelativeLayout rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);

		// The listener reads the window field when clicked, and that field is assigned below
		// before the popup is shown.
		rl_bg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				window.dismiss();

			}
		});

		String gai_qian = "退票说明：\n" + "\n" +
				"1.出票成功，未取票且发车前时间大于40分钟，可进入“我的罗盘”，点击火车订单根据提示申请退票；发车前15天以内的退票，铁路局将对每张车票按梯次收取退票手续费。\n" +
				"2.出票成功，已取票或发车前时间小于40分钟，需您自行携带购票时所使用的乘车人有效证件原件和火车票在发车前去火车站退票窗口办理退票。\n" +
				"\n" +
				"改签说明：\n" + "\n" +
				"1.未取纸质票，且离发车时间大于40分钟，可改签等于或低于原车票票价的车次。其他不能在线改签的情况需在发车前至火车站窗口办理。\n"
				+
				"2.开车前48小时以上，可改签预售期内的车次。开车前48小时以内，可改签至票面当天24：00之前任意车次，不办理票面日期次日及以后的改签。\n"
				+ "3.新车票票价低于原车票的，退还差额，对差额部分核收退票费并执行现行退票费标准。";

		tv_pop_title.setText(gai_qian);
		tv_pop_title.setPadding(80, 0, 80, 0);
		window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// Semi-transparent black background; a background is also needed for setOutsideTouchable
		// to take effect on older Android versions.
		window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
		window.setFocusable(true);
		window.setOutsideTouchable(true);
		window.update();
		window.showAtLocation(right, Gravity.CENTER, 0, 0);
	}

	/**
	 * Holds the popup opened last by showChangeBack, so the background click listener can dismiss
	 * it.
	 */
	PopupWindow window;

}
