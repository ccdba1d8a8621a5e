/*
 * Writes a whole PeriodData tree to one output destination.
 */
package com.tordafen.fileutils.period.data;

import com.tordafen.fileutils.io.OutputDestination;

import java.io.IOException;

public interface PeriodDataWriter<D>
{
  public void write(PeriodData<D> periodData, OutputDestination destination)
      throws IOException;
}
