/*
 * Collects a trip's departure time, start city, destination and date, then hands them to
 * AddPlanActivity. The three pickers are launched with request codes 1, 2 and 3, and
 * onActivityResult writes each result into its view. The static view fields let setDate, setDate2
 * and setData fill the same views from other classes, so those calls need onCreate to have run
 * first. The confirm button checks that all four fields are filled before moving on to
 * AddChuChaRenActivity.
 */
package com.galnovel.compass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.util.CommonUtil;
import com.braravel.bean.PlanCityChinas;
import com.galnovel.application.Apps;
import com.galnovel.utils.StringUtils;

/**
 * 添加行程基本信息
 */
public class AddBaseInformationActivity extends Activity implements View.OnClickListener {
	private LinearLayout right, left, base_start_place, base_end_place,
			base_date;
	private Context context;
	/**
	 * Static so the static setters below can reach the views; they are assigned in initView and
	 * stay null until this activity has been created.
	 */
	public static EditText edit1;
	public static TextView edit2, edit3, edit4;
	public static Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_addbaseinformation);
		CommonUtil.addAllActivity(this);
		context = this;
		activity = this;
		initView();
	}

	/**
	 * Binds the four input views and registers this activity as the click listener for the five
	 * tappable containers.
	 */
	private void initView() {
		left = (LinearLayout) findViewById(R.id.left);
		right = (LinearLayout) findViewById(R.id.right);
		edit1 = (EditText) findViewById(R.id.editText1);
		edit2 = (TextView) findViewById(R.id.editText2);
		edit3 = (TextView) findViewById(R.id.editText3);
		edit4 = (TextView) findViewById(R.id.editText4);
		base_start_place = (LinearLayout) findViewById(R.id.base_start_place);
		base_end_place = (LinearLayout) findViewById(R.id.base_end_place);
		base_date = (LinearLayout) findViewById(R.id.base_date);
		base_start_place.setOnClickListener(this);
		base_end_place.setOnClickListener(this);
		base_date.setOnClickListener(this);
		right.setOnClickListener(this);
		left.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent=null;
		switch (v.getId()) {
		// 返回
		case R.id.left:
			// Same exit path as the hardware back key in dispatchKeyEvent: AddPlanActivity.setKong
			// runs before finish.
			AddPlanActivity.setKong();
			finish();
			break;
		// 确定添加
		case R.id.right:
			String time = edit1.getText().toString().trim();
			String startPlace = edit2.getText().toString().trim();
			String endPlace = edit3.getText().toString().trim();
			String day = edit4.getText().toString().trim();
			// Each value is trimmed before the check, and all four must pass; they go to
			// setEditText in field order edit1 to edit4.
			if (StringUtils.hasText(time)
					&& StringUtils.hasText(startPlace)
					&& StringUtils.hasText(endPlace)
					&& StringUtils.hasText(day)) {
				AddPlanActivity.setEditText(time, startPlace, endPlace, day);
				// onActivityResult has no case for request code 10, so anything that activity
				// returns is ignored here.
				startActivityForResult(new Intent(context, AddChuChaRenActivity.class), 10);
			} else {
				Toast.makeText(context, "请将信息填写完整", 2000).show();
			}
			break;
		// 选择出发地
		case R.id.base_start_place:
			intent = new Intent(context, AddXingChengCityChoose.class);
			// The flag extra tells the city chooser which field it serves; request codes 1 and 2
			// route the result to edit2 or edit3.
			intent.putExtra("flag", 1);
			startActivityForResult(intent, 1);
			break;
		// 选择目的地
		case R.id.base_end_place:
			intent = new Intent(context, AddXingChengCityChoose.class);
			intent.putExtra("flag", 2);
			startActivityForResult(intent, 2);
			break;
		// 选择日期
		case R.id.base_date:
			// The date picker opens only when Apps.fastClick returns true.
			if (Apps.fastClick()) {
				Intent intent1=new Intent(context,SelectDateActivity.class);
				intent1.putExtra("selectId", 6);
				intent1.putExtra("max", 2);
				startActivityForResult(intent1, 3);
			}
			break;
		}
	}

	/**
	 * dispatchKeyEvent用于捕捉返回按钮点击
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Both the down and up back events are consumed, but only ACTION_DOWN finishes, so one
			// press finishes once.
			if (event.getAction() == KeyEvent.ACTION_DOWN){
				AddPlanActivity.setKong();
				finish();
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// 选择出发地
			if (data != null) {
				System.out.println("CityName=" + data.getStringExtra("CityName"));
				String CityName1 = data.getStringExtra("CityName");
				edit2.setText(CityName1);
			}
			break;
		case 2:
			// 选择目的地
			if (data != null) {
				System.out.println("CityName=" + data.getStringExtra("CityName"));
				String CityName2 = data.getStringExtra("CityName");
				edit3.setText(CityName2);
			}
			break;
		case 3:
			// 选择日期
			if (data != null) {
				int yeas = data.getIntExtra("YEAR", 2015);
				int month = data.getIntExtra("MONTH", 1);
				int day = data.getIntExtra("DAY", 1);
				// The parts are joined without zero padding, so month 3 and day 7 give a string
				// ending in "-3-7".
				String choose = yeas + "-" + month + "-" + day;
				edit4.setText(choose);
			}
			break;
		}
	}

	/**
	 * 显示选择的城市数据
	 * 
	 * @param number 1为出发地，2为目的地
	 */
	public static void setDate(int number, PlanCityChinas planCityChinas) {
		switch (number) {
		// 设置出发地
		case 1:
			String CityName1 = planCityChinas.getCityName();
			edit2.setText(CityName1);
			break;
		// 设置目的地
		case 2:
			String CityName2 = planCityChinas.getCityName();
			edit3.setText(CityName2);
			break;
		}
	}

	/**
	 * Behaves exactly like setDate.
	 */
	public static void setDate2(int number, PlanCityChinas planCityChinas) {
		switch (number) {
		// 设置出发地
		case 1:
			String CityName1 = planCityChinas.getCityName();
			edit2.setText(CityName1);
			break;
		// 设置目的地
		case 2:
			String CityName2 = planCityChinas.getCityName();
			edit3.setText(CityName2);
			break;
		}
	}

	/**
	 * Writes the string into edit4 as given, with none of the formatting that onActivityResult
	 * applies.
	 */
	public static void setData(String data) {
		edit4.setText(data);
	}
}
