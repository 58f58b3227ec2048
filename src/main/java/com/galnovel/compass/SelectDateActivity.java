/*
 * Shows a calendar where the user picks one date. onCreate reads the intent extras selectId, date
 * and max, then initView sets the range and the preselected date. If isChuchai is true, the range
 * runs from trip_start to one day after trip_end; otherwise it runs from today to maxDate. The
 * static activity field holds the most recently created instance.
 */
package com.galnovel.compass;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevex.util.CommonUtil;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.StatusBarCompat;
import com.galnovel.canlendar.kylin.CalendarPickerView;
import com.galnovel.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 选择时间
 * 
 * 
 */
public class SelectDateActivity extends Activity implements View.OnClickListener {

	/**
	 * Set to the newest instance in onCreate, so other code can reach this screen through the
	 * class.
	 */
	public static Activity activity = null;
	private TextView mTopTitle = null;
	private SelectDateActivity selectDateActivity = null;
	private CalendarPickerView calendarView = null;
	private ImageButton backButton = null;
	private int selectedId = 0;
	private String dateString = "";
	/**
	 * Number of months ahead that the normal range reaches; the "max" extra replaces this default
	 * of 2.
	 */
	private int maxMounth = 2;
	private LinearLayout left, right;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this,
				R.color.main));
		setContentView(R.layout.book_time);
		CommonUtil.addAllActivity(SelectDateActivity.this);
		activity = this;
		// Extras are read before initView, which uses all three.
		try {
			selectedId = getIntent().getIntExtra("selectId", 0);
			dateString = getIntent().getStringExtra("date");
			maxMounth = getIntent().getIntExtra("max", 2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		initView();
	}

	private void initView() {
		Date date = null;

		Calendar nextYearEnd = Calendar.getInstance();
		nextYearEnd.add(Calendar.YEAR, 1);

		Calendar maxDate = Calendar.getInstance();
		maxDate.add(Calendar.MONTH, this.maxMounth);
		// Setting Calendar.DATE to its own value changes nothing; roll then moves
		// back one day without changing the month, so on the 1st it wraps to that month's last
		// day. Example: today March 15 with max 2 gives May 14.
		maxDate.set(Calendar.DATE, maxDate.get(Calendar.DATE));
		maxDate.roll(Calendar.DATE, -1);

		left = (LinearLayout) findViewById(R.id.left);
		right = (LinearLayout) findViewById(R.id.right);
		left.setOnClickListener(this);
		right.setOnClickListener(this);
		calendarView = (CalendarPickerView) findViewById(R.id.calendar_view);

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		try {
			// dateString is parsed only when StringUtils.hasText returns true; otherwise today is
			// selected. A ParseException leaves date null.
			if (StringUtils.hasText(dateString)) {
				date = sdf.parse(dateString);
			} else {
				date = new Date();
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Trip mode: the end date passed to the calendar is trip_end plus one day, using
		// addOneDay.
		if (getIntent().getBooleanExtra("isChuchai", false)) {
			calendarView
					.init(DateTransformationUtils.strToDate(getIntent()
							.getStringExtra("trip_start")),
							addOneDay(DateTransformationUtils.strToDate(getIntent()
									.getStringExtra("trip_end"))),
							this.selectedId).withSelectedDate(date);
		} else {
			// Normal mode: the range runs from the present moment to maxDate, and selectedId is
			// passed through to the calendar.
			calendarView.init(new Date(), maxDate.getTime(), this.selectedId)
					.withSelectedDate(date);
		}
	}

	/**
	 * Adds one calendar day, carrying into the month and year, e.g. Dec 31 becomes Jan 1 of the
	 * next year.
	 */
	private Date addOneDay(Date date) {
		Calendar beginBillCalendar = new GregorianCalendar();
		beginBillCalendar.setTime(date);
		beginBillCalendar
				.add(Calendar.DATE, 1);
		return beginBillCalendar.getTime();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Only the left view closes the screen; the right view has this listener but no case, so
		// clicking it does nothing.
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;

		}
	}

}
