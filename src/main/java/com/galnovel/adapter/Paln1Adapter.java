/*
 * Edits a list of Travel legs in place, one item_paln1 row each: departure and arrival places,
 * departure date, a price field and a traveller name. Place taps open AddXingChengCityChoose for a
 * result, and date taps show a DatePickerDialog whose choice goes to
 * AddPlanChildrenActivity.setDate. Name taps open AddPlanChildrenActivity's popup, and every tap
 * handler first stores the row's position in AddPlanChildrenActivity.pos. Price typing is written
 * straight back to the bound Travel by the ViewHolder's TextWatcher, with no result round trip.
 */
package com.galnovel.adapter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.galnovel.bean.Travel;
import com.galnovel.compass.AddPlanChildrenActivity;
import com.galnovel.compass.AddXingChengCityChoose;
import com.galnovel.compass.R;

import java.util.Calendar;
import java.util.List;

/**
 * 行程单-机票：每行编辑一段航程（出发地、目的地、日期、价格、乘机人）
 */
public class Paln1Adapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context context;
	private List<Travel> mList;

	public Paln1Adapter(Context context, List<Travel> mList) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_paln1, null);
			holder.departPlace = (TextView) convertView.findViewById(R.id.departPlace);
			holder.arrivePlace = (TextView) convertView.findViewById(R.id.arrivePlace);
			holder.departTime = (TextView) convertView.findViewById(R.id.departTime);
			holder.totalPrice = (EditText) convertView.findViewById(R.id.totalPrice);
			holder.userName = (TextView) convertView.findViewById(R.id.userName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Travel travel = mList.get(position);
		holder.departPlace.setText(travel.departPlace);
		holder.arrivePlace.setText(travel.arrivePlace);
		holder.departTime.setText(travel.departTime);
		holder.userName.setText(travel.userName);
		// bind runs on every call, after the holder is fetched and before the view is returned, so
		// a recycled row's watcher writes to this row's Travel and not the one it showed before.
		holder.bind(travel);
		holder.departPlace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag value 3 is also used as the request code in chooseCity, so results from
				// the two city pickers come back with different codes.
				chooseCity(position, 3);
			}
		});
		holder.arrivePlace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chooseCity(position, 4);
			}
		});
		holder.departTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AddPlanChildrenActivity.pos = position;
				// The dialog always opens on today's date, not on the date already in the row.
				Calendar c = Calendar.getInstance();
				new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int month, int day) {
						// DatePicker months start at 0, so month + 1 is written with zero padding;
						// for example, month 2 and day 5 become -03-05 after the year.
						AddPlanChildrenActivity.setDate(String.format("%d-%02d-%02d", year, month + 1, day));
					}
				}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
		holder.userName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AddPlanChildrenActivity.showPop(position);
			}
		});
		return convertView;
	}

	/** 选择城市：flag 3 出发地，4 目的地，结果由AddXingChengCityChoose写回AddPlanChildrenActivity.setDate */
	private void chooseCity(int position, int flag) {
		// The context given to the constructor must be an Activity, because it is cast to one
		// before startActivityForResult, and that cast throws ClassCastException otherwise.
		AddPlanChildrenActivity.pos = position;
		Intent intent = new Intent(context, AddXingChengCityChoose.class);
		// The position travels in the extras as well as in AddPlanChildrenActivity.pos, and the
		// flag extra equals the request code, 3 or 4.
		intent.putExtra("flag", flag);
		intent.putExtra("pos", position);
		((Activity) context).startActivityForResult(intent, flag);
	}

	/**
	 * Each holder belongs to one row view and also serves as that view's price watcher, so
	 * recycling moves the watcher together with the EditText.
	 */
	class ViewHolder implements TextWatcher {
		TextView departPlace, arrivePlace, departTime, userName;
		EditText totalPrice;
		Travel travel;

		/** 价格输入写回当前行 */
		void bind(Travel t) {
			// The watcher is removed first so setText's own change does not pass through
			// afterTextChanged; otherwise rebinding would write the stored price back as if it had
			// been typed.
			totalPrice.removeTextChangedListener(this);
			// travel is assigned before the watcher is reattached, so the next edit always goes to
			// the Travel of the row now shown.
			travel = t;
			totalPrice.setText(t.totalPrice);
			totalPrice.addTextChangedListener(this);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Every keystroke stores the trimmed text, so a cleared field leaves an empty string,
			// not null; for example, typing " 450 " stores 450.
			travel.totalPrice = s.toString().trim();
		}
	}
}
