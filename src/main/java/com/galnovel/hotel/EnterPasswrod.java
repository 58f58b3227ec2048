/*
 * Collects a six-digit payment password and hands it back to the screen that opened this one. The
 * price comes in through the "price" extra and is shown with a yuan sign. The user can cancel,
 * open the verification-code screen to reset the password, or confirm. Confirming checks the
 * length, puts the password into the result intent and finishes with result code 12.
 */
package com.galnovel.hotel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.ui.activity.forgetpassword.VerificationCodeActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.view.PasswordInputView;
import com.galnovel.compass.R;

public class EnterPasswrod extends Activity implements View.OnClickListener, PasswordInputView.OnFinishListener{
	private TextView price,textView2,textView3;
	private PasswordInputView gpv_passwordType;
	private TextView tv_forget_pay_password;
	private String price_string;//价格
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.enter_passwrod);
		CommonUtil.addAllActivity(this);
		initView();
	}
	
	private void initView() {
		// The try block keeps a failing extra lookup from stopping the view setup below.
		try {
			price_string = getIntent().getStringExtra("price");
		}  catch (Exception e) {
			e.printStackTrace();
		}
		textView2=(TextView)findViewById(R.id.textView2);
		textView3=(TextView)findViewById(R.id.textView3);
		price=(TextView)findViewById(R.id.price);
		gpv_passwordType = (PasswordInputView)findViewById(R.id.gpv_passwordType);
		tv_forget_pay_password = (TextView) findViewById(R.id.tv_forget_pay_password);
		tv_forget_pay_password.setOnClickListener(this);
		textView2.setOnClickListener(this);
		textView3.setOnClickListener(this);
		price.setText("¥"+price_string);
		gpv_passwordType.setOnFinishListener(this);
	}

	//onClick
	@Override
	public void onClick(View v) {
		Intent in;
		switch (v.getId()) {
		case R.id.textView3:
			EnterPasswrod.this.finish();
			break;
		case R.id.tv_forget_pay_password:
			Bundle bundle = new Bundle();
			// The receiving screen reads "type" = "2" from this bundle and decides what it means.
			bundle.putString("type", "2");
			in = new Intent(EnterPasswrod.this, VerificationCodeActivity.class);
			in.putExtras(bundle);
			startActivity(in);
			break;
		case R.id.textView2:
			// Only exactly six characters pass. For example, five digits show the toast and keep
			// the screen open.
			if (gpv_passwordType.getOriginText().length()==6) {
				in = getIntent();
				in.putExtra("password", gpv_passwordType.getOriginText());
				// The caller must check for result code 12 in onActivityResult to read the
				// password.
				setResult(12,in);
				EnterPasswrod.this.finish();
			} else {
				Toast.makeText(EnterPasswrod.this, "请输入6位数字密码", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	/**
	 * PasswordInputView calls this through the listener set in initView. It only reads the entered
	 * length and the maximum length into locals.
	 */
	@Override
	public void setOnPasswordFinished() {
		int password = gpv_passwordType.getOriginText().length();
		int maxLenth = gpv_passwordType.getMaxPasswordLength();
	}
	
}
