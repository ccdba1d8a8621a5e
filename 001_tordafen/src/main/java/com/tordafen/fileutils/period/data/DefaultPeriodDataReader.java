/*
 * Builds PeriodData by walking a PeriodSource year by year, month by month and day by day, handing
 * each day source to the injected DayDataReader. Entries are added in the order the source's sets
 * iterate, and the data containers keep that order. A month or year is still added when none of
 * its days could be read.
 */
package com.tordafen.fileutils.period.data;

import com.tordafen.commons.utils.LPLogger;
import com.tordafen.fileutils.period.Month;
import com.tordafen.fileutils.period.source.DaySource;
import com.tordafen.fileutils.period.source.MonthSource;
import com.tordafen.fileutils.period.source.PeriodSource;
import com.tordafen.fileutils.period.source.YearSource;

import java.io.IOException;
import java.util.Set;

public class DefaultPeriodDataReader<D>
  implements PeriodDataReader<D>
{
  private final static LPLogger logger = LPLogger.getLogger(DefaultPeriodDataReader.class);
  private DayDataReader<D> dayDataReader;
  
  public DefaultPeriodDataReader(DayDataReader<D> dayDataReader)
  {
    super();
    this.dayDataReader = dayDataReader;
  }

  public PeriodData<D> read(PeriodSource source) throws IOException
  {
    PeriodData<D> periodData = new PeriodData<D>();
    Set<Integer> years = source.getYears();
    for (Integer year : years)
    {
      YearSource yearSource = source.get(year);
      YearData<D> yearData = read(yearSource);
      periodData.add(yearData);
    }
    return periodData;
  }

  private YearData<D> read(YearSource source)
  {
    YearData<D> yearData = new YearData<D>(source.getYear());
    Set<Month> months = source.getMonths();
    for (Month month : months)
    {
      MonthSource monthSource = source.get(month);
      MonthData<D> monthData = read(monthSource);
      yearData.add(monthData);
    }
    return yearData;
  }

  private MonthData<D> read(MonthSource source)
  {
    MonthData<D> monthData = new MonthData<D>(source.getMonth());
    Set<Integer> days = source.getDays();
    for (Integer day : days)
    {
      // Any exception while fetching or reading one day is logged and that day is left out, so one
      // bad day does not stop the read. Failures at year or month level are not caught here.
      try
      {
        DaySource daySource = source.get(day);
        DayData<D> dayData = dayDataReader.read(daySource);
        monthData.add(dayData);
      } 
      catch (Exception e)
      {
        logger.error(e.getMessage(),e);
      }
    }
    return monthData;
  }
}
