/*
 * Folds period data into one value from the bottom up. Each month folds its day values, each year
 * folds its month totals, and the period folds its year totals. Every fold goes through the
 * subclass's aggregate(D,D), starting from createDefaultValue, so an empty level yields the
 * default value.
 */
package com.tordafen.fileutils.period.data;

import java.util.Collection;

public abstract class AbstractPeriodDataAggregator<D>
  implements PeriodDataAggregator<D>
{
  protected AbstractPeriodDataAggregator()
  {
  }
  
  public D aggregate(PeriodData<D> periodData)
  {
    D total = createDefaultValue();
    Collection<YearData<D>> dataSet = periodData.getYearsData();
    for (YearData<D> data : dataSet)
    {
      D aggregatedByYear = aggregate(data);
      // The default value is folded in again at every level. With a sum and a default of 0, a
      // single month holding days of 2 and 3 gives 0+2+3=5 at each level.
      total = aggregate(total,aggregatedByYear);
    }
    return total;
  }

  public D aggregate(YearData<D> yearData)
  {
    D total = createDefaultValue();
    Collection<MonthData<D>> dataSet = yearData.getMonthsData();
    for (MonthData<D> data : dataSet)
    {
      D aggregatedByMonth = aggregate(data);
      total = aggregate(total,aggregatedByMonth);
    }
    return total;
  }

  public D aggregate(MonthData<D> monthData)
  {
    D total = createDefaultValue();
    Collection<DayData<D>> dataSet = monthData.getDaysData();
    for (DayData<D> data : dataSet)
    {
      total = aggregate(total,data.getValue());
    }
    return total;
  }
}
