/*
 * Lets the user pick one of a fixed set of cancellation reasons for a hotel order and sends the
 * choice to the server. onCreate creates the loading dialog, then initView reads the hotelOrderId
 * extra, fills the reasons through setData and wires the list and buttons. Tapping a row makes it
 * the only checked reason and stores its code and name. Submit needs a chosen code; it then sends
 * a JSON PUT to v3/hotelOrder/cancelOrder. On success it refreshes Fragment2's list and finishes
 * both HotelOrderDetails.activity and this screen; on failure it only dismisses the dialog.
 */
package com.galnovel.hotel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.braravel.main.Fragment2;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;
import com.galnovel.order.HotelOrderDetails;
import com.galnovel.utils.Port;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class HotelCancle extends Activity implements View.OnClickListener {
	private Context context;
	private LinearLayout left, submit;
	private ListView listView1;
	private TextView textView2;
	private List<HotelCancleBean> mList;
	private HotelCancleAdapter adapter;
	private String code;
	private String hotelOrderId, cancelReason;
	/**
	 * Created once in onCreate, shown on submit and dismissed in every response callback.
	 */
	private Dialog LoadingDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotelcancle);
		CommonUtil.addAllActivity(this);
		context = this;
		LoadingDialog = Apps.createLoadingDialog(context, "加载中");
		initView();
	}

	private void initView() {
		try {
			// getStringExtra returns null when the extra is absent. hotelOrderId then stays null.
			hotelOrderId = getIntent().getStringExtra("hotelOrderId");
		} catch (Exception e) {
		}
		mList = new ArrayList<HotelCancleBean>();
		// setData must run before initData, because the adapter is built on mList and expects it
		// already filled.
		setData();
		listView1 = (ListView) findViewById(R.id.listView1);
		left = (LinearLayout) findViewById(R.id.left);
		submit = (LinearLayout) findViewById(R.id.submit);
		submit.setOnClickListener(this);
		left.setOnClickListener(this);
		initData();
	}

	private void initData() {
		adapter = new HotelCancleAdapter(context, mList);
		listView1.setAdapter(adapter);
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Every entry is cleared first so that exactly one reason stays checked. code and
				// cancelReason always hold the last row tapped.
				for (int i = 0; i < mList.size(); i++) {
					mList.get(i).isCheck = false;
				}
				mList.get(position).isCheck = true;
				code = mList.get(position).code;
				cancelReason = mList.get(position).name;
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
		case R.id.submit:
			// code stays null until a row has been tapped, so submit without a choice only shows a
			// toast.
			if (null != code) {
				LoadingDialog.show();

				createOrder();
			} else {
				Toast.makeText(context, "请选择取消原因", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	private void createOrder() {
		AsyncHttpClient client = new AsyncHttpClient();
		// The timeout is in milliseconds, so 180000 allows three minutes.
		client.setTimeout(180000);
		String url = Port.URL + "v3/hotelOrder/cancelOrder";
		JSONObject json = new JSONObject();
		try {
			// Android's JSONObject.put removes the key when the value is null, so a missing
			// hotelOrderId is left out of the body.
			json.put("hotelOrderId", hotelOrderId);
			json.put("cancelCode", code);
			json.put("cancelReason", cancelReason);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		StringEntity stringEntity = null;

		HttpPost httppost = new HttpPost(url);
		try {
			StringEntity entity = new StringEntity(json.toString());
			httppost.setEntity(entity);
			// This UTF-8 entity is the body that client.put sends, which keeps the Chinese reason
			// text intact. If encoding throws, it stays null.
			stringEntity = new StringEntity(json.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// Headers are set on the client, so they go with the PUT below.
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.put(context, url, stringEntity, "application/json",
				new JsonHttpResponseHandler() {

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						
						// errorResponse may be null, for example when the error body is not JSON.
						if (null != errorResponse) {
							System.out.println(errorResponse.toString());
						}
						
						if (null != LoadingDialog) {
							LoadingDialog.dismiss();
						}
					}

					// This overload is called when the response body cannot be parsed as a JSON
					// object.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						if (null != LoadingDialog) {
							LoadingDialog.dismiss();
						}
					}

					@SuppressLint("ShowToast")
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						if (null != LoadingDialog) {
							LoadingDialog.dismiss();
						}
						try {
							// A missing success or msg key makes getBoolean or getString throw.
							// The catch then prints it, and the screen stays open.
							JSONObject jsonObject = new JSONObject(response
									.toString());
							if (jsonObject.getBoolean("success")) {
								Toast.makeText(context, jsonObject.getString("msg"),
										Toast.LENGTH_SHORT).show();

								// The order list is refreshed before the order-details screen and
								// this screen are closed.
								Fragment2.refreshList();

								HotelOrderDetails.activity.finish();
								finish();
							} else {
								// The server's customMsg is shown in preference to msg when
								// present.
								if (jsonObject.has("customMsg")) {
									Toast.makeText(context,
											jsonObject.getString("customMsg"),
											Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(context,
											jsonObject.getString("msg"),
											Toast.LENGTH_SHORT).show();
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				});
	}

	/**
	 * Adds the reasons in display order with codes 1 to 16. The tapped position selects the entry,
	 * whose code goes out as cancelCode and whose name goes out as cancelReason. Codes 9 and 13
	 * carry the same name, so only cancelCode tells them apart.
	 */
	private void setData() {
		HotelCancleBean mHotelCancleBean = new HotelCancleBean();
		mHotelCancleBean.code = "1";
		mHotelCancleBean.name = "行程变更";
		mList.add(mHotelCancleBean);

		mHotelCancleBean = new HotelCancleBean();
		mHotelCancleBean.code = "2";
		mHotelCancleBean.name = "支付失败";
		mList.add(mHotelCancleBean);

		mHotelCancleBean = new HotelCancleBean();
		mHotelCancleBean.code = "3";
		mHotelCancleBean.name = "时限内未支付";
		mList.add(mHotelCancleBean);

		mHotelCancleBean = new HotelCancleBean();
		mHotelCancleBean.code = "4";
		mHotelCancleBean.name = "酒店位置不合适";
		mList.add(mHotelCancleBean);

		mHotelCancleBean = new HotelCancleBean();
		mHotelCancleBean.code = "5";
		mHotelCancleBean.name = "不愿告知原因";
		mList.add(mHotelCancleBean);

		mHotelCancleBean = new HotelCancleBean();
		mHotelCancleBean.code = "6";
		mHotelCancleBean.name = "无效单";
		mList.add(mHotelCancleBean);

		mHotelCancleBean = new HotelCancleBean();
		mHotelCancleBean.code = "7";
		mHotelCancleBean.name = "错误预订";
		mList.add(mHotelCancleBean);

		mHotelCancleBean = new HotelCancleBean();
		mHotelCancleBean.code = "8";
		mHotelCancleBean.name = "不可抗力因素";
		mList.add(mHotelCancleBean);

		mHotelCancleBean = new HotelCancleBean();
		mHotelCancleBean.code = "9";
		mHotelCancleBean.name = "通过其它途径预订";
		mList.add(mHotelCancleBean);

		mHotelCancleBean = new HotelCancleBean();
		mHotelCancleBean.code = "10";
		mHotelCancleBean.name = "对酒店相关条件不满意";
		mList.add(mHotelCancleBean);

		mHotelCancleBean = new HotelCancleBean();
		mHotelCancleBean.code = "11";
		mHotelCancleBean.name = "航班推迟";
		mList.add(mHotelCancleBean);

		mHotelCancleBean = new HotelCancleBean();
		mHotelCancleBean.code = "12";
		mHotelCancleBean.name = "价格过高、客人不接受";
		mList.add(mHotelCancleBean);

		mHotelCancleBean = new HotelCancleBean();
		mHotelCancleBean.code = "13";
		mHotelCancleBean.name = "通过其它途径预订";
		mList.add(mHotelCancleBean);

		mHotelCancleBean = new HotelCancleBean();
		mHotelCancleBean.code = "14";
		mHotelCancleBean.name = "已换酒店";
		mList.add(mHotelCancleBean);

		mHotelCancleBean = new HotelCancleBean();
		mHotelCancleBean.code = "15";
		mHotelCancleBean.name = "重单";
		mList.add(mHotelCancleBean);

		mHotelCancleBean = new HotelCancleBean();
		mHotelCancleBean.code = "16";
		mHotelCancleBean.name = "其它";
		mList.add(mHotelCancleBean);
	}
}
