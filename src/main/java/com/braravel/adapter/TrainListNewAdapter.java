/*
 * Turns a list of TrainTickest entries into train-ticket list rows, and reuses inflated rows
 * through a ViewHolder kept as the row's tag. getView fills in the times, stations, train code and
 * duration. It then writes up to three seat summaries from each ticket's seat list and hides the
 * seat views that have no entry. It shows a bottom view only on the last row of a list longer than
 * five rows. When both times are "24:00" it shows "列车停运" in place of the lowest price. Any
 * exception during binding is printed, and the row is returned as far as it was filled.
 */
package com.braravel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydevex.util.DictionariesUtil;
import com.galnovel.bean.TrainTickest;
import com.galnovel.compass.R;

import java.util.List;

public class TrainListNewAdapter extends BaseAdapter{
	
	private LayoutInflater mInflater = null;
	private Context mContext;
	private List<TrainTickest> mList;
	/**
	 * Shared across getView calls and reassigned on each call, so it only ever refers to the
	 * holder of the row currently being bound.
	 */
	private ViewHolder holder = null;
	
	/**
	 * The list is kept by reference, so getCount and getView always read its current contents.
	 */
	public TrainListNewAdapter(Context context, List<TrainTickest> list) {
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
		// The id is just the position, so a row's id changes whenever the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflation and the findViewById lookups happen only for a new row; a recycled row gets
		// its holder back from the tag.
		if (convertView == null) {
			holder=new ViewHolder(); 
            convertView = mInflater.inflate(R.layout.item_trainticketslist, null); 
            holder.departTime=(TextView)convertView.findViewById(R.id.departTime);
            holder.arriveTime=(TextView)convertView.findViewById(R.id.arriveTime);
            holder.startStation=(TextView)convertView.findViewById(R.id.startStation);
            holder.endStation=(TextView)convertView.findViewById(R.id.endStation);
            holder.costTime=(TextView)convertView.findViewById(R.id.costTime);
            holder.trainCode=(TextView)convertView.findViewById(R.id.trainCode);
            holder.textView3=(TextView)convertView.findViewById(R.id.textView3);
            holder.textView4=(TextView)convertView.findViewById(R.id.textView4);
            holder.viewdown=(View)convertView.findViewById(R.id.viewdown);
            holder.seat1=(TextView)convertView.findViewById(R.id.seat1);
            holder.seat2=(TextView)convertView.findViewById(R.id.seat2);
            holder.seat3=(TextView)convertView.findViewById(R.id.seat3);
            holder.fuhao=(TextView)convertView.findViewById(R.id.fuhao);
            holder.textView1=(TextView)convertView.findViewById(R.id.textView1);
            convertView.setTag(holder);    
        }else {  
        	holder = (ViewHolder)convertView.getTag();  
        }  
		// A null field anywhere below (a seat list, low_seat, a time) lands in this catch, and the
		// row keeps whatever it showed before.
		try {
			holder.departTime.setText(mList.get(position).departTime);
			holder.arriveTime.setText(mList.get(position).arriveTime);
			holder.startStation.setText(mList.get(position).departStation);
			holder.endStation.setText(mList.get(position).arriveStation);
			holder.trainCode.setText(mList.get(position).trainCode);
			holder.costTime.setText(""+mList.get(position).time);
			// Cleared first so that a recycled row does not keep the previous ticket's price if a
			// later step throws.
			holder.textView3.setText("");
			
			// Only indices 0 to 2 map to seat1..seat3; a fourth or later seat falls to the default
			// branch and is not shown.
			for (int i = 0; i < mList.get(position).list.size(); i++) {
				switch (i) {
				case 0:
					// Counts of 21 or more show "有票" instead of the number, and the seat name
					// comes from DictionariesUtil.trainSeatType applied to typeCode as a string;
					// e.g. num 25 gives "<name>：有票", num 3 gives "<name>：3张".
					if (mList.get(position).list.get(0).num>=21) {
						holder.seat1.setText(DictionariesUtil.trainSeatType(""+mList.get(position).list.get(0).typeCode)+"："+"有票");
					}else {
						holder.seat1.setText(DictionariesUtil.trainSeatType(""+mList.get(position).list.get(0).typeCode)+"："+mList.get(position).list.get(0).num+"张");
					}
					 
					break;
				case 1:
					if (mList.get(position).list.get(1).num>=21) {
						holder.seat2.setText(DictionariesUtil.trainSeatType(""+mList.get(position).list.get(1).typeCode)+"："+"有票");
					}else {
						holder.seat2.setText(DictionariesUtil.trainSeatType(""+mList.get(position).list.get(1).typeCode)+"："+mList.get(position).list.get(1).num+"张");
					}
					break;
				case 2:
					if (mList.get(position).list.get(2).num>=21) {
						holder.seat3.setText(DictionariesUtil.trainSeatType(""+mList.get(position).list.get(2).typeCode)+"："+"有票");
					}else {
						holder.seat3.setText(DictionariesUtil.trainSeatType(""+mList.get(position).list.get(2).typeCode)+"："+mList.get(position).list.get(2).num+"张");
					}
					break;
				default:
					break;
				}
			}
			// Visibility follows the seat count: 0 hides all three, 1 to 3 shows that many, and a
			// size above 3 shows all three.
			if (mList.get(position).list.size()==0) {
				holder.seat1.setVisibility(View.GONE);
				holder.seat2.setVisibility(View.GONE);
				holder.seat3.setVisibility(View.GONE);
			}else if(mList.get(position).list.size()==1){
				holder.seat1.setVisibility(View.VISIBLE);
				holder.seat2.setVisibility(View.GONE);
				holder.seat3.setVisibility(View.GONE);
			}else if (mList.get(position).list.size()==2) {
				holder.seat1.setVisibility(View.VISIBLE);
				holder.seat2.setVisibility(View.VISIBLE);
				holder.seat3.setVisibility(View.GONE);
			}else if (mList.get(position).list.size()>=3) {
				holder.seat1.setVisibility(View.VISIBLE);
				holder.seat2.setVisibility(View.VISIBLE);
				holder.seat3.setVisibility(View.VISIBLE);
			}
			
			// Only the last row can show viewdown, and only in lists longer than five; e.g. with 8
			// rows position 7 shows it, and with 4 rows no row does.
			if (mList.size()-1==position) {
				if (mList.size()>5) {
					holder.viewdown.setVisibility(View.VISIBLE);
				}else {
					holder.viewdown.setVisibility(View.GONE);
				}
				
			}else {
				holder.viewdown.setVisibility(View.GONE);
			}
			
			// Both times equal to "24:00" mark the train as suspended: the price symbol and
			// textView1 are hidden and textView3 gets "列车停运" instead of low_seat.price.
			if (mList.get(position).departTime.equals("24:00")&&mList.get(position).arriveTime.equals("24:00")) {
				holder.fuhao.setVisibility(View.GONE);
				holder.textView1.setVisibility(View.GONE);
				holder.textView3.setText("列车停运");
			}else {
				holder.fuhao.setVisibility(View.VISIBLE);
				holder.textView1.setVisibility(View.VISIBLE);
				holder.textView3.setText(""+mList.get(position).low_seat.price);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
	
	/**
	 * Caches the row's child views so findViewById runs once per inflated row.
	 */
	private class ViewHolder {
		TextView departTime,arriveTime,startStation,endStation,costTime,trainCode,textView3,textView4,textView1,fuhao,seat1,seat2,seat3;
		View viewdown;
	}
	
}
