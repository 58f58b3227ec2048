/*
 * Lists people grouped under letter headers, ticking those whose flag is set and, for ticked rows,
 * showing either the chosen cost-center name or a prompt to pick one. Tapping the tick image
 * toggles the person's flag in the shared list, redraws the list and calls
 * AddChuChaRenActivity.RefreshList. When a cost center is required and none is set, it also opens
 * the cost-center popup. Both cost-center texts open that popup too, and every handler sets
 * AddChuChaRenActivity.clickPosition to the row's position first.
 */
package com.galnovel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravel.bean.CommonUsers;
import com.galnovel.application.Apps;
import com.galnovel.compass.AddChuChaRenActivity;
import com.galnovel.compass.R;

import java.util.List;

/**
 * 添加出差人：联系人/企业员工列表，按首字母分组，勾选后加入已选人员；需要成本中心时在行内选择。
 */
public class AddChuChaiRenAdapter extends BaseAdapter {
	private List<CommonUsers> list;
	private Context mContext;

	public AddChuChaiRenAdapter(Context context, List<CommonUsers> list) {
		this.mContext = context;
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		final CommonUsers mContent = list.get(position);
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.item_lianxiren, null);
			viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
			viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
			viewHolder.textView1 = (TextView) view.findViewById(R.id.textView1);
			viewHolder.textView2 = (TextView) view.findViewById(R.id.textView2);
			viewHolder.imageView1 = (ImageView) view.findViewById(R.id.imageView1);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// 每组第一行显示首字母
		if (position == 0 || !android.text.TextUtils.equals(mContent.sortLetters, list.get(position - 1).sortLetters)) {
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(mContent.sortLetters);
		} else {
			viewHolder.tvLetter.setVisibility(View.GONE);
		}
		viewHolder.tvTitle.setText(mContent.nameCn);
		// Views are recycled, so every branch sets the tick image and the visibility of both
		// texts; a skipped setting would keep whatever the previous row left there.
		if (mContent.flag) {
			viewHolder.imageView1.setBackgroundResource(R.drawable.lv_gou);
			if (mContent.costCenterName != null && !mContent.costCenterName.equals("")) {
				viewHolder.textView1.setText(mContent.costCenterName);
				viewHolder.textView1.setVisibility(View.VISIBLE);
				viewHolder.textView2.setVisibility(View.GONE);
			} else {
				viewHolder.textView1.setVisibility(View.GONE);
				// Without a cost-center name, the prompt text appears only when
				// Apps.isCostCenterNullable is false, that is, when a cost center is required.
				viewHolder.textView2.setVisibility(Apps.isCostCenterNullable ? View.GONE : View.VISIBLE);
			}
		} else {
			viewHolder.imageView1.setBackgroundResource(R.drawable.lv_ungou);
			viewHolder.textView1.setVisibility(View.GONE);
			viewHolder.textView2.setVisibility(View.GONE);
		}
		// A fresh listener is made on every bind so it captures this row's position, not the
		// position a recycled view showed earlier.
		View.OnClickListener costCenter = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AddChuChaRenActivity.clickPosition = position;
				AddChuChaRenActivity.showPop(position);
			}
		};
		viewHolder.textView1.setOnClickListener(costCenter);
		viewHolder.textView2.setOnClickListener(costCenter);
		viewHolder.imageView1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AddChuChaRenActivity.clickPosition = position;
				// The flag is flipped on the CommonUsers object inside the shared list, so
				// anything else holding the same list sees the change.
				mContent.flag = !mContent.flag;
				notifyDataSetChanged();
				AddChuChaRenActivity.RefreshList();
				// 成本中心必填且尚未选择时，弹出成本中心选择
				if (mContent.flag && !Apps.isCostCenterNullable && mContent.costCenterId == 0) {
					AddChuChaRenActivity.showPop(position);
				}
			}
		});
		return view;
	}

	final static class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
		TextView textView1;
		TextView textView2;
		ImageView imageView1;
	}
}
