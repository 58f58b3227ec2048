/*
 * Binds CommonUsers guests to item_hotelperson rows and wires each row's edit and delete buttons
 * back to the hotel order screen. Edit sends the guest as JSON, with its list position, to
 * GuoJiPassengerEdit. Delete calls the static HotelOrderWrite.delete with the same position. Both
 * rely on this adapter's positions matching that screen's guest list.
 */
package com.galnovel.hotel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravel.bean.CommonUsers;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;
import com.galnovel.guoji.GuoJiPassengerEdit;

import java.util.List;

/**
 * Guests of the OLD hotel order form: name and document, an edit button (answered in
 * HotelOrderWrite.onActivityResult, request 13) and a delete button (HotelOrderWrite.delete).
 */
public class HotelPersonAdapter extends BaseAdapter {
	private Context mContext;
	private List<CommonUsers> mList;

	public HotelPersonAdapter(Context context, List<CommonUsers> mList) {
		this.mContext = context;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hotelperson, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.idcName = (TextView) convertView.findViewById(R.id.idcName);
			holder.idcNo = (TextView) convertView.findViewById(R.id.idcNo);
			holder.edit = (ImageView) convertView.findViewById(R.id.edit);
			holder.delete = (ImageView) convertView.findViewById(R.id.delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final CommonUsers user = mList.get(position);
		// nameCn is used when it is non-empty; otherwise the name is built as
		// "lastName/firstName", so lastName WANG and firstName LEI show "WANG/LEI".
		if (!TextUtils.isEmpty(user.nameCn)) {
			holder.name.setText(user.nameCn);
		} else {
			holder.name.setText(user.lastName + "/" + user.firstName);
		}
		// The document type code is turned into its display name by Apps.getIdcName.
		holder.idcName.setText(Apps.getIdcName(user.idcType));
		holder.idcNo.setText(user.idcNo);
		// Both listeners are set again on every bind, so a recycled row acts on its current guest
		// and position, not the ones it first showed.
		holder.edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, GuoJiPassengerEdit.class);
				intent.putExtra("json", user.toJson().toString());
				intent.putExtra("position", position);
				// mContext must be an Activity for the cast below, and the result comes back under
				// request code 13.
				intent.putExtra("isPlane", false);
				((Activity) mContext).startActivityForResult(intent, 13);
			}
		});
		holder.delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HotelOrderWrite.delete(position);
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView idcName;
		TextView idcNo;
		ImageView edit;
		ImageView delete;
	}
}
