/*
 * Lists insurance products on the international order-filling screen, one row per list entry, with
 * a checkbox icon driven by each entry's mustBuy flag and an icon that opens the product's
 * description. getView fills a recycled row and installs click listeners. Toggling the checkbox
 * flips mustBuy on the shared list, keeps the position map in step and calls
 * GuoJiOrderWrite.getPrice() to recompute the total. When the map holds a single entry, clicking a
 * checked product shows an InsuranceCancelPopWindow instead, which reports back through
 * setMapValue.
 */
package com.braravel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevex.mvp.bean.InsuranceBean;
import com.cydevex.mvp.ui.view.InsuranceCancelPopWindow;
import com.cydevex.util.CommonUtil;
import com.braravel.main.InsuranceIntroduct;
import com.galnovel.compass.R;
import com.galnovel.guoji.GuoJiOrderWrite;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 *	Code - 国际填写订单
 */
public class GuoJiOrderWriteAdapter extends BaseAdapter implements InsuranceCancelPopWindow.SetMapListenter{
	private LayoutInflater mInflater = null;  
	private List<InsuranceBean.ResultsBean> mList;
	/**
	 * Reassigned on every getView call, so click listeners must not read this field later; they
	 * use the per-bind copy holder1 instead.
	 */
	private ViewHolder holder = null;  
	private Context mContext;//上下文 
	private InsuranceCancelPopWindow popWindow;//弹跳窗

	/**
	 * Keys are list positions, not item ids. Only key presence and map.size() are read here, and
	 * the size is taken as the number of checked products.
	 */
	private Map<Integer, Boolean> map = new HashMap<>();//用于记录每项保险的选中状态

	private Activity activity;
	private class ViewHolder {  
		public TextView instruce_name;//保险名称
		public TextView instruce_price;//保险价格
		public ImageView bx_jian; 		//按钮，减少被保人
		public ImageView bx_jia; 		//按钮，增加被保人
		public TextView bx_num;			//被保险人个数
		public ImageView imageView1;
		ImageView ivInsurance;
	}  
	public GuoJiOrderWriteAdapter(Activity activity1,Context context,List<InsuranceBean.ResultsBean> list) { 
		mInflater = LayoutInflater.from(context); 
		mContext = context;
		mList = list;
		activity = activity1;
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
	 * Both click listeners are reinstalled on each bind, so a recycled row always acts on the
	 * position it currently shows.
	 */
	@Override  
	public View getView(final int position, View convertView, ViewGroup parent) { 
		if (convertView == null) {  
			holder=new ViewHolder();   
			convertView = mInflater.inflate(R.layout.new_item_instruce, null); 
			holder.instruce_name = (TextView) convertView.findViewById(R.id.instruce_name);//保险名称
			holder.instruce_price = (TextView) convertView.findViewById(R.id.instruce_price);//保险价格
			holder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.ivInsurance = (ImageView) convertView.findViewById(R.id.iv_insurance);
			convertView.setTag(holder);
		}
		else {  
			holder = (ViewHolder) convertView.getTag();   
		}
		try{
			holder.instruce_name.setText(mList.get(position).getName());
			holder.instruce_price.setText(mList.get(position).getSalePrice());
			if(mList.get(position).isMustBuy()) {
				holder.ivInsurance.setImageResource(R.drawable.checkbox_pressed);
			}else {
				holder.ivInsurance.setImageResource(R.drawable.checkbox_normal);
			}
			// 设置选中状态为必买险对应的flag
			if(mList.get(position).isMustBuy()) {
				// Because entries are added here on bind, products already flagged mustBuy by the
				// list data are counted in map once their rows have been shown, even without a
				// click.
				map.put(position, mList.get(position).isMustBuy()); //取得选中状态
			}

			// Final copy for the anonymous listeners, pinned to this bind's row views.
			final ViewHolder holder1 = holder;
			holder.ivInsurance.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 当前项的选中状态
					if(mList.get(position).isMustBuy()) {
						// The popup is built on every click of a checked product and is given the
						// list, map, position, icon and this adapter as its callback, but it is
						// shown only in the single-entry case.
						popWindow = new InsuranceCancelPopWindow(activity,mContext, mList,
								map, position, holder1.ivInsurance,GuoJiOrderWriteAdapter.this,false);
						// 如果当前只有一个必买险，则提示用户不能删除
						if(map.size() == 1) {
							// Dims the activity behind to 0.5 alpha, then shows the popup centred
							// on the clicked view.
							CommonUtil.backgroundAlpha(activity, 0.5f);
							popWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
						}else {
							// With two or more entries the product is unchecked directly: key
							// removed, flag cleared, icon reset, and only then the price
							// recomputed so the total sees the new flag.
							map.remove(position);
							mList.get(position).setMustBuy(false);
							holder1.ivInsurance.setImageResource(R.drawable.checkbox_normal);
							GuoJiOrderWrite.getPrice();
						}

					}else {
						if(!map.containsKey(position)) {
							// The stored value is the flag before it is set, so false. The
							// containsKey guard skips positions that are already recorded.
							map.put(position, mList.get(position).isMustBuy()); //取得选中状态
							//设置标志位
							mList.get(position).setMustBuy(true);
							holder1.ivInsurance.setImageResource(R.drawable.checkbox_pressed);
							GuoJiOrderWrite.getPrice();
						}
					}
				}
			});

			// Opens InsuranceIntroduct with this product's content under the extra key "content".
			holder.imageView1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, InsuranceIntroduct.class);
					intent.putExtra("content", mList.get(position).getContent());
					mContext.startActivity(intent);
				}
			});
		}catch(Exception e){
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Callback from InsuranceCancelPopWindow: adopts the map instance it passes, clears mustBuy at
	 * pos and recomputes the price.
	 */
	@Override
	public void setMapValue(Map<Integer, Boolean> map, int pos) {
		this.map = map;
		//取消标志位
		mList.get(pos).setMustBuy(false);
		GuoJiOrderWrite.getPrice();
	}

}
