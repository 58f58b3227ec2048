/*
 * Binds a list of international itineraries to item_guojilist rows, one row per GuoJiBean. Each
 * row takes its departure time and place from the first flight segment and its arrival from the
 * last. Its price and tax come from the first seat. When there is more than one segment, a
 * transfer block shows the second segment's departure code. Rows are reused through a ViewHolder
 * kept as the view's tag, and getDatePoor separately formats the part of a time span below one
 * day.
 */
package com.galnovel.guoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovel.compass.R;
import com.galnovel.utils.DateAllUtils;

import java.util.List;

public class GuoJiPlanListAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	private List<GuoJiBean> mList;
	private Context mContext;
	/**
	 * Reassigned on every getView call, so only the holder of the row being bound is meaningful.
	 */
	private ViewHolder holder = null;

	public GuoJiPlanListAdapter(Context context, List<GuoJiBean> mList) {

		mInflater = LayoutInflater.from(context);
		this.mContext = context;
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
		// Row ids are just positions, so they shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent; the holder is built once per new row view and then
			// fetched from the tag when the view is recycled.
			convertView = mInflater.inflate(R.layout.item_guojilist, null);
			holder = new ViewHolder();
			holder.textView1 = (TextView) convertView
					.findViewById(R.id.textView1);
			holder.textView9 = (TextView) convertView
					.findViewById(R.id.textView9);
			holder.departTime = (TextView) convertView
					.findViewById(R.id.departTime);
			holder.arriveTime = (TextView) convertView
					.findViewById(R.id.arriveTime);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.departPlace = (TextView) convertView
					.findViewById(R.id.departPlace);
			holder.arrivePlace = (TextView) convertView
					.findViewById(R.id.arrivePlace);
			holder.details = (TextView) convertView.findViewById(R.id.details);
			holder.imageView2 = (ImageView) convertView
					.findViewById(R.id.imageView2);
			holder.viewdown = (View) convertView.findViewById(R.id.viewdown);
			holder.viewdownling = (View) convertView
					.findViewById(R.id.viewdownling);
			holder.gongxiang = (TextView) convertView
					.findViewById(R.id.gongxiang);
			holder.zhongzhuan = (LinearLayout) convertView
					.findViewById(R.id.zhongzhuan);
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}
		// An exception stops binding partway, and the row's data views are then cleared so they do
		// not keep what the recycled row last showed.
		try {

			if (mList.get(position).isSharePlan == true) {
				holder.gongxiang.setVisibility(View.VISIBLE);
			} else {
				holder.gongxiang.setVisibility(View.GONE);
			}

			// Times are base-36 strings; the parsed value times 100000 is what getHourMinute receives.
			// Example: "a3" parses to 10*36+3 = 363 and is passed as 36300000.
			Long value1 = Long.parseLong(mList.get(position).gList.get(0)
					.getDepart_time(), 36);
			Long value2 = Long.parseLong(mList.get(position).gList.get(
					mList.get(position).gList.size() - 1).getArrive_time(), 36);
			holder.departTime.setText(DateAllUtils.getHourMinute(value1 * 100000));
			holder.arriveTime.setText(DateAllUtils.getHourMinute(value2 * 100000));
			holder.departPlace.setText(mList.get(position).gList.get(0)
					.getDepart_planarea_code());
			holder.arrivePlace.setText(mList.get(position).gList.get(
					mList.get(position).gList.size() - 1)
					.getArrive_planarea_code());
			// The shown price is the fare plus the tax (sui) of seats[0], so 3000 + 450 displays
			// "3450". An empty seats list throws, and the row is then cleared below.
			holder.price
					.setText(""
							+ (mList.get(position).seats.get(0).price + mList
									.get(position).seats.get(0).sui));
			holder.textView1.setText("含税费:¥"
					+ mList.get(position).seats.get(0).sui);

			if (mList.get(position).gList.size() > 1) {
				holder.zhongzhuan.setVisibility(View.VISIBLE);
				holder.textView9.setText(mList.get(position).gList.get(1)
						.getDepart_planarea_code());
			} else {
				holder.zhongzhuan.setVisibility(View.GONE);
			}

			// The two bottom views appear only on the last row and only when there are at least
			// five itineraries. With five items, position 4 shows them; with four items, no row
			// does.
			if (mList.size() - 1 == position) {
				if (mList.size() >= 5) {
					holder.viewdown.setVisibility(View.VISIBLE);
					holder.viewdownling.setVisibility(View.VISIBLE);
				} else {
					holder.viewdown.setVisibility(View.GONE);
					holder.viewdownling.setVisibility(View.GONE);
				}
			} else {
				holder.viewdown.setVisibility(View.GONE);
				holder.viewdownling.setVisibility(View.GONE);
			}

			holder.details.setText(mList.get(position).gList.get(0)
					.getPlanCompanyCode()
					+ " "
					+ mList.get(position).gList.get(0).getCompanyCode()
					+ mList.get(position).gList.get(0).getPlanId());
			holder.imageView2.setImageBitmap(mList.get(position).gList.get(0)
					.getBm());

		} catch (Exception e) {
			e.printStackTrace();
			holder.departTime.setText("");
			holder.arriveTime.setText("");
			holder.departPlace.setText("");
			holder.arrivePlace.setText("");
			holder.price.setText("");
			holder.textView1.setText("");
			holder.textView9.setText("");
			holder.zhongzhuan.setVisibility(View.GONE);
			holder.details.setText("");
			holder.imageView2.setImageBitmap(null);
		}
		return convertView;
	}

	class ViewHolder {
		TextView textView1;
		TextView textView9;
		TextView departTime;
		TextView arriveTime;
		TextView price;
		TextView departPlace;
		TextView arrivePlace;
		TextView details;
		TextView gongxiang;
		LinearLayout zhongzhuan;
		ImageView imageView2;
		View viewdown;
		View viewdownling;
	}

	/**
	 * The difference, in milliseconds, is taken modulo one day and split into hours and minutes,
	 * so whole days are dropped. A span of 26 hours 5 minutes gives "2小时5分钟", and 45 minutes gives
	 * "45分钟" because hours is 0.
	 */
	public static String getDatePoor(long startDate, long endDate) {
		long diff = (endDate - startDate) % (1000 * 60 * 60 * 24);
		// 计算差多少小时
		long hours = diff / (1000 * 60 * 60);
		long minutes = (diff % (1000 * 60 * 60)) / (1000 * 60);
		if (hours > 0) {
			return hours + "小时" + minutes + "分钟";
		} else {
			return minutes + "分钟";
		}

	}
}
