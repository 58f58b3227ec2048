/*
 * Shows each string in the list in an item_hoteltime row. The row's TextView serves as the view
 * tag, so recycled rows skip the id lookup.
 */
package com.galnovel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnovel.compass.R;

import java.util.List;

/**
 * Rows of the OLD hotel pickers (room count, latest arrival time): one text each.
 */
public class HotelTimeAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<String> mList;

	public HotelTimeAdapter(Context context, List<String> mList) {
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
			convertView = mInflater.inflate(R.layout.item_hoteltime, null);
			textView1 = (TextView) convertView.findViewById(R.id.textView1);
			convertView.setTag(textView1);
		} else {
			textView1 = (TextView) convertView.getTag();
		}
		// The string is shown unchanged; whatever number or time format the list holds is what the
		// user sees and what getItem returns.
		textView1.setText(mList.get(position));
		return convertView;
	}
}
