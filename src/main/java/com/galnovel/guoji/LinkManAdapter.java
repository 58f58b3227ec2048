/*
 * Binds a list of LinkMenBean contacts to item_linkman rows. Each row shows a letter header, a
 * display name and a tick image. Recycled rows reuse their views through a ViewHolder kept as the
 * view tag. The adapter keeps the caller's list reference as given, so later edits to that list
 * show when the list is redrawn.
 */
package com.galnovel.guoji;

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
 * Contacts of the OLD international passenger picker, grouped by initial, the chosen ones (flag) ticked.
 */
public class LinkManAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<LinkMenBean> mList;

	public LinkManAdapter(Context context, List<LinkMenBean> mList) {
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
			convertView = mInflater.inflate(R.layout.item_linkman, null);
			holder.catalog = (TextView) convertView.findViewById(R.id.catalog);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		LinkMenBean man = mList.get(position);
		// A header appears only on the first row of a run of equal sortLetters, so the list must
		// keep equal letters next to each other, as sorting with PinyinComparatorGuoji does;
		// letters A, A, B give headers on rows 0 and 2 only. A hidden header uses GONE so it takes
		// no space.
		if (position == 0 || !man.sortLetters.equals(mList.get(position - 1).sortLetters)) {
			holder.catalog.setVisibility(View.VISIBLE);
			holder.catalog.setText(man.sortLetters);
		} else {
			holder.catalog.setVisibility(View.GONE);
		}
		// An empty nameCn falls back to name; nameCn must not be null because equals is called on
		// it.
		holder.title.setText(man.nameCn.equals("") ? man.name : man.nameCn);
		// The tick is set as the background, not the image source, on every bind, so a recycled
		// row never keeps another contact's state.
		holder.imageView1.setBackgroundResource(man.flag ? R.drawable.lv_gou : R.drawable.lv_ungou);
		return convertView;
	}

	class ViewHolder {
		TextView catalog;
		TextView title;
		ImageView imageView1;
	}
}
