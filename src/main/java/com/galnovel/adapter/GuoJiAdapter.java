/*
 * Shows each international itinerary as one row: departure time and place from its first leg,
 * arrival time and place from its last leg, a details line, then the fare and tax. The details
 * line combines the first leg's PlanName2 with the itinerary's PlanName. Legs are the GuoJ entries
 * in flight.bean, read in list order, so a trip with connections shows as a single
 * origin-to-destination row. Views are recycled through a ViewHolder tag.
 */
package com.galnovel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnovel.bean.FlightsOfGuoJi;
import com.galnovel.bean.GuoJ;
import com.galnovel.compass.R;

import java.util.List;

/**
 * International flights: first departure, last arrival, airline and flight number, fare and tax.
 */
public class GuoJiAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<FlightsOfGuoJi> mList;

	public GuoJiAdapter(Context context, List<FlightsOfGuoJi> mList) {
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
			convertView = mInflater.inflate(R.layout.item_guoji, null);
			holder.departTime = (TextView) convertView.findViewById(R.id.departTime);
			holder.departPlace = (TextView) convertView.findViewById(R.id.departPlace);
			holder.arriveTime = (TextView) convertView.findViewById(R.id.arriveTime);
			holder.arrivePlace = (TextView) convertView.findViewById(R.id.arrivePlace);
			holder.details = (TextView) convertView.findViewById(R.id.details);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.textView1 = (TextView) convertView.findViewById(R.id.textView1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FlightsOfGuoJi flight = mList.get(position);
		// With an empty leg list, the time, place and details texts are not set on this pass;
		// price and tax are still set below.
		if (flight.bean.size() > 0) {
			GuoJ first = flight.bean.get(0);
			// With one leg, first and last are the same entry; with legs A to B and B to C, the
			// row shows A's departure and C's arrival.
			GuoJ last = flight.bean.get(flight.bean.size() - 1);
			holder.departTime.setText(first.start_time);
			holder.departPlace.setText(first.start_place);
			holder.arriveTime.setText(last.arrive_time);
			holder.arrivePlace.setText(last.arrive_place);
			holder.details.setText(first.PlanName2 + " " + flight.PlanName);
		}
		holder.price.setText("¥" + flight.price);
		// For example, tax 120 shows 税费:¥120 beside the fare.
		holder.textView1.setText("税费:¥" + flight.tax);
		return convertView;
	}

	class ViewHolder {
		TextView departTime;
		TextView departPlace;
		TextView arriveTime;
		TextView arrivePlace;
		TextView details;
		TextView price;
		TextView textView1;
	}
}
