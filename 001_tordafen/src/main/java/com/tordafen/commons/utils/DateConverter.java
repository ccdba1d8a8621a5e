package com.tordafen.commons.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Converts between Date and compact UTC strings such as "20240131T235959Z".
 */
public final class DateConverter {

	/**
	 * Constructor.
	 */
	private DateConverter() {
		// Nothing to do
	}

	/**
	 * Date format.
	 */
	private final static String DATE_FORMAT = "yyyyMMdd'T'HHmmss'Z'";

	/**
	 * Converts Date to String.
	 * @param date Date.
	 * @return Date into String.
	 */
	public static String dateToString(final Date date) {
		// A new formatter is created on each call because SimpleDateFormat is not thread-safe.
		SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		return dateFormat.format(date);
	}

	/**
	 * Converts String to Date. Date is supposed to be a UTC-date.
	 * @param strDate Date String.
	 * @return Date.
	 * @throws ParseException ParseException.
	 */
	public static Date stringToDate(final String strDate) throws ParseException {
		return stringToDate(strDate, true);
	}

	/**
	 * Converts String to Date. Date is supposed to be a UTC-date that is converted into Date,
	 * if GMT-parameter is equals to false, then convert it from GMT to local date time.
	 * @param strDate Date String.
	 * @param gmt GMT.
	 * @return Date.
	 * @throws ParseException ParseException.
	 */
	public static Date stringToDate(final String strDate, final boolean gmt) throws ParseException {
		SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		Date gmtDate = dateFormat.parse(strDate);
		if (gmt) {
			return gmtDate;
		}

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(gmtDate);
		int localOffset = calendar.get(Calendar.DST_OFFSET) + calendar.get(Calendar.ZONE_OFFSET);
		
		return new Date(gmtDate.getTime() + localOffset);
	}
}
