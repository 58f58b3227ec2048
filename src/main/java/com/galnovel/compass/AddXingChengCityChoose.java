/*
 * Lists the domestic cities held in Apps by name, then finishes with the picked city. The list and
 * the clicks share one cities list, so a position maps to the same city in both.
 */
package com.galnovel.compass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.braravel.bean.PlanCityChinas;
import com.galnovel.application.Apps;

import java.util.ArrayList;
import java.util.List;

/**
 * City picker of the trip plan (行程单): the domestic cities of the static data. The choice is
 * returned as "CityName" with the caller's "pos"; for flag 3 / 4 (flight row departure / arrival)
 * it is also set on AddPlanChildrenActivity, which takes no result.
 * Flags: 1 / 2 base information, 3 / 4 flight row, 5 hotel row, 6 / 7 train row.
 */
public class AddXingChengCityChoose extends Activity {

	/**
	 * A copy taken in onCreate, so the positions stay matched to the names even if
	 * Apps.planCityChinas changes later. If the static list is empty, the screen is empty.
	 */
	private List<PlanCityChinas> cities = new ArrayList<PlanCityChinas>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("选择城市");
		cities.addAll(Apps.planCityChinas);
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
				// The flag defaults to 1 when the caller passes none.
				int flag = getIntent().getIntExtra("flag", 1);
				if (flag == 3 || flag == 4) {
					// For the flight row, the city object itself goes to the static setter,
					// because that screen reads no result.
					AddPlanChildrenActivity.setDate(flag, city);
				}
				Intent intent = new Intent();
				intent.putExtra("CityName", city.getCityName());
				// Echoes the caller's pos, default 0, so the caller knows which row to update.
				intent.putExtra("pos", getIntent().getIntExtra("pos", 0));
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		setContentView(listView);
	}
}
