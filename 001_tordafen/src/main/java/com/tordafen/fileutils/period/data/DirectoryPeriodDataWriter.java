/*
 * Writes PeriodData as a tree of files under a root directory. There is one directory per year and
 * month, located by ItemLocalization, and one file per day inside it, placed by the FileLocator
 * and filled by the DayDataWriter. Only file destinations are accepted, and the destination's file
 * is used as the root directory.
 */
package com.tordafen.fileutils.period.data;

import com.tordafen.fileutils.io.OutputDestination;
import com.tordafen.fileutils.io.OutputFileDestination;
import com.tordafen.fileutils.path.FileLocator;
import com.tordafen.fileutils.period.ItemLocalization;
import com.tordafen.fileutils.period.Month;
import com.tordafen.fileutils.period.MonthUtils;

import java.io.File;
import java.io.IOException;
import java.util.Set;

public class DirectoryPeriodDataWriter<D>
  implements PeriodDataWriter<D>
{
  private DayDataWriter<D> dayDataWriter;
  private FileLocator fileLocator;
  
  public DirectoryPeriodDataWriter(DayDataWriter<D> dayDataWriter, FileLocator fileLocator)
  {
    super();
    this.dayDataWriter = dayDataWriter;
    this.fileLocator = fileLocator;
  }

  public void write(PeriodData<D> data, OutputDestination destination) throws IOException
  {
    if (destination instanceof OutputFileDestination)
    {
      OutputFileDestination outputFileDestination = (OutputFileDestination)destination;
      File directory = outputFileDestination.getFile();
      write(data,directory);
    }
    else
    {
      // Any other destination type, including null, fails here before anything is written.
      throw new IOException("Unsupported destination type: "+destination);
    }
  }
  
  private void write(PeriodData<D> data, File directory) throws IOException
  {
    Set<Integer> years = data.getYears();
    for (Integer year : years)
    {
      YearData<D> yearData = data.get(year);
      Set<Month> months = yearData.getMonths();
      for (Month month : months)
      {
        MonthData<D> monthData = yearData.get(month);
        Set<Integer> days = monthData.getDays();
        int jreMonth = month.getJreMonth();
        // Month holds a Calendar-style number, which is converted before it is used with the year
        // to locate the month directory.
        int realMonth = MonthUtils.convertJREMonthToRealMonth(jreMonth);
        File monthDirectory = ItemLocalization.locateMonthDirectory(directory,year,realMonth);
        // The directory is created before the day loop, so a month with no days still gets an
        // empty directory. The mkdirs result is not checked, so an existing directory is accepted.
        monthDirectory.mkdirs();
        for (Integer day : days)
        {
          DayData<D> dayData = monthData.get(day);
          File item = fileLocator.locateFile(monthDirectory,day);
          OutputDestination destination = new OutputFileDestination(item);
          // An IOException from one day ends the whole write, and files already written stay in
          // place.
          dayDataWriter.write(dayData,destination);
        }
      }
    }
  }
}
