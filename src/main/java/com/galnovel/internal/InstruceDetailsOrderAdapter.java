/*
 * Binds a list of Insurances to new_item_instruce rows for display only. Each row shows the
 * insurance name and its price times the buyer count, and the row's insurance image is hidden.
 */
package com.galnovel.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovel.bean.Insurances;
import com.galnovel.compass.R;

import java.util.List;

/**
 * 订单保险明细 (read only): name and "¥price x buyperson" per insurance.
 */
public class InstruceDetailsOrderAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<Insurances> mList;

	/**
	 * Keeps a row's views in its tag, so recycled rows skip the findViewById lookups.
	 */
	private class ViewHolder {
		TextView instruce_name;
		TextView instruce_price;
		ImageView ivInsurance;
	}

	public InstruceDetailsOrderAdapter(Context context, List<Insurances> list) {
		mInflater = LayoutInflater.from(context);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.new_item_instruce, null);
			holder.instruce_name = (TextView) convertView.findViewById(R.id.instruce_name);
			holder.instruce_price = (TextView) convertView.findViewById(R.id.instruce_price);
			holder.ivInsurance = (ImageView) convertView.findViewById(R.id.iv_insurance);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Insurances insurance = mList.get(position);
		holder.instruce_name.setText(insurance.name);
		// The text is built by string concatenation, so salePrice 20 and buyperson 2 give "¥20
		// x2". The values print exactly as Java string conversion renders them, with no number
		// formatting.
		holder.instruce_price.setText("¥" + insurance.salePrice + " x" + insurance.buyperson);
		// 已购保险, 不可勾选
		holder.ivInsurance.setVisibility(View.GONE);
		return convertView;
	}
}
