/*
 * Lists insurance products and lets the user tick or untick each one, keeping a map whose keys are
 * the positions currently ticked. getView fills in the name and sale price, and the info icon
 * opens InsuranceIntroduct with the product content. It also enters products that are already
 * must-buy into the map. A tap on the checkbox first decides, from the seat's infoSource and a
 * per-source user flag, whether the change is allowed. It then toggles mustBuy, redraws the box
 * and calls PassengerWriteActivity.getPrice. Unticking the last ticked product opens
 * InsuranceCancelPopWindow, which gets this adapter as its listener for setMapValue.
 */
package com.cydevex.mvp.ui.adapter;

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
import android.widget.Toast;

import com.cydevex.mvp.bean.InsuranceBean;
import com.cydevex.mvp.ui.view.InsuranceCancelPopWindow;
import com.cydevex.util.CommonUtil;
import com.braravel.main.InsuranceIntroduct;
import com.galnovel.application.Apps;
import com.galnovel.bean.FightSeat;
import com.galnovel.compass.R;
import com.galnovel.internal.PassengerTicketsPriceAc;
import com.galnovel.internal.PassengerWriteActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InsuranceAdapter extends BaseAdapter implements InsuranceCancelPopWindow.SetMapListenter {

	private Context context;
	private Activity activity;
	private List<InsuranceBean.ResultsBean> list;
	/**
	 * Keys are positions of ticked products; only keys are consulted here (containsKey, size,
	 * remove), and setMapValue may replace the whole map.
	 */
	private Map<Integer, Boolean> map = new HashMap<>();
	private InsuranceCancelPopWindow popWindow;
	/**
	 * When true, infoSource comes from the static PassengerTicketsPriceAc.chooseSeat; when false,
	 * it comes from the fightSeat passed in.
	 */
	private boolean isServant;
	private FightSeat fightSeat;

	public InsuranceAdapter(Activity activity,Context context, List<InsuranceBean.ResultsBean> list, boolean isServant, FightSeat fightSeat){
		this.activity = activity;
		this.context = context;
		this.list = list;
		this.isServant = isServant;
		this.fightSeat = fightSeat;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.new_item_instruce, null);
			viewHolder.instruce_name = (TextView) convertView.findViewById(R.id.instruce_name);
			viewHolder.instruce_price = (TextView) convertView.findViewById(R.id.instruce_price);
			viewHolder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
			viewHolder.ivInsurance = (ImageView) convertView.findViewById(R.id.iv_insurance);

			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.instruce_name.setText(list.get(position).getName());
		viewHolder.instruce_price.setText(list.get(position).getSalePrice());
		// Listeners are set again on every bind, so a recycled row acts on its current position
		// and holder, not the ones it was built for.
		viewHolder.imageView1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, InsuranceIntroduct.class);
				intent.putExtra("content",list.get(position).getContent());
				context.startActivity(intent);
			}
		});

		// The box follows mustBuy on each bind, and a must-buy product goes into the map so the
		// selection count includes it before any tap.
		if (list.get(position).isMustBuy()){
			viewHolder.ivInsurance.setImageResource(R.drawable.checkbox_pressed);
		}else{
			viewHolder.ivInsurance.setImageResource(R.drawable.checkbox_normal);
		}
		if (list.get(position).isMustBuy()) {
			map.put(position,list.get(position).isMustBuy());
		}


		viewHolder.ivInsurance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isBuy = false;
				if (isServant) {
					// with the matching flag set, the selection cannot be changed here
					if (Integer.parseInt(PassengerTicketsPriceAc.chooseSeat.infoSource)==2){
						if ("true".equals(Apps.user.map.get("isCivAirlineIns"))){
							list.get(position).getId();
						}else{
							isBuy = true;
						}
					}else if (Integer.parseInt(PassengerTicketsPriceAc.chooseSeat.infoSource)==3){
						if ("true".equals(Apps.user.map.get("isCivCtripIns"))){
							list.get(position).getId();
						}else{
							isBuy = true;
						}
					}else if (Integer.parseInt(PassengerTicketsPriceAc.chooseSeat.infoSource)==20){
						if ("true".equals(Apps.user.map.get("isCivTwoPartIns"))){
							list.get(position).getId();
						}else{
							isBuy = true;
						}
					}else if (Integer.parseInt(PassengerTicketsPriceAc.chooseSeat.infoSource)==30){
						if ("true".equals(Apps.user.map.get("isCivThreePartIns"))){
							list.get(position).getId();
						}else{
							isBuy = true;
						}
					}else{
						isBuy = true;
					}
				} else {
					// For source 2, 3, 20 or 30 with its matching user flag "true", only a product
					// whose id is not 10 may change; with the flag unset, or for any other source,
					// the change is allowed. infoSource must parse as an integer, or parseInt
					// throws.
					if (Integer.parseInt(fightSeat.infoSource)==2){
						if ("true".equals(Apps.user.map.get("isCivAirlineIns"))){
							if (list.get(position).getId()!=10){
								isBuy = true;
							}
						}else{
							isBuy = true;
						}
					}else if (Integer.parseInt(fightSeat.infoSource)==3){
						if ("true".equals(Apps.user.map.get("isCivCtripIns"))){
							if (list.get(position).getId()!=10){
								isBuy = true;
							}
						}else{
							isBuy = true;
						}
					}else if (Integer.parseInt(fightSeat.infoSource)==20){
						if ("true".equals(Apps.user.map.get("isCivTwoPartIns"))){
							if (list.get(position).getId()!=10){
								isBuy = true;
							}
						}else{
							isBuy = true;
						}
					}else if (Integer.parseInt(fightSeat.infoSource)==30){
						if ("true".equals(Apps.user.map.get("isCivThreePartIns"))){
							if (list.get(position).getId()!=10){
								isBuy = true;
							}
						}else{
							isBuy = true;
						}
					}else{
						isBuy = true;
					}
				}
				// Ticking puts the position in the map before setting mustBuy, and does nothing if
				// the position is already a key.
				if (isBuy) {
					if (!list.get(position).isMustBuy()) {
						if (!map.containsKey(position)) {
							map.put(position, list.get(position).isMustBuy());

							list.get(position).setMustBuy(true);
							viewHolder.ivInsurance.setImageResource(R.drawable.checkbox_pressed);
							PassengerWriteActivity.getPrice();
						}
					} else {
						popWindow = new InsuranceCancelPopWindow(activity, context, list, map, position, viewHolder.ivInsurance, InsuranceAdapter.this,isServant);
						// A size of 1 means this is the only ticked product, so the screen is
						// dimmed to half opacity and the popup is shown centred instead; with more
						// ticked products it is unticked at once.
						if (map.size() == 1) {
							CommonUtil.backgroundAlpha(activity, 0.5f);
							popWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
						} else {
							map.remove(position);
							list.get(position).setMustBuy(false);
							viewHolder.ivInsurance.setImageResource(R.drawable.checkbox_normal);
							PassengerWriteActivity.getPrice();
						}
					}
				} else {
					// Shown when the source's flag rules out the change; the selection stays as it
					// was.
					Toast.makeText(context, "航司官网价和协议价必选一份尊享国内航延险", Toast.LENGTH_LONG).show();
				}
			}
		});

		return convertView;
	}

	class ViewHolder{
		TextView instruce_name,instruce_price;
		ImageView imageView1,ivInsurance;
	}

	//保险popWindow回调取消选中和取消购买的监听
	@Override
	public void setMapValue(Map<Integer, Boolean> map, int position) {
		// Takes over the popup's map, clears the product at position and recomputes the price.
		this.map = map;
		list.get(position).setMustBuy(false);
		PassengerWriteActivity.getPrice();
	}
}
