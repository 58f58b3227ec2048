/*
 * Edits one passenger in the shared TrainWriteOrder.List, chosen by the "position" extra, and lets
 * the user pick how many insurance units to buy. onCreate parses an Employee from the "json"
 * extra; initView then fills the form from the list entry and binds the document-type spinner, and
 * getBaoXian loads the insurance products. The spinner writes the document type into the list
 * entry at once. Name, number, phone and insurance are written only by sendData, after onClick has
 * validated them. sendData returns the position with result code 1 and finishes.
 */
package com.galnovel.train;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.cydevex.util.UtilPersonID;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.application.Apps;
import com.galnovel.bean.Employee;
import com.galnovel.bean.Insurances;
import com.galnovel.compass.R;
import com.galnovel.utils.Port;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainInformationEditActivity extends Activity implements View.OnClickListener {
	private Context context;
	private TextView textView1, textView7;
	private LinearLayout left, right;
	private EditText editText1, editText2, editText3;
	private TextView cbid;
	private Employee employee;
	private Spinner spinner;
	private ArrayAdapter<String> ages = null;
	private List<CharSequence> age_data = null;
	private TextView baoxian;
	private ImageView imageView4, imageView5;
	// 保险数量
	private int numBaoXian;

	// 保险
	private List<Insurances> mList;
	
	/**
	 * Array order defines the spinner positions: index 0 to 3 map to idcType 1 to 4, and idcName
	 * is taken from this array by index.
	 */
	private static final String[] m_Countries = {"身份证", "护照", "港澳通行证", "台湾通行证" };
	// 位置
	private int pos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_passengerinformationedit);
		CommonUtil.addAllActivity(this);
		context = TrainInformationEditActivity.this;
		
		mList = new ArrayList<Insurances>();

		age_data = Arrays.asList(new CharSequence[] { "身份证", "护照", "港澳通行证", "台湾通行证" });

		pos = getIntent().getIntExtra("position", 0);
		try {
			// If parsing throws, employee stays null. The RuntimeException catch in initView then
			// skips the insurance fields, so numBaoXian keeps its default 0.
			employee = Employee.createFromJson(new JSONObject(getIntent().getStringExtra("json")));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		initView();

		if (NetUtils.isNetworkErrThenShowMsg()) {
			getBaoXian();
		}
	}

	private void initView() {
		textView1 = (TextView) findViewById(R.id.textView1);
		textView1.setText("修改乘客信息");

		cbid = (TextView) findViewById(R.id.cbid);

		spinner = (Spinner) findViewById(R.id.spinner1);

		editText1 = (EditText) findViewById(R.id.editText1);
		editText2 = (EditText) findViewById(R.id.editText2);
		editText3 = (EditText) findViewById(R.id.editText3);

		left = (LinearLayout) findViewById(R.id.left);
		right = (LinearLayout) findViewById(R.id.right);

		baoxian = (TextView) findViewById(R.id.baoxian);

		imageView4 = (ImageView) findViewById(R.id.imageView4);
		imageView5 = (ImageView) findViewById(R.id.imageView5);
		
		textView7 = (TextView) findViewById(R.id.textView7);

		imageView4.setOnClickListener(this);
		imageView5.setOnClickListener(this);

		right.setOnClickListener(this);
		left.setOnClickListener(this);
		ages = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, m_Countries);

		ages.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spinner.setAdapter(ages);
		
		// A stored idcName picks the matching spinner index, and an unknown name shows index 0
		// without changing the stored value. A null or empty name is replaced with "身份证" and
		// idcType 1, so validation in onClick then applies the ID-card check.
		if (TrainWriteOrder.List.get(pos).idcName != null && !TrainWriteOrder.List.get(pos).idcName.equals("")) {

			if (TrainWriteOrder.List.get(pos).idcName.equals("身份证")) {
				spinner.setSelection(0);
			} else if (TrainWriteOrder.List.get(pos).idcName.equals("护照")) {
				spinner.setSelection(1);
			} else if (TrainWriteOrder.List.get(pos).idcName.equals("港澳通行证")) {
				spinner.setSelection(2);
			} else if (TrainWriteOrder.List.get(pos).idcName.equals("台湾通行证")) {
				spinner.setSelection(3);
			} else {
				spinner.setSelection(0);
			}

		}else {
			spinner.setSelection(0);
			TrainWriteOrder.List.get(pos).idcName = "身份证";
			TrainWriteOrder.List.get(pos).idcType = 1;
		}

		try {
			// Catches the NullPointerException raised when employee failed to parse, leaving cbid
			// and textView7 as the layout sets them.
			cbid.setText(employee.cbzx);
			numBaoXian = employee.insurancesNum;
			textView7.setText(""+employee.insurancesNum);
		} catch (RuntimeException e) {

		}

		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				switch (pos) {
				case 0:
					TrainWriteOrder.List.get(TrainInformationEditActivity.this.pos).idcType = 1;
					break;
				case 1:
					TrainWriteOrder.List.get(TrainInformationEditActivity.this.pos).idcType = 2;
					break;
				case 2:
					TrainWriteOrder.List.get(TrainInformationEditActivity.this.pos).idcType = 3;
					break;
				case 3:
					TrainWriteOrder.List.get(TrainInformationEditActivity.this.pos).idcType = 4;
					break;

				default:
					break;
				}
				
				TrainWriteOrder.List.get(TrainInformationEditActivity.this.pos).idcName = m_Countries[pos];
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		editText1.setText(TrainWriteOrder.List.get(pos).nameCn);
		editText2.setText(TrainWriteOrder.List.get(pos).idcNo);
		editText3.setText(TrainWriteOrder.List.get(pos).phone);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;
		case R.id.right:
			// Checks run in order: name, then number, then, for idcType 1 only, the ID-card check
			// in UtilPersonID.isValidatedAllIdcard. Each failure shows a toast and saves nothing.
			if (editText1.getText().toString().trim().equals("")) {
				Toast.makeText(context, "请输入姓名", Toast.LENGTH_SHORT).show();
				return;
			}

			if (editText2.getText().toString().trim().equals("")) {
				Toast.makeText(context, "请输入证件号", Toast.LENGTH_SHORT).show();
				return;
			}

			if (TrainWriteOrder.List.get(pos).idcType == 1) {
				if (UtilPersonID.isValidatedAllIdcard(editText2.getText().toString().trim())) {
					sendData();
				} else {
					Toast.makeText(context, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
				}
			} else {
				sendData();
			}

			break;
		case R.id.imageView4:
			// Both buttons refuse to change the count while no product has loaded, so the cap read
			// from mList.get(0) always exists.
			if (mList.size() <= 0) {
				Toast.makeText(context, "保险数据有问题，请联系客服", 2000).show();
				return;
			}

			// The minus button stops at zero, so the count never goes negative.
			if (numBaoXian == 0) {
				Toast.makeText(context, "不能再减了", 2000).show();
				return;
			}
			numBaoXian--;
			textView7.setText(numBaoXian + "");
			break;
		case R.id.imageView5:
			if (mList.size() <= 0) {
				Toast.makeText(context, "保险数据有问题，请联系客服", 2000).show();
				return;
			}

			// The plus button stops at the first product's maxNum; e.g. with maxNum 3 and a count
			// of 3, a toast appears and the count stays 3.
			if (numBaoXian >= mList.get(0).maxNum) {
				Toast.makeText(context, "保险份额已达到最大", 2000).show();
				return;
			} else {
				numBaoXian++;
			}
			textView7.setText(numBaoXian + "");
			break;
		default:
			break;
		}
	}

	/**
	 * 发送数据
	 */
	private void sendData() {
		TrainWriteOrder.List.get(pos).nameCn = editText1.getText().toString().trim();
		TrainWriteOrder.List.get(pos).phone = editText3.getText().toString().trim();
		TrainWriteOrder.List.get(pos).idcNo = editText2.getText().toString().trim();
		// The count is always stored. The product fields are set only for a non-zero count once
		// the insurance list has loaded.
		TrainWriteOrder.List.get(pos).insurancesNum = Integer.parseInt(textView7.getText().toString().trim());
		if (!textView7.getText().toString().trim().equals("0") && mList.size() > 0) {

			TrainWriteOrder.List.get(pos).insurancesId = mList.get(0).id;

			TrainWriteOrder.List.get(pos).insurancesName = mList.get(0).name;

			// The price comes from the Insurances price field; the other insurance screen uses
			// salePrice from its own bean.
			TrainWriteOrder.List.get(pos).insurancesPrice = mList.get(0).price;
		}

		Intent intent = new Intent();
		intent.putExtra("position", pos);
		// Result code 1 together with the position tells the caller which passenger entry changed.
		setResult(1, intent);
		finish();
	}
	
	/**
	 * 获取保险
	 */
	private void getBaoXian() {

		AsyncHttpClient client = new AsyncHttpClient();
		// Allows up to 60 seconds for the request.
		client.setTimeout(60 * 1000);

		String url = Port.URL + "insurances?code=tpccc30";

		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent()); // 浏览器代理
		client.get(context, url, new JsonHttpResponseHandler() {

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable, errorResponse);
						
						// Apps.dialog is dismissed on both failure and success, if one has been
						// set.
						if (Apps.dialog!=null) {
							Apps.dialog.dismiss();
						}
						
						if (errorResponse != null) {
							try {
								JSONObject jsonObject = new JSONObject(errorResponse.toString());

								if (jsonObject.has("customMsg")) {
									String msg = jsonObject.getString("customMsg");
									if ("用户登录超时，页面已过期，请重新登录".equals(msg)) {
										Toast.makeText(TrainInformationEditActivity.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
										Intent intent = new Intent(TrainInformationEditActivity.this, LoginActivity.class);
										startActivity(intent);
										CommonUtil.finishActivity(CommonUtil.allActivityList);
									}
								}
							} catch (JSONException e1) {
								e1.printStackTrace();
							}

						}

					}

					@Override
					@SuppressLint("ShowToast")
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						System.out.println("获取保险："	+ response.toString());
						try {
							JSONObject jsonObject = new JSONObject(response.toString());
							boolean success = jsonObject.getBoolean("success");
							if (success) {
								JSONArray jsonArray = new JSONArray();
								jsonArray = jsonObject.getJSONArray("results");

								if(jsonArray.length()>0) {
									
									for (int i = 0; i < jsonArray.length(); i++) {
										Insurances insurances = Insurances.createFromJson(jsonArray.getJSONObject(i));
										mList.add(insurances);
									}
									
								}
								// The label shows only the first product's name, matching the
								// single product that sendData stores.
								if (mList.size() > 0) {
									baoxian.setText(mList.get(0).name);
								}
							}else {
								// When success is false, the server's customMsg is shown. If that
								// key is missing, getString throws and the catch below logs it.
								Toast.makeText(context, jsonObject.getString("customMsg"), 2000).show();
							}
							if (Apps.dialog!=null) {
								Apps.dialog.dismiss();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

				});
	}

}
