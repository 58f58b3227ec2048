/*
 * Shows a plain list of strings, one per row, using the one-line pop row layout. The list is kept
 * by reference. A recycled row reuses the TextView cached in its holder.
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
 *	证件类型 / 国籍 列表
 */
public class LinkManTypeAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<String> mList;

	class ViewHolder {
		TextView name;
	}

	public LinkManTypeAdapter(Context context, List<String> list) {
		mInflater = LayoutInflater.from(context);
		this.mList = list;
	}

	@Override
	public int getCount() {
		// The list must be non-null; its size is the row count.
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
			convertView = mInflater.inflate(R.layout.seven_pop_textview, null);
			// The layout's only text view has the id tv_pop; the holder keeps it under the field
			// name.
			holder.name = (TextView) convertView.findViewById(R.id.tv_pop);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The string is shown as given, and it is set again on every call so a recycled row does
		// not keep old text.
		holder.name.setText(mList.get(position));
		return convertView;
	}
}
