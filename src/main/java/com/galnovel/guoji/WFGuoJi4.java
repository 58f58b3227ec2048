/*
 * Shows the return flight's legs and cabin products, taking only the GuoJiBean from the launching
 * Intent and the token from WFGuoJi1. The bean and this activity are published in static fields,
 * and choose_seat is the static return-seat slot read by SubmitOrderAdapter2. setData applies the
 * same duplicate filter as the outbound screen, binds the lists and sorts bean.seats. Tapping a
 * product opens GuoJiTGQ; back or the left header returns RESULT_CANCELED.
 */
package com.galnovel.guoji;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cydevex.mvp.ui.activity.internationalflight.PassengerTicketsActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.StatusBarCompat;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;
import com.galnovel.utils.CheatRepeatUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WFGuoJi4  extends Activity implements View.OnClickListener{
	private LinearLayout left;
	private TextView title;
	private Context context;
	public static ProductInfo choose_seat=null;
	public static GuoJiBean bean = null;
	private ListView listView1;
	private ListView listView2;
	private GuoJiPiaoAdapter adapter1;
	private GuoJiPassengerAdapter2 adapter2;
     
	private String them;
	public static Activity activity = null; 
	private LinearLayout isSharePlan; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this,R.color.main));
		setContentView(R.layout.activity_guojiplandetails);
		CommonUtil.addAllActivity(this);
		context = this;
		activity = this;
		initView();
	}
	
	private void initView() {
		try {
			// A missing extra leaves bean null, and setData then throws on bean.gList.
			bean =(GuoJiBean)getIntent().getParcelableExtra("guoJiBean");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
          isSharePlan = (LinearLayout) findViewById(R.id.isSharePlan);
		
          listView1 = (ListView) findViewById(R.id.listView1);
          listView2 = (ListView) findViewById(R.id.listView2);
		
          left = (LinearLayout) findViewById(android.support.v4.R.id.left);
		  left.setOnClickListener(this);
		  title = (TextView) findViewById(android.support.v4.R.id.title);
		  // The reverse of the outbound title: string2 first, then string1.
		  title.setText(PassengerTicketsActivity.string2+"--"+PassengerTicketsActivity.string1);
		  setData();
	}

	private void setData() {
		//航班信息展示				
		adapter1 = new GuoJiPiaoAdapter(context,bean.gList);
		listView1.setAdapter(adapter1);
		Apps.setListViewHeightBasedOnChildren(listView1);
		
		 //产品列表
		CheatRepeatUtil.map.clear();
		for(int i=0; i<bean.seats.size(); i++){
			// productID must contain "-"; a second segment of "01" bypasses the duplicate check
			// and is always listed.
			if(!bean.seats.get(i).getProductID().split("-")[1].equals("01")){
				them =bean.seats.get(i).getChangwei()+bean.seats.get(i).getChangDeng()+bean.seats.get(i).getProductID().split("-")[1];
				// Skips a seat only if its cabin code + class label + segment key exists and its
				// price already appears in list, e.g. two "B-03" seats at 2800 keep only the
				// first.
				if (CheatRepeatUtil.map.containsKey(them)
						&& list.contains(String.valueOf(bean.seats.get(i).getPrice()))) {
					CheatRepeatUtil.map.remove(bean.seats.get(i));
				}else{
					CheatRepeatUtil.map.put(them, bean.seats.get(i));
					productInfoList.add(bean.seats.get(i));
					list.add(String.valueOf(bean.seats.get(i).getPrice()));
				}
			}else{
				productInfoList.add(bean.seats.get(i));
			}			
		}
		
		// The adapter gets only the filtered productInfoList.
		adapter2 = new GuoJiPassengerAdapter2(context,productInfoList);
		listView2.setAdapter(adapter2);
		Apps.setListViewHeightBasedOnChildren(listView2);
		
		listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(context,GuoJiTGQ.class);
				intent.putExtra("id", productInfoList.get(position).productID);
				// Reads the token from WFGuoJi1's static field, so it must be set before a product
				// is tapped.
				intent.putExtra("token", WFGuoJi1.token);
				context.startActivity(intent);
			}
		});

		if (bean.isSharePlan) {
			isSharePlan.setVisibility(View.GONE);
		} else {
			isSharePlan.setVisibility(View.GONE);
		}
		//按票价加sui排序
		Collections.sort(bean.seats, new Comparator<ProductInfo>() {
			public int compare(ProductInfo a, ProductInfo b) {
				if ((a.getPrice() + a.getSui()) > (b.getPrice() + b.getSui())) {
					return 1;
				} else if ((a.getPrice() + a.getSui()) == (b.getPrice() + b.getSui())) {
					return 0;
				} else {
					return -1;
				}
			}
		});
		
	}
	   
		/**
		 * Created with the activity object, before onCreate runs, so setData can fill them.
		 */
		List<ProductInfo> productInfoList = new ArrayList<ProductInfo>();
		List<String> list = new ArrayList<String>();
		
		
	@Override
	public void onClick(View v) {
		if (v.getId() == android.support.v4.R.id.left) {
			Intent intent = new Intent();  
		    intent.putExtra("message", "OK"); 
		    setResult(RESULT_CANCELED, intent);  
			finish();
		}
	}	
	
 @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//按下键盘上返回按钮
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Intent intent = new Intent();  
		    intent.putExtra("message", "OK"); 
		    setResult(RESULT_CANCELED, intent);  
			finish();
			return false;
		}else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
}
