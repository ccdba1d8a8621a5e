/*
 * Builds a PeriodData holding a single day and its value, taken from the current time, a Date,
 * epoch milliseconds or a Calendar.
 */
package com.tordafen.fileutils.period.data;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public final class PeriodDataFactory
{
  private PeriodDataFactory() { }

  public static <D> PeriodData<D> createFromToday(D data)
  {
    // A new GregorianCalendar holds the current instant in the default time zone, which decides
    // the year, month and day used.
    Calendar day = new GregorianCalendar();
    return createFromCalendar(data,day);
  }
  
  public static <D> PeriodData<D> createFromDate(D data, Date day)
  {
    Calendar calendar = new GregorianCalendar();
    calendar.setTime(day);
    return createFromCalendar(data,calendar);
  }
  
  public static <D> PeriodData<D> createFromMillis(D data, long millis)
  {
    Calendar calendar = new GregorianCalendar();
    calendar.setTimeInMillis(millis);
    return createFromCalendar(data,calendar);
  }
  
  public static <D> PeriodData<D> createFromCalendar(D data, Calendar day)
  {
    // Year, month and day all come from the same calendar, so the result is one year containing
    // one month containing one day.
    DayData<D> dayData = new DayData<D>(day,data);
    MonthData<D> monthData = new MonthData<D>(day);
    monthData.add(dayData);
    YearData<D> yearData = new YearData<D>(day);
    yearData.add(monthData);
    PeriodData<D> periodData = new PeriodData<D>();
    periodData.add(yearData);
    return periodData;
  }
}
