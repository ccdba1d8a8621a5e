/*
 * Writes one day's data either to an output destination or as bytes, whole or split into named
 * byte parts, and reports whether the parts form is supported.
 */
package com.tordafen.fileutils.period.data;

import com.tordafen.fileutils.io.OutputDestination;

import java.io.IOException;
import java.util.Map;

public interface DayDataWriter<D>
{
  public void write(DayData<D> dayData,
      OutputDestination destination) throws IOException;

  public boolean isMultipartDataSupported();

  public Map<String,byte[]> writeParts(DayData<D> dayData) throws IOException;

  public byte[] write(DayData<D> dayData) throws IOException;
}
