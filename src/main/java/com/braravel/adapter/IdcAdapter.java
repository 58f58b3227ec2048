/*
 * Lists a traveller's identity documents as selectable rows, each showing the document type name
 * and number, highlighted when its ischeck flag is set. What is visible depends on the static
 * ChooseLinkMan.type: when it is 10, only rows whose idcType is 2 to 6 keep their content visible.
 */
package com.braravel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravel.bean.IdcBean;
import com.braravel.main.ChooseLinkMan;
import com.galnovel.compass.R;

import java.util.List;

/*
 *	Code  - 证件号码
 */
public class IdcAdapter extends BaseAdapter{  
	private LayoutInflater mInflater = null;  
	private List<IdcBean> mList;  
	private ViewHolder holder = null;  
	private Context context;//上下文 

	class ViewHolder { 
		TextView name;        
		LinearLayout linear;
	}  
	public IdcAdapter(Context context,List<IdcBean> list ) { 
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
	/**
	 * ChooseLinkMan.type is read on each bind, so a change to it appears once the list is redrawn.
	 */
	@Override  
	public View getView(final int position, View convertView, ViewGroup parent) { 
		if (convertView == null) {  
			holder=new ViewHolder();   
			convertView = mInflater.inflate(R.layout.new_pop_item, null);        
			holder.name=(TextView)convertView.findViewById(R.id.name);
			holder.linear=(LinearLayout)convertView.findViewById(R.id.linear);
			convertView.setTag(holder);  
		}
		else {  
			holder = (ViewHolder) convertView.getTag();   
		}
		try{
			// Hiding sets only the inner linear layout to GONE; the row view is still returned and
			// still counted by getCount.
			if(ChooseLinkMan.type == 10) {
				// 只显示证件类型2到6
				if(mList.get(position).idcType == 2 ||mList.get(position).idcType == 3 ||mList.get(position).idcType == 4 ||mList.get(position).idcType == 5 ||mList.get(position).idcType == 6 ) {
					holder.linear.setVisibility(View.VISIBLE);
				}else {
					holder.linear.setVisibility(View.GONE);
				}
			}else {
				// Any other mode shows every document, and this branch also restores a recycled
				// row that was hidden before.
				holder.linear.setVisibility(View.VISIBLE);
			}
			// Type name and number are joined with two spaces.
			holder.name.setText(mList.get(position).idcTypeName+"  "+mList.get(position).idcNo);
			// Both branches set the text colour and the background, so a recycled row never keeps
			// the previous row's selection look.
			if(mList.get(position).ischeck) {//是否选中
				//设置字体颜色
				holder.name.setTextColor(context.getResources().getColor(R.color.white));
				holder.linear.setBackgroundResource(R.drawable.bk_passengerchoose);
			}else {
				//设置字体颜色
				holder.name.setTextColor(context.getResources().getColor(R.color.text_black));
				holder.linear.setBackgroundResource(R.drawable.bk_gray);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return convertView;
	}
}
