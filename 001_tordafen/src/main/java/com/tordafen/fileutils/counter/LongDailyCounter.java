/*
 * Keeps a count per day under a base directory, one counter file per day. Each call reads the
 * period data for today through a reader and a file source factory rooted at that directory, then
 * works on its first day entry. An increment writes the whole period back through the directory
 * writer. Reader and writer are built from the same codec, so the bytes written can be decoded
 * again.
 */
package com.tordafen.fileutils.counter;

import com.tordafen.fileutils.codecs.LongCodec;
import com.tordafen.fileutils.codecs.LongCodecs;
import com.tordafen.fileutils.io.OutputDestination;
import com.tordafen.fileutils.io.OutputFileDestination;
import com.tordafen.fileutils.period.data.DayData;
import com.tordafen.fileutils.period.data.PeriodData;
import com.tordafen.fileutils.period.data.PeriodDataHelper;

import java.io.File;
import java.io.IOException;

/**
 * {@link LongCounter} implementation that is based on {@link com.tordafen.fileutils.period.data.PeriodData
 * PeriodData}. I.e. it has <code>PeriodData&lt;Long&gt;</code> as base storage. Periods can
 * be days, months, etc.
 *
 */
public class LongDailyCounter implements LongCounter
{
   private LongPeriodDataReader reader;
   private LongDirectoryPeriodDataWriter writer;
   private LongFileSourceFactory sourceFactory;
   private OutputDestination destination;

   public LongDailyCounter(File baseDirectory) {
      this(baseDirectory, LongCodecs.TO_BINARY);
   }

   public LongDailyCounter(File baseDirectory, LongCodec codec) {
      reader = new LongPeriodDataReader(codec);
      writer = new LongDirectoryPeriodDataWriter(codec);
      sourceFactory = new LongFileSourceFactory(baseDirectory);
      destination = new OutputFileDestination(baseDirectory);
   }

   /**
    * Read, add one, write: a stored 41 becomes 42, and the full period data, not just the changed
    * day, goes back to the destination.
    */
   public void increment() throws IOException {
      PeriodData<Long> periodData = readToday();
      DayData<Long> todayData = PeriodDataHelper.getFirstDayData(periodData);
      long currentValue = todayData.getValue().longValue();
      currentValue++;
      todayData.setValue(currentValue);
      writer.write(periodData, destination);
   }

   /**
    * Returns the value of the first day entry of today's period data without writing anything.
    */
   public long getValue() throws IOException {
      PeriodData<Long> periodData = readToday();
      DayData<Long> todayData = PeriodDataHelper.getFirstDayData(periodData);
      return todayData.getValue().longValue();
   }

   private PeriodData<Long> readToday() throws IOException {
      return PeriodDataHelper.readToday(reader, sourceFactory);
   }
}
