/*
 * Password-recovery screen. A verification image is fetched on start and on each tap of the image,
 * on a background thread that also takes a token from the response headers. The send button checks
 * the phone number, then posts the phone, a fixed sendType of "0" and the typed code, with that
 * token as a header, to request a temporary password. A success message is shown in a dialog whose
 * confirm closes the screen. A failure with customMsg fetches a new image and clears the code
 * field.
 */
package com.braravel.newpage;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.galnovel.view.CustomDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description ：  忘记密码
 */
public class ForgetPassword extends BaseActivity{
		
	private EditText mobile;
	private LinearLayout login_new;
	/**
	 * Written by getReponse on its background thread and read by changePwd on the main thread; it
	 * stays empty until a response header supplies it.
	 */
	private String token="";
	private ImageView imageView1;
	private EditText versionCode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_forgetpassword);
		CommonUtil.addAllActivity(ForgetPassword.this);
		
		initView();
		
		getVerifyCode();
	
	}
	
	/**
	 * Blocks on the network, so it is only called from the thread started in getVerifyCode;
	 * Android rejects network calls on the main thread.
	 */
	public String getReponse(String url) throws IOException { 
		HttpResponse response=null;
		String body=null;
	    DefaultHttpClient client = new DefaultHttpClient();  
	    HttpGet httpget=new HttpGet(url);
	    response=client.execute(httpget);
	    //获取头信息
	    Header[] headers=response.getAllHeaders();
	    for(int i=0;i<headers.length;i++)
	    {
	    	//取出token
	    	if(headers[i].toString().contains("token"))
	    	{
	    		token=headers[i].toString().split(":")[1].trim();
	    	}
	    }
	    HttpEntity entity=response.getEntity();
	    System.out.println("1.Get Response Status: "+response.getStatusLine());
	    if(entity!=null)
	    {
	        System.out.println("  Get ResponseContentEncoding():"+entity.getContentEncoding());
	        System.out.println("  Content Length():"+entity.getContentLength());
	        InputStream is=entity.getContent();
	        final Bitmap bitmap=BitmapFactory.decodeStream(is);
	        // The bitmap is decoded on the background thread, but setting it is posted to the view
	        // because views may only be touched on the UI thread.
	        imageView1.post(new Runnable() {
				@Override
				public void run() {
					imageView1.setImageBitmap(bitmap);
				}
			});
	        int length=0;
	        // Math.max turns an unknown length of -1 into 0, giving an empty buffer and an empty
	        // body.
	        length=(int) Math.max(0, entity.getContentLength());
	        byte[] bytes=new byte[length];
	        int offset=0;
	        // Reads until exactly length bytes, the declared content length, are in the buffer; body is
	        // those bytes decoded as UTF-8.
	        while(offset <= length)
	        {
	        	if(offset==length)
	        	{
	        		break;
	        	}
	        	int result=is.read(bytes, offset,length-offset);
	        	offset+=result;
	        }
	        body = new String(bytes, 0, offset, "UTF-8");
	        
	    }
	    return body;
	}  
	
	/*
	 * 控件初始化
	 */
	private void initView() {
	
		setTitle("忘记密码");
		
       	mobile= (EditText)findViewById(R.id.mobile);
       	versionCode= (EditText)findViewById(R.id.versionCode);
       	login_new= (LinearLayout)findViewById(R.id.login_new);
       	imageView1 = (ImageView)findViewById(R.id.imageView1);
       	
       	login_new.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Same short-circuit as the save action: the network check runs only after the
				// phone number passes.
				if (juge() && NetUtils.isNetworkErrThenShowMsg()) {
					Apps.show(context, "发送中");
					changePwd();
				}
			}

			
		});
       	
       	imageView1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each tap fetches a new image, which also replaces token.
				getVerifyCode();				
			}
		});
		
		
	}

	/*
	 * 验证
	 */
	private boolean juge() {
		// Spaces are removed before the check, and the same stripped form is what changePwd sends.
		if (!CommonUtil.isMobileNo(mobile.getText().toString().replaceAll(" ", ""))){
			Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
		
	}
	
	/*
	 * 获取验证码
	 */
	private void getVerifyCode() {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				
				try {
					getReponse(Port.URL + "users/getVerifyCode");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	/*
	 * 获取临时密码
	 */
	private void changePwd() {

		AsyncHttpClient client = new AsyncHttpClient();
		String url = Port.URL + "users/getTempPasswordNew";
		
		JSONObject params = new JSONObject();
		try {
			
			params.put("mobilephone", mobile.getText().toString().replaceAll(" ", ""));
			params.put("sendType", "0");
			params.put("verifyCode", versionCode.getText().toString().replaceAll(" ", ""));

		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		System.out.println(params);
		StringEntity en = null;
		   
		HttpPost httpPost = new HttpPost(url);
		try {
			   
			httpPost.setEntity(new StringEntity(params.toString()));
			en = new StringEntity(params.toString(),"utf-8");
			
		} catch (UnsupportedEncodingException e) {
		  e.printStackTrace();
		}
		
		client.addHeader("version", Constant.version);
		// Sends the token captured by getReponse, which is still empty if no image response has
		// set it yet.
		client.addHeader("token", token);
		client.addHeader("access", Apps.access);
		client.addHeader("Content-Type",Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.post(context,url,en,"application/json",new JsonHttpResponseHandler(){
			
			@Override
			public void onFailure(int statusCode, Header[] headers,	Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				if (Apps.dialog != null) Apps.dialog.dismiss();
				
				try {
					if(errorResponse != null){
						JSONObject js = new JSONObject(errorResponse.toString());
						if (js.has("customMsg") && "用户登录超时，页面已过期，请重新登录".equals(js.getString("customMsg"))) {
							Toast.makeText(ForgetPassword.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
							 Intent loginIntent = new Intent(ForgetPassword.this, LoginActivity.class);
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
					System.out.println(response.toString());
					// customMsg is preferred over msg; if neither is present, nothing is shown
					// beyond the dismissed dialog.
					if(resp.getBoolean("success")){	
						
						if (resp.has("customMsg")) {
							getOut(resp.getString("customMsg"));
						}else if (resp.has("msg")) {
							getOut(resp.getString("msg"));
						}
						
					}else {		
						// Only a failure with customMsg fetches a new image and clears the code
						// field; with only msg, a toast is shown and the typed code is kept.
						if (resp.has("customMsg")) {
							getVerifyCode();	
							versionCode.setText("");
							Toast.makeText(context,resp.getString("customMsg"), Toast.LENGTH_LONG).show();
						}else if (resp.has("msg")) {
							Toast.makeText(context,resp.getString("msg"), Toast.LENGTH_LONG).show();
						}
							
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
			
		});
		
	}
	
	/*
	 * 弹框提示
	 */
	private void getOut(String message) {
	
		// The confirm button dismisses the dialog and finishes this activity, so a successful
		// request always ends on leaving this screen.
		CustomDialog.Builder builder = new CustomDialog.Builder(context);
		builder.setMessage(message);
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				dialog.dismiss();
				finish();
			
			}
		});
		builder.create().show();
		
		
	}
	
}
