/*
 * Turns a PeriodSource into a PeriodData tree of years, months and days.
 */
package com.tordafen.fileutils.period.data;

import com.tordafen.fileutils.period.source.PeriodSource;

import java.io.IOException;

public interface PeriodDataReader<D>
{
  public PeriodData<D> read(PeriodSource source) throws IOException;
}
