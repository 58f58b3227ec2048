/*
 * Binds each ApproveBean to one item_approve row: applicant name, route, reason, budget after a ¥
 * sign, apply time and state name. Row views are recycled through a ViewHolder stored as the
 * view's tag, so the id lookups run only when a view is first inflated. MyTravelAdapter reuses
 * this class unchanged.
 */
package com.galnovel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnovel.bean.ApproveBean;
import com.galnovel.compass.R;

import java.util.List;

/**
 * 行程单列表（审批）：申请人、行程、事由、预算、申请时间与状态
 */
public class ApproveAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<ApproveBean> mList;

	public ApproveAdapter(Context context, List<ApproveBean> mList) {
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
			convertView = mInflater.inflate(R.layout.item_approve, null);
			holder.applyUserName = (TextView) convertView.findViewById(R.id.applyUserName);
			holder.city = (TextView) convertView.findViewById(R.id.city);
			holder.reason = (TextView) convertView.findViewById(R.id.reason);
			holder.budget = (TextView) convertView.findViewById(R.id.budget);
			holder.applyTime = (TextView) convertView.findViewById(R.id.applyTime);
			holder.state = (TextView) convertView.findViewById(R.id.state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ApproveBean bean = mList.get(position);
		holder.applyUserName.setText(bean.applyUserName);
		// The city names are joined by a dash; for example, departure Beijing and arrival Shanghai
		// give Beijing-Shanghai.
		holder.city.setText(bean.tripDepartCityName + "-" + bean.tripArriveCityName);
		holder.reason.setText(bean.reason);
		holder.budget.setText("¥" + bean.budget);
		holder.applyTime.setText(bean.applyTime);
		// state may be null; the row then shows an empty text instead of reading stateName from
		// it.
		holder.state.setText(bean.state == null ? "" : bean.state.stateName);
		return convertView;
	}

	class ViewHolder {
		TextView applyUserName, city, reason, budget, applyTime, state;
	}
}
