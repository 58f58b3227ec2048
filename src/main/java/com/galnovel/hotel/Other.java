/*
 * Shows a fixed list of hotel amenity filter labels in a ListView through HotelOtherAdapter, and
 * closes when the left header area is tapped. onCreate registers the activity with CommonUtil and
 * creates an empty list. It then calls initView, which appends the labels before handing the list
 * to the adapter.
 */
package com.galnovel.hotel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cydevex.util.CommonUtil;
import com.galnovel.adapter.HotelOtherAdapter;
import com.galnovel.compass.R;

import java.util.ArrayList;
import java.util.List;

public class Other extends Activity implements View.OnClickListener {
	private LinearLayout left;
	private ListView listView;
	private List<String> mList;
	private HotelOtherAdapter adapter;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_other);
		CommonUtil.addAllActivity(this);
		context = this;
		// The list has to exist before initView runs, because initView appends to it.
		mList = new ArrayList<String>();
		initView();
	}

	private void initView() {
		left = (LinearLayout) findViewById(R.id.left);
		listView = (ListView) findViewById(R.id.listView);
		left.setOnClickListener(this);
		// The first entry is the no-restriction choice, and the order of these calls is the row
		// order on screen.
		mList.add("不限");
		mList.add("免费wifi");
		mList.add("免费宽带");
		mList.add("免费停车场");
		mList.add("接机");
		mList.add("游泳池(室内)");
		mList.add("健身房");
		mList.add("商务中心");
		mList.add("会议室");
		mList.add("收费wifi");
		mList.add("收费宽带");
		mList.add("收费停车场");
		mList.add("收费接机");
		mList.add("游泳池(室外)");
		adapter = new HotelOtherAdapter(context, mList);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		// Only the left view's id is handled; clicks on any other id do nothing.
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;
		}
	}
}
