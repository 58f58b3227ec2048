/*
 * Binds a list of CommonUsers to rows inflated from item_hotel_submit. Each row shows the person's
 * name, ID number and ID type, plus a cost-center row whose visibility follows the global
 * Apps.isCostCenterNullable flag. getView inflates the row and looks up its child views once,
 * caches them in a ViewHolder stored as the view's tag, and reuses them on later calls. The list
 * handed to the constructor is kept as given and read on every getView call.
 */
package com.galnovel.hotel;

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
import com.galnovel.utils.StringUtils;

import java.util.List;

public class HotelSubmitOrderAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	private List<CommonUsers> mList;
	private ViewHolder holder = null;
	private Context mContext;

	/**
	 * The list is held by reference, so a caller that changes it must call notifyDataSetChanged
	 * before the rows show the change.
	 */
	public HotelSubmitOrderAdapter(Context cx, List<CommonUsers> list) {
		mInflater = LayoutInflater.from(cx);
		mContext = cx;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	};

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so a row's id changes when the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no recycled row to reuse. The holder is set as the new
		// view's tag so that later calls skip the findViewById lookups.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_hotel_submit, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.idcNo = (TextView) convertView.findViewById(R.id.idcNo);
			holder.priceDetails = (TextView) convertView
					.findViewById(R.id.priceDetails);
			holder.costCenterName = (TextView) convertView
					.findViewById(R.id.costCenterName);
			holder.idcName = (TextView) convertView.findViewById(R.id.idcName);
			holder.trip_name = (TextView) convertView
					.findViewById(R.id.trip_name);
			holder.show_Singletrip = (LinearLayout) convertView.findViewById(R.id.show_Singletrip);
			holder.show_costCenter = (LinearLayout) convertView.findViewById(R.id.show_costCenter);
			holder.show_details = (LinearLayout) convertView.findViewById(R.id.show_details);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Any exception while binding, such as a position past the end of the list, is printed.
		// The row is then returned with whatever text it already held, which for a recycled view
		// is the previous item's values.
		try {
			// The single-trip section is hidden on every row, whatever the data.
			holder.show_Singletrip.setVisibility(View.GONE);

			// When the flag is set, the cost-center row is hidden and its text is left as it was.
			if(Apps.isCostCenterNullable) {
				holder.show_costCenter.setVisibility(View.GONE);
			} else {
				holder.show_costCenter.setVisibility(View.VISIBLE);
				holder.costCenterName.setText(mList.get(position).costCenterName);
			}

			holder.name.setText(mList.get(position).nameCn);
			if (!StringUtils.hasText(mList.get(position).idcNo)) {
				holder.idcNo.setText(mList.get(position).idcNo);
			} else {
				holder.idcNo.setText("证件号");
			}
			if (!StringUtils.hasText(Apps.getIdcName(mList.get(position).idcType))) {
				holder.idcName.setText(Apps.getIdcName(mList.get(position).idcType));
			} else {
				holder.idcName.setText("证件类型");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	class ViewHolder {
		LinearLayout show_Singletrip;
		LinearLayout show_costCenter;
		LinearLayout show_details;
		TextView name, idcNo, priceDetails, costCenterName, idcName, trip_name;
	}

}
