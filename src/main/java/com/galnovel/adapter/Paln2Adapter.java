/*
 * Backs a ListView of hotel stays, one Travel per row, taken from a list the caller keeps sharing
 * with the adapter. Place and both dates are display-only here and are handed off on tap. The
 * place opens AddXingChengCityChoose for a result with request code 3. Each date opens a
 * DatePickerDialog whose choice goes to a static setter on AddPlanChildren2Activity, after the row
 * index is stored in that activity's static pos. Room count and price are edited in place: each
 * ViewHolder's watchers write the typed text straight into the Travel it is bound to.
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
import com.galnovel.compass.AddPlanChildren2Activity;
import com.galnovel.compass.AddXingChengCityChoose;
import com.galnovel.compass.R;

import java.util.Calendar;
import java.util.List;

/**
 * 行程单-酒店：每行编辑一处住宿（城市、入住/离店日期、房间数、价格）
 */
public class Paln2Adapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context context;
	/**
	 * The constructor stores the caller's list reference, so rows read and write the caller's own
	 * Travel objects and edits reach the caller without a save step.
	 */
	private List<Travel> mList;

	public Paln2Adapter(Context context, List<Travel> mList) {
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
		// Rows are recycled: a new view is inflated and its widgets looked up once, then the
		// holder is kept in the view's tag so later calls skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_paln2, null);
			holder.arrivalPlace = (TextView) convertView.findViewById(R.id.arrivalPlace);
			holder.arrivalDate = (TextView) convertView.findViewById(R.id.arrivalDate);
			holder.departureDate = (TextView) convertView.findViewById(R.id.departureDate);
			holder.numberOfRooms = (EditText) convertView.findViewById(R.id.numberOfRooms);
			holder.totalPrice = (EditText) convertView.findViewById(R.id.totalPrice);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Travel travel = mList.get(position);
		holder.arrivalPlace.setText(travel.arrivalPlace);
		holder.arrivalDate.setText(travel.arrivalDate);
		holder.departureDate.setText(travel.departureDate);
		// bind retargets the recycled watchers to this row's Travel; without it, typing in this
		// row would write into whichever Travel the view showed before.
		holder.bind(travel);
		holder.arrivalPlace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// pos is set before the chooser starts so the activity can tell which row the
				// returned city belongs to; the index also travels as the pos extra, next to flag
				// 5.
				AddPlanChildren2Activity.pos = position;
				Intent intent = new Intent(context, AddXingChengCityChoose.class);
				intent.putExtra("flag", 5);
				intent.putExtra("pos", position);
				((Activity) context).startActivityForResult(intent, 3);
			}
		});
		holder.arrivalDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickDate(position, true);
			}
		});
		holder.departureDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickDate(position, false);
			}
		});
		return convertView;
	}

	/**
	 * Opens a picker preset to today and, on confirmation, sends the formatted date to the start
	 * or end setter of AddPlanChildren2Activity. The Travel is not touched here; the row is
	 * identified only by the static pos saved first.
	 */
	private void pickDate(int position, final boolean start) {
		AddPlanChildren2Activity.pos = position;
		Calendar c = Calendar.getInstance();
		new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				// DatePicker months start at 0, hence month + 1, and month and day are
				// zero-padded: month 0, day 5 gives "-01-05" after the year.
				String date = String.format("%d-%02d-%02d", year, month + 1, day);
				if (start) {
					AddPlanChildren2Activity.setDateStart(date);
				} else {
					AddPlanChildren2Activity.setDateEnd(date);
				}
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
	}

	class ViewHolder {
		TextView arrivalPlace, arrivalDate, departureDate;
		EditText numberOfRooms, totalPrice;
		Travel travel;
		/**
		 * Each holder owns its own watcher instances, so bind can remove exactly the listener it
		 * added earlier.
		 */
		private final TextWatcher roomsWatcher = new Watcher() {
			@Override
			public void afterTextChanged(Editable s) {
				travel.numberOfRooms = s.toString().trim();
			}
		};
		private final TextWatcher priceWatcher = new Watcher() {
			@Override
			public void afterTextChanged(Editable s) {
				travel.totalPrice = s.toString().trim();
			}
		};

		/** 房间数、价格输入写回当前行 */
		void bind(Travel t) {
			// Detached before setText; otherwise filling the fields would fire the watchers and
			// write the shown text back, turning a null field into an empty string.
			numberOfRooms.removeTextChangedListener(roomsWatcher);
			totalPrice.removeTextChangedListener(priceWatcher);
			travel = t;
			numberOfRooms.setText(t.numberOfRooms);
			totalPrice.setText(t.totalPrice);
			numberOfRooms.addTextChangedListener(roomsWatcher);
			totalPrice.addTextChangedListener(priceWatcher);
		}
	}

	/**
	 * Empty before and during callbacks, so the anonymous watchers only need to implement
	 * afterTextChanged.
	 */
	abstract static class Watcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	}
}
