package com.galnovel.compass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.braravel.bean.PlanCityChinas;
import com.cydevex.mvp.ui.activity.internationalflight.PassengerTicketsActivity;
import com.galnovel.application.Apps;

import java.util.ArrayList;
import java.util.List;

/**
 * City picker of the international flight search: domestic and international airport cities from
 * the static data. The choice is set on PassengerTicketsActivity (flag 1 = departure, 2 = arrival)
 * and returned as "CityName".
 */
public class CityActivity extends Activity {

	private List<PlanCityChinas> cities = new ArrayList<PlanCityChinas>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("选择城市");
		cities.addAll(Apps.planCityChinas);
		cities.addAll(Apps.GuoJi);
		List<String> names = new ArrayList<String>();
		for (PlanCityChinas city : cities) {
			names.add(city.getCityName());
		}
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				PlanCityChinas city = cities.get(position);
				PassengerTicketsActivity.setText(getIntent().getIntExtra("flag", 1), city, city.isGuoji());
				Intent intent = new Intent();
				intent.putExtra("CityName", city.getCityName());
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		setContentView(listView);
	}
}
