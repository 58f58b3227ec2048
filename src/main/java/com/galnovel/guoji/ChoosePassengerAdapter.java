/*
 * Adapter for the passenger list of the international order pages. It works directly on the
 * caller's list, so changes to that list appear after notifyDataSetChanged. Each row binds from a
 * recycled ViewHolder. The delete icon asks for confirmation, then calls the static delete of
 * whichever order page hosts the adapter, passing the row position.
 */
package com.galnovel.guoji;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravel.bean.CommonUsers;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;
import com.galnovel.view.CustomDialog;

import java.util.List;

/**
 * Passengers chosen on the international order pages (GuoJiOrderWrite, WFGuoJiOrderWrite). Each row shows name, ID document, the
 * civil-servant check result (servant fares), an optional cost center and a delete icon.
 */
public class ChoosePassengerAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;
	private List<CommonUsers> mList;
	/**
	 * When true, the check result in user.results is appended to the ID line.
	 */
	private boolean isServant;

	private class ViewHolder {
		public TextView name;
		public TextView idc;
		public TextView costCenterName;
		public ImageView delete;
		public LinearLayout isShowCostCenter;
	}

	public ChoosePassengerAdapter(Context context, List<CommonUsers> list, boolean isServant) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mList = list;
		this.isServant = isServant;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Looks up the views once per new row view and keeps them in the tag for recycled rows.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_passenger_group, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.idc = (TextView) convertView.findViewById(R.id.idc);
			holder.costCenterName = (TextView) convertView.findViewById(R.id.costCenterName);
			holder.delete = (ImageView) convertView.findViewById(R.id.delete);
			holder.isShowCostCenter = (LinearLayout) convertView.findViewById(R.id.isShowCostCenter);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CommonUsers user = mList.get(position);
		// Set on every bind, because a recycled view keeps whatever state it had before.
		holder.delete.setVisibility(View.VISIBLE);
		// Reads the global flag on each bind: the cost-center row is hidden when
		// Apps.isCostCenterNullable is true and shown with the name otherwise.
		if (Apps.isCostCenterNullable) {
			holder.isShowCostCenter.setVisibility(View.GONE);
		} else {
			holder.isShowCostCenter.setVisibility(View.VISIBLE);
			holder.costCenterName.setText(user.costCenterName);
		}
		// Uses the Chinese name when present; otherwise shows lastName/firstName.
		if (!TextUtils.isEmpty(user.nameCn)) {
			holder.name.setText(user.nameCn);
		} else {
			holder.name.setText(user.lastName + "/" + user.firstName);
		}
		// The document name and the number are joined by two spaces, and either part is left out
		// when empty, so a row can show only the number or nothing.
		String idc = (TextUtils.isEmpty(user.chooseIdcName) ? "" : user.chooseIdcName)
				+ (TextUtils.isEmpty(user.chooseIdcNo) ? "" : "  " + user.chooseIdcNo);
		if (isServant && !TextUtils.isEmpty(user.results)) {
			idc = idc + "  " + user.results;
		}
		holder.idc.setText(idc);
		// A new listener on every bind captures the current position, so a recycled view deletes
		// its own row.
		holder.delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
				builder.setTitle("提示");
				builder.setMessage("你确定要删除吗?");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Any host other than WFGuoJiOrderWrite goes to GuoJiOrderWrite.delete.
						if (mContext instanceof WFGuoJiOrderWrite) {
							WFGuoJiOrderWrite.delete(position);
						} else {
							GuoJiOrderWrite.delete(position);
						}
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				// Nothing is deleted unless 确定 is pressed; 取消 only closes the dialog.
				builder.create().show();
			}
		});
		return convertView;
	}
}
