/*
 * Holds one value keyed by its day of month, which is the key MonthData uses.
 */
package com.tordafen.fileutils.period.data;

import java.util.Calendar;

public class DayData<D>
{
  private int day;
  private D value;
  
  public DayData(Calendar day, D value)
  {
    // Only the day of month is kept; the calendar's year and month are dropped.
    this(day.get(Calendar.DAY_OF_MONTH),value);
  }

  public DayData(int day, D value)
  {
    super();
    this.day = day;
    this.value = value;
  }

  public int getDay()
  {
    return day;
  }
  
  public D getValue()
  {
    return value;
  }
  
  public void setValue(D value)
  {
    this.value = value;
  }
}
