/*
 * Renders the return legs of an international itinerary, one row per GuoJiPlan, in the same
 * item_guojiplan_piao layout as the outbound list. Each row shows the flight code, times,
 * airports, date and airline logo. Rows after the first add the transfer airport and the layover
 * measured from the previous leg's arrival to this leg's departure. Base-36 time strings are
 * multiplied by 100000 into milliseconds for DateAllUtils. The first row carries the "返" label.
 */
package com.braravel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovel.compass.R;
import com.galnovel.guoji.GuoJiPlan;
import com.galnovel.utils.DateAllUtils;

import java.util.List;

/*
 *	Code  -国际机票2-订单界面的返程航线
 */
public class GuoJiPiao2Adapter extends BaseAdapter{  
	private LayoutInflater mInflater = null;  
	private List<GuoJiPlan> mList;  
	private ViewHolder holder = null;  
	private Context context;//上下文 

	private class ViewHolder { 
		ImageView imageView2;
		TextView start_time;
		TextView start_place;
		TextView start_date;
		TextView end_time;
		TextView plan_company;
		TextView end_place;
		TextView textView1;//中转机场
		TextView textView3;//停留
		LinearLayout zhuanji;
		TextView textView5;
		TextView type;
	}  
	public GuoJiPiao2Adapter(Context context,List<GuoJiPlan> list) { 
		mInflater = LayoutInflater.from(context); 
		this.context = context;
		mList = list;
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
	/**
	 * Every view whose content depends on position is set on each bind, so recycled rows show no
	 * leftover transfer data.
	 */
	@Override  
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {  
			convertView = mInflater.inflate(R.layout.item_guojiplan_piao, null);
			holder = new ViewHolder();   
			holder.imageView2 = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.plan_company = (TextView) convertView.findViewById(R.id.details);//航班公司
			holder.start_time = (TextView) convertView.findViewById(R.id.departTime);
			holder.start_place = (TextView) convertView.findViewById(R.id.departPlace);
			holder.start_date = (TextView) convertView.findViewById(R.id.startDate);
			holder.end_time = (TextView) convertView.findViewById(R.id.arriveTime);
			holder.end_place = (TextView) convertView.findViewById(R.id.arrivePlace);
			holder.textView1 = (TextView) convertView.findViewById(R.id.textView1);
			holder.textView3 = (TextView) convertView.findViewById(R.id.textView3);
			holder.zhuanji = (LinearLayout) convertView.findViewById(R.id.zhuanji);
			holder.textView5 = (TextView) convertView.findViewById(R.id.textView5);
			holder.type = (TextView) convertView.findViewById(R.id.type);//去、返
			convertView.setTag(holder);  
		}
		else {  
			holder = (ViewHolder) convertView.getTag();   
		}
		try{
			// Flight text joins the plane company code, a space, the company code and the flight
			// id, e.g. "A", "B", "12" gives "A B12".
			holder.plan_company.setText(mList.get(position).getPlanCompanyCode()+" "+mList.get(position).getCompanyCode()+mList.get(position).getPlanId());//航班公司 
			// Parsed with radix 36. For example, "z" gives 35, then 3,500,000 ms after scaling. A
			// parse failure jumps to the catch, and the row stays partly updated.
			Long start_time = Long.parseLong(mList.get(position).getDepart_time(), 36);
			Long end_time = Long.parseLong(mList.get(position).getArrive_time(), 36);
			holder.start_time.setText(DateAllUtils.getHourMinute(start_time * 100000l));//出发时间
			holder.start_place.setText(mList.get(position).getDepart_planarea_code());//出发机场
			holder.start_date.setText(DateAllUtils.getDate(start_time * 100000l));//出发日期
			holder.end_time.setText(DateAllUtils.getHourMinute(end_time * 100000l));//到达时间
			holder.end_place.setText(mList.get(position).getArrive_planarea_code());//到达机场
			//航空公司Logo
			holder.imageView2.setImageBitmap(mList.get(position).getBm());
			// No earlier leg exists for the first row, so its transfer block is hidden.
			if(position == 0) {
				holder.zhuanji.setVisibility(View.GONE);
			}else {
				// Layover start is the preceding list entry's arrival, which assumes the list is
				// in flight order.
				Long end_time1 = Long.parseLong(mList.get(position-1).getArrive_time(), 36);
				Long start_time1 = Long.parseLong(mList.get(position).getDepart_time(), 36);
				holder.zhuanji.setVisibility(View.VISIBLE);
				holder.textView1.setText(mList.get(position).getDepart_planarea_code());//出发机场
				holder.textView3.setText("停留"+getDatePoor(end_time1 * 100000l, start_time1 * 100000l));//停留时长
			}
			holder.textView5.setText("");
			// Unlike the outbound list, this adapter writes the label text itself.
			if(position == 0) {
				holder.type.setVisibility(View.VISIBLE);
				holder.type.setText("返");
			}else {
				holder.type.setVisibility(View.GONE);
			}
		}catch(Exception e){

			e.printStackTrace();
		}
		return convertView;
	}
	/**
	 * Works out the gap within one day: whole days are removed by the modulo, then hours and
	 * minutes are split out. Example: a 2 h 5 min gap gives "2小时5分钟"; 26 h 5 min gives the same
	 * text.
	 */
	public static String getDatePoor(long endDate, long nowDate) {
		long diff = nowDate - endDate;
		diff %= 24 * 60 * 60 * 1000;
		long hour = diff / (60 * 60 * 1000);
		long min = diff % (60 * 60 * 1000) / (60 * 1000); 
		if(hour > 0) {
			return hour+"小时"+min+"分钟";
		}
		return min+"分钟";
	}

}
