/*
 * Shows ticket refund, change and transfer rules that come in the intent extras "t", "g" and "q".
 * The refund and change texts are shown as given; the transfer flag is turned into one of two
 * fixed messages.
 */
package com.galnovel.compass;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevex.util.CommonUtil;

/**
 * 弹出是否可退改签的消息
 * 
 * 
 */
public class ShowTGQ extends Activity implements View.OnClickListener {
	private String refundText; // 退票说明
	private String changeText; // 改签说明
	private String transferFlag; // 是否签转
	private LinearLayout left;
	private TextView tuipiao, gaiqian, qianzhuang;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tui);
		CommonUtil.addAllActivity(ShowTGQ.this);
		context = this;
		// Extras are read before initView, which shows them right away.
		try {
			refundText = getIntent().getStringExtra("t");
			changeText = getIntent().getStringExtra("g");
			transferFlag = getIntent().getStringExtra("q");
		} catch (Exception e) {
			e.printStackTrace();
		}
		initView();

	}

	private void initView() {
		left = (LinearLayout) findViewById(R.id.left);
		gaiqian = (TextView) findViewById(R.id.gaiqian);
		tuipiao = (TextView) findViewById(R.id.tuipiao);
		qianzhuang = (TextView) findViewById(R.id.qianzhuang);
		tuipiao.setText(refundText);
		gaiqian.setText(changeText);
		// Only the exact string "1" counts as transferable; e.g. "0" or "true" show the
		// non-transferable text. The check is called on transferFlag itself, so the "q" extra has
		// to be present.
		if (transferFlag.equals("1")) {
			qianzhuang.setText("可以签转");
		} else {
			qianzhuang.setText("不得签转");
		}
		// The left view is the only control and closes the screen.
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
