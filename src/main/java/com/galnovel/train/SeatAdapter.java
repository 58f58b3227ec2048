/*
 * Binds TrainSeatBean entries to item_pop rows. Each row shows its type letter mapped to a
 * labelled name and a tick image chosen by flag. Recycled rows reuse their views through a
 * ViewHolder tag.
 */
package com.galnovel.train;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovel.bean.TrainSeatBean;
import com.galnovel.compass.R;

import java.util.List;

/**
 * Train-type filter of the train list (G, D, Z, T, K), ticked when flag is set.
 */
public class SeatAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<TrainSeatBean> mList;

	public SeatAdapter(Context context, List<TrainSeatBean> list) {
		mInflater = LayoutInflater.from(context);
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_pop, null);
			holder = new ViewHolder();
			// The text view is looked up with android.support.v4.R.id.text, not the app's own R,
			// so item_pop must declare that id.
			holder.text = (TextView) convertView.findViewById(android.support.v4.R.id.text);
			holder.image1 = (ImageView) convertView.findViewById(R.id.image1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.text.setText(typeName(mList.get(position).type));
		// Both branches set an image, so a recycled row never keeps the tick of another type.
		if (mList.get(position).flag) {
			holder.image1.setImageResource(R.drawable.gouxuan_yes);
		} else {
			holder.image1.setImageResource(R.drawable.gouxuan_un);
		}
		return convertView;
	}

	/**
	 * Maps the five known type letters to their labels and returns any other value unchanged, so
	 * "G" shows "G-高铁" and "X" shows "X". A null type also comes back as null, because equals is
	 * called on the constants.
	 */
	private static String typeName(String type) {
		if ("G".equals(type)) {
			return "G-高铁";
		} else if ("D".equals(type)) {
			return "D-动车";
		} else if ("Z".equals(type)) {
			return "Z-直达";
		} else if ("T".equals(type)) {
			return "T-特快";
		} else if ("K".equals(type)) {
			return "K-快速";
		}
		return type;
	}

	class ViewHolder {
		TextView text;
		ImageView image1;
	}
}
