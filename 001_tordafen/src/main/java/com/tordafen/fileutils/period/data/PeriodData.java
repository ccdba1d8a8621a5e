/*
 * Top of the year, month and day tree, mapping year numbers to YearData in insertion order.
 * Readers and the factory fill it, and writers and aggregators walk it.
 */
package com.tordafen.fileutils.period.data;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class PeriodData<D>
{
  private Map<Integer,YearData<D>> dataSet;
  
  public PeriodData()
  {
    super();
    this.dataSet = new LinkedHashMap<Integer,YearData<D>>();
  }

  /**
   * True only when some month in some year holds a day; years or months with no days don't count.
   */
  public boolean hasData()
  {
    boolean ok = false;
    Collection<YearData<D>> subData = dataSet.values();
    for (YearData<D> data : subData)
    {
      if (data.hasData())
      {
        ok = true;
        break;
      }
    }
    return ok;
  }

  public YearData<D> getFirstYear()
  {
    Set<Integer> years = getYears();
    YearData<D> data = null;
    if (!years.isEmpty())
    {
      // Returns the first year added, not the smallest year number.
      data = dataSet.get(years.iterator().next());
    }
    return data;
  }
  
  public Set<Integer> getYears()
  {
    return dataSet.keySet();
  }
  
  public Collection<YearData<D>> getYearsData()
  {
    return dataSet.values();
  }

  public YearData<D> get(int year)
  {
    return dataSet.get(year);
  }

  public void add(YearData<D> data)
  {
    dataSet.put(data.getYear(),data);
  }

  public void remove(int year)
  {
    dataSet.remove(year);
  }

  public void clear()
  {
    dataSet.clear();
  }
}
