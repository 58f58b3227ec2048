/*
 * Binds a list of insurance options for a round-trip flight booking to rows showing name, price, a
 * checkbox image and an info icon. Whether an option is checked is kept in two places: the bean's
 * mustBuy flag and the position-keyed map, and each click updates both before calling
 * WangFanWrite.getPrice() to recompute the total. Unchecking the last checked option goes through
 * an InsuranceCancelPopWindow, which holds this adapter as its listener and reports back through
 * setMapValue. The checkbox of the option with id 10 can be disabled, depending on the seats'
 * infoSource and flags in Apps.user.map.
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
import com.galnovel.application.Apps;
import com.galnovel.bean.FightSeat;
import com.galnovel.compass.R;
import com.galnovel.wangfan.WangFanWrite;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 往返机票保险列表适配器
 */
public class InstruceOfWFAdapter extends BaseAdapter implements InsuranceCancelPopWindow.SetMapListenter{
	private LayoutInflater mInflater = null;
	private ViewHolder holder = null;
	private FightSeat quFightSeat;
	private FightSeat fanFightSeat;
	private Context mContext;
	private Activity activity;
	private List<InsuranceBean.ResultsBean> mList;
	/**
	 * Only the keys are read in this class: containsKey blocks a second check of a row, and size()
	 * decides whether unchecking needs the confirmation popup.
	 */
	private Map<Integer, Boolean> map = new HashMap<Integer, Boolean>(); //用于保存勾选的保险
	private InsuranceCancelPopWindow popWindow; //确认是否取消保险的弹窗
	private boolean isServant;


	public InstruceOfWFAdapter(Activity activity,Context context, List<InsuranceBean.ResultsBean> list, boolean isServant, FightSeat quFightSeat, FightSeat fanFightSeat) {
		this.mInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.activity = activity;
		this.mList = list;
		this.isServant = isServant;
		this.quFightSeat = quFightSeat;
		this.fanFightSeat = fanFightSeat;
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
	public View getView(final int currentPosition, View convertView, ViewGroup parent) {
		View view = null;
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.new_item_instruce, null);
			holder.instruce_name = (TextView) view.findViewById(R.id.instruce_name);
			holder.instruce_price = (TextView) view.findViewById(R.id.instruce_price);
			holder.imageView1 = (ImageView) view.findViewById(R.id.imageView1);
			holder.ivInsurance = (ImageView) view.findViewById(R.id.iv_insurance);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			
			holder.instruce_name.setText(mList.get(currentPosition).getName());
			holder.instruce_price.setText(mList.get(currentPosition).getSalePrice());
			
			if (mList.get(currentPosition).isMustBuy()) {
				holder.ivInsurance.setImageResource(R.drawable.checkbox_pressed);
			} else {
				holder.ivInsurance.setImageResource(R.drawable.checkbox_normal);
			}

			// Each bind of a must-buy row adds it to the map, so options checked in the data count
			// as checked before the user touches them.
			if (mList.get(currentPosition).isMustBuy()) {
				map.put(currentPosition, mList.get(currentPosition).isMustBuy());
			}

			holder.ivInsurance.setEnabled(true);
			// The first matching source wins, with 2 tested first: outbound 3 and return 2 takes
			// the source-2 branch. A non-numeric or null infoSource throws here and is caught
			// below, and the row is then returned without its click listeners.
			if (Integer.parseInt(quFightSeat.infoSource) == 2 || Integer.parseInt(fanFightSeat.infoSource) == 2) {//如果去程或者返程的机票来源为2

				// The flag is compared to the string "true", so a missing key leaves the checkbox
				// enabled.
				if ("true".equals(Apps.user.map.get("isCivAirlineIns")) && mList.get(currentPosition).getId() == 10) {//是否禁用航空意外险
					// The checkbox is re-enabled before these checks, so a recycled view does
					// not keep the enabled state it last had.
					holder.ivInsurance.setEnabled(false);
				}

			} else if (Integer.parseInt(quFightSeat.infoSource) == 3 || Integer.parseInt(fanFightSeat.infoSource) == 3) { //如果去程或者返程存在携程的机票

				if ("true".equals(Apps.user.map.get("isCivCtripIns")) && mList.get(currentPosition).getId() == 10) {//是否禁用携程意外险
					holder.ivInsurance.setEnabled(false);
				}

			} else if (Integer.parseInt(quFightSeat.infoSource) == 20 || Integer.parseInt(fanFightSeat.infoSource) == 20) {//如果去程或者返程的机票来源为20


				if ("true".equals(Apps.user.map.get("isCivTwoPartIns")) && mList.get(currentPosition).getId() == 10) {//是否禁用两方意外险
					holder.ivInsurance.setEnabled(false);
				}

			} else if (Integer.parseInt(quFightSeat.infoSource) == 30 || Integer.parseInt(fanFightSeat.infoSource) == 30) {//如果去程或者返程的机票来源为30

				if ("true".equals(Apps.user.map.get("isCivThreePartIns")) && mList.get(currentPosition).getId() == 10) {//是否禁用三方意外险
					holder.ivInsurance.setEnabled(false);
				}
			} else {

				holder.ivInsurance.setEnabled(true);
			}
			
			holder.ivInsurance.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if (mList.get(currentPosition).isMustBuy()) { //如果是选中的状态
						//并且此时map的容量为1时，则弹出取消勾选的确认框，
						//如果此时map的容量不为1时，则直接让此item的checbox取消勾选
						popWindow = new InsuranceCancelPopWindow(activity,
								mContext, mList, map, currentPosition, holder.ivInsurance, InstruceOfWFAdapter.this,isServant);

						// With one option left checked, the popup receives the list, the map, the
						// position and the checkbox, and makes the choice. Its confirmation
						// arrives back in setMapValue.
						if (map.size() == 1) {
							CommonUtil.backgroundAlpha(activity, 0.5f);//锁屏半透明
							popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
						}else {
							// With more than one checked, the row is unchecked at once. For
							// example, with positions 0 and 2 checked, tapping 2 leaves {0}, and a
							// later tap on 0 opens the popup.
							map.remove(currentPosition);
							mList.get(currentPosition).setMustBuy(false);
							holder.ivInsurance.setImageResource(R.drawable.checkbox_normal);
							WangFanWrite.getPrice();
						}
					} else { //勾选保险
						// The guard stops a checked row from being added twice.
						if (!map.containsKey(currentPosition)) {//如果map中没有该item
							
							// The value stored is the flag read before it is set to true. Only the
							// key matters.
							map.put(currentPosition, mList.get(currentPosition).isMustBuy());
							mList.get(currentPosition).setMustBuy(true);
							holder.ivInsurance.setImageResource(R.drawable.checkbox_pressed);
							WangFanWrite.getPrice();
						}
					}
				
				}
			});

			// The info icon opens InsuranceIntroduct and passes the item's content text under
			// "content".
			holder.imageView1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					Intent intent = new Intent(mContext, InsuranceIntroduct.class);
					intent.putExtra("content", mList.get(currentPosition).getContent());
					mContext.startActivity(intent);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	private class ViewHolder {
		public TextView instruce_name;
		public TextView instruce_price;
		public ImageView imageView1;
		ImageView ivInsurance;
	}

	/**
	 * Takes the map the popup hands back in place of its own, clears the item's flag and reprices.
	 * The checkbox image is not redrawn here; that is left to the popup, which was given the
	 * checkbox view.
	 */
	@Override
	public void setMapValue(Map<Integer, Boolean> map, int currentPosition) {
		this.map = map;
		mList.get(currentPosition).setMustBuy(false);
		WangFanWrite.getPrice();
	}
}
