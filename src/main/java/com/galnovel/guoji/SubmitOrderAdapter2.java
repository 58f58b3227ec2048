/*
 * Fills one row per passenger (LinkMenBean) on the round-trip order screen with the same layout
 * and rules as the single-trip adapter. The fare line instead combines the outbound and return
 * seats chosen in WFGuoJi2 and WFGuoJi4. The business trip order and cost-center rule come from
 * static state in PassengerTicketsActivity and Apps. Both chosen seats must be set before the list
 * is drawn.
 */
package com.galnovel.guoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevex.mvp.ui.activity.internationalflight.PassengerTicketsActivity;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;
import com.galnovel.utils.StringUtils;

import java.util.List;

public class SubmitOrderAdapter2 extends BaseAdapter {

	private LayoutInflater mInflater = null;  
	private ViewHolder holder=null;  
	private List<LinkMenBean > mList;
	private Context mContext;
	
	/**
	 * Keeps the caller's list by reference; updates show after notifyDataSetChanged, and a null
	 * list makes getCount throw.
	 */
	public SubmitOrderAdapter2(Context context,List<LinkMenBean> list){
		 mInflater = LayoutInflater.from(context);   
		this.mContext = context;	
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
		// Ids are positions, not passenger identities.
		return position;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// 通过ViewHolder显示控件达到内存重用
		// 第一步：判断convertView是否为空，为空直接创建实例对象。
		if (convertView == null) {
			// Inflated once per new row; the found views live in the tag so recycled rows reuse
			// them.
			convertView = mInflater.inflate(R.layout.item_passengerorder_guoji, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name); 
			//证件号码
			holder.cardId = (TextView) convertView.findViewById(R.id.cardId); 
			holder.textView19 = (TextView) convertView.findViewById(R.id.textView19); 
			holder.textView15 = (TextView) convertView.findViewById(R.id.textView15); 
			//机票价格
			holder.textView1 = (TextView) convertView.findViewById(R.id.textView1); 
			 
			//出差单
			holder.chuchadan = (TextView) convertView.findViewById(R.id.chuchadan); 
			holder.office = (TextView) convertView.findViewById(R.id.office); 
			holder.xcd_linear = (LinearLayout) convertView.findViewById(R.id.xcd_linear); 
			holder.cbzx_linear = (LinearLayout) convertView.findViewById(R.id.cbzx_linear); 
			holder.baoxian = (LinearLayout) convertView.findViewById(R.id.baoxian); 
			holder.bx_name = (TextView) convertView.findViewById(R.id.bx_name); 
			holder.bx_price = (TextView) convertView.findViewById(R.id.bx_price); 
			holder.textView1 = (TextView) convertView.findViewById(R.id.textView1); 
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// An exception here, for example a null choose_seat, is printed and leaves the rest of the
		// row as it was.
		try {
			// Prefers the Chinese name when it has text, else the plain name.
			if (StringUtils.hasText(mList.get(pos).nameCn)) {
				holder.name.setText(mList.get(pos).nameCn);
			} else {
				holder.name.setText(mList.get(pos).name);
			}
			//机票价格
			holder.textView1.setText("机票价:¥" + WFGuoJi2.choose_seat.price + "(去) ¥" + WFGuoJi4.choose_seat.price + "(返)");
			//保险显示
			if (mList.get(pos).insurancesNum > 0) {
				holder.baoxian.setVisibility(View.VISIBLE);
				holder.bx_name.setText(mList.get(pos).insurancesName );
				holder.bx_price.setText("¥"+mList.get(pos).insurancesPrice );
			} else{
				holder.baoxian.setVisibility(View.GONE);
				}
			
		if(mList.get(pos).idcNo!=null){
			holder.cardId.setText(mList.get(pos).idcNo);
			// ID types 1 to 10 get document labels, e.g. 1 shows ID card. Type 0 and unknown
			// values show the "card type (required)" prompt. Nothing here runs when idcNo is null.
			switch (mList.get(pos).idcType){
			case 0:
				holder.textView15.setText("卡类型(必填)");
				break;
			case 1:
				holder.textView15.setText("身份证");
				
				break;
			case 2:
				holder.textView15.setText("护照");
				
				break;
			case 3:
				holder.textView15.setText("港澳通行证");
				
				break;
			case 4:
				holder.textView15.setText("台湾通行证");
				break;
			case 5:
				holder.textView15.setText("台胞证");
				break;
			case 6:
				holder.textView15.setText("回乡证");
				break;
			case 7:
				holder.textView15.setText("军人证");
				break;
			case 8:
				holder.textView15.setText("户口簿");
				break;
			case 9:
				holder.textView15.setText("出生证");
				break;
			case 10:
				holder.textView15.setText("其他");
				break;
			default:
				holder.textView15.setText("卡类型(必填)");
				break;
			}
		}
		
		
		//出差单
		if (PassengerTicketsActivity.xcd !=null){
			holder.chuchadan.setText(PassengerTicketsActivity.xcd.bizTripId); 
			holder.office.setText(PassengerTicketsActivity.xcd.reason);
		 }else{
			 holder.xcd_linear.setVisibility(View.GONE);
		 }

		//成本中心
		if (Apps.isCostCenterNullable) {
			holder.cbzx_linear.setVisibility(View.GONE);
		} else {
			holder.cbzx_linear.setVisibility(View.VISIBLE);
		} 
		
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}
	//用ViewHolder处理组件的重用问题（ListView加载卡顿）
	class ViewHolder {
		 TextView name;
		 TextView cardId;
		 TextView textView19;
		 TextView textView15;
		 TextView textView1;
		 
		 TextView chuchadan;
		 TextView office;
		 LinearLayout xcd_linear;
		 LinearLayout cbzx_linear;
		 
		 LinearLayout baoxian;
		 TextView bx_name;
		 TextView bx_price;
	}

}
