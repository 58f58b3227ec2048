/*
 * Static information page: one fixed sentence in a TextView padded by 15 dp, converted to pixels,
 * inside a ScrollView. No layout file is used.
 */
package com.galnovel.compass;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Aircraft-type information page of the cabin pages (its id toJiXing has no listener today).
 */
public class JiXingActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("机型说明");
		TextView textView = new TextView(this);
		int padding = (int) (getResources().getDisplayMetrics().density * 15);
		textView.setPadding(padding, padding, padding, padding);
		textView.setText("机型信息以航空公司实际执飞为准。");
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(textView);
		setContentView(scrollView);
	}
}
