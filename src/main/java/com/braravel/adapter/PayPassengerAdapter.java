/*
 * Shows one ready-made string per row in the hotel person row layout. The text is already built
 * before it reaches the adapter, and the adapter does no formatting. The list is kept by reference
 * and must not be null.
 */
package com.braravel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnovel.compass.R;

import java.util.List;

/*
 *	支付页乘客列表, 每行一条已拼好的文字
 */
public class PayPassengerAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<String> mList;

	class ViewHolder {
		TextView name;
	}

	public PayPassengerAdapter(Context context, List<String> list) {
		mInflater = LayoutInflater.from(context);
		this.mList = list;
	}

	@Override
	public int getCount() {
		// Row count is the list size; a null list would throw here.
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
			// Only tv_name in this layout is bound; any other views in it keep their inflated
			// defaults.
			convertView = mInflater.inflate(R.layout.seven_hotel_person_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The string is rebound on every call because rows get recycled.
		holder.name.setText(mList.get(position));
		return convertView;
	}
}
