/*
 * Gathers amenity codes from the hotel detail held statically in HotelDetails.hotelDetails into
 * one list, which SheShiAdapter renders. The back area finishes the screen.
 */
package com.galnovel.hotel;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cydevex.util.CommonUtil;
import com.galnovel.compass.R;

import java.util.ArrayList;
import java.util.List;

/**
 * OLD hotel facilities page: the service, general and recreation amenity codes of the hotel
 * open in HotelDetails, named through SheShiAdapter.
 */
public class HotelFacilities extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_hotelfacilities);
		CommonUtil.addAllActivity(this);
		LinearLayout left = (LinearLayout) findViewById(R.id.left);
		left.setOnClickListener(this);
		List<String> codes = new ArrayList<String>();
		// With no detail loaded the list stays empty. Otherwise codes are appended in the order
		// facilities, general, recreation, duplicates are kept, and all three lists must be
		// non-null.
		if (HotelDetails.hotelDetails != null) {
			codes.addAll(HotelDetails.hotelDetails.facilities);
			codes.addAll(HotelDetails.hotelDetails.generalAmenities);
			codes.addAll(HotelDetails.hotelDetails.recreationAmenities);
		}
		ListView listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(new SheShiAdapter(this, codes));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the back area is registered with this listener, so no other id reaches this switch.
		case R.id.left:
			finish();
			break;
		}
	}
}
