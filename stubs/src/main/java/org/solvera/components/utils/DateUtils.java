// Stand-in for the platform's DateUtils.
package org.solvera.components.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

	public static Date parseDateFromString(String date, String pattern) {
		try {
			return new SimpleDateFormat(pattern).parse(date);
		} catch (ParseException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	/** 00:00:00.000 of the date's day. */
	public static Date parseDateToMinDate(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	/** 23:59:59.999 of the date's day. */
	public static Date parseDateToMaxDate(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(parseDateToMinDate(date));
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		calendar.add(Calendar.MILLISECOND, -1);
		return calendar.getTime();
	}

	/** The first moment of the date's month. */
	public static Date parseDateToMonthMinDate(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(parseDateToMinDate(date));
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		return calendar.getTime();
	}

	/** The last moment of the date's month. */
	public static Date parseDateToMonthMaxDate(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(parseDateToMonthMinDate(date));
		calendar.add(Calendar.MONTH, 1);
		calendar.add(Calendar.MILLISECOND, -1);
		return calendar.getTime();
	}
}
