/*
 * Shows one international itinerary passed in by intent, with its flight segments in one list and
 * its fare options in another. initView reads the intent extras and then setData fills both lists
 * from the shared bean. Fare options whose product suffix is not "01" are filtered so that a
 * repeated seat is left out. Tapping a fare opens GuoJiTGQ with that fare's product ID and the
 * token. The left header view and the back key both return result code 0 with message "OK".
 */
package com.galnovel.guoji;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevex.mvp.ui.activity.internationalflight.PassengerTicketsActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.StatusBarCompat;
import com.cydevex.view.NoScrollListview;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;
import com.galnovel.utils.CheatRepeatUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GuoJiPlanDetails extends Activity implements View.OnClickListener {

	/**
	 * These static fields can be read from other classes; activity, bean and token are overwritten
	 * by each new instance. If the intent lacks the guoJiBean extra, bean is null and setData
	 * throws on bean.gList.
	 */
	public static Activity activity;
	public static GuoJiBean bean;
	public static ProductInfo choose_seat;
	public static String token;
	private NoScrollListview listView1, listView2;
	private GuoJiPiaoAdapter adapter1;
	private GuoJiPassengerAdapter adapter2;
	private TextView title;
	private Context context;
	private LinearLayout left, isSharePlan;
	//判断仓位重复
	private String them;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarCompat.setStatusBarColor(this,
				ContextCompat.getColor(this, R.color.main));
		setContentView(R.layout.activity_guojiplandetails);
		CommonUtil.addAllActivity(this);
		context = this;
		activity = this;
		initView();
	}

	private void initView() {
		try {
			token = getIntent().getStringExtra("token");
			bean = getIntent().getParcelableExtra("guoJiBean");
		} catch (Exception e) {
			e.printStackTrace();
		}
		isSharePlan = (LinearLayout) findViewById(R.id.isSharePlan);
		listView1 = (NoScrollListview) findViewById(R.id.listView1);
		listView2 = (NoScrollListview) findViewById(R.id.listView2);
		left = (LinearLayout) findViewById(R.id.left);
		left.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText(PassengerTicketsActivity.string1 + "--"
				+ PassengerTicketsActivity.string2);
		setData();
	}

	private void setData() {
		// listView1
		adapter1 = new GuoJiPiaoAdapter(context, bean.gList);
		listView1.setAdapter(adapter1);
		Apps.setListViewHeightBasedOnChildren(listView1);

		// listview2
		//判断舱位是否重复
		final List<ProductInfo> productInfoList = new ArrayList<ProductInfo>();
		//判断价格是否重复
		List<String> list = new ArrayList<>();
		for (int i = 0; i < bean.seats.size(); i++) {
			// The product suffix is the second "-"-separated part of the product ID, and a seat
			// with suffix "01" is always listed. An ID without "-" makes index 1 throw out of
			// onCreate.
			if (!bean.seats.get(i).getProductID().split("-")[1].equals("01")) {
				them = bean.seats.get(i).getChangwei()
						+ bean.seats.get(i).getChangDeng()
						+ bean.seats.get(i).getProductID().split("-")[1];
				// A seat is skipped only when its class key is already in the static
				// CheatRepeatUtil.map and its price is already listed in this call; the map
				// outlives the call but the price list does not. Example: two Y/eco/"02" seats at
				// 500 keep only the first, while a third at 600 is added and replaces the map
				// entry.
				if (!(CheatRepeatUtil.map.containsKey(them)
						&& list.contains(String.valueOf(bean.seats.get(i).getPrice())))) {
					CheatRepeatUtil.map.put(them, bean.seats.get(i));
					productInfoList.add(bean.seats.get(i));
					list.add(String.valueOf(bean.seats.get(i).getPrice()));
				} else {
					CheatRepeatUtil.map.remove(bean.seats.get(i));
				}
			} else {
				productInfoList.add(bean.seats.get(i));
			}
		}
		adapter2 = new GuoJiPassengerAdapter(context, productInfoList, null);
		listView2.setAdapter(adapter2);
		Apps.setListViewHeightBasedOnChildren(listView2);
		listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(context, GuoJiTGQ.class);
				// position indexes productInfoList, the filtered list the adapter shows, not
				// bean.seats.
				intent.putExtra("id", productInfoList.get(position).productID);
				intent.putExtra("token", token);
				context.startActivity(intent);
			}
		});
		if (bean.isSharePlan) {
			isSharePlan.setVisibility(View.GONE);
		} else {
			isSharePlan.setVisibility(View.GONE);
		}

		// Sorts bean.seats in place by ascending price after productInfoList is already filled, so
		// the listed fares keep the order the seats had before sorting.
		Collections.sort(bean.seats, new Comparator<ProductInfo>() {

			public int compare(ProductInfo lhs, ProductInfo rhs) {

				if (lhs.price > rhs.price) {
					return 1;
				}
				else if(lhs.price == rhs.price){
					return 0;
				}
				else{
					return -1;
				}
					

			}

		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			Intent intent = new Intent();
			intent.putExtra("message", "OK");
			setResult(0, intent);
			this.finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.putExtra("message", "OK");
			setResult(0, intent);
			this.finish();
			// Only the back key is handled here, and returning false skips the default handling;
			// other keys go to super.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
