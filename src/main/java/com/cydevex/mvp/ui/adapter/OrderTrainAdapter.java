/*
 * Lists train ticket orders. getView reuses rows through a tagged ViewHolder and rebinds each
 * field from the entry at that position. The status is worked out from order type, refund type and
 * state, and the route and times come from the nested train object when it is present. The price,
 * create time, refund, change and audit markers are shown or hidden per entry. Each field touched
 * in one branch is also set or hidden in the other, so recycled rows do not carry over earlier
 * values.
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

import com.cydevex.mvp.bean.OrderTrainBean;
import com.cydevex.util.DictionariesUtil;
import com.galnovel.compass.R;
import com.galnovel.utils.DateAllUtils;

import java.util.List;

public class OrderTrainAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Must not be null, since getCount and getView read it directly; the caller's reference is
	 * kept as it is.
	 */
	private List<OrderTrainBean.ResultsBean> list;

	public OrderTrainAdapter(Context context, List<OrderTrainBean.ResultsBean> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.refresh_recycle_item_train, null);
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
			// 类型
			holder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
			// 订单号
			holder.tvOrderNo = (TextView) convertView.findViewById(R.id.tv_order_no);
			// 出发站
			holder.tvStart = (TextView) convertView.findViewById(R.id.tv_start);
			// 到达站
			holder.tvEnd = (TextView) convertView.findViewById(R.id.tv_end);
			// 出发时间
			holder.tvStartTime = (TextView) convertView.findViewById(R.id.tv_start_time);
			// 到达时间
			holder.tvEndTime = (TextView) convertView.findViewById(R.id.tv_end_time);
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
		holder.ivIcon.setImageResource(R.drawable.order_train);
		// The arrow image is set on each bind; its visibility is decided later by the station
		// checks, or hidden when there is no train object.
		holder.ivArrow.setImageResource(R.drawable.order_right);
		// 火车票
		holder.tvType.setText("火车票");
		// 本地状态
		if (list.get(position).getOrderType() == 18
				&& ((list.get(position).getRefundType().equals("2")
				|| list.get(position).getRefundType().equals("3")))){
			// Order type 18 with refund type "2" or "3" reads as refund succeeded. getRefundType
			// is read only when the type is 18, so for those orders it must be non-null.
			holder.tvStatus.setText("退款成功");
		} else {
			// Every other case goes to DictionariesUtil.TrainOrderStatus with type and state
			// turned into strings, for example type 19 and state 4 become "19" and "4".
			holder.tvStatus.setText(DictionariesUtil.TrainOrderStatus(list.get(position).getOrderType() + "",
					list.get(position).getState() + ""));
		}
		// 订单号
		holder.tvOrderNo.setText("订单号：" + list.get(position).getTrainOrderNo());

		// 出发站
		if (list.get(position).getTrain() != null) {
			// A blank departure station clears the text rather than leaving a reused row's old
			// station in place.
			if (TextUtils.isEmpty(list.get(position).getTrain().getDepartStation())) {
				holder.tvStart.setText("");
				holder.ivArrow.setVisibility(View.GONE);
			} else {
				holder.tvStart.setText(list.get(position).getTrain().getDepartStation());
				holder.ivArrow.setVisibility(View.VISIBLE);
			}

			// Because this check runs after the departure check, it alone decides the arrow's
			// final visibility. Departure "A" with an empty arrival hides the arrow, while an
			// empty departure with arrival "B" shows it.
			if (TextUtils.isEmpty(list.get(position).getTrain().getArriveStation())) {
				holder.tvEnd.setText("");
				holder.ivArrow.setVisibility(View.GONE);
			} else {
				holder.tvEnd.setText(list.get(position).getTrain().getArriveStation());
				holder.ivArrow.setVisibility(View.VISIBLE);
			}

			// The departure time is shown as given, without the DateAllUtils formatting used for
			// the create time below.
			if (TextUtils.isEmpty(list.get(position).getTrain().getDepartTime())){
				holder.tvStartTime.setText("");
			} else {
				holder.tvStartTime.setText("出发时间：" + list.get(position).getTrain().getDepartTime());
			}

			if (TextUtils.isEmpty(list.get(position).getTrain().getArriveStation())){
				holder.tvEndTime.setText("");
			} else {
				holder.tvEndTime.setText("到达时间：" + list.get(position).getTrain().getArriveTime());
			}

		} else {
			// With no train object every route field is cleared and the arrow hidden, so a reused
			// row does not show another order's route.
			holder.ivArrow.setVisibility(View.GONE);
			holder.tvStart.setText("");
			holder.tvEnd.setText("");
			holder.tvStartTime.setText("");
			holder.tvEndTime.setText("");
		}

		// 售价 < 0:退款价;  > 0:销售价;  = 0:OrderType（19：改签、18：退票）且状态 4 --> ----;  其他 --> 等待确认
		if (list.get(position).getSalePrice() < 0){
			holder.tvPrice.setText("¥ " + list.get(position).getSalePrice());
		} else if (list.get(position).getSalePrice() > 0){
			holder.tvPrice.setText("¥ " + list.get(position).getSalePrice());
		} else {
			if (list.get(position).getOrderType() == 19
					|| list.get(position).getOrderType() == 18){
				// 改签、退票
				if (list.get(position).getState() == 4){
					holder.tvPrice.setText("----");
				} else {
					holder.tvPrice.setText("等待确认");
				}
			} else {
				// 非改签、退票
				holder.tvPrice.setText("等待确认");
			}
		}

		// 下单时间
		if (list.get(position).getCreateTime() > 0) {
			// A create time of zero or less hides the label entirely; its old text stays on a
			// reused row but is not visible.
			holder.tvCreateTime.setVisibility(View.VISIBLE);
			holder.tvCreateTime.setText("订单时间：" + DateAllUtils
					.getTime(list.get(position).getCreateTime()));
		} else {
			holder.tvCreateTime.setVisibility(View.GONE);
		}
		// 本地退票状态
		if (TextUtils.isEmpty(list.get(position).getRefundState())){
			// Refund and change states here are strings: null or empty hides the icon and any
			// other text shows it.
			holder.ivRetreat.setVisibility(View.GONE);
		} else {
			holder.ivRetreat.setVisibility(View.VISIBLE);
		}

		// 变更状态
		if (TextUtils.isEmpty(list.get(position).getChangeState())){
			holder.ivChange.setVisibility(View.GONE);
		} else {
			holder.ivChange.setVisibility(View.VISIBLE);
		}

		// 审核状态
		if (TextUtils.isEmpty(list.get(position).getAuditState())) {
			holder.tvExamine.setVisibility(View.GONE);
			holder.viewLine.setVisibility(View.GONE);
		} else {
			holder.tvExamine.setVisibility(View.VISIBLE);
			// Integer.valueOf throws NumberFormatException if the audit state is non-numeric text;
			// the divider and the label are always shown or hidden together.
			holder.tvExamine.setText(DictionariesUtil.OrderAuditStatus(Integer.valueOf(list.get(position).getAuditState())));
			holder.viewLine.setVisibility(View.VISIBLE);
		}
		return convertView;
	}


	/**
	 * Child views found once per inflated row, so binding can reach them without another lookup.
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
		// 出发站
		TextView tvStart;
		// 到达站
		TextView tvEnd;
		// 出发时间
		TextView tvStartTime;
		// 到达时间
		TextView tvEndTime;
		// 售价
		TextView tvPrice;
		// 下单时间
		TextView tvCreateTime;
		// 审核状态
		TextView tvExamine;
		View viewLine;
	}

}
