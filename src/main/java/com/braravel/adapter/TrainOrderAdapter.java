/*
 * Turns TrainOrderNew orders into rows of a train order list, reusing rows through a ViewHolder
 * stored as the view tag. getView maps each order to labels: refund or server state, stations,
 * travel times, price or a pending text, creation time, refund and change badges, and an approval
 * label. textView9 and textView10 are hidden on every bind but still get click handlers. One calls
 * Fragment2.cancleMyOrder after a network check, and the other opens PayActivity with the order
 * id, price and JSON. getAuditStateDes supplies the approval label when the server sends none;
 * getStateDes and getMinute are static-style lookups on codes and times.
 */
package com.braravel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevex.util.NetUtils;
import com.braravel.bean.TrainOrderNew;
import com.braravel.main.Fragment2;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;
import com.galnovel.order.PayActivity;
import com.galnovel.utils.DateAllUtils;
import com.galnovel.utils.StringUtils;

import java.util.List;

public class TrainOrderAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	private List<TrainOrderNew>mList;
	/**
	 * Shared by all getView calls and reassigned on each, so it only ever refers to the row being
	 * bound.
	 */
	private ViewHolder holder = null;
	private Context context ;

	public TrainOrderAdapter(Context context, List<TrainOrderNew> mlist) {
		mInflater = LayoutInflater.from(context);
		this.context=context;
		this.mList=mlist;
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
		if (convertView == null) {
			holder=new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_order, null); 
			holder.order_no=(TextView) convertView.findViewById(R.id.order_no);
			holder.textView1=(TextView) convertView.findViewById(R.id.textView1);
			holder.textView2=(TextView) convertView.findViewById(R.id.textView2);
			holder.start=(TextView) convertView.findViewById(R.id.start);
			holder.end=(TextView) convertView.findViewById(R.id.end);
			holder.image1=(ImageView) convertView.findViewById(R.id.image1);
			holder.textView4=(TextView) convertView.findViewById(R.id.textView4);
			holder.textView8=(TextView) convertView.findViewById(R.id.textView8);
			holder.textView6=(TextView) convertView.findViewById(R.id.textView6);
			holder.textView7=(TextView) convertView.findViewById(R.id.textView7);
			holder.textView9=(TextView) convertView.findViewById(R.id.textView9);
			holder.textView10=(TextView) convertView.findViewById(R.id.textView10);
			holder.CreateTime=(TextView) convertView.findViewById(R.id.CreateTime);
			
			holder.imageView1=(ImageView) convertView.findViewById(R.id.imageView1);
			holder.imageView2=(ImageView) convertView.findViewById(R.id.imageView2);
			holder.imageView3=(ImageView) convertView.findViewById(R.id.imageView3);
			holder.lieanrtime=(LinearLayout) convertView.findViewById(R.id.lieanrtime);
			convertView.setTag(holder); 
		}else {  
			holder = (ViewHolder)convertView.getTag();  
		}  
		// Any exception while binding, such as a null train object, is printed and the row keeps
		// its earlier contents.
		try {
			holder.textView1.setText("火车票");
			holder.image1.setImageResource(R.drawable.order_right);
			holder.imageView1.setImageResource(R.drawable.order_train);
			// A refund counts as successful when orderType 18 has refundType 2, or when refundType
			// is 3 for any orderType; e.g. orderType 19 with refundType 2 falls through to
			// stateDesc.
			if((mList.get(position).orderType==18&&mList.get(position).refundType==2) || mList.get(position).refundType==3){
				holder.textView2.setText("退款成功");
			}else {
				holder.textView2.setText(mList.get(position).stateDesc);
			}

			holder.order_no.setText("订单号:  "+mList.get(position).trainOrderNo);
			// image1's final visibility is set by the arrival check below, so an empty departure
			// with a non-empty arrival ends with the arrow shown.
			if (StringUtils.hasText(mList.get(position).train.departStation)) {
				holder.start.setText(mList.get(position).train.departStation);
				holder.image1.setVisibility(View.VISIBLE);
			}else {
				holder.start.setText("");
				holder.image1.setVisibility(View.GONE);
			}
			
			if (StringUtils.hasText(mList.get(position).train.arriveStation)) {
				holder.end.setText(mList.get(position).train.arriveStation);
				holder.image1.setVisibility(View.VISIBLE);
			}else {
				holder.end.setText("");
				holder.image1.setVisibility(View.GONE);
			}
			
			
			if (StringUtils.hasText(mList.get(position).train.departTime)) {
				holder.textView6.setText("出发时间:  "+mList.get(position).train.departTime);
			}else {
				holder.textView6.setText("");
			}
			if (StringUtils.hasText(mList.get(position).train.arriveTime)) {
				holder.textView7.setText("到达时间:  "+mList.get(position).train.arriveTime);
			}else {
				holder.textView7.setText("");
			}
			
			// Any nonzero price is shown after "¥", and a negative price keeps its minus sign.
			if (mList.get(position).salePrice<0) {
				holder.textView8.setText("¥"+mList.get(position).salePrice);
			}else if (mList.get(position).salePrice>0){
				holder.textView8.setText("¥"+mList.get(position).salePrice);
			}else {
				// A zero price shows "----" only for orderType 18 or 19 in state 4; every other
				// zero-price order shows "等待确认".
				if (mList.get(position).orderType==19||mList.get(position).orderType==18) {
					if (mList.get(position).state==4) {
						holder.textView8.setText("----");
					}else {
						holder.textView8.setText("等待确认");
					}
				}else {
					holder.textView8.setText("等待确认");
				}
				
			}
			
			// Only a positive createTime is formatted through DateAllUtils.getTime; zero or a
			// negative value hides the whole time row.
			if (mList.get(position).createTime>0) {
				holder.CreateTime.setText("订单时间:  "+ DateAllUtils.getTime(mList.get(position).createTime));
				holder.lieanrtime.setVisibility(View.VISIBLE);
			}else {
				holder.CreateTime.setText("");
				holder.lieanrtime.setVisibility(View.GONE);
			}
			
			// Any nonzero refundState or changeState shows the matching badge, and zero hides it.
			if (mList.get(position).refundState!=0) {
				holder.imageView2.setVisibility(View.VISIBLE);
			}else {
				holder.imageView2.setVisibility(View.GONE);
			}
			
			if (mList.get(position).changeState!=0) {
				holder.imageView3.setVisibility(View.VISIBLE);
			}else {
				holder.imageView3.setVisibility(View.GONE);
			}

			// When StringUtils.hasText returns true, the server's audit text is used, blanked if
			// it contains "无需". Otherwise the label comes from the auditState code.
			if (StringUtils.hasText(mList.get(position).auditStateDesc)) {
				if (mList.get(position).auditStateDesc.contains("无需")) {
					holder.textView4.setText("");
				}else {
					holder.textView4.setText("|"+mList.get(position).auditStateDesc);
				}

			}else {
				// Without server text, the code-based label always gets the "|" prefix, so a code
				// getAuditStateDes does not know shows just "|".
				holder.textView4.setText("|"+getAuditStateDes(mList.get(position).auditState));
			}
			// Both action texts are hidden on every bind. Their listeners are attached again each
			// time, so they always capture the row's current position.
			holder.textView9.setVisibility(View.GONE);
			holder.textView10.setVisibility(View.GONE);
			holder.textView9.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The cancel goes ahead only when NetUtils.isNetworkErrThenShowMsg returns
					// true; a loading indicator is shown before the order number and row position
					// are passed to Fragment2.
					if(NetUtils.isNetworkErrThenShowMsg()){
						Apps.show(context, "加载中");
						Fragment2.cancleMyOrder(mList.get(position).trainOrderNo,position);
					}
				}
			});
			holder.textView10.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// PayActivity gets the order id, salePrice and the order's full toJson() text
					// as extras.
					Intent intent=new Intent(context, PayActivity.class);
					intent.putExtra("id", mList.get(position).trainOrderId);
					intent.putExtra("orderPrice", mList.get(position).salePrice);
					intent.putExtra("json", mList.get(position).toJson().toString());
					context.startActivity(intent);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}


		return convertView;
	}
	/**
	 * 得到分钟 
	 * @param time
	 * @return
	 */
	private static long getMinute(long time){
		// Elapsed milliseconds since time. Anything a full hour or more ago returns 100, so the
		// result is a minute count only below an hour; e.g. 30 minutes ago gives 30, 2 hours ago
		// gives 100, and a future time gives zero or a negative value.
		long data = System.currentTimeMillis() - time;
		long day = data / (60 * 60 * 1000 * 24);
		if (day > 0) {
			return 100;
		}
		long hour = (data / (60 * 60 * 1000) - day * 24);
		if (hour > 0) {
			return 100;
		}
		long min = ((data / (60 * 1000)) - day * 24 * 60 - hour * 60);
		return min;
	}
	/**
	 * 审批状态描述
	 * @param code
	 * @return
	 */
	private String getAuditStateDes(int code){
		// Codes outside 0 to 4 and -1 return the empty string.
		String des = "";
		switch (code) {
		case 0:
			des = "无需审批";
			break;
		case 1:
			des = "审批中";
			break;
		case 2:
			des = "审批通过";
			break;
		case 3:
			des = "审批驳回";
			break;
		case 4:
			des = "待申请";
			break;
		case -1:
			des = "失效";
			break;
		}
		return des;
	}
	/**
	 * 订单状态描述
	 * @param code
	 * @return
	 */
	private String getStateDes(int code) {
		// Maps order state codes to labels; 6 and any other unlisted code return the empty string.
		String result = "";
		switch (code) {
		case 1:
			result = "未支付";
			break;
		case 2:
			result = "已支付";
			break;
		case 3:
			result = "出票中";
			break;
		case 4:
			result = "已出票";
			break;
		case 5:
			result = "出票失败";
			break;
		case 7:
			result = "出票失败待处理";
			break;
		case 8:
			result = "出票失败处理中";
			break;
		case -1:
			result = "已失效";
			break;
		}
		return result;
	}
	/**
	 * Cached child views for one order row.
	 */
	class ViewHolder {
		TextView order_no,textView1,textView2,start,end,textView4,textView8,textView6,textView7,CreateTime,textView9,textView10;
		ImageView image1,imageView1,imageView2,imageView3;
		LinearLayout lieanrtime;
	}
	
}
