/*
 * Groups the MonthData of one year in insertion order and sits between PeriodData and MonthData in
 * the tree.
 */
package com.tordafen.fileutils.period.data;

import com.tordafen.fileutils.period.Month;

import java.util.Calendar;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Map of monthData by Month.
 */
public class YearData<D>
{
  private int year;
  private Map<Month,MonthData<D>> dataSet;
  
  public YearData(Calendar day)
  {
    // Only the calendar's year is kept.
    this(day.get(Calendar.YEAR));
  }
  
  public YearData(int year)
  {
    super();
    this.year = year;
    this.dataSet = new LinkedHashMap<Month,MonthData<D>>();
  }

  /**
   * True only when some month holds at least one day; an added but empty month doesn't count.
   */
  public boolean hasData()
  {
    boolean ok = false;
    Collection<MonthData<D>> subData = dataSet.values();
    for (MonthData<D> data : subData)
    {
      if (data.hasData())
      {
        ok = true;
        break;
      }
    }
    return ok;
  }
  
  public MonthData<D> getFirstMonth()
  {
    Set<Month> months = getMonths();
    MonthData<D> data = null;
    if (!months.isEmpty())
    {
      // Returns the first month added, which need not be the earliest month of the year.
      data = dataSet.get(months.iterator().next());
    }
    return data;
  }

  public int getYear()
  {
    return year;
  }

  public Set<Month> getMonths()
  {
    return dataSet.keySet();
  }

  public Collection<MonthData<D>> getMonthsData()
  {
    return dataSet.values();
  }
  
  public MonthData<D> get(Month month)
  {
    return dataSet.get(month);
  }

  public void add(MonthData<D> data)
  {
    // A month already present is replaced by the new entry but keeps its place in iteration order.
    dataSet.put(data.getMonth(),data);
  }

  public void remove(Month month)
  {
    dataSet.remove(month);
  }

  public void clear()
  {
    dataSet.clear();
  }
}
