/*
 * Binds each HotelList to an item_hotellist row: a photo loaded from sImage, then name, address,
 * review score and lowest price. The photo goes through Universal Image Loader using the display
 * options from Apps.getOpint. Rows are recycled through a ViewHolder tag.
 */
package com.galnovel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovel.application.Apps;
import com.galnovel.bean.HotelList;
import com.galnovel.compass.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Rows of the OLD hotel list: photo, name, address, review score and lowest price.
 */
public class HotelListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<HotelList> mList;

	public HotelListAdapter(Context context, List<HotelList> mList) {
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
			convertView = mInflater.inflate(R.layout.item_hotellist, null);
			holder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.hotelName = (TextView) convertView.findViewById(R.id.hotelName);
			holder.hotelAddress = (TextView) convertView.findViewById(R.id.hotelAddress);
			holder.reviewScore = (TextView) convertView.findViewById(R.id.reviewScore);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HotelList hotel = mList.get(position);
		// Called on every bind, recycled views included, so the image view is always pointed at
		// this hotel's sImage; ImageLoader's singleton must be initialised with a configuration
		// before this adapter is used, or displayImage throws.
		ImageLoader.getInstance().displayImage(hotel.sImage, holder.imageView1, Apps.getOpint());
		holder.hotelName.setText(hotel.hotelName);
		holder.hotelAddress.setText(hotel.hotelAddress);
		// For example, reviewScore 95 and lowerPrice 288 give 95好评 and ¥288起.
		holder.reviewScore.setText(hotel.reviewScore + "好评");
		holder.price.setText("¥" + hotel.lowerPrice + "起");
		return convertView;
	}

	class ViewHolder {
		ImageView imageView1;
		TextView hotelName;
		TextView hotelAddress;
		TextView reviewScore;
		TextView price;
	}
}
