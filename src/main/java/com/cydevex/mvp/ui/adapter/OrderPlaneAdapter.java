/*
 * Lists flight orders, each row showing the order's state, number, create time and price, plus a
 * nested list of its flight segments. getView reuses rows through a ViewHolder kept in the view
 * tag. On every bind it builds a new OrderPlaneChildAdapter over the order's ods list and attaches
 * it to the row's NoScrollListview. The child adapter inflates its own segment layout, using the
 * outer adapter's context and ViewHolder2. Price, refund icon, change icon and audit line are set
 * in every branch, so a recycled row never keeps another order's values for them.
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

import com.cydevex.mvp.bean.OrderPlaneBean;
import com.cydevex.util.DictionariesUtil;
import com.cydevex.view.NoScrollListview;
import com.galnovel.compass.R;
import com.galnovel.utils.DateAllUtils;

import java.math.BigDecimal;
import java.util.List;

public class OrderPlaneAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Must not be null, since getCount and getView read it directly; the caller's reference is
	 * kept as it is.
	 */
	private List<OrderPlaneBean.ResultsBean> list;

	public OrderPlaneAdapter(Context context, List<OrderPlaneBean.ResultsBean> list) {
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.refresh_recycle_item, null);
			// 图标
			holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
			// 箭头
			holder.ivArrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
			// 本地状态
			holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
			// 本地退款状态
			holder.ivRetreat = (ImageView) convertView.findViewById(R.id.iv_retreat);
			// 机票变更状态
			holder.ivChange = (ImageView) convertView.findViewById(R.id.iv_change);
			// 类型
			holder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
			// 订单号
			holder.tvOrderNo = (TextView) convertView.findViewById(R.id.tv_order_no);
			// 机票的行程
			holder.nlv_travel = (NoScrollListview) convertView.findViewById(R.id.nlv_travel);
			// The nested segment list is disabled and not clickable, so its segment rows do not
			// act as clickable items of their own.
			holder.nlv_travel.setEnabled(false);
			holder.nlv_travel.setClickable(false);
			// 售价
			holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
			// 下单时间
			holder.tvCreateTime = (TextView) convertView.findViewById(R.id.tv_create_time);
			//审核状态
			holder.viewLine = convertView.findViewById(R.id.view_line);
			holder.tvExamine = (TextView) convertView.findViewById(R.id.tv_examine);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 图标
		holder.ivIcon.setImageResource(R.drawable.order_plan);
		// 机票
		holder.tvType.setText("机票");
		// 本地状态
		holder.tvStatus.setText(list.get(position).getStateDesc());
		// 订单号
		holder.tvOrderNo.setText("订单号:  " + list.get(position).getPlaneOrderNo());
		// 下单时间
		holder.tvCreateTime.setText("订单时间:  " + DateAllUtils.getTime(list.get(position).getCreateTime()));
		// A fresh child adapter is made on each bind, so the segment list matches the order at
		// this position even when the row view is reused. getOds() must not be null, because the
		// child adapter's getCount calls size on it.
		OrderPlaneChildAdapter adapter = new OrderPlaneChildAdapter(list.get(position).getOds());
		holder.nlv_travel.setAdapter(adapter);

		// A non-null price shows "¥" plus the value when it is below or above zero, and "----"
		// when it is exactly zero. compareTo is used, so a scale such as 0.00 still counts as
		// zero: 0.00 gives "----" and 1280.50 gives "¥1280.50".
		if (list.get(position).getSalePrice() != null) {
			if (list.get(position).getSalePrice().compareTo(BigDecimal.ZERO) < 0) {
				// 售价
				holder.tvPrice.setText("¥" + list.get(position).getSalePrice());
			} else if (list.get(position).getSalePrice().compareTo(BigDecimal.ZERO) > 0) {
				holder.tvPrice.setText("¥" + list.get(position).getSalePrice());
			} else if (list.get(position).getSalePrice().compareTo(BigDecimal.ZERO) == 0) {
				holder.tvPrice.setText("----");
			}
		} else {
			// With no price, order types 3 to 6 show "----" in state 4 and "等待确认" otherwise. For
			// other types tvPrice is cleared.
			if (list.get(position).getOrderType() == 3
					|| list.get(position).getOrderType() == 4
					|| list.get(position).getOrderType() == 5
					|| list.get(position).getOrderType() == 6) {
				if (list.get(position).getState() == 4) {
					holder.tvPrice.setText("----");
				} else {
					holder.tvPrice.setText("等待确认");
				}
			} else {
				holder.tvPrice.setText("");
			}
		}
		// 本地退票状态
		if (list.get(position).getRefundState() != 0) {
			holder.ivRetreat.setVisibility(View.VISIBLE);
		} else {
			holder.ivRetreat.setVisibility(View.GONE);
		}

		// 机票变更状态
		if (list.get(position).getChangeState() != 0) {
			holder.ivChange.setVisibility(View.VISIBLE);
		} else {
			holder.ivChange.setVisibility(View.GONE);
		}

		// A non-empty audit state shows the divider and an audit label whose text comes from
		// DictionariesUtil.OrderAuditStatus on the parsed number. A value that is not a decimal
		// integer makes Integer.valueOf throw NumberFormatException.
		if (!TextUtils.isEmpty(list.get(position).getAuditState())) {
			holder.viewLine.setVisibility(View.VISIBLE);
			holder.tvExamine.setVisibility(View.VISIBLE);
			holder.tvExamine.setText(DictionariesUtil.OrderAuditStatus(Integer.valueOf(list.get(position).getAuditState())));
		} else {
			holder.viewLine.setVisibility(View.GONE);
			holder.tvExamine.setVisibility(View.GONE);
		}
		return convertView;
	}



	/**
	 * Child views looked up once per inflated order row; nlv_travel hosts the per-order segment
	 * list.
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
		// 机票的行程
		NoScrollListview nlv_travel;

		// 售价
		TextView tvPrice;
		// 下单时间
		TextView tvCreateTime;

		// 审核状态
		TextView tvExamine;
		View viewLine;
	}

	/**
	 * Child views of one flight segment row, used only by OrderPlaneChildAdapter.
	 */
	class ViewHolder2 {
		TextView tvStart;
		TextView tvStartTime;
		TextView tvEnd;

	}

	// 机票行程列表适配器
	class OrderPlaneChildAdapter extends BaseAdapter {

		/**
		 * Segments of a single order, handed in by the parent adapter on each bind of that order's
		 * row.
		 */
		private List<OrderPlaneBean.ResultsBean.OdsBean> clist;

		public OrderPlaneChildAdapter(List<OrderPlaneBean.ResultsBean.OdsBean> clist) {
			super();
			this.clist = clist;
		}

		@Override
		public int getCount() {
			// The segment count equals the ods list size, so an empty list leaves the row's
			// segment area empty.
			return clist.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder2 holder = null;
			if (convertView == null) {
				holder = new ViewHolder2();
				// Reads context from the enclosing OrderPlaneAdapter instance, so this adapter can
				// only be created through one.
				convertView = LayoutInflater.from(context).inflate(R.layout.item_order_plane_child_adapter, null);
				// 起点
				holder.tvStart = (TextView) convertView.findViewById(R.id.tv_start);
				// 终点
				holder.tvEnd = (TextView) convertView.findViewById(R.id.tv_end);
				// 起飞时间
				holder.tvStartTime = (TextView) convertView.findViewById(R.id.tv_start_time);
				// Each segment row shows the departure city, the arrival city and the departure
				// time formatted by DateAllUtils.getTime.
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder2) convertView.getTag();
			}
			// 出发城市
			holder.tvStart.setText(clist.get(position).getDepartCityName());
			// 到达城市
			holder.tvEnd.setText(clist.get(position).getArriveCityName());
			// 出发时间
			holder.tvStartTime.setText("出发时间:  " + DateAllUtils
					.getTime(clist.get(position).getDepartTime()));
			return convertView;
		}
	}
}
