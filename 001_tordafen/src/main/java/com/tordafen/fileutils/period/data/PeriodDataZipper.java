/*
 * Writes PeriodData as a zip archive. The destination is wrapped as a zip archive destination, and
 * the data is handed to a PeriodDataExplorer whose listener is a ZipperPeriodDataListener built
 * from the zip factory, the day zipper and that wrapper.
 */
package com.tordafen.fileutils.period.data;

import com.tordafen.fileutils.io.OutputDestination;
import com.tordafen.fileutils.period.data.event.PeriodDataExplorer;
import com.tordafen.fileutils.period.data.event.PeriodDataListener;
import com.tordafen.fileutils.period.data.event.zip.DayDataZipper;
import com.tordafen.fileutils.period.data.event.zip.ZipperPeriodDataListener;
import com.tordafen.fileutils.zip.ZipArchiveDestination;
import com.tordafen.fileutils.zip.ZipFactory;

import java.io.IOException;

public class PeriodDataZipper<D>
  implements PeriodDataWriter<D>
{
  private ZipFactory zipFactory;
  private DayDataZipper<D> dayDataZipper;
  
  public PeriodDataZipper(ZipFactory zipFactory, DayDataZipper<D> dayDataZipper)
  {
    super();
    this.zipFactory = zipFactory;
    this.dayDataZipper = dayDataZipper;
  }

  public void write(PeriodData<D> data, OutputDestination destination) throws IOException
  {
    // The wrapper, listener and explorer are built fresh on each write, so only the zip factory
    // and day zipper are shared between calls.
    ZipArchiveDestination zipArchiveDestination = new ZipArchiveDestination(destination);
    PeriodDataListener<D> listener = new ZipperPeriodDataListener<D>(zipFactory,dayDataZipper,zipArchiveDestination);
    PeriodDataExplorer<D> explorer = new PeriodDataExplorer<D>(listener);
    explorer.explore(data);
  }
}
