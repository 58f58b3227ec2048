/*
 * Shows cost centre names in a list and paints the entry whose ischeck flag is set with the
 * selected style. Every other entry gets the plain style. It reads the caller's list by reference,
 * so toggling ischeck on a bean and refreshing the adapter is enough to move the highlight. Rows
 * are recycled through a tag-held ViewHolder.
 */
package com.braravel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravel.bean.CostCenterBean;
import com.galnovel.compass.R;

import java.util.List;

/*
 *	成本中心
 */
public class CostCenterAdapter extends BaseAdapter {
	/**
	 * Built once in the constructor from the given context and reused for every row.
	 */
	private LayoutInflater mInflater = null;
	private List<CostCenterBean> mList;
	private Context context;

	class ViewHolder {
		TextView name;
		LinearLayout linear;
	}

	public CostCenterAdapter(Context context, List<CostCenterBean> list) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		// The list must not be null; unlike the approver adapters, there is no empty fallback
		// here.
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
			convertView = mInflater.inflate(R.layout.new_pop_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.linear = (LinearLayout) convertView.findViewById(R.id.linear);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The name is rebound on every call, because the row may be a recycled one.
		holder.name.setText(mList.get(position).costCenterName);
		// 选中的成本中心高亮
		if (mList.get(position).ischeck) {
			holder.name.setTextColor(context.getResources().getColor(R.color.white));
			holder.linear.setBackgroundResource(R.drawable.bk_passengerchoose);
		} else {
			holder.name.setTextColor(context.getResources().getColor(R.color.text_black));
			holder.linear.setBackgroundResource(R.drawable.bk_gray);
		}
		return convertView;
	}
}
