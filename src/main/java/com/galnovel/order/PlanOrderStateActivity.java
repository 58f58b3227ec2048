/*
 * Shows a booking-status screen whose text comes from the "title" extra, and closes when the back
 * area is tapped.
 */
package com.galnovel.order;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevex.util.CommonUtil;
import com.galnovel.compass.R;

/**
 * 预订订单状态
 * 
 */
public class PlanOrderStateActivity extends Activity implements View.OnClickListener {
	private LinearLayout left;
	private Context context;
	private TextView textView1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.planorderstate);
		CommonUtil.addAllActivity(this);
		context = this;
		initView();
	}

	private void initView() {
		String text = getIntent().getStringExtra("title");
		// The back view's id is taken from android.support.v4.R, not the app's R. The switch in
		// onClick compares against that same id, so the two must match.
		left = (LinearLayout) findViewById(android.support.v4.R.id.left);
		textView1 = (TextView) findViewById(R.id.textView1);
		textView1.setText(text);
		left.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case android.support.v4.R.id.left:
			finish();
			break;

		default:
			break;
		}
	}
}
