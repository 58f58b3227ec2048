/*
 * Lists the seat classes of one train with price, remaining count and a booking button, and
 * decides for each seat whether booking is allowed from a saved level setting. getView writes that
 * decision into each TrainSeat's isOrderFlag, and the button's click handler reads the flag. The
 * handler checks for a sold-out seat and for enough seats for the passengers, then passes the
 * position and two typeCode-based flags to the EditListener. SetEditListener has to be called
 * before any button is clicked, because the handler calls editListener without a check. isToday
 * compares a yyyy-MM-dd string with the current date.
 */
package com.braravel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydevex.util.CommonUtil;
import com.cydevex.util.DictionariesUtil;
import com.cydevex.util.SPUtils;
import com.galnovel.application.Apps;
import com.galnovel.bean.TrainSeat;
import com.galnovel.compass.R;
import com.galnovel.utils.DateAllUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TrainSeatDetailsAdapter extends BaseAdapter{

	private LayoutInflater mInflater = null;
	private Context context;
	private List<TrainSeat> mList;
	/**
	 * -1 turns off the check that enough seats remain for the passengers.
	 */
	private int person_num;

	private boolean tripFlag;
	public EditListener editListener;

	/**
	 * Receives the clicked seat's position together with isXingAn and tishiFlag, which the click
	 * handler derives from typeCode.
	 */
	public interface EditListener {
		void click(int position,boolean isXingAn,boolean tishiFlag);
	}


	public TrainSeatDetailsAdapter(Context context, List<TrainSeat> list,boolean tripFlag,int person_num) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.mList = list;
		this.tripFlag = tripFlag;
		this.person_num = person_num;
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
		ViewHolder holder=null;
		if (convertView == null) {
			holder=new ViewHolder();
			convertView=mInflater.inflate(R.layout.item_train_seat, null);
			holder.price=(TextView) convertView.findViewById(R.id.price);
			holder.seat1=(TextView) convertView.findViewById(R.id.seat);
			holder.number=(TextView) convertView.findViewById(R.id.number);
			holder.yuding=(TextView) convertView.findViewById(R.id.yuding);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		try {
			holder.price.setText(""+mList.get(position).price);
			// 21 or more seats shows "有票"; fewer shows the count, so 0 shows "余票0张" alongside the
			// "售完" button below.
			if (mList.get(position).num>=21) {
				holder.number.setText("有票");
			}else {
				holder.number.setText("余票"+mList.get(position).num+"张");
			}
			if (mList.get(position).num == 0) {
				holder.yuding.setText("售完");
				holder.yuding.setBackgroundResource(R.drawable.btn_hui);
			}else {
				holder.yuding.setText("预订");
				// The saved level decides which typeCodes may be booked. A comma list is split and
				// "9" is always added. A single value allows that code or "9", and an empty value
				// allows every seat. e.g. "1,3" allows 1, 3 and 9, so typeCode 4 gets the grey
				// button and isOrderFlag false.
				String level = SPUtils.get(context, "level", "trainLevel","").toString();
				if (!TextUtils.isEmpty(level)) {
					if (level.contains(",")) {
						List<String> letters = Arrays.asList(level.split(","));
						List<String> list = new ArrayList<>(letters);
						list.add("9");
						if (list.contains(String.valueOf(mList.get(position).typeCode))) {
							holder.yuding.setBackgroundResource(R.drawable.btn_train);
							// isOrderFlag is written here during binding, and the click handler
							// reads it later, so it reflects the level read at the row's last
							// bind.
							mList.get(position).isOrderFlag = true;
						}else {
							holder.yuding.setBackgroundResource(R.drawable.btn_hui);
							mList.get(position).isOrderFlag = false;
						}
					}else {
						if (String.valueOf(mList.get(position).typeCode).equals(level)||String.valueOf(mList.get(position).typeCode).equals("9")) {
							holder.yuding.setBackgroundResource(R.drawable.btn_train);
							mList.get(position).isOrderFlag = true;
						}else {
							holder.yuding.setBackgroundResource(R.drawable.btn_hui);
							mList.get(position).isOrderFlag = false;
						}
					}

				}else {
					holder.yuding.setBackgroundResource(R.drawable.btn_train);
					mList.get(position).isOrderFlag = true;
				}
			}

			// A final copy is needed so the anonymous listener can read the holder.
			final ViewHolder clickHolder = holder;
			holder.yuding.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A sold-out seat is detected from the button text set during binding, not
					// from num.
					if ("售完".equals(clickHolder.yuding.getText().toString())) {
						CommonUtil.showShortToast(context, "当前选择座位已售完，无法订票");
					}else {
						if (mList.get(position).isOrderFlag) {
							// A known passenger count larger than the remaining seats blocks
							// booking; e.g. 3 passengers with 2 seats left shows the toast.
							if (person_num!=-1&&person_num>mList.get(position).num) {
								CommonUtil.showShortToast(context, "当前余票少于乘客数量，无法订票");
							}else {
								Apps.show(context, "加载中");
								boolean isXingAn = false;
								boolean tishiFlag = false;
								// isXingAn is true only for typeCodes 5, 6 and 20, and tishiFlag
								// is true for any typeCode other than 0 to 3.
								if (mList.get(position).typeCode==5||mList.get(position).typeCode==6||mList.get(position).typeCode==20) {
									isXingAn = true;
								}
								if (mList.get(position).typeCode!=0&&
										mList.get(position).typeCode!=1&&
										mList.get(position).typeCode!=2&&
										mList.get(position).typeCode!=3) {
									tishiFlag = true;
								}
								editListener.click(position, isXingAn, tishiFlag);
							}
						}else {
							CommonUtil.showShortToast(context, "不满足火车标准配置");
						}
					}
				}
			});

			// The seat name is set last, so if an earlier step throws, this row keeps the seat
			// label it showed before.
			String seatName = DictionariesUtil.trainSeatType(mList.get(position).typeCode+"");
			holder.seat1.setText(seatName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Splits both strings on "-" and compares the parts as integers, so leading zeros do not
	 * matter; a date with fewer than three numeric parts throws.
	 */
	private boolean isToday(String date){
		String nowTime = DateAllUtils.getNowTime("yyyy-MM-dd");
		String[] now = nowTime.split("-");
		String[] dates = date.split("-");
		int nowYear = Integer.parseInt(now[0]);
		int nowMonth = Integer.parseInt(now[1]);
		int nowDay = Integer.parseInt(now[2]);

		int dateYear = Integer.parseInt(dates[0]);
		int dateMonth = Integer.parseInt(dates[1]);
		int dateDay = Integer.parseInt(dates[2]);

		return nowYear == dateYear && nowMonth == dateMonth && nowDay == dateDay;
	}
	class ViewHolder{
		TextView price,seat1,number,yuding;
	}
	public void SetEditListener(EditListener editListener) {
		this.editListener = editListener;
	}

}
