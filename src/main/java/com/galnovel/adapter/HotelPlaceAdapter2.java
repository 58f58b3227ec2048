/*
 * Shows each PlaceBean's name in an item_place2 row, with a mark image visible only when the
 * bean's flag is set. Views are recycled through a ViewHolder tag.
 */
package com.galnovel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovel.bean.PlaceBean;
import com.galnovel.compass.R;

import java.util.List;

/**
 * Right list of the OLD hotel place picker: the districts, the chosen one (flag) ticked.
 */
public class HotelPlaceAdapter2 extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<PlaceBean> mList;

	public HotelPlaceAdapter2(Context context, List<PlaceBean> mList) {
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
			convertView = mInflater.inflate(R.layout.item_place2, null);
			holder.textView1 = (TextView) convertView.findViewById(R.id.textView1);
			holder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.textView1.setText(mList.get(position).name);
		// INVISIBLE rather than GONE keeps the mark's space, so names stay aligned whether or not
		// a row is chosen; visibility is set on every bind so a recycled row drops an old mark.
		holder.imageView1.setVisibility(mList.get(position).flag ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}

	class ViewHolder {
		TextView textView1;
		ImageView imageView1;
	}
}
