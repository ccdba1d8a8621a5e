/*
 * Reads one day's value, together with its day number, from a day source.
 */
package com.tordafen.fileutils.period.data;

import com.tordafen.fileutils.period.source.DaySource;

import java.io.IOException;

public interface DayDataReader<D>
{
  public DayData<D> read(DaySource source) throws IOException;
}
