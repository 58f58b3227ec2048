/*
 * Binds each saved traveller record to a row showing Chinese name, Latin name, phone and up to
 * three identity documents, and puts a delete button behind a confirmation dialog. getView reuses
 * rows through the ViewHolder kept in each view's tag, then fills every field from the record at
 * that position. The static TravellerUser.isEdit flag is read on every bind and decides whether a
 * row shows the delete icon or the other icon. A confirmed delete passes the record's contactId to
 * the static TravellerUser.delete.
 */
package com.braravel.adapter;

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
import com.braravel.newpage.TravellerUser;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;
import com.galnovel.utils.StringUtils;
import com.galnovel.view.CustomDialog;

import java.util.List;

public class TravellerUserAdapter extends BaseAdapter {
	private List<CommonUsers> mList;
	private LayoutInflater mInflater = null;
	/**
	 * Shared scratch field: each getView call overwrites it with the holder of the row being
	 * bound, so it only means something inside one call.
	 */
	private ViewHolder holder = null;
	private Context context;
	public TravellerUserAdapter(Context context, List<CommonUsers> list) {
		mInflater = LayoutInflater.from(context);
		this.context=context;
		this.mList = list;
	}

    
	public int getCount() {
		return mList.size();
	}

	
	public Object getItem(int position) {
		return mList.get(position);
	}

	
	public long getItemId(int position) {
		// The row id is just the position, so ids do not follow a record when the list is
		// reordered.
		return position;
	}

	
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row inflates the layout and caches its child views in a holder tag. A recycled row
		// reuses that holder, so every field below has to be reset on each bind, or values from
		// another traveller stay on screen.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.new_traveller_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.enName = (TextView) convertView.findViewById(R.id.enName);
			holder.phone = (TextView) convertView.findViewById(R.id.phone);
			holder.idcName1 = (TextView) convertView.findViewById(R.id.idcName1);
			holder.idcNo1 = (TextView) convertView.findViewById(R.id.idcNo1);
			holder.idcName2 = (TextView) convertView.findViewById(R.id.idcName2);
			holder.idcNo2 = (TextView) convertView.findViewById(R.id.idcNo2);
			holder.idcName3 = (TextView) convertView.findViewById(R.id.idcName3);
			holder.idcNo3 = (TextView) convertView.findViewById(R.id.idcNo3);
			holder.delete = (ImageView) convertView.findViewById(R.id.delete);
			holder.linear_mobile = (LinearLayout) convertView.findViewById(R.id.linear_mobile);
			holder.linear1 = (LinearLayout) convertView.findViewById(R.id.linear1);
			holder.linear2 = (LinearLayout) convertView.findViewById(R.id.linear2);
			holder.linear3 = (LinearLayout) convertView.findViewById(R.id.linear3);
			holder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			holder.name.setText(mList.get(position).nameCn);
			// The Latin name is shown as "last/first" only when lastName has text, so "LI" and
			// "MING" give "LI/MING". A blank lastName clears the field even when firstName is set.
			if(StringUtils.hasText(mList.get(position).lastName)){
				holder.enName.setText(mList.get(position).lastName+"/"+mList.get(position).firstName);
			}else{
				holder.enName.setText("");
			}
			if(StringUtils.hasText(mList.get(position).phone)){
				holder.linear_mobile.setVisibility(View.VISIBLE);
				holder.phone.setText(mList.get(position).phone);
			}else{
				holder.linear_mobile.setVisibility(View.GONE);
				holder.phone.setText("");
			}
			// The first document line is always filled. Lines two and three are shown only when
			// their numbers have text; when hidden they keep whatever text the recycled row had.
			holder.idcName1.setText(Apps.getIdcName(mList.get(position).idcType));
			holder.idcNo1.setText(mList.get(position).idcNo);
			if(StringUtils.hasText(mList.get(position).idcNo2)){
				holder.linear2.setVisibility(View.VISIBLE);
				holder.idcName2.setText(Apps.getIdcName(mList.get(position).idcType2));
				holder.idcNo2.setText(mList.get(position).idcNo2);
			}else{
				holder.linear2.setVisibility(View.GONE);
			}
			if(StringUtils.hasText(mList.get(position).idcNo3)){
				holder.linear3.setVisibility(View.VISIBLE);
				holder.idcName3.setText(Apps.getIdcName(mList.get(position).idcType3));
				holder.idcNo3.setText(mList.get(position).idcNo3);
			}else{
				holder.linear3.setVisibility(View.GONE);
			}
			// The delete icon and imageView1 are never shown together. They follow the static flag
			// as it is at bind time, so a change to the flag appears only after rows are bound
			// again.
			if(TravellerUser.isEdit){
				holder.delete.setVisibility(View.VISIBLE);
				holder.imageView1.setVisibility(View.GONE);				
			}else{
				holder.delete.setVisibility(View.GONE);
				holder.imageView1.setVisibility(View.VISIBLE);				
			}
			holder.delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					CustomDialog.Builder builder = new CustomDialog.Builder(context);
					builder.setTitle("提示");
					builder.setMessage("确定要删除常旅客" + mList.get(position).nameCn + "?");
					builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					// The button registered as negative does the delete: it dismisses the dialog
					// first, then passes the record's contactId to TravellerUser.delete.
					builder.setNegativeButton("确定",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							TravellerUser.delete( mList.get(position).contactId);
						}
					});
					builder.create().show();
					
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView enName;
		TextView phone;
		TextView idcName1;
		TextView idcNo1;
		TextView idcName2;
		TextView idcNo2;
		TextView idcName3;
		TextView idcNo3;
		LinearLayout linear1;
		LinearLayout linear2;
		LinearLayout linear3;
		LinearLayout linear_mobile;
		ImageView delete;
		ImageView imageView1;
	}
}
