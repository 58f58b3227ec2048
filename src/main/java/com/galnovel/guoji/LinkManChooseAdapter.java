/*
 * Binds ChengBenCenter groups to item_linkmanchoose rows, one row per group. The group's cbzx goes
 * in the first text and its members' names, joined, go in the second. Recycled rows keep their two
 * TextViews in a ViewHolder tag.
 */
package com.galnovel.guoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnovel.compass.R;

import java.util.List;

/**
 * The chosen contacts, one row per cost center: the cost center and its people's names.
 */
public class LinkManChooseAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<ChengBenCenter> mList;

	public LinkManChooseAdapter(Context context, List<ChengBenCenter> mList) {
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
			convertView = mInflater.inflate(R.layout.item_linkmanchoose, null);
			holder.textView1 = (TextView) convertView.findViewById(R.id.textView1);
			holder.textView2 = (TextView) convertView.findViewById(R.id.textView2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ChengBenCenter group = mList.get(position);
		// Each member contributes nameCn, or name when nameCn is empty, with the Chinese
		// enumeration mark placed only between entries; members X and Y give "X、Y". An empty links
		// list leaves the second text empty.
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < group.links.size(); i++) {
			if (i > 0) {
				names.append("、");
			}
			LinkMenBean man = group.links.get(i);
			names.append(man.nameCn.equals("") ? man.name : man.nameCn);
		}
		holder.textView1.setText(group.cbzx);
		holder.textView2.setText(names.toString());
		return convertView;
	}

	class ViewHolder {
		TextView textView1;
		TextView textView2;
	}
}
