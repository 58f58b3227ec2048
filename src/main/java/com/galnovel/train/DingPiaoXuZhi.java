/*
 * Builds the booking notice screen in code with no layout file: a padded TextView holding fixed
 * notice text, placed inside a ScrollView so long text can scroll.
 */
package com.galnovel.train;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Train booking notice, opened from TrainWriteOrder.
 */
public class DingPiaoXuZhi extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("订票须知");
		TextView textView = new TextView(this);
		// The padding is 15 dp converted to pixels and truncated by the int cast; density 1.5
		// gives 22 px.
		int padding = (int) (getResources().getDisplayMetrics().density * 15);
		textView.setPadding(padding, padding, padding, padding);
		textView.setText("1. 请使用乘车人有效证件订票，姓名、证件号须与证件一致。\n2. 选座时须为所有乘车人选择座位，或都不选。\n3. 车票以12306出票结果为准，出票后可在订单中查看。\n4. 退票、改签请在订单详情中办理。");
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(textView);
		setContentView(scrollView);
	}
}
