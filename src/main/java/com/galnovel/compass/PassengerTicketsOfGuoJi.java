/*
 * Shows international flights for one departure city, arrival city and day, and lets the user step
 * a day earlier or later or open a filter popup. onCreate reads the cities and date from the
 * launching Intent, copies them into static fields, builds the filter option lists and wires the
 * views. It then fetches flights from the server into mList, which the list adapter renders. The
 * day-step buttons rewrite both time1 and the shared PassengerTicketsActivity.sTime text, then
 * fetch again. The filter popup keeps its current tab in the static Tag and in pos, and records
 * choices as flags on the beans in list1 to list5.
 */
package com.galnovel.compass;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.ui.activity.internationalflight.PassengerTicketsActivity;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.adapter.GuoJiAdapter;
import com.galnovel.adapter.PopAdapter;
import com.galnovel.animation.MenuRightAnimations;
import com.galnovel.application.Apps;
import com.galnovel.bean.FlightsOfGuoJi;
import com.galnovel.bean.StringBean;
import com.galnovel.utils.DateAllUtils;
import com.galnovel.utils.Port;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the click listener for the header views and for the popup's buttons and tabs, and
 * as the touch listener for the floating menu wrapper.
 */
public class PassengerTicketsOfGuoJi extends Activity implements View.OnClickListener, View.OnTouchListener{

	private ImageView imageView2;
	private Context context;
	/**
	 * time1 is the searched day as yyyy-MM-dd, and s1 and e1 are the departure and arrival codes.
	 * All three go into the request URL, and time1 also decides whether the previous-day button is
	 * enabled.
	 */
	private String time1, s1, e1;
	private GuoJiAdapter adapter;
	/**
	 * This is the one list handed to GuoJiAdapter in init. Responses clear and refill this same
	 * instance, so notifyDataSetChanged is enough; assigning a new list here would cut it off from
	 * the adapter.
	 */
	private List<FlightsOfGuoJi> mList;
	private List<FlightsOfGuoJi> sList1, sList2, sList3, sList4,sList5;
	/**
	 * list1 to list5 back the five filter tabs, one list per tab. createData fills only list1 and
	 * list2, so tabs three to five start empty.
	 */
	private List<StringBean> list, list1, list2, list3, list4 ,list5;
	private ListView listView, listView2;
	private TextView textView3,textView1, pop_text1, pop_text2, pop_text3, pop_text4, pop_text5;
	/**
	 * showPop builds a new window on every call. The field stays null until the first call, which
	 * is why each dismiss path checks it first.
	 */
	private PopupWindow mPopupWindow = null;
	private PopAdapter adapterpop;
	private ImageView cancle_pop, reset_pop, sure_pop;
	private LinearLayout up, down,left;
	/**
	 * Static copies of the search cities and date, so other classes can read them without a
	 * reference to this activity. Only onCreate sets them; the day-step buttons leave Time
	 * unchanged.
	 */
	public static String departCityCode, arriveCityCode, Time;
	private FinalBitmap fb;
	/**
	 * True while the floating menu buttons are expanded. onClickView flips it with each in or out
	 * animation.
	 */
	private boolean areButtonsShowing;
	private RelativeLayout composerButtonsWrapper,main;
	private ImageView composerButtonsShowHideButtonIcon,imageView12;
	private RelativeLayout composerButtonsShowHideButton;
	/**
	 * Holds whichever instance ran onCreate most recently.
	 */
	public static Activity activity;
	/**
	 * The last filter tab chosen, numbered 1 to 5. After any tab click it equals Tag plus one.
	 * showPop clicks this tab again, so a reopened popup comes back to it.
	 */
	private int pos=1;
	/**
	 * Weekday text for the last date that getUpDate or getDownDate produced. It is appended after
	 * the date in sTime.
	 */
	private String zhouji="";
	/**
	 * Index 0 to 4 of the filter tab now shown. The popup's item listener uses it to pick which of
	 * list1 to list5 a tap changes.
	 */
	public static int Tag;
	private String Images=",,,,dalian,,jinan,,,,,,,tianjing,,cityx,,";
	/**
	 * Scratch counts of flagged entries. Each is recomputed from scratch on every tap in its own
	 * tab.
	 */
	private int selectedCountList1,selectedCountList2, selectedCountList3, selectedCountList4, selectedCountList5;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_passengerticketslist);
		CommonUtil.addAllActivity(PassengerTicketsOfGuoJi.this);
		context = PassengerTicketsOfGuoJi.this;
		activity = this;
		fb = FinalBitmap.create(context);
		mList = new ArrayList<FlightsOfGuoJi>();
		sList1 = new ArrayList<FlightsOfGuoJi>();
		sList2 = new ArrayList<FlightsOfGuoJi>();
		sList3 = new ArrayList<FlightsOfGuoJi>();
		sList4 = new ArrayList<FlightsOfGuoJi>();
		sList5 = new ArrayList<FlightsOfGuoJi>();
		list = new ArrayList<StringBean>();
		list1 = new ArrayList<StringBean>();
		list2 = new ArrayList<StringBean>();
		list3 = new ArrayList<StringBean>();
		list4 = new ArrayList<StringBean>();
		list5 = new ArrayList<StringBean>();
		Intent intent = getIntent();
		s1 = intent.getStringExtra("s1");
		e1 = intent.getStringExtra("e1");
		time1 = intent.getStringExtra("time1");
		departCityCode = s1;
		arriveCityCode = e1;
		Time = time1;
		// The call order matters. The option lists must exist before any popup opens. initView
		// finds listView before init attaches the adapter. The adapter must exist before a
		// response calls notifyDataSetChanged. button1 reads time1 to set the initial state of the
		// previous-day button.
		createData();
		initView();
		init();
		button1();
		// The request is sent only when NetUtils.isNetworkErrThenShowMsg returns true; otherwise
		// mList stays empty.
		if (NetUtils.isNetworkErrThenShowMsg()) {
			getGuoJiFlights();
		} 
		loadImage(arriveCityCode);
	}

	/**
	 * Picks a background picture by exact, case-sensitive match on the arrival code. Any code not
	 * listed gets the bundled bg_loading drawable.
	 */
	private void loadImage(String arriveCityCode2) {
		if (arriveCityCode.equals("BJS")) {
			fb.display(imageView12, "http://img.example/beijing.jpg");
		} else if (arriveCityCode.equals("SHA")) {
			fb.display(imageView12, "http://img.example/shanghai.jpg");
		} else if (arriveCityCode.equals("CAN")) {
			fb.display(imageView12, "http://img.example/guangzhou.jpg");
		} else if (arriveCityCode.equals("CTU")) {
			fb.display(imageView12, "http://img.example/chengdu.jpg");
		} else if (arriveCityCode.equals("CKG")) {
			fb.display(imageView12, "http://img.example/chongqing.jpg");
		} else if (arriveCityCode.equals("SIA")) {
			fb.display(imageView12, "http://img.example/xian.jpg");
		} else if (arriveCityCode.equals("KMG")) {
			fb.display(imageView12, "http://img.example/kunming.jpg");
		} else if (arriveCityCode.equals("SZX")) {
			fb.display(imageView12, "http://img.example/shenzhen.jpg");
		} else if (arriveCityCode.equals("HGH")) {
			fb.display(imageView12, "http://img.example/hangzhou.jpg");
		} else if (arriveCityCode.equals("XMN")) {
			fb.display(imageView12, "http://img.example/xiamen.jpg");
		} else if (arriveCityCode.equals("CSX")) {
			fb.display(imageView12, "http://img.example/changsha.jpg");
		} else if (arriveCityCode.equals("WUH")) {
			fb.display(imageView12, "http://img.example/wuhan.jpg");
		} else if (arriveCityCode.equals("NKG")) {
			fb.display(imageView12, "http://img.example/nanjing.jpg");
		}else if (arriveCityCode.equals("TAO")) {
			fb.display(imageView12, "http://img.example/qingdao.jpg");
		} else if (arriveCityCode.equals("CGO")) {
			fb.display(imageView12, "http://img.example/zhengzhou.jpg");
		}else if (arriveCityCode.equals("galnovelX")) {
			fb.display(imageView12, "http://img.example/cityx.jpg");
		}else if (arriveCityCode.equals("TJ")) {
			fb.display(imageView12, "http://img.example/tianjing.jpg");
		}else if (arriveCityCode.equals("JN")) {
			fb.display(imageView12, "http://img.example/jinan.jpg");
		}else if (arriveCityCode.equals("DL")) {
			fb.display(imageView12, "http://img.example/dalian.jpg");
		} else {
			imageView12.setImageResource(R.drawable.bg_loading);
		}
	
	}

	private void getGuoJiFlights(){
		
		// The query packs the departure code, date and arrival code, separated by commas, between
		// the fixed "1_" and "_1,,,," parts. For example, BJS to SHA becomes
		// "1_BJS,<time1>,SHA_1,,,,".
		String baseUrl = Port.URL + "international/flights?q=1_"+ s1 + ","+ time1 + "," + e1 + "_1,,,,";
		AsyncHttpClient client = new AsyncHttpClient();
		// Every call builds a new client with a 60-second timeout and the app's version, token,
		// access, content-type and user-agent headers. Calls that overlap are not cancelled, so
		// whichever response arrives last fills mList.
		client.setTimeout(60 * 1000);
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type",Apps.ContentType );
		client.addHeader("User-Agent",Apps.getUserAgent());
		
		client.get(baseUrl, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				// Only a JSON error body is examined. When its customMsg equals one fixed message,
				// a toast appears and LoginActivity starts. Any other failure shows nothing
				// further here.
				if (errorResponse!=null) {
					JSONObject json;
					try {
						json = new JSONObject(errorResponse.toString());
						if (json.has("customMsg")) {
							if ("用户登录超时，页面已过期，请重新登录".equals(json.getString("customMsg"))) {
								Toast.makeText(PassengerTicketsOfGuoJi.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
								Intent intent= new Intent(PassengerTicketsOfGuoJi.this,LoginActivity.class);
								startActivity(intent);
							} 
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
			}

			@SuppressLint("ShowToast") @Override
			public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				JSONObject json;
				try {
					json = new JSONObject(response.toString());
					System.out.println("国际航班=" + response.toString());
					// A false success flag shows the server's msg text as a toast. A missing key
					// throws JSONException, which is only printed.
					boolean success = json.getBoolean("success");
					if (success) {
						JSONObject results = new JSONObject();
						results = json.getJSONObject("results");
						JSONArray array = new JSONArray();
						JSONArray array1 = new JSONArray();
						// Each element of ods becomes one FlightsOfGuoJi. Every element is parsed
						// together with the same p array.
						array = results.getJSONArray("ods");
						array1 = results.getJSONArray("p");
						// mList is cleared only when ods has entries. An empty result leaves the
						// previous flights on screen and shows a toast instead.
						if (array.length()>0) {
							mList.clear();
							for (int i = 0; i < array.length(); i++) {
								FlightsOfGuoJi flights=FlightsOfGuoJi.createFromJson(array.get(i).toString(), array1);
								mList.add(flights);
							}
							adapter.notifyDataSetChanged();
							System.out.println("mlist=="+mList.size());
						} else {
							Toast.makeText(context, "今天没有航班了，请选择其它日期", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Builds the two time-of-day tabs with the same four options: entry 0 preselected, then the
	 * 0-12, 12-18 and 18-24 ranges. Separate bean instances keep the flags of the two tabs
	 * independent.
	 */
	private void createData() {
		StringBean bean1 = new StringBean();
		StringBean bean2 = new StringBean();
		StringBean bean3 = new StringBean();
		StringBean bean4 = new StringBean();
		bean1.name = "不限";
		bean1.flag = true;
		bean2.name = "0-12点";
		bean3.name = "12-18点";
		bean4.name = "18-24点";
		list1.add(bean1);
		list1.add(bean2);
		list1.add(bean3);
		list1.add(bean4);
		
		StringBean bean12 = new StringBean();
		StringBean bean22 = new StringBean();
		StringBean bean32 = new StringBean();
		StringBean bean42 = new StringBean();
		bean12.name = "不限";
		bean12.flag = true;
		bean22.name = "0-12点";
		bean32.name = "12-18点";
		bean42.name = "18-24点";
		list2.add(bean12);
		list2.add(bean22);
		list2.add(bean32);
		list2.add(bean42);
	}
	
	private void button1() {
		// Computes the menu animation offsets before any menu animation runs.
		MenuRightAnimations.initOffset(context);
		up = (LinearLayout) findViewById(R.id.up);
		down = (LinearLayout) findViewById(R.id.down);
		textView3 = (TextView) findViewById(R.id.textView3);
		main = (RelativeLayout) findViewById(R.id.main);
		// The header shows PassengerTicketsActivity.sTime, which is a date, a space, then weekday
		// text.
		textView3.setText(PassengerTicketsActivity.sTime);
		composerButtonsWrapper = (RelativeLayout) findViewById(R.id.composer_buttons_wrapper);
		composerButtonsShowHideButton = (RelativeLayout) findViewById(R.id.composer_buttons_show_hide_button);
		composerButtonsShowHideButtonIcon = (ImageView) findViewById(R.id.composer_buttons_show_hide_button_icon);
		composerButtonsShowHideButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onClickView(view, false);
			}
		});
		up.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The up button moves one day earlier, and Apps.fastClick gates repeated taps. The
				// second getDownDate call still sees the old sTime, because the right-hand side is
				// evaluated before the assignment, so both calls give the same day. That call also
				// sets zhouji before it is read in the concatenation.
				if(Apps.fastClick()){
					time1 = getDownDate(PassengerTicketsActivity.sTime);
					PassengerTicketsActivity.sTime = getDownDate(PassengerTicketsActivity.sTime) + " "+ zhouji;
					textView3.setText(PassengerTicketsActivity.sTime);
					getGuoJiFlights();
					// Disabling up once the new day is today stops the user stepping back past
					// today. isToday matches only the exact day, so a date before today leaves up
					// clickable.
					if (isToday(time1)) {
						up.setClickable(false);
					} else {
						up.setClickable(true);
					} 
				}
			}
		});
		down.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(Apps.fastClick()){
					// The down button moves one day later through getUpDate. It updates time1,
					// sTime and the header the same way as up, then re-checks whether up may be
					// clicked.
					time1 = getUpDate(PassengerTicketsActivity.sTime);
					PassengerTicketsActivity.sTime = getUpDate(PassengerTicketsActivity.sTime) + " "+ zhouji;
					textView3.setText(PassengerTicketsActivity.sTime);
					getGuoJiFlights();
					if (isToday(time1)) {
						up.setClickable(false);
					} else {
						up.setClickable(true);
					} 
				}
			}
		});
		// Sets the starting state for the launch date. time1 must be a bare yyyy-MM-dd string
		// here, because isToday splits it on dashes.
		if (isToday(time1)) {
			up.setClickable(false);
		} else {
			up.setClickable(true);
		}
		// Every child of the wrapper gets the same listener. Ids other than the two handled below
		// do nothing.
		for (int i = 0; i < composerButtonsWrapper.getChildCount(); i++) {
			composerButtonsWrapper.getChildAt(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					switch (view.getId()) {
					case R.id.composer_button_photo:
						// The photo button refreshes the flight list and then collapses the menu.
						adapter.notifyDataSetChanged();
						onClickView(view, true);
						break;
					case R.id.composer_button_thought:
						// The thought button opens the filter popup and then collapses the menu.
						showPop() ;
						onClickView(view, true);
						break;
					}

				}
			});
		}
		// Spins the toggle button once when the screen is set up.
		composerButtonsShowHideButton.startAnimation(MenuRightAnimations.getRotateAnimation(0, 360, 200));
		findViewById(R.id.composer_buttons_wrapper).setOnTouchListener(this);
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		System.out.println("ontouch...................");
		onClickView(v,true);
		return false;
	}
	/**
	 * With isCancelButton true, the menu only collapses, and only if it is expanded, so the call
	 * does nothing when the menu is already closed. With false, the menu toggles. The icon turns
	 * from 0 to -315 degrees on opening and back on closing, over 300 ms, together with the
	 * buttons.
	 */
	public void onClickView(View view, boolean isCancelButton) {
		if (isCancelButton) {
			if (areButtonsShowing) {
				MenuRightAnimations.startAnimationsOut(composerButtonsWrapper, 300);
				composerButtonsShowHideButtonIcon.startAnimation(MenuRightAnimations
						.getRotateAnimation(-315, 0, 300));
				areButtonsShowing = !areButtonsShowing;
			}
		} else {
			if (!areButtonsShowing) {
				MenuRightAnimations.startAnimationsIn(composerButtonsWrapper, 300);
				composerButtonsShowHideButtonIcon.startAnimation(MenuRightAnimations
						.getRotateAnimation(0, -315, 300));
			} else {
				MenuRightAnimations.startAnimationsOut(composerButtonsWrapper, 300);
				composerButtonsShowHideButtonIcon.startAnimation(MenuRightAnimations
						.getRotateAnimation(-315, 0, 300));
			}
			areButtonsShowing = !areButtonsShowing;
		}
	}

	private void initView() {
		textView1 = (TextView) findViewById(R.id.textView1);
		left=(LinearLayout) findViewById(R.id.left);
		listView = (ListView) findViewById(R.id.listView);
		imageView2 = (ImageView) findViewById(R.id.imageView2);
		imageView2.setOnClickListener(this);
		left.setOnClickListener(this);
		// The route text joins PassengerTicketsActivity.string1 and string2 with "--". Clicks on
		// left and imageView2 both go to onClick.
		textView1.setText(PassengerTicketsActivity.string1 + "--"
				+ PassengerTicketsActivity.string2);
	}

	private void init() {
		adapter = new GuoJiAdapter(context, mList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Toast.makeText(context, "正在开发中...", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	@Override
	public void onClick(View view) {
		// Handles the header views and the popup views. Popup ids can arrive only after showPop
		// has created those views and listView2.
		switch (view.getId()) {
		case R.id.left:
			finish();
			break;
		case R.id.imageView3_pop:
			// The confirm button closes the popup, if it is open, before calling shaixuan1.
			if (mPopupWindow != null && mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}
			shaixuan1();
			break;
		case R.id.imageView1_pop:
			if (mPopupWindow != null && mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}
			break;
		case R.id.imageView2:
			Toast.makeText(context, "click", Toast.LENGTH_SHORT).show();
			break;

		// Reset selects only entry 0 in every filter list, and the loops skip empty lists. The
		// popup then returns to the first tab, so Tag, pos and the shown list1 agree.
		case R.id.imageView2_pop:
				for (int i = 0; i < list1.size(); i++) {
					if (i==0) {
						list1.get(i).flag=true;
					} else {
						list1.get(i).flag=false;
					}
				}
				for (int i = 0; i < list2.size(); i++) {
					if (i==0) {
						list2.get(i).flag=true;
					} else {
						list2.get(i).flag=false;
					}
				}
				for (int i = 0; i < list3.size(); i++) {
					if (i==0) {
						list3.get(i).flag=true;
					} else {
						list3.get(i).flag=false;
					}
				}
				for (int i = 0; i < list4.size(); i++) {
					if (i==0) {
						list4.get(i).flag=true;
					} else {
						list4.get(i).flag=false;
					}
				}
				for (int i = 0; i < list5.size(); i++) {
					if (i==0) {
						list5.get(i).flag=true;
					} else {
						list5.get(i).flag=false;
					}
				}
				adapterpop = new PopAdapter(context, list1);
				listView2.setAdapter(adapterpop);
				pop_text1.performClick();
			break;

		case R.id.pop_text1:
			// Each tab case whitens its own tab, greys the other four, sets Tag and pos, and shows
			// a new PopAdapter over that tab's list. The flags live on the beans, so switching
			// tabs keeps the earlier choices.
			pop_text1.setBackgroundColor(getResources().getColor(R.color.white));
			pop_text2.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text3.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text4.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text5.setBackgroundColor(getResources().getColor(R.color.gray));
			Tag = 0;
			pos=1;
			adapterpop = new PopAdapter(context, list1);
			listView2.setAdapter(adapterpop);
			break;
		case R.id.pop_text2:
			pop_text1.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text2.setBackgroundColor(getResources().getColor(R.color.white));
			pop_text3.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text4.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text5.setBackgroundColor(getResources().getColor(R.color.gray));	
			Tag = 1;
			pos=2;
			adapterpop = new PopAdapter(context, list2);
			listView2.setAdapter(adapterpop);
			break;
		case R.id.pop_text3:
			pop_text1.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text2.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text3.setBackgroundColor(getResources().getColor(R.color.white));
			pop_text4.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text5.setBackgroundColor(getResources().getColor(R.color.gray));
			Tag = 2;	
			pos=3;
			adapterpop = new PopAdapter(context, list3);
			listView2.setAdapter(adapterpop);
			break;
		case R.id.pop_text4:
			pop_text1.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text2.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text3.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text4.setBackgroundColor(getResources().getColor(R.color.white));
			pop_text5.setBackgroundColor(getResources().getColor(R.color.gray));
			Tag = 3;
			pos=4;
			adapterpop = new PopAdapter(context, list4);
			listView2.setAdapter(adapterpop);
			break;
		case R.id.pop_text5:
			pop_text1.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text2.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text3.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text4.setBackgroundColor(getResources().getColor(R.color.gray));
			pop_text5.setBackgroundColor(getResources().getColor(R.color.white));
			Tag = 4;
			pos=5;
			adapterpop = new PopAdapter(context, list5);
			listView2.setAdapter(adapterpop);
			break;
		default:
			break;
		}
	}

	private void shaixuan1() {
	}

	private void shaixuan2() {
	}

	private void shaixuan3() {
	}

	private void shaixuan4() {
	}

	private void shaixuan5() {
	}

	private void showPop() {
		// Inflates a fresh layout on every call and rebinds all the popup fields. Button and tab
		// clicks go to this activity's onClick.
		LinearLayout baseLayout = (LinearLayout) LayoutInflater.from(PassengerTicketsOfGuoJi.this).inflate(R.layout.popwindow_shaixuan, null);
		pop_text1 = (TextView) baseLayout.findViewById(R.id.pop_text1);
		pop_text2 = (TextView) baseLayout.findViewById(R.id.pop_text2);
		pop_text3 = (TextView) baseLayout.findViewById(R.id.pop_text3);
		pop_text4 = (TextView) baseLayout.findViewById(R.id.pop_text4);
		pop_text5 = (TextView) baseLayout.findViewById(R.id.pop_text5);
		listView2 = (ListView) baseLayout.findViewById(R.id.listView_pop);
		cancle_pop = (ImageView) baseLayout.findViewById(R.id.imageView1_pop);
		reset_pop = (ImageView) baseLayout.findViewById(R.id.imageView2_pop);
		sure_pop = (ImageView) baseLayout.findViewById(R.id.imageView3_pop);
		cancle_pop.setOnClickListener(this);
		sure_pop.setOnClickListener(this);
		reset_pop.setOnClickListener(this);
		pop_text1.setOnClickListener(this);
		pop_text2.setOnClickListener(this);
		pop_text3.setOnClickListener(this);
		pop_text4.setOnClickListener(this);
		pop_text5.setOnClickListener(this);
		// The window fills the width and wraps its content height. It is anchored to the
		// bottom-right of the main layout with the AnimBottom style.
		mPopupWindow = new PopupWindow(baseLayout,LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		View hobbyListContainer = baseLayout.findViewById(R.id.view);
		mPopupWindow.setAnimationStyle(R.style.AnimBottom);
		mPopupWindow.showAtLocation((View) findViewById(R.id.main),Gravity.BOTTOM| Gravity.RIGHT, 0, 0);
		
		// Tapping the view area inside the popup layout dismisses the window.
		hobbyListContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		// This list1 adapter is provisional. Clicking the saved pos tab next runs that tab's
		// onClick case, which replaces the adapter and sets Tag to match. The item listener is
		// attached afterwards but reads Tag only when tapped.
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
		}
		
		// Item 0 means "no limit"; choosing it clears the others, and clearing all re-selects it
		listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Tag picks which list a tap changes; every tab follows the same rule on its own
				// list.
				switch (Tag) {
				case 0:
					if (position==0) {
						for (int i = 0; i < list1.size(); i++) {
							list1.get(i).flag=false;
						}
						list1.get(position).flag=true;
					} else {
						// Tapping a range entry unflags entry 0 and toggles the tapped entry.
						list1.get(0).flag=false;
						if (list1.get(position).flag) {
							list1.get(position).flag=false;
						} else {
							list1.get(position).flag=true;
						}
						// The count starts at the list size and drops by one for each unflagged
						// entry, which leaves the number flagged. Example: with only "0-12"
						// flagged, tapping it again unflags it, the count falls from 4 to 0, and
						// entry 0 is flagged again.
						selectedCountList1 = list1.size();  

						for (int i = 0; i < list1.size(); i++) {  

						if (list1.get(i).flag == false) {  

						selectedCountList1--;  

						}

						}

						if (selectedCountList1 == 0) {  

						list1.get(0).flag = true;  

						}
					}
					adapterpop.notifyDataSetChanged();
					break;

				// Same rule as tab one, applied to list2.
				case 1:
					if (position==0) {
						for (int i = 0; i < list2.size(); i++) {
							list2.get(i).flag=false;
						}
						list2.get(position).flag=true;
					}
					else{
						list2.get(0).flag=false;
						if (list2.get(position).flag) {
							list2.get(position).flag=false;
						} else {
							list2.get(position).flag=true;
						}
						selectedCountList2 = list2.size();  

						for (int i = 0; i < list2.size(); i++) {  

						if (list2.get(i).flag == false) {  

						selectedCountList2--;  

						}

						}

						if (selectedCountList2 == 0) {  

						list2.get(0).flag = true;  

						}
					}
					adapterpop.notifyDataSetChanged();
					break;
				// Same rule for the third tab, on list3.
				case 2:
					if (position==0) {
						for (int i = 0; i < list3.size(); i++) {
							list3.get(i).flag=false;
						}
						list3.get(position).flag=true;
					}
					else{
						list3.get(0).flag=false;
						if (list3.get(position).flag) {
							list3.get(position).flag=false;
						} else {
							list3.get(position).flag=true;
						}
						selectedCountList3 = list3.size();  

						for (int i = 0; i < list3.size(); i++) {  

						if (list3.get(i).flag == false) {  

						selectedCountList3--;  

						}

						}

						if (selectedCountList3 == 0) {  

						list3.get(0).flag = true;  

						}
					}
					adapterpop.notifyDataSetChanged();
					break;
				// Same rule for the fourth tab, on list4.
				case 3:
					if (position==0) {
						for (int i = 0; i < list4.size(); i++) {
							list4.get(i).flag=false;
						}
						list4.get(position).flag=true;
					}
					else{
						list4.get(0).flag=false;
						if (list4.get(position).flag) {
							list4.get(position).flag=false;
						} else {
							list4.get(position).flag=true;
						}
						selectedCountList4 = list4.size();  

						for (int i = 0; i < list4.size(); i++) {  

						if (list4.get(i).flag == false) {  

						selectedCountList4--;  

						}

						}

						if (selectedCountList4 == 0) {  

						list4.get(0).flag = true;  

						}
					}
					adapterpop.notifyDataSetChanged();
				

					break;
				// Same rule for the fifth tab, on list5.
				case 4:
					if (position==0) {
						for (int i = 0; i < list5.size(); i++) {
							list5.get(i).flag=false;
						}
						list5.get(position).flag=true;
					}
					else{
						list5.get(0).flag=false;
						if (list5.get(position).flag) {
							list5.get(position).flag=false;
						} else {
							list5.get(position).flag=true;
						}
						selectedCountList5 = list5.size();  

						for (int i = 0; i < list5.size(); i++) {  

						if (list5.get(i).flag == false) {  

						selectedCountList5--;  

						}

						}

						if (selectedCountList5 == 0) {  

						list5.get(0).flag = true;  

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

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is consumed on both key down and key up. Only key down acts: it dismisses an open
		// popup and otherwise finishes the activity.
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
	 * Parses the leading yyyy-MM-dd from sTime and adds one day through Calendar, so months and
	 * years roll over: the 31st of a 31-day month becomes the 1st of the next. It formats the
	 * result back and stores its weekday in zhouji as a side effect. The input must start with a
	 * parseable date; otherwise strToDate returns null and Calendar.setTime throws
	 * NullPointerException.
	 */
	private String getUpDate(String sTime) {
		Date date1 = strToDate(sTime);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date1);
		SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		String date = dateFormat1.format(calendar.getTime());
		zhouji = getWeek(dateFormat1.format(calendar.getTime()));
		return date;
	}
	/**
	 * Mirror of getUpDate, one day earlier. The 1st of a month becomes the last day of the month
	 * before, and zhouji is updated the same way.
	 */
	private String getDownDate(String sTime) {
		Date date1 = strToDate(sTime);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date1);
		SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		String date = dateFormat1.format(calendar.getTime());
		zhouji = getWeek(dateFormat1.format(calendar.getTime()));
		return date;
	}

	/**
	 * Parses the date, then formats its weekday through a Calendar.
	 */
	public static String getWeek(String sdate) {
		String weekday = "";

		Date date = strToDate(sdate);

		Calendar c = Calendar.getInstance();

		c.setTime(date);

		// Full weekday name in the default locale
		weekday = new SimpleDateFormat("EEEE").format(c.getTime()); 

		return weekday;
	}

	public static Date strToDate(String strDate) {
		// Parsing with a ParsePosition stops after the date, so trailing text such as the weekday
		// in sTime is ignored. On a parse failure this returns null instead of throwing.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		ParsePosition pos = new ParsePosition(0);
		return formatter.parse(strDate, pos);
	}
	
	public static Date strToDate2(String strDate) {
		// Same parsing for HH:mm times. Text after the minutes is ignored, and null comes back on
		// failure.
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
		ParsePosition pos = new ParsePosition(0);
		return formatter.parse(strDate, pos);
	}

	public static String getWeekStr(String sdate) {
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
	 * Splits today's yyyy-MM-dd and the given time on dashes and compares year, month and day as
	 * integers, so "05" and "5" match. The third part must be numeric in full, so a value like
	 * sTime that carries weekday text after the date makes parseInt throw NumberFormatException.
	 */
	private boolean isToday(String time) {
		System.out.println("s=="+time);
		String today = DateAllUtils.getNowTime("yyyy-MM-dd");
		String[] todayParts = today.split("-");
		String[] timeParts = time.split("-");
		if (Integer.parseInt(todayParts[0])==Integer.parseInt(timeParts[0])&&Integer.parseInt(todayParts[1])==Integer.parseInt(timeParts[1])&&Integer.parseInt(todayParts[2])==Integer.parseInt(timeParts[2])) {
			System.out.println("====true");
			return true;
		} else {
			System.out.println("====false");
			return false;
		}
	}
}
