/*
 * ListView with one row per month, from the month of the min date to the month of the max date.
 * init must run first: it truncates both bounds to midnight, counts the months, sets the adapter
 * and returns a FluentInitializer that can preselect a day. Each row is built afresh in getView,
 * and only days that selectable accepts get a click listener. A click records the day, redraws,
 * and finishes the hosting Activity with the result.
 */
package com.galnovel.canlendar.kylin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Month-by-month date picker. Days from the min date up to (not including) the max date can be
 * picked; picking one returns YEAR, MONTH (1-12) and DAY to the caller of the hosting activity
 * and closes it.
 */
public class CalendarPickerView extends ListView {

	/**
	 * Starts on Sunday to match the offset of DAY_OF_WEEK - 1 in getView.
	 */
	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };

	private final Calendar minCal = Calendar.getInstance();
	private final Calendar maxCal = Calendar.getInstance();
	/**
	 * Null until a day is chosen; it is compared with equals against the midnight calendars of the
	 * day cells.
	 */
	private Calendar selectedCal;
	/**
	 * Number of month rows in the list; it is zero until init sets it.
	 */
	private int monthCount;
	private final MonthAdapter adapter = new MonthAdapter();

	public CalendarPickerView(Context context) {
		this(context, null);
	}

	public CalendarPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// No divider, so the month blocks stack directly on each other.
		setDividerHeight(0);
	}

	/**
	 * selectedId names the calling screen; the result is the same for every caller.
	 */
	public FluentInitializer init(Date minDate, Date maxDate, int selectedId) {
		minCal.setTime(minDate);
		// Without the midnight truncation, a min date with a time later than 00:00 would leave its
		// own day (a midnight cell) unselectable.
		dayStart(minCal);
		maxCal.setTime(maxDate);
		dayStart(maxCal);
		// With the min in month 10 (0-based) and the max in month 1 of the next year, 12 + 1 - 10
		// = 3 gives four rows. A max in an earlier month gives zero rows.
		monthCount = Math.max(0, monthIndex(maxCal) + 1);
		// Re-initialising clears any previous choice.
		selectedCal = null;
		setAdapter(adapter);
		return new FluentInitializer();
	}

	public class FluentInitializer {
		public FluentInitializer withSelectedDate(Date date) {
			if (date != null) {
				Calendar c = Calendar.getInstance();
				c.setTime(date);
				dayStart(c);
				// A date outside the range is ignored. The adapter is still notified below, so the
				// list redraws either way.
				if (selectable(c)) {
					selectedCal = c;
					// Scrolls the list to the month row that holds the preselected date.
					setSelection(monthIndex(c));
				}
			}
			adapter.notifyDataSetChanged();
			return this;
		}
	}

	private static void dayStart(Calendar c) {
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
	}

	private boolean selectable(Calendar c) {
		// A half-open range: the min day can be picked, but the max day itself and anything after
		// it cannot.
		return !c.before(minCal) && c.before(maxCal);
	}

	private int monthIndex(Calendar c) {
		// Counts whole months from the min month, across years. Month 11 of year Y to month 1 of
		// Y+1 gives 12 + 1 - 11 = 2.
		return (c.get(Calendar.YEAR) - minCal.get(Calendar.YEAR)) * 12
				+ c.get(Calendar.MONTH) - minCal.get(Calendar.MONTH);
	}

	private void onDayPicked(Calendar day) {
		selectedCal = day;
		adapter.notifyDataSetChanged();
		// A result is only sent when the view sits in an Activity; otherwise the pick just redraws
		// the highlight.
		if (getContext() instanceof Activity) {
			Activity activity = (Activity) getContext();
			Intent data = new Intent();
			data.putExtra("YEAR", day.get(Calendar.YEAR));
			// Calendar months are 0-based, so one is added to give the 1 to 12 range.
			data.putExtra("MONTH", day.get(Calendar.MONTH) + 1);
			data.putExtra("DAY", day.get(Calendar.DAY_OF_MONTH));
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		}
	}

	private class MonthAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return monthCount;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Context context = parent.getContext();
			Calendar month = (Calendar) minCal.clone();
			// Moving to the 1st before adding months stops the day from being clamped: for
			// example, the 31st plus one month would become the 28th, 29th or 30th.
			month.set(Calendar.DAY_OF_MONTH, 1);
			month.add(Calendar.MONTH, position);

			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			TextView title = cell(context, month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
			title.setTextColor(Color.BLACK);
			layout.addView(title);
			LinearLayout week = row(context);
			for (String w : WEEK) {
				week.addView(cell(context, w), weight());
			}
			layout.addView(week);

			// Number of blank cells before day 1. A month starting on Wednesday has DAY_OF_WEEK 4,
			// which gives three blanks.
			int offset = month.get(Calendar.DAY_OF_WEEK) - 1;
			int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
			LinearLayout line = null;
			// A new row starts every 7 cells. With an offset of 3 and 31 days, the 34 cells fill
			// five rows, and the last row gets padded from 6 cells to 7.
			for (int i = 0; i < offset + days; i++) {
				if (i % 7 == 0) {
					line = row(context);
					layout.addView(line);
				}
				if (i < offset) {
					line.addView(cell(context, ""), weight());
					continue;
				}
				// Each cell keeps its own final clone, so its listener picks that day and not the
				// loop's last value.
				final Calendar day = (Calendar) month.clone();
				day.set(Calendar.DAY_OF_MONTH, i - offset + 1);
				TextView tv = cell(context, String.valueOf(i - offset + 1));
				if (selectable(day)) {
					tv.setTextColor(Color.BLACK);
					if (selectedCal != null && selectedCal.equals(day)) {
						tv.setBackgroundColor(Color.parseColor("#3399ff"));
						tv.setTextColor(Color.WHITE);
					}
					tv.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							onDayPicked(day);
						}
					});
				} else {
					tv.setTextColor(Color.LTGRAY);
				}
				line.addView(tv, weight());
			}
			// pad the last week so the cells keep their width
			while (line != null && line.getChildCount() < 7) {
				line.addView(cell(context, ""), weight());
			}
			return layout;
		}

		private LinearLayout row(Context context) {
			LinearLayout row = new LinearLayout(context);
			row.setOrientation(LinearLayout.HORIZONTAL);
			return row;
		}

		private LinearLayout.LayoutParams weight() {
			// Width 0 with weight 1 makes the seven cells share the row width equally.
			return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		}

		private TextView cell(Context context, String text) {
			TextView tv = new TextView(context);
			tv.setText(text);
			tv.setGravity(Gravity.CENTER);
			// 10 dp converted to pixels for the top and bottom padding.
			int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
			tv.setPadding(0, pad, 0, pad);
			tv.setTextColor(Color.GRAY);
			return tv;
		}
	}
}
