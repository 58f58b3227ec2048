/*
 * Shows hotel orders in the order list, one item_order row per HotelOrderBeanNew. getView writes
 * the fixed type label, order number, hotel name, stay dates, price, creation time and state, and
 * toggles a refund marker from refundState. It also wires a cancel control that calls
 * Fragment2.cancleMyOrder and a pay control that starts PayActivity with the order's id, price and
 * JSON, yet both controls end every bind hidden. The private helper getMinute measures the minutes
 * since an order was created and caps the result at 100 once an hour has passed.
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
import com.braravel.bean.HotelOrderBeanNew;
import com.braravel.main.Fragment2;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;
import com.galnovel.order.PayActivity;
import com.galnovel.utils.DateAllUtils;
import com.galnovel.utils.StringUtils;

import java.util.List;

/*
 *	Code  - 酒店订单适配器
 */
public class HotelOrderAdapter extends BaseAdapter{  
	private LayoutInflater mInflater = null;  
	private List<HotelOrderBeanNew> mList;  
	/**
	 * Shared field reassigned on each getView call; the listeners below use only the captured
	 * position, not this field.
	 */
	private ViewHolder holder = null;  
	private Context context;//上下文 

	/**
	 * Cached in the row's tag, so findViewById runs only when a row is first inflated.
	 */
	class ViewHolder { 
		TextView order_no;//订单编号
		TextView textView1;//订单类型
		TextView textView2;//订单状态
		TextView start;
		TextView end;
		ImageView image1;
		TextView textView4;
		TextView textView8;//价格
		TextView textView6;//入住时间
		TextView textView7;//离店时间
		TextView textView9;//取消订单
		TextView textView10;//去付款
		TextView CreateTime;
		ImageView imageView1;
		ImageView imageView2;
		ImageView imageView3;
	}  
	public HotelOrderAdapter(Context context,List<HotelOrderBeanNew> list) { 
		mInflater = LayoutInflater.from(context); 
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
	public View getView(final int position, View convertView, ViewGroup parent) { 
		if (convertView == null) {  
			holder=new ViewHolder();   
			convertView = mInflater.inflate(R.layout.item_order, null); 
			holder.order_no = (TextView) convertView.findViewById(R.id.order_no);
			holder.textView1 = (TextView) convertView.findViewById(R.id.textView1);//订单类型
			holder.textView2 = (TextView) convertView.findViewById(R.id.textView2);//订单状态
			// These two ids come from the support library's R class rather than the app's, so the
			// layout must declare exactly those ids.
			holder.start = (TextView) convertView.findViewById(android.support.v4.R.id.start);//酒店名称
			holder.end = (TextView) convertView.findViewById(android.support.v4.R.id.end);
			holder.image1 = (ImageView) convertView.findViewById(R.id.image1);
			holder.textView4 = (TextView) convertView.findViewById(R.id.textView4);
			holder.textView8 = (TextView) convertView.findViewById(R.id.textView8);//价格
			holder.textView6 = (TextView) convertView.findViewById(R.id.textView6);//入住时间
			holder.textView7 = (TextView) convertView.findViewById(R.id.textView7);//离店时间
			holder.textView9 = (TextView) convertView.findViewById(R.id.textView9);//取消订单
			holder.textView10 = (TextView) convertView.findViewById(R.id.textView10);//去付款
			holder.CreateTime = (TextView) convertView.findViewById(R.id.CreateTime);
			holder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.imageView2 = (ImageView) convertView.findViewById(R.id.imageView2);
			holder.imageView3 = (ImageView) convertView.findViewById(R.id.imageView3);
			convertView.setTag(holder);
		}
		else {  
			holder = (ViewHolder) convertView.getTag();   
		}
		try{
			// Type label, icon and the hidden image1 are constant for hotel rows. end and
			// textView4 are cleared below so recycled rows show no stale text.
			holder.textView1.setText("酒店");
			holder.image1.setVisibility(View.GONE);
			holder.imageView1.setImageResource(R.drawable.order_jiudian);
			holder.textView2.setText(mList.get(position).localStateDesc);
			holder.order_no.setText("订单号:  "+mList.get(position).hotelOrderNo);
			holder.start.setText(mList.get(position).hotelName);
			holder.end.setText("");
			
			// Both stay dates go through DateAllUtils.getDate, while the creation time below uses
			// getTime.
			holder.textView6.setText("入住时间:  "+ DateAllUtils.getDate(mList.get(position).arrivalDate));//入住时间
			holder.textView7.setText("离店时间:  "+DateAllUtils.getDate(mList.get(position).departureDate));//离店时间
			
			// Price is appended as-is after the yuan sign, with no formatting.
			holder.textView8.setText("¥"+mList.get(position).salePrice);//价格
			
			holder.CreateTime.setText("订单时间:  "+DateAllUtils.getTime(mList.get(position).createTime));//下单时间
			// imageView2 shows only while refundState has text.
			if(StringUtils.hasText(mList.get(position).refundState)) {
				holder.imageView2.setVisibility(View.VISIBLE);
			}else {
				holder.imageView2.setVisibility(View.GONE);
			}
			// imageView3 is hidden for every hotel row.
			holder.imageView3.setVisibility(View.GONE);
			holder.textView4.setText("");
			
			// Listeners read mList at click time through the captured position, so the list must
			// not change order between bind and click.
			holder.textView9.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Cancellation proceeds only when NetUtils.isNetworkErrThenShowMsg() returns
					// true; otherwise nothing is sent.
					if(NetUtils.isNetworkErrThenShowMsg()) {
						Apps.show(context, "加载中");
						// Shows the loading message first, then hands the order id and row
						// position to the static Fragment2.cancleMyOrder.
						Fragment2.cancleMyOrder(mList.get(position).hotelOrderId,position);
					}
				}
			});
			holder.textView10.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(context,PayActivity.class);
					intent.putExtra("id", mList.get(position).hotelOrderId );
					intent.putExtra("orderPrice", mList.get(position).salePrice );
					// Besides id and price as separate extras, the whole order is serialised
					// through toJson for PayActivity.
					intent.putExtra("json", mList.get(position).toJson().toString() );
					context.startActivity(intent);
				}
			});
			// Both action controls are hidden on every bind, so their listeners fire only if
			// something else makes them visible.
			holder.textView9.setVisibility(View.GONE);
			holder.textView10.setVisibility(View.GONE);
		}catch(Exception e){

			e.printStackTrace();
		}
		return convertView;
	}
	/**
	 * Returns 100 once a full hour or day has elapsed, otherwise the elapsed whole minutes.
	 * Example: created 25 minutes ago gives day 0, hour 0 and returns 25; created 90 minutes ago
	 * gives hour 1 and returns 100.
	 */
	private static long getMinute(long createTime) {//订单时间,判断是否超时，与当前时间比较
		long nowDate = System.currentTimeMillis();
		long countDate = nowDate - createTime;
		long day=countDate/(24*60*60*1000);   
		long hour=(countDate/(60*60*1000)-day*24);   
		if(day > 0) {
			return 100;
		}else if(hour > 0) {
			return 100;
		}else {
			// With day and hour both zero the subtractions vanish, leaving plain elapsed minutes.
			// A createTime slightly in the future gives a negative result, e.g. -5.
			return countDate/(60*1000)-day*24*60-hour*60;
		}
	}
}
