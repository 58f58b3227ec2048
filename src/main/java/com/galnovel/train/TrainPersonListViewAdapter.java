/*
 * Supplies the rows of a passenger list from a list of CommonUsers, one inflated row per entry.
 * Each row shows the name, the chosen ID document and, when cost centers are required, the cost
 * center name. Rows are recycled through a ViewHolder stored in the view's tag. The delete icon is
 * hidden when tripFlag is true. Otherwise, tapping it opens a confirmation dialog whose confirm
 * button calls the static TrainWriteOrder.delete with the row's position, so removing the entry
 * and refreshing the list are left to that method.
 */
package com.galnovel.train;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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
import com.galnovel.utils.StringUtils;
import com.galnovel.view.CustomDialog;

import java.util.List;

public class TrainPersonListViewAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	private ViewHolder holder = null;
	private Context mContext;
	private boolean tripFlag;
	private List<CommonUsers> mList;
	private Activity activity;
	
	private class ViewHolder {
		public TextView name;
		public TextView idc;
		public TextView costCenterName;
		public ImageView delete;
		public LinearLayout isShowCostCenter;
	}
	
	/**
	 * The context is cast to Activity, so passing a plain Context throws ClassCastException here.
	 * The list is held by reference, so later changes to it appear after notifyDataSetChanged.
	 */
	public TrainPersonListViewAdapter(Context context, List<CommonUsers> list, boolean tripFlag) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		activity = (Activity) context;
		mList = list;
		this.tripFlag = tripFlag;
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
		// The id is the position itself, so a row's id shifts when an earlier row is removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no row to reuse, so one is inflated and its child
		// views are cached in a holder set as the tag. Otherwise the holder comes back from the
		// tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_passenger_group, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.idc = (TextView) convertView.findViewById(R.id.idc);
			holder.costCenterName = (TextView) convertView.findViewById(R.id.costCenterName);
			holder.delete = (ImageView) convertView.findViewById(R.id.delete);
			holder.isShowCostCenter = (LinearLayout) convertView.findViewById(R.id.isShowCostCenter);//是否可以选择成本中心
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		try {
			if (tripFlag == true) {
				holder.delete.setVisibility(View.INVISIBLE);
			} else {
				holder.delete.setVisibility(View.VISIBLE);
			}
			// Both branches set visibility so a recycled row never keeps the state of the row it
			// showed before. The cost center text is filled only when the section is visible.
			if (Apps.isCostCenterNullable) {
				holder.isShowCostCenter.setVisibility(View.GONE);
			} else {
				holder.isShowCostCenter.setVisibility(View.VISIBLE);
				holder.costCenterName.setText(mList.get(position).costCenterName);
			}
			
			// The Chinese name wins when present. Otherwise the text is lastName, a slash, then
			// firstName, e.g. "X" and "Y" give "X/Y".
			if (StringUtils.hasText(mList.get(position).nameCn)) {
				holder.name.setText(mList.get(position).nameCn);
			}else {
				holder.name.setText(mList.get(position).lastName + "/" + mList.get(position).firstName);
			}
			
			// The text is the document type name, two spaces, then the number. "Passport" with
			// "E123" gives "Passport  E123". A missing number leaves just the name, and a missing
			// name leaves two spaces before the number.
			String idcName = "";
			String idcNum = "";
			if (StringUtils.hasText(mList.get(position).chooseIdcName)) {
				idcName = mList.get(position).chooseIdcName;
			}
			if (StringUtils.hasText(mList.get(position).chooseIdcNo)) {
				idcNum = idcName + "  " + mList.get(position).chooseIdcNo;
			}else{
				idcNum = idcName;
			}
			holder.idc.setText(idcNum);

			// The listener is replaced on every bind so the captured position matches the row this
			// recycled view currently shows.
			holder.delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					CustomDialog.Builder builder = new CustomDialog.Builder(
							mContext);
					builder.setTitle("提示");
					builder.setMessage("你确定要删除吗?");
					builder.setPositiveButton("确定",
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog1,
										int which) {
									dialog1.dismiss();
									TrainWriteOrder.delete(position);
								}
							});
					builder.setNegativeButton("取消",
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog2,
										int which) {
									dialog2.dismiss();
								}
							});
					builder.create().show();
				}
			});
		} catch (Exception e) {
			// Any exception while binding is only printed, and the row is still returned, possibly
			// only partly filled.
			e.printStackTrace();
		}
		return convertView;
	}
}
