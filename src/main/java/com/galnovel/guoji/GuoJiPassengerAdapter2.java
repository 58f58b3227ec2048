/*
 * Shows the same seat-offer rows as GuoJiPassengerAdapter for a later step of a round trip. An
 * allowed tap puts the chosen offer in WFGuoJi4.choose_seat, opens WFGuoJiOrderWrite with its
 * price, and closes both WFGuoJi3.activity and the host Activity. Unlike the first adapter, it
 * gives unknown product codes a fallback label and blanks a row whose binding fails.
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

import com.cydevex.util.CommonUtil;
import com.cydevex.util.SPUtils;
import com.galnovel.compass.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GuoJiPassengerAdapter2 extends BaseAdapter{

	private LayoutInflater mInflater = null;
	private List<ProductInfo> mList;
	private Context context;
	private ViewHolder holder = null;
	
	public GuoJiPassengerAdapter2(Context context, List<ProductInfo> mList){
		super();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_passengerprice, null);
			holder = new ViewHolder();
			holder.style = (TextView) convertView.findViewById(R.id.style);
			holder.cw_zhekou = (TextView) convertView.findViewById(R.id.cw_zhekou);
			holder.shengyu = (TextView) convertView.findViewById(R.id.shengyu);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.choose = (LinearLayout) convertView.findViewById(R.id.choose);
			// Storing the holder as the tag lets recycled rows skip the view lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Any exception, such as a non-numeric seat count or a productID without a "-", stops
		// binding this row at that point; the row is then cleared and the error logged.
		try {
			// A count of, say, "3" shows "3张", while 9 or more hides the label; non-numeric text
			// throws into the catch.
			if(Integer.parseInt(mList.get(position).shengyu_seat) < 9) {
				holder.shengyu.setText(mList.get(position).shengyu_seat + "张");
				holder.shengyu.setVisibility(View.VISIBLE);
			} else {
				holder.shengyu.setVisibility(View.GONE);
			}
			// 仓位号
			holder.cw_zhekou.setText(mList.get(position).changDeng);
			if (mList.get(position).changwei.equals("头等舱")) {
				holder.cw_zhekou.setTextColor(context.getResources().getColor(R.color.red));
			} else if (mList.get(position).changwei.equals("商务舱")) {
				holder.cw_zhekou.setTextColor(context.getResources().getColor(R.color.red));
			} else {
				holder.cw_zhekou
					.setTextColor(context.getResources().getColor(R.color.text_gray));
			}
			// When changDeng is one of the four cabin names, this color overrides the red or gray
			// chosen from changwei just above.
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
			
			// The label is keyed on the second dash-separated part. The final else means a row
			// always gets a label, so codes outside 00 to 03 share the fallback text.
			String str[] = mList.get(position).productID
					.split("-");
			if (str[1].equals("00")) {
				holder.style.setText("商务优选");
			} else if (str[1].equals("01")) {
				holder.style.setText("代理商价");
			} else if (str[1].equals("02")) {
				holder.style.setText("示例自营");
			}  else if (str[1].equals("03")) {
				holder.style.setText("东航直营店");
			} else {
				holder.style.setText("示例自营");
			}
			
			holder.price.setText((mList.get(position).price + mList.get(position).sui) + "");
			
			holder.choose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					List<String> cangwei = new ArrayList<String>();
					// The stored permission string is broken into single characters, with commas
					// dropped: "FC,Y" and "FCY" both give F, C, Y. An empty value skips the check.
					String cangweiQuanxian = SPUtils.get(context, "level",
							"planeLevel", "").toString();
					if (TextUtils.isEmpty(cangweiQuanxian)) {
						// 没有权限
					} else {
						// 表明有多个权限
						if (cangweiQuanxian.contains(",")) {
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
						
						// Only a one-character getCangweiInfo() can match, since every entry is
						// one character.
						if (!cangwei.contains(mList.get(position)
								.getCangweiInfo())) {
							CommonUtil.showShortToast(context, "没有订购该舱位的权限");
							return;
						}
					}
					
					// The chosen offer goes to the next screen through a static field, and only
					// the price travels as an Intent extra.
					WFGuoJi4.choose_seat = mList.get(position);
					Intent intent = new Intent(context, WFGuoJiOrderWrite.class);
					intent.putExtra("price", mList.get(position).price);
					context.startActivity(intent);
					
					// WFGuoJi3.activity must be set before this tap. Closing it and this screen
					// means Back skips both.
					WFGuoJi3.activity.finish();
					((Activity) context).finish();
				}
			});
			
		} catch (Exception e) {
			// Blanking every text keeps a recycled row from showing values bound for a different
			// position.
			holder.choose.setOnClickListener(null);
			holder.style.setText("");
			holder.cw_zhekou.setText("");
			holder.shengyu.setText("");
			holder.price.setText("");
			e.printStackTrace();
		}
				
		return convertView;
	}

	class ViewHolder {
		TextView style,cw_zhekou,shengyu,price;
		LinearLayout choose;
	}
}
