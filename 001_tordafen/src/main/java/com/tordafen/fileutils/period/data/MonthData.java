/*
 * Groups the days of one month and is the innermost container of PeriodData, reached through
 * YearData.
 */
package com.tordafen.fileutils.period.data;

import com.tordafen.fileutils.period.Month;
import com.tordafen.fileutils.period.MonthUtils;

import java.util.Calendar;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Map of dayData by dayOfMonth.
 */
public class MonthData<D>
{
  private Month month;
  /**
   * LinkedHashMap keeps insertion order, so getFirstDay returns the earliest-added day, not the
   * lowest day number.
   */
  private Map<Integer,DayData<D>> dataSet;
  
  public MonthData(Calendar day)
  {
    this(MonthUtils.getMonthFromJREMonth(day));
  }

  public MonthData(Month month)
  {
    super();
    this.month = month;
    this.dataSet = new LinkedHashMap<Integer,DayData<D>>();
  }

  public boolean hasData()
  {
    return !dataSet.isEmpty();
  }
  
  public DayData<D> getFirstDay()
  {
    Set<Integer> days = getDays();
    DayData<D> data = null;
    if (!days.isEmpty())
    {
      data = dataSet.get(days.iterator().next());
    }
    return data;
  }
  
  public Month getMonth()
  {
    return month;
  }

  /**
   * Returns a live view of the keys, so removing a key from it also removes that day.
   */
  public Set<Integer> getDays()
  {
    return dataSet.keySet();
  }
  
  public Collection<DayData<D>> getDaysData()
  {
    return dataSet.values();
  }
  
  public DayData<D> get(int day)
  {
    return dataSet.get(day);
  }

  public void add(DayData<D> data)
  {
    // A day already present is replaced by the new entry but keeps its original position in the
    // order.
    dataSet.put(data.getDay(),data);
  }

  public void remove(int day)
  {
    dataSet.remove(day);
  }

  public void clear()
  {
    dataSet.clear();
  }
}
