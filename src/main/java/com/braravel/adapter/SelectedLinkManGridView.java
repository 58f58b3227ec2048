/*
 * Grid adapter that shows each user's nameCn in a cell that has a delete mark. A tap on the mark
 * hands that user's userId to AddChuChaRenActivity.deleteSelectedUser. The adapter never edits
 * mList itself, so a removed cell disappears only after the list is changed and the adapter is
 * told about it. Cells are recycled through a tag-held ViewHolder.
 */
package com.braravel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravel.bean.CommonUsers;
import com.galnovel.compass.AddChuChaRenActivity;
import com.galnovel.compass.R;

import java.util.List;

/**
 * Grid adapter of the users selected under one cost center; each cell removes its user when its
 * delete mark is tapped.
 */
public class SelectedLinkManGridView extends BaseAdapter {
	private LayoutInflater mInflater = null;
	private List<CommonUsers> mList;

	public SelectedLinkManGridView(Context context, List<CommonUsers> mList) {
		this.mInflater = LayoutInflater.from(context);
		this.mList = mList;
	}

	@Override
	public int getCount() {
		// The list must not be null.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.kylin_item_selectedlinkman_grid, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.delete = (ImageView) convertView.findViewById(R.id.delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(mList.get(position).nameCn);
		// A new listener is attached on every bind, so a recycled cell's mark always refers to the
		// position it currently shows, not the one it was created for.
		holder.delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The user is looked up at tap time, so the userId comes from whatever mList holds
				// at that index when the tap happens.
				AddChuChaRenActivity.deleteSelectedUser(mList.get(position).userId);
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView name;
		ImageView delete;
	}
}
