/*
 * Lists each LoginBefore by companyName, with a tick image when its flag is set and an empty box
 * otherwise. The adapter only reads flag; the code handling a tap must set the flags and call
 * notifyDataSetChanged for the marks to move. Rows are recycled through a ViewHolder tag.
 */
package com.galnovel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovel.bean.LoginBefore;
import com.galnovel.compass.R;

import java.util.List;

/**
 * 登录选择企业：企业名称，选中行（flag）打勾
 */
public class ChooseCompanyAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<LoginBefore> mList;

	public ChooseCompanyAdapter(Context context, List<LoginBefore> mList) {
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
			convertView = mInflater.inflate(R.layout.item_choosecompany, null);
			holder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.textView1 = (TextView) convertView.findViewById(R.id.textView1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.textView1.setText(mList.get(position).companyName);
		// Both images are chosen explicitly on each bind, since a recycled row would otherwise
		// keep the mark of the entry it showed before.
		holder.imageView1.setImageResource(mList.get(position).flag ? R.drawable.new_gou : R.drawable.new_kuang);
		return convertView;
	}

	class ViewHolder {
		ImageView imageView1;
		TextView textView1;
	}
}
