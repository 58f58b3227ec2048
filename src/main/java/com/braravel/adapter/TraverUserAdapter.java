/*
 * Shows and edits the identity documents of one traveller. Each row has a document type, an
 * editable upper-cased number and an expiry value, plus buttons to pick the type, pick the date
 * and delete the row. Picking a type starts LinkManType for a result. Picking a date goes through
 * the DateListener set by SetDateListener. Deleting goes to the static AddTravellerUser.removeIDC.
 * Typed numbers are written straight back into AddTravellerUser.mList by a TextWatcher on each
 * row.
 */
package com.braravel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravel.bean.IdcBean;
import com.braravel.main.LinkManType;
import com.braravel.newpage.AddTravellerUser;
import com.galnovel.compass.R;
import com.galnovel.utils.AllCapTransformationMethod;
import com.galnovel.utils.DateAllUtils;
import com.galnovel.utils.StringUtils;

import java.util.List;

public class TraverUserAdapter extends BaseAdapter {
	private List<IdcBean> mList;
	private LayoutInflater mInflater = null;
	private ViewHolder holder = null;
	private Context context;
	private Activity activity;
	/**
	 * Must be set through SetDateListener before any date row is tapped, because the click handler
	 * calls it without a null check.
	 */
	public DateListener dateListener;

	public TraverUserAdapter(Context context, List<IdcBean> list) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.mList = list;
		// The context must be an Activity, because the type picker is started for a result from
		// it. Any other context fails here with a ClassCastException.
		activity = (Activity) context;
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
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_travelleruser, null);

			holder.day = (TextView) convertView.findViewById(R.id.day);
			holder.idcName = (TextView) convertView.findViewById(R.id.idcName);
			holder.idcNo = (EditText) convertView.findViewById(R.id.idcNo);
			holder.chooseIdcType2 = (LinearLayout) convertView
					.findViewById(R.id.chooseIdcType2);
			holder.chooseidcday = (LinearLayout) convertView
					.findViewById(R.id.chooseidcday);
			holder.view = (View) convertView.findViewById(R.id.view);

			holder.delete = (ImageView) convertView.findViewById(R.id.delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			// The old watcher is removed before setText. Otherwise, filling a recycled row would
			// fire it and write this row's number into the record at the row's previous position.
			holder.idcNo.removeTextChangedListener(holder.watcher);
			holder.idcName.setText(mList.get(position).idcTypeName);
			// A null idcNo throws here, and the catch below then skips the rest of this row's
			// binding.
			holder.idcNo.setText((mList.get(position).idcNo).toUpperCase());
			if (StringUtils.hasText(mList.get(position).expire)) {
				// Expiry values longer than ten characters are parsed as a millisecond count and
				// formatted; shorter ones are shown as stored. A long value that is not numeric
				// throws, which also skips the listener setup below for this row.
				if (mList.get(position).expire.length() > 10) {
					holder.day.setText(DateAllUtils.getDate(Long
							.parseLong(mList.get(position).expire)));
				} else {
					holder.day.setText(mList.get(position).expire);
				}
			} else {
				holder.day.setText("");
			}
			holder.chooseidcday.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dateListener.click(position);
				}
			});
			holder.chooseIdcType2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The tapped row index is stored in the static clickpos before the picker
					// starts with request code 15 and the current AddTravellerUser.type.
					AddTravellerUser.clickpos = position;
					Intent intent = new Intent(context, LinkManType.class);
					intent.putExtra("type", AddTravellerUser.type);
					activity.startActivityForResult(intent, 15);
				}
			});
			holder.delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AddTravellerUser.removeIDC(position);
				}
			});
			holder.idcNo.setTransformationMethod(new AllCapTransformationMethod());
			holder.watcher = new TextWatcher() {
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				// Each edit replaces idcNo of the AddTravellerUser.mList record at this position.
				// When this adapter's record has type 1 and the text is exactly 18 characters,
				// setSex is called for the row.
				public void afterTextChanged(Editable s) {
					try {
						AddTravellerUser.mList.get(position).idcNo = s.toString();
						if (mList.get(position).idcType == 1 && s.length() == 18) {
							AddTravellerUser.setSex(position);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			// A new watcher is built on every bind so that it captures the current position.
			holder.idcNo.addTextChangedListener(holder.watcher);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	public void SetDateListener(DateListener dateListener) {
		this.dateListener = dateListener;
	}

	public interface DateListener {
		public void click(int i);
	}

	class ViewHolder {
		TextView idcName;
		TextView day;
		EditText idcNo;
		LinearLayout chooseIdcType2;
		LinearLayout chooseidcday;
		View view;
		ImageView delete;
		TextWatcher watcher;
	}
}
