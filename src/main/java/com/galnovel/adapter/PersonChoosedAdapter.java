/*
 * Shows one read-only row per ChuChaRen group: cbzx goes in the first text view, and the Chinese
 * names of everyone in its lList go in the second, joined into one line.
 */
package com.galnovel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnovel.bean.ChuChaRen;
import com.galnovel.compass.R;

import java.util.List;

/**
 * The chosen passengers, one row per cost center: the cost center and its people's names.
 */
public class PersonChoosedAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<ChuChaRen> mList;

	public PersonChoosedAdapter(Context context, List<ChuChaRen> mList) {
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
			convertView = mInflater.inflate(R.layout.item_personchoosed, null);
			holder.textView1 = (TextView) convertView.findViewById(R.id.textView1);
			holder.textView2 = (TextView) convertView.findViewById(R.id.textView2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ChuChaRen group = mList.get(position);
		// The separator 、 goes only between entries: three people give "A、B、C", one gives "A", and
		// an empty lList gives an empty line. lList must not be null.
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < group.lList.size(); i++) {
			if (i > 0) {
				names.append("、");
			}
			names.append(group.lList.get(i).nameCn);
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
