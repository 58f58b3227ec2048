/*
 * Shows the credit-card screen without a title bar and registers it through
 * CommonUtil.addAllActivity. Tapping the view with id left closes the screen, and onCreate must
 * set the layout before initView looks that view up.
 */
package com.galnovel.hotel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.cydevex.util.CommonUtil;
import com.galnovel.compass.R;

import java.util.ArrayList;
import java.util.List;

public class CreditCard extends Activity implements View.OnClickListener {
	private Context context;
	private LinearLayout left;
	private List<String> mList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before content is added, so this call
		// must stay ahead of setContentView or the activity throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_creditcard);
		CommonUtil.addAllActivity(this);

		context = this;
		mList = new ArrayList<String>();

		initView();
	}

	private void initView() {
		left = (LinearLayout) findViewById(R.id.left);
		left.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;

		}
	}
}
