/*
 * Shows a train's stops in a ListView, one row per RailwayStations entry, with index, name,
 * arrival, departure and the interval in minutes. getView fills each row and colours it: a row
 * whose station name equals TrainListActivity.start_place or end_place is drawn in train_yellow,
 * and every other row in black. Recycled rows keep their ViewHolder in the view's tag, so the
 * child views are looked up only once per inflated row.
 */
package com.galnovel.train;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnovel.bean.RailwayStations;
import com.galnovel.compass.R;

import java.util.List;

public class RailwayStationAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	/**
	 * Shared across getView calls and reassigned on every call, so it only ever refers to the row
	 * being bound right now.
	 */
	private ViewHolder holder = null;
	private List<RailwayStations> mList;
	private Context context;

	public RailwayStationAdapter(Context context, List<RailwayStations> list) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		this.mList = list;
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
		// The item id is the position itself, so ids change when the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when the ListView has no view to recycle; the holder stored
		// with setTag is read back on later calls.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_train_stop, null);
			holder.textView2 = (TextView) convertView.findViewById(R.id.textView2);
			holder.textView3 = (TextView) convertView.findViewById(R.id.textView3);
			holder.textView4 = (TextView) convertView.findViewById(R.id.textView4);
			holder.textView5 = (TextView) convertView.findViewById(R.id.textView5);
			holder.textView6 = (TextView) convertView.findViewById(R.id.textView6);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			holder.textView2.setText(mList.get(position).stationIndex);
			holder.textView3.setText(mList.get(position).stationName);
			holder.textView4.setText(mList.get(position).arriveTime);
			holder.textView5.setText(mList.get(position).departTime);
			// The interval is shown with a minutes suffix, e.g. 5 becomes "5分钟".
			holder.textView6.setText(mList.get(position).interval + "分钟");
			
			// Both branches set every colour because a recycled row keeps whatever colour it was
			// last given. Without the else branch, a reused endpoint row would stay yellow. If
			// start_place is null, the exception is swallowed below, and the row keeps its text
			// but also keeps its old colours.
			if (TrainListActivity.start_place.equals(mList.get(position).stationName)||
				TrainListActivity.end_place.equals(mList.get(position).stationName)) {
				holder.textView2.setTextColor(context.getResources().getColor(R.color.train_yellow));
				holder.textView3.setTextColor(context.getResources().getColor(R.color.train_yellow));
				holder.textView4.setTextColor(context.getResources().getColor(R.color.train_yellow));
				holder.textView5.setTextColor(context.getResources().getColor(R.color.train_yellow));
				holder.textView6.setTextColor(context.getResources().getColor(R.color.train_yellow));
			}else {
				holder.textView2.setTextColor(context.getResources().getColor(R.color.black));
				holder.textView3.setTextColor(context.getResources().getColor(R.color.black));
				holder.textView4.setTextColor(context.getResources().getColor(R.color.black));
				holder.textView5.setTextColor(context.getResources().getColor(R.color.black));
				holder.textView6.setTextColor(context.getResources().getColor(R.color.black));
			}
			
		} catch (Exception e) {
		}

		return convertView;
	}

	class ViewHolder {
		TextView textView2;
		TextView textView3;
		TextView textView4;
		TextView textView5;
		TextView textView6;
	}

}
