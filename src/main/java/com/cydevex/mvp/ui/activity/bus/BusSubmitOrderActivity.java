/*
 * Shows the order form for a chosen bus trip: trip details from the launching Intent, the chosen
 * passengers, ticket-collector fields, an optional quick-ticket add-on and a running total.
 * initView fills the trip data and asks the presenter for add-on products and service
 * configuration. The presenter answers through busRevenues and getKefuConfiguration, which set the
 * add-on flag and the online service fee that getPrice uses. Passengers come in through
 * onActivityResult and leave through the adapter's delete callback, and each of those changes
 * reprices. On submit, passengers flagged for saving are sent first, and the order goes out from
 * addUpdateTravelPerson's success callback; with none flagged it goes out at once.
 */
package com.cydevex.mvp.ui.activity.bus;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydevex.mvp.bean.AddUpdateFrequentPassengerBean;
import com.cydevex.mvp.bean.BusCheckTicketBean;
import com.cydevex.mvp.bean.BusListBean;
import com.cydevex.mvp.bean.BusRevenuesBean;
import com.cydevex.mvp.bean.BusSubmitOrderBean;
import com.cydevex.mvp.bean.FrequentPassengerBean;
import com.cydevex.mvp.bean.KefuConigurationBean;
import com.cydevex.mvp.presenter.impl.BusSubmitOrderPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.activity.share.QueryFrequentPassengerActivity;
import com.cydevex.mvp.ui.adapter.FrequentPassengerAdapter;
import com.cydevex.mvp.view.BusSubmitOrderView;
import com.cydevex.util.ActivityStack;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.view.NoScrollListview;
import com.galnovel.compass.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's view and as the adapter's listener for deletes and ticket-collector
 * picks; list is shared with the adapter, so each change to it is followed by
 * notifyDataSetChanged.
 */
public class BusSubmitOrderActivity extends BaseBActivity<BusSubmitOrderPresenterImpl> implements BusSubmitOrderView, FrequentPassengerAdapter.SelectClickListener, FrequentPassengerAdapter.SetTictketPersonClickListener {

	@BindView(R.id.tv_type) TextView tvType;
	@BindView(R.id.tv_departure_city) TextView tvDepartureCity;
	@BindView(R.id.tv_departure_station) TextView tvDepartureStation;
	@BindView(R.id.tv_time) TextView tvTime;
	@BindView(R.id.tv_date) TextView tvDate;
	@BindView(R.id.tv_arrival_city) TextView tvArrivalCity;
	@BindView(R.id.tv_arrival_station) TextView tvArrivalStation;
	@BindView(R.id.nslv_passenger) NoScrollListview nslvPassenger;
	@BindView(R.id.tv_name) TextView tvName;
	@BindView(R.id.tv_card_no) TextView tvCardNo;
	@BindView(R.id.tv_phone_no) TextView tvPhoneNo;
	@BindView(R.id.tv_pay_price) TextView tvPayPrice;
	@BindView(R.id.iv_quick_ticket) ImageView ivQuickTicket;
	@BindView(R.id.tv_refund_time) TextView tvRefundTime;
	@BindView(R.id.tv_order_ticket_count) TextView tvOrderTicketCount;
	@BindView(R.id.layout_quick_ticket) RelativeLayout layoutQuickTicket;
	@BindView(R.id.tv_revenue_product) TextView tvRevenueProduct;

	private FrequentPassengerAdapter adapter;
	/**
	 * Both trip beans must come with the launching Intent, since setData dereferences them
	 * straight away.
	 */
	private BusListBean.ResultsBean resultsBean;
	private BusCheckTicketBean.ResultsBean checkResultsBean;
	/**
	 * The same instance is handed to the adapter, so it is cleared and refilled rather than
	 * replaced.
	 */
	private List<FrequentPassengerBean.ResultsBean> list;
	private int orderTicketCount; //最大可选人数
	private BigDecimal oneTicketPrice; //单票票价
	private BigDecimal oneServicePrice; //单票服务费
	/**
	 * Null until getKefuConfiguration answers, and never null after that.
	 */
	private BigDecimal oneLpServicePrice; //单票在线服务费
	private BigDecimal allPrice; //总价
	private boolean isCostCenterNullable; //成本中心 是否可为空
	private boolean isForPrivate; //是否私人 true：私人
	/**
	 * HTML text shown by showQuickTicket; only busRevenues sets it.
	 */
	private String quickTicketInfo;
	/**
	 * This starts false and is turned on only when busRevenues offers a quick-ticket product.
	 */
	private boolean isQuickTicket = false;

	@Override
	protected int getLayoutId() {
		return R.layout.seven_bus_submit_order;
	}

	@Override
	protected Integer getMenuInfo() {
		return null;
	}

	@Override
	protected BusSubmitOrderPresenterImpl createPresenter() {
		return new BusSubmitOrderPresenterImpl();
	}

	@Override
	protected void initView() {
		initToolBar(false);
		setTitleRes("填写订单");

		// The starting text is 总价￥0, and span indexes 2 to 4 colour just ￥ and 0.
		SpannableString spStr = new SpannableString("总价￥" + 0);
		spStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.my_exit)), 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvPayPrice.setText(spStr);

		// setData sets isForPrivate, which the adapter receives as a value below, so it has to run
		// before the adapter is built.
		setData();
		mPresenter.getKefuConfiguration(DateTransformationUtils.timeStamp());
		list = new ArrayList<>();
		adapter = new FrequentPassengerAdapter(this, list, "1", this, this,isForPrivate);
		nslvPassenger.setAdapter(adapter);
	}

	@OnClick({R.id.iv_add_passenger, R.id.iv_write_get_ticket, R.id.tv_submit_order, R.id.tv_predetermined_intructions, R.id.iv_quick_ticket, R.id.iv_quick_ticket_info, R.id.layout_price})
	public void OnClick(View view) {
		switch (view.getId()) {
			case R.id.iv_add_passenger:
				//选择乘客
				Bundle bundle2 = new Bundle();
				bundle2.putBoolean("isForPrivate", isForPrivate);
				bundle2.putInt("orderTicketCount", orderTicketCount);
				bundle2.putBoolean("isCostCenterNullable", isCostCenterNullable);
				// The current selection is passed only when non-empty, so the picker can start
				// from it; the limit and the private and cost-centre flags go along every time.
				if (list.size()>0)bundle2.putSerializable("selectedList", (Serializable) list);
				// Request code 10 matches the passenger case in onActivityResult, as 30 below
				// matches the ticket-collector case.
				toActivityForResult(QueryFrequentPassengerActivity.class, bundle2, 10);
				break;
			case R.id.iv_write_get_ticket:
				//填写取票人
				Bundle bundle = new Bundle();
				bundle.putString("name", tvName.getText().toString().trim());
				bundle.putString("cardNo", tvCardNo.getText().toString().trim());
				bundle.putString("phoneNo", tvPhoneNo.getText().toString().trim());
				toActivityForResult(BusWriteGetTicketActivity.class, bundle, 30);
				break;
			case R.id.tv_submit_order:
				//提交订单
				if (list.size() == 0) {
					CommonUtil.showShortToast(this, "请选择乘客");
					return;
				}
				if (TextUtils.isEmpty(tvName.getText().toString().trim()) || TextUtils.isEmpty(tvCardNo.getText().toString().trim()) || TextUtils.isEmpty(tvPhoneNo.getText().toString().trim())) {
					CommonUtil.showShortToast(this, "请填写取票人信息");
					return;
				}
				// Each ordered pair i≠j is compared on chosen ID type and number, so three
				// passengers take six comparisons; the first match shows a dialog and stops
				// submission.
				for (int i = 0; i < list.size(); i++) {
					for (int j = 0; j < list.size(); j++) {
						if (i != j){
							if (list.get(i).getChooseIdcType().equals(list.get(j).getChooseIdcType()) && list.get(i).getChooseIdcNo().equals(list.get(j).getChooseIdcNo())){
								CommonUtil.showDialog(this, this, "存在相同证件的乘客，请核对乘客证件信息！",false);
								return;
							}
						}
					}
				}
				// Only passengers whose isSave flag is set go into this save payload, each with a
				// one-element ids array holding the chosen document.
				JSONArray jsonArray = new JSONArray();
				try {
					for (int i = 0; i < list.size(); i++) {
						if (list.get(i).isSave()) {
							JSONObject jsonObject = new JSONObject();
							jsonObject.put("companyId", list.get(i).getCompanyId());
							jsonObject.put("contactId", list.get(i).getContactId());
							jsonObject.put("costCenterId", list.get(i).getCostCenterId());
							jsonObject.put("name", list.get(i).getName());
							jsonObject.put("mobilephone", list.get(i).getMobilephone());
							jsonObject.put("sex", list.get(i).getSex());
							jsonObject.put("nationalityCode", list.get(i).getNationalityCode());
							JSONArray idsArray = new JSONArray();
							JSONObject idObject = new JSONObject();
							idObject.put("contactId", list.get(i).getContactId());
							idObject.put("idcNo", list.get(i).getChooseIdcNo());
							idObject.put("idcType", list.get(i).getChooseIdcType());
							idsArray.put(idObject);
							jsonObject.put("ids", idsArray);
							jsonArray.put(jsonObject);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// For three passengers with one flagged, the array has one element, so the save
				// call goes first and the order follows from addUpdateTravelPerson.
				if (jsonArray.length() > 0) {
					mDiaLogloading.setMsg("提交订单中");
					mPresenter.addUpdateTravelPerson(jsonArray.toString());
				} else {
					submitOrder();
				}
				break;
			case R.id.tv_predetermined_intructions:
				//提前预定说明
				showPredeterminedInstructions();
				break;
			case R.id.iv_quick_ticket_info:
				//快速出票说明
				showQuickTicket();
				break;
			case R.id.layout_price:
				//价格详情
				if (list.size()==0)return;
				showPriceDetails();
				break;
			case R.id.iv_quick_ticket:
				//快速出票开关
				if (isQuickTicket){
					isQuickTicket = false;
					ivQuickTicket.setImageResource(R.drawable.switch_btn_off);
				}else {
					isQuickTicket = true;
					ivQuickTicket.setImageResource(R.drawable.switch_btn_on);
				}
				// The total depends on the switch, since each passenger adds 5 while it is on.
				getPrice();
				break;
			default:
				break;
		}
	}

	/** 选择的 乘客点击删除的回调接口 */
	@Override
	public void onSelectClick(View v, int position, String name) {
		// Removing a passenger refreshes the list and lowers the total by one passenger's price.
		list.remove(position);
		adapter.notifyDataSetChanged();
		getPrice();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null Intent leaves the screen unchanged in every case.
		switch (requestCode) {
			case 10: //选择乘客
				if (data != null) {
					// Clearing and refilling keeps the instance the adapter holds.
					list.clear();
					list.addAll((List<FrequentPassengerBean.ResultsBean>) data.getSerializableExtra("selectedList"));
					adapter.notifyDataSetChanged();
					getPrice();
				}
				break;
			case 20: //选择证件
				if (data != null) {
					// Only one entry is replaced and nothing is repriced, since getPrice depends
					// only on how many passengers there are.
					FrequentPassengerBean.ResultsBean beans = (FrequentPassengerBean.ResultsBean) data.getSerializableExtra("select");
					int position = data.getIntExtra("position", -1);
					list.set(position,beans);
					adapter.notifyDataSetChanged();
				}
				break;
			case 30: //填写取票人
				if (data != null) {
					tvName.setText(data.getStringExtra("name"));
					tvCardNo.setText(data.getStringExtra("cardNo"));
					tvPhoneNo.setText(data.getStringExtra("phoneNo"));
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 设置数据
	 */
	private void setData() {
		// Both beans and the private flag come from the launching Intent.
		resultsBean = (BusListBean.ResultsBean) getIntent().getSerializableExtra("ticketInfo");
		checkResultsBean = (BusCheckTicketBean.ResultsBean) getIntent().getSerializableExtra("checkTicketInfo");
		isForPrivate = getIntent().getBooleanExtra("isForPrivate",false);
		tvType.setText("车型：" + resultsBean.getPlanShift() + resultsBean.getCoachType());
		tvDepartureCity.setText(resultsBean.getDepartureCity());
		tvDepartureStation.setText(resultsBean.getDepartureStation());
		tvTime.setText(resultsBean.getDepartureTime());
		// The departure date is split on '-', and its second and third parts are shown as month
		// and day followed by the weekday, so it needs at least three dash-separated parts.
		tvDate.setText(resultsBean.getDepartureDate().split("-")[1] + "月" + resultsBean.getDepartureDate().split("-")[2] + "日" + DateTransformationUtils.dayForWeek(resultsBean.getDepartureDate()));
		tvArrivalCity.setText(resultsBean.getDestinationCity());
		tvArrivalStation.setText(resultsBean.getDestinationStation());
		// refundBeforeDepart goes through Integer.valueOf, so a non-numeric value throws
		// NumberFormatException here.
		tvRefundTime.setText(DateTransformationUtils.reduceMinute(resultsBean.getDepartureDateTime(),Integer.valueOf(checkResultsBean.getRefundBeforeDepart())) + "前可在线退票");
		tvOrderTicketCount.setText("(最多添加" + resultsBean.getOrderTicketCount() + "名乘客)");
		// Per-ticket fare and service fee come from the checked ticket, and the passenger limit
		// comes from the listing bean.
		oneTicketPrice = checkResultsBean.getTicketPrice();
		oneServicePrice = checkResultsBean.getServicePrice();
		orderTicketCount = resultsBean.getOrderTicketCount();

		// The add-on request joins the departure date and time with a space; the reply arrives in
		// busRevenues.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("departure", checkResultsBean.getDepartureCity());
			jsonObject.put("destination", checkResultsBean.getDestinationCity());
			jsonObject.put("dptStation", checkResultsBean.getDepartureStation());
			jsonObject.put("arrStation", checkResultsBean.getDestinationStation());
			jsonObject.put("dptDateTime", checkResultsBean.getDepartureDate() + " " + checkResultsBean.getDepartureTime());
			jsonObject.put("ticketPrice", checkResultsBean.getTicketPrice());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mDiaLogloading.setMsg("获取增值服务中");
		mPresenter.busRevenues(jsonObject.toString());
	}

	/**
	 * 对取票人进行单选，再次点击已选中的取消选中
	 */
	@Override
	public void setTicketClick(View v, int position) {
		// At most one passenger keeps the flag. With 0 selected, tapping 1 clears 0, selects 1 and
		// copies its name, chosen ID number and phone into the collector fields; tapping 1 again
		// only clears the flag and leaves the fields' text.
		for (int i = 0; i < list.size(); i++) {
			if (i == position) {
				//如果当前的item是选中状态的
				if (list.get(position).isGetTicket()) {
					list.get(position).setGetTicket(false);
				} else {
					//否则就单选
					list.get(position).setGetTicket(true);
					tvName.setText(list.get(position).getName());
					tvCardNo.setText(list.get(position).getChooseIdcNo());
					tvPhoneNo.setText(list.get(position).getMobilephone());
				}
			} else {
				list.get(i).setGetTicket(false);
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 获取总价
	 */
	private void getPrice() {
		// oneLpServicePrice is set only in getKefuConfiguration; until then it counts as zero.
		BigDecimal lpServicePrice = oneLpServicePrice != null ? oneLpServicePrice : BigDecimal.ZERO;
		if (isQuickTicket) {
			// Each passenger pays ticket + online service + service fee, plus 5 while quick
			// ticketing is on. For example, 20 + 2 + 3 + 5 = 30 per passenger, so 60 for two.
			allPrice = (oneTicketPrice.add(lpServicePrice).add(oneServicePrice).add(new BigDecimal(5))).multiply(new BigDecimal(list.size()));
		} else {
			// Without quick ticket the add-on is left out, and with no passengers the total is 0.
			allPrice = (oneTicketPrice.add(lpServicePrice).add(oneServicePrice)).multiply(new BigDecimal(list.size()));
		}
		// The amount prints with BigDecimal's scale, so a 25.00 total per passenger times two
		// shows 50.00; the span runs from index 2 to the text's end, which is 2 to 5 for 总价￥60.
		SpannableString spStr = new SpannableString("总价￥" + allPrice);
		spStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.my_exit)), 2, ("总价￥" + allPrice).toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvPayPrice.setText(spStr);
	}

	/**
	 * 成功
	 */
	@Override
	public void getKefuConfiguration(KefuConigurationBean bean) {
		// The cost-centre flag is passed on to the passenger picker.
		isCostCenterNullable = bean.getResults().isIsCostCenterNullable();
		// A missing online fee becomes zero, so the total and the price details never see null
		// from here on.
		if (bean.getResults().getBusServiceOnline()!=null){
			oneLpServicePrice = bean.getResults().getBusServiceOnline();
		}else {
			oneLpServicePrice = BigDecimal.ZERO;
		}
	}

	/**
	 * 成功
	 */
	@Override
	public void submitOrder(BusSubmitOrderBean bean) {
		CommonUtil.showShortToast(this, "提交订单成功");
		// ActivityStack.finishToActivity is called for BusSearchActivity before PayActivity opens
		// with the new order number.
		ActivityStack.getInstance().finishToActivity(BusSearchActivity.class, true);
		Bundle bundle = new Bundle();
		bundle.putString("orderNo", bean.getResults().getOrderNo());
		toActivity(PayActivity.class, bundle);
	}

	/**
	 * 成功
	 */
	@Override
	public void busRevenues(BusRevenuesBean bean) {
		// When an add-on is offered, the switch row is shown and starts on; repricing is skipped
		// when no passengers have been chosen yet.
		if (bean.getResults().getQuickTicket() != null) {
			layoutQuickTicket.setVisibility(View.VISIBLE);
			isQuickTicket = true;
			if (list != null && list.size() > 0) getPrice();
			quickTicketInfo = bean.getResults().getQuickTicket().getRevenueDetail();
			tvRevenueProduct.setText(bean.getResults().getQuickTicket().getRevenueProductDesc());
		}
	}

	/**
	 * 更新乘客信息 成功
	 */
	@Override
	public void addUpdateTravelPerson(AddUpdateFrequentPassengerBean bean) {
		// Passengers are saved first, and the order is only sent once that has succeeded.
		submitOrder();
	}

	private void submitOrder() {

		JSONObject jsonObject = new JSONObject();
		JSONObject scheduleObject = new JSONObject();
		JSONArray passengersArray = new JSONArray();
		try {
			// valueAdded mirrors the quick-ticket switch as it stands when submitting.
			jsonObject.put("valueAdded", isQuickTicket);
			jsonObject.put("forPrivate", isForPrivate);

			scheduleObject.put("busKey", resultsBean.getBusKey());
			scheduleObject.put("busScheduleKey", resultsBean.getBusScheduleKey());
			scheduleObject.put("departureCity", checkResultsBean.getDepartureCity());
			scheduleObject.put("destinationCity", checkResultsBean.getDestinationCity());
			scheduleObject.put("departureStation", checkResultsBean.getDepartureStation());
			scheduleObject.put("destinationStation", checkResultsBean.getDestinationStation());
			scheduleObject.put("passengerCount", list.size());
			scheduleObject.put("servicePrice", checkResultsBean.getServicePrice());
			scheduleObject.put("lpServicePrice", oneLpServicePrice);
			scheduleObject.put("scheduleNo", checkResultsBean.getScheduleNo());
			scheduleObject.put("ticketPrice", checkResultsBean.getTicketPrice());
			scheduleObject.put("childPrice", resultsBean.getChildPrice());
			scheduleObject.put("departureDate", checkResultsBean.getDepartureDate());
			scheduleObject.put("departureTime", checkResultsBean.getDepartureTime());
			scheduleObject.put("departureDateTime", resultsBean.getDepartureDateTime());
			// The contact comes from the collector fields, whether a passenger tap or the
			// collector screen filled them.
			scheduleObject.put("contactName", tvName.getText().toString().trim());
			scheduleObject.put("contactPhone", tvPhoneNo.getText().toString().trim());
			scheduleObject.put("contactCardNo", tvCardNo.getText().toString().trim());

			jsonObject.put("schedule", scheduleObject);

			for (int i = 0; i < list.size(); i++) {
				JSONObject passengersObject = new JSONObject();
				passengersObject.put("passengerName", list.get(i).getName());
				passengersObject.put("phoneNo", list.get(i).getMobilephone());
				passengersObject.put("cardNo", list.get(i).getChooseIdcNo());
				passengersObject.put("cardType", list.get(i).getChooseIdcType());
				// child is the opposite of the passenger's isAdult flag.
				passengersObject.put("child", !list.get(i).isAdult());
				// A cost centre is sent only for non-private trips.
				if (!isForPrivate) passengersObject.put("costCenterId", list.get(i).getCostCenterId());
				// The remark array is added only when the passenger has at least one remark.
				if (list.get(i).getCostCenterRemark() != null && list.get(i).getCostCenterRemark().size() > 0) {
					JSONArray costArray = new JSONArray();
					for (int k = 0; k < list.get(i).getCostCenterRemark().size(); k++) {
						costArray.put(list.get(i).getCostCenterRemark().get(k));
					}
					passengersObject.put("costCenterRemark", costArray);
				}
				// revenueProductList is always present: empty with the switch off, otherwise one
				// entry priced 5, matching the 5 per passenger that getPrice adds.
				JSONArray revenueArray = new JSONArray();
				if (isQuickTicket) {
					JSONObject revenueObject = new JSONObject();
					revenueObject.put("revenueTypeCode", "3");
					revenueObject.put("revenueProductPrice", "5");
					revenueArray.put(revenueObject);
				}
				passengersObject.put("revenueProductList", revenueArray);
				passengersArray.put(passengersObject);
			}
			jsonObject.put("passengers", passengersArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		mDiaLogloading.setMsg("提交订单中");
		// The reply arrives in submitOrder(BusSubmitOrderBean).
		mPresenter.submitOrder(jsonObject.toString());
	}

	/**
	 * 提前预定说明
	 */
	private void showPredeterminedInstructions() {
		// Dims the screen to 0.2 while the full-screen popup shows and restores 1.0 on dismiss.
		CommonUtil.backgroundAlpha(this, 0.2f);
		View contentView = LayoutInflater.from(this).inflate(R.layout.seven_bus_pop_predetermined_instructions, null, false);
		LinearLayout layoutClick = (LinearLayout) contentView.findViewById(R.id.layout_click);
		final PopupWindow popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
		// A background drawable is set so outside touches and Back can dismiss the popup.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());// 设置背景
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		popupWindow.showAtLocation((View) findViewById(R.id.layout_submit_order), Gravity.NO_GRAVITY, 0, 0);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				CommonUtil.backgroundAlpha(BusSubmitOrderActivity.this, 1.0f);
			}
		});
		// 点击关闭弹窗
		layoutClick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * 快速出票说明
	 */
	private void showQuickTicket() {
		// Works like the booking-notes popup but dims only to 0.5 and shows quickTicketInfo
		// rendered from HTML.
		CommonUtil.backgroundAlpha(this, 0.5f);
		View contentView = LayoutInflater.from(this).inflate(R.layout.seven_bus_pop_quick_ticket, null, false);
		LinearLayout layoutClick = (LinearLayout) contentView.findViewById(R.id.layout_click);
		TextView tvQuickTicket = (TextView) contentView.findViewById(R.id.tv_quick_ticket);
		tvQuickTicket.setText(Html.fromHtml(quickTicketInfo));
		final PopupWindow popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());// 设置背景
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		popupWindow.showAtLocation((View) findViewById(R.id.layout_submit_order), Gravity.NO_GRAVITY, 0, 0);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				CommonUtil.backgroundAlpha(BusSubmitOrderActivity.this, 1.0f);
			}
		});
		// 点击关闭弹窗
		layoutClick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * 价格详情
	 */
	private void showPriceDetails() {
		CommonUtil.backgroundAlpha(this, 0.5f);
		View contentView = LayoutInflater.from(this).inflate(R.layout.seven_bus_pop_price_details, null, false);
		// Unlike the other popups, this one wraps its content and sits at the bottom of the
		// screen.
		final PopupWindow popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		TextView tvTicketPrice = (TextView) contentView.findViewById(R.id.tv_ticket_price);
		TextView tvServicePrice = (TextView) contentView.findViewById(R.id.tv_service_price);
		TextView tvRevenuesPrice = (TextView) contentView.findViewById(R.id.tv_revenues_price);
		// Each line shows the per-passenger amount times the passenger count.
		tvTicketPrice.setText("￥" + oneTicketPrice + " *" + list.size());
		// The service line adds the fixed and the online fee; stripTrailingZeros with
		// toPlainString turns 30.00 plus 20.00 into 50 rather than 50.00 or 5E+1.
		tvServicePrice.setText("￥" + oneServicePrice.add(oneLpServicePrice).stripTrailingZeros().toPlainString() + " *" + list.size());
		if (isQuickTicket) {
			// The add-on line shows 5 or 0 per passenger, matching what getPrice adds.
			tvRevenuesPrice.setText("￥5" + " *" + list.size());
		} else {
			tvRevenuesPrice.setText("￥0" + " *" + list.size());
		}
		popupWindow.setBackgroundDrawable(new BitmapDrawable());// 设置背景
		// Touches outside this popup are not passed to it.
		popupWindow.setOutsideTouchable(false);
		popupWindow.showAtLocation((View) findViewById(R.id.layout_submit_order), Gravity.BOTTOM, 0, 0);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				CommonUtil.backgroundAlpha(BusSubmitOrderActivity.this, 1.0f);
			}
		});
	}




}
