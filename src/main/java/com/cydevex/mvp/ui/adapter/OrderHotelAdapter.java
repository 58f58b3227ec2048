/*
 * Feeds hotel order rows to an AdapterView, one row per entry in the caller's result list. getView
 * inflates the hotel row layout only when no recycled view is passed in. It then caches the row's
 * child views in a ViewHolder stored as the view's tag, and rebinds every shown field from the
 * entry at that position. Fixed parts, such as the hotel icon, the hidden arrow and the hidden end
 * label, are set again on each bind because a recycled row may come from any earlier position.
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevex.mvp.bean.OrderHotelBean;
import com.galnovel.compass.R;
import com.galnovel.utils.DateAllUtils;

import java.util.List;

public class OrderHotelAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The caller's list reference is kept as it is and must not be null, since getCount and
	 * getView read it directly. Changes to it appear once the adapter is told its data changed.
	 */
	private List<OrderHotelBean.ResultsBean> list;

	public OrderHotelAdapter(Context context, List<OrderHotelBean.ResultsBean> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so the same id names a different order after the list is
		// reordered or items are removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflation and the findViewById lookups happen only for a fresh row; the holder saved
			// in the tag lets later binds of a reused row skip them.
			convertView = LayoutInflater.from(context).inflate(R.layout.refresh_recycle_item_hotel, null);
			// 图标
			holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
			// 箭头
			holder.ivArrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
			// 本地状态
			holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
			// 本地退款状态
			holder.ivRetreat = (ImageView) convertView.findViewById(R.id.iv_retreat);
			// 变更状态
			holder.ivChange = (ImageView) convertView.findViewById(R.id.iv_change);
			// 酒店
			holder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
			// 订单号
			holder.tvOrderNo = (TextView) convertView.findViewById(R.id.tv_order_no);
			// 酒店名称
			holder.tvStart = (TextView) convertView.findViewById(R.id.tv_start);
			// 终点
			holder.tvEnd = (TextView) convertView.findViewById(R.id.tv_end);
			// 入住时间
			holder.tvStartTime = (TextView) convertView.findViewById(R.id.tv_start_time);
			// 离店时间
			holder.tvEndTime = (TextView) convertView.findViewById(R.id.tv_end_time);
			// 售价
			holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
			// 下单时间
			holder.tvCreateTime = (TextView) convertView.findViewById(R.id.tv_create_time);
			// 审核状态
			holder.viewLine = convertView.findViewById(R.id.view_line);
			holder.tvExamine = (TextView) convertView.findViewById(R.id.tv_examine);
			convertView.setTag(holder);
		} else {
			// A reused row carries the holder set when it was first inflated, so the cast holds
			// while only this adapter supplies its views.
			holder = (ViewHolder) convertView.getTag();
		}
		// 图标
		holder.ivIcon.setImageResource(R.drawable.order_jiudian);
		// 取消箭头
		holder.ivArrow.setVisibility(View.GONE);
		// 酒店
		holder.tvType.setText("酒店");
		// 本地状态
		holder.tvStatus.setText(list.get(position).getLocalStateDesc());
		// 订单号
		holder.tvOrderNo.setText("订单号：" + list.get(position).getHotelOrderNo());
		// 酒店名称
		holder.tvStart.setText(list.get(position).getHotelName());
		// 隐藏终点
		holder.tvEnd.setVisibility(View.GONE);
		// 入住时间
		holder.tvStartTime.setText("入住时间：" + DateAllUtils.getDate(list.get(position).getArrivalDate()));
		// 离店时间
		holder.tvEndTime.setText("离店时间：" + DateAllUtils.getDate(list.get(position).getDepartureDate()));
		// 售价
		holder.tvPrice.setText("¥" + list.get(position).getSalePrice());
		// 订单时间
		holder.tvCreateTime.setText("订单时间:  " + DateAllUtils.getTime(list.get(position).getCreateTime()));
		// 本地退票状态
		if (TextUtils.isEmpty(list.get(position).getRefundState())){
			// An empty or null refund state hides the refund icon and any other text shows it.
			// Both branches are needed so a reused row does not keep the icon from a previous
			// order.
			holder.ivRetreat.setVisibility(View.GONE);
		} else {
			holder.ivRetreat.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/**
	 * Holds the child views found once per inflated row, so binding can reach them without another
	 * lookup.
	 */
	class ViewHolder {
		// 图标
		ImageView ivIcon;
		// 箭头
		ImageView ivArrow;
		// 本地退票Icon
		ImageView ivRetreat;
		// 改签Icon
		ImageView ivChange;
		// 类型
		TextView tvType;
		// 本地状态
		TextView tvStatus;
		// 订单号
		TextView tvOrderNo;
		// 酒店名称
		TextView tvStart;
		// 终点
		TextView tvEnd;
		// 入住时间
		TextView tvStartTime;
		// 离店时间
		TextView tvEndTime;
		// 售价
		TextView tvPrice;
		// 下单时间
		TextView tvCreateTime;
		// 审核状态
		View viewLine;
		TextView tvExamine;
	}
}
