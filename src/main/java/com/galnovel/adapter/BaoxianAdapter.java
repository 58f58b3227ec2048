/*
 * Shows each BaoXianBean as its name, its price per copy and a ticked or unticked image chosen by
 * its flag. flag is only read here, never changed, so the code that toggles it must call
 * notifyDataSetChanged for the image to update. Views are recycled through a ViewHolder tag.
 */
package com.galnovel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovel.bean.BaoXianBean;
import com.galnovel.compass.R;

import java.util.List;

/**
 * Insurance products of the OLD flight and train forms: name, price, the chosen one (flag) ticked.
 */
public class BaoxianAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<BaoXianBean> mList;

	public BaoxianAdapter(Context context, List<BaoXianBean> mList) {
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
			convertView = mInflater.inflate(R.layout.item_baoxian, null);
			holder.textView1 = (TextView) convertView.findViewById(R.id.textView1);
			holder.textView2 = (TextView) convertView.findViewById(R.id.textView2);
			holder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BaoXianBean bean = mList.get(position);
		holder.textView1.setText(bean.name);
		// For example, salePrice 20 shows ¥20/份; the value is concatenated as it stands, so its
		// own formatting decides any decimals.
		holder.textView2.setText("¥" + bean.salePrice + "/份");
		// The image is set on every bind because a recycled view keeps the previous row's image.
		holder.imageView1.setImageResource(bean.flag ? R.drawable.gouxuan_yes : R.drawable.gouxuan_un);
		return convertView;
	}

	class ViewHolder {
		TextView textView1;
		TextView textView2;
		ImageView imageView1;
	}
}
