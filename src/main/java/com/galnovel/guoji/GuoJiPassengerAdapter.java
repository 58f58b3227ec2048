/*
 * Turns a list of ProductInfo seat offers into rows that show the remaining seats, a colored cabin
 * name, a sales-type label and a price. Tapping a row first checks the cabin against a stored
 * permission string. An allowed tap puts the chosen offer in a static field of the next screen,
 * starts that screen and finishes the host. PassengerTicketsActivity.isWangFan picks WFGuoJi3
 * (round trip, with matching product IDs from productInfoList) or GuoJiOrderWrite (one way), so
 * the Context passed in must be an Activity.
 */
package com.galnovel.guoji;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevex.mvp.ui.activity.internationalflight.PassengerTicketsActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.SPUtils;
import com.galnovel.compass.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GuoJiPassengerAdapter extends BaseAdapter{

	private LayoutInflater mInflater = null;
	private List<ProductInfo> mList;
	private List<ProductInfo> productInfoList;// 用于找到productCode
	private Context context;
	/**
	 * Lives as long as the adapter; each round-trip click appends the matching product IDs and
	 * sends the whole list to WFGuoJi3.
	 */
	private ArrayList<String> list_productCode = new ArrayList<String>();
	
	public GuoJiPassengerAdapter(Context context, List<ProductInfo> mList, List<ProductInfo> productInfoList){
		super();
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		this.mList = mList;
		this.productInfoList = productInfoList;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// Inflating with a null parent means the row root's XML layout params are not resolved
			// against the list.
			convertView = mInflater.inflate(R.layout.item_passengerprice, null);
			holder = new ViewHolder();
			holder.baoxian = (TextView) convertView.findViewById(R.id.baoxian);
			holder.style = (TextView) convertView.findViewById(R.id.style);
			holder.cw_zhekou = (TextView) convertView.findViewById(R.id.cw_zhekou);
			holder.shengyu = (TextView) convertView.findViewById(R.id.shengyu);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.textView3 = (TextView) convertView.findViewById(R.id.textView3);
			holder.choose = (LinearLayout) convertView.findViewById(R.id.choose);
			// The holder rides on the view's tag, so a recycled convertView reuses its looked-up
			// children instead of searching again.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Any exception here, such as a non-numeric seat count or a productID without a "-", ends
		// binding for this row at that point, is logged and leaves the row with no click listener.
		try {
			// Only counts below 9 are shown, e.g. "5" shows "5张" and "12" hides the label; both
			// branches set visibility because views are reused.
			if(Integer.parseInt(mList.get(position).shengyu_seat) < 9) {
				holder.shengyu.setText(mList.get(position).shengyu_seat + "张");
				holder.shengyu.setVisibility(View.VISIBLE);
			} else {
				holder.shengyu.setVisibility(View.GONE);
			}
			// 仓位号
			holder.cw_zhekou.setText(mList.get(position).changDeng);
			// A first color comes from changwei: the two listed cabin names get red and anything
			// else gets gray.
			if (mList.get(position).changwei.equals("头等舱")) {
				holder.cw_zhekou.setTextColor(context.getResources().getColor(R.color.red));
			} else if (mList.get(position).changwei.equals("商务舱")) {
				holder.cw_zhekou.setTextColor(context.getResources().getColor(R.color.red));
			} else {
				holder.cw_zhekou
					.setTextColor(context.getResources().getColor(R.color.text_gray));
			}
			// This switch runs afterwards and, when changDeng matches one of the four names,
			// replaces that color; otherwise the changwei color stays. A null changDeng throws
			// here and lands in the catch.
			switch (mList.get(position).changDeng) {
			case "头等舱":
				holder.cw_zhekou.setTextColor(Color.parseColor("#E4AA46"));
				break;
			case "商务舱":
				holder.cw_zhekou.setTextColor(Color.parseColor("#FE603F"));
				break;
			case "经济舱":
				holder.cw_zhekou.setTextColor(Color.parseColor("#4B80FA"));
				break;
			case "超级经济舱":
				holder.cw_zhekou.setTextColor(Color.parseColor("#824413"));
				break;
			default:
				break;
			}
			
			// The part after the first dash picks the label: "xx-01-..." selects the second label.
			// A code outside 00 to 03 leaves whatever text the reused view already held.
			String str[] = mList.get(position).productID
					.split("-");
			System.out.println("*************"+str[1]);
			if (str[1].equals("00")) {
				holder.style.setText("商务优选");
			} else if (str[1].equals("01")) {
				holder.style.setText("代理商价");
			} else if (str[1].equals("02")) {
				holder.style.setText("示例自营");
			}  else if (str[1].equals("03")) {
				holder.style.setText("东航直营店");
			}
			
			holder.price.setText((mList.get(position).price+mList.get(position).sui)+"");
			
			holder.choose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					List<String> cangwei = new ArrayList<String>();
					String cangweiQuanxian = SPUtils.get(context, "level",
							"planeLevel", "").toString();
					// An empty stored value skips the permission check entirely and lets the
					// booking go ahead.
					if (TextUtils.isEmpty(cangweiQuanxian)) {
						// 没有权限
					} else {
						// 表明有多个权限
						if (cangweiQuanxian.contains(",")) {
							// Commas are dropped and every character becomes one entry, so "FC,Y"
							// gives F, C, Y and "FCY" gives the same list.
							List<String> fixedList = Arrays
									.asList(cangweiQuanxian.split(","));
							List<String> list = new ArrayList<>(fixedList);
							for (int i = 0; i < list.size(); i++) {
								for (int j = 0; j < list.get(i).toString().length(); j++) {
									cangwei.add(list.get(i).toString()
											.substring(j, j + 1));
								}
							}
						} else {
							for (int i = 0; i < cangweiQuanxian.length(); i++) {
								cangwei.add(cangweiQuanxian.substring(i, i + 1));
							}
						}
						
						// Every entry is one character long, so getCangweiInfo() must be exactly
						// one matching character, or the toast is shown and nothing opens.
						if (!cangwei.contains(mList.get(position)
								.getCangweiInfo())) {
							CommonUtil.showShortToast(context, "没有订购该舱位的权限");
							return;
						}
					}
					
					if (PassengerTicketsActivity.isWangFan) {
						WFGuoJi2.choose_seat = mList.get(position);
						Intent intent = new Intent(context, WFGuoJi3.class);
						// 找到产品productID
						for(int i = 0; i < productInfoList.size(); i++) {
							// An offer matches when changwei, changDeng and the second
							// dash-separated part of productID all equal this row's. Each full
							// matching ID is collected.
							if(mList.get(position).getChangwei().equals(productInfoList.get(i).getChangwei()) &&
									mList.get(position).getChangDeng().equals(productInfoList.get(i).getChangDeng()) &&
									mList.get(position).getProductID().split("-")[1].equals(productInfoList.get(i).getProductID().split("-")[1])) {
								list_productCode.add(productInfoList.get(i).getProductID());
							}
						} 
						intent.putStringArrayListExtra("productCode", list_productCode);
						context.startActivity(intent);
						((Activity) context).finish();
					} else {// 单程
						GuoJiPlanDetails.choose_seat = mList.get(position);
						Intent intent = new Intent(context, GuoJiOrderWrite.class);
						intent.putExtra("price", mList.get(position).price);
						context.startActivity(intent);
						((Activity) context).finish();
					}
				}
			});
			
		} catch (Exception e) {
			// Clearing the listener stops a reused view from keeping a handler bound to another
			// position.
			holder.choose.setOnClickListener(null);
			e.printStackTrace();
		}
				
		return convertView;
	}

	/**
	 * Caches the row's child views between getView calls.
	 */
	class ViewHolder {
		TextView baoxian,style,cw_zhekou,shengyu,price,textView3;
		LinearLayout choose;
	}
}
