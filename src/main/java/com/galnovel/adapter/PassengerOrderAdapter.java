/*
 * Shows the passengers of a one-way flight confirmation as read-only rows; nothing can be edited
 * or removed here. Each row shows the user's Chinese name and document number as stored, and turns
 * idcType into a label through Apps.getIdcName. The cost center is shown only when
 * Apps.isCostCenterNullable is false, and each row ends with a one-line insurance summary.
 */
package com.galnovel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravel.bean.CommonUsers;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;

import java.util.List;

/**
 * Passengers of the OLD one-way flight confirmation: name, document, cost center and insurance.
 */
public class PassengerOrderAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<CommonUsers> mList;

	public PassengerOrderAdapter(Context context, List<CommonUsers> mList) {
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
			convertView = mInflater.inflate(R.layout.item_passengerorder, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.idcName = (TextView) convertView.findViewById(R.id.idcName);
			holder.idcNo = (TextView) convertView.findViewById(R.id.idcNo);
			holder.costCenterName = (TextView) convertView.findViewById(R.id.costCenterName);
			holder.show_costCenter = (LinearLayout) convertView.findViewById(R.id.show_costCenter);
			holder.baoxian = (TextView) convertView.findViewById(R.id.baoxian);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CommonUsers user = mList.get(position);
		// Only nameCn is used, with no last/first fallback, so a passenger without a Chinese name
		// shows a blank name.
		holder.name.setText(user.nameCn);
		holder.idcName.setText(Apps.getIdcName(user.idcType));
		holder.idcNo.setText(user.idcNo);
		// The flag is read on every bind, so the block's visibility is reset for recycled rows as
		// well.
		if (Apps.isCostCenterNullable) {
			holder.show_costCenter.setVisibility(View.GONE);
		} else {
			holder.show_costCenter.setVisibility(View.VISIBLE);
			holder.costCenterName.setText(user.costCenterName);
		}
		// A non-empty insurancesId selects the summary of name, price after a ¥ sign, and count:
		// name A, price 20 and count 1 give "A ¥20(1份)". A null or empty id shows 无.
		if (user.insurancesId != null && !user.insurancesId.equals("")) {
			holder.baoxian.setText(user.insurancesName + " ¥" + user.insurancesPrice + "(" + user.insurancesNum + "份)");
		} else {
			holder.baoxian.setText("无");
		}
		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView idcName;
		TextView idcNo;
		TextView costCenterName;
		TextView baoxian;
		LinearLayout show_costCenter;
	}
}
