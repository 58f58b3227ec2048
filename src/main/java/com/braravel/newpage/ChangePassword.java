/*
 * Lets a user change their password. initView looks up three input fields, and the toolbar's
 * right-hand save action runs juge to validate them. Only if juge passes and
 * NetUtils.isNetworkErrThenShowMsg returns true does changePwd post the old password, new password
 * and confirmation as JSON. On success the saved login values in the "user" preferences are
 * blanked and LoginActivity is opened. A false success flag is reported as a wrong old password,
 * and a failure carrying the session-timeout message also sends the user to LoginActivity.
 */
package com.braravel.newpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.braravel.main.BaseActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;
import com.galnovel.utils.Port;
import com.galnovel.utils.StringUtils;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description ：修改密码
 */
public class ChangePassword extends BaseActivity{
	
	/**
	 * Input fields set in initView; juge and changePwd trim and read them on every save, so they
	 * must be bound before the save action can fire.
	 */
	private EditText oldPwd;
	private EditText newPwd1;
	private EditText newPwd2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.new_changepassword);
    	// Runs after setContentView because findViewById needs the inflated layout.
    	initView();
	}

	private void initView() {
		// Registers with CommonUtil so the session-timeout branch below, which closes
		// CommonUtil.allActivityList, can close this screen too.
		CommonUtil.addAllActivity(ChangePassword.this);
		setTitle("修改密码");
		setRightResource("保存");
		
		oldPwd = (EditText)findViewById(R.id.oldPwd);
		newPwd1 = (EditText)findViewById(R.id.newPwd1);
		newPwd2 = (EditText)findViewById(R.id.newPwd2);
		
	}

	@Override
	public void onRightLeft(View view) {
		super.onRightLeft(view);
		
		// The && short-circuits: the network check only runs once validation has passed, and the
		// request is sent only when both are true.
		if (juge() && NetUtils.isNetworkErrThenShowMsg()) {
			
			Apps.show(context, "处理中");
			
			changePwd();
		}
		
	}

	/*
	 * 验证
	 */
	private boolean juge() {
		// Checks run in order and the first failure returns false with its own toast, so one
		// problem is reported at a time; trimming makes a whitespace-only entry count as empty.
		if (!StringUtils.hasText(oldPwd.getText().toString().trim())){
			Toast.makeText(context, "请输入原密码", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!StringUtils.hasText(newPwd1.getText().toString().trim())){
			Toast.makeText(context, "请输入新密码", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!StringUtils.hasText(newPwd2.getText().toString().trim())){
			Toast.makeText(context, "请再次输入新密码", Toast.LENGTH_SHORT).show();
			return false;
		}
		// Compared after trimming, so a trailing space in one field alone does not make the two
		// entries differ.
		if (!newPwd1.getText().toString().trim().equals(newPwd2.getText().toString().trim())){
			Toast.makeText(context, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (oldPwd.getText().toString().trim().equals(newPwd1.getText().toString().trim())){
			Toast.makeText(context, "新密码不能与旧密码一样", Toast.LENGTH_SHORT).show();
			return false;
		}
		// Only the trimmed length is tested, 8 to 20 inclusive: 7 or 21 characters fail, 8 and 20
		// pass.
		if (newPwd1.getText().toString().trim().length()<8 || newPwd1.getText().toString().trim().length()>20) {
			Toast.makeText(context, "新密码只能输入8~20位的数字、字母", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
		
	}

	/*
	 * 修改密码
	 */
	private void changePwd() {

		AsyncHttpClient client = new AsyncHttpClient();
		String url = Port.URL + "my/rPwd";
		
		JSONObject params = new JSONObject();
		try {
			
			params.put("password", oldPwd.getText().toString().trim());
			params.put("newPassword", newPwd1.getText().toString().trim());
			params.put("confirmPwd", newPwd2.getText().toString().trim());

		} catch (JSONException e) {
			
			e.printStackTrace();
		}
       StringEntity en = null;
	   
	   HttpPost httpPost = new HttpPost(url);
	   try {
		   
		httpPost.setEntity(new StringEntity(params.toString()));
		// en is the body actually posted, encoded as UTF-8 so non-ASCII characters survive; if the
		// encoding call throws, en stays null.
		en = new StringEntity(params.toString(),"utf-8");
		
	   } catch (UnsupportedEncodingException e) {
		  e.printStackTrace();
	   }
		
		client.addHeader("version", Constant.version);
		// Headers are added to this client instance only; the token from Apps.getToken identifies
		// the logged-in session for the server.
		client.addHeader("token", Apps.getToken());
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type",Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		
		// The post is asynchronous: changePwd returns at once and one of the callbacks below runs
		// when the response arrives.
		client.post(context,url,en,"application/json",new JsonHttpResponseHandler(){
			
			@Override
			public void onFailure(int statusCode, Header[] headers,	Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				// Apps.dialog is dismissed on both the failure and success paths so the
				// in-progress display does not stay up.
				if (Apps.dialog != null) Apps.dialog.dismiss();
			
				try {
					if(errorResponse != null){
						JSONObject js = new JSONObject(errorResponse.toString());
						// Only an exact match of customMsg triggers re-login; any other failure
						// just dismisses the dialog.
						if (js.has("customMsg") && "用户登录超时，页面已过期，请重新登录".equals(js.getString("customMsg"))) {
							Toast.makeText(ChangePassword.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
							 Intent loginIntent = new Intent(ChangePassword.this, LoginActivity.class);
							 startActivity(loginIntent);
							 CommonUtil.finishActivity(CommonUtil.allActivityList);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			
			@SuppressLint("ShowToast")
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					JSONObject resp = new JSONObject(response.toString());
					if (Apps.dialog != null)Apps.dialog.dismiss();
						
					// getBoolean throws JSONException if "success" is missing or not a boolean;
					// that is caught below, and the dialog has already been dismissed.
					if(resp.getBoolean("success")){	
						
						// username, userpass, companyId and token are overwritten with empty
						// strings, and commit writes them synchronously before LoginActivity
						// starts.
						SharedPreferences pre = getSharedPreferences("user", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = pre.edit();
						editor.putString("username", "");		
						editor.putString("userpass", "");
						editor.putString("companyId", "");
						editor.putString("token", "");
						editor.commit();
						
						Intent loginIntent = new Intent(context,LoginActivity.class);					
						startActivity(loginIntent);
						// Closes the activities in CommonUtil.activityList, then this one.
						CommonUtil.finishActivity(CommonUtil.activityList);
						finish();
						Toast.makeText(context, "修改密码成功", Toast.LENGTH_LONG).show();
						
					}else {				
						// Every success=false response is shown as a wrong old password, whatever
						// else the server sent.
						Toast.makeText(context, "原密码错误", Toast.LENGTH_LONG).show();	
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
			
		});
		
	}

}
