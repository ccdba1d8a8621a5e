/*
 * Folds period, year or month data into one value, using a default value and a pairwise combine
 * step.
 */
package com.tordafen.fileutils.period.data;

public interface PeriodDataAggregator<D>
{
  public D aggregate(PeriodData<D> periodData);

  public D aggregate(YearData<D> yearData);

  public D aggregate(MonthData<D> monthData);
  
  public D createDefaultValue();

  public D aggregate(D accumulated, D value);
}
