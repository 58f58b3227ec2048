/*
 * Collects a list of hotel-stay Travel entries for a plan and, on save, appends them to
 * AddPlanActivity.hotelList before closing. onCreate publishes the list, adapter, context and
 * activity through static fields. This lets the static setters (setDate, setDateStart, setDateEnd)
 * edit the entry at index pos and refresh the adapter while the screen is open. The add button
 * appends a new blank entry only when the last one has all five required fields, and the save
 * button applies the same check. As a result, every entry but the last was complete when its
 * successor was added.
 */
package com.galnovel.compass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.cydevex.util.CommonUtil;
import com.braravel.bean.HotelCitys;
import com.galnovel.adapter.Paln2Adapter;
import com.galnovel.application.Apps;
import com.galnovel.bean.Travel;
import com.galnovel.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddPlanChildren2Activity extends Activity implements OnClickListener {

	private LinearLayout left;
	private LinearLayout right;

	/**
	 * Static so the static setters can reach it; onCreate replaces it with a fresh empty list, so
	 * entries are not kept between visits to this screen.
	 */
	public static List<Travel> mList2;
	/**
	 * Index of the entry the static setters edit; nothing in this class assigns it, so it must
	 * hold a valid index into mList2 before those calls.
	 */
	public static int pos;
	public static Paln2Adapter adapter;
	private ListView listView;
	private static Context context;
	private ImageView imageView2;
	public static Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_addplanchildren2);

		CommonUtil.addAllActivity(AddPlanChildren2Activity.this);

		context = this;
		activity = this;
		mList2 = new ArrayList<Travel>();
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
		adapter = new Paln2Adapter(context, mList2);
		listView.setAdapter(adapter);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;
		case R.id.right:

			if (mList2.size() > 0) {
				// Only the last entry is checked here; the earlier ones passed the same check when
				// the next entry was added.
				if (StringUtils.hasText(mList2.get(mList2.size() - 1).arrivalDate)
						&& StringUtils.hasText(mList2.get(mList2.size() - 1).departureDate)
						&& StringUtils.hasText(mList2.get(mList2.size() - 1).numberOfRooms)
						&& StringUtils.hasText(mList2.get(mList2.size() - 1).totalPrice)
						&& StringUtils.hasText(mList2.get(mList2.size() - 1).arrivalPlace)) {
					// Entries are appended, not replaced, so each successful save adds its whole
					// batch to hotelList.
					AddPlanActivity.hotelList.addAll(mList2);
					finish();
				} else {
					Toast.makeText(context, "信息未填写完整不能保存", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(context, "请添加行程", Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.imageView2:

			if (mList2.size() > 0) {
				if (StringUtils.hasText(mList2.get(mList2.size() - 1).arrivalDate)
						&& StringUtils.hasText(mList2.get(mList2.size() - 1).departureDate)
						&& StringUtils.hasText(mList2.get(mList2.size() - 1).numberOfRooms)
						&& StringUtils.hasText(mList2.get(mList2.size() - 1).totalPrice)
						&& StringUtils.hasText(mList2.get(mList2.size() - 1).arrivalPlace)) {
					// Each entry created here gets statue 2.
					Travel travel = new Travel();
					travel.statue = 2;
					mList2.add(travel);

				} else {
					Toast.makeText(context, "请先填写完整再继续添加", Toast.LENGTH_SHORT).show();
				}
			} else {
				// An empty list has no last entry to validate, so the first entry is added
				// unconditionally.
				Travel travel = new Travel();
				travel.statue = 2;
				mList2.add(travel);
			}

			// Runs in every branch, including the refused one, so the list is refreshed even when
			// nothing was added.
			adapter.notifyDataSetChanged();
			Apps.setListViewHeightBasedOnChildren(listView);
			break;
		default:
			break;
		}

	}

	/**
	 * Only kind 2 is handled: it copies the chosen city's CityName into the arrivalPlace of the
	 * entry at pos; any other kind is ignored.
	 */
	public static void setDate(int kind, HotelCitys arrivalPlace) {
		switch (kind) {
		case 2:
			mList2.get(pos).arrivalPlace = arrivalPlace.CityName;
			adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 3:
			if (data != null) {
				System.out.println("CityName=" + data.getStringExtra("CityName"));
				String CityName = data.getStringExtra("CityName");
				// The pos extra picks the entry to update and defaults to 0 when absent; a result
				// without data is ignored, and resultCode is not checked.
				int posss = data.getIntExtra("pos", 0);
				mList2.get(posss).arrivalPlace = CityName;
				adapter.notifyDataSetChanged();
			}
			break;

		default:
			break;
		}

	}

	public static void setDateStart(String date) {
		// With no departure date yet there is nothing to compare, so the date is stored and shown
		// directly. When a departure exists, the arrival date is stored first and then compared.
		// If departure comes before arrival, the toast shows and the adapter is not refreshed, but
		// the new value stays in the entry.
		if (StringUtils.hasText(mList2.get(pos).departureDate)) {
			mList2.get(pos).arrivalDate = date;
			if (getDays(mList2.get(pos).departureDate, mList2.get(pos).arrivalDate) >= 0) {
				adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(context, "离店时间应该大于或等于入店时间", Toast.LENGTH_SHORT).show();
			}
		} else {
			mList2.get(pos).arrivalDate = date;
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Mirror of setDateStart: the departure date is always stored, and the order check against an
	 * existing arrival date only decides between refreshing the list and showing the toast.
	 */
	public static void setDateEnd(String date) {
		if (StringUtils.hasText(mList2.get(pos).arrivalDate)) {
			mList2.get(pos).departureDate = date;
			if (getDays(mList2.get(pos).departureDate, mList2.get(pos).arrivalDate) >= 0) {
				adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(context, "离店时间应该大于或等于入店时间", Toast.LENGTH_SHORT).show();
			}
		} else {
			mList2.get(pos).departureDate = date;
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Returns date1 minus date2 in whole days, both parsed as yyyy-MM-dd, and returns 0 if either
	 * is null or empty. Example: date1 three days after date2 gives 259200000 ms / 86400000 = 3. A
	 * departure one day before arrival gives -1, which the setters treat as out of order.
	 */
	public static long getDays(String date1, String date2) {
		if (date1 == null || date1.equals(""))
			return 0;
		if (date2 == null || date2.equals(""))
			return 0;
		// 转换为标准时间
		SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		Date mydate = null;
		try {
			date = myFormatter.parse(date1);
			mydate = myFormatter.parse(date2);
		} catch (Exception e) {
		}
		long day = (date.getTime() - mydate.getTime()) / (24 * 60 * 60 * 1000);
		System.out.println("day==" + day);
		return day;
	}
}
