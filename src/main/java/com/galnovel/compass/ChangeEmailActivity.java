/*
 * Collects one email address and returns it to the calling screen. The save button puts the
 * trimmed text on the launching Intent under "email", returns it with result code 1 and closes.
 * The back button closes without setting a result.
 */
package com.galnovel.compass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cydevex.util.CommonUtil;

public class ChangeEmailActivity extends Activity implements View.OnClickListener{
	private LinearLayout right,left;
	private EditText editText1;
	private Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_changeemail);
		CommonUtil.addAllActivity(ChangeEmailActivity.this);
		context  = ChangeEmailActivity.this;
		
		initView();
		
		
	}
	private void initView()
	{
		right = (LinearLayout) findViewById(R.id.right);
		left = (LinearLayout) findViewById(R.id.left);
		editText1= (EditText) findViewById(R.id.editText1);
		left.setOnClickListener(this);
		right.setOnClickListener(this);
		
	}
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.left:
			finish();
			break;
		case R.id.right:
			// The launching Intent is reused as the result, so its existing extras go back along
			// with the email. Result code 1 marks a save.
			Intent data=getIntent();   
			data.putExtra("email", editText1.getText().toString().trim());
		    setResult(1,data);   
			finish();
			break;
		}
	}

}
