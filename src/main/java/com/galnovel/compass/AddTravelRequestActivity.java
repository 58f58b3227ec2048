/*
 * Shows one fixed notice as the whole page. It is built in code with no layout file: a TextView
 * padded by 15 dp, converted to pixels, inside a ScrollView.
 */
package com.galnovel.compass;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Travel-request page of WangFanWrite (its id addTravelRequest has no listener today).
 */
public class AddTravelRequestActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("添加出行需求");
		TextView textView = new TextView(this);
		int padding = (int) (getResources().getDisplayMetrics().density * 15);
		textView.setPadding(padding, padding, padding, padding);
		textView.setText("请在出差申请中填写出行需求。");
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(textView);
		setContentView(scrollView);
	}
}
