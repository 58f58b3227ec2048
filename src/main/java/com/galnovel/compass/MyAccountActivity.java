/*
 * Shows the signed-in user's profile read from local preferences and offers a password change and
 * logout. initView parses the stored users JSON into Apps.user, copies its name, company, phone,
 * email and document fields into the views, and chooses an avatar by the sex code. Logging out,
 * after confirmation in a CustomDialog, blanks the stored session values and returns to
 * MainActivity.
 */
package com.galnovel.compass;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevex.util.CommonUtil;
import com.cydevex.util.StatusBarCompat;
import com.braravel.main.CompassMainPage;
import com.braravel.newpage.ChangePassword;
import com.galnovel.application.Apps;
import com.galnovel.bean.User;
import com.galnovel.view.CustomDialog;

import org.json.JSONObject;

public class MyAccountActivity extends Activity implements View.OnClickListener {

	private TextView username;// 用户名(中文)
	private TextView company;// 公司
	private TextView phone;// 手机号码
	private TextView email;// 邮箱地址
	private TextView idcard;// 证件类型
	private TextView idcNo;// 证件号码
	private LinearLayout left;
	private ImageView imageView1;
	private TextView textView2;// 退出登录
	private Context context;
	private LinearLayout change_pwd;
	private TextView gangwei;
	private TextView huzhao;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		StatusBarCompat.setStatusBarColor(this,
				ContextCompat.getColor(this, R.color.main));
		setContentView(R.layout.activity_myaccount);
		CommonUtil.addAllActivity(this);
		context = this;
		initView();
	}

	private void initView() {
		username = (TextView) findViewById(R.id.username);
		company = (TextView) findViewById(R.id.company);
		phone = (TextView) findViewById(R.id.phone);
		email = (TextView) findViewById(R.id.email);
		idcard = (TextView) findViewById(R.id.idcard);
		idcNo = (TextView) findViewById(R.id.idcNo);
		left = (LinearLayout) findViewById(R.id.left);
		imageView1 = (ImageView) findViewById(R.id.imageView1);

		 textView2 = (TextView) findViewById(R.id.textView2);
		change_pwd = (LinearLayout) findViewById(R.id.change_pwd);
		change_pwd.setOnClickListener(this);

		 textView2.setOnClickListener(this);
		left.setOnClickListener(this);
		// An empty or malformed users string makes the JSONObject constructor throw; the catch
		// then leaves every view with its layout text, and a failure partway leaves the earlier
		// fields filled.
		try {
			SharedPreferences sp = getSharedPreferences("user",
					Context.MODE_PRIVATE);
			JSONObject u = new JSONObject(sp.getString("users", ""));
			Apps.user = User.createFromJson(u);
			username.setText(Apps.user.nameCn);
			company.setText(Apps.user.companyName);
			phone.setText(Apps.user.mobilephone);
			email.setText(Apps.user.email);
			// Document type name and number share one view, separated by two spaces.
			idcNo.setText(Apps.user.idcName +"  "+ Apps.user.idcNo);

			// Sex code 1 and any unrecognised value show the male avatar; only 0 shows the female
			// one. A null sex throws into the catch after the text views are already set.
			if (Apps.user.sex.equals("1")) {
				imageView1.setImageResource(R.drawable.new_man);
			} else if (Apps.user.sex.equals("0")) {
				imageView1.setImageResource(R.drawable.new_girl);
			} else {
				imageView1.setImageResource(R.drawable.new_man);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;
		case R.id.textView2:
			getOut();
			break;
		case R.id.change_pwd:
			Intent i = new Intent(context, ChangePassword.class);
			startActivity(i);
			break;
		default:
			break;
		}

	}

	private void getOut() {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage("是否要退出登录?");
		builder.setTitle("罗盘商旅");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The users JSON, token and company id are overwritten with empty strings rather
				// than removed, so a later read gets an empty string; commit writes synchronously
				// before the screen changes.
				SharedPreferences.Editor companyLoginRow = getSharedPreferences(
						"user", Context.MODE_PRIVATE).edit();
				companyLoginRow.putString("companyId", "");
				companyLoginRow.putString("token", "");
				companyLoginRow.putString("users", "");
				// isCostCenterNullable is reset to true along with the other session values.
				companyLoginRow.putBoolean("isCostCenterNullable",true);
				companyLoginRow.commit();
				Intent i = new Intent(context, MainActivity.class);
				startActivity(i);
				// The main page is finished through its static reference when one exists, so Back
				// from MainActivity does not return to it.
				if (CompassMainPage.activity != null) CompassMainPage.activity.finish();
				finish();
			}
		});
		// Cancelling only closes the dialog and keeps the stored session.
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
