/*
 * Runs a login screen with two modes, account-and-password or mobile-and-SMS-code, and the
 * isAccount flag switches between them. Both modes first ask the server which companies the user
 * belongs to, then log in against one of them. onClick checks the input, shows the loading dialog
 * and calls loginbefore1 or loginbefore2. Their success handlers fill the shared mList, then
 * either call login1/login2 directly for a single company or open showChooseCompany, whose confirm
 * button starts the same login using pos. The final login stores the token and user in Apps and in
 * the "user" preferences, opens CompassMainPage and finishes.
 */
package com.braravel.newpage;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.braravel.main.BaseActivity;
import com.braravel.main.CompassMainPage;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.adapter.ChooseCompanyAdapter;
import com.galnovel.application.Apps;
import com.galnovel.bean.LoginBefore;
import com.galnovel.bean.User;
import com.galnovel.compass.MianZeShengMing;
import com.galnovel.compass.R;
import com.galnovel.utils.Port;
import com.galnovel.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the click listener for every view, and onClick hands each click to
 * BaseActivity's onClick before dispatching by view id.
 */
public class LoginNew extends BaseActivity {
	private TextView leftText, rightText, sendCode;
	private EditText mobile, password;/**定义了手机号和密码输入框**/
	/**
	 * True means password mode and false means SMS-code mode; it picks the pre-login call made by
	 * the login button and the final login made by the company chooser's confirm button.
	 */
	private boolean isAccount = true;
	/**
	 * Set to this activity in initView; every toast, intent and request in the class goes through
	 * it.
	 */
	private static Context context;
	private TextView mianze;
	private LinearLayout login_new;
	private ImageView imageView;
	private TextView textView2;
	/**
	 * One timer serves the whole screen and is restarted on each valid send-code tap.
	 */
	private TimeCount time;
	/**
	 * Companies from the latest successful pre-login reply; cleared and refilled each time, then
	 * read by login1, login2 and the chooser adapter.
	 */
	public static List<LoginBefore> mList;
	/**
	 * Index into mList of the company picked in the chooser, or -1 for none; login1 and login2
	 * read it only when mList holds more than one entry.
	 */
	private int pos = -1;//默认没有选择公司
	/**
	 * Shown before each pre-login request; whichever callback ends the flow dismisses it.
	 */
	private Dialog LoadingDialog = null;
	private ChooseCompanyAdapter adapter;
	
	/**
	 * Flipped by the imageView1 checkbox and read only after a successful login1 to decide whether
	 * credentials are saved.
	 */
	private boolean ischecked=true;//记住密码默认为true，表示记住密码
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_login);
		// Runs after setContentView because every view is looked up by id from that layout.
		initView();
	}
	
	private void initView(){
		// Assigned before the loading dialog is built, since createLoadingDialog receives it.
		context = this;
		LoadingDialog = Apps.createLoadingDialog(context,"登录中");
		setRightBtnInvisible();
		setLeftInvisible();
		setTitle("登录");
		mList = new ArrayList<LoginBefore>();
		// 60000 ms total in 1000 ms ticks; onTick divides by 1000, so 45300 ms remaining shows as
		// 45.
		time = new TimeCount(60000, 1000);/**倒计时60s**/
		imageView = (ImageView) findViewById(R.id.imageView1);
		leftText = (TextView) findViewById(R.id.leftText);
		rightText = (TextView) findViewById(R.id.rightText);
		sendCode = (TextView)findViewById(R.id.sendCode);/***发送验证码按钮**/
		mobile = (EditText)findViewById(R.id.mobile);
		password = (EditText)findViewById(R.id.password);
		mianze = (TextView)findViewById(R.id.mianze);
		login_new = (LinearLayout)findViewById(R.id.login_new);
		textView2 = (TextView)findViewById(R.id.textView2);
		
		// Every listener is this activity, so all taps arrive in onClick below.
		textView2.setOnClickListener(this);
		login_new.setOnClickListener(this);
		mianze.setOnClickListener(this);
		sendCode.setOnClickListener(this);
		leftText.setOnClickListener(this);
		imageView.setOnClickListener(this);
		rightText.setOnClickListener(this);
		
		// Prefills the fields from the "user" preferences that login1 writes; an empty stored
		// value leaves the field as laid out, and any exception is printed without stopping the
		// screen from opening.
		try {
			SharedPreferences settings = getSharedPreferences("user", Context.MODE_PRIVATE);
			String userName = settings.getString("username", "");
			String userPwd = settings.getString("userpass", "");
			if(StringUtils.hasText(userName)){
				mobile.setText(userName);
			}
			if(StringUtils.hasText(userPwd)){
				password.setText(userPwd);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The two modes check input differently: jugeAccount only needs a non-blank phone, while
		// jugeCode also runs CommonUtil.isMobileNo. The loading dialog appears only after the
		// check passes.
		case R.id.login_new:
			if(isAccount){
				if(jugeAccount()){
					LoadingDialog.show();
					loginbefore1();
				}
			}else{
				if (jugeCode()) {
					LoadingDialog.show();
					loginbefore2();
				}
			}
			break;
		case R.id.leftText:/*账户密码登录*/
			// The second field holds a password or a code depending on mode, so it is cleared only
			// when the mode really changes; tapping the active tab again keeps what was typed.
			if(!isAccount){
				password.setText("");
			}
			isAccount = true;
			leftText.setBackgroundColor(getResources().getColor(R.color.newlogin));
			leftText.setTextColor(getResources().getColor(R.color.white));
			rightText.setBackgroundColor(getResources().getColor(R.color.white));
			rightText.setTextColor(getResources().getColor(R.color.black));
			sendCode.setVisibility(View.GONE);
			password.setHint("密码");
			break;
		// Mirror of the leftText case: highlights this tab, reveals sendCode and relabels the
		// second field for an SMS code.
		case R.id.rightText:
			/*短信验证码登录*/
			if(isAccount){
				/*清空密码*/
				password.setText("");
			}
			isAccount = false;
			leftText.setBackgroundColor(getResources().getColor(R.color.white));
			leftText.setTextColor(getResources().getColor(R.color.black));
			rightText.setBackgroundColor(getResources().getColor(R.color.newlogin));
			rightText.setTextColor(getResources().getColor(R.color.white));
			sendCode.setVisibility(View.VISIBLE);
			password.setHint("验证码");
			break;
		case R.id.sendCode:/*发送验证码*/
			// Spaces are stripped before the number check, so "138 0000 0000" is tested as
			// "13800000000". The countdown starts right after the request is sent, without waiting
			// for the reply.
			if (CommonUtil.isMobileNo(mobile.getText().toString().replaceAll(" ", ""))) {
				getCode();
				time.start();
			}else{
				Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.mianze:
			/*免责声明*/
			context.startActivity(new Intent(context, MianZeShengMing.class));
			break;
		case R.id.textView2:/*忘记密码*/
			context.startActivity(new Intent(context, ForgetPassword.class));
		break;
		case R.id.imageView1:{
			// Only swaps the flag and the checkbox image; stored preferences change only when a
			// later login1 succeeds.
			if(ischecked){
				ischecked=false;
				imageView.setImageResource(R.drawable.new_kuang);
			}else{
				ischecked=true;
				imageView.setImageResource(R.drawable.new_gou);
			}
		}
		break;
		default:
			break;
		}
	}
	
	/**
	 * 判断字段是否为空
	 */
	private boolean jugeAccount(){
		// The phone check removes every space and the password check only trims the ends; the
		// first empty field shows its toast and stops the check.
		if(!StringUtils.hasText(mobile.getText().toString().replaceAll(" ", ""))){
			Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
			return false;
		}else if (!StringUtils.hasText(password.getText().toString().trim())) {
			Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
	
	/**
	 * Code-mode check: the phone must pass CommonUtil.isMobileNo after spaces are removed, and the
	 * code must be non-blank after trimming.
	 */
	private boolean jugeCode(){
		if (!CommonUtil.isMobileNo(mobile.getText().toString().replaceAll(" ", ""))) {
			Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
			return false;
		}else if(!StringUtils.hasText(password.getText().toString().trim())){
			Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
	
	/**账号密码首次登录*/
	private void loginbefore1(){
		// Password-mode pre-login: posts the typed username and password to loginBeforeJudge, then
		// uses the returned company list to choose between login1 and the company chooser.
		AsyncHttpClient client = new AsyncHttpClient();
		String url = Port.URL + "users/loginBeforeJudge";
		JSONObject params = new JSONObject();
		try {
			params.put("username", mobile.getText().toString().trim());
			params.put("password", password.getText().toString().trim());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		HttpPost httpPost = new HttpPost(url);
		try {
			httpPost.setEntity(new StringEntity(params.toString()));
			// This UTF-8 JSON body is what client.post sends below.
			entity = new StringEntity(params.toString(),"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		client.addHeader("version", Constant.version);
		// The token header carries whatever Apps.getToken returns when the request is built.
		client.addHeader("token",Apps.getToken());
		client.addHeader("access",Apps.access);
		client.addHeader("Content-Type",Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		
		// The handler is created on the UI thread, so its callbacks can touch views and show
		// toasts directly.
		client.post(context,url,entity,"application/json", new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				// Both failure overloads hide the spinner and show the same server-error toast;
				// this JSON overload also prints the error body when one came back.
				if(LoadingDialog!=null){
					LoadingDialog.dismiss();
					Toast.makeText(context, "服务端错误", Toast.LENGTH_LONG).show();
				}
				if (errorResponse!=null) {
					System.out.println("error=" + errorResponse.toString());
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				if(LoadingDialog!=null){
					LoadingDialog.dismiss();
					Toast.makeText(context, "服务端错误", Toast.LENGTH_LONG).show();
				}
			}
			
			@SuppressLint("ShowToast")
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					JSONObject json = new JSONObject(response.toString());
					// On success, results is an array of LoginBefore records; mList is cleared
					// first so a repeated attempt never mixes companies from an earlier reply.
					if (json.getBoolean("success")) {
						JSONArray results = json.getJSONArray("results");
						mList.clear();
						for (int i = 0; i < results.length(); i++) {
							LoginBefore data = LoginBefore.createFromJson(results.getJSONObject(i));
							mList.add(data);
						}
						
						// Three outcomes by company count. With 3 companies the spinner is hidden
						// and the chooser opens. With exactly 1, the spinner stays and login1 runs
						// and dismisses it. With 0, a toast reports that company data could not be
						// fetched.
						if(mList.size() > 1){/**选择公司**/
							if(LoadingDialog!=null){
								LoadingDialog.dismiss();
							}
							showChooseCompany();/**显示选择公司对话框**/
						}else if(mList.size() == 1){
							login1();
						}else {
							if(LoadingDialog!=null){
								LoadingDialog.dismiss();
							}
							Toast.makeText(context, "获取企业信息失败，请联系客服", Toast.LENGTH_LONG).show();
						}
					}else {
						if(LoadingDialog!=null){
							LoadingDialog.dismiss();
						}
						// When the server rejects the login, customMsg is shown if present,
						// otherwise msg.
						if (json.has("customMsg")) {
							Toast.makeText(context, json.getString("customMsg"), Toast.LENGTH_LONG).show();
						}else {
							Toast.makeText(context, json.getString("msg"), Toast.LENGTH_LONG).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/***账号密码登录**/
	private void login1(){
		// Final password login. It picks the company record: mList.get(0) for a single company,
		// otherwise mList.get(pos) from the chooser. It sends that record's username, not the
		// typed text, with the typed password and the record's companyId.
		AsyncHttpClient client = new AsyncHttpClient();
		String url = Port.URL + "users/loginApp";
		JSONObject params = new JSONObject();
		try {
			if (mList.size() == 1) {
				params.put("username", mList.get(0).username);
				params.put("password", password.getText().toString().trim());
				params.put("companyId", mList.get(0).companyId);
			}else {
				params.put("username", mList.get(pos).username);
				params.put("password", password.getText().toString().trim());
				params.put("companyId", mList.get(pos).companyId);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		HttpPost httpPost = new HttpPost(url);
		try {
			httpPost.setEntity(new StringEntity(params.toString()));
			entity = new StringEntity(params.toString(),"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Same headers as loginbefore1, so both steps carry the same token, access, version and
		// agent values.
		client.addHeader("version", Constant.version);
		client.addHeader("token",Apps.getToken());
		client.addHeader("access",Apps.access);
		client.addHeader("Content-Type",Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		
		client.post(context,url,entity,"application/json", new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				if (errorResponse!=null) {
					System.out.println("error=" + errorResponse.toString());
				}
				if(LoadingDialog!=null){
					LoadingDialog.dismiss();
					Toast.makeText(context, "服务端错误", Toast.LENGTH_LONG).show();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				if(LoadingDialog!=null){
					LoadingDialog.dismiss();
					Toast.makeText(context, "服务端错误", Toast.LENGTH_LONG).show();
				}
			}
			
			@SuppressLint("ShowToast")
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					// Looks for a response header whose text contains "token" and keeps what
					// follows the first colon, so "token: abc123" gives "abc123"; a later matching
					// header overwrites an earlier one.
					for (int i = 0; i < headers.length; i++) {
						if (headers[i].toString().contains("token")) {
							Apps.token = headers[i].toString().split(":")[1].trim();
						}
					}
					// Dismissed before parsing, so the spinner goes away whether the body reports
					// success or not.
					if(LoadingDialog!=null){
						LoadingDialog.dismiss();
					}
					JSONObject json = new JSONObject(response.toString());
					if (json.getBoolean("success")) {
						// Apps.user is built from results before setAlias runs and before the
						// company settings are read.
						Apps.user = User.createFromJson(json.getJSONObject("results"));
						Apps.setAlias();/*设置别名*/
						JSONObject resultsObj = json.getJSONObject("results");
						if (resultsObj.has("company")) {
							JSONObject companyObject = resultsObj.getJSONObject("company");
							// configCompanys is a list of key/value objects; only
							// isCostCenterNullable and isUseFillApply are read, each as a boolean,
							// and keys missing from the list leave the Apps values unchanged.
							if (companyObject.has("configCompanys")) {
								JSONArray array = companyObject.getJSONArray("configCompanys");
								for (int i = 0; i < array.length(); i++) {
									if(array.getJSONObject(i).getString("key").equals("isCostCenterNullable")){
										Apps.isCostCenterNullable = array.getJSONObject(i).getBoolean("value");
									}
									if (array.getJSONObject(i).getString("key").equals("isUseFillApply")) Apps.isUseFillApply = array.getJSONObject(i).getBoolean("value");
								}
							}
						}
						// Writes go to the same "user" preferences that initView reads; commit
						// writes them synchronously before the next screen opens.
						SharedPreferences.Editor dit = getSharedPreferences("user",MODE_PRIVATE)
								.edit();
						// Uses the same index rule as the request, so the saved companyId matches
						// the company just logged into.
						if (mList.size()==1) {
							dit.putString("companyId", mList.get(0).companyId);
						}else {
							dit.putString("companyId", mList.get(pos).companyId);
						}
						
						// With remember unchecked, both entries are overwritten with empty
						// strings, so initView's hasText checks leave the fields blank next time.
						if(ischecked){//判断记住密码
							dit.putString("username", mobile.getText().toString().trim());
							dit.putString("userpass", password.getText().toString().trim());
						}else{
							dit.putString("username", "");
							dit.putString("userpass", "");
						}
						
						dit.putString("users", Apps.user.toJson().toString());
						dit.putBoolean("isCostCenterNullable",Apps.isCostCenterNullable);
						dit.putString("token", Apps.token);/*存储token*/
						dit.commit();
						final Intent intent = new Intent(context,
								CompassMainPage.class);
						startActivity(intent);
						// Finishing removes the login screen, so Back from the main page does not
						// return here.
						finish();
					} else {
						Toast.makeText(context, json.getString("customMsg"), Toast.LENGTH_LONG)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	
	/**验证码首次登录**/
	private void loginbefore2() {
		// Code-mode pre-login: sends only the mobile number to loginBeforeJudgeApp; the code
		// itself is checked later by login2.
		AsyncHttpClient client = new AsyncHttpClient();
		String url = Port.URL + "users/loginBeforeJudgeApp";
		JSONObject params = new JSONObject();
		try {
			params.put("mobilephone", mobile.getText().toString().trim());
			System.out.println(params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		HttpPost httpPost = new HttpPost(url);
		try {
			httpPost.setEntity(new StringEntity(params.toString()));
			entity = new StringEntity(params.toString(),"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		client.addHeader("version", Constant.version);
		client.addHeader("token",Apps.getToken());
		client.addHeader("access",Apps.access);
		client.addHeader("Content-Type",Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		
		client.post(context,url,entity,"application/json", new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject response) {
				super.onFailure(statusCode, headers, throwable, response);
				if(LoadingDialog!=null){
					LoadingDialog.dismiss();
					Toast.makeText(context, "服务端错误", Toast.LENGTH_LONG).show();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				if(LoadingDialog!=null){
					LoadingDialog.dismiss();
					Toast.makeText(context, "服务端错误", Toast.LENGTH_LONG).show();
				}
			}
			
			@SuppressLint("ShowToast")
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					JSONObject json = new JSONObject(response.toString());
					if (json.getBoolean("success")) {
						JSONArray results = json.getJSONArray("results");
						mList.clear();
						for (int i = 0; i < results.length(); i++) {
							LoginBefore data = LoginBefore.createFromJson(results.getJSONObject(i));
							mList.add(data);
						}
						
						// Same three-way branch on company count as loginbefore1, but a single
						// company leads to login2 instead of login1.
						if(mList.size() > 1){/**选择公司**/
							if(LoadingDialog!=null){
								LoadingDialog.dismiss();
							}
							showChooseCompany();/**显示选择公司对话框**/
						}else if(mList.size() == 1){
							login2();
						}else {
							if(LoadingDialog!=null){
								LoadingDialog.dismiss();
							}
							Toast.makeText(context, "获取企业信息失败，请联系客服", Toast.LENGTH_LONG).show();
						}
					}else {
						if(LoadingDialog!=null){
							LoadingDialog.dismiss();
						}
						// Unlike loginbefore1, only customMsg is read on rejection.
						Toast.makeText(context, json.getString("customMsg"), Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**验证码获取*/
	private void getCode() {
		// Requests an SMS code for the typed number. Unlike the other requests it adds no headers,
		// builds the body with the default charset and involves no loading dialog.
		AsyncHttpClient client = new AsyncHttpClient();
		String url = Port.URL + "users/sendIdentifyCode";
		JSONObject params = new JSONObject();
		try {
			params.put("mobilephone", mobile.getText().toString().trim());
			System.out.println(params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		HttpPost httpPost = new HttpPost(url);
		try {
			httpPost.setEntity(new StringEntity(params.toString()));
			entity = new StringEntity(params.toString());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		client.post(context,url,entity,"application/json", new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject response) {
				super.onFailure(statusCode, headers, throwable, response);
			}
			
			
			@SuppressLint("ShowToast")
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					JSONObject json = new JSONObject(response.toString());
					if (json.getBoolean("success")) {
						// A success reply must carry a results object; if it is absent,
						// getJSONObject throws and the success toast is skipped.
						json.getJSONObject("results");
						Toast.makeText(context, "验证码发送成功", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(context, json.getString("customMsg"), Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/***验证码登录**/
	private void login2(){
		// Code login: sends the mobile number and typed code, and adds companyId from pos only
		// when more than one company was offered; with one company no companyId is sent.
		AsyncHttpClient client = new AsyncHttpClient();
		String url = Port.URL + "users/loginByIdentifyCode";
		JSONObject params = new JSONObject();
		try {
			params.put("mobilephone", mobile.getText().toString().trim());
			params.put("identifyCode", password.getText().toString().trim());
			if (mList.size()>1) {
				params.put("companyId", mList.get(pos).companyId);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity entity = null;
		HttpPost httpPost = new HttpPost(url);
		try {
			httpPost.setEntity(new StringEntity(params.toString()));
			entity = new StringEntity(params.toString());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		client.post(context,url,entity,"application/json", new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				if (errorResponse!=null) {
					System.out.println("error=" + errorResponse.toString());
				}
				if(LoadingDialog!=null){
					LoadingDialog.dismiss();
					Toast.makeText(context, "服务端错误", Toast.LENGTH_LONG).show();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				if(LoadingDialog!=null){
					LoadingDialog.dismiss();
					Toast.makeText(context, "服务端错误", Toast.LENGTH_LONG).show();
				}
			}
			
			@SuppressLint("ShowToast")
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					// Same header-token extraction as login1, so "token: abc123" stores "abc123"
					// in Apps.token.
					for (int i = 0; i < headers.length; i++) {
						if (headers[i].toString().contains("token")) {
							Apps.token = headers[i].toString().split(":")[1].trim();
						}
					}
					if(LoadingDialog!=null){
						LoadingDialog.dismiss();
					}
					JSONObject json = new JSONObject(response.toString());
					System.out.println("onSuccess="+json.toString());
					if (json.getBoolean("success")) {
						Apps.user = User.createFromJson(json.getJSONObject("results"));
						System.out.println(" Apps.user.userId==="+ Apps.user.userId);
						Apps.setAlias();/*设置别名*/
						JSONObject resultsObj = json.getJSONObject("results");
						if (resultsObj.has("company")) {
							JSONObject companyObject = resultsObj.getJSONObject("company");
							if (companyObject.has("configCompanys")) {
								JSONArray array = companyObject.getJSONArray("configCompanys");
								for (int i = 0; i < array.length(); i++) {
									if(array.getJSONObject(i).getString("key").equals("isCostCenterNullable")){
										Apps.isCostCenterNullable = array.getJSONObject(i).getBoolean("value");
									}
									if (array.getJSONObject(i).getString("key").equals("isUseFillApply")) Apps.isUseFillApply = array.getJSONObject(i).getBoolean("value");
								}
							}
						}
						// Unlike login1, this stores neither the companyId nor the remembered
						// username and password; only the user JSON, token and cost-center flag
						// are saved.
						SharedPreferences.Editor dit = getSharedPreferences("user",MODE_PRIVATE)
								.edit();
						dit.putString("users", Apps.user.toJson().toString());
						dit.putString("token", Apps.token);/*存储token*/
						dit.putBoolean("isCostCenterNullable",Apps.isCostCenterNullable);
						dit.commit();
						final Intent intent = new Intent(context,
								CompassMainPage.class);
						startActivity(intent);
						finish();
					} else {
						Toast.makeText(context, json.getString("customMsg"), Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 计时器
	 */
	private class TimeCount extends CountDownTimer {
		/**
		 * Inner class so the callbacks can reach sendCode: each tick locks and greys the button
		 * with a seconds label, and onFinish restores the label, the click and the blue
		 * background.
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			sendCode.setText("发送验证码");
			sendCode.setClickable(true);
			sendCode.setBackgroundResource(R.drawable.blue_btn);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Set on every tick; the first tick comes right after start, so the button locks
			// almost at once.
			sendCode.setClickable(false);
			sendCode.setBackgroundResource(R.drawable.gray_btn);
			sendCode.setText("剩余" + millisUntilFinished / 1000 + "秒重发");
		}
	}
	
	/**
	 * Lists mList in a custom dialog with single choice: each LoginBefore carries a flag, and pos
	 * mirrors the index of the flagged row.
	 */
	@SuppressLint("NewApi")
	private void showChooseCompany(){
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		//显示对话框
		dlg.show();
		// The window content is replaced only after show(), once the dialog window exists, so the
		// custom layout takes the place of the default alert layout.
		Window window = dlg.getWindow();
		window.setContentView(R.layout.pop_choosecompany);
		ListView lv = (ListView) window.findViewById(R.id.listView);
		adapter = new ChooseCompanyAdapter(context, mList);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// A tap flips the tapped row's flag and clears all others, so at most one row is
				// flagged. Tapping row 2 gives pos=2, tapping it again gives pos=-1, and then
				// tapping row 0 moves the choice to 0.
				for (int i = 0; i < mList.size(); i++) {
					if (i == position) {
						if (mList.get(position).flag) {
							mList.get(position).flag = false;
							pos = -1;
						} else {
							mList.get(position).flag = true;
							pos = i;
						}
					} else {
						mList.get(i).flag = false;
					}
				}
				// Redraws the list so the adapter shows the updated flags.
				adapter.notifyDataSetChanged();
			}
		});
		// Despite their names, tv_name is the cancel button and tv_phone is the confirm button.
		TextView tv_name = (TextView) window.findViewById(R.id.cancel_btn);
		TextView tv_phone = (TextView) window.findViewById(R.id.confirm_btn);
		tv_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
		
		tv_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm needs a selection. With pos set, it closes the chooser, shows again the
				// loading dialog that the pre-login hid, and runs the login for the current mode.
				if (pos == -1) {
					Toast.makeText(context, "请选择企业", Toast.LENGTH_SHORT).show();
				} else {
					if(isAccount){
						dlg.dismiss();
						LoadingDialog.show();
						login1();
					}else{
						dlg.dismiss();
						LoadingDialog.show();
						login2();
					}
				}
			}
		});
	}
}
