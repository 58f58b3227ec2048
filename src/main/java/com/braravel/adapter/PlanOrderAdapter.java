/*
 * Binds flight orders to list rows. A row shows the first segment's departure and arrival cities
 * and times, a price or status text, refund and change badges, an audit status, and a round-trip
 * or one-way icon chosen by segment count. Cancel and pay click handlers are attached to textView9
 * and textView10. Cancel calls the static Fragment2.cancleMyOrder, and pay starts PayActivity with
 * the order id, price and JSON. Both of these views are then hidden on every row. Binding errors
 * are caught and printed, and the partly filled row is returned.
 */
package com.braravel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevex.util.NetUtils;
import com.braravel.bean.PlanOrderBeanNew;
import com.braravel.main.Fragment2;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;
import com.galnovel.order.PayActivity;
import com.galnovel.utils.DateAllUtils;
import com.galnovel.utils.StringUtils;

import java.util.List;

/**
 * 机票订单列表适配器
 */
public class PlanOrderAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	private ViewHolder holder = null;
	private Context context;
	private List<PlanOrderBeanNew> mList;

	public PlanOrderAdapter(Context context,
			List<PlanOrderBeanNew> mList) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.item_order, null);
			holder.order_no = (TextView) view.findViewById(R.id.order_no);
			holder.textView1 = (TextView) view.findViewById(R.id.textView1);
			holder.textView2 = (TextView) view.findViewById(R.id.textView2);
			holder.start = (TextView) view.findViewById(R.id.start);
			holder.end = (TextView) view.findViewById(R.id.end);
			holder.image1 = (ImageView) view.findViewById(R.id.image1);
			holder.textView4 = (TextView) view.findViewById(R.id.textView4);
			holder.textView8 = (TextView) view.findViewById(R.id.textView8);
			holder.textView6 = (TextView) view.findViewById(R.id.textView6);
			holder.textView7 = (TextView) view.findViewById(R.id.textView7);
			holder.textView9 = (TextView) view.findViewById(R.id.textView9);
			holder.textView10 = (TextView) view.findViewById(R.id.textView10);
			holder.CreateTime = (TextView) view.findViewById(R.id.CreateTime);
			holder.imageView1 = (ImageView) view.findViewById(R.id.imageView1);
			holder.imageView2 = (ImageView) view.findViewById(R.id.imageView2);
			holder.imageView3 = (ImageView) view.findViewById(R.id.imageView3);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			holder.textView1.setText("机票");
			holder.imageView1.setImageResource(R.drawable.order_plan);
			holder.textView2.setText(mList.get(position).stateDesc);
			holder.order_no.setText("订单号:  " + mList.get(position).planeOrderNo);
			// Only segment 0 is read for cities and times. An empty ods list throws here, and the
			// later fields then keep whatever a recycled view held.
			holder.start.setText(mList.get(position).ods.get(0).departCityName);
			holder.end.setText(mList.get(position).ods.get(0).arriveCityName);
			holder.textView6.setText("出发时间:  " + DateAllUtils.getTime(mList.get(position).ods.get(0).departTime));
			holder.textView7.setText("到达时间:  " + DateAllUtils.getTime(mList.get(position).ods.get(0).arriveTime));

			// Any non-zero price is shown with a "¥" prefix, negative ones included. A zero price
			// shows "等待确认" unless orderType is 3 to 6. For those types the state 4 test or the
			// zero-price test matches, so, for example, orderType 4 with state 2 shows "----".
			if (mList.get(position).salePrice < 0) {

				holder.textView8.setText(
						"¥" + String.valueOf(mList.get(position).salePrice));
			} else if (mList.get(position).salePrice > 0) {
				holder.textView8.setText(
						"¥" + String.valueOf(mList.get(position).salePrice));
				

			} else if (mList.get(position).orderType != 3 && mList.get(position).orderType != 4
					&& mList.get(position).orderType != 5 && mList.get(position).orderType != 6) {
				holder.textView8.setText("等待确认");
				
			} else {
				
				if (mList.get(position).state == 4) {
					holder.textView8.setText("----");
				}else if(mList.get(position).salePrice == 0){
					
					holder.textView8.setText("----");
				}else {
					
					holder.textView8.setText("等待确认");
					
				}
				
			}

			holder.CreateTime.setText("订单时间:  " + DateAllUtils.getTime(mList.get(position).createTime));
			// The refund and change badges are set in both directions, so a recycled row never
			// keeps a badge from another order.
			if (mList.get(position).refundState != 0) {
				holder.imageView2.setVisibility(View.VISIBLE);
			} else {
				holder.imageView2.setVisibility(View.GONE);
			}

			if (mList.get(position).changeState != 0) {
				holder.imageView3.setVisibility(View.VISIBLE);
			} else {
				holder.imageView3.setVisibility(View.GONE);
			}
			// A server-supplied description is used if present. It is blanked when it contains
			// "无需", and otherwise prefixed with "|". Without one, the numeric auditState is mapped
			// locally; code 0 then shows "|无需审批", because the "无需" check does not apply on this
			// path.
			if (StringUtils.hasText(mList.get(position).auditStateDesc)) {
				if (mList.get(position).auditStateDesc.contains("无需")) {
					holder.textView4.setText("");
				} else {
					holder.textView4.setText("|" + mList.get(position).auditStateDesc);
				}
			} else {
				holder.textView4.setText("|" + getAuditStateDes(mList.get(position).auditState));
			}

			holder.textView9.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// The cancel goes ahead only when NetUtils.isNetworkErrThenShowMsg() returns
					// true. It shows the loading indicator and passes the order number and row
					// position to Fragment2.
					if (NetUtils.isNetworkErrThenShowMsg()) {
						Apps.show(context, "加载中");
						Fragment2.cancleMyOrder(mList.get(position).planeOrderNo,position);
					}

				}
			});

			holder.textView10.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					Intent intent = new Intent(context, PayActivity.class);
					intent.putExtra("id", mList.get(position).planeOrderId);
					intent.putExtra("orderPrice", mList.get(position).salePrice);
					// The whole order bean is also passed as JSON text under "json", along with
					// the id and price.
					intent.putExtra("json", mList.get(position).toJson().toString());
					context.startActivity(intent);
				}
			});

			
				// Both action views are hidden for every row, whatever the order state.
				holder.textView9.setVisibility(View.GONE);
				holder.textView10.setVisibility(View.GONE);
			

			// Exactly two segments gets the round-trip icon. Any other count, including one, gets
			// the one-way arrow.
			if (mList.get(position).ods.size() == 2) {
				holder.image1.setImageResource(R.drawable.order_wf);
			} else {
				holder.image1.setImageResource(R.drawable.order_right);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	class ViewHolder {
		TextView order_no;
		TextView textView1;
		TextView textView2;
		TextView textView4;
		TextView start;
		TextView end;
		TextView textView8;
		TextView textView6;
		TextView textView7;

		TextView textView9;
		TextView textView10;
		TextView CreateTime;
		ImageView imageView1;
		ImageView image1;
		ImageView imageView2;
		ImageView imageView3;
	}
	/**
	 * Maps an audit code from -1 to 4 to its label. Any other code gives "", which the row shows
	 * as "|".
	 */
	private String getAuditStateDes(int state){
		String result="";
		switch (state) {
		case -1:
			result="失效";
			break;
		case 0:
			result="无需审批";
			break;
		case 1:
			result="审批中";
			break;
		case 2:
			result="审批通过";
			break;

		case 3:
			result="审批驳回";
			break;

		case 4:
			result="待申请";
			break;
		}

		return result;
	}
	private String getStateDes(int state){
		String result="";
		switch (state) {
		case -1:
			result="已失效";
			break;
		case 1:
			result="未支付";
			break;

		case 2:
			result="已支付";
			break;

		case 3:
			result="出票中";
			break;

		case 4:
			result="已出票";
			break;

		case 5:
			result="出票失败";
			break;

		case 7:
			result="已拆单";
			break;
		}

		return result;
	}
	

}
