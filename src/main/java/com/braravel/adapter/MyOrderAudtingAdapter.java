/*
 * Shows orders awaiting the user's approval, one row each, with applicant name, apply time
 * formatted by DateAllUtils, audit state text from DictionariesUtil and the order number. The
 * order type code picks the row's icon and category label. Rows reuse inflated views through a
 * ViewHolder stored as the view tag. Any exception while binding is caught and printed, and the
 * row is returned with whatever fields were already set.
 */
package com.braravel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevex.mvp.bean.WaitMeApproveBean;
import com.cydevex.util.DictionariesUtil;
import com.galnovel.compass.R;
import com.galnovel.utils.DateAllUtils;

import java.util.List;

public class MyOrderAudtingAdapter extends BaseAdapter {
	private Context context;
	private List<WaitMeApproveBean.ResultsBean> mList;

	
	public MyOrderAudtingAdapter(Context context,
			List<WaitMeApproveBean.ResultsBean> list) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder holder;
		// A new row is inflated only when no recycled view is offered. Otherwise the holder tagged
		// on the recycled view is reused, so every field below must be set again for each
		// position.
		if (convertView == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_myorderaudting, null);
			holder.order_no = (TextView) view.findViewById(R.id.order_no);
			holder.textView1 = (TextView) view.findViewById(R.id.textView1);
			holder.textView2 = (TextView) view.findViewById(R.id.textView2);
			holder.CreateTime = (TextView) view.findViewById(R.id.CreateTime);
			holder.imageView1 = (ImageView) view.findViewById(R.id.imageView1);
			holder.tvApplicant = (TextView) view.findViewById(R.id.tv_applicant);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			view = convertView;
		}
		try {
			holder.tvApplicant.setText("申请人姓名：" + mList.get(position).getApplyUserName());
			holder.CreateTime.setText("申请时间：" + DateAllUtils.getTime(mList.get(position).getApplyTime()));
			// The audit state code is turned into display text by DictionariesUtil, not by this
			// adapter.
			holder.textView2.setText(DictionariesUtil.OrderApprovalStatus(mList.get(position).getAuditState()));
			// A null order type throws in this string switch and is caught. An unlisted type hits
			// default, which shows the order number and clears the icon and label.
			switch (mList.get(position).getOrderType()) {
			// Codes "1", "2" and "3" all use the plane icon and differ only in label. Hotel, train
			// and travel-request codes each get their own icon.
			case "1":
				holder.order_no.setText("订单号:  " + mList.get(position).getOrderNo());
				holder.imageView1.setImageResource(R.drawable.order_plan);
				holder.textView1.setText("国内机票");
				break;

			case "2":
				holder.order_no.setText("订单号:  " + mList.get(position).getOrderNo());
				holder.imageView1.setImageResource(R.drawable.order_plan);
				holder.textView1.setText("国际机票");
				break;

			case "3":
				holder.order_no.setText("订单号:  " + mList.get(position).getOrderNo());
				holder.imageView1.setImageResource(R.drawable.order_plan);
				holder.textView1.setText("国内机票改签");
				break;

			case "8":
				holder.order_no.setText("订单号:  " + mList.get(position).getOrderNo());
				holder.imageView1.setImageResource(R.drawable.order_jiudian);
				holder.textView1.setText("酒店");
				break;
				
			case "17":
				holder.order_no.setText("订单号:  " + mList.get(position).getOrderNo());
				holder.imageView1.setImageResource(R.drawable.order_train);
				holder.textView1.setText("火车");
				break;
				
			case "19":
				holder.order_no.setText("订单号:  " + mList.get(position).getOrderNo());
				holder.imageView1.setImageResource(R.drawable.order_train);
				holder.textView1.setText("火车票改签");
				break;
				
			case "30":
				holder.order_no.setText("订单号:  " + mList.get(position).getOrderNo());
				holder.imageView1.setImageResource(R.drawable.order_travel);
				holder.textView1.setText("出差单");
				break;

			// The icon and label are cleared so a recycled row does not keep the previous order
			// type's values.
			default:
				holder.order_no.setText("订单号:  " + mList.get(position).getOrderNo());
				holder.imageView1.setImageDrawable(null);
				holder.textView1.setText("");
				break;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * Holds the row's views so findViewById runs only once per inflated row.
	 */
	class ViewHolder {
		/*******
		 * 申请人姓名
		 */
		TextView tvApplicant;
		TextView order_no;
		TextView textView1;
		TextView textView2;
		TextView CreateTime;
		ImageView imageView1;

	}
}
