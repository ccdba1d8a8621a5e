/*
 * Packs one day's counter value into a single zip item. The value is encoded by a
 * LongDayDataWriter and stored under an entry built from the year, the month after MonthUtils
 * conversion and the day file name. Unlike CounterDaySourceZipper, which reuses existing input
 * sources, this zipper works from in-memory day data and makes the bytes itself.
 */
package com.tordafen.fileutils.counter;

import com.tordafen.fileutils.codecs.LongCodec;
import com.tordafen.fileutils.period.Month;
import com.tordafen.fileutils.period.MonthUtils;
import com.tordafen.fileutils.period.data.DayData;
import com.tordafen.fileutils.period.data.event.zip.DayDataZipper;
import com.tordafen.fileutils.zip.Zip;
import com.tordafen.fileutils.zip.ZipItem;
import com.tordafen.fileutils.zip.ZipItemFactory;
import com.tordafen.fileutils.zip.ZipItems;

import java.io.IOException;

public class LongDayDataZipper implements DayDataZipper<Long>
{
   private LongDayDataWriter dayDataWriter;

   public LongDayDataZipper(LongCodec longCodec) {
      this(new LongDayDataWriter(longCodec));
   }

   public LongDayDataZipper(LongDayDataWriter dayDataWriter) {
      this.dayDataWriter = dayDataWriter;
   }

   @Override
   public ZipItems createZipItems(int year, Month month, DayData<Long> dayData) throws IOException {
      byte[] raw = dayDataWriter.write(dayData);
      String name = CounterFileLocator.INSTANCE.createName(dayData.getDay());
      String entry = Zip.createEntry(year, MonthUtils.convertJREMonthToRealMonth(month.getJreMonth()), name);
      ZipItem item = ZipItemFactory.create(raw, entry);
      return new ZipItems(item);
   }
}
