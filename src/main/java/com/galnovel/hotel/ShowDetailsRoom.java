/*
 * Shows the details of one chosen room and rate plan, read from static fields on HotelDetails that
 * must already be filled before this activity starts. onCreate inflates the layout, registers the
 * activity with CommonUtil, then initView binds the views and listeners and calls setData to fill
 * them. setData formats the price by currency, splits the room remark into labelled attributes,
 * maps the cancellation type to a label, and switches the action button between guarantee and
 * booking modes. The back area closes the screen, and the action button opens HotelOrderWrite.
 */
package com.galnovel.hotel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevex.util.CommonUtil;
import com.galnovel.compass.R;
import com.galnovel.utils.StringUtils;

public class ShowDetailsRoom extends Activity implements View.OnClickListener{

	private TextView textView2;
	private Context context;
	private TextView textView3;
	private TextView danbaoguize;
	private TextView danbao;
	private TextView textView4;
	private TextView textView5;
	private TextView textView6;
	private TextView textView7;
	private TextView textView8;
	private TextView textView9;
	private TextView textView12;
	private TextView textView11;
	private LinearLayout left;
	/**
	 * Holds the most recently created instance, assigned in initView, so other code can reach this
	 * screen statically.
	 */
	public static Activity activity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showdetailsroom);
		CommonUtil.addAllActivity(this);
		initView();
	}
	/**
	 * setData must run last, because it writes to the view fields that the findViewById calls
	 * assign here.
	 */
	private void initView() {
		activity = this;
		context = this;
		left = (LinearLayout) findViewById(R.id.left);
		danbao = (TextView) findViewById(R.id.danbao);
		danbaoguize = (TextView) findViewById(R.id.danbaoguize);
		textView2 = (TextView) findViewById(R.id.textView2);
		textView3 = (TextView) findViewById(R.id.textView3);
		textView4 = (TextView) findViewById(R.id.textView4);
		textView5 = (TextView) findViewById(R.id.textView5);
		textView6 = (TextView) findViewById(R.id.textView6);
		textView7 = (TextView) findViewById(R.id.textView7);
		textView8 = (TextView) findViewById(R.id.textView8);
		textView9 = (TextView) findViewById(R.id.textView9);
		textView12 = (TextView) findViewById(R.id.textView12);
		textView11 = (TextView) findViewById(R.id.textView11);
		left.setOnClickListener(this);
		textView3.setOnClickListener(this);
		setData();
	}
	private void setData() {
		// One try covers the whole fill, so any exception partway through stops it there and the
		// remaining views keep their layout defaults.
		try {
			// With more than one night the average price is shown, otherwise the first nightly
			// sale price; for example HKD with averagePrice 500 gives "HK$500", and any unlisted
			// currency code gets the ¥ prefix. An empty nightlyRates list throws on get(0) and is
			// caught below.
			if(HotelDetails.RatePlans.nightlyRates.size()>1){
				if(HotelDetails.RatePlans.currencyCode.equals("HKD")){
					textView2.setText("HK$"+HotelDetails.RatePlans.averagePrice);
				}else if(HotelDetails.RatePlans.currencyCode.equals("MOP")){
					textView2.setText("MOP$"+HotelDetails.RatePlans.averagePrice);
				}else if(HotelDetails.RatePlans.currencyCode.equals("CNY")){
					textView2.setText("¥"+HotelDetails.RatePlans.averagePrice);
				}else if(HotelDetails.RatePlans.currencyCode.equals("TWD")){
					textView2.setText("NT$"+HotelDetails.RatePlans.averagePrice);
				}else {
					textView2.setText("¥"+HotelDetails.RatePlans.averagePrice);
				}
			}else{
				if(HotelDetails.RatePlans.currencyCode.equals("HKD")){
					textView2.setText("HK$"+HotelDetails.RatePlans.nightlyRates.get(0).salePrice);
				}else if(HotelDetails.RatePlans.currencyCode.equals("MOP")){
					textView2.setText("MOP$"+HotelDetails.RatePlans.nightlyRates.get(0).salePrice);
				}else if(HotelDetails.RatePlans.currencyCode.equals("CNY")){
					textView2.setText("¥"+HotelDetails.RatePlans.nightlyRates.get(0).salePrice);
				}else if(HotelDetails.RatePlans.currencyCode.equals("TWD")){
					textView2.setText("NT$"+HotelDetails.RatePlans.nightlyRates.get(0).salePrice);
				}else {
					textView2.setText("¥"+HotelDetails.RatePlans.nightlyRates.get(0).salePrice);
				}
			}
			
			textView4.setText(HotelDetails.chooseRoom.roomName);
			textView5.setText(HotelDetails.RatePlans.ratePlanName);
			// Each segment goes to the first keyword check it matches, in this order, so a segment
			// containing both 床 and 人 lands in the bed view; a later segment matching the same
			// check overwrites an earlier one. For example "大床、20平米" sets textView12 to "床型：大床"
			// and textView6 to "面积：20平米".
			String s[] = HotelDetails.chooseRoom.remark.split("、");
			for (int i = 0; i < s.length; i++) {
				if(s[i].contains("床")){
					textView12.setText("床型："+s[i]);
				}else if(s[i].contains("楼")){
					textView7.setText("楼层："+s[i]);
				}else if(s[i].contains("平米")){
					textView6.setText("面积："+s[i]);
				}else if(s[i].contains("宽带")){
					textView9.setText("宽带："+s[i]);
				}else if(s[i].contains("人")){
					textView8.setText("最大入住人数："+s[i]);
				}
				
			}
			System.out.println("HotelDetails.chooseRoom.remark=="+HotelDetails.chooseRoom.remark);
			// Fall back to default room details when there is no remark
			if(com.galnovel.utils.StringUtils.hasText(HotelDetails.chooseRoom.remark)){
				textView12.setText("床型："+"大床");
				textView7.setText("楼层："+"层");
				textView6.setText("面积："+"平米");
				textView9.setText("宽带："+"wifi");
				textView8.setText("最大入住人数："+"2");
			}
			// The cancellation rule comes from the first rate plan of chooseRoom, not from
			// HotelDetails.RatePlans; a changeType matching none of the three values leaves
			// textView11 unchanged.
			if (HotelDetails.chooseRoom.RatePlans.get(0).changeRule.getString("changeType")
					.equals("NoChange")) {
				textView11.setText("不可取消");
			}else if (HotelDetails.chooseRoom.RatePlans.get(0).changeRule.getString("changeType")
					.equals("AnyChange")) {
				textView11.setText("随时取消");
			}else if (HotelDetails.chooseRoom.RatePlans.get(0).changeRule.getString("changeType")
					.equals("LimitedChange")) {
				textView11.setText("限时取消");
			}
			// A maketype of 2 labels the button as a guarantee and shows the guarantee section
			// with its description; any other value labels it as a booking and hides that section.
			// Both labels lead to the same screen in onClick.
			if (HotelDetails.RatePlans.maketype == 2) {
				textView3.setText("担保");
				danbaoguize.setText(HotelDetails.RatePlans.guaranteeDescription);
				danbao.setVisibility(View.VISIBLE);
			} else {
				textView3.setText("预定");
				danbao.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;
		// No extras are put on the Intent, and this activity stays on the back stack.
		case R.id.textView3://预定
			Intent intent = new Intent(context,HotelOrderWrite.class);
			startActivity(intent);
			break;

		default:
			break;
		}
		
	}
}
