/*
 * Renders a list of Travel entries as rows in one of four layouts, picked by each entry's statue
 * value from 1 to 4. getViewTypeCount and getItemViewType make the list recycle a row only into a
 * position with the same statue. getView inflates the matching layout on first use and reuses the
 * cached ViewHolder after that. It then fills the holder from fields that depend on statue and,
 * from the second row on, compares each entry with the one before it to choose the icon. The list
 * given to the constructor is kept by reference and read on every call.
 */
package com.galnovel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnovel.bean.Travel;
import com.galnovel.compass.R;
import com.galnovel.utils.StringUtils;

import java.util.List;

public class AddPlanAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Assigned by reference, so changes the caller makes to this list show up here once
	 * notifyDataSetChanged is called.
	 */
	private List<Travel> mList;
	private LayoutInflater mInflater = null;
	private ViewHolder holder = null;

	public AddPlanAdapter(Context context, List<Travel> list) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Must match the four statue cases in getView. Each layout needs its own pool of recycled rows
	 * because the layouts differ.
	 */
	@Override
	public int getViewTypeCount() {
		return 4;
	}

	@Override
	public int getItemViewType(int position) {
		// Maps statue 1..4 to view types 0..3. A statue outside that range gives a type outside
		// 0..getViewTypeCount()-1.
		return mList.get(position).statue - 1;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflating only when convertView is null works across layouts because getItemViewType
		// ensures a recycled row was built for the same statue.
		if (convertView == null) {
			holder = new ViewHolder();
			switch (mList.get(position).statue) {
			case 1:
				System.out.println("111111111=========item_addplan");
				convertView = mInflater
						.inflate(R.layout.item_addplan, null, false);
				break;
			case 2:
				System.out.println("111111111=========item_addplan2");
				convertView = mInflater.inflate(R.layout.item_addplan2, null,
						false);
				break;
			case 3:
				System.out.println("111111111=========item_addplan3");
				convertView = mInflater.inflate(R.layout.item_addplan3, null,
						false);
				break;
			case 4:
				System.out.println("111111111=========item_addplan4");
				convertView = mInflater.inflate(R.layout.item_addplan4, null,
						false);
				break;
			}
			// Every layout is searched for the same set of ids, so one ViewHolder type serves all
			// four. A layout without one of these ids leaves that field null.
			holder.relative1 = (RelativeLayout) convertView
					.findViewById(R.id.relative1);
			holder.textView1 = (TextView) convertView
					.findViewById(R.id.textView1);
			holder.textView2 = (TextView) convertView
					.findViewById(R.id.textView2);
			holder.textView3 = (TextView) convertView
					.findViewById(R.id.textView3);
			holder.textView4 = (TextView) convertView
					.findViewById(R.id.textView4);
			holder.textView5 = (TextView) convertView
					.findViewById(R.id.textView5);
			holder.imageView1 = (ImageView) convertView
					.findViewById(R.id.imageView1);
			holder.time1 = (TextView) convertView.findViewById(R.id.time1);
			holder.time2 = (TextView) convertView.findViewById(R.id.time2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		System.out.println("position===================" + position
				+ "==============");
		// The first row has no predecessor, so it always gets the category icon and skips the
		// position-1 comparison used below.
		if (position == 0) {
			System.out.println("statue===================" + mList.get(position).statue
					+ "==============");
			switch (mList.get(position).statue) {
			case 1:
				holder.textView1.setText(mList.get(position).departPlace);
				holder.textView2.setText(mList.get(position).arrivePlace);
				holder.textView3.setText(mList.get(position).departTime);
				
				holder.textView4.setText("¥" + mList.get(position).totalPrice);
				holder.textView5.setText(mList.get(position).userName);
				
				holder.relative1.setBackgroundResource(R.drawable.plan_jipiao);
				holder.imageView1.setImageResource(R.drawable.menu1);
				break;

			case 2:
				// Statue 2 puts arrivalPlace in both text views and the room count plus the 间
				// suffix in textView3, e.g. numberOfRooms 2 gives "2间".
				holder.textView1.setText(mList.get(position).arrivalPlace);
				holder.textView2.setText(mList.get(position).arrivalPlace);
				holder.textView3.setText(mList.get(position).numberOfRooms + "间");
				// Only in this first-row hotel case is totalPrice checked, so an empty price shows
				// an empty field instead of a lone ¥ sign.
				if(StringUtils.hasText(mList.get(position).totalPrice)) {
					holder.textView4.setText("¥" + mList.get(position).totalPrice);
				} else {
					holder.textView4.setText("");
				}
				
				// time1 and time2 show the arrival date and then the departure date.
				holder.time1.setText(mList.get(position).arrivalDate);
				holder.time2.setText(mList.get(position).departureDate);

				holder.relative1.setBackgroundResource(R.drawable.plan_jiudian);
				holder.imageView1.setImageResource(R.drawable.menu2);
				break;

			case 3:
				holder.textView1.setText(mList.get(position).departPlace);
				holder.textView2.setText(mList.get(position).arrivePlace);
				holder.textView3.setText(mList.get(position).departTime);
				holder.textView4.setText("¥" + mList.get(position).totalPrice);
				holder.textView5.setText(mList.get(position).userName);

				holder.relative1.setBackgroundResource(R.drawable.plan_huoche);
				holder.imageView1.setImageResource(R.drawable.menu5);
				break;
			case 4:
				holder.textView1.setText(mList.get(position).mattersName);
				holder.textView2.setText(mList.get(position).description);
				// Statue 4 puts the price in textView3 and sets neither textView4 nor textView5.
				holder.textView3.setText("¥" + mList.get(position).totalPrice);

				holder.relative1.setBackgroundResource(R.drawable.plan_qita);
				holder.imageView1.setImageResource(R.drawable.qita);
				break;
			}
		} else {
			System.out.println("statue===================" + mList.get(position).statue
					+ "==============");
			switch (mList.get(position).statue) {
			case 1:
				// A row whose statue matches the previous row's gets the circle_123 marker instead
				// of the category icon, so only the first row of each consecutive run shows the
				// icon; e.g. statues 1,1,2 give menu1, circle_123, menu2.
				if (mList.get(position - 1).statue == mList.get(position).statue) {
					holder.imageView1.setImageResource(R.drawable.circle_123);
				} else {
					holder.imageView1.setImageResource(R.drawable.menu1);
				}
				holder.relative1.setBackgroundResource(R.drawable.plan_jipiao);
				holder.textView1.setText(mList.get(position).departPlace);
				holder.textView2.setText(mList.get(position).arrivePlace);
				holder.textView3.setText(mList.get(position).departTime);
				holder.textView4.setText("¥" + mList.get(position).totalPrice);
				holder.textView5.setText(mList.get(position).userName);
				break;

			case 2:
				if (mList.get(position - 1).statue == mList.get(position).statue) {
					holder.imageView1.setImageResource(R.drawable.circle_123);
				} else {
					holder.imageView1.setImageResource(R.drawable.menu2);
				}
				holder.relative1.setBackgroundResource(R.drawable.plan_jiudian);
				holder.textView1.setText(mList.get(position).arrivalPlace);
				holder.textView2.setText(mList.get(position).arrivalPlace);
				holder.textView3.setText(mList.get(position).numberOfRooms + "间");
				// Here the price gets the ¥ prefix without a hasText check, and textView5 also
				// receives userName.
				holder.textView4.setText("¥" + mList.get(position).totalPrice);
				holder.textView5.setText(mList.get(position).userName);
				
				holder.time1.setText(mList.get(position).arrivalDate);
				holder.time2.setText(mList.get(position).departureDate);
				break;

			case 3:
				if (mList.get(position - 1).statue == mList.get(position).statue) {
					holder.imageView1.setImageResource(R.drawable.circle_123);
				} else {
					holder.imageView1.setImageResource(R.drawable.menu5);
				}
				holder.relative1.setBackgroundResource(R.drawable.plan_huoche);
				holder.textView1.setText(mList.get(position).departPlace);
				holder.textView2.setText(mList.get(position).arrivePlace);
				holder.textView3.setText(mList.get(position).departTime);
				holder.textView4.setText("¥" + mList.get(position).totalPrice);
				holder.textView5.setText(mList.get(position).userName);
				break;

			case 4:
				if (mList.get(position - 1).statue == mList.get(position).statue) {
					holder.imageView1.setImageResource(R.drawable.circle_123);
				} else {
					holder.imageView1.setImageResource(R.drawable.qita);
				}
				holder.relative1.setBackgroundResource(R.drawable.plan_qita);
				holder.textView1.setText(mList.get(position).mattersName);
				holder.textView2.setText(mList.get(position).description);
				holder.textView3.setText("¥" + mList.get(position).totalPrice);
				break;
			}
		}

		return convertView;
	}

	/**
	 * One holder type for all four layouts. It is stored as the row's tag so that recycled rows
	 * skip the findViewById lookups.
	 */
	private class ViewHolder {
		ImageView imageView1;
		RelativeLayout relative1;
		TextView textView1, time1, time2, textView2, textView3, textView4,
				textView5;
	}

}
