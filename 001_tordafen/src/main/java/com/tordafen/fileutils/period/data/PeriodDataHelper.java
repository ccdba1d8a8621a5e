/*
 * Static shortcuts for reading, writing and inspecting PeriodData. Each read method turns its
 * arguments into a PeriodSource through the SourceFactory, then passes that source to the given
 * reader. The source is unbounded, built for a Period made by PeriodFactory, or built for a single
 * calendar day. The write method simply delegates to the writer, and the getFirst methods follow
 * the first-added year, month and day.
 */
package com.tordafen.fileutils.period.data;

import com.tordafen.fileutils.io.OutputDestination;
import com.tordafen.fileutils.period.Month;
import com.tordafen.fileutils.period.Period;
import com.tordafen.fileutils.period.PeriodFactory;
import com.tordafen.fileutils.period.source.PeriodSource;
import com.tordafen.fileutils.period.source.SourceFactory;

import java.io.IOException;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;

public final class PeriodDataHelper
{
  private PeriodDataHelper()
  {
  }

  /**
   * Aggregates the elements with the given aggregator.
   *
   * @param <D> the type of the elements.
   * @param periodDataAggregator the aggregator to use.
   * @param dataSet the collection to aggregate.
   * @return the aggregated value.
   */
  public static <D> D aggregate(PeriodDataAggregator<D> periodDataAggregator,Collection<D> dataSet)
  {
    // With an empty collection the default value is returned unchanged. A sum with default 0 over
    // 4 and 6 gives 0+4=4, then 4+6=10.
    D total = periodDataAggregator.createDefaultValue();
    for (D data : dataSet)
    {
      total = periodDataAggregator.aggregate(total,data);
    }
    return total;
  }
  
  public static <D> PeriodData<D> readAll(PeriodDataReader<D> reader,SourceFactory sourceFactory)
    throws IOException
  {
    // Uses the factory's no-argument create, so no Period bound is applied.
    PeriodSource periodSource = sourceFactory.create();
    return read(reader,periodSource);
  }

  public static <D> PeriodData<D> readOneYear(PeriodDataReader<D> reader,SourceFactory sourceFactory,int year)
    throws IOException
  {
    // Each range method builds a Period and shares readPeriod; the year and month bounds are
    // passed to PeriodFactory unchanged.
    Period period = PeriodFactory.createOneYear(year);
    return readPeriod(reader,sourceFactory,period);
  }

  public static <D> PeriodData<D> readYearToYear(PeriodDataReader<D> reader,SourceFactory sourceFactory,int startYear,int endYear)
    throws IOException
  {
    Period period = PeriodFactory.createYearToYear(startYear,endYear);
    return readPeriod(reader,sourceFactory,period);
  }

  public static <D> PeriodData<D> readOneMonth(PeriodDataReader<D> reader,SourceFactory sourceFactory,int year,Month month)
    throws IOException
  {
    Period period = PeriodFactory.createOneMonth(year,month);
    return readPeriod(reader,sourceFactory,period);
  }

  public static <D> PeriodData<D> readMonthToMonth(PeriodDataReader<D> reader,SourceFactory sourceFactory,int startYear,Month startMonth,int endYear,Month endMonth)
    throws IOException
  {
    Period period = PeriodFactory.createMonthToMonth(startYear,startMonth,endYear,endMonth);
    return readPeriod(reader,sourceFactory,period);
  }

  public static <D> PeriodData<D> readPeriod(PeriodDataReader<D> reader,SourceFactory sourceFactory,Period period)
    throws IOException
  {
    PeriodSource periodSource = sourceFactory.create(period);
    return read(reader,periodSource);
  }

  public static <D> PeriodData<D> readToday(PeriodDataReader<D> reader,SourceFactory sourceFactory)
    throws IOException
  {
    // Uses the current instant in the default time zone to pick the day.
    return readCalendar(reader,sourceFactory,new GregorianCalendar());
  }

  public static <D> PeriodData<D> readDate(PeriodDataReader<D> reader,SourceFactory sourceFactory,Date date)
    throws IOException
  {
    // The Date and millis variants only build a Calendar, so every single-day read ends in
    // readCalendar and the factory's Calendar-based create.
    Calendar day = new GregorianCalendar();
    day.setTime(date);
    return readCalendar(reader,sourceFactory,day);
  }

  public static <D> PeriodData<D> readMillis(PeriodDataReader<D> reader,SourceFactory sourceFactory,long millis)
    throws IOException
  {
    Calendar day = new GregorianCalendar();
    day.setTimeInMillis(millis);
    return readCalendar(reader,sourceFactory,day);
  }

  public static <D> PeriodData<D> readCalendar(PeriodDataReader<D> reader,SourceFactory sourceFactory,Calendar day)
    throws IOException
  {
    PeriodSource periodSource = sourceFactory.create(day);
    return read(reader,periodSource);
  }

  public static <D> PeriodData<D> read(PeriodDataReader<D> reader,PeriodSource periodSource)
    throws IOException
  {
    return reader.read(periodSource);
  }

  public static <D> void write(PeriodDataWriter<D> writer,PeriodData<D> periodData,OutputDestination destination)
    throws IOException
  {
    writer.write(periodData,destination);
  }
  
  public static <D> D getFirstDayDataValue(PeriodData<D> periodData)
  {
    // Returns null both when there is no first day and when the first day's value is null, so
    // callers can't tell these cases apart.
    D value = null;
    DayData<D> dayData = getFirstDayData(periodData);
    if (dayData != null)
    {
      value = dayData.getValue();
    }
    return value;
  }
  
  public static <D> DayData<D> getFirstDayData(PeriodData<D> periodData)
  {
    DayData<D> dayData = null;
    // Only the first-added year and month are checked. If that year has no months, or that month
    // has no days, the result is null even when later entries hold data.
    YearData<D> yearData = periodData.getFirstYear();
    if (yearData != null)
    {   
      MonthData<D> monthData = yearData.getFirstMonth();
      if (monthData != null)
      {
        dayData = monthData.getFirstDay();
      }
    }
    return dayData;
  }
}
