/*
 * Collects other-expense Travel entries, each needing mattersName, description and totalPrice, and
 * on save appends them to AddPlanActivity.otherList and closes. The add button appends a blank
 * entry with statue 4 only when the last entry has those three fields, and the save button checks
 * the same three on the last entry. The list, adapter, pos and activity are static, with mList4
 * recreated empty in each onCreate. Unlike the other two screens, context is an instance field.
 */
package com.galnovel.compass;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.cydevex.util.CommonUtil;
import com.galnovel.adapter.Paln4Adapter;
import com.galnovel.application.Apps;
import com.galnovel.bean.Travel;
import com.galnovel.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AddPlanChildren4Activity extends Activity implements OnClickListener {

	private LinearLayout left;
	private LinearLayout right;

	public static List<Travel> mList4;
	public static int pos;

	public static Paln4Adapter adapter;
	private ListView listView;
	private Context context;
	private ImageView imageView2;
	public static Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_addplanchildren4);
		CommonUtil.addAllActivity(AddPlanChildren4Activity.this);
		context = this;
		mList4 = new ArrayList<Travel>();
		activity = this;
		initView();
	}

	private void initView() {

		right = (LinearLayout) findViewById(R.id.right);
		left = (LinearLayout) findViewById(R.id.left);
		listView = (ListView) findViewById(R.id.listView);
		imageView2 = (ImageView) findViewById(R.id.imageView2);
		left.setOnClickListener(this);
		right.setOnClickListener(this);
		imageView2.setOnClickListener(this);
		adapter = new Paln4Adapter(context, mList4);
		listView.setAdapter(adapter);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;

		case R.id.right:

			// Only the last entry is checked; earlier ones passed the same check when the next
			// entry was added.
			if (mList4.size() > 0) {
				if (StringUtils.hasText(mList4.get(mList4.size() - 1).mattersName)
						&& StringUtils.hasText(mList4.get(mList4.size() - 1).description)
						&& StringUtils.hasText(mList4.get(mList4.size() - 1).totalPrice)) {
					// Appends rather than replaces, so every successful save adds its batch to
					// otherList.
					AddPlanActivity.otherList.addAll(mList4);
					finish();
				} else {
					Toast.makeText(context, "信息未填写完整不能保存", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(context, "请添加行程", Toast.LENGTH_SHORT).show();
			}

			break;

		case R.id.imageView2:
			// The first entry is added without a check; each later one only after the previous
			// entry is complete.
			if (mList4.size() > 0) {
				if (StringUtils.hasText(mList4.get(mList4.size() - 1).mattersName)
						&& StringUtils.hasText(mList4.get(mList4.size() - 1).description)
						&& StringUtils.hasText(mList4.get(mList4.size() - 1).totalPrice)) {
					Travel travel = new Travel();
					travel.statue = 4;
					mList4.add(travel);
				} else {
					Toast.makeText(context, "请先填写完整再继续添加", Toast.LENGTH_SHORT).show();
				}
			} else {
				Travel travel = new Travel();
				travel.statue = 4;
				mList4.add(travel);
			}
			// Runs even when the add was refused, so the list is refreshed either way.
			adapter.notifyDataSetChanged();
			Apps.setListViewHeightBasedOnChildren(listView);
			break;

		}

	}

}
