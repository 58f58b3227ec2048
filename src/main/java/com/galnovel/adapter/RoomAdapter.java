/*
 * Binds a list of HotelRatePlans to rows of an Android list view, one row per plan in the list's
 * order. getView reuses rows through a ViewHolder kept as the row's tag. It clears the four text
 * fields, then fills them with a price from the plan's first nightly rate, the plan name, a
 * cancellation label picked from the change rule's changeType, and a label picked from maketype.
 * The list is kept by reference, so the row count follows whatever the caller's list holds.
 */
package com.galnovel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnovel.bean.HotelRatePlans;
import com.galnovel.compass.R;

import java.util.List;

public class RoomAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	private Context mContext;
	private List<HotelRatePlans> mList;

	/**
	 * The list must be non-null, because getCount calls size on it with no check.
	 */
	public RoomAdapter(Context context, List<HotelRatePlans> list) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mList = list;
	}

	private ViewHolder holder = null;

	private class ViewHolder {
		ImageView imageView1;
		TextView textView1;
		TextView textView2;
		TextView textView3;
		RelativeLayout relative1;
		TextView markType;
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
		// The id is just the position, so ids shift when the list changes and are not tied to a
		// plan.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row inflates the layout and caches its child views in a holder once. A recycled
		// row gets them back from its tag, so findViewById runs only for new rows.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_roomprice, null);

			holder.imageView1 = (ImageView) convertView
					.findViewById(R.id.imageView1);
			holder.textView1 = (TextView) convertView
					.findViewById(R.id.textView11);
			holder.textView2 = (TextView) convertView
					.findViewById(R.id.textView22);
			holder.textView3 = (TextView) convertView
					.findViewById(R.id.textView33);
			holder.markType = (TextView) convertView.findViewById(R.id.markType);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A recycled row still shows the previous plan's text. Clearing first means any field
		// whose value fails below stays blank rather than stale.
		holder.textView1.setText("");
		holder.textView2.setText("");
		holder.textView3.setText("");
		holder.markType.setText("");

		// Any exception is printed and swallowed, and the row keeps what was set before the
		// failure. For example, if nightlyRates is empty, get(0) throws at once, so all four
		// fields stay blank. If only changeType is missing, the price and name show but both
		// labels stay blank.
		try {
			// The price is "¥" joined with the first night's salePrice, so a salePrice of 320
			// shows "¥320".
			holder.textView1.setText("¥"
					+ mList.get(position).nightlyRates.get(0).salePrice);
			holder.textView2.setText(mList.get(position).ratePlanName);
			// changeType values other than these three leave textView3 empty.
			if (mList.get(position).changeRule.getString("changeType").equals(
					"NoChange")) {
				holder.textView3.setText("不可取消");
			} else if (mList.get(position).changeRule.getString("changeType")
					.equals("AnyChange")) {
				holder.textView3.setText("随时取消");
			} else if (mList.get(position).changeRule.getString("changeType")
					.equals("LimitedChange")) {
				holder.textView3.setText("限时取消");
			}
			
			
			
			// Only maketype values 1 to 4 set a label; any other value leaves markType empty.
			switch (mList.get(position).maketype) {
				case 1:
					holder.markType.setText("预付");
					break;
				case 2:
					holder.markType.setText("担保");
					break;
				case 3:
					holder.markType.setText("企业协议");
					break;
				case 4:
					holder.markType.setText("罗盘协议");
					break;

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

}
