/*
 * Binds each XinChengdan to an item_guanlian row: route, reason, departure date, budget after a ¥
 * sign, and a tick or empty box chosen by flag. The list is only read here; the selection lives in
 * each bean's flag and is drawn on the next redraw. Rows are recycled through a ViewHolder tag.
 */
package com.galnovel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovel.bean.XinChengdan;
import com.galnovel.compass.R;

import java.util.List;

/**
 * 关联出差单：已通过的行程单，选中行（flag）打勾
 */
public class GuanLianAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<XinChengdan> mList;

	public GuanLianAdapter(Context context, List<XinChengdan> mList) {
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
			convertView = mInflater.inflate(R.layout.item_guanlian, null);
			holder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.city = (TextView) convertView.findViewById(R.id.city);
			holder.reason = (TextView) convertView.findViewById(R.id.reason);
			holder.departDate = (TextView) convertView.findViewById(R.id.departDate);
			holder.budget = (TextView) convertView.findViewById(R.id.budget);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		XinChengdan bean = mList.get(position);
		// The departure and arrival cities are joined by a dash; for example, Guangzhou and
		// Chengdu give Guangzhou-Chengdu.
		holder.city.setText(bean.tripDepartCityName + "-" + bean.tripArriveCityName);
		holder.reason.setText(bean.reason);
		holder.departDate.setText(bean.departDate);
		holder.budget.setText("¥" + bean.budget);
		// The mark is set on every bind so a recycled row never keeps the previous trip's tick.
		holder.imageView1.setImageResource(bean.flag ? R.drawable.new_gou : R.drawable.new_kuang);
		return convertView;
	}

	class ViewHolder {
		ImageView imageView1;
		TextView city, reason, departDate, budget;
	}
}
