/*
 * Binds HotelPositionBean search hits to item_hotelposition rows that show only hotelName.
 */
package com.galnovel.hotel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnovel.compass.R;

import java.util.List;

/**
 * Hotels found by the OLD hotel position search: the hotel name.
 */
public class HotelPositionAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<HotelPositionBean> mList;

	public HotelPositionAdapter(Context context, List<HotelPositionBean> mList) {
		this.mInflater = LayoutInflater.from(context);
		this.mList = mList;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView1;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_hotelposition, null);
			textView1 = (TextView) convertView.findViewById(R.id.textView1);
			// With a single view per row, the TextView itself is stored as the tag instead of a
			// holder object, and the else branch reads it back the same way. A second view in the
			// layout would need a holder.
			convertView.setTag(textView1);
		} else {
			textView1 = (TextView) convertView.getTag();
		}
		textView1.setText(mList.get(position).hotelName);
		return convertView;
	}
}
