/*
 * Lets the user pick one insurance product from a server list and attach it to one passenger row
 * of another form. getInsurances sends a GET to Port.URL + "insurances". On success it fills mList
 * and builds the adapter. Tapping a row marks it as the only flagged item. The right button copies
 * the flagged item into the passenger list of PassengerWriteActivity or WangFanWrite, chosen by
 * the "type" extra, then closes. If the failure body carries the session-timeout message, it opens
 * LoginActivity and finishes every activity registered with CommonUtil.
 */
package com.galnovel.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.adapter.BaoxianAdapter;
import com.galnovel.application.Apps;
import com.galnovel.bean.BaoXianBean;
import com.galnovel.compass.R;
import com.galnovel.internal.PassengerWriteActivity;
import com.galnovel.utils.Port;
import com.galnovel.wangfan.WangFanWrite;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaoXian extends Activity implements View.OnClickListener {
	private LinearLayout left, right;
	private ListView listView;
	private Context context;
	private BaoxianAdapter adapter;
	/**
	 * Filled only by onSuccess; the flag field on each bean marks the single selected product.
	 */
	private List<BaoXianBean> mList;
	/**
	 * type 1 writes into PassengerWriteActivity.List and 2 into WangFanWrite.List. position is the
	 * index of the row to update in that list and defaults to 0.
	 */
	private int type, position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baoxian);
		// Registering here lets the timeout branch in onFailure finish this screen together with
		// the others.
		CommonUtil.addAllActivity(this);
		context = this;
		mList = new ArrayList<BaoXianBean>();
		initView();
		type = getIntent().getIntExtra("type", 0);
		position = getIntent().getIntExtra("position", 0);
		// The request runs only when this check returns true; otherwise mList stays empty and
		// adapter stays null.
		if (NetUtils.isNetworkErrThenShowMsg())
			getInsurances();
	}

	private void initView() {
		left = (LinearLayout) findViewById(R.id.left);
		right = (LinearLayout) findViewById(R.id.right);
		listView = (ListView) findViewById(R.id.listView);
		left.setOnClickListener(this);
		right.setOnClickListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Clearing every flag first keeps at most one product selected.
				for (int i = 0; i < mList.size(); i++)
					mList.get(i).flag = false;
				mList.get(position).flag = true;
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;
		// When no product is flagged, the target row is left as it was, but the screen still
		// finishes.
		case R.id.right:
			switch (type) {
			case 1:// 机票保险
				for (int i = 0; i < mList.size(); i++) {
					if (mList.get(i).flag) {

						// Appending "" turns the id into the String the passenger row stores; the
						// count is fixed at 1.
						PassengerWriteActivity.List.get(position).insurancesId = mList.get(i).id
								+ "";
						PassengerWriteActivity.List.get(position).insurancesNum = 1;
						PassengerWriteActivity.List.get(position).insurancesPrice = mList
								.get(i).salePrice;
						PassengerWriteActivity.List.get(position).insurancesName = mList
								.get(i).name;
						PassengerWriteActivity.List.get(position).content = mList
								.get(i).content;
					}
				}
				PassengerWriteActivity.adapter.notifyDataSetChanged();
				break;
			case 2:// 往返保险
				for (int i = 0; i < mList.size(); i++) {
					if (mList.get(i).flag) {
						WangFanWrite.List.get(position).insurancesId = mList
								.get(i).id + "";
						WangFanWrite.List.get(position).insurancesNum = 1;
						WangFanWrite.List.get(position).insurancesPrice = mList
								.get(i).salePrice;
						WangFanWrite.List.get(position).insurancesName = mList
								.get(i).name;
						WangFanWrite.List.get(position).content = mList.get(i).content;
					}
				}
				WangFanWrite.adapter.notifyDataSetChanged();
				break;
			// Any other type writes nothing and just falls through to finish().
			default:
				break;
			}

			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * A new client is built per call, and each request carries the version, token, access,
	 * content-type and user-agent headers.
	 */
	private void getInsurances() {
		AsyncHttpClient client = new AsyncHttpClient();
		String url = Port.URL + "insurances";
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

				if (errorResponse != null) {
					try {
						JSONObject res = new JSONObject(
								errorResponse.toString());
						if (res.has("customMsg")) {
							String mString = res.getString("customMsg");
							// Only this exact customMsg text triggers re-login; any other error
							// body is ignored.
							if ("用户登录超时，页面已过期，请重新登录".equals(mString)) {
								Toast.makeText(BaoXian.this, "用户登录超时，请重新登录",
										Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(BaoXian.this,
										LoginActivity.class);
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
				System.out.println("获取保险：" + response.toString());
				try {
					JSONObject resObj = new JSONObject(response.toString());
					// If "success" is false, nothing is shown; if the key is missing, getBoolean
					// throws and the catch below prints it.
					if (resObj.getBoolean("success")) {
						JSONArray resArr = resObj.getJSONArray("results");
						for (int i = 0; i < resArr.length(); i++) {
							BaoXianBean bean = BaoXianBean
									.createFromJson(resArr.getJSONObject(i));
							mList.add(bean);
						}
						// The adapter is created only after the whole array is parsed. A
						// JSONException partway through leaves the earlier beans in mList but sets
						// no adapter.
						adapter = new BaoxianAdapter(context, mList);
						listView.setAdapter(adapter);

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}
}
