/*
 * Shows the selected people grouped by cost center, one row per group. The row header is the
 * group's cost center name, or "已选人员" when the name is empty. Each row then gets a nested
 * GridviewForScrollView filled by a SelectedLinkManGridView adapter over the group's
 * commonUsersList.
 */
package com.braravel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braravel.bean.CostCenterUsers;
import com.galnovel.compass.R;
import com.galnovel.view.GridviewForScrollView;

import java.util.List;

public class SelectedLinkManAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	private ViewHolder holder = null;
	private Context context;
	private List<CostCenterUsers> mList;

	public SelectedLinkManAdapter(Context context, List<CostCenterUsers> mList) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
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
		View view = null;
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.kylin_item_selectedlinkman, null);
			holder.CostCenterName = (TextView) view.findViewById(R.id.CostCenterName);
			holder.gridView1 = (GridviewForScrollView) view.findViewById(R.id.gridView1);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) convertView.getTag();
		}

		try {
			// A null costCenterName throws here and is caught, so the header and grid then keep
			// the recycled view's content.
			if (mList.get(position).costCenterName.equals("")) {
				holder.CostCenterName.setText("已选人员");
			}else {
				holder.CostCenterName.setText(mList.get(position).costCenterName);
			}
			
			
			// A new grid adapter is built on every bind, so a recycled row always shows the
			// current group's people.
			SelectedLinkManGridView gridAdapter = new SelectedLinkManGridView(context,
					mList.get(position).commonUsersList);
			holder.gridView1.setAdapter(gridAdapter);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	class ViewHolder {

		TextView CostCenterName;
		GridviewForScrollView gridView1;
	}

}
