/*
 * Launch screen that parses five bundled raw JSON resources into shared lookup data and then
 * routes after a delay. The domestic, international, hotel and train city lists go into static
 * collections on Apps, and port codes go into the static guojijichang map. init reads a first-run
 * flag and a saved token, then posts a delayed message whose handler opens the next screen and
 * finishes this one. With a token but no network, it shows a toast and closes instead. When
 * launched only to bring an existing task to the front, it finishes at once and loads nothing.
 */
package com.galnovel.compass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.Toast;

import com.cydevex.util.UpdateManger;
import com.braravel.bean.HotelCitys;
import com.braravel.bean.PlanCityChinas;
import com.braravel.bean.TrainCitys;
import com.braravel.main.CompassMainPage;
import com.galnovel.application.Apps;
import com.galnovel.utils.StringUtils;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashActivity extends Activity {

	private Context context;
	/**
	 * Set in init. It is true when the preference has never been saved.
	 */
	boolean isFirstIn = false;
	private static final String SHAREDPREFERENCES_NAME = "first_pref";

	private static final int GO_Main = 1000;
	private static final int GO_Login = 1001;

	private static final int GO_GUIDE = 1002;
	/**
	 * Wait in milliseconds between finishing init and routing.
	 */
	private static final long SPLASH_DELAY_MILLIS = 1000;

	/**
	 * Static map from port code to port name, filled by loadInternationalAirports; a repeated code overwrites the
	 * earlier name.
	 */
	public static JSONObject guojijichang=new JSONObject();
	
	/**
	 * A no-argument Handler binds to the thread that creates it, here the main thread, so the
	 * routing methods run on the UI thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GO_Main:
				goMain();
				break;
			case GO_Login:
				goLogin();
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Task already running and only brought to front: close the splash instead of restarting
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
		} else {
			setContentView(R.layout.splash);
			context = this;
			// All five loads run on the main thread before init, so the delay only starts once
			// parsing has finished. Each loader catches its own errors, so one bad resource leaves
			// its list partly filled while the rest still load.
			loadDomesticCities();
			loadInternationalCities();
			loadHotelCities();
			loadTrainCities();
			loadInternationalAirports();
			init();
		}
	}

	private void loadDomesticCities() {
		// The list is replaced on each call, so running it again does not append duplicates.
		Apps.planCityChinas = new ArrayList<PlanCityChinas>();
		InputStream is = null;
		is = getResources().openRawResource(R.raw.guolei);
		try {
			// The buffer is sized from available() and filled by one read, then decoded as UTF-8
			// before JSON parsing.
			byte[] buffer = new byte[is.available()];
			is.read(buffer);

			String json = new String(buffer, "utf-8");
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				PlanCityChinas sortModel = new PlanCityChinas();
				// getString throws on a missing key, which ends the loop. Entries before the bad
				// one stay in the list and later ones are dropped.
				sortModel.setAirport(jsonObject.getString("airport"));
				sortModel.setCityCode(jsonObject.getString("cityCode"));
				sortModel.setCityName(jsonObject.getString("cityName"));
				sortModel.setQuanPin(jsonObject.getString("quanPin"));
				sortModel.setShouZiMu(jsonObject.getString("shouZiMu"));
				sortModel.setGuoji(false);
				// Domestic entries are type "1" with guoji false; international ones in loadInternationalCities
				// are type "2" with guoji true.
				sortModel.setType("1");
				Apps.planCityChinas.add(sortModel);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadInternationalCities() {
		Apps.GuoJi = new ArrayList<PlanCityChinas>();
		InputStream is = null;
		is = getResources().openRawResource(R.raw.guoji);
		try {
			byte[] buffer = new byte[is.available()];
			is.read(buffer);
			String json = new String(buffer, "utf-8");
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				PlanCityChinas sortModel = new PlanCityChinas();
				// Unlike domestic entries, airport here holds portName, and the port code goes
				// into jichang.
				sortModel.setJichang(jsonObject.getString("port"));
				sortModel.setAirport(jsonObject.getString("portName"));
				sortModel.setCityCode(jsonObject.getString("cityCode"));
				sortModel.setCityName(jsonObject.getString("cityName"));
				// Commas are stripped from the pinyin, so "bei,jing" is stored as "beijing".
				if (jsonObject.getString("cityQp").contains(",")) {
					String quanPin = jsonObject.getString("cityQp").replace(",", "");
					sortModel.setQuanPin(quanPin);
				} else {
					sortModel.setQuanPin(jsonObject.getString("cityQp"));
				}
				sortModel.setType("2");
				sortModel.setGuoji(true);
				Apps.GuoJi.add(sortModel);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * guojijichang is never reset here, so a later run adds to the entries already in it.
	 */
	private void loadInternationalAirports() {
	
		InputStream is = null;
		is = getResources().openRawResource(R.raw.useguoji);
		try {
			byte[] buffer = new byte[is.available()];
			is.read(buffer);
			String json = new String(buffer, "utf-8");
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				PlanCityChinas sortModel = new PlanCityChinas();
				sortModel.setJichang(jsonObject.getString("port"));
				sortModel.setAirport(jsonObject.getString("portName"));
				guojijichang.put(sortModel.getJichang(), sortModel.getAirport());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadHotelCities() {
		// Only hotelCities is replaced. hotelCitiesAll is appended to, so it keeps entries from
		// any earlier run and must already exist. If it were null, the exception would come before
		// the add to hotelCities, leaving that list empty.
		Apps.hotelCities = new ArrayList<HotelCitys>();
		InputStream is = null;
		is =getResources().openRawResource(R.raw.hotelcity);
		try {
			byte[] buffer = new byte[is.available()];
			is.read(buffer);

			String json = new String(buffer, "utf-8");
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				HotelCitys hotelCity = new HotelCitys();
				hotelCity.setCityName(array.getJSONObject(i).getString(
						"cityName"));
				hotelCity.setB(array.getJSONObject(i).getString(
						"cityCode"));
				// replace removes every "市" in the name, not only a trailing one.
				if(array.getJSONObject(i).getString("cityName").contains("市")){
					hotelCity.setCityName(hotelCity.getCityName().replace("市", ""));
				}
				Apps.hotelCitiesAll.add(hotelCity);
				Apps.hotelCities.add(hotelCity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadTrainCities() {
		Apps.trainCities = new ArrayList<TrainCitys>();
		InputStream is = null;
		is = getResources().openRawResource(R.raw.trainjson);
		try {
			byte[] buffer = new byte[is.available()];
			is.read(buffer);

			String json = new String(buffer, "utf-8");
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				TrainCitys trainCity = new TrainCitys();
				// The source keys tCode, name and pingyin map to code, name and pinyin.
				trainCity.setCityCode(array.getJSONObject(i).getString("tCode"));
				trainCity.setCityName(array.getJSONObject(i).getString("name"));
				trainCity.setQuanPin(array.getJSONObject(i).getString("pingyin"));
				Apps.trainCities.add(trainCity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void init() {
		// Routing: on a first run, or with an empty token, GO_Login is sent. With a token and a
		// network, GO_Main is sent. With a token and no network, the screen closes and no message
		// is sent.
		isFirstIn = getSharedPreferences(SHAREDPREFERENCES_NAME,
				Context.MODE_PRIVATE).getBoolean("isFirstIn", true);
		if (!isFirstIn) {
			String token = getSharedPreferences("user", MODE_PRIVATE)
					.getString("token", "");
			if (token.equals("")) {
				mHandler.sendEmptyMessageDelayed(GO_Login, SPLASH_DELAY_MILLIS);
			} else {
				boolean networkAvailable = CheckNetwork();
				if (networkAvailable) {
					mHandler.sendEmptyMessageDelayed(GO_Main, SPLASH_DELAY_MILLIS);
				} else {
					Toast.makeText(context, "网络连接异常，请检查网络", Toast.LENGTH_SHORT)
							.show();
					finish();

				}
			}

		} else {
			mHandler.sendEmptyMessageDelayed(GO_Login, SPLASH_DELAY_MILLIS);
		}

	}

	/**
	 * Returns true only when an active network exists and reports itself available. Any exception,
	 * such as a missing permission, returns false.
	 */
	public boolean CheckNetwork() {
		boolean available = false;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
			if (connectivityManager.getActiveNetworkInfo() != null)
				available = connectivityManager.getActiveNetworkInfo().isAvailable();
		} catch (Exception e) {
			return false;
		}
		return available;

	}

	private void goMain() {
		Intent intent = new Intent(SplashActivity.this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Reads the token again. A saved token opens CompassMainPage and an empty one opens
	 * MainActivity. A first run that already has a token therefore reaches CompassMainPage through
	 * this path.
	 */
	private void goLogin() {

		String token = getSharedPreferences("user", MODE_PRIVATE).getString(
				"token", "");
		if (StringUtils.hasText(token)) {
			Intent intent = new Intent(context, CompassMainPage.class);
			startActivity(intent);
			finish();
		} else {
			Intent intent = new Intent(SplashActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
		}

	}

	private UpdateManger updateManger;

	/**
	 * Compares the installed and given versions part by part, major, minor, then patch, and
	 * returns false at the first part where the installed number is lower. For example, 1.2.3
	 * against 1.3.0 returns false, and 1.2.3 against 1.2.3 returns true. Fewer than three parts, a
	 * non-numeric part or a null installed version throws, and the method returns true.
	 */
	private boolean isUpdate(String versionName) {
		String apps;
		String[] Nets;
		boolean apk = false;
		try {
			apps = getAppInfo();
			String[] apk2 = apps.split("\\.");
			Nets = versionName.split("\\.");

			boolean apk12 = Integer.parseInt(apk2[0]) < Integer
					.parseInt(Nets[0]);
			if (apk12) {
				apk = false;
			} else {
				boolean apk22 = Integer.parseInt(apk2[1]) < Integer
						.parseInt(Nets[1]);
				if (apk22) {
					apk = false;
				} else {
					boolean apk32 = Integer.parseInt(apk2[2]) < Integer
							.parseInt(Nets[2]);
					if (apk32) {
						apk = false;
					} else {
						apk = true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			apk = true;
		}
		return apk;
	}

	/**
	 * Returns null when the package lookup fails, since the exception is swallowed.
	 */
	private String getAppInfo() {
		String pkName = null;
		String versionName = null;
		try {
			pkName = this.getPackageName();
			versionName = this.getPackageManager().getPackageInfo(pkName, 0).versionName;
		} catch (Exception e) {
		}
		return versionName;
	}

}
