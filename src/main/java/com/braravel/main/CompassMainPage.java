/*
 * Main tab screen that hosts three tabs, each backed by its own activity, and runs start-up work.
 * onCreate first rebuilds the static airport, train-city, hotel-city and airline collections on
 * Apps from the "staticdata" preferences. It then builds the tabs, refreshes the login token over
 * HTTP when one is stored, restores the cached user from the "user" preferences and, on Android
 * 6.0 or later, requests storage and phone-call permissions. The static context field is set in
 * onCreate and read by refreshToken and its callbacks, so refreshToken needs this activity to have
 * been created first. Back presses are intercepted for a press-twice-to-exit flow.
 */
package com.braravel.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.mvp.ui.activity.main.SplashActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.braravel.bean.HotelCitys;
import com.braravel.bean.PlanCityChinas;
import com.braravel.bean.TrainCitys;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.application.Apps;
import com.galnovel.bean.User;
import com.galnovel.compass.R;
import com.galnovel.utils.ExitUtil;
import com.galnovel.utils.Port;
import com.galnovel.utils.StringUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class CompassMainPage extends TabActivity implements View.OnClickListener {

	private TabHost tabHost;

	// 定义三个选项卡
	private LinearLayout tab1, tab2, tab3;
	private TextView text1, text2, text3;
	private ImageView image1, image2, image3;
	/**
	 * Shared by exitBy2Click and its timer task; it stays true for 2 seconds after the first Back
	 * press.
	 */
	private static Boolean isExit = false;
	/**
	 * Lets the static refreshToken and its callbacks reach preferences and start activities; it is
	 * null until onCreate runs.
	 */
	private static Context context;

	/**
	 * Set to the most recently created instance in onCreate.
	 */
	public static Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_compassmainpage);
		CommonUtil.addAllActivity(this);
		ExitUtil.getInstance().addActivity(this);
		activity = this;
		context = this;
		// 同步静态数据
		getStaticData();
		initView();

		// 刷新token
		SharedPreferences preferences = getSharedPreferences("user",
				Context.MODE_PRIVATE);
		String token = preferences.getString("token", "");
		// Refreshes only when a token is stored and the network check returns true.
		if (StringUtils.hasText(token)) {
			if (NetUtils.isNetworkErrThenShowMsg()) {
				refreshToken();
			}
		}

		try {
			SharedPreferences sp = getSharedPreferences("user",
					Context.MODE_PRIVATE);
			// If "users" is absent, the empty string makes the JSONObject constructor throw
			// JSONException; that is caught and Apps.user keeps its previous value.
			String json = sp.getString("users", "");
			JSONObject jsonObject = new JSONObject(json);
			Apps.user = User.createFromJson(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// android6.0动态权限申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(context, Manifest
                    .permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 marks the storage request and code 2 the phone request;
                // onRequestPermissionsResult tells them apart by these codes.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                        .WRITE_EXTERNAL_STORAGE}, 1);
            }


            if(PermissionChecker.checkSelfPermission(context, Manifest.permission.CALL_PHONE)!= PermissionChecker.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CALL_PHONE},2);
            }
        }
	}

	/**
	 *  动态权限回调函数
	 * */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// An empty result array, which the platform delivers when a request is cancelled, counts
		// as a denial. Code 1 returns without calling super; code 2 falls through to super after
		// its toast.
		if (requestCode==1){
			if (grantResults.length<=0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
				Toast.makeText(this,"请重新进入该应用，允许读写权限",Toast.LENGTH_LONG).show();
			}
			return;
		}else if(requestCode==2){
			if (grantResults.length<=0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
				Toast.makeText(this,"请到设置-应用-权限中，授予拨打电话权限",Toast.LENGTH_LONG).show();
			}
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Apps.isActive is cleared only when no process of this package is in the foreground, so
		// moving to another screen of the app keeps it true.
		if (!isAppOnForeground()) {
			Apps.isActive = false;
		}
	}

	@Override
	protected void onResume() {

		super.onResume();

		// Marks the app active again whenever this screen comes back.
		if (!Apps.isActive) {

			Apps.isActive = true;
		}
	}

	/**
	 * 程序是否在前台运行
	 */
	public boolean isAppOnForeground() {
		// Returns a list of application processes that are running on the
		// device

		ActivityManager activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();

		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		// A null process list counts as not being in the foreground.
		if (appProcesses == null)
			return false;

		// Only a process whose name equals the package name counts, and only when its importance
		// is IMPORTANCE_FOREGROUND.
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// The name of the process that this object is associated with.
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}

		return false;
	}

	private void initView() {
		// Tags t1 to t3 are the keys onClick uses to switch tabs.
		tabHost = this.getTabHost();

		// 预留给第一个空间Tab的空间
		Intent intent1 = new Intent().setClass(this, Fragment1.class);
		TabHost.TabSpec spec1 = tabHost.newTabSpec("t1").setIndicator("t1")
				.setContent(intent1);
		tabHost.addTab(spec1);

		// 预留给第二个服务Tab的空间
		Intent intent2 = new Intent().setClass(this, Fragment2.class);
		TabHost.TabSpec spec2 = tabHost.newTabSpec("t2").setIndicator("t2")
				.setContent(intent2);
		tabHost.addTab(spec2);

		// 预留给第三个服务Tab的空间
		Intent intent3 = new Intent().setClass(this, PersonCenterNew.class);
		TabHost.TabSpec spec3 = tabHost.newTabSpec("t3").setIndicator("t3")
				.setContent(intent3);
		tabHost.addTab(spec3);

		// The first tab is selected at start; the tab bar views are not restyled here.
		tabHost.setCurrentTab(0);
		tab1 = (LinearLayout) findViewById(R.id.tab1);
		tab2 = (LinearLayout) findViewById(R.id.tab2);
		tab3 = (LinearLayout) findViewById(R.id.tab3);
		text1 = (TextView) findViewById(R.id.text1);
		text2 = (TextView) findViewById(R.id.text2);
		text3 = (TextView) findViewById(R.id.text3);
		image1 = (ImageView) findViewById(R.id.image1);
		image2 = (ImageView) findViewById(R.id.image2);
		image3 = (ImageView) findViewById(R.id.image3);
		tab1.setOnClickListener(this);
		tab2.setOnClickListener(this);
		tab3.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each branch switches the tab by tag, gives the chosen tab its _sel icon and colour
		// home1, and gives the other two their _nor icons and colour home2.
		switch (v.getId()) {
		case R.id.tab1:
			tabHost.setCurrentTabByTag("t1");
			image1.setImageResource(R.drawable.tab1_sel);
			image2.setImageResource(R.drawable.tab2_nor);
			image3.setImageResource(R.drawable.tab3_nor);
			text1.setTextColor(getResources().getColor(R.color.home1));
			text2.setTextColor(getResources().getColor(R.color.home2));
			text3.setTextColor(getResources().getColor(R.color.home2));
			break;
		case R.id.tab2:
			tabHost.setCurrentTabByTag("t2");
			image1.setImageResource(R.drawable.tab1_nor);
			image2.setImageResource(R.drawable.tab2_sel);
			image3.setImageResource(R.drawable.tab3_nor);
			text1.setTextColor(getResources().getColor(R.color.home2));
			text2.setTextColor(getResources().getColor(R.color.home1));
			text3.setTextColor(getResources().getColor(R.color.home2));
			break;
		case R.id.tab3:
			tabHost.setCurrentTabByTag("t3");
			image1.setImageResource(R.drawable.tab1_nor);
			image2.setImageResource(R.drawable.tab2_nor);
			image3.setImageResource(R.drawable.tab3_sel);
			text1.setTextColor(getResources().getColor(R.color.home2));
			text2.setTextColor(getResources().getColor(R.color.home2));
			text3.setTextColor(getResources().getColor(R.color.home1));
			break;

		default:
			break;
		}
	}

	/******************************************************************************** 退出操作 *******************************************************************************************************************/
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Both the down and up events of Back are consumed, so the default finish never runs; only
		// ACTION_DOWN calls exitBy2Click, so one press counts once.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				exitBy2Click(); // 调用双击退出函数
			}
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	/**
	 * 双击退出函数
	 */
	@SuppressLint("ShowToast")
	private void exitBy2Click() {
		Timer tExit = null;
		// The first press sets isExit and schedules a one-shot Timer that clears it after 2000 ms,
		// and a press while it is still set calls ExitUtil exit. Example: presses at 0 ms and 1500
		// ms exit the app, but a second press at 2500 ms only shows the toast again and starts a
		// new 2-second window.
		if (isExit == false) {
			isExit = true; // 准备退出
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
			tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false; // 取消退出
				}
			}, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
		} else {
			ExitUtil.getInstance().exit();
		}
	}

	/******************************************************************************* refresh token ***************************************************************************************************************/
	/**
	 * 刷新token登录
	 * */
	public static void refreshToken() {
		// A new client is built on every call, and the stored token is sent in the "token" header.
		AsyncHttpClient client = new AsyncHttpClient();
		String requrl = Port.URL + "system/token-refresh";
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.get(context, requrl, new JsonHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				try {
					// Any header whose text contains "token" is split on ":" and the second piece
					// is trimmed into Apps.token. Example: "token: abc" gives "abc". Apps.token is
					// then written to the "user" preferences under "token". A null headers array
					// throws inside the try and is only logged.
					for (int i = 0; i < headers.length; i++) {
						if (headers[i].toString().contains("token")) {
							Apps.token = headers[i].toString().split(":")[1]
									.trim();
							System.out.println("**********onFailure***********");
						}
						SharedPreferences sp = context.getSharedPreferences(
								"user", Context.MODE_PRIVATE);
						SharedPreferences.Editor et = sp.edit();
						et.putString("token", Apps.token);
						et.commit();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				// Only a customMsg that equals the exact session-expired text shows the toast and
				// opens LoginActivity; any other error body is ignored.
				if (errorResponse != null) {
					try {
						JSONObject jsonObject = new JSONObject(errorResponse
								.toString());
						if (jsonObject.has("customMsg")) {
							if ("用户登录超时，页面已过期，请重新登录"
									.equals(jsonObject.getString("customMsg"))) {
								Toast.makeText(context, "用户登录超时，请重新登录", Toast.LENGTH_SHORT)
										.show();
								Intent intent = new Intent(context,
										LoginActivity.class);
								// context is this activity, so starting LoginActivity needs no
								// new-task flag.
								context.startActivity(intent);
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
					// Applies the same header scan and save as the text failure handler; the JSON
					// body is not read.
					for (int i = 0; i < headers.length; i++) {
						if (headers[i].toString().contains("token")) {
							Apps.token = headers[i].toString().split(":")[1]
									.trim();
							System.out.println("**********onFailure***********");
						}
						SharedPreferences.Editor et = context.getSharedPreferences("user",
								Context.MODE_PRIVATE).edit();
						et.putString("token", Apps.token);
						et.commit();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	/********************************************************************* Local static data 重新设置 *********************************************************************************************************************/
	// 本地静态数据,机场，火车站，酒店等
	private void getStaticData() {

		// Each of the four sources is parsed only when its stored string is non-empty. Its Apps
		// collections are cleared first, so a repeated onCreate does not duplicate entries.
		SharedPreferences preferences = getSharedPreferences("staticdata",
				MODE_PRIVATE);
		String airportsdatastr = preferences.getString("airportsdata", "");
		String trainCitiesdata = preferences.getString("trainCitiesdata", "");
		String hotelCitiesdata = preferences.getString("hotelCitiesdata", "");
		String airlinesdata = preferences.getString("airlinesdata", "");
		// 机场静态数据，按";"分条，字段以"|"分隔
		if (!TextUtils.isEmpty(airportsdatastr)) {
			String[] airportdetailarr = airportsdatastr.split(";");
			// Clearing both airport lists before the loop keeps records from an earlier run from
			// piling up.
			if (!Apps.planCityChinas.isEmpty()
					&& Apps.planCityChinas.size() > 0) {
				Apps.planCityChinas.clear();
			}
			if (!Apps.GuoJi.isEmpty() && Apps.GuoJi.size() > 0) {
				Apps.GuoJi.clear();
			}
			for (int i = 0; i < airportdetailarr.length; i++) {
				// Per record, [0] is the country code, [1] the airport code or a six-character
				// airport-plus-city code, [2] the city name, [3] comma-separated pinyin, [4] an
				// alternative value for guojijichang, and [6] the hot-city flag. The record must
				// split into at least seven fields, or the indexing throws.
				String[] airportdetail = airportdetailarr[i].split("\\|");
				PlanCityChinas planCityChina = new PlanCityChinas();
				planCityChina.setOrgData(airportdetailarr[i]);
				if (!TextUtils.isEmpty(airportdetail[0])) {
				}

				if (!TextUtils.isEmpty(airportdetail[1])) {
					// Example: "ABCXYZ" gives airport "ABC" and city code "XYZ"; any other length
					// uses the whole field for both.
					if (airportdetail[1].length() == 6) {
						planCityChina.setAirport(airportdetail[1].substring(0,
								3));
						planCityChina.setCityCode(airportdetail[1].substring(
								3, 6));

						// guojijichang is keyed by the airport code, and its put declares
						// JSONException, hence the catch.
						try {
							if (!StringUtils.hasText(airportdetail[4])) {
								SplashActivity.guojijichang.put(airportdetail[1]
										.substring(0, 3), airportdetail[4]);
							} else {
								SplashActivity.guojijichang.put(airportdetail[1]
										.substring(0, 3), airportdetail[2]);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						planCityChina.setAirport(airportdetail[1]);
						planCityChina.setCityCode(airportdetail[1]);

						try {
							if (!StringUtils.hasText(airportdetail[4])) {
								SplashActivity.guojijichang.put(airportdetail[1],
										airportdetail[4]);
							} else {
								SplashActivity.guojijichang.put(airportdetail[1],
										airportdetail[2]);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				planCityChina.setCityName(airportdetail[2]);
				if (!TextUtils.isEmpty(airportdetail[3])) {
					// The pinyin parts are joined without a separator, so "bei,jing" becomes
					// "beijing".
					String[] pinyinParts = airportdetail[3].split(",");
					String full = "";
					for (int j = 0; j < pinyinParts.length; j++) {
						full += pinyinParts[j];
					}
					planCityChina.setQuanPin(full);
				}
				// An empty field [6] is not hot; a non-numeric one throws NumberFormatException. The hot-city
				// flag value is 64 for CN and 32 for all other countries.
				if (airportdetail[0].equals("CN")) {
					if (!TextUtils.isEmpty(airportdetail[6]) && Integer.valueOf(airportdetail[6]) == 64) {
						planCityChina.setHot_city(true);
					} else {
						planCityChina.setHot_city(false);
					}
					planCityChina.setGuoji(false);
					planCityChina.setType("1");
					Apps.planCityChinas.add(planCityChina);
				} else {
					if (!TextUtils.isEmpty(airportdetail[6]) && Integer.valueOf(airportdetail[6]) == 32) {
						planCityChina.setHot_city(true);
					} else {
						planCityChina.setHot_city(false);
					}
					planCityChina.setGuoji(true);
					planCityChina.setType("2");
					Apps.GuoJi.add(planCityChina);
				}
			}
		}

		// 火车站，按"@"分条，字段以"|"分隔
		if (!TextUtils.isEmpty(trainCitiesdata)) {
			// Train records are separated by "@". Field [1] is the city name, [2] the code and [3]
			// the pinyin, used as is, so each record needs at least four fields.
			String[] train = trainCitiesdata.split("@");
			if (!Apps.trainCities.isEmpty() && Apps.trainCities.size() > 0) {
				Apps.trainCities.clear();
			}
			for (int i = 0; i < train.length; i++) {
				String[] trainCitiesdetail = train[i].split("\\|");
				TrainCitys trainCitys = new TrainCitys();
				trainCitys.setCityCode(trainCitiesdetail[2]);
				trainCitys.setCityName(trainCitiesdetail[1]);
				trainCitys.setQuanPin(trainCitiesdetail[3]);
				Apps.trainCities.add(trainCitys);
			}
		}
		// 酒店城市，按";"分条，字段以"|"分隔
		if (!TextUtils.isEmpty(hotelCitiesdata)) {
			// Field [0] is the name, [1] is passed to setB and [2] is comma-separated pinyin
			// joined like the airport pinyin. Each object goes into both hotelCitiesAll and
			// hotelCities, so the two lists share the same instances.
			String[] hotelcitiesarr = hotelCitiesdata.split(";");
			if (!Apps.hotelCitiesAll.isEmpty()
					&& Apps.hotelCitiesAll.size() > 0) {
				Apps.hotelCitiesAll.clear();
			}
			if (!Apps.hotelCities.isEmpty() && Apps.hotelCities.size() > 0) {
				Apps.hotelCities.clear();
			}
			for (int i = 0; i < hotelcitiesarr.length; i++) {
				String[] hotelcitiesdetail = hotelcitiesarr[i].split("\\|");
				HotelCitys hotelCitys = new HotelCitys();
				hotelCitys.setCityName(hotelcitiesdetail[0]);
				hotelCitys.setB(hotelcitiesdetail[1]);
				String[] pinyinParts = hotelcitiesdetail[2].split(",");
				String full = "";
				for (int j = 0; j < pinyinParts.length; j++) {
					full += pinyinParts[j];
				}
				hotelCitys.setQuanPin(full);
				Apps.hotelCitiesAll.add(hotelCitys);
				Apps.hotelCities.add(hotelCitys);

			}
		}
		// 航空公司: 代码|名称，无名称时以代码代替

		if (!TextUtils.isEmpty(airlinesdata)) {
			String[] airlinearr = airlinesdata.split(";");
			// The airline map is emptied before refilling, so codes dropped from the stored data
			// do not linger.
			if (!Apps.map_airline.isEmpty()) {
				Apps.map_airline.clear();
			}
			for (int i = 0; i < airlinearr.length; i++) {
				String[] airlinedetail = airlinearr[i].split("\\|");
				// Example: "XX|Name" maps XX to Name, while "XX" maps XX to XX. A record with
				// three or more fields also takes the else branch and maps its code to itself.
				if (airlinedetail.length == 2) {
					Apps.map_airline.put(airlinedetail[0], airlinedetail[1]);
				} else {
					Apps.map_airline.put(airlinedetail[0], airlinedetail[0]);
				}

			}
		}
	}
}
