/*
 * City list built in code, whose adapter is backed by names. getStaticData fills cities and names
 * in the same order, so a clicked position maps to its city. When both static lists in Apps are
 * empty, a StaticDataPresenterImpl is attached with this view and asked for the data; otherwise
 * the lists are read at once. The presenter exists only in the fetching case, which is why
 * onDestroy checks it for null.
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
import com.cydevex.mvp.presenter.impl.StaticDataPresenterImpl;
import com.cydevex.mvp.ui.activity.internationalflight.PassengerTicketsActivity;
import com.cydevex.mvp.view.StaticDataView;
import com.cydevex.util.CommonUtil;
import com.galnovel.application.Apps;

import java.util.ArrayList;
import java.util.List;

/**
 * City picker of the international flight search: domestic and international airport cities from
 * the static data. The choice is set on PassengerTicketsActivity (flag 1 = departure, 2 = arrival)
 * and returned as "CityName". Without static data in memory it fetches it first, like the other city pickers.
 */
public class CityActivity extends Activity implements StaticDataView {

	private List<PlanCityChinas> cities = new ArrayList<PlanCityChinas>();
	private List<String> names = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	private StaticDataPresenterImpl presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("选择城市");
		ListView listView = new ListView(this);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				PlanCityChinas city = cities.get(position);
				// The flag defaults to 1 (departure), and the city's isGuoji value is passed with
				// it.
				PassengerTicketsActivity.setText(getIntent().getIntExtra("flag", 1), city, city.isGuoji());
				Intent intent = new Intent();
				intent.putExtra("CityName", city.getCityName());
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		setContentView(listView);
		// Fetches only when both lists are empty; if either holds data, the cities already in
		// memory are shown.
		if (Apps.planCityChinas.isEmpty() && Apps.GuoJi.isEmpty()) {
			presenter = new StaticDataPresenterImpl();
			// The view is attached before onCreate and getData, so callbacks have a target.
			presenter.attachView(this);
			presenter.onCreate();
			presenter.getData(this);
		} else {
			getStaticData();
		}
	}

	@Override
	protected void onDestroy() {
		if (presenter != null) {
			presenter.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public void getStaticData() {
		// Clears first, so a repeated callback doesn't duplicate rows.
		cities.clear();
		names.clear();
		// Domestic cities come before international ones, and list positions index that combined
		// order.
		cities.addAll(Apps.planCityChinas);
		cities.addAll(Apps.GuoJi);
		for (PlanCityChinas city : cities) {
			names.add(city.getCityName());
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void getBusArrivalCity(String string) {
	}

	@Override
	public void getTrainStaticData(String string) {
	}

	@Override
	public void showProgress() {
	}

	@Override
	public void hideProgress() {
	}

	@Override
	public void showMsg(String msg) {
		// Messages and errors both appear as short toasts.
		CommonUtil.showShortToast(this, msg);
	}

	@Override
	public void showError(String msg) {
		CommonUtil.showShortToast(this, msg);
	}
}
