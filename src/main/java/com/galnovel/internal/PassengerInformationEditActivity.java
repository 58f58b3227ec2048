/*
 * Edits one passenger entry in the shared PassengerWriteActivity.List, picked by the "position"
 * extra, plus that passenger's insurance count. Document type is written to the entry as soon as
 * the spinner changes. Name, ID number, phone and insurance are written only on save. Insurance
 * products are fetched from the server, and only the first product supplies the maximum count, id,
 * name and price. Saving returns result code 1 with the position; the back control just finishes.
 */
package com.galnovel.internal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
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

public class PassengerInformationEditActivity extends Activity implements View.OnClickListener{
	
	private Spinner spinner1;
	/**
	 * Spinner index maps to idcType as 0 → 1, 1 → 2, 2 → 3. initView also compares idcName against
	 * these exact strings, so the order and text must stay in step.
	 */
	private static final String[] m_Countries = {"身份证", "护照", "港澳通行证"}; // 证件类型    整型1身份证；2护照；3港澳通信证
	private ArrayAdapter<String> ages = null;
	private List<CharSequence> age_data = null;
	private Context context;
	private LinearLayout left,right;
	private EditText editText1,editText2,editText3;
	/**
	 * Index into PassengerWriteActivity.List. It defaults to 0 when no "position" extra is given.
	 */
	private int pos;//乘机人列表数据下表
	private TextView baoxian,cbid,textView7;
	/**
	 * Starts from employee.insurancesNum. The minus and plus buttons keep it between 0 and the
	 * first product's maxNum.
	 */
	private int numBaoXian;//购买保险分数
	private ImageView imageView4, imageView5;
	private List<Insurances> mList;//保险信息
	private Employee employee;//乘机人
	private Dialog LoadingDialog = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_passengerinformationedit);
		CommonUtil.addAllActivity(this);
		context = this;
		mList = new ArrayList<Insurances>();
		// Both request callbacks dismiss this dialog.
		LoadingDialog = Apps.createLoadingDialog(context, "加载中");
		age_data = Arrays.asList("身份证","护照", "港澳通行证");
		pos = getIntent().getIntExtra("position", 0);
		try {
			// A JSONException is caught and leaves employee null. initView then relies on its own
			// try block.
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
		cbid = (TextView) findViewById(R.id.cbid);//cbid
		spinner1 = (Spinner) findViewById(R.id.spinner1);//证件类型
		editText1 = (EditText)findViewById(R.id.editText1);
		editText2 = (EditText)findViewById(R.id.editText2);
		editText3 = (EditText)findViewById(R.id.editText3);
		left = (LinearLayout) findViewById(R.id.left);
		right = (LinearLayout) findViewById(R.id.right);
		baoxian = (TextView) findViewById(R.id.baoxian);
		imageView4 = (ImageView) findViewById(R.id.imageView4);
		imageView5 = (ImageView) findViewById(R.id.imageView5);
		textView7 = (TextView) findViewById(R.id.textView7);//保险数量
		imageView4.setOnClickListener(this);
		imageView5.setOnClickListener(this);
		right.setOnClickListener(this);
		left.setOnClickListener(this);
		ages = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, m_Countries);
		ages.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner1.setAdapter(ages);
		// A missing or empty idcName defaults the shared entry to type 1 with the first name in
		// m_Countries, written back at once.
		if (PassengerWriteActivity.List.get(pos).idcName == null || PassengerWriteActivity.List.get(pos).idcName.equals("")) {
			spinner1.setSelection(0);
			PassengerWriteActivity.List.get(pos).idcName = "身份证";//证件类型
			PassengerWriteActivity.List.get(pos).idcType = 1;
		} else {
			// Known names select their index. Any other name selects 0 here without changing the
			// stored name.
			if (PassengerWriteActivity.List.get(pos).idcName.equals("身份证")) {
				spinner1.setSelection(0);
			} else if (PassengerWriteActivity.List.get(pos).idcName.equals("护照")){
				spinner1.setSelection(1);
			} else if (PassengerWriteActivity.List.get(pos).idcName.equals("港澳通行证")) {
				spinner1.setSelection(2);
			} else {
				spinner1.setSelection(0);
			}
		}
		// A RuntimeException here, such as employee being null, is swallowed, so the screen still
		// opens with numBaoXian at 0.
		try {
			cbid.setText(employee.cbzx);
			numBaoXian = employee.insurancesNum;

			textView7.setText(employee.insurancesNum+"");
		}  catch (RuntimeException e) {
		}
		// The listener is attached after setSelection, but Spinner reports the initial selection
		// on layout. The entry's idcType and idcName are therefore rewritten from the shown index
		// when the screen appears.
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
        		switch (position) {
				case 0:
					PassengerWriteActivity.List.get(pos).idcType = 1;//证件类型
					break;
				case 1:
					PassengerWriteActivity.List.get(pos).idcType = 2;//证件类型
					break;
				case 2:
					PassengerWriteActivity.List.get(pos).idcType = 3;//证件类型
					break;
				}
                // m_Countries is indexed by the same position, so idcName always matches the
                // chosen idcType.
                PassengerWriteActivity.List.get(pos).idcName = m_Countries[position];//证件类型
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
	
		// Fields are prefilled from the shared entry. Edits reach the entry only on save.
		editText1.setText(PassengerWriteActivity.List.get(pos).nameCn);
		editText2.setText(PassengerWriteActivity.List.get(pos).idcNo);
		editText3.setText(PassengerWriteActivity.List.get(pos).phone);
		
	}

	@Override
	public void onClick(View v) {
		Intent in;
		switch (v.getId()) {
		// 减	
		case R.id.imageView4:
				// If no product has loaded, the count cannot change. At 0 the decrement is refused
				// with a toast.
				if (mList.size() > 0) {
					if (numBaoXian == 0){
						Toast.makeText(context, "不能再减了", 2000).show();
					}else {
						numBaoXian--;
						textView7.setText(numBaoXian+"");
					}
				} else{
					Toast.makeText(context, "保险数据有问题，请联系客服", 2000).show();
				}
				break;
		// 加
		case R.id.imageView5:
			if (mList.size() > 0) {
				// For example, with maxNum 3 and a count of 3, the increment is refused. At a
				// count of 2 it rises to 3.
				if (numBaoXian < mList.get(0).maxNum ) {
					numBaoXian++;
					textView7.setText(numBaoXian+"");
				} else {
					Toast.makeText(context, "保险份额已达到最大", 2000).show();
				}
			} else{
				Toast.makeText(context, "保险数据有问题，请联系客服", 2000).show();
			}
				break;
		//保存数据
		case R.id.right:
			// Name and ID number are required after trimming. Phone may be empty.
			if (!editText1.getText().toString().trim().equals("")) {
				if (!editText2.getText().toString().trim().equals("")) {
					PassengerWriteActivity.List.get(pos).nameCn = editText1.getText().toString().trim();//姓名
					PassengerWriteActivity.List.get(pos).phone = editText3.getText().toString().trim();//电话
					PassengerWriteActivity.List.get(pos).idcNo = editText2.getText().toString().trim();//证件号码
					// When the count is "0", the entry's insurance count and id are reset, so no
					// insurance is sent with the order.
					if (!textView7.getText().toString().trim().equals("0")) {
							// The count is parsed from the displayed text, which every change to
							// numBaoXian also writes.
							PassengerWriteActivity.List.get(pos).insurancesNum = Integer.parseInt(textView7.getText().toString().trim());//保险数量
						// Without a loaded product, only the count is stored. The entry's id, name
						// and price keep their previous values.
						if (mList.size() > 0) {
						PassengerWriteActivity.List.get(pos).insurancesId = mList.get(0).id;//保险id
						PassengerWriteActivity.List.get(pos).insurancesName = mList.get(0).name;//保险名
						PassengerWriteActivity.List.get(pos).insurancesPrice = mList.get(0).price;//保险单价
						}
					} else {
						PassengerWriteActivity.List.get(pos).insurancesNum = 0;//保险数量
						// Only the count and id are reset. insurancesName and insurancesPrice keep
						// their earlier values.
						PassengerWriteActivity.List.get(pos).insurancesId = "";//保险id
					}
					in = new Intent();
					in.putExtra("position", pos);
					// The result carries just the position, because the edits already live in the
					// shared list the caller holds.
					setResult(1,in);
					finish();
				} else {
					Toast.makeText(context, "请输入证件号", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(context, "请输入姓名", Toast.LENGTH_SHORT).show();
			}
			break;
		// Finishes with no result. Spinner changes already written to the entry remain.
		case R.id.left:
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 获取保险接口
	 */
	private void getBaoXian() {
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(1000 * 60);
		// Requests insurance products for the fixed code "tpccc30".
		String url = Port.URL + "insurances?code=tpccc30";
		client.addHeader("version", Constant.version);
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		// This overload also passes the activity as the request's context.
		client.get(context, url, new JsonHttpResponseHandler() {
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						// The loading dialog is dismissed before the error body is examined.
						if (LoadingDialog != null) {
							LoadingDialog.dismiss();
						}
						try {
							if (errorResponse != null) {
								JSONObject jsonObject = new JSONObject(
										errorResponse.toString());
								if (jsonObject.has("customMsg")) {
									String info = jsonObject
											.getString("customMsg");
									// Same login-timeout handling as elsewhere: only this exact
									// customMsg redirects to LoginActivity and finishes all
									// registered activities.
									if (("用户登录超时，页面已过期，请重新登录")
											.equals(info)) {
										Toast.makeText(
												PassengerInformationEditActivity.this,
												"用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
										Intent intent = new Intent(
												PassengerInformationEditActivity.this,
												LoginActivity.class);
										startActivity(intent);
										CommonUtil
												.finishActivity(CommonUtil.allActivityList);
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					@SuppressLint("ShowToast")
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						super.onSuccess(statusCode,headers, response);
						// Prints the raw response to standard output.
						System.out.println("获取保险：" + response.toString());
						try {
							JSONObject responseJson = new JSONObject(response.toString());
							boolean success = responseJson.getBoolean("success");
							if (success) {
								JSONArray data = new JSONArray();
								JSONArray array = responseJson.getJSONArray("results");
								if (array.length() > 0) {
									// Each element of "results" becomes an Insurances appended to
									// mList. Later code reads only index 0.
									for (int i = 0; i < array.length(); i++) {
										data = array;
										JSONObject jo = data .getJSONObject(i);
										Insurances insurances = Insurances.createFromJson(jo);
										mList.add(insurances);
									}
								}
								if (mList.size() > 0) {
									// The insurance label shows the first product's name.
									baoxian.setText(mList.get(0).name);
								}
							} else {
								// When success is false, the server's customMsg is shown instead.
								Toast.makeText(PassengerInformationEditActivity.this.context, responseJson.getString("customMsg"),2000).show();
							}
							// The dialog is dismissed after parsing, whether success was true or
							// false.
							if (LoadingDialog != null) {
								LoadingDialog.dismiss();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});
	}
	
}
