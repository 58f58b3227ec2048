/*
 * Collects train-trip Travel entries and, on save, appends them to AddPlanActivity.trainList. As
 * in the hotel screen, onCreate publishes the list, adapter, context and activity through static
 * fields so static setters can edit the entry at pos. City results also arrive through
 * onActivityResult under request codes 1 and 2. showPop opens a bottom popup over
 * AddPlanActivity.List: taps toggle each person's addOrNot flag, and the confirm text writes the
 * selected names and ids into one entry. Adding a new entry requires the last entry's departure
 * place, departure time, arrival place and total price; saving also requires its userName.
 */
package com.galnovel.compass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.util.CommonUtil;
import com.braravel.bean.HotelCitys;
import com.galnovel.adapter.ChuChaRenAdapter;
import com.galnovel.adapter.Paln3Adapter;
import com.galnovel.application.Apps;
import com.galnovel.bean.Travel;
import com.galnovel.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AddPlanChildren3Activity extends Activity implements OnClickListener {

	private LinearLayout left;
	private LinearLayout right;

	/**
	 * Recreated empty on every onCreate; the static setters and the popup both write into it.
	 */
	public static List<Travel> mList3;
	public static int pos;

	public static Paln3Adapter adapter;
	private ListView listView;
	private static Context context;
	private ImageView imageView2;
	/**
	 * Static popup state shared by showPop and its listeners; each showPop call builds a new popup
	 * and overwrites this field.
	 */
	private static PopupWindow mPopupWindow;
	public static Activity activity;

	private static ListView listView2;
	private static ChuChaRenAdapter adapter1;
	/**
	 * Anchor view for the popup, set in initView, so showPop needs initView to have run.
	 */
	private static RelativeLayout main;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_addplanchildren3);
		CommonUtil.addAllActivity(AddPlanChildren3Activity.this);

		context = this;
		mList3 = new ArrayList<Travel>();
		activity = this;
		initView();
	}

	private void initView() {

		right = (LinearLayout) findViewById(R.id.right);
		main = (RelativeLayout) findViewById(R.id.main);
		left = (LinearLayout) findViewById(R.id.left);
		listView = (ListView) findViewById(R.id.listView);
		imageView2 = (ImageView) findViewById(R.id.imageView2);
		left.setOnClickListener(this);
		right.setOnClickListener(this);
		imageView2.setOnClickListener(this);
		adapter = new Paln3Adapter(context, mList3);
		listView.setAdapter(adapter);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;
		case R.id.right:
			if (mList3.size() > 0) {
				if (StringUtils.hasText(mList3.get(mList3.size() - 1).departPlace)
						&& StringUtils.hasText(mList3.get(mList3.size() - 1).departTime)
						&& StringUtils.hasText(mList3.get(mList3.size() - 1).arrivePlace)
						&& StringUtils.hasText(mList3.get(mList3.size() - 1).totalPrice)) {
					// The traveller name is checked apart from the other four fields, which is why
					// adding a row does not need it but saving does; both failures show the same
					// incomplete-information toast.
					if (StringUtils.hasText(mList3.get(mList3.size() - 1).userName)) {
						AddPlanActivity.trainList.addAll(mList3);
						finish();
					} else {
						Toast.makeText(context, "信息未填写完整不能保存", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(context, "信息未填写完整不能保存", Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(context, "请添加行程", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.imageView2:
			if (mList3.size() > 0) {
				if (StringUtils.hasText(mList3.get(mList3.size() - 1).departPlace)
						&& StringUtils.hasText(mList3.get(mList3.size() - 1).departTime)
						&& StringUtils.hasText(mList3.get(mList3.size() - 1).arrivePlace)
						&& StringUtils.hasText(mList3.get(mList3.size() - 1).totalPrice)) {
					Travel travel = new Travel();
					// Each entry created here gets statue 3.
					travel.statue = 3;
					mList3.add(travel);
				} else {
					Toast.makeText(context, "请先填写完整再继续添加", Toast.LENGTH_SHORT).show();
				}
			} else {
				// An empty list has nothing to validate, so the first entry is added without a
				// check.
				Travel travel = new Travel();
				travel.statue = 3;
				mList3.add(travel);
			}
			adapter.notifyDataSetChanged();
			Apps.setListViewHeightBasedOnChildren(listView);
			break;
		default:
			break;
		}

	}

	/**
	 * Type 3 sets the departure place and type 4 the arrival place of the entry at pos from the
	 * chosen city's CityName; other values change nothing.
	 */
	public static void setDate(int type, HotelCitys arrivalPlace) {
		switch (type) {
		case 3:
			mList3.get(pos).departPlace = arrivalPlace.CityName;
			adapter.notifyDataSetChanged();
			break;

		case 4:
			mList3.get(pos).arrivePlace = arrivalPlace.CityName;
			adapter.notifyDataSetChanged();

		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 fills departPlace and code 2 fills arrivePlace of the entry named by the
		// pos extra, which defaults to 0; results without data are ignored.
		switch (requestCode) {
		case 1:
			if (data != null) {
				System.out.println("CityName=" + data.getStringExtra("CityName"));
				String CityName = data.getStringExtra("CityName");
				int posss = data.getIntExtra("pos", 0);
				mList3.get(posss).departPlace = CityName;
				adapter.notifyDataSetChanged();
			}
			break;

		case 2:
			if (data != null) {
				System.out.println("CityName=" + data.getStringExtra("CityName"));
				String CityName = data.getStringExtra("CityName");
				int posss = data.getIntExtra("pos", 0);
				mList3.get(posss).arrivePlace = CityName;
				adapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Sets the departure time of the entry at the static pos; no ordering check applies here.
	 */
	public static void setDate(String date) {
		mList3.get(pos).departTime = date;
		adapter.notifyDataSetChanged();
	}

	/**
	 * The pos parameter hides the static field, so the confirm listener below writes to the entry
	 * passed in here, not to the static pos.
	 */
	public static void showPop(final int pos) {
		LinearLayout loadingLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_chucharen, null);
		listView2 = (ListView) loadingLayout.findViewById(R.id.lsitView);
		TextView tv_true = (TextView) loadingLayout.findViewById(R.id.textView1);
		View llv = loadingLayout.findViewById(R.id.view);
		// PopupWindow对象
		mPopupWindow = new PopupWindow(loadingLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		View decorView = loadingLayout.findViewById(R.id.view);
		mPopupWindow.setAnimationStyle(R.style.AnimBottom);
		// Shown over main, the layout stored by initView.
		mPopupWindow.showAtLocation(main, Gravity.BOTTOM + Gravity.RIGHT, 0, 0);
		decorView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();

			}
		});
		// The adapter wraps AddPlanActivity.List directly, and addOrNot lives on those shared
		// objects, so selections made in one popup are still set when it is opened again.
		adapter1 = new ChuChaRenAdapter(context, AddPlanActivity.List);
		listView2.setAdapter(adapter1);
		// llv comes from the same R.id.view lookup as decorView, so this listener takes the place
		// of the one set above; a tap on that view dismisses the popup.
		llv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mPopupWindow != null) {
					mPopupWindow.dismiss();
				}
			}
		});
		listView2.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Each tap flips the person's selected flag, and the refresh redraws the row in
				// its new state.
				if (AddPlanActivity.List.get(position).addOrNot) {
					AddPlanActivity.List.get(position).addOrNot = false;
				} else {
					AddPlanActivity.List.get(position).addOrNot = true;
				}
				adapter1.notifyDataSetChanged();
			}
		});
		tv_true.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				String setText = "";
				String idText = "";
				boolean first = true;
				// With three entries where indexes 0 and 2 are selected, this builds "name0,name2"
				// and "id0,id2". The comma goes only between selected entries.
				for (int i = 0; i < AddPlanActivity.List.size(); i++) {
					if (AddPlanActivity.List.get(i).addOrNot) {
						if (first) {
							setText += AddPlanActivity.List.get(i).nameCn;
							idText += AddPlanActivity.List.get(i).userId;
							first = false;
						} else {
							setText += "," + AddPlanActivity.List.get(i).nameCn;
							idText += "," + AddPlanActivity.List.get(i).userId;
						}
					}
				}
				// With nothing selected, both strings stay empty, so the entry's userName becomes
				// empty and the save check will reject it.
				mList3.get(pos).userIds = idText;
				mList3.get(pos).userName = setText;
				adapter.notifyDataSetChanged();
				if (mPopupWindow != null) {
					mPopupWindow.dismiss();
				}

			}
		});

	}
}
