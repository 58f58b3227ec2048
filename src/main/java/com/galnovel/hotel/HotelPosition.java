/*
 * Searches hotels by keyword within a city and lets the user pick one. The city code comes from
 * shared preferences and the first keyword from the launching intent. onCreate runs a search right
 * away, and the search button reruns it with the edited text. Results replace mList and get a
 * fresh adapter. Tapping a row opens HotelDetails, while tapping the 直接搜索 label opens
 * HotelListActivity, either at an exactly matched hotel's coordinates or with the keyword.
 */
package com.galnovel.hotel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.cydevex.util.SPUtils;
import com.cydevex.util.StatusBarCompat;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;
import com.galnovel.utils.Port;
import com.galnovel.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 酒店地点选择  
 */
public class HotelPosition extends Activity implements View.OnClickListener {
	private EditText editText1;
	private LinearLayout left;
	private LinearLayout layout_search;// 搜索的布局
	private ListView listView;
	private TextView textView2;
	private ImageView imageView2, imageView3;
	private Context context;
	private HotelPositionAdapter adapter;
	/**
	 * hotelCode is filled only when a result's name equals the keyword exactly. The label's click
	 * handler depends on it.
	 */
	private String CityId,hotelCode;
	private HotelPositionBean selectBean;
	private List<HotelPositionBean> mList;
	private String keywords ="";
	private String s1;
	public static Activity activity;
	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.main));
		setContentView(R.layout.activity_hotelposition);
		CommonUtil.addAllActivity(this);
		activity=this;
		// The stored place id becomes CityId, which is sent as the cityCode query parameter.
		s1 = SPUtils.get(this, "login_account", "hotelPlaceId", "") + "";
		initView();
		// initView must run first, because it sets context, CityId and keywords, and both
		// Apps.show and getHotelList read them.
		if (NetUtils.isNetworkErrThenShowMsg()) {
			Apps.show(context, "加载中");
			getHotelList();
		}
	}

	private void initView() {
		mList = new ArrayList<HotelPositionBean>();
		context = this;
		try {
			CityId =s1;
			// The keyword passed in seeds the label, the edit field and the first request.
			keywords = getIntent().getStringExtra("text");
		} catch (Exception e) {
			e.printStackTrace();
		}
		layout_search = (LinearLayout) findViewById(R.id.layout_search);
		imageView2 = (ImageView) findViewById(R.id.imageView2);
		imageView3 = (ImageView) findViewById(R.id.imageView3);
		editText1 = (EditText) findViewById(R.id.editText1);
		textView2 = (TextView) findViewById(R.id.textView2);
		textView2.setText("直接搜索‘" + keywords + "’");
		listView = (ListView) findViewById(R.id.listView1);
		left = (LinearLayout) findViewById(R.id.left);
		imageView2.setOnClickListener(this);
		imageView3.setOnClickListener(this);
		textView2.setOnClickListener(this);
		left.setOnClickListener(this);
		editText1.setText(keywords);
		// position indexes mList, which is the list the adapter was built from, so the tapped
		// row's hotelCode is what HotelDetails receives.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Intent intent=new Intent(context,
						HotelDetails.class);
				intent.putExtra("hotelCode", mList.get(position).hotelCode);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;
		case R.id.textView2:
			// A non-empty hotelCode sends the list screen the selected bean's coordinates with flag
			// false. Otherwise it sends the keyword text with flag true.
			if(StringUtils.hasText(hotelCode)){
				Intent intent = new Intent(context, HotelListActivity.class);
				intent.putExtra("flag", false);
				intent.putExtra("lat", selectBean.lat);
				intent.putExtra("lng", selectBean.lng);
				startActivity(intent);
				finish();
			}else{
				Intent intent = new Intent(context, HotelListActivity.class);
				intent.putExtra("flag", true);
				intent.putExtra("text", keywords);
				startActivity(intent);
				finish();
			}
			break;
		case R.id.imageView3:
			// Resetting keywords and hotelCode makes the next label tap take the plain keyword
			// path.
			editText1.setText("");
			textView2.setText("");
			keywords = "";
			hotelCode="";
			// mList gains entries only in the success callback, which also creates adapter. The
			// size check therefore keeps adapter from being touched before it exists.
			if (mList.size() != 0) {
				mList.clear();
				adapter.notifyDataSetChanged();
			}
			break;
		case R.id.imageView2:
			// Results stay hidden until a response with results arrives. A blank or
			// whitespace-only keyword only shows a toast and leaves them hidden.
			layout_search.setVisibility(View.GONE);
			keywords = editText1.getText().toString().trim();
			if(!StringUtils.hasText(keywords)){
				Toast.makeText(context, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
			}else{
				if (NetUtils.isNetworkErrThenShowMsg()) {
					textView2.setText("直接搜索‘" + keywords + "’");
					Apps.show(context, "加载中...");
					getHotelList();
				}
			}
			break;
		}
	}

	private void getHotelList() {
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(60000);
		// Each search waits up to 60 seconds. CityId and keywords are appended to the query
		// exactly as held.
		String url = Port.URL + "hotelv3/hotels/keywords?" + "cityCode="
				+ CityId + "&keywords=" + keywords  ;
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.get(context, url, new JsonHttpResponseHandler() {
					@Override
					public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable, errorResponse);
						if (Apps.dialog != null) {
							Apps.dialog.dismiss();
						 }
						// Only the login-timeout customMsg redirects to LoginActivity and finishes
						// all registered activities. Other failures only dismiss the dialog.
						if(errorResponse!=null){

							try {
								JSONObject object =new JSONObject(errorResponse.toString());
								if(object.has("customMsg")){
									String error=object.getString("customMsg");
									if("用户登录超时，页面已过期，请重新登录".equals(error)){
										Toast.makeText(HotelPosition.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
										Intent intent=new Intent(HotelPosition.this, LoginActivity.class);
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
					public void onSuccess(int statusCode, Header[] headers,
								JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					try {
						JSONObject jsonObject = new JSONObject(response.toString());
						System.out.println(jsonObject);
						// When success is false, nothing is shown or changed, and only the dialog
						// is dismissed below.
						if (jsonObject.getBoolean("success")) {
							if (jsonObject.has("results")) {
								layout_search.setVisibility(View.VISIBLE);
								JSONArray array = jsonObject
										.getJSONArray("results");
								// Clearing first makes each search replace the earlier results
								// instead of appending to them.
								mList.clear();
								for (int i = 0; i < array.length(); i++) {
									HotelPositionBean bean = HotelPositionBean
											.createFromJson(array
													.getJSONObject(i));
									// hotelName comes from optString and is never null, so equals
									// is safe. If several names match, the last one wins. A search
									// with no exact match leaves hotelCode and selectBean from an
									// earlier search in place.
									if(bean.hotelName.equals(keywords)){
										hotelCode=bean.hotelCode;
										selectBean = bean;
									}
									mList.add(bean);
								}
								adapter = new HotelPositionAdapter(context,
										mList);
								listView.setAdapter(adapter);
							} else {
								layout_search.setVisibility(View.GONE);
								Toast.makeText(context, "没有搜索到相关酒店,请重新输入",
										Toast.LENGTH_SHORT).show();
							}
						} 
					 // The dismissal sits inside the try, so it runs for both success values but
					 // not when parsing throws.
					 if (Apps.dialog != null) {
							Apps.dialog.dismiss();
					 }
					 } catch (Exception e) {
						 e.printStackTrace();
					 }
				}
			 });
	}
}
