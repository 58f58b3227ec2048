/*
 * Binds the fare and seat rows of one flight into a list and decides what a tap on a fare does.
 * getView reuses rows through ViewHolder and fills each row with the seat count, discount, cabin
 * colour, price, luggage allowance and source-dependent extras. It also writes luggage texts onto
 * each FightSeat, and the luggage dialog later reads them back. Tapping a row checks the seat's
 * cabin letter against the stored "planeLevel" setting, then next() either shows a notice dialog
 * or records cache ids under the "lowest" group and starts the next activity. For non-servant
 * users, next() compares the tapped fare with up to four cheaper alternative flights from the
 * constructor and opens QuChoose when one wins, otherwise FanTicketsList. It also removes seats
 * from lowestNowFlight, so that object changes from one tap to the next.
 */
package com.galnovel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevex.mvp.bean.AccountTravelStandardBean;
import com.cydevex.mvp.bean.PlaneLuggageBean;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.SPUtils;
import com.galnovel.application.Apps;
import com.galnovel.bean.FightSeat;
import com.galnovel.bean.Flights;
import com.galnovel.compass.R;
import com.galnovel.view.CustomDialog;
import com.galnovel.view.LuggagesShowDialog;
import com.galnovel.wangfan.FanTicketsList;
import com.galnovel.wangfan.QuChoose;
import com.galnovel.wangfan.QuTicketsPrice;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WangFanAdapter extends BaseAdapter {
	private List<FightSeat> mList;
	private LayoutInflater mInflater = null;
	/**
	 * Index into mList of the first seat whose infoSource is not 2, 3, 4 or 5, found in next(); it
	 * keeps its last value between taps, so when no such seat exists the earlier index, initially
	 * 0, is used.
	 */
	private int firstFlag = 0;
	private String departCityName, departCityCode, departTime;
	private String arriveCityName, arriveCityCode, arriveTime;
	private Context context;
	private Activity activity;
	private boolean isServant;

	/**
	 * Candidate cheaper flights; in each, only the seat at index 0 of fightSeats is compared
	 * against the tapped fare.
	 */
	private Flights lowestNowFlight;
	private Flights lowestHalfHourFlight;
	private Flights lowestOneHourFlight;
	private Flights lowestTwoHourFlight;

	/**
	 * The first flag enables all lowest-fare comparisons in next(); each of the other three
	 * enables the comparison for its matching flight.
	 */
	private boolean isCivPlaneLowestJudge, isHalfHourLowest, isOneHourLowest, isTwoHourLowest;
	private AccountTravelStandardBean.ResultsBean resultsBean;
	private boolean isOrderLimitByTravelLevel;

	/**
	 * Stores every argument as given; only the inflater is derived from context, and nothing is
	 * validated, so null flights or a null planeLuggageBean fail only when getView or next()
	 * reaches them.
	 */
	public WangFanAdapter(Context context, Activity activity, List<FightSeat> list, String departCityName, String departCityCode, String departTime,
						  String arriveCityName, String arriveCityCode, String arriveTime, boolean isServant, Flights lowestNowFlight,
						  Flights lowestHalfHourFlight, Flights lowestOneHourFlight, Flights lowestTwoHourFlight, boolean isCivPlaneLowestJudge,
						  boolean isHalfHourLowest, boolean isOneHourLowest, boolean isTwoHourLowest,AccountTravelStandardBean.ResultsBean resultsBean,
						  boolean isOrderLimitByTravelLevel,PlaneLuggageBean planeLuggageBean) {
		this.mInflater = (LayoutInflater.from(context));
		this.context = context;
		this.activity = activity;
		this.mList = list;
		this.departCityName = departCityName;
		this.departCityCode = departCityCode;
		this.departTime = departTime;
		this.arriveCityName = arriveCityName;
		this.arriveCityCode = arriveCityCode;
		this.arriveTime = arriveTime;
		this.isServant = isServant;
		this.lowestNowFlight = lowestNowFlight;
		this.lowestHalfHourFlight = lowestHalfHourFlight;
		this.lowestOneHourFlight = lowestOneHourFlight;
		this.lowestTwoHourFlight = lowestTwoHourFlight;
		this.isCivPlaneLowestJudge = isCivPlaneLowestJudge;
		this.isHalfHourLowest = isHalfHourLowest;
		this.isOneHourLowest = isOneHourLowest;
		this.isTwoHourLowest = isTwoHourLowest;
		this.resultsBean = resultsBean;
		this.isOrderLimitByTravelLevel = isOrderLimitByTravelLevel;
		this.planeLuggageBean = planeLuggageBean;
	}

	/**
	 * Luggage allowances by cabin group, searched for every bound row; getResults() must be
	 * non-null or binding stops in the catch block.
	 */
	private PlaneLuggageBean planeLuggageBean;

	public int getCount() {
		return mList.size();
	}

	public Object getItem(int position) {
		return mList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Called with the row position when tv_shuo is tapped; that handler sits outside getView's try
	 * block, so setTuiListener must run before any such tap.
	 */
	public PassengerAdapter.TuiListener tuiListener;

	public interface TuiListener {
		void click(int position);
	}

	public void setTuiListener(PassengerAdapter.TuiListener tuiListener) {
		this.tuiListener = tuiListener;
	}

	/**
	 * Caches the row's child views in the row's tag, so findViewById runs only when a new row is
	 * inflated.
	 */
	private class ViewHolder {
		TextView style, price, cw_zhekou, shengyu, baoxian, full_price, original_price, tv_luggage;
		TextView textView3;
		TextView tv_shuo;

		LinearLayout choose;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.new_item_planticketsprice,
					null);
			holder = new ViewHolder();
			holder.baoxian = (TextView) convertView
					.findViewById(R.id.baoxian);
			holder.style = (TextView) convertView.findViewById(R.id.style);
			holder.cw_zhekou = (TextView) convertView.findViewById(R.id.cw_zhekou);
			holder.shengyu = (TextView) convertView.findViewById(R.id.shengyu);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.textView3 = (TextView) convertView.findViewById(R.id.textView3);
			holder.full_price = (TextView) convertView.findViewById(R.id.cw_full_price);
			holder.choose = (LinearLayout) convertView.findViewById(R.id.choose);
			holder.original_price = (TextView) convertView.findViewById(R.id.original_price);

			holder.tv_luggage = convertView.findViewById(R.id.tv_luggage);
			holder.tv_shuo = convertView.findViewById(R.id.tv_shuo);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			// Recycled rows still carry listeners bound to their old position; clearing them first
			// means a row whose binding throws is left with no handler rather than a handler for
			// the wrong seat.
			holder.choose.setOnClickListener(null);
			holder.tv_luggage.setOnClickListener(null);
			holder.tv_shuo.setOnClickListener(null);
			// Counts of 9 or more hide the label; for example, quantity 3 shows "余3张" (3 left).
			if (mList.get(position).quantity < 9) {
				holder.shengyu.setText("余" + mList.get(position).quantity + "张");
				holder.shengyu.setVisibility(View.VISIBLE);
			} else {
				holder.shengyu.setVisibility(View.GONE);
			}

			// a sale price equal to the standard price marks a full-price ticket
			if (mList.get(position).standardPrice != 0) {
				if (mList.get(position).salePrice != mList.get(position).standardPrice) {
					holder.full_price.setVisibility(View.GONE);
				} else {
					holder.full_price.setText("全价");
					holder.full_price.setVisibility(View.VISIBLE);
				}
			} else {
				// For servant users a zero standard price leaves full_price exactly as the
				// recycled row last had it.
				if (!isServant) {
					holder.full_price.setTextColor(context.getResources().getColor(R.color.red));
					holder.full_price.setTextSize(12);
					holder.full_price.setText("本次航班无法订购儿童票");
					holder.full_price.setVisibility(View.VISIBLE);
				}
			}

			String style;
			// discount label, only when both prices are known
			if (mList.get(position).salePrice == 0 || mList.get(position).standardPrice == 0) {
				style = "";
			} else {
				DecimalFormat df = new DecimalFormat("#.#");
				// Example: salePrice 666 and standardPrice 1000 give 6.66, which rounds half-up to
				// 6.7 and is shown as "6.7折".
				style = String.valueOf((Double.parseDouble("" + mList.get(position).salePrice) / Double.parseDouble("" + mList.get(position).standardPrice)) * 10);
				style = new BigDecimal(style).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "";
				double sss = (Double.parseDouble("" + mList.get(position).salePrice) / Double.parseDouble("" + mList.get(position).standardPrice)) * 10;

				// A sale price at or above the standard price, such as 1000 against 1000 giving
				// 10.0, shows no discount and marks the row as full price instead.
				if (sss < 10) {
					style = style + "折";
				} else {
					style = "";
					holder.full_price.setText("全价");
					holder.full_price.setVisibility(View.VISIBLE);
				}
			}

			holder.cw_zhekou.setText(mList.get(position).cablinClass_NameCn + style);
			// Unmatched cabin names keep whatever text colour the recycled row already had.
			switch (mList.get(position).cablinClass_NameCn) {
				case "经济舱":
					holder.cw_zhekou.setTextColor(Color.parseColor("#4B80FA"));
					break;
				case "头等舱":
					holder.cw_zhekou.setTextColor(Color.parseColor("#E4AA46"));
					break;
				case "超级经济舱":
					holder.cw_zhekou.setTextColor(Color.parseColor("#824413"));
					break;
				case "商务舱":
					holder.cw_zhekou.setTextColor(Color.parseColor("#FE603F"));
					break;
			}

			holder.style.setText(mList.get(position).InfoSource + "/" + mList.get(position).PRODUCTS_TYPE);
			holder.price.setText("" + mList.get(position).salePrice);

			// Sources 2, 20 and 30 show both baoxian and textView3; any other number hides them,
			// and a non-numeric infoSource throws and ends binding in the catch block.
			if (Integer.parseInt(mList.get(position).infoSource) == 2) {
				holder.baoxian.setVisibility(View.VISIBLE);
				holder.textView3.setVisibility(View.VISIBLE);
			} else if (Integer.parseInt(mList.get(position).infoSource) == 20) {
				holder.baoxian.setVisibility(View.VISIBLE);
				holder.textView3.setVisibility(View.VISIBLE);
			} else if (Integer.parseInt(mList.get(position).infoSource) == 30) {
				holder.baoxian.setVisibility(View.VISIBLE);
				holder.textView3.setVisibility(View.VISIBLE);
			} else {
				holder.baoxian.setVisibility(View.GONE);
				holder.textView3.setVisibility(View.GONE);
			}

			holder.choose.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {


					List<String> allowedCabins = new ArrayList<>();
					// An empty or missing setting skips the check entirely, so any cabin can be
					// booked.
					String planeSet = SPUtils.get(context, "level", "planeLevel", "").toString();
					if (!TextUtils.isEmpty(planeSet)) {

						// split the allowed cabin classes into single letters
						if (planeSet.contains(",")) {
							// Each comma-separated group is split into single letters, so "YE,CF"
							// allows Y, E, C and F, the same result as "YECF" without commas.
							List<String> cabinGroups = Arrays.asList(planeSet.split(","));
							ArrayList<String> strList = new ArrayList<>(cabinGroups);
							for (int i = 0; i < strList.size(); i++) {
								for (int j = 0; j < strList.get(i).toString().length(); j++) {
									allowedCabins.add(strList.get(i).toString().substring(j, j + 1));
								}
							}
						} else {
							for (int j = 0; j < planeSet.length(); j++) {
								allowedCabins.add(planeSet.substring(j, j + 1));
							}
						}
						// Matching is by exact single-letter string, so a cabinClass longer than
						// one letter never matches and is always refused.
						if (!allowedCabins.contains(mList.get(position).cablinClass)) {
							CommonUtil.showShortToast(context, "没有订购该舱位的权限");
							return;
						}
					}

					next(position);
				}
			});

			// The struck-through original price (yuanjia) is shown only to servant users.
			if (isServant) {
				holder.original_price.setVisibility(View.VISIBLE);
				holder.original_price.setText("¥" + mList.get(position).yuanjia);
				holder.original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			} else {
				holder.original_price.setVisibility(View.GONE);
			}

			boolean showTag = false;
			// The first result whose group covers the seat's cabin letter wins: group Y covers Y,
			// E, S, W and P, group C covers C and B, and group F covers only F.
			for (int i = 0; i < planeLuggageBean.getResults().size(); i++) {
				if (planeLuggageBean.getResults().get(i).getCabinClass().equals("Y")) {
					if (mList.get(position).cablinClass.equals("Y") || mList.get(position).cablinClass.equals("E") || mList.get(position).cablinClass.equals("S") || mList.get(position).cablinClass.equals("W") || mList.get(position).cablinClass.equals("P")) {
						// Example: seat class W and a Y result with freeLuggageAmount 20 shows
						// "20公斤免费行李额"; an amount of 0 shows that there is no free allowance.
						if (planeLuggageBean.getResults().get(i).getFreeLuggageAmount() > 0) {
							holder.tv_luggage.setText(planeLuggageBean.getResults().get(i).getFreeLuggageAmount() + "公斤免费行李额");
						} else {
							holder.tv_luggage.setText("无免费行李额");
						}
						// These three texts are stored on the seat itself because the tv_luggage
						// click handler reads them from mList when tapped.
						mList.get(position).message1 = "免费托运：" + planeLuggageBean.getResults().get(i).getFreeLuggageAmount() + "公斤,单件体积不超过" + planeLuggageBean.getResults().get(i).getCheckinLuggageMaxSize() + "CM";
						mList.get(position).message2 = "免费手提行李额：" + planeLuggageBean.getResults().get(i).getCarryonLuggageMaxWeight() + "公斤，单件体积不超过" + planeLuggageBean.getResults().get(i).getCarryonLuggageMaxSize() + "CM";
						mList.get(position).message3 = planeLuggageBean.getResults().get(i).getLuggageDes();
						showTag = true;
						break;
					}
				} else if (planeLuggageBean.getResults().get(i).getCabinClass().equals("C")) {
					if (mList.get(position).cablinClass.equals("C") || mList.get(position).cablinClass.equals("B")) {
						if (planeLuggageBean.getResults().get(i).getFreeLuggageAmount() > 0) {
							holder.tv_luggage.setText(planeLuggageBean.getResults().get(i).getFreeLuggageAmount() + "公斤免费行李额");
						} else {
							holder.tv_luggage.setText("无免费行李额");
						}
						mList.get(position).message1 = "免费托运：" + planeLuggageBean.getResults().get(i).getFreeLuggageAmount() + "公斤,单件体积不超过" + planeLuggageBean.getResults().get(i).getCheckinLuggageMaxSize() + "CM";
						mList.get(position).message2 = "免费手提行李额：" + planeLuggageBean.getResults().get(i).getCarryonLuggageMaxWeight() + "公斤，单件体积不超过" + planeLuggageBean.getResults().get(i).getCarryonLuggageMaxSize() + "CM";
						mList.get(position).message3 = planeLuggageBean.getResults().get(i).getLuggageDes();
						showTag = true;
						break;
					}

				} else if (planeLuggageBean.getResults().get(i).getCabinClass().equals("F")) {
					if (mList.get(position).cablinClass.equals("F")) {
						if (planeLuggageBean.getResults().get(i).getFreeLuggageAmount() > 0) {
							holder.tv_luggage.setText(planeLuggageBean.getResults().get(i).getFreeLuggageAmount() + "公斤免费行李额");
						} else {
							holder.tv_luggage.setText("无免费行李额");
						}
						mList.get(position).message1 = "免费托运：" + planeLuggageBean.getResults().get(i).getFreeLuggageAmount() + "公斤,单件体积不超过" + planeLuggageBean.getResults().get(i).getCheckinLuggageMaxSize() + "CM";
						mList.get(position).message2 = "免费手提行李额：" + planeLuggageBean.getResults().get(i).getCarryonLuggageMaxWeight() + "公斤，单件体积不超过" + planeLuggageBean.getResults().get(i).getCarryonLuggageMaxSize() + "CM";
						mList.get(position).message3 = planeLuggageBean.getResults().get(i).getLuggageDes();
						showTag = true;
						break;
					}
				}

			}
			// With no matching group the label is hidden, and the seat's message fields keep any
			// values they had before.
			if (showTag) {
				holder.tv_luggage.setVisibility(View.VISIBLE);
			} else {
				holder.tv_luggage.setVisibility(View.GONE);
			}

			holder.tv_luggage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Uses the messages written during the last bind of this position.
					LuggagesShowDialog.Builder ticketList = new LuggagesShowDialog.Builder(context, mList.get(position).message1, mList.get(position).message2, mList.get(position).message3);
					LuggagesShowDialog hintDialog = ticketList.create();
					hintDialog.show();
				}
			});

			holder.tv_shuo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tuiListener.click(position);
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Handles a tap that passed the cabin check; every branch except the notice dialog ends in one
	 * startActivity call.
	 */
	private void next(int position) {
		// Sources 20, 30 and 10 get the dialog only when the isTentativeLarge flag is "true";
		// otherwise every source continues to booking.
		if (("true").equals(Apps.user.map.get("isTentativeLarge")) && (Integer.parseInt(mList.get(position).infoSource) == 20 || Integer.parseInt(mList.get(position).infoSource) == 30 || Integer.parseInt(mList.get(position).infoSource) == 10)) {
			// The dialog only dismisses itself; nothing is booked and no value is stored.
			CustomDialog.Builder builder = new CustomDialog.Builder(context);
			builder.setTitle("提示");
			builder.setMessage("您的企业尚未开通星河协议服务,如需帮助,请致电您的专属差旅顾问。");
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();
		} else {

			// The other three lowest flights need a non-empty seat list here, even when their flags
			// are false, because get(0) is called on each. lowestNowFlight may have lost all its
			// seats to the source filter below on an earlier tap.
			SPUtils.put(context, "lowest", "qu_selectFlight_cacheId", mList.get(position).cacheId);
			// The tapped seat's cacheId and the cacheId of each lowest flight's first seat are
			// stored under the "lowest" group, with "" when the id is null.
			SPUtils.put(context, "lowest", "qu_lowestNowFlight_cacheId", !lowestNowFlight.fightSeats.isEmpty() && lowestNowFlight.fightSeats.get(0).cacheId != null ? lowestNowFlight.fightSeats.get(0).cacheId : "");
			SPUtils.put(context, "lowest", "qu_lowestHalfHourFlight_cacheId", lowestHalfHourFlight.fightSeats.get(0).cacheId != null ? lowestHalfHourFlight.fightSeats.get(0).cacheId : "");
			SPUtils.put(context, "lowest", "qu_lowestOneHourFlight_cacheId", lowestOneHourFlight.fightSeats.get(0).cacheId != null ? lowestOneHourFlight.fightSeats.get(0).cacheId : "");
			SPUtils.put(context, "lowest", "qu_lowestTwoHourFlight_cacheId", lowestTwoHourFlight.fightSeats.get(0).cacheId != null ? lowestTwoHourFlight.fightSeats.get(0).cacheId : "");

			boolean showQu = false;
			Bundle bundle = new Bundle();
			Intent intent;
			// The whole tapped FightSeat is stored as well, before the servant and non-servant
			// paths split.
			SPUtils.put(context, "lowest", "QU_SEATS", mList.get(position));
			// Servant users skip every lowest-fare comparison and go straight to FanTicketsList.
			if (isServant) {
				SPUtils.put(context, "lowest", "QU_JSON", QuTicketsPrice.flights.toJson().toString());
				SPUtils.put(context, "lowest", "QU_FIGHTSEATS", mList.get(position).toJson().toString());
				intent = new Intent(context, FanTicketsList.class);
				bundle.putParcelable("json", QuTicketsPrice.flights);
				bundle.putString("departCityName", departCityName);
				bundle.putString("arriveCityName", arriveCityName);
				bundle.putString("e1", departCityCode);
				bundle.putString("s1", arriveCityCode);
				bundle.putString("departTime", departTime);
				bundle.putString("fanTime", arriveTime);
				bundle.putBoolean("isServant", isServant);
				bundle.putBoolean("isOrderLimitByTravelLevel", isOrderLimitByTravelLevel);
				bundle.putSerializable("accountTravelStandard", resultsBean);
				intent.putExtras(bundle);
			} else {
				// Removal is done in place on the shared flight object, and i-- re-checks the
				// index that the next seat slides into; sources [2, 10, 3] become [10].
				for(int i=0;i<lowestNowFlight.fightSeats.size();i++){
					if(Integer.valueOf(lowestNowFlight.fightSeats.get(i).infoSource)==2||Integer.valueOf(lowestNowFlight.fightSeats.get(i).infoSource)==3||Integer.valueOf(lowestNowFlight.fightSeats.get(i).infoSource)==4||Integer.valueOf(lowestNowFlight.fightSeats.get(i).infoSource)==5){
						lowestNowFlight.fightSeats.remove(i);
						i--;
					}
				}
				if (isCivPlaneLowestJudge) {
					// If no seat survives the filter above, this comparison is skipped.
					if ((TextUtils.isEmpty(lowestNowFlight.gongxiangId)) && !lowestNowFlight.fightSeats.isEmpty() && lowestNowFlight.fightSeats.get(0).salePrice < mList.get(position).salePrice) {
						bundle.putParcelable("lowestNowFlight", lowestNowFlight);
						showQu = true;
					}
					// The half-hour, one-hour and two-hour comparisons use this first seat outside
					// sources 2 to 5, not the tapped seat.
					for (int i = 0; i < mList.size(); i++) {
						if (Integer.valueOf(mList.get(i).infoSource) != 2 && Integer.valueOf(mList.get(i).infoSource) != 3 && Integer.valueOf(mList.get(i).infoSource) != 4 && Integer.valueOf(mList.get(i).infoSource) != 5) {
							firstFlag = i;
							break;
						}
					}
					// Example: first non-excluded fare 800 and half-hour fare 600 puts the
					// half-hour flight in the bundle and sets showQu.
					if (isHalfHourLowest && lowestHalfHourFlight.fightSeats.get(0).salePrice < mList.get(firstFlag).salePrice) {
						bundle.putParcelable("lowestHalfHourFlight", lowestHalfHourFlight);
						showQu = true;
					}
					// showQu is set whenever the one-hour fare beats the reference fare, but the
					// flight is added only if it also beats an enabled half-hour fare; with 800,
					// 600 and 700 only the half-hour flight is passed on.
					if (isOneHourLowest && lowestOneHourFlight.fightSeats.get(0).salePrice < mList.get(firstFlag).salePrice) {
						if (isHalfHourLowest) {
							if (lowestOneHourFlight.fightSeats.get(0).salePrice < lowestHalfHourFlight.fightSeats.get(0).salePrice)
								bundle.putParcelable("lowestOneHourFlight", lowestOneHourFlight);
						} else {
							bundle.putParcelable("lowestOneHourFlight", lowestOneHourFlight);
						}
						showQu = true;
					}
					// The two-hour fare must also beat the one-hour fare when that flag is on,
					// otherwise the half-hour fare when that flag is on, before the flight is
					// added.
					if (isTwoHourLowest && lowestTwoHourFlight.fightSeats.get(0).salePrice < mList.get(firstFlag).salePrice) {
						if (isOneHourLowest) {
							if (lowestTwoHourFlight.fightSeats.get(0).salePrice < lowestOneHourFlight.fightSeats.get(0).salePrice)
								bundle.putParcelable("lowestTwoHourFlight", lowestTwoHourFlight);
						} else if (isHalfHourLowest) {
							if (lowestTwoHourFlight.fightSeats.get(0).salePrice < lowestHalfHourFlight.fightSeats.get(0).salePrice)
								bundle.putParcelable("lowestTwoHourFlight", lowestTwoHourFlight);
						} else {
							bundle.putParcelable("lowestTwoHourFlight", lowestTwoHourFlight);
						}
						showQu = true;
					}
				}

				// QuChoose receives the tapped seat, its price and position, and the route under
				// the keys departCityCode and arriveCityCode, plus whichever lowest flights were
				// added above.
				if (showQu) {
					intent = new Intent(context, QuChoose.class);
					bundle.putParcelable("quSeats", mList.get(position));
					bundle.putInt("price", mList.get(position).salePrice);
					bundle.putInt("position", position);
					bundle.putString("departCityName", departCityName);
					bundle.putString("arriveCityName", arriveCityName);
					bundle.putString("departCityCode", departCityCode);
					bundle.putString("arriveCityCode", arriveCityCode);
					bundle.putString("departTime", departTime);
					bundle.putString("arriveTime", arriveTime);
					bundle.putBoolean("isServant", isServant);
					bundle.putBoolean("isOrderLimitByTravelLevel", isOrderLimitByTravelLevel);
					bundle.putSerializable("accountTravelStandard", resultsBean);
					intent.putExtras(bundle);
				} else {
					// Records that comparisons were enabled but no alternative was cheaper.
					if (isCivPlaneLowestJudge && (isHalfHourLowest || isOneHourLowest || isTwoHourLowest)) {
						SPUtils.put(context, "lowest", "QU_LOWESTCHOICE", 1);
					}

					// This branch builds the same extras and stored values as the servant branch.
					SPUtils.put(context, "lowest", "QU_JSON", QuTicketsPrice.flights.toJson().toString());
					SPUtils.put(context, "lowest", "QU_FIGHTSEATS", mList.get(position).toJson().toString());
					intent = new Intent(context, FanTicketsList.class);
					bundle.putParcelable("json", QuTicketsPrice.flights);
					bundle.putString("departCityName", departCityName);
					bundle.putString("arriveCityName", arriveCityName);
					// For FanTicketsList, e1 carries the departure city code, s1 the arrival city
					// code, and fanTime the arriveTime value.
					bundle.putString("e1", departCityCode);
					bundle.putString("s1", arriveCityCode);
					bundle.putString("departTime", departTime);
					bundle.putString("fanTime", arriveTime);
					bundle.putBoolean("isServant", isServant);
					bundle.putBoolean("isOrderLimitByTravelLevel", isOrderLimitByTravelLevel);
					bundle.putSerializable("accountTravelStandard", resultsBean);
					intent.putExtras(bundle);
				}
			}
			// Starts whichever activity the branches above chose, using the adapter's context
			// rather than the activity field.
			context.startActivity(intent);
		}
	}

}
