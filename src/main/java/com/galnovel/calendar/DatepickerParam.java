/*
 * Serializable holder for date picker settings: selected day, start date, day range and a title.
 */
package com.galnovel.calendar;

import java.io.Serializable;
import java.util.Calendar;

public class DatepickerParam  implements Serializable{
	/** 选中的日期 */
	public Calendar selectedDay = null;
	/** 开始的日期 */
	public Calendar startDate = null;
	/** 日期范围 */
	public int dateRange = 0;
	
	public String title ="出发日期";
}
