/*
 * Binds HotelCancleBean reasons to item_hotelcancle rows, each showing the reason's name and a
 * tick image chosen by isCheck. Recycled rows reuse their views through a ViewHolder tag. The
 * adapter keeps no selection of its own, so the tick changes only after the caller updates isCheck
 * and the list is redrawn.
 */
package com.galnovel.hotel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovel.compass.R;

import java.util.List;

/**
 * Cancel reasons of an OLD hotel order, the chosen one (isCheck) ticked.
 */
public class HotelCancleAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<HotelCancleBean> mList;

	public HotelCancleAdapter(Context context, List<HotelCancleBean> mList) {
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_hotelcancle, null);
			holder.textView1 = (TextView) convertView.findViewById(R.id.textView1);
			holder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.textView1.setText(mList.get(position).name);
		// The image is set on every bind in both cases, so a recycled row never keeps the previous
		// reason's tick.
		holder.imageView1.setImageResource(mList.get(position).isCheck ? R.drawable.gouxuan_yes : R.drawable.gouxuan_un);
		return convertView;
	}

	class ViewHolder {
		TextView textView1;
		ImageView imageView1;
	}
}
