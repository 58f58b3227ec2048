/*
 * Shows the stops of a flight as read-only rows, built from RailwayStations objects in the
 * item_train_stop layout. Each row shows the stop index, a place name, the arrival and departure
 * times and the length of the stay. The airport name is shown in preference to the station name
 * when it is present.
 */
package com.galnovel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnovel.bean.RailwayStations;
import com.galnovel.compass.R;

import java.util.List;

/**
 * Stops of a flight (FlightStopAc): index, airport, arrival, departure and stay, in the row
 * layout of the train stops.
 */
public class PlanStopOverAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<RailwayStations> mList;

	public PlanStopOverAdapter(Context context, List<RailwayStations> list) {
		mInflater = LayoutInflater.from(context);
		mList = list;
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
		RailwayStations station = mList.get(position);
		holder.textView2.setText(station.stationIndex);
		// Falls back to stationName when arriveAirportName is null or empty.
		holder.textView3.setText(TextUtils.isEmpty(station.arriveAirportName) ? station.stationName : station.arriveAirportName);
		holder.textView4.setText(station.arriveTime);
		holder.textView5.setText(station.departTime);
		// The stay is shown in minutes with the 分钟 suffix, so "45" becomes "45分钟"; with no
		// interval the cell is left empty rather than showing the suffix alone.
		holder.textView6.setText(TextUtils.isEmpty(station.interval) ? "" : station.interval + "分钟");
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
